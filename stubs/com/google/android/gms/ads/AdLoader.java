package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import c.d.b.b.a.c_2;
import c.d.b.b.a.f;
import c.d.b.b.a.n;
import c.d.b.b.a.x.k;
import c.d.b.b.f.a.i2;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): loads one native ad. An empty or null
 * unit id fails (the ad listener's c); any other id hands a plain ad to the native ad listener.
 * Callbacks are posted to the main looper.
 */
public class AdLoader {
    public final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(builder.unitId)) {
                    builder.adListener.c(n.ERROR_CODE_INVALID_REQUEST);
                } else {
                    builder.nativeAdListener.a(new i2("Sponsored", "Ad", "Open", null, null, null, null));
                }
            }
        });
    }

    public static class Builder {
        public final Context context;
        public final String unitId;
        public k.a_2 nativeAdListener;
        public c_2 adListener = new c_2();

        public Builder(Context context, String unitId) {
            this.context = context;
            this.unitId = unitId;
        }

        public Builder forUnifiedNativeAd(k.a_2 listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(c_2 listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
