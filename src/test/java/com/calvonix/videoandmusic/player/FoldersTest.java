/*
 * Robolectric tests of the folder tab: the folder list with its per-folder counts in a list or
 * two-column layout, opening a folder's video grid, going back to the list and on to the exit
 * dialog, and the path from a tapped video through the interstitial step to the video player. Each
 * test starts from AppHost.setUp and the sample media. Most reach the Camera folder through
 * openCamera, which idles the looper so the fragment swap finishes before anything is read.
 * Several checks read static fields such as FolderFragment.selectedFolder and
 * PlayingVideo.videoSource, so they see whatever the tap under test wrote.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.VideoAdapter;
import app.screens.FolderFragment;
import app.screens.FolderVideosFragment;
import app.screens.ItemClickListener;

import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

    /**
     * Runs before every test so each one starts from the same app state; the counts asserted below
     * (two Camera videos, one Movies video) come from this sample media.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
    }

    /**
     * Finds the Camera row by its shown text rather than by position, because the folder order is
     * not fixed by any test. The idle lets the folder videos fragment replace the list before the
     * caller reads it.
     */
    private MainActivity openCamera() {
        MainActivity main = AppHost.main(2);
        RecyclerView folders = AppHost.list(main);
        // indexOf returns -1 if the row text changes, and getChildAt(-1) then gives null, so a
        // wording change surfaces here as a failed click.
        int camera = AppHost.rows(folders).indexOf("Camera | 2 videos");
        folders.getChildAt(camera).performClick();
        AppHost.idle();
        return main;
    }

    /**
     * The rows are sorted before comparing, so this pins the set of folders and their counts but
     * not their order; a single video is still shown as "1 videos".
     */
    @Test
    public void showsOneRowPerFolderWithItsCountAsAListByDefault() {
        RecyclerView folders = AppHost.list(AppHost.main(2));
        assertEquals(Arrays.asList("Camera | 2 videos", "Movies | 1 videos"),
                AppHost.rows(folders).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertFalse(folders.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(folders.getLayoutManager() instanceof LinearLayoutManager);
    }

    /**
     * commit is synchronous, so the layout value is stored before the main screen is built and
     * reads it.
     */
    @Test
    public void layoutPreferenceOneShowsTheFoldersInTwoColumns() {
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE)
                .edit().putInt("layout", 1).commit();
        RecyclerView folders = AppHost.list(AppHost.main(2));
        assertEquals(2, ((GridLayoutManager) folders.getLayoutManager()).getSpanCount());
    }

    /**
     * Inside a folder the order is party then beach, while the all-videos tab lists beach, party,
     * trailer, so the folder view has its own ordering. The adapter must be the fragment's own
     * videoAdapter, with an ItemClickListener as its listener.
     */
    @Test
    public void tapOnAFolderShowsItsVideosNewestFirst() {
        MainActivity main = openCamera();
        assertEquals("Camera", FolderFragment.selectedFolder);
        FolderVideosFragment shown = AppHost.shown(main);
        RecyclerView videos = AppHost.list(main);
        assertEquals(Arrays.asList("party", "beach"), AppHost.rows(videos));
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertTrue(((VideoAdapter) videos.getAdapter()).itemListener instanceof ItemClickListener);
        assertEquals(shown.videoAdapter, videos.getAdapter());
    }

    /**
     * The first back from a folder only returns to the folder list and must not raise a dialog; a
     * second back shows the exit dialog.
     */
    @Test
    public void backFromAFolderShowsTheFolderListThenAsksToExit() {
        MainActivity main = openCamera();
        main.onBackPressed();
        AppHost.idle();
        assertTrue(AppHost.shown(main) instanceof FolderFragment);
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Switching to the Videos tab while inside a folder means one back already asks to exit,
        // and the list stays on all videos.
        main = openCamera();
        main.tabLayout.getTabAt(1).select();
        AppHost.idle();
        main.onBackPressed();
        AppHost.idle();
        assertEquals(Arrays.asList("beach", "party", "trailer"), AppHost.rows(AppHost.list(main)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Tapping child 1 in Camera (beach) at once records mode 2 and the bucket, stops the playing
     * audio and clears PlayingAudioActivity.mediaPlayer. The peek before the idle proves that the
     * player activity is not started during the click itself.
     */
    @Test
    public void tapOnAVideoOpensThePlayerInFolderModeAfterTheFailingAds() throws Exception {
        MainActivity main = openCamera();
        MediaPlayer audio = AppHost.playingAudio();
        AppHost.list(main).getChildAt(1).performClick();
        assertEquals(2, PlayingVideo.videoSource);
        assertEquals("Camera", PlayingVideo.bucketName);
        assertFalse(audio.isPlaying());
        assertNull(PlayingAudioActivity.mediaPlayer);
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayingVideo.class.getName(), intent.getComponent().getClassName());
        assertEquals("beach", intent.getStringExtra("name"));
        assertTrue(intent.getStringExtra("path").endsWith("Camera/beach.mp4"));
        assertEquals(1, intent.getIntExtra("pos", -1));
    }

    /**
     * With a primary interstitial id set, the tap on party (position 0) opens the player after the
     * idle.
     */
    @Test
    public void theInterstitialOrTheFallbackOpensThePlayerWhenClosed() {
        MainActivity main = openCamera();
        FolderVideosFragment shown = AppHost.shown(main);
        shown.fbFullValue = "fb_full";
        AppHost.list(main).getChildAt(0).performClick();
        AppHost.idle();
        assertEquals("party", shadowOf(main).getNextStartedActivity().getStringExtra("name"));

        // With that id emptied and a fallback id set, the fallback ad is built with that unit id
        // and opens beach. The final null check proves that only one player start follows each
        // tap.
        shown.fbFullValue = "";
        shown.gFullValue = "g_full";
        AppHost.list(main).getChildAt(1).performClick();
        AppHost.idle();
        assertEquals("g_full", shown.fallbackAd.unitId);
        assertEquals("beach", shadowOf(main).getNextStartedActivity().getStringExtra("name"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
