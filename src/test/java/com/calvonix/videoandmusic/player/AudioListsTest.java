/*
 * Exercises the song list screen and the main screen's Audio tab against real files: setUp puts
 * anthem, blues and chorus under Music, dated 30, 20 and 10 seconds back, with three videos in
 * other folders. The tests check row order and layout, the tap that opens PlayingAudioActivity,
 * drawer navigation back into MainActivity, the row menu's delete and share, filtering, and that
 * the media cursor read for the tab is closed. AppHost.setUp resets static state such as
 * MainActivity.navigateOnResume and the player fields before each test.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.AudioSongAdapter;
import app.screens.AudioFragment;

import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;
import com.calvonix.videoandmusic.player.Activities.about_app;
import com.google.android.material.navigation.NavigationView;

import host.media.MediaProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {

    /**
     * Storage is emptied and refilled per test, so a deletion in one test never reaches the next.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
    }

    /**
     * setup() runs create, start and resume; the idle lets work posted to the main looper run
     * before rows are read.
     */
    private AudioSongsActivity songs() {
        AudioSongsActivity activity = Robolectric.buildActivity(AudioSongsActivity.class).setup().get();
        AppHost.idle();
        return activity;
    }

    /**
     * performIdentifierAction invokes the navigation item listener as a tap on that item would,
     * without opening the drawer.
     */
    private static void select(AudioSongsActivity activity, int itemId) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view_audio)).getMenu();
        menu.performIdentifierAction(itemId, 0);
    }

    @Test
    public void songsScreenListsAudioByDisplayNameAndATapOpensThePlayer() throws Exception {
        AudioSongsActivity activity = songs();
        // Order is by name, not by date: by age the oldest, blues, would lead, yet anthem comes
        // first.
        assertEquals(Arrays.asList("anthem", "blues", "chorus"), AppHost.rows(activity.recyclerView));
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        // A player left running must be stopped and cleared by the tap before the next screen
        // starts.
        MediaPlayer playing = AppHost.playingAudio();
        activity.recyclerView.getChildAt(1).performClick();
        assertFalse(playing.isPlaying());
        assertNull(PlayingAudioActivity.mediaPlayer);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("blues", intent.getStringExtra("name"));
        // Files without artist data are sent with the "<unknown>" artist.
        assertEquals("<unknown>", intent.getStringExtra("artist"));
        assertTrue(intent.getStringExtra("path").endsWith("Music/blues.mp3"));
        // Position is the tapped row index, 1, which the player then walks from with next and
        // previous.
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void drawerVideosAndFoldersReturnToThatTabOfTheMainScreen() {
        // The main screen is set up and paused, as it sits behind the songs screen while the
        // drawer is used.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        AudioSongsActivity activity = songs();
        select(activity, R.id.nav_folders);
        assertTrue(activity.isFinishing());
        // Resuming consumes navigateOnResume: Folders selects tab 2 and the flag is cleared.
        main.resume();
        AppHost.idle();
        assertEquals(2, main.get().tabLayout.getSelectedTabPosition());
        assertFalse(MainActivity.navigateOnResume);

        select(songs(), R.id.nav_video);
        // A second request, Videos, takes another pause and resume to apply and lands on tab 1.
        main.pause().resume();
        AppHost.idle();
        assertEquals(1, main.get().tabLayout.getSelectedTabPosition());
    }

    @Test
    public void drawerAboutSharePrivacyRateAndExit() {
        AudioSongsActivity activity = songs();
        select(activity, R.id.nav_about);
        assertEquals(about_app.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        select(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        select(activity, R.id.nav_privacy);
        assertEquals("https://legal.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());

        // Only this web store page resolves, and checkActivities(true) makes starting an
        // unresolvable intent fail, so the rate item has to end up starting the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(activity, R.id.nav_rate);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());

        select(activity, R.id.nav_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void audioTabTapOpensThePlayerThroughTheAdFlow() {
        MainActivity main = AppHost.main(0);
        RecyclerView list = AppHost.list(main);
        assertEquals(Arrays.asList("anthem", "blues", "chorus"), AppHost.rows(list));
        list.getChildAt(2).performClick();
        // The tap doesn't start the player at once; the start happens only after the looper idles.
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppHost.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayingAudioActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("chorus", intent.getStringExtra("name"));
        assertEquals(2, intent.getIntExtra("position", -1));

        ((AudioFragment) AppHost.shown(main)).fbFullValue = "fb_full";
        // With a full-screen placement set on the fragment, a tap still reaches the player and the
        // fragment's interstitial is not left loaded.
        list.getChildAt(0).performClick();
        AppHost.idle();
        assertEquals("anthem", shadowOf(main).getNextStartedActivity().getStringExtra("name"));
        assertFalse(AudioFragment.interstitialAd.isAdLoaded());
    }

    /**
     * The media stand-in, keeping each cursor it hands out.
     */
    public static class CursorKeepingProvider extends MediaProvider {
        /**
         * Static so it gathers cursors from whichever instance Robolectric creates; the test
         * clears it first because it outlives a single test.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Each cursor is recorded before being returned so the test can later check the reader
            // closed it.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void audioTabClosesTheMediaCursorItRead() {
        CursorKeepingProvider.cursors.clear();
        // Registering the subclass under the same "media" authority replaces the provider
        // AppHost.setUp registered.
        Robolectric.setupContentProvider(CursorKeepingProvider.class, "media");
        assertEquals(Arrays.asList("anthem", "blues", "chorus"), AppHost.rows(AppHost.list(AppHost.main(0))));
        // Guards against an empty list, which would let the loop below pass without checking
        // anything.
        assertFalse(CursorKeepingProvider.cursors.isEmpty());
        for (Cursor cursor : CursorKeepingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void rowMenuDeletesOnYesOnlyAndShares() {
        RecyclerView list = AppHost.list(AppHost.main(0));
        // In this adapter caption holds the file path, while url holds the title shown in the row.
        String path = ((AudioSongAdapter) list.getAdapter()).items.get(0).caption;
        // No is tapped first and the file must survive; then Yes deletes it, toasts its path and
        // drops anthem from the rows.
        AppHost.menu(list, 0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(new File(path).exists());
        AppHost.menu(list, 0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(new File(path).exists());
        assertEquals("file Deleted :" + path, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("blues", "chorus"), AppHost.rows(list));

        // Row 1 is chorus now that anthem is gone; the chooser is started on the application, so
        // the application's shadow is read.
        AppHost.menu(list, 1, R.id.share);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("chorus", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Music/chorus.mp3"));

        ((AudioSongAdapter) list.getAdapter()).getFilter().filter("anthem");
        AppHost.idle();
        // Filtering for the deleted title finds nothing, so the deletion reached the list the
        // filter searches, not just the rows shown.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void filterMatchesTitlesInAnyCaseAndEmptyRestoresTheSharedSongs() {
        AudioSongAdapter adapter = songs().songAdapter;
        // Matching ignores case and results are published on the main looper, so the idle is
        // needed before counting; "BLU" matches blues.
        adapter.getFilter().filter("BLU");
        AppHost.idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("blues", adapter.items.get(0).url);
        // An empty query restores the full shared song list, all three songs.
        adapter.getFilter().filter("");
        AppHost.idle();
        assertEquals(AudioSongsActivity.sharedSongs.size(), adapter.getItemCount());
        assertEquals(3, adapter.getItemCount());
    }
}
