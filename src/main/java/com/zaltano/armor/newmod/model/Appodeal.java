/*
 * Gson-mapped holder for the appodeal JSON object, carrying a key string and a list of disabled
 * network names.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Appodeal {

    /**
     * Stays null when the JSON has no disabled_networks field, so callers must check before
     * iterating.
     */
    @SerializedName("disabled_networks")
    @Expose
    private List<String> disabledNetworks = null;

    @SerializedName("key")
    @Expose
    private String key;

    public List<String> getDisabledNetworks() {
        return disabledNetworks;
    }

    public String getKey() {
        return key;
    }

}
