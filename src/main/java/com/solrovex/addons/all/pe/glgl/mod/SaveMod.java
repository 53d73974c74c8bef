/*
 * Room entity for one finished download; the full Mod can be rebuilt from mod with Gson, as the
 * tests do.
 */
package com.solrovex.addons.all.pe.glgl.mod;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A finished download: patch is the file's path, mod the Mod as JSON.
 */
@Entity
public class SaveMod {
    /**
     * Left at 0 by the constructor so Room assigns the next id on insert; delete matches rows on
     * it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String title;
    private String image;
    private String patch;
    private String mod;

    public SaveMod(String title, String image, String patch, String mod) {
        this.title = title;
        this.image = image;
        this.patch = patch;
        this.mod = mod;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPatch() {
        return patch;
    }

    public String getMod() {
        return mod;
    }
}
