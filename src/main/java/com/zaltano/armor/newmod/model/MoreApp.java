/*
 * Gson-mapped entry of the more_apps list in Config, holding icon and bundle strings, each null
 * when absent.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreApp {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("bundle")
    @Expose
    private String bundle;

    public String getBundle() {
        return bundle;
    }

    public String getIcon() {
        return icon;
    }
}
