package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

/**
 * Stand-in for the consent SDK's form listener.
 */
public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormError(ConsentManagerException e);

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);
}
