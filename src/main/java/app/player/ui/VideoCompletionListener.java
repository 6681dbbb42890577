/*
 * Runs when the shared videoView finishes a clip and chooses what plays next, reading and updating
 * the PlayingVideo's startPosition, videoPath, playback flags and title text.
 */
package app.player.ui;

import android.media.MediaPlayer;
import android.util.Log;

import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

/**
 * Decides what plays after a video ends. With repeatMode 1 it moves through videoItems and wraps
 * around; any other repeatMode replays the current videoPath from the start.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayingVideo video;

    public VideoCompletionListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (video.repeatMode == 1) {
            // Example: with 3 items, startPosition 2 meets size() - 1 = 2, so playback wraps to
            // index 0; at index 0 or 1 it moves one index forward.
            if (video.startPosition >= video.videoItems.size() - 1) {
                Log.d("abc", "Else Called");
                video.startPosition = 0;
                video.videoPath = video.videoItems.get(video.startPosition).path;
            } else {
                video.videoPath = video.videoItems.get(video.startPosition + 1).path;
                video.startPosition++;
            }
            PlayingVideo.videoView.setVideoPath(video.videoPath);
            PlayingVideo.videoView.start();
            // The pause icon, playbackState 1 and isPlaying true keep the controls in step with
            // the newly started video, and resetZoom drops any zoom from the previous clip.
            PlayingVideo.playPauseButton.setImageResource(R.drawable.ic_noun_pause_1948207);
            video.playbackState = 1;
            video.isPlaying = true;
            video.videoName = video.videoItems.get(video.startPosition).title;
            video.songNameText.setText(video.videoName);
            video.resetZoom();
        } else {
            // The same path is reloaded and sought to 0 so the clip restarts from its first frame.
            PlayingVideo.videoView.stopPlayback();
            PlayingVideo.videoView.setVideoPath(video.videoPath);
            PlayingVideo.videoView.seekTo(0);
            PlayingVideo.videoView.start();
        }

    }
}
