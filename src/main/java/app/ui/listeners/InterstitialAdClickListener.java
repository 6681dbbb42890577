/*
 * On a click, loads a fullscreen com.facebook.ads interstitial into MainActivity's static fields
 * and shows it once loaded; dismissing it opens Exit_Activity. If that ad errors, a Google Mobile
 * Ads interstitial is built as a fallback and shown when loaded. Each click replaces
 * MainActivity.interstitialAd and interstitialAdListener with new instances.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calvonix.videoandmusic.player.Activities.Exit_Activity;
import com.calvonix.videoandmusic.player.Activities.MainActivity;

public class InterstitialAdClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InterstitialAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ad and its listener sit in static MainActivity fields, so the listener's onAdLoaded
        // reads the same instance this click creates.
        MainActivity.interstitialAd = new InterstitialAd(activity, activity.interstitialAdId);
        MainActivity.interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "onInterstitialDismissed: ");
                // Dismissal is the normal exit: Exit_Activity starts only after the user closes
                // the displayed ad.
                Intent intent = new Intent(activity, Exit_Activity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // From here on, reaching Exit_Activity depends on the fallback's callbacks, since
                // this listener has no further role.
                Log.e("TAG", "onError: ");
                // The fallback is created and loaded inside the error callback. Its onAdLoaded
                // shows it once isLoaded() is true, and a failed load or a close opens
                // Exit_Activity, so the user is not left on this screen.
                activity.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                activity.adMobInterstitial.setAdUnitId(activity.testDeviceId);
                activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
                activity.adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("TAG", "onAdLoaded: ");
                        if (activity.adMobInterstitial.isLoaded()) {
                            activity.adMobInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("TAG", "onAdFailedToLoad: ");
                        Intent intent = new Intent(activity, Exit_Activity.class);
                        activity.startActivity(intent);
                    }

                    // Leaving the app through the ad does not navigate; only a close or a failed
                    // load opens Exit_Activity.
                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(activity, Exit_Activity.class);
                        activity.startActivity(i);
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded: ");
                // isAdLoaded is checked again before show, so show runs only on a loaded ad.
                if (MainActivity.interstitialAd.isAdLoaded()) {
                    MainActivity.interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        // Loading starts only after the listener is assigned, so every callback above reaches the
        // listener built in this click.
        MainActivity.interstitialAd.loadAd(MainActivity.interstitialAd.buildLoadAdConfig()
                .withAdListener(MainActivity.interstitialAdListener)
                .build());
    }
}
