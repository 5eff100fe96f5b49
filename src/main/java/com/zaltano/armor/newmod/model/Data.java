/*
 * Top-level Gson response holding a Config and the list of Mod entries under the data key;
 * DataPreferences caches and persists a whole instance.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("config")
    @Expose
    private Config config;

    @SerializedName("data")
    @Expose
    private List<Mod> data = null;

    public Config getConfig() {
        return config;
    }

    public List<Mod> getData() {
        return data;
    }

}
