/*
 * One picture of a mod, filled from JSON with only its url.
 */
package com.solrovex.addons.all.pe.glgl.mod;

import java.io.Serializable;

public class Image implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
