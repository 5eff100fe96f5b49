package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

/**
 * Stand-in for the consent manager SDK, which no registry serves: only the members the app calls.
 * No consent server is reachable, so every update request reports a failure.
 */
public class ConsentManager {
    private static ConsentManager mInstance;

    public static ConsentManager getInstance(Context context) {
        if (mInstance == null) mInstance = new ConsentManager();
        return mInstance;
    }

    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        listener.onFailedToUpdateConsentInfo(new ConsentManagerException("no consent server"));
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return Consent.ShouldShow.FALSE;
    }
}
