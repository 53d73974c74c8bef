package com.solrovex.addons.all.pe.glgl;

import java.io.Serializable;

/**
 * A progress report of DownloadService: id is the file's name, progress 0..100.
 */
public class Download implements Serializable {
    private String id;
    private int progress;

    public Download(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }
}
