/*
 * Plain data for one add-on, filled by Gson from the server's JSON. It moves between screens and
 * into DownloadService as a Serializable extra, and is stored whole as JSON in SaveMod. A field
 * the JSON lacks stays null.
 */
package com.solrovex.addons.all.pe.glgl.mod;

import java.io.Serializable;
import java.util.List;

/**
 * One add-on as the catalogue server sends it: the list holds the short form, /page the whole.
 */
public class Mod implements Serializable {
    private String title;
    private String support;
    private String category;
    private String image;
    private String rates;
    private String views;
    private String text;
    /**
     * Both lists are null, not empty, when the JSON leaves them out, as the short form can.
     */
    private List<Image> images;
    private List<Download> downloads;

    public String getTitle() {
        return title;
    }

    public String getSupport() {
        return support;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getRates() {
        return rates;
    }

    public String getViews() {
        return views;
    }

    public String getText() {
        return text;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Download> getDownloads() {
        return downloads;
    }
}
