package com.solrovex.addons.all.pe.glgl;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The sort and category choices (names and server keys line up entry for entry), and the hand-over
 * of a file to the game.
 */
public class Utils {
    public static String[] getSortNames() {
        return new String[]{"Newest", "Most viewed", "Top rated"};
    }

    public static String[] getSort() {
        return new String[]{"date", "views", "rates"};
    }

    public static String[] getCatNames() {
        return new String[]{"All", "Addons", "Maps", "Skins", "Textures"};
    }

    public static String[] getCat() {
        return new String[]{"all", "addons", "maps", "skins", "textures"};
    }

    /**
     * Opens the file in the game through a content URI that the game is allowed to read.
     */
    public static void installMod(Context context, String name, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "application/octet-stream");
        intent.setPackage("com.mojang.minecraftpe");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
