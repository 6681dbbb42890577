/*
 * Robolectric tests of the video player screen: the playlist built for each mode; next, previous
 * and completion with wrap and repeat; play/pause and the seek bar; keeping playback through
 * touches, pauses and stops; volume, brightness, orientation and zoom; screenshots; gestures; and
 * state kept across recreation. open sets the static mode and bucket, then builds the activity
 * from a path, name and position intent and keeps its controller for lifecycle steps. The video
 * view and several controls are static fields on PlayingVideo, so tests read them after open, and
 * playback is checked through ShadowVideoView's state and position.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The fixed density gives the pixel offsets used by the gesture test the same size on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PlayingVideoTest {
    /**
     * Kept from open so tests can pause, stop, restart, resume or recreate the same activity;
     * player must be read again after recreate.
     */
    private ActivityController<PlayingVideo> controller;
    private PlayingVideo player;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
    }

    /**
     * Mode and bucket are static and not part of the intent, so they must be set before the
     * activity is built. The name extra is the file name cut at the first dot (trailer.mkv gives
     * trailer); a name without a dot makes indexOf return -1, and substring then throws.
     */
    private PlayingVideo open(int source, String bucket, String folder, String name, int pos) {
        PlayingVideo.videoSource = source;
        PlayingVideo.bucketName = bucket;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingVideo.class)
                .putExtra("path", path(folder, name)).putExtra("name", name.substring(0, name.indexOf('.')))
                .putExtra("pos", pos);
        // setup runs create, start and resume, and the idle then runs the posted work, so playback
        // has started before open returns.
        controller = Robolectric.buildActivity(PlayingVideo.class, intent).setup();
        player = controller.get();
        AppHost.idle();
        return player;
    }

    /**
     * Builds the absolute path where the sample media sits, so it can be compared with the video
     * view's path.
     */
    private static String path(String folder, String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), folder), name).getPath();
    }

    private static ShadowVideoView video() {
        return shadowOf(PlayingVideo.videoView);
    }

    /**
     * A down event at a given x; the y stays at 100 and only x changes between the gesture calls.
     */
    private static MotionEvent at(float x) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, 100, 0);
    }

    /**
     * Mode 1 lists all videos (beach, party, trailer) and keeps index 2; mode 2 with bucket Camera
     * lists only that folder, party before beach, and keeps index 1.
     */
    @Test
    public void opensThePathAndBuildsThePlaylistOfItsMode() {
        open(1, null, "Movies", "trailer.mkv", 2);
        assertEquals(path("Movies", "trailer.mkv"), video().getVideoPath());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals("trailer", player.songNameText.getText().toString());
        assertEquals("beach,party,trailer", player.videoItems.stream().map(v -> v.title).collect(Collectors.joining(",")));
        assertEquals(2, player.startPosition);

        open(2, "Camera", "Camera", "beach.mp4", 1);
        assertEquals("party,beach", player.videoItems.stream().map(v -> v.title).collect(Collectors.joining(",")));
        assertEquals(1, player.startPosition);
    }

    /**
     * The scale set before next must be back to 1 afterwards. Next from the last item (index 2)
     * wraps to 0; previous from 0 wraps back to 2, and another previous gives index 1 (party).
     */
    @Test
    public void nextAndPreviousWrapAndTheTitleFollows() {
        open(1, null, "Movies", "trailer.mkv", 2);
        PlayingVideo.videoView.setScaleX(2f);
        player.nextButton.performClick();
        assertEquals(0, player.startPosition);
        assertEquals(path("Camera", "beach.mp4"), video().getVideoPath());
        assertEquals("beach", player.songNameText.getText().toString());
        assertEquals(1f, PlayingVideo.videoView.getScaleX(), 0f);
        player.previousButton.performClick();
        assertEquals(2, player.startPosition);
        assertEquals("trailer", player.songNameText.getText().toString());
        player.previousButton.performClick();
        assertEquals("party", player.songNameText.getText().toString());
    }

    /**
     * Without repeat, completion advances and wraps from trailer to beach.
     */
    @Test
    public void completionMovesOnAndWrapsUnlessRepeatIsOn() {
        open(1, null, "Movies", "trailer.mkv", 2);
        video().getOnCompletionListener().onCompletion(null);
        assertEquals("beach", player.songNameText.getText().toString());
        assertEquals(path("Camera", "beach.mp4"), video().getVideoPath());

        // With repeat on, completion keeps the same path and starts again from 0, even after a
        // seek to 5000 ms.
        player.repeatButton.performClick();
        assertEquals("Repeat Video Is Enabled", ShadowToast.getTextOfLatestToast());
        PlayingVideo.videoView.seekTo(5000);
        video().getOnCompletionListener().onCompletion(null);
        assertEquals(path("Camera", "beach.mp4"), video().getVideoPath());
        assertEquals(0, PlayingVideo.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    /**
     * playbackState is 2 while paused and 1 while playing, and the paused button shows the play
     * icon.
     */
    @Test
    public void playPauseTogglesAndDraggingTheSeekBarSeeksAndResumes() {
        open(1, null, "Camera", "beach.mp4", 0);
        PlayingVideo.playPauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        assertEquals(2, player.playbackState);
        assertEquals(R.drawable.ic_noun_play_1192898, shadowOf(PlayingVideo.playPauseButton.getDrawable()).getCreatedFromResId());
        PlayingVideo.playPauseButton.performClick();
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        assertEquals(1, player.playbackState);

        // Touching the seek bar pauses the video; releasing it seeks to the last user progress
        // (30000 ms) and resumes.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(PlayingVideo.progressSeekBar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(PlayingVideo.progressSeekBar);
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        seek.onProgressChanged(PlayingVideo.progressSeekBar, 30000, true);
        seek.onStopTrackingTouch(PlayingVideo.progressSeekBar);
        assertEquals(30000, PlayingVideo.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    /**
     * Each case pauses with the button and then starts another video by next, previous, completion
     * or a pause-resume cycle. A down-up tap on the frame afterwards must leave the video playing.
     */
    @Test
    public void aVideoStartedAfterAPauseKeepsPlayingWhenTheVideoIsTouched() {
        open(1, null, "Camera", "beach.mp4", 0);
        for (Runnable startNext : new Runnable[]{player.nextButton::performClick, player.previousButton::performClick,
                () -> video().getOnCompletionListener().onCompletion(null), () -> controller.pause().resume()}) {
            PlayingVideo.playPauseButton.performClick();
            startNext.run();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                player.videoFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
            }
            assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
        }
    }

    /**
     * A user pause at 50000 ms must survive stop and restart: the position comes back even though
     * the view was reset to 0, and playback resumes.
     */
    @Test
    public void aVideoPausedByTheUserComesBackWhereItWasLeft() {
        open(1, null, "Camera", "beach.mp4", 0);
        PlayingVideo.videoView.seekTo(50000);
        PlayingVideo.playPauseButton.performClick();
        controller.pause().stop();
        // A stopped screen's video surface goes, and the player's position with it.
        PlayingVideo.videoView.seekTo(0);
        controller.restart().resume();
        assertEquals(50000, PlayingVideo.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());
    }

    /**
     * Moving the volume bar writes the music stream directly.
     */
    @Test
    public void volumeBarSetsTheMusicStreamAndMuteTogglesBack() {
        open(1, null, "Camera", "beach.mp4", 0);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        player.volumeSeekBar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // currentVolume is set to 4 so that unmuting restores that level; muting drops the stream
        // to 0.
        player.currentVolume = 4;
        player.muteButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.muteButton.performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * The bar's progress is read as a percent of full brightness, so 40 gives a window brightness
     * of 0.4.
     */
    @Test
    public void brightnessBarSetsTheWindowBrightness() {
        open(1, null, "Camera", "beach.mp4", 0);
        player.brightnessSeekBar.setProgress(40);
        assertEquals(0.4f, player.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /**
     * Rotation alternates between landscape and portrait on each tap.
     */
    @Test
    public void orientationAlternatesAndZoomCyclesItsModes() {
        open(1, null, "Camera", "beach.mp4", 0);
        player.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        player.rotateButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Four crop taps show the four mode labels in turn and end on the original layout height.
        for (String mode : new String[]{"Landscape", "Cropped", "Zoomed", "Original"}) {
            player.cropButton.performClick();
            assertEquals(mode, player.sizeText.getText().toString());
            assertEquals(View.VISIBLE, player.sizeText.getVisibility());
        }
        assertEquals(player.originalHeight, PlayingVideo.videoView.getLayoutParams().height);
        // The label is gone after 700 ms of looper time.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.sizeText.getVisibility());
    }

    /**
     * With no frame at the current position, the capture fails and reports it in a toast.
     */
    @Test
    public void screenshotSavesTheFrameOrReportsFailure() {
        open(1, null, "Camera", "beach.mp4", 0);
        player.screenshotButton.performClick();
        AppHost.idle();
        assertEquals("Screenshot Failed", ShadowToast.getTextOfLatestToast());

        PlayingVideo.videoView.seekTo(2000);
        // The frame time is in microseconds, so 2000000 matches the 2000 ms position set just
        // before.
        ShadowMediaMetadataRetriever.addFrame(player.getApplicationContext(), Uri.parse(player.videoPath), 2000000,
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        // The preview shows during the click, while the save and its toast happen only after the
        // idle; exactly one non-empty jpg is written, and the preview is gone after 3 s of looper
        // time.
        player.screenshotButton.performClick();
        assertEquals(View.VISIBLE, player.screenshotHolder.getVisibility());
        AppHost.idle();
        assertEquals("Screenshot Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Video And Music Player").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, player.screenshotHolder.getVisibility());
    }

    /**
     * Double taps 250 px right or left of centre seek forward or back by 10 s (30000 to 40000 and
     * back to 30000); taps 50 px either side of centre toggle pause, then play.
     */
    @Test
    public void gesturesSeekToggleShowAndStepVolumeAndBrightness() {
        open(1, null, "Camera", "beach.mp4", 0);
        float centre = player.getResources().getDisplayMetrics().widthPixels / 2f;
        PlayingVideo.videoView.seekTo(30000);
        player.onDoubleTap(at(centre + 250));
        assertEquals(40000, PlayingVideo.videoView.getCurrentPosition());
        player.onDoubleTap(at(centre - 250));
        assertEquals(30000, PlayingVideo.videoView.getCurrentPosition());
        player.onDoubleTap(at(centre + 50));
        assertEquals(ShadowVideoView.PAUSE, video().getCurrentVideoState());
        player.onDoubleTap(at(centre - 50));
        assertEquals(ShadowVideoView.START, video().getCurrentVideoState());

        // Each single tap flips the controls between gone and visible.
        player.onSingleTapConfirmed(at(centre));
        assertEquals(View.GONE, player.controlsLayout.getVisibility());
        player.onSingleTapConfirmed(at(centre));
        assertEquals(View.VISIBLE, player.controlsLayout.getVisibility());

        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int width = player.videoFrame.getWidth();
        // A 20 px scroll near the right edge steps the music volume by one, up for a positive
        // distance (5 to 6) and down for a negative one.
        player.onScroll(at(width - 10), at(width - 10), 0, 20);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.onScroll(at(width - 10), at(width - 10), 0, -20);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Near the left edge the same scroll moves the brightness bar by 2 (50 to 52 and back).
        player.brightnessSeekBar.setProgress(50);
        player.onScroll(at(10), at(10), 0, 20);
        assertEquals(52, player.brightnessSeekBar.getProgress());
        player.onScroll(at(10), at(10), 0, -20);
        assertEquals(50, player.brightnessSeekBar.getProgress());
    }

    /**
     * The ad image opens its address with ACTION_VIEW.
     */
    @Test
    public void backClosesStateIsKeptAndTheAdOpensItsAddress() {
        open(1, null, "Camera", "party.mp4", 1);
        player.adImage.performClick();
        Intent web = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://games.example/", web.getDataString());

        // After recreate, the same path and the 42000 ms position are restored; back then finishes
        // the screen.
        PlayingVideo.videoView.seekTo(42000);
        controller.recreate();
        player = controller.get();
        assertEquals(path("Camera", "party.mp4"), video().getVideoPath());
        assertEquals(42000, PlayingVideo.videoView.getCurrentPosition());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
