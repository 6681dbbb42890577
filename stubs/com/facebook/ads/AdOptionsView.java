package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network (not served here): the ad-choices badge of a native ad.
 */
public class AdOptionsView extends LinearLayout {
    public final NativeBannerAd ad;

    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
        this.ad = ad;
    }
}
