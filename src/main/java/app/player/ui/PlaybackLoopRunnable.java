/*
 * Calls hideControls repeatedly for as long as controlsState stays 2; the loop ends only when that
 * field changes.
 */
package app.player.ui;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class PlaybackLoopRunnable implements Runnable {
    public final PlayingVideo video;

    public PlaybackLoopRunnable(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        while (video.controlsState == 2) {
            video.hideControls();
        }
    }
}
