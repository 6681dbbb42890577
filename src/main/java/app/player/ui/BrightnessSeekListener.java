/*
 * Applies the brightness seek bar to the activity window, turning each progress value into a
 * window screen brightness fraction.
 */
package app.player.ui;

import android.view.WindowManager;
import android.widget.SeekBar;

import com.calvonix.videoandmusic.player.PlayingVideo;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayingVideo video;

    public BrightnessSeekListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so 50 becomes 0.5 and 100 becomes full brightness 1.0.
        float finalProgress = ((float) progress) / 100.0f;
        // Keeps the shared brightness field inside 0 to 255; the window itself receives
        // finalProgress.
        if (video.brightness < 0) {
            video.brightness = 0;
        } else if (video.brightness > 255) {
            video.brightness = 255;
        }
        // The attributes must be written back with setAttributes for the new brightness to take
        // effect.
        WindowManager.LayoutParams layoutParams = video.getWindow().getAttributes();
        layoutParams.screenBrightness = finalProgress;
        video.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
