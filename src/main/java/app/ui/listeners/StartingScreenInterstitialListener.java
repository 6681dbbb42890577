package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.calvonix.videoandmusic.player.Activities.StartingScreen;

/**
 * On dismissal goes to the main screen. On error it builds a new adMobInterstitial and hands
 * control to StartingScreenAdListener.
 */
public class StartingScreenInterstitialListener implements InterstitialAdListener {

    public final StartingScreen screen;
    public final String placementId;

    public StartingScreenInterstitialListener(StartingScreen screen, String placementId) {
        this.screen = screen;
        this.placementId = placementId;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "onInterstitialDismissed: ");
        screen.openMainScreen(placementId);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: ");
        // A fresh adMobInterstitial replaces any earlier one. Passing placementId on means every
        // path calls openMainScreen with the same value.
        screen.adMobInterstitial = new InterstitialAd(screen);
        screen.adMobInterstitial.setAdUnitId(StartingScreen.googleSplashId);
        screen.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        screen.adMobInterstitial.setAdListener(new StartingScreenAdListener(screen, placementId));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("TAG", "onAdLoaded: ");
        // Showing waits until the load callback and checks isAdLoaded first.
        if (StartingScreen.interstitialAd.isAdLoaded()) {
            StartingScreen.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
