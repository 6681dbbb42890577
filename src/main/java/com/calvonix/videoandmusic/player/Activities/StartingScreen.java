package com.calvonix.videoandmusic.player.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.StartingScreenInterstitialListener;

import c.d.b.b.a.n;

import com.facebook.ads.InterstitialAd;
import com.calvonix.videoandmusic.player.R;

/**
 * Launcher: shows the splash interstitial, then opens MainActivity whatever the ad does.
 */
public class StartingScreen extends AppCompatActivity {
    public static String googleSplashId;
    public static InterstitialAd interstitialAd;
    public n adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_screen);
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
        finish();
    }
}
