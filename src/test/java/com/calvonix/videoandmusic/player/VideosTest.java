/*
 * Drives the video list shown in MainActivity under Robolectric: the grid itself, taps that go
 * through the interstitial-ad path before the player opens, the row menu's delete and share
 * actions, and the adapter's text filter. Each test gets a new activity and sample media from
 * AppHost in setUp, and reaches rows by their child index in the RecyclerView. Ad, dialog and
 * filter results arrive through posted callbacks, so tests that wait on them call AppHost.idle
 * before checking what started or changed.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.VideoAdapter;
import app.screens.VideoFragment;

import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
        main = AppHost.main(1);
        list = AppHost.list(main);
    }

    @Test
    public void listsEveryVideoByDisplayNameInTwoColumnsWithThumbnails() {
        // Rows show display names without extension, in this order; later tests show that the
        // files behind them include party.mp4 and trailer.mkv.
        assertEquals(Arrays.asList("beach", "party", "trailer"), AppHost.rows(list));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.searchImage);
        // A Glide view-target tag on the first thumbnail shows that Glide was asked to load into
        // it.
        assertNotNull(thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void tapWithFailingAdsOpensThePlayerInAllVideosModeAndStopsAudio() throws Exception {
        MediaPlayer audio = AppHost.playingAudio();
        // Preset to 2 so the assertion below shows that the tap resets it to 1.
        PlayingVideo.videoSource = 2;
        list.getChildAt(1).performClick();
        // Audio is already stopped and the player's static state cleared at tap time, before the
        // looper is idled.
        assertFalse(audio.isPlaying());
        assertNull(PlayingAudioActivity.mediaPlayer);
        assertFalse(PlayingAudioActivity.isPlaying);
        assertEquals(1, PlayingVideo.videoSource);
        // Nothing starts at tap time; the player opens only once the posted ad callbacks run
        // during idle.
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayingVideo.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("path").endsWith("Camera/party.mp4"));
        assertEquals("party", intent.getStringExtra("name"));
        // pos is the tapped row's index, here 1.
        assertEquals(1, intent.getIntExtra("pos", -1));
    }

    @Test
    public void loadedInterstitialOpensThePlayerWhenDismissed() {
        ((VideoFragment) AppHost.shown(main)).fbFullValue = "fb_full";
        // With a non-empty placement id the stub interstitial loads, is shown and reports
        // dismissal, all through posted callbacks, and the player is expected to start from that
        // dismissal.
        list.getChildAt(2).performClick();
        assertTrue(VideoFragment.interstitialAd != null);
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("trailer", intent.getStringExtra("name"));
        // The stub clears loaded only in show(), so this proves the ad was shown on the way to the
        // player.
        assertFalse(VideoFragment.interstitialAd.isAdLoaded());
    }

    @Test
    public void withTheAdGateOffTheTapOpensThePlayerAtOnce() {
        // With w() answering false the tap skips ads and starts the player synchronously, so no
        // idle is needed before reading the intent.
        c.d.b.c.a_2.showInterstitial = false;
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("beach", intent.getStringExtra("name"));
        assertEquals(0, intent.getIntExtra("pos", -1));
    }

    @Test
    public void deleteAsksAndYesDeletesTheFileAndDropsTheRow() {
        // Read before deleting, since the row and its item are gone afterwards.
        String path = ((VideoAdapter) list.getAdapter()).items.get(0).resolvedPath;
        AppHost.menu(list, 0, R.id.delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative answer must leave the file and all three rows in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(new File(path).exists());
        assertEquals(3, list.getAdapter().getItemCount());

        AppHost.menu(list, 0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(new File(path).exists());
        // The toast text is the literal prefix followed directly by the path, with no space after
        // the colon.
        assertEquals("file Deleted :" + path, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("party", "trailer"), AppHost.rows(list));
    }

    @Test
    public void deletingAFileAlreadyGoneStillDropsTheRow() {
        // Removing the file first means the app's delete finds nothing; the test expects no toast,
        // but the row is still dropped.
        new File(((VideoAdapter) list.getAdapter()).items.get(1).resolvedPath).delete();
        AppHost.menu(list, 1, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("beach", "trailer"), AppHost.rows(list));
    }

    @Test
    public void shareSendsTheVideoThroughTheFileProvider() {
        AppHost.menu(list, 2, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual ACTION_SEND intent sits inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("trailer", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI comes from a FileProvider whose authority is the package name plus
        // .provider.
        assertEquals(main.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("Movies/trailer.mkv"));
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void filterKeepsTitlesContainingTheTextInAnyCaseAndEmptyRestoresAll() {
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        // Matching ignores case, so PAR keeps only party.
        adapter.getFilter().filter("PAR");
        // Filter publishes its results through a posted message, so the looper must run before the
        // count is checked.
        AppHost.idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("party", adapter.items.get(0).title);
        adapter.getFilter().filter("");
        AppHost.idle();
        // An empty query restores the full allVideos list, which holds the three sample videos.
        assertEquals(VideoFragment.allVideos.size(), adapter.getItemCount());
        assertEquals(3, adapter.getItemCount());
    }
}
