/*
 * Sets the music stream volume from the volume seek bar as the thumb moves.
 */
package app.player.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayingVideo video;

    public VolumeSeekListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unchanged as the volume index, not as a fraction; flags 0 shows no
        // system volume panel and plays no sound.
        video.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
