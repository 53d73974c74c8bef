package com.solrovex.addons.all.pe.glgl;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /**
     * Where a download's file is kept: the app's external files folder, under the file's name.
     */
    public static File getFile(Context context, String fileName) {
        return new File(context.getExternalFilesDir(null), fileName);
    }
}
