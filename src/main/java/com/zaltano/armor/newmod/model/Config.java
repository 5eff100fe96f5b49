/*
 * Gson-mapped holder for the config JSON object, grouping the admob, appodeal and appmetrica
 * sub-objects with mediation, loading and more-apps settings. Every field is read-only except
 * appodealPercentage, whose setter lets callers replace the parsed value.
 */
package com.zaltano.armor.newmod.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    @SerializedName("admob")
    @Expose
    private Admob admob;

    @SerializedName("appodeal")
    @Expose
    private Appodeal appodeal;

    @SerializedName("appmetrica")
    @Expose
    private Appmetrica appmetrica;

    @SerializedName("force_mediation")
    @Expose
    private String forceMediation;

    /**
     * Boxed Integer that is null when the key is absent, so unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("loading_duration")
    @Expose
    private Integer loadingDuration;

    @SerializedName("more_apps")
    @Expose
    private List<MoreApp> moreApps = null;

    /**
     * Boxed Double that is null when absent; it is the only field this class lets callers change.
     */
    @SerializedName("appodeal_percentage")
    @Expose
    private Double appodealPercentage;

    @SerializedName("more_apps_link")
    @Expose
    private String moreAppsLink;

    public Admob getAdmob() {
        return admob;
    }

    public Appmetrica getAppmetrica() {
        return appmetrica;
    }

    public Appodeal getAppodeal() {
        return appodeal;
    }

    public Double getAppodealPercentage() {
        return appodealPercentage;
    }

    /**
     * Changes only this in-memory object; DataPreferences writes it to storage only when
     * setServerData is called again with it.
     */
    public void setAppodealPercentage(Double appodealPercentage) {
        this.appodealPercentage = appodealPercentage;
    }

    public String getForceMediation() {
        return forceMediation;
    }

    public Integer getLoadingDuration() {
        return loadingDuration;
    }

    public List<MoreApp> getMoreApps() {
        return moreApps;
    }

    public String getMoreAppsLink() {
        return moreAppsLink;
    }
}
