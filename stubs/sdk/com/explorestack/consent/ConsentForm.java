/*
 * Never loads: load at once hands its listener an error, and showAsActivity does nothing.
 */
package com.explorestack.consent;

import android.content.Context;

import com.explorestack.consent.exception.ConsentManagerException;

/**
 * Stand-in for the consent SDK's form: with no consent server, loading it reports an error.
 */
public class ConsentForm {
    private final ConsentFormListener mListener;

    private ConsentForm(ConsentFormListener listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void load() {
        mListener.onConsentFormError(new ConsentManagerException("no consent server"));
    }

    public void showAsActivity() {
    }

    public static class Builder {
        private ConsentFormListener mListener;

        public Builder(Context context) {
        }

        public Builder withListener(ConsentFormListener listener) {
            mListener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(mListener);
        }
    }
}
