/*
 * Chooses one ad network per process, Appodeal or AdMob, and routes banner and interstitial calls
 * to it. initAds reads the server config from DataPreferences, picks or restores the network and
 * initializes it; the choice lives in static fields, so every screen sees it. With AdMob,
 * initInterstitial must run before isInterstitialLoad or showInterstitial. A NULL network turns
 * every ad call into a no-op.
 */
package com.zaltano.armor.newmod.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zaltano.armor.newmod.R;
import com.zaltano.armor.newmod.enums.AdsType;
import com.zaltano.armor.newmod.preferences.AdsPreferences;
import com.zaltano.armor.newmod.preferences.ChildPreferences;
import com.zaltano.armor.newmod.preferences.DataPreferences;
import com.zaltano.armor.newmod.preferences.GdprPreferences;

import java.util.List;

public class BaseAdsActivity extends BaseAppmetricaActivity {

    /**
     * Static, so setup happens once per process, whichever activity calls initAds first.
     */
    private static boolean mIsInitAds = false;

    /**
     * Process-wide network choice; NULL means ads are off, because none was chosen or its key was
     * missing.
     */
    private static AdsType thisAds = AdsType.NULL;
    /**
     * Per activity, unlike thisAds: each screen creates its own AdMob interstitial.
     */
    private InterstitialAd interstitialAd;

    public void initAds() {
        if (mIsInitAds) return;
        // A server-side force value overrides the stored random choice; any other value leaves
        // thisAds as it was, NULL on a fresh process, so no ads are called.
        String force = DataPreferences.getData(this).getConfig().getForceMediation();
        if (force == null) {
            thisAds = AdsPreferences.getAdsType(this);
            if (thisAds == AdsType.NULL) {
                // Math.random is in [0, 1), so the percentage acts as a fraction: with 0.3, a draw
                // of 0.25 picks Appodeal and 0.5 picks AdMob; 1.0 always picks Appodeal.
                double rand = Math.random();
                if (rand <= DataPreferences.getData(this).getConfig().getAppodealPercentage()) {
                    thisAds = AdsType.APPODEAL;
                } else {
                    thisAds = AdsType.ADMOB;
                }
                // Persisting the draw keeps the same network on later launches.
                AdsPreferences.setAdsType(this, thisAds);
            }
        }else{
            if (force.equals("appodeal")){
                thisAds = AdsType.APPODEAL;
                // Clearing the stored choice means a new random draw once the server stops forcing
                // a network.
                AdsPreferences.setAdsType(this, AdsType.NULL);
            }else if (force.equals("admob")){
                thisAds = AdsType.ADMOB;
                AdsPreferences.setAdsType(this, AdsType.NULL);
            }
        }
        if (thisAds == AdsType.ADMOB) {
            initAdmob();
        } else if (thisAds == AdsType.APPODEAL) {
            initAppodeal();
        }
        // Set even when a key is missing, so setup is not retried in this process.
        mIsInitAds = true;
    }

    private void initAppodeal() {
        String key = getAppodealKey();
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }
        if (ChildPreferences.isChild(this)) {
            Appodeal.setChildDirectedTreatment(true);
        }
        List<String> networks = DataPreferences.getData(this).getConfig().getAppodeal().getDisabledNetworks();
        // Each listed name is passed to Appodeal.disableNetwork; a null list disables none.
        if (networks != null) {
            for (String s : networks) {
                Appodeal.disableNetwork(this, s);
            }
        }
        Appodeal.disableLocationPermissionCheck();
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        // Both formats are requested together as a bit mask; the last argument passes the stored
        // consent flag.
        Appodeal.initialize(this, key, Appodeal.INTERSTITIAL | Appodeal.BANNER, GdprPreferences.isPersonalize(this));
    }

    private void initAdmob() {
        String key = getAdmobKey();
        if (!isAds(key)) {
            thisAds = AdsType.NULL;
            return;
        }
        MobileAds.initialize(this, key);
    }

    private AdRequest getAdRequest() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (!GdprPreferences.isPersonalize(this)) {
            Bundle extras = new Bundle();
            // The npa extra asks AdMob for non-personalized ads when the user has not consented.
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        if (ChildPreferences.isChild(this)) {
            adRequestBuilder.tagForChildDirectedTreatment(true);
        }
        return adRequestBuilder.build();
    }

    public boolean isInterstitialLoad() {
        if (thisAds == AdsType.NULL) return false;
        if (thisAds == AdsType.ADMOB) {
            // interstitialAd is created only in initInterstitial, which must run first when AdMob
            // is active.
            return interstitialAd.isLoaded();
        } else {
            return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
        }
    }

    public void initInterstitial() {
        if (thisAds == AdsType.ADMOB) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(DataPreferences.getData(this).getConfig().getAdmob().getPlacements().getInterstitial());
            interstitialAd.loadAd(getAdRequest());
        }
    }

    /**
     * Remembers the caller's key so the close callback can report which placement was shown.
     */
    private String mInterstitialKey = "";

    public boolean showInterstitial(String key){
        mInterstitialKey = key;
        if (thisAds == AdsType.NULL) return false;
        else if (thisAds == AdsType.ADMOB) {
            // The listener is replaced on each show; after a close the next ad starts loading so
            // it is ready for the following call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(getAdRequest());
                    onInterstitialClose(mInterstitialKey);
                }
            });
            // This branch reports true whether or not an ad was loaded; isInterstitialLoad tells
            // that beforehand.
            interstitialAd.show();
            return true;
        }else{
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public void onInterstitialLoaded(boolean b) { }

                @Override
                public void onInterstitialFailedToLoad() { }

                @Override
                public void onInterstitialShown() { }

                @Override
                public void onInterstitialShowFailed() { }

                @Override
                public void onInterstitialClicked() { }

                @Override
                public void onInterstitialClosed() {
                    BaseAdsActivity.this.onInterstitialClose(mInterstitialKey);
                }

                @Override
                public void onInterstitialExpired() { }
            });
            return Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

    /**
     * Empty hook; subclasses override it to continue after an interstitial closes, receiving the
     * key given to showInterstitial.
     */
    public void onInterstitialClose(String key){}

    public void showBanner() {
        if (thisAds == AdsType.NULL) return;
        if (thisAds == AdsType.APPODEAL) {
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        } else {
            // AdMob reuses the Appodeal banner container: a smart banner is added to it and the
            // container is made visible before loading.
            FrameLayout frameLayout = findViewById(R.id.appodealBannerView);
            AdView adView=new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(DataPreferences.getData(this).getConfig().getAdmob().getPlacements().getBanner());
            frameLayout.addView(adView);
            frameLayout.setVisibility(View.VISIBLE);
            adView.loadAd(getAdRequest());
        }
    }

    public void resumeBanner() {
        if (thisAds == AdsType.NULL) return;
        if (thisAds == AdsType.APPODEAL) {
            // Only Appodeal gets this call on resume; for AdMob nothing is done here.
            Appodeal.onResume(this, Appodeal.BANNER_VIEW);
        }
    }

    private String getAdmobKey() {
        return DataPreferences.getData(this).getConfig().getAdmob().getAppId();
    }

    private String getAppodealKey() {
        return DataPreferences.getData(this).getConfig().getAppodeal().getKey();
    }

    private boolean isAds(String key){
        return key != null && !key.equals("");
    }

}
