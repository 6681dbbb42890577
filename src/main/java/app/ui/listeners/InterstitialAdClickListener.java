package app.ui.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import c.d.b.b.a.c_2;
import c.d.b.b.a.n;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calvonix.videoandmusic.player.Activities.Exit_Activity;
import com.calvonix.videoandmusic.player.Activities.MainActivity;

/**
 * On click, loads an interstitial and opens Exit_Activity after it is dismissed. On error it falls
 * back to adMobInterstitial, and that path also ends in Exit_Activity.
 */
public class InterstitialAdClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InterstitialAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click replaces the static ad and listener with new ones.
        MainActivity.interstitialAd = new InterstitialAd(activity, activity.interstitialAdId);
        MainActivity.interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("TAG", "onInterstitialDismissed: ");
                Intent intent = new Intent(activity, Exit_Activity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: ");
                // The fallback is created and loaded inside the error callback. Its g shows it
                // once a() is true, and c and b each open Exit_Activity, so the user is not left
                // on this screen.
                activity.adMobInterstitial = new n(activity);
                activity.adMobInterstitial.d(activity.testDeviceId);
                activity.adMobInterstitial.b(new c.d.b.b.a.f(new c.d.b.b.a.f.a_2()));
                activity.adMobInterstitial.c(new c_2() {
                    @Override
                    public void g() {
                        Log.e("TAG", "onAdLoaded: ");
                        if (activity.adMobInterstitial.a()) {
                            activity.adMobInterstitial.f();
                        }
                    }

                    @Override
                    public void c(int i) {
                        Log.e("TAG", "onAdFailedToLoad: ");
                        Intent intent = new Intent(activity, Exit_Activity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void b() {
                        Intent i = new Intent(activity, Exit_Activity.class);
                        activity.startActivity(i);
                    }

                    @Override
                    public void h() {

                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded: ");
                // Showing from the load callback waits for loading to finish. isAdLoaded stops an
                // ad that is not ready from being shown.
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
        // Loading starts here and every later step runs in the listener callbacks above.
        MainActivity.interstitialAd.loadAd(MainActivity.interstitialAd.buildLoadAdConfig()
                .withAdListener(MainActivity.interstitialAdListener)
                .build());
    }
}
