/*
 * Gson-mapped placements object inside Admob, holding banner and interstitial strings; a getter
 * returns null when its key is missing from the JSON.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Placements {

    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("interstitial")
    @Expose
    private String interstitial;

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }
}
