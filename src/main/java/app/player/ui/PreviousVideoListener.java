/*
 * Steps playback back to the previous entry in the video list, wrapping to the last entry from the
 * first. It then restarts the shared video view and refreshes the title, button and zoom.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.playPauseButton;
import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class PreviousVideoListener implements View.OnClickListener {

    public final PlayingVideo video;

    public PreviousVideoListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        videoView.stopPlayback();
        // Position 0, or any position out of range, jumps to the last entry: with 5 items, 0 or 7
        // becomes 4, while 3 becomes 2.
        if (video.startPosition >= video.videoItems.size() || video.startPosition <= 0) {
            video.startPosition = video.videoItems.size() - 1;
            video.videoPath = video.videoItems.get(video.startPosition).path;
        } else {
            video.videoPath = video.videoItems.get(video.startPosition - 1).path;
            video.startPosition--;
        }
        videoView.setVideoPath(video.videoPath);
        videoView.start();
        playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
        // Marks the state as playing, as NextVideoListener does.
        video.playbackState = 1;
        video.isPlaying = true;
        video.videoName = video.videoItems.get(video.startPosition).title;
        video.songNameText.setText(video.videoName);
        video.resetZoom();
    }
}
