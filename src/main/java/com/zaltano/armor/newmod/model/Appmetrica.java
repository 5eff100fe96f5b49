/*
 * Gson-mapped holder for the appmetrica JSON object, carrying a single key string.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Appmetrica {
    @SerializedName("key")
    @Expose
    private String key;

    public String getKey() {
        return key;
    }
}
