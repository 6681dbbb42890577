/*
 * Click handler that finishes the player activity, closing the video screen.
 */
package app.player.ui;

import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class CloseActivityListener implements View.OnClickListener {

    public final PlayingVideo video;

    public CloseActivityListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        video.finish();
    }
}
