package app.ui.listeners;

import android.util.Log;

import c.d.b.b.a.c_2;

import com.calvonix.videoandmusic.player.Activities.StartingScreen;

/**
 * Leaves the starting screen through openMainScreen when c or b fires. g shows adView once a() is
 * true.
 */
public class StartingScreenAdListener extends c_2 {

    public final StartingScreen screen;
    public final String placementId;

    public StartingScreenAdListener(StartingScreen screen, String placementId) {
        this.screen = screen;
        this.placementId = placementId;
    }

    @Override
    public void g() {
        Log.e("TAG", "onAdLoaded: ");
        if (screen.adView.a()) {
            screen.adView.f();
        }
    }

    @Override
    public void c(int i) {
        Log.e("TAG", "onAdFailedToLoad: ");
        // Even when loading fails, the app still moves on, so it does not stay on the starting
        // screen.
        screen.openMainScreen(placementId);
    }

    @Override
    public void f() {
    }

    @Override
    public void b() {
        screen.openMainScreen(placementId);
    }

    @Override
    public void h() {
    }
}
