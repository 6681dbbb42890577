/*
 * Launcher that asks for both storage permissions through Dexter and, once the user answers either
 * way, loads a full-screen interstitial. The permission listener calls loadSplashAd, whose ad
 * listener receives the placement id and later calls openMainScreen, which forwards that id to
 * MainActivity.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.StartingScreenInterstitialListener;
import app.ui.listeners.StartingScreenPermissionListener;

import com.facebook.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.calvonix.videoandmusic.player.R;

/**
 * Launcher: asks for storage, then shows the splash interstitial and opens MainActivity whatever the
 * ad does.
 */
public class StartingScreen extends AppCompatActivity {
    public static String googleSplashId;
    public static InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_screen);
        Dexter.withActivity(this)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new StartingScreenPermissionListener(this))
                .check();
    }

    /**
     * Runs after the permission answer; each call replaces the static interstitialAd, so other
     * code reading the field sees the last ad created.
     */
    public void loadSplashAd() {
        googleSplashId = getString(R.string.google_splash_id);
        String placementId = getString(R.string.fb_interstitial_id);
        interstitialAd = new InterstitialAd(this, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new StartingScreenInterstitialListener(this, placementId))
                .build());
    }

    public void openMainScreen(String placementId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("interstitialAdId", placementId);
        startActivity(intent);
        // Finishing the launcher stops Back on the main screen from returning to the splash.
        finish();
    }
}
