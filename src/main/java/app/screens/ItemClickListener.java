/*
 * Handles a tap on a video tile in FolderVideosFragment. When c.d.b.c.a_2.w() returns true, it
 * creates the static Facebook interstitial with fbFullValue and loads it with a new AdListener,
 * which opens the player after the ad. Otherwise it opens PlayingVideo at once. In both branches
 * it then sets PlayingVideo's static source and bucket and stops any audio still playing in
 * PlayingAudioActivity.
 */
package app.screens;

import android.content.Intent;

import app.gallery.adapters.VideoAdapter;

import com.facebook.ads.InterstitialAd;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;
import com.calvonix.videoandmusic.player.PlayingVideo;

 public class ItemClickListener implements VideoAdapter.VideoItemClickListener {
    public final FolderVideosFragment folderVideosFragment;

    @Override
    public void onItemClick(int position) {
        if (c.d.b.c.a_2.w()) {

            FolderVideosFragment.interstitialAd = new InterstitialAd(folderVideosFragment.getActivity(), folderVideosFragment.fbFullValue);
// Create listener
            FolderVideosFragment.interstitialAdListener = new AdListener( this,position);

            InterstitialAd interstitialAd = FolderVideosFragment.interstitialAd;
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(FolderVideosFragment.interstitialAdListener)
                            .build());


        } else {

            Intent intent = new Intent(folderVideosFragment.getActivity(), PlayingVideo.class);
            intent.putExtra("path", folderVideosFragment.videoList.get(position).path);
            intent.putExtra("name", folderVideosFragment.videoList.get(position).title);
            intent.putExtra("pos", position);
            folderVideosFragment.startActivity(intent);

        }
        // This runs before the player starts in either branch, because startActivity returns
        // before the new activity is created.
        PlayingVideo.videoSource = 2;
        PlayingVideo.bucketName = folderVideosFragment.videoList.get(position).bucket;

        // stop audio playback before the video opens
        if (PlayingAudioActivity.isPlaying) {
            PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
            // The progress callbacks are removed before the player is released, and the field is
            // then set to null so nothing touches the released player.
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.isPlaying = false;

        }



    }

    public ItemClickListener(FolderVideosFragment folderVideosFragment) {
        this.folderVideosFragment = folderVideosFragment;
    }
}
