/*
 * Handles taps on the audio list. When c.d.b.c.a_2.w() returns true, it loads an Audience Network
 * interstitial and opens PlayingAudioActivity only once that ad is dismissed. If that ad reports
 * an error, it loads a Google interstitial using gFullValue instead, and opens the player when
 * that one closes or fails to load. Otherwise it opens the player at once. Each of these paths
 * builds the same intent from the tapped AdConfig in the fragment's audioList. On every tap, audio
 * already playing in PlayingAudioActivity's static player is stopped and released.
 */
package app.screens;

import android.content.Intent;
import android.util.Log;

import app.gallery.adapters.AudioSongAdapter;

import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

/**
 * Holds the fragment so that ad callbacks, which fire later, read its list and ad ids at that
 * time.
 */
public class AudioItemClickListener implements AudioSongAdapter.AudioItemClickListener {
    public final AudioFragment audioFragment;

    public AudioItemClickListener(AudioFragment fragment) {
        this.audioFragment = fragment;
    }
    @Override
    public void onItemClick(int position) {
        // When true, nothing here starts the player: it opens only from one of the ad callbacks
        // below.
        if (c.d.b.c.a_2.w()) {
            // Uses fbFullValue as it stands at this tap. The ad is stored statically so that
            // onAdLoaded can reach it.
            AudioFragment.interstitialAd = new InterstitialAd(audioFragment.getActivity(), audioFragment.fbFullValue);
            AudioFragment.interstitialListener = new AudioAdListener(this,position);
            // Loading is asynchronous: onAdLoaded shows the ad, and the dismiss or error callback
            // continues the flow.
            AudioFragment.interstitialAd.loadAd(AudioFragment.interstitialAd.buildLoadAdConfig().withAdListener(AudioFragment.interstitialListener).build());

        } else {
            Intent intent = new Intent(audioFragment.getActivity(), PlayingAudioActivity.class);
            // Extras: name comes from url (the title), artist from label, path from caption. For
            // example, tapping the first row sends position 0.
            intent.putExtra("name", audioFragment.audioList.get(position).url);
            intent.putExtra("artist", audioFragment.audioList.get(position).label);
            intent.putExtra("path", audioFragment.audioList.get(position).caption);
            intent.putExtra("position", position);
            audioFragment.startActivity(intent);
        }
        // Runs right after the ad load starts or the player intent is sent, so old playback is
        // stopped at tap time rather than when the player appears.
        if (PlayingAudioActivity.isPlaying) {
            PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            // Cleared after release, because a released MediaPlayer cannot be used again.
            PlayingAudioActivity.mediaPlayer = null;
        }
    }
    /**
     * An inner, non-static class, so audioFragment here is the enclosing listener's field, the
     * same object as clickListener.audioFragment.
     */
    class AudioAdListener implements InterstitialAdListener {
        private final AudioItemClickListener clickListener;

        /**
         * Index into audioList, captured at tap time and used by every callback that opens the
         * player.
         */
        private final int position;

        AudioAdListener(AudioItemClickListener clickListener, int position) {
            this.clickListener = clickListener;
            this.position = position;
        }
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }
        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The player opens only after the user closes the ad.
            Log.e("TAG", "onInterstitialDismissed: ");
            Intent intent = new Intent(audioFragment.getActivity(), PlayingAudioActivity.class);
            intent.putExtra("name", audioFragment.audioList.get(position).url);
            intent.putExtra("artist", audioFragment.audioList.get(position).label);
            intent.putExtra("path", audioFragment.audioList.get(position).caption);
            intent.putExtra("position", position);
            audioFragment.startActivity(intent);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.e("TAG", "onError: ");
            // A new Google interstitial replaces any earlier fallbackAd on the fragment. Its unit
            // id is gFullValue as it stands when this error arrives.
            audioFragment.fallbackAd= new com.google.android.gms.ads.InterstitialAd(audioFragment.getActivity());
            audioFragment.fallbackAd.setAdUnitId(audioFragment.gFullValue);
            audioFragment.fallbackAd.loadAd(new AdRequest.Builder().build());
            audioFragment.fallbackAd.setAdListener(new AudioAdCallback(this));
        }
        @Override
        public void onAdLoaded(Ad ad) {
            Log.e("TAG", "onAdLoaded: ");
            // Checks the static ad, which is the one created by the most recent tap.
            if (AudioFragment.interstitialAd.isAdLoaded()) {
                AudioFragment.interstitialAd.show();
            }
        }
        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
        /**
         * Google-ad stage: it opens the player when the fallback ad closes or fails to load, and
         * shows the ad once it loads.
         */
        class AudioAdCallback extends com.google.android.gms.ads.AdListener {
            private final AudioAdListener listener;

            AudioAdCallback(AudioAdListener adListener) {
                listener = adListener;
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: ");
                if (listener.clickListener.audioFragment.fallbackAd.isLoaded()) {
                    listener.clickListener.audioFragment.fallbackAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure the player opens at once, with no ad shown.
                Log.e("TAG", "onAdFailedToLoad: ");
                Intent intent = new Intent(listener.clickListener.audioFragment.getActivity(), PlayingAudioActivity.class);
                intent.putExtra("name", listener.clickListener.audioFragment.audioList.get(listener.position).url);
                intent.putExtra("artist", listener.clickListener.audioFragment.audioList.get(listener.position).label);
                intent.putExtra("path", listener.clickListener.audioFragment.audioList.get(listener.position).caption);
                intent.putExtra("position", listener.position);
                listener.clickListener.audioFragment.startActivity(intent);
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(listener.clickListener.audioFragment.getActivity(), PlayingAudioActivity.class);
                intent.putExtra("name", listener.clickListener.audioFragment.audioList.get(listener.position).url);
                intent.putExtra("artist", listener.clickListener.audioFragment.audioList.get(listener.position).label);
                intent.putExtra("path", listener.clickListener.audioFragment.audioList.get(listener.position).caption);
                intent.putExtra("position", listener.position);
                listener.clickListener.audioFragment.startActivity(intent);
            }

            /**
             * Leaving the app or opening the ad does not start the player: only closing the ad or
             * a load failure does.
             */
            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        }

    }
}
