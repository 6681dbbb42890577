/*
 * Once the media is prepared, tints the shared progress bar white, sizes it to the video's
 * duration, starts playback and begins progress updates.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.progressSeekBar;
import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PlayingVideo video;

    public VideoPreparedListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // SRC_IN tints the progress drawable white.
        progressSeekBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The maximum is the duration in milliseconds, so each progress value is a position seekTo
        // accepts directly; a 90-second clip gives a maximum of 90000.
        progressSeekBar.setMax(videoView.getDuration());
        videoView.start();
        video.updateProgress();
    }
}
