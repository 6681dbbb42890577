/*
 * Hides the screenshot preview by setting its holder to GONE; it is posted with a delay after a
 * capture so the preview clears itself.
 */
package app.player.ui;

import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class HideViewRunnable implements Runnable {

    public final PlayingVideo video;

    public HideViewRunnable(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        video.screenshotHolder.setVisibility(View.GONE);
    }
}
