/*
 * Opens PlayingAudioActivity for a tapped song, passing that song's fields from the activity's
 * songs list and its list position as extras.
 */
package app.ui.listeners;

import android.content.Intent;

import app.gallery.adapters.AudioSongAdapter;

import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

public class AudioSongClickListener implements AudioSongAdapter.AudioItemClickListener {

    public final AudioSongsActivity activity;

    public AudioSongClickListener(AudioSongsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent open_audio = new Intent(activity, PlayingAudioActivity.class);
        open_audio.putExtra("name", activity.songs.get(position).url);
        open_audio.putExtra("artist", activity.songs.get(position).label);
        open_audio.putExtra("path", activity.songs.get(position).caption);
        open_audio.putExtra("position", position);

        // If audio is already playing, the pending progress callbacks are removed and the static
        // mediaPlayer is stopped, released and nulled before the new screen starts, so no queued
        // progress update runs against the released player.
        if (PlayingAudioActivity.isPlaying) {
            PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;

        }
        activity.startActivity(open_audio);
    }
}
