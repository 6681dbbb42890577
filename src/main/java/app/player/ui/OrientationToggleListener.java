package app.player.ui;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class OrientationToggleListener implements View.OnClickListener {

    public final PlayingVideo video;

    public OrientationToggleListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // orientation holds the last requested orientation: 1 after landscape, 2 after portrait.
        // Any value other than 1 switches to landscape.
        if (video.orientation == 1) {
            video.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            video.orientation = 2;
        } else {
            video.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            video.orientation = 1;
        }
    }
}
