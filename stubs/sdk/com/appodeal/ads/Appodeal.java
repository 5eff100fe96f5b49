package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Appodeal ads SDK, which no registry serves: only the members the app calls. It
 * reaches no ad network and loads no ad, so isLoaded is false and show returns false, until a test
 * itself calls setLoadedForTest.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;
    public static final int BANNER_VIEW = 4;

    private static boolean mIsLoaded = false;
    private static InterstitialCallbacks mInterstitialCallbacks;

    public static void setChildDirectedTreatment(boolean childDirected) {
    }

    public static void disableNetwork(Context context, String network) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    /**
     * The ad type is ignored here. The SDK reports each ad type's own state.
     */
    public static boolean isLoaded(int adType) {
        return mIsLoaded;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        mInterstitialCallbacks = callbacks;
    }

    /**
     * An interstitial shows only when a test has set one loaded; no banner ever loads.
     */
    public static boolean show(Activity activity, int adType) {
        return adType == INTERSTITIAL && mIsLoaded;
    }

    public static void onResume(Activity activity, int adType) {
    }

    /**
     * Test hook: report an interstitial as loaded or not.
     */
    public static void setLoadedForTest(boolean isLoaded) {
        mIsLoaded = isLoaded;
    }

    /**
     * Test hook: the user closes the interstitial that is showing.
     */
    public static void closeInterstitialForTest() {
        mInterstitialCallbacks.onInterstitialClosed();
    }
}
