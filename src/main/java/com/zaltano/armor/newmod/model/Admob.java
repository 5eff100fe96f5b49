/*
 * Gson-mapped holder for the admob JSON object, carrying an app id string and a nested Placements
 * object, exposed through getters only.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {

    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("placements")
    @Expose
    private Placements placements;

    public String getAppId() {
        return appId;
    }

    public Placements getPlacements() {
        return placements;
    }

}
