package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served here): why an ad failed.
 */
public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
