/*
 * Unlike the Audience Network SDK, which fetches ads over the network, loading here succeeds for
 * any non-empty placement id, the ad texts are fixed field defaults, and
 * registerViewForInteraction only stores the views without handling clicks or impressions.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network (not served here): a native banner ad. A load with an
 * empty or null placement id errors; any other id loads a plain ad whose texts are the fields
 * below. Callbacks are posted to the main looper.
 */
public class NativeBannerAd implements Ad {
    public final Context context;
    public final String placementId;
    public String advertiserName = "Advertiser";
    public String socialContext = "";
    public String sponsoredTranslation = "Sponsored";
    public String callToAction = "Open";
    public View registeredView;
    public List<View> clickableViews;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeBannerAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                } else {
                    listener.onAdLoaded(NativeBannerAd.this);
                }
            }
        });
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return !TextUtils.isEmpty(callToAction);
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }

    public class NativeAdLoadConfigBuilder {
        public NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        public final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
