/*
 * Keeps audio playback in the foreground with a media-style notification whose Previous, Pause and
 * Next buttons each send a broadcast to a receiver class in BroadcastReceiverForAudio. onCreate
 * writes dataInside=1 to shared preferences and onDestroy writes 0, so the flag is 1 while the
 * service exists. Each start command registers pauseReceiver, builds the notification and enters
 * the foreground under id 1. The built notification is kept in a static field so pauseReceiver can
 * swap its middle action and repost it under the same id. Playback state is read from and written
 * to static fields of PlayingAudioActivity.
 */
package com.calvonix.videoandmusic.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;
import com.calvonix.videoandmusic.player.BroadcastReceiverForAudio.NextSongBroadcast;
import com.calvonix.videoandmusic.player.BroadcastReceiverForAudio.PauseAndPlayBroadcast;
import com.calvonix.videoandmusic.player.BroadcastReceiverForAudio.PreviousSongBroadcast;

public class PlayingAudioService extends Service {

    /**
     * Null until the first onStartCommand; pauseReceiver edits its actions array and reposts it.
     */
    public static Notification notification;
    /**
     * Created in onCreate and reused in onDestroy to set the dataInside flag back to 0.
     */
    public SharedPreferences.Editor editor;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The receiver matches intents with the bare action string "pause" and is unregistered in
        // onDestroy.
        registerReceiver(pauseReceiver,new IntentFilter("pause"));
        // All three action PendingIntents use request code 0 with FLAG_UPDATE_CURRENT, but each
        // intent targets a different receiver class, so they stay distinct.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PlayingAudioService.this,0,
                new Intent(PlayingAudioService.this, PauseAndPlayBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(
                PlayingAudioService.this,"audioSongService"
        );

        notBuilder.setContentTitle("Playing Audio");
        // songName is read only here, so the text changes only when the service is started again.
        notBuilder.setContentText(PlayingAudioActivity.songName);
        notBuilder.setSmallIcon(R.drawable.ic_noun_music_3191);
        notBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_noun_music_3191));

        notBuilder.setSound(null);
        notBuilder.setColor(Color.rgb(255,140,0));
        notBuilder.addAction(R.drawable.ic_prev_audio,"Previous",PendingIntent.getBroadcast(PlayingAudioService.this,0,
                new Intent(PlayingAudioService.this, PreviousSongBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT));
        notBuilder.addAction(R.drawable.ic_pause_audio,"Pause",pendingIntent);
        notBuilder.addAction(R.drawable.ic_next_audio,"Next",PendingIntent.getBroadcast
                (PlayingAudioService.this,0,new Intent(PlayingAudioService.this, NextSongBroadcast.class),
                        PendingIntent.FLAG_UPDATE_CURRENT));

        notBuilder.setOnlyAlertOnce(true);

        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Indices refer to actions in the order added (0 Previous, 1 Pause, 2 Next), so all three
        // show in the collapsed view.
        mediaStyle.setShowActionsInCompactView(0,1,2);
        notBuilder.setStyle(mediaStyle);

        notification = notBuilder.build();
        // From Android O on, a notification is shown only on an existing channel; creating the
        // same channel id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("audioSongService", "Playing Audio", NotificationManager.IMPORTANCE_LOW));
        }
        // Id 1 matches the id pauseReceiver passes to notify, so its updates replace this
        // notification.
        startForeground(1, notification);

        // If the system kills the service it is not recreated until started again.
        return START_NOT_STICKY;
    }

    /**
     * Flips PlayingAudioActivity.isPlaying, updates the activity button when it is visible, and
     * replaces the notification's middle action.
     */
    public final BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {

            int version = Build.VERSION.SDK_INT;

            // Only handled here before Android O
            if (version >= Build.VERSION_CODES.O){
                return;
            }

            if (PlayingAudioActivity.isPlaying){
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,
                        new Intent(context, PauseAndPlayBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);
                if (PlayingAudioActivity.isVisible){
                    PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_pause);
                }
                PlayingAudioActivity.isPlaying = true;
                // Slot 1 is the middle action; replacing it on the shared notification and
                // notifying under id 1 redraws the buttons in place.
                notification.actions[1] = new Notification.Action(R.drawable.ic_pause_audio,"Play",pendingIntent);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(1,notification);

            }else {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,
                        new Intent(context, PauseAndPlayBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);
                if (PlayingAudioActivity.isVisible){
                    PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_play);
                }
                PlayingAudioActivity.isPlaying = false;
                notification.actions[1] = new Notification.Action(R.drawable.ic_play_audio,"Pause",pendingIntent);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(1,notification);
                // false leaves the notification showing after the service leaves the foreground,
                // so its action stays tappable.
                PlayingAudioService.this.stopForeground(false);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The same preference file and key are written again in onDestroy.
        SharedPreferences preferences =  getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putInt("dataInside",1);
        editor.apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the activity is not in front but audio is still playing, stop the progress updates
        // and the player, release it and drop the reference. Clearing isPlaying keeps a later tap
        // from calling stop on the nulled player.
        if (!PlayingAudioActivity.isVisible && PlayingAudioActivity.isPlaying){
            PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.isPlaying = false;
        }
        // Resets the flag set in onCreate; apply writes it asynchronously.
        editor.putInt("dataInside",0);
        editor.apply();
        unregisterReceiver(pauseReceiver);
    }

}
