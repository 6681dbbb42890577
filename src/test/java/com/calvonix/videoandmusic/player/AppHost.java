package com.calvonix.videoandmusic.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.media.MediaPlayer;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;

import host.media.MediaProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The host's side of a run under Robolectric: the media stand-in, media files under external
 * storage, the MediaPlayer shadow told about them, and the looper driven as the device would.
 */
public final class AppHost {
    public static final int DURATION_MS = 180000;
    /**
     * One external storage for the whole run, as a device has: the app's FileProvider keeps the
     * roots it resolved first for the life of the process.
     */
    private static File externalStorage;

    /**
     * Registers the media stand-in, grants storage, and lets the MediaPlayer shadow play any file.
     */
    public static void setUp() throws IOException {
        if (externalStorage == null) {
            externalStorage = Files.createTempDirectory("external-storage").toFile();
        }
        delete(externalStorage);
        externalStorage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(externalStorage.toPath());
        c.d.b.c.a_2.showInterstitial = true;
        MainActivity.navigateOnResume = false;
        PlayingAudioActivity.isPlaying = false;
        PlayingAudioActivity.mediaPlayer = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Puts a file under external storage, dated secondsAgo seconds back.
     */
    public static File addMedia(String folder, String name, int secondsAgo) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(System.currentTimeMillis() - secondsAgo * 1000L);
        return file;
    }

    /**
     * Three videos in two folders and three songs.
     */
    public static void addSampleMedia() throws IOException {
        addMedia("Camera", "beach.mp4", 300);
        addMedia("Camera", "party.mp4", 100);
        addMedia("Movies", "trailer.mkv", 200);
        addMedia("Music", "blues.mp3", 30);
        addMedia("Music", "anthem.mp3", 20);
        addMedia("Music", "chorus.mp3", 10);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Creates, starts and resumes the activity that from started last, as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The main screen as StartingScreen opens it, showing the given tab, and the list that tab shows.
     */
    public static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("interstitialAdId", "fb_exit")).setup().get();
        idle();
        main.tabLayout.getTabAt(tab).select();
        idle();
        return main;
    }

    public static <T extends Fragment> T shown(MainActivity main) {
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public static RecyclerView list(MainActivity main) {
        return (RecyclerView) ((Fragment) shown(main)).getView();
    }

    /**
     * A tap on the row's options icon, then on the menu item with the given id.
     */
    public static void menu(RecyclerView list, int row, int itemId) {
        list.getChildAt(row).findViewById(R.id.idIvVideoOption).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Music already playing in the audio player, as when the user left it playing.
     */
    public static MediaPlayer playingAudio() throws IOException {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(addMedia("Music", "playing.mp3", 5).getPath());
        player.prepare();
        player.start();
        PlayingAudioActivity.mediaPlayer = player;
        PlayingAudioActivity.isPlaying = true;
        return player;
    }

    /**
     * The texts of each row the list shows.
     */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() == 0 ? "" : " | ").append(child);
                }
            }
        }
        return text.toString();
    }
}
