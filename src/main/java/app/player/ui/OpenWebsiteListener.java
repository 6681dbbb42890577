/*
 * Opens a fixed web page in whichever app handles the view action for http links, started from the
 * player activity.
 */
package app.player.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class OpenWebsiteListener implements View.OnClickListener {

    public final PlayingVideo video;

    public OpenWebsiteListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The action string equals Intent.ACTION_VIEW; no extras or flags are added.
        video.startActivity(
                new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("http://games.example/")));
    }
}
