/*
 * On any playback error, restarts the shared video view and reports the error as handled.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.media.MediaPlayer;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final PlayingVideo video;

    public VideoErrorListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        videoView.start();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called.
        return true;
    }
}
