package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.calvonix.videoandmusic.player.Activities.StartingScreen;

/**
 * Leaves the starting screen through openMainScreen when the ad fails to load or closes. On load
 * it shows adMobInterstitial once isLoaded() is true.
 */
public class StartingScreenAdListener extends AdListener {

    public final StartingScreen screen;
    public final String placementId;

    public StartingScreenAdListener(StartingScreen screen, String placementId) {
        this.screen = screen;
        this.placementId = placementId;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: ");
        if (screen.adMobInterstitial.isLoaded()) {
            screen.adMobInterstitial.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: ");
        // Even when loading fails, the app still moves on, so it does not stay on the starting
        // screen.
        screen.openMainScreen(placementId);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        screen.openMainScreen(placementId);
    }

    @Override
    public void onAdOpened() {
    }
}
