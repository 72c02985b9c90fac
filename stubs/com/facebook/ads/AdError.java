// Stand-in for com.facebook.ads.AdError (Facebook Audience Network SDK, not served).
package com.facebook.ads;

public class AdError {
    /** The code and text the real SDK reports when no ad is available for a placement. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
