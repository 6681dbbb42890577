package app.player.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class RepeatClickListener implements View.OnClickListener {

    public final PlayingVideo video;

    public RepeatClickListener(PlayingVideo video) {
        this.video = video;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // repeatFlag true means repeat is off. A click then sets repeatMode 2 so the same video
        // replays. Clicking again restores repeatMode 1, which advances to the next item.
        if (video.repeatFlag) {
            video.repeatButton.setImageResource(R.drawable.ic_repeat_orange);
            Toast.makeText(video, "Repeat Video Is Enabled", Toast.LENGTH_SHORT).show();
            video.repeatFlag = false;
            video.repeatMode = 2;
        } else {
            video.repeatButton.setImageResource(R.drawable.ic_repeat);
            Toast.makeText(video, "Repeat Video Is Disabled", Toast.LENGTH_SHORT).show();
            video.repeatFlag = true;
            video.repeatMode = 1;
        }
    }
}
