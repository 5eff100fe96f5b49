package com.explorestack.consent.exception;

/**
 * Stand-in for the consent SDK's error, with the reason the app shows.
 */
public class ConsentManagerException extends Exception {
    public ConsentManagerException(String reason) {
        super(reason);
    }

    public String getReason() {
        return getMessage();
    }
}
