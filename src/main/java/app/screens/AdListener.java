/*
 * Drives the first, Facebook interstitial shown when a video tile is tapped, then opens the
 * player. ItemClickListener creates one of these per tap with the tapped position and passes it to
 * the load call of the static FolderVideosFragment.interstitialAd. Once the ad loads it is shown,
 * and dismissing it starts PlayingVideo for the video at that position. On a load error it builds
 * a Google interstitial in the fragment's fallbackAd, and AdFallbackListener takes over from
 * there.
 */
package app.screens;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.calvonix.videoandmusic.player.PlayingVideo;

 public class AdListener implements InterstitialAdListener {
    /**
     * Gives access to the fragment whose videoList and ad unit ids these callbacks read.
     */
    public final ItemClickListener clickListener;
    /**
     * Index into folderVideosFragment.videoList, captured at tap time.
     */
    public final int position;

    public AdListener(ItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }
    
    
    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("TAG", "onAdLoaded: ");

        // Show the ad
        // Show the ad when it's done loading.
        if (FolderVideosFragment.interstitialAd.isAdLoaded()) {
            FolderVideosFragment.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {



    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("TAG", "onInterstitialDismissed: ");
        Intent intent = new Intent(clickListener.folderVideosFragment.getActivity(), PlayingVideo.class);
        intent.putExtra("path", clickListener.folderVideosFragment.videoList.get(position).path);
        intent.putExtra("name", clickListener.folderVideosFragment.videoList.get(position).title);
        intent.putExtra("pos", position);
        clickListener.folderVideosFragment.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG", "onError: ");

        // fall back to the second interstitial
        clickListener.folderVideosFragment.fallbackAd = new InterstitialAd(clickListener.folderVideosFragment.getActivity());
        // Uses the other config value, gFullValue, not the one that just failed.
        clickListener.folderVideosFragment.fallbackAd.setAdUnitId(clickListener.folderVideosFragment.gFullValue);
        clickListener.folderVideosFragment.fallbackAd.loadAd(new AdRequest.Builder().build());
        // Passing this listener lets AdFallbackListener reach the same fragment and the same
        // tapped position.
        clickListener.folderVideosFragment.fallbackAd.setAdListener(new AdFallbackListener(this));

    }

}
