package app.player.ui;

import android.media.AudioManager;
import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class VolumeToggleListener implements View.OnClickListener {

    public final PlayingVideo video;

    public VolumeToggleListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // muted is true after a mute click. Unmuting restores currentVolume, which this listener never
        // updates, so it must already hold the level to return to.
        if (video.muted) {
            // Flag 0 changes the volume without showing the system volume UI.
            video.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, video.currentVolume, 0);
            video.muted = false;
            video.muteButton.setImageResource(R.drawable.ic_noun_volume_2292097);
        } else {
            video.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            video.muted = true;
            video.muteButton.setImageResource(R.drawable.ic_noun_volume_off_1597221);
        }
    }
}
