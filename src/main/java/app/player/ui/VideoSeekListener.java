/*
 * Lets the progress seek bar scrub the shared video view: playback pauses while the thumb is held,
 * seeks as the thumb moves, and resumes on release with the pause icon shown.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.playPauseButton;
import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.widget.SeekBar;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The activity argument is not kept; all work goes through the static views.
     */
    public VideoSeekListener(PlayingVideo playingVideo) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; progress set from code is ignored here.
        if (videoView != null && fromUser) {
            videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.start();
        playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
    }

}
