package com.explorestack.consent;

/**
 * Stand-in for the consent SDK's answer: without a consent server no user chose, so it is not
 * personalised.
 */
public class Consent {
    public enum ShouldShow { TRUE, FALSE }

    public enum Status { NON_PERSONALIZED, PERSONALIZED }

    private Status mStatus = Status.NON_PERSONALIZED;

    public Status getStatus() {
        return mStatus;
    }
}
