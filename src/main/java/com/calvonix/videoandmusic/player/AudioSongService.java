/*
 * Plays the file at the static songPath in a background service: onCreate builds a MediaPlayer and
 * starts it only if songPath was set beforehand, and onDestroy stops and releases the player and
 * clears the shared static field.
 */
package com.calvonix.videoandmusic.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class AudioSongService extends Service {

    public static MediaPlayer mediaPlayer;
    public static String songPath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mediaPlayer = new MediaPlayer();
            if (songPath != null){
                mediaPlayer.setDataSource(songPath);
                // prepare() blocks until the source is loaded; an IOException from it or
                // setDataSource is only printed, leaving an unstarted player.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        stopSelf();
    }
}
