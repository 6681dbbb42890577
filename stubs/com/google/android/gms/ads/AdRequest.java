package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service: the served SDK loads no ad without Google
 * Play services, which the host lacks): an ad request, made by its Builder.
 */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
