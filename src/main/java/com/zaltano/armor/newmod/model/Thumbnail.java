/*
 * Gson-mapped JSON object with a single url string, the same shape as File.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnail {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
