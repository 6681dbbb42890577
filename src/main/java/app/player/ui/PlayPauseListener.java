/*
 * Toggles the shared video view between playing and paused, keeping the button icon, playbackState
 * and isPlaying in step, then refreshes the progress display.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.playPauseButton;
import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class PlayPauseListener implements View.OnClickListener {
    public final PlayingVideo video;

    public PlayPauseListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {

        // Only state 1 counts as playing; 2 or any other value falls to the else branch and starts
        // playback.
        if (video.playbackState == 1) {
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.ic_noun_play_1192898);
            video.playbackState = 2;
            video.isPlaying = false;
        } else {
            videoView.start();
            playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
            video.playbackState = 1;
            video.isPlaying = true;
        }
        // Runs in both branches so the progress display reflects the new state.
        video.updateProgress();
    }
}
