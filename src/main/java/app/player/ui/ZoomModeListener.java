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
        if (video.playState == 1) {
            // A fixed height of 2000 px, with the width left as it was.
            videoView.getLayoutParams().height = 2000;
            video.cropButton.setImageResource(R.drawable.ic_fullscreen_two);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Landscape");
            video.playState = 2;
        } else if (video.playState == 2) {
            // Only the icon and label change here; the layout size stays as state 1 left it.
            video.cropButton.setImageResource(R.drawable.ic_fullscreen_two);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Cropped");
            video.playState = 3;
        } else if (video.playState == 3) {
            // Grows the saved size by 1000 px in each direction. For example, a saved height of
            // 1080 becomes 2080.
            videoView.getLayoutParams().height = video.seekOffsetA + 1000;
            videoView.getLayoutParams().width = video.seekOffsetC + 1000;
            video.cropButton.setImageResource(R.drawable.ic_noun_full_screen_2867082);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Zoomed");
            video.playState = 4;
        } else if (video.playState == 4) {
            // Restores the saved size exactly, closing the cycle.
            videoView.getLayoutParams().height = video.seekOffsetA;
            videoView.getLayoutParams().width = video.seekOffsetC;
            video.cropButton.setImageResource(R.drawable.ic_noun_full_screen_2867082);
            video.sizeText.setVisibility(View.VISIBLE);
            video.sizeText.setText("Original");
            video.playState = 1;
        } else {
            return;
        }
        video.hideSizeText();
    }
}
