/*
 * Steps the video view through four sizing modes on each click, changing its layout size, the crop
 * button icon and a label naming the mode. It then schedules the label to hide.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class ZoomModeListener implements View.OnClickListener {

    public final PlayingVideo video;

    public ZoomModeListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Cycles original -> landscape -> cropped -> zoomed -> original.
        if (video.zoomMode == 1) {
            // Height is set to a fixed 2000 pixels, and the width is left as it was.
            videoView.getLayoutParams().height = 2000;
            video.cropButton.setImageResource(R.drawable.ic_fullscreen_two);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Landscape");
            video.zoomMode = 2;
        } else if (video.zoomMode == 2) {
            video.cropButton.setImageResource(R.drawable.ic_fullscreen_two);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Cropped");
            video.zoomMode = 3;
        } else if (video.zoomMode == 3) {
            // Adds 1000 pixels to both saved original sides, so 1280 by 720 becomes 2280 by 1720.
            videoView.getLayoutParams().height = video.originalHeight + 1000;
            videoView.getLayoutParams().width = video.originalWidth + 1000;
            video.cropButton.setImageResource(R.drawable.ic_noun_full_screen_2867082);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Zoomed");
            video.zoomMode = 4;
        } else if (video.zoomMode == 4) {
            // Restores the saved original size, undoing the earlier changes.
            videoView.getLayoutParams().height = video.originalHeight;
            videoView.getLayoutParams().width = video.originalWidth;
            video.cropButton.setImageResource(R.drawable.ic_noun_full_screen_2867082);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Original");
            video.zoomMode = 1;
        } else {
            return;
        }
        video.hideSizeText();
    }
}
