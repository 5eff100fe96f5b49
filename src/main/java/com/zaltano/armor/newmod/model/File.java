/*
 * Gson-mapped JSON object with a single url string; it is unrelated to java.io.File.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class File {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
