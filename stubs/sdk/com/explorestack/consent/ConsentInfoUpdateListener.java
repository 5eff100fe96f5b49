package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

/**
 * Stand-in for the consent SDK's update listener.
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerException e);
}
