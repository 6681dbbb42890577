package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served here): callbacks every ad gives.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
