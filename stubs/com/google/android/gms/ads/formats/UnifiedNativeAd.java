package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for the Google Mobile Ads SDK (an ad service: the served SDK loads no ad without Google
 * Play services, which the host lacks): the native ad that the loader hands out, holding the texts
 * and icon it is made with; destroy() marks it destroyed.
 */
public class UnifiedNativeAd {
    public final String headline, body, callToAction, price, store;
    public final Double rating;
    public final NativeAd.Image icon;
    public final VideoController controller = new VideoController();
    public boolean destroyed;

    public UnifiedNativeAd(String headline, String body, String callToAction, String price, Double rating, String store, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.rating = rating;
        this.store = store;
        this.icon = icon == null ? null : new NativeAd.Image(icon);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return rating;
    }

    public String getStore() {
        return store;
    }

    public VideoController getVideoController() {
        return controller;
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Told when a native ad has loaded.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
