/*
 * Plays audio full screen and lets the user move through every audio file that MediaStore lists,
 * using next, previous, repeat, shuffle and a draggable seek bar. onCreate prepares one
 * MediaPlayer from the intent's path, starts the notification service, registers a receiver for
 * the "pause" action and then loads the song list. setListeners must come after that, because its
 * handlers index the list and attach to the current player. The player, list, index and views live
 * in static fields shared by the click handlers, the completion listener, the receiver and the
 * progress loop. Every track change releases the old player, builds a new one and calls
 * setListeners again.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ui.ThemePreferences;
import app.model.AdConfig;

import app.common.text.util.TimeTextUtil;

import com.calvonix.videoandmusic.player.AudioSongService;
import com.calvonix.videoandmusic.player.BroadcastReceiverForAudio.PauseAndPlayBroadcast;
import com.calvonix.videoandmusic.player.PlayingAudioService;
import com.calvonix.videoandmusic.player.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Playback state and views are static, so they outlive any one instance of this screen and are
 * read by the receiver and handlers without an activity reference. Repeat and shuffle are instance
 * fields and start off each time the screen is created.
 */
public class PlayingAudioActivity
        extends AppCompatActivity {
    /**
     * True between onResume and onPause; the receiver changes the play icon only while it is true,
     * so it leaves an off-screen view alone.
     */
    public static boolean isVisible = true;
    public static String songName;
    public static String songPath;
    public static Handler handler = new Handler();
    public static ImageView playPauseButton = null;
    /**
     * Filled in onCreate from MediaStore, sorted by display name; each entry keeps the file path
     * in download_url, the title in caption and the artist in label.
     */
    public static ArrayList<AdConfig> songList;
    /**
     * Index into songList of the loaded track, taken from the intent's "position" extra; onResume
     * and refreshAudioService read the list at it, so it must be a valid index there.
     */
    public static int currentPosition = 0;
    /**
     * The pending progress callback; each scheduleProgressUpdate call replaces it, so
     * removeCallbacks cancels only the most recent one.
     */
    public static Runnable progressRunnable = null;
    public static SeekBar seekBar = null;
    public static TextView nameText = null;
    public static TextView artistText = null;
    /**
     * The active player; every track change stops and releases it and stores a fresh instance
     * here, so callers must not hold on to an older reference.
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * The screen's view of whether audio plays, kept beside mediaPlayer.isPlaying(). The play
     * button flips it before sending the broadcast, the receiver and track changes set it from the
     * real state, and the progress loop stops once it is false.
     */
    public static boolean isPlaying = false;
    public String artist;
    public static ImageView nextButton;
    public static ImageView prevButton;
    public ImageView repeatButton;
    public ImageView shuffleButton;
    public ImageView diskImage;
    public TextView elapsedText;
    public TextView remainingText;
    /**
     * Checked first on completion, so repeat wins over shuffle; next and previous ignore it.
     */
    public boolean repeatEnabled = false;
    /**
     * When set, next, previous and completion without repeat jump to a random index from 0 to size
     * minus one, which can be the current track again.
     */
    public boolean shuffleEnabled = false;

    // Toggles playback when the "pause" broadcast arrives and updates the notification's action
    public final BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        public void onReceive(Context context, Intent intent) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Toggles by the player's real state, not the isPlaying flag, so whatever sent the
            // broadcast, the audio actually heard is what flips.
            if (PlayingAudioActivity.mediaPlayer.isPlaying()) {
                PlayingAudioActivity.mediaPlayer.pause();
                if (sdkInt >= Build.VERSION_CODES.O) {
                    // The action's intent targets PauseAndPlayBroadcast, so a tap on the
                    // notification button is delivered there; FLAG_UPDATE_CURRENT reuses the
                    // existing PendingIntent for request code 0 and replaces its extras.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PauseAndPlayBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (PlayingAudioActivity.isVisible) {
                        PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_play);
                    }
                    PlayingAudioActivity.isPlaying = false;
                    // Slot 1 of the service notification's actions is overwritten with a Play
                    // action now that audio is paused.
                    PlayingAudioService.notification.actions[1] = new Notification.Action(R.drawable.ic_play_audio, "Play", pendingIntent);
                } else {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PauseAndPlayBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (PlayingAudioActivity.isVisible) {
                        PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_play);
                    }
                    PlayingAudioActivity.isPlaying = false;
                    PlayingAudioService.notification.actions[1] = new Notification.Action(R.drawable.ic_play_audio, "Play", pendingIntent);
                }
            } else {
                // Resuming mirrors the paused branch: pause icon, isPlaying true and a Pause
                // action in slot 1.
                PlayingAudioActivity.mediaPlayer.start();
                if (sdkInt >= Build.VERSION_CODES.O) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PauseAndPlayBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (PlayingAudioActivity.isVisible) {
                        PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_pause);
                    }
                    PlayingAudioActivity.isPlaying = true;
                    PlayingAudioService.notification.actions[1] = new Notification.Action(R.drawable.ic_pause_audio, "Pause", pendingIntent);
                } else {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, PauseAndPlayBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (PlayingAudioActivity.isVisible) {
                        PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_pause);
                    }
                    PlayingAudioActivity.isPlaying = true;
                    PlayingAudioService.notification.actions[1] = new Notification.Action(R.drawable.ic_pause_audio, "Pause", pendingIntent);
                }
            }
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, PlayingAudioService.notification);
        }
    };
    /**
     * Read in onCreate to pick the theme before the layout is inflated.
     */
    public ThemePreferences themePreferences;

    /**
     * Asks PlayingAudioService to start again after a track change, only when a path is set, then
     * takes songName from the list entry at currentPosition. startService only queues the request,
     * so the service's callbacks run later on the main thread.
     */
    public void refreshAudioService() {
        if (songPath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(new Intent(getApplicationContext(), PlayingAudioService.class));
            } else {
                startService(new Intent(getApplicationContext(), PlayingAudioService.class));
            }
        }
        // Needs songList filled and currentPosition in range, or get throws
        // IndexOutOfBoundsException.
        songName = songList.get(currentPosition).caption;
    }

    /**
     * Attaches every handler. It runs again after each track change because the completion
     * listener belongs to one player instance, and a new player has none until this runs; the
     * click listeners are simply replaced.
     */
    public void setListeners() {
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PlayingAudioActivity.this.shuffleEnabled) {
                    // Random.nextInt throws on a bound of zero, so shuffle needs a non-empty
                    // songList.
                    PlayingAudioActivity.currentPosition = new Random().nextInt(PlayingAudioActivity.songList.size());
                    // Stop, release, then a new instance, in that order: a released player cannot
                    // be reused, so each track gets its own MediaPlayer, prepared synchronously
                    // before start.
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    // A null path leaves the new player idle; the code after the branches then
                    // reads its state and shows the play icon.
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (PlayingAudioActivity.currentPosition < PlayingAudioActivity.songList.size() - 1) {
                    // The path is read from currentPosition + 1 before the index moves, so both
                    // name the same entry.
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition + 1).download_url;
                    PlayingAudioActivity.currentPosition += 1;
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    try {
                        if (PlayingAudioActivity.songPath != null) {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    PlayingAudioActivity.currentPosition = 0;
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Taken from the player rather than assumed, so when prepare threw, the flag and
                // icon show paused.
                PlayingAudioActivity.isPlaying = PlayingAudioActivity.mediaPlayer.isPlaying();
                PlayingAudioActivity.playPauseButton.setImageResource(PlayingAudioActivity.isPlaying ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
                PlayingAudioActivity.nameText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).caption);
                PlayingAudioActivity.artistText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).label);
                // The bar's maximum becomes the new track's length in milliseconds, the same unit
                // the progress loop and seekTo use.
                PlayingAudioActivity.seekBar.setMax(PlayingAudioActivity.mediaPlayer.getDuration());
                // Must follow the swap, because it hangs the completion listener on the player
                // just created.
                PlayingAudioActivity.this.setListeners();
                PlayingAudioActivity.this.refreshAudioService();
            }
        });
        // Mirrors next but moves backwards, with the same shuffle rule and the same player swap.
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PlayingAudioActivity.this.shuffleEnabled) {
                    PlayingAudioActivity.currentPosition = new Random().nextInt(PlayingAudioActivity.songList.size());
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ((PlayingAudioActivity.currentPosition < PlayingAudioActivity.songList.size()) && (PlayingAudioActivity.currentPosition > 0)) {
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition - 1).download_url;
                    PlayingAudioActivity.currentPosition -= 1;
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    try {
                        if (PlayingAudioActivity.songPath != null) {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Wraps to the last entry; with 5 songs, previous from index 0 goes to 4.
                    PlayingAudioActivity.currentPosition = (PlayingAudioActivity.songList.size() - 1);
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;

                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    try {
                        if (PlayingAudioActivity.songPath != null) {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                PlayingAudioActivity.isPlaying = PlayingAudioActivity.mediaPlayer.isPlaying();
                PlayingAudioActivity.playPauseButton.setImageResource(PlayingAudioActivity.isPlaying ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
                PlayingAudioActivity.nameText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).caption);
                PlayingAudioActivity.artistText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).label);
                PlayingAudioActivity.seekBar.setMax(PlayingAudioActivity.mediaPlayer.getDuration());
                PlayingAudioActivity.this.setListeners();
                PlayingAudioActivity.this.refreshAudioService();
            }
        });
        // Only flips the flag and icon here. The player itself is toggled by the "pause" broadcast
        // that pauseReceiver handles, which then sets isPlaying again from the real state.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (PlayingAudioActivity.isPlaying) {
                    PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_play);
                    PlayingAudioActivity.isPlaying = false;
                } else {
                    PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_pause);
                    PlayingAudioActivity.isPlaying = true;
                }
                // Runs with the flag already flipped. Resuming starts a new progress loop; pausing
                // posts nothing, and the running loop ends after its next tick.
                PlayingAudioActivity.this.scheduleProgressUpdate();

                PlayingAudioActivity.this.sendBroadcast(new Intent("pause"));
            }
        });
        // Set on the current player only; each later player gets it when setListeners runs again
        // after a swap.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {

                // Repeat reloads the same index from its path through a fresh player, like any
                // other track change, rather than seeking to zero.
                if (PlayingAudioActivity.this.repeatEnabled) {
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (PlayingAudioActivity.this.shuffleEnabled) {
                    PlayingAudioActivity.currentPosition = new Random().nextInt(PlayingAudioActivity.songList.size());
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (PlayingAudioActivity.currentPosition < PlayingAudioActivity.songList.size() - 1) {
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition + 1).download_url;
                    PlayingAudioActivity.currentPosition += 1;
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    // Drops the pending progress tick before the swap; the loop is started again
                    // below once the new track is playing.
                    PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    try {
                        if (PlayingAudioActivity.songPath != null) {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        }
                        // Restarts the progress loop for the new player; it posts only if
                        // isPlaying is still true.
                        PlayingAudioActivity.this.scheduleProgressUpdate();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    PlayingAudioActivity.currentPosition = 0;
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    PlayingAudioActivity.mediaPlayer = new MediaPlayer();
                    PlayingAudioActivity.songPath = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
                    if (PlayingAudioActivity.songPath != null) {
                        try {
                            PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                            PlayingAudioActivity.mediaPlayer.prepare();
                            PlayingAudioActivity.mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Completion finishes with the same refresh as the buttons: the flag from the real
                // player, then icon, texts, seek range, listeners and service.
                PlayingAudioActivity.isPlaying = PlayingAudioActivity.mediaPlayer.isPlaying();
                PlayingAudioActivity.playPauseButton.setImageResource(PlayingAudioActivity.isPlaying ? R.drawable.ic_music_pause : R.drawable.ic_music_play);
                PlayingAudioActivity.nameText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).caption);
                PlayingAudioActivity.artistText.setText(PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).label);
                PlayingAudioActivity.seekBar.setMax(PlayingAudioActivity.mediaPlayer.getDuration());
                PlayingAudioActivity.this.setListeners();
                PlayingAudioActivity.this.refreshAudioService();
            }
        });
        // Repeat only toggles a flag and its icon; it takes effect when the current track
        // completes.
        this.repeatButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (PlayingAudioActivity.this.repeatEnabled) {
                    PlayingAudioActivity.this.repeatButton.setImageResource(R.drawable.ic_music_repeat);
                    PlayingAudioActivity.this.repeatEnabled = false;
                    // Returning early on the off path means the toast appears only when repeat is
                    // turned on.
                    return;
                }
                PlayingAudioActivity.this.repeatButton.setImageResource(R.drawable.ic_repeat_orange);
                PlayingAudioActivity.this.repeatEnabled = true;
                Toast.makeText(PlayingAudioActivity.this, "Repeat This Song", Toast.LENGTH_SHORT).show();
            }
        });
        // Shuffle toggles the same way and affects next, previous and completion.
        this.shuffleButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (PlayingAudioActivity.this.shuffleEnabled) {
                    PlayingAudioActivity.this.shuffleEnabled = false;
                    PlayingAudioActivity.this.shuffleButton.setImageResource(R.drawable.ic_music_shuffle);
                    return;
                }
                PlayingAudioActivity.this.shuffleEnabled = true;
                PlayingAudioActivity.this.shuffleButton.setImageResource(R.drawable.ic_shuffle_orange);
                Toast.makeText(PlayingAudioActivity.this, "Shuffle Enabled", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Styles the seek bar, sets its range to the loaded track's length and routes user drags to
     * the player. It is called only after a successful prepare in onCreate, so the duration is
     * known.
     */
    public final void setupSeekBar() {
        seekBar.getProgressDrawable().setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        // mutate gives this thumb its own drawable state, so hiding it does not change other views
        // that share the same drawable resource.
        seekBar.getThumb().mutate().setAlpha(0);
        seekBar.getThumb().setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the progress loop's own setProgress calls, so those ticks
                // never seek the player.
                if ((PlayingAudioActivity.mediaPlayer != null) && (fromUser)) {
                    PlayingAudioActivity.mediaPlayer.seekTo(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar bar) {
                // Pauses during the drag without touching isPlaying, so a running progress loop
                // keeps posting.
                PlayingAudioActivity.mediaPlayer.pause();
            }

            // Releasing the thumb always resumes playback and marks it playing, even if it was
            // paused before the drag, and restarts the progress loop that a pause stopped.
            public void onStopTrackingTouch(SeekBar bar) {
                PlayingAudioActivity.mediaPlayer.start();
                PlayingAudioActivity.playPauseButton.setImageResource(R.drawable.ic_music_pause);
                PlayingAudioActivity.isPlaying = true;
                // Removing the pending tick before scheduling a new one keeps a single loop when
                // the drag began during playback.
                PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
                PlayingAudioActivity.this.scheduleProgressUpdate();
            }
        });
    }

    /**
     * requestWindowFeature and setTheme must run before any content view is set.
     */
    public void onCreate(Bundle bundle) {
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        this.themePreferences = new ThemePreferences(this);
        // Flag on MainActivity marking this screen open; onDestroy clears it.
        MainActivity.audioPlayerOpen = true;
        // Theme codes 1, 0 and 2 pick a style before the layout inflates; any other value keeps
        // the theme the activity already has.
        if (this.themePreferences.getTheme() == 1) {
            setTheme(R.style.SecondTheme);
        } else if (this.themePreferences.getTheme() == 0) {
            setTheme(R.style.AppTheme);
        } else if (this.themePreferences.getTheme() == 2) {
            setTheme(R.style.GreenTheme);
        }
        setContentView(R.layout.activity_playing_audio);
        // Keeps the display on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The player must exist before setupSeekBar and setListeners, which read its duration and
        // attach a listener to it. A player left by an earlier screen is released first, so two
        // never play at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        nameText = findViewById(R.id.audioPlayingName);
        this.nextButton = findViewById(R.id.audioPlayingNext);
        this.prevButton = findViewById(R.id.audioPlayingPrev);
        artistText = findViewById(R.id.audioPlayingArtist);
        this.elapsedText = findViewById(R.id.firstText);
        this.remainingText = findViewById(R.id.secondText);
        seekBar = findViewById(R.id.audioSeekBar);
        playPauseButton = findViewById(R.id.audioPlayingPause);
        this.repeatButton = findViewById(R.id.audioRepeat);
        this.shuffleButton = findViewById(R.id.audioShuffle);

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefName", 0);
        sharedPreferences.getInt("dataInside", 0);

        // Extras from the launching intent are name, artist, path and position; any may be
        // missing, and position defaults to 0.
        songName = getIntent().getStringExtra("name");

        this.artist = getIntent().getStringExtra("artist");
        songPath = getIntent().getStringExtra("path");

        currentPosition = getIntent().getIntExtra("position", 0);
        // Null extras leave the layout's texts as they are.
        if (songName != null) {
            nameText.setText(songName);
        }
        if (this.artist != null) {
            artistText.setText(this.artist);
        }
        if (songPath != null) {
            AudioSongService.songPath = songPath;
        }
        // Only IOException is caught. With no path, or if preparing fails, nothing plays: the seek
        // bar setup and the progress loop are skipped, and the screen shows the play icon.
        isPlaying = false;
        try {
            if (songPath != null) {
                mediaPlayer.setDataSource(songPath);
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Follows prepare because it reads getDuration for the bar's range.
                setupSeekBar();
                // The flag is set before scheduleProgressUpdate, which posts only while the flag
                // is true.
                isPlaying = true;
                scheduleProgressUpdate();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The service is started only when there is a path to play.
        if (songPath != null) {
            startService(new Intent(getApplicationContext(), PlayingAudioService.class));
        }
        // The play button's "pause" broadcast arrives here; onDestroy unregisters it.
        registerReceiver(this.pauseReceiver, new IntentFilter("pause"));
        // A new list on each creation, so the static field never mixes entries from an earlier
        // instance.
        songList = new ArrayList<>();
        // Queries the file path, title and artist of external audio, sorted by display name;
        // currentPosition from the intent is used as an index into this order.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "title", "artist"}, null, null, "_display_name ASC");
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column instead of
        // returning -1.
        int pathColumn = cursor.getColumnIndexOrThrow("_data");
        int titleColumn = cursor.getColumnIndexOrThrow("title");
        int artistColumn = cursor.getColumnIndexOrThrow("artist");
        while (cursor.moveToNext()) {
            String path = cursor.getString(pathColumn);
            AdConfig song = new AdConfig();
            song.download_url = path;
            String title = cursor.getString(titleColumn);
            // Apostrophes are stripped from the title before it is stored as caption, so a title
            // It's becomes Its.
            song.caption = title.replaceAll("'", "");
            song.label = cursor.getString(artistColumn);
            songList.add(song);
        }
        // Closed once every row is copied, so the list holds plain objects and no cursor.
        cursor.close();
        // Listeners are attached only now, after the player exists and the list is filled, since
        // their handlers index songList.
        setListeners();
        this.diskImage = findViewById(R.id.diskPlaying);
        // Spins the disk image with the rotate animation; setFillAfter keeps the final transform
        // when the animation ends.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setFillAfter(true);
        this.diskImage.startAnimation(animation);
    }

    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate.
        MainActivity.audioPlayerOpen = false;
        // Pairs with registerReceiver in onCreate; a receiver left registered would outlive this
        // activity.
        unregisterReceiver(this.pauseReceiver);
        // The progress loop updates this screen's views, so it ends with it.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Marks the screen hidden so the receiver stops touching the play icon.
     */
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    /**
     * On every return to the screen, including the first after onCreate, brings the player in line
     * with the isPlaying flag and restores the icon and title.
     */
    public void onResume() {
        super.onResume();
        if (isPlaying) {
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.ic_music_pause);
            // Reads songList, so it relies on onCreate having built it and on currentPosition
            // being in range.
            nameText.setText(songList.get(currentPosition).caption);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_music_play);
            mediaPlayer.pause();
        }
        isVisible = true;
    }

    // Formats milliseconds as minutes:seconds, padding seconds to two digits
    public String formatTime(int millis) {
        // Integer division drops the remainder, so 65999 ms counts as 65 seconds. For 754000 ms:
        // 754 seconds, 12 minutes and 34 seconds, giving "12:" with no padding.
        int totalSeconds = millis / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String text = minutes + ":";
        // Below 10 seconds a "0" is appended after the colon first, so 65000 ms builds "1:", then
        // "0", then 5.
        return TimeTextUtil.appendNumber(seconds < 10 ? TimeTextUtil.append(text, "0") : text, seconds);
    }

    // While playing, keeps re-posting itself to refresh the seek bar and time labels
    public void scheduleProgressUpdate() {
        // With isPlaying false nothing is posted, and that is how the loop stops.
        if (isPlaying) {
            progressRunnable = new Runnable() {
                public void run() {
                    // Reschedules before updating, so each tick queues the next one about 1 ms
                    // later for as long as isPlaying stays true.
                    PlayingAudioActivity.this.scheduleProgressUpdate();
                    PlayingAudioActivity.seekBar.setProgress(PlayingAudioActivity.mediaPlayer.getCurrentPosition());
                    PlayingAudioActivity.this.elapsedText.setText(PlayingAudioActivity.this.formatTime(PlayingAudioActivity.mediaPlayer.getCurrentPosition()));
                    // Remaining time is duration minus position; at 65000 of 200000 ms the labels
                    // read 1:05 and - 2:15.
                    String remaining = PlayingAudioActivity.this.formatTime(PlayingAudioActivity.mediaPlayer.getDuration() - PlayingAudioActivity.mediaPlayer.getCurrentPosition());
                    PlayingAudioActivity.this.remainingText.setText("- " + remaining);
                }
            };
            // A 1 ms delay makes updates run as often as the main looper allows, not once a
            // second.
            handler.postDelayed(progressRunnable, 1L);
        }
    }
}
