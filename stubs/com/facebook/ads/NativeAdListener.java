package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (not served here): callbacks of a native ad.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
