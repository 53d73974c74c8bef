package com.solrovex.addons.all.pe.glgl.mod;

import java.io.Serializable;

/**
 * One file of a mod: fileName is the name it is saved under, url where it is fetched from.
 */
public class Download implements Serializable {
    private String title;
    private String fileName;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
