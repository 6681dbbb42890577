/*
 * Advances playback to the next entry in the activity's video list, wrapping to the first after
 * the last. It then restarts the shared video view and updates the title, play button and zoom.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.playPauseButton;
import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.util.Log;
import android.view.View;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

public class NextVideoListener implements View.OnClickListener {

    public final PlayingVideo video;

    public NextVideoListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Stops the current stream before the path changes so the view reloads from the new
        // source.
        videoView.stopPlayback();
        // With 5 items, position 2 moves to 3, while position 4 is the last and wraps to 0.
        if (video.startPosition < video.videoItems.size() - 1) {
            video.videoPath = video.videoItems.get(video.startPosition + 1).path;
            video.startPosition++;
        } else {
            Log.d("abc", "Else Called");
            video.startPosition = 0;
            video.videoPath = video.videoItems.get(video.startPosition).path;
        }
        videoView.setVideoPath(video.videoPath);
        videoView.start();
        playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
        // State 1 means playing, matching the pause icon set above and the convention
        // PlayPauseListener uses.
        video.playbackState = 1;
        video.isPlaying = true;
        video.videoName = video.videoItems.get(video.startPosition).title;
        video.songNameText.setText(video.videoName);
        video.resetZoom();
    }
}
