/*
 * Handles the events of the second, Google interstitial that AdListener creates after the first ad
 * fails to load. It reaches the fragment, its video list and its fallbackAd only through the
 * AdListener it wraps, so the tapped position is the one captured there. The ad is shown in
 * onAdLoaded, and either a load failure or closing the ad ends with the player opened for that
 * video.
 */
package app.screens;

import android.content.Intent;
import android.util.Log;

import com.calvonix.videoandmusic.player.PlayingVideo;

 /**
  * Callbacks for fallbackAd. Both onAdFailedToLoad and onAdClosed start the player for the tapped
  * position.
  */
 public class AdFallbackListener extends com.google.android.gms.ads.AdListener {
    public final AdListener adListener;

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: ");


        // Show ad
        if (adListener.clickListener.folderVideosFragment.fallbackAd.isLoaded()) {
            adListener.clickListener.folderVideosFragment.fallbackAd.show();

        }
    }
    
    
    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("TAG", "onAdFailedToLoad: ");

        // Same extras as the direct path in ItemClickListener: the path, the title as name, and
        // the position.
        Intent intent = new Intent(adListener.clickListener.folderVideosFragment.getActivity(), PlayingVideo.class);

        intent.putExtra("path", adListener.clickListener.folderVideosFragment.videoList.get(adListener.position).path);
        intent.putExtra("name", adListener.clickListener.folderVideosFragment.videoList.get(adListener.position).title);
        intent.putExtra("pos",adListener.position);
        adListener.clickListener.folderVideosFragment.startActivity(intent);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(adListener.clickListener.folderVideosFragment.getActivity(), PlayingVideo.class);

        intent.putExtra("path", adListener.clickListener.folderVideosFragment.videoList.get(adListener.position).path);
        intent.putExtra("name", adListener.clickListener.folderVideosFragment.videoList.get(adListener.position).title);
        intent.putExtra("pos",adListener.position);
        adListener.clickListener.folderVideosFragment.startActivity(intent);

    }

    public AdFallbackListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
