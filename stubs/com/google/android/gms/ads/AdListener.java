package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service: the served SDK loads no ad without Google
 * Play services, which the host lacks): the ad listener. Every callback does nothing unless
 * overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
