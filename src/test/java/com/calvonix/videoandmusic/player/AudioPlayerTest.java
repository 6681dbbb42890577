/*
 * Drives PlayingAudioActivity, PlayingAudioService and AudioSongService over the sample songs, for
 * which the MediaPlayer shadow reports 180000 ms per file. The activity, its notification
 * receivers and the service share static state, namely mediaPlayer, currentPosition, isPlaying,
 * the buttons and the service's notification, so the tests check those fields more than the
 * activity instance. Cases cover next and previous with their wrap at both ends, shuffle and
 * repeat on completion, seeking and the time labels, missing extras, teardown of the progress loop
 * and the old player, the chosen theme, and the foreground notification and its actions.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.SeekBar;

import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    /**
     * Controller of the player opened last, kept so a test can pause, stop or destroy it.
     */
    private ActivityController<PlayingAudioActivity> controller;
    private PlayingAudioActivity player;

    @Before
    public void setUp() throws Exception {
        // Frames wait for the clock as on a device. By default Robolectric's idle moves the clock to
        // each pending frame, and the player's progress loop, redrawing every millisecond, would
        // then race the clock to the end of the song.
        ShadowChoreographer.setPaused(true);
        AppHost.setUp();
        AppHost.addSampleMedia();
    }

    /**
     * Path of Music/<name>.mp3 exactly as addSampleMedia created it, so data sources compare
     * equal.
     */
    private static String song(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Music"), name + ".mp3").getPath();
    }

    /**
     * The same extras the song list sends on a tap; positions index the name-sorted list: 0
     * anthem, 1 blues, 2 chorus.
     */
    private static Intent intent(String name, int position) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayingAudioActivity.class)
                .putExtra("name", name).putExtra("artist", "<unknown>").putExtra("path", song(name))
                .putExtra("position", position);
    }

    /**
     * setup() runs create through resume, then the idle lets playback start and posted updates
     * run.
     */
    private PlayingAudioActivity open(Intent intent) {
        controller = Robolectric.buildActivity(PlayingAudioActivity.class, intent).setup();
        player = controller.get();
        AppHost.idle();
        return player;
    }

    private PlayingAudioActivity open(String name, int position) {
        return open(intent(name, position));
    }

    /**
     * Replays a full user drag, start tracking, a change marked as from the user, then stop, so
     * whichever of the three callbacks the player seeks in is exercised.
     */
    private static void drag(int toMs) {
        SeekBar.OnSeekBarChangeListener seek = shadowOf(PlayingAudioActivity.seekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(PlayingAudioActivity.seekBar);
        seek.onProgressChanged(PlayingAudioActivity.seekBar, toMs, true);
        seek.onStopTrackingTouch(PlayingAudioActivity.seekBar);
        AppHost.idle();
    }

    /**
     * Creates the service and delivers one start command, with flags 0 and start id 1, as
     * startService would.
     */
    private static ServiceController<PlayingAudioService> service() {
        return Robolectric.buildService(PlayingAudioService.class).create().startCommand(0, 1);
    }

    private static DataSource playing() {
        return shadowOf(PlayingAudioActivity.mediaPlayer).getDataSource();
    }

    @Test
    public void playsThePathAndNextPreviousWrapThroughTheSongs() {
        open("chorus", 2);
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(song("chorus")), playing());
        assertEquals("chorus", PlayingAudioActivity.nameText.getText().toString());
        // From position 2, the last song, Next wraps to 0; from 0 Previous wraps back to 2, and
        // once more gives 1, blues.
        PlayingAudioActivity.nextButton.performClick();
        assertEquals(0, PlayingAudioActivity.currentPosition);
        assertEquals(DataSource.toDataSource(song("anthem")), playing());
        assertEquals("anthem", PlayingAudioActivity.nameText.getText().toString());
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        PlayingAudioActivity.prevButton.performClick();
        assertEquals(2, PlayingAudioActivity.currentPosition);
        PlayingAudioActivity.prevButton.performClick();
        assertEquals("blues", PlayingAudioActivity.nameText.getText().toString());
    }

    @Test
    public void shufflePicksASongOfTheListAndRepeatReplaysOnCompletion() {
        open("anthem", 0);
        player.shuffleButton.performClick();
        assertTrue(player.shuffleEnabled);
        // With shuffle on the pick can be any index, so the test only checks that the player
        // loaded the song at whatever currentPosition became.
        PlayingAudioActivity.nextButton.performClick();
        String picked = PlayingAudioActivity.songList.get(PlayingAudioActivity.currentPosition).download_url;
        assertEquals(DataSource.toDataSource(picked), playing());
        player.shuffleButton.performClick();

        // Setting the position directly makes completion's step known: 1 advances to 2, chorus.
        PlayingAudioActivity.currentPosition = 1;
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        assertEquals(2, PlayingAudioActivity.currentPosition);
        assertEquals(DataSource.toDataSource(song("chorus")), playing());

        // With repeat on, completion keeps position 2 and restarts the same song instead of
        // advancing.
        player.repeatButton.performClick();
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        assertEquals(2, PlayingAudioActivity.currentPosition);
        assertEquals(DataSource.toDataSource(song("chorus")), playing());
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarSeeksAndTheLabelsShowElapsedAndRemainingAlsoAfterAPause() {
        open("blues", 1);
        // 65000 ms shows elapsed 1:05; remaining is 180000 - 65000 = 115000 ms, shown as 1:55, or
        // 1:54 once the position has moved a little past the seek, hence the pattern.
        drag(65000);
        // The 100 ms delta allows for the shadow's clock having run slightly past the seek.
        assertEquals(65000, PlayingAudioActivity.mediaPlayer.getCurrentPosition(), 100);
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals("1:05", player.elapsedText.getText().toString());
        assertTrue(player.remainingText.getText().toString().matches("- 1:5[45]"));

        ServiceController<PlayingAudioService> service = service();
        // Paused with the service running; the later drag to 120000 ms restarts playback and shows
        // 2:00.
        PlayingAudioActivity.playPauseButton.performClick();
        AppHost.idle();
        drag(120000);
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals("2:00", player.elapsedText.getText().toString());
        service.destroy();
    }

    @Test
    public void withoutArtistRepeatStillReplaysAndWithoutPathNothingPlays() {
        Intent noArtist = intent("blues", 1);
        // Without an artist extra the player still opens, and repeat replays blues on completion.
        noArtist.removeExtra("artist");
        open(noArtist);
        player.repeatButton.performClick();
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        assertEquals(DataSource.toDataSource(song("blues")), playing());
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        // The first player is torn down before a second one opens, as when a user leaves the
        // screen and comes back.
        controller.pause().stop().destroy();

        // As on a device, where a null path fails to parse.
        ShadowMediaPlayer.addException(DataSource.toDataSource((String) null), new NullPointerException("uriString"));
        // Without a path the data source fails, so the player must stay stopped, isPlaying must be
        // false and the button must show the play icon.
        Intent noPath = intent("blues", 1);
        noPath.removeExtra("path");
        open(noPath);
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertFalse(PlayingAudioActivity.isPlaying);
        assertEquals(R.drawable.ic_music_play, shadowOf(PlayingAudioActivity.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aClosedPlayerStopsItsProgressLoopAndOneOpenedAgainReleasesTheOldPlayer() {
        open("anthem", 0);
        MediaPlayer first = PlayingAudioActivity.mediaPlayer;
        controller.pause().stop().destroy();
        // Destroy must remove the progress runnable from the static handler, or the loop would
        // keep rescheduling itself after the screen is gone.
        assertFalse(PlayingAudioActivity.handler.hasCallbacks(PlayingAudioActivity.progressRunnable));
        open("anthem", 0);
        // Opening again releases the previous static player, so the shadow reports END for the
        // first instance.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void themeChosenInTheSettingsColoursThePlayerScreen() {
        // The theme is saved before open so onCreate reads it; theme 2 gives the green status bar.
        new app.player.ui.ThemePreferences(RuntimeEnvironment.getApplication()).setTheme(2);
        open("anthem", 0);
        assertEquals(player.getColor(R.color.colorGreen), player.getWindow().getStatusBarColor());
    }

    @Test
    public void playPauseButtonAndTheNotificationActionToggleThePlayerAndTheAction() {
        open("anthem", 0);
        ServiceController<PlayingAudioService> service = service();
        // The button pauses playback, after which the notification's action 1 reads Play and the
        // manager holds the notification under id 1.
        PlayingAudioActivity.playPauseButton.performClick();
        AppHost.idle();
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertFalse(PlayingAudioActivity.isPlaying);
        assertEquals("Play", PlayingAudioService.notification.actions[1].title.toString());
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        assertSame(PlayingAudioService.notification, shadowOf(manager).getNotification(1));

        // The notification's play/pause receiver only sends the "pause" broadcast; the idle
        // delivers it, and playback resumes with action 1 back to Pause.
        new com.calvonix.videoandmusic.player.BroadcastReceiverForAudio.PauseAndPlayBroadcast()
                .onReceive(RuntimeEnvironment.getApplication(), new Intent());
        AppHost.idle();
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals("Pause", PlayingAudioService.notification.actions[1].title.toString());
        service.destroy();
    }

    @Test
    public void serviceShowsTheMediaNotificationInTheForegroundWhileItRuns() {
        open("anthem", 0);
        ServiceController<PlayingAudioService> service = service();
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // dataInside is 1 while the service runs and goes back to 0 when it is destroyed.
        assertEquals(1, prefs.getInt("dataInside", -1));
        // The foreground notification is the static one, on channel audioSongService, showing the
        // song name with the actions Previous, Pause and Next in that order.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertSame(PlayingAudioService.notification, notification);
        assertEquals("audioSongService", notification.getChannelId());
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(manager.getNotificationChannel("audioSongService") != null);
        assertEquals("anthem", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Previous", notification.actions[0].title.toString());
        assertEquals("Pause", notification.actions[1].title.toString());
        assertEquals("Next", notification.actions[2].title.toString());
        service.destroy();
        assertEquals(0, prefs.getInt("dataInside", -1));
    }

    @Test
    public void notificationActionsReachThePlayer() throws Exception {
        open("blues", 1);
        ServiceController<PlayingAudioService> service = service();
        // send() dispatches the action's PendingIntent and the idle delivers it: Next from 1 gives
        // 2, Previous brings back 1, and the middle action pauses.
        PlayingAudioService.notification.actions[2].actionIntent.send();
        AppHost.idle();
        assertEquals(2, PlayingAudioActivity.currentPosition);
        PlayingAudioService.notification.actions[0].actionIntent.send();
        AppHost.idle();
        assertEquals(1, PlayingAudioActivity.currentPosition);
        PlayingAudioService.notification.actions[1].actionIntent.send();
        AppHost.idle();
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        service.destroy();
    }

    @Test
    public void serviceDestroyedWhileThePlayerIsHiddenStopsAndReleasesTheMusic() {
        open("anthem", 0);
        ServiceController<PlayingAudioService> service = service();
        MediaPlayer music = PlayingAudioActivity.mediaPlayer;
        // With the player only paused, not destroyed, the service's destroy must still stop and
        // release the music and leave isPlaying false.
        controller.pause();
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertFalse(PlayingAudioActivity.isPlaying);
    }

    @Test
    public void songServicePlaysItsPathOnceAndStopsWhenDestroyed() {
        // songPath is static and read at create, so it must be set before the service is built;
        // destroy sets the static player back to null.
        AudioSongService.songPath = song("anthem");
        ServiceController<AudioSongService> service = Robolectric.buildService(AudioSongService.class).create();
        assertTrue(AudioSongService.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(song("anthem")), shadowOf(AudioSongService.mediaPlayer).getDataSource());
        service.destroy();
        assertNull(AudioSongService.mediaPlayer);
    }
}
