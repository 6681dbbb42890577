package com.calvonix.videoandmusic.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.StartingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: media files in two folders, the launcher, the splash ad
 * flow, then the main screen with the rows each tab shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static MainActivity launch() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
        StartingScreen screen = Robolectric.buildActivity(StartingScreen.class).setup().get();
        System.out.println("Started " + screen.getClass().getSimpleName());
        return mainScreenFrom(screen);
    }

    /**
     * Waits for the splash ad flow to open the main screen, and opens it.
     */
    public static MainActivity mainScreenFrom(StartingScreen screen) {
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            AppHost.idle();
            next = shadowOf(screen).peekNextStartedActivity();
        }
        return AppHost.next(screen, MainActivity.class);
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("Reached " + main.getClass().getSimpleName());
        for (int tab = 0; tab < main.tabLayout.getTabCount(); tab++) {
            main.tabLayout.getTabAt(tab).select();
            AppHost.idle();
            System.out.println("Tab " + main.tabLayout.getTabAt(tab).getText() + ":");
            int[] lists = {R.id.audio_recycler_bottom, R.id.videos_recycler, R.id.folder_recycler};
            if (tab == lists.length) {
                System.out.println("  " + AppHost.shown(main).getClass().getSimpleName());
                continue;
            }
            RecyclerView list = (RecyclerView) main.findViewById(R.id.fragmentContainer).getRootView()
                    .findViewById(lists[tab]);
            for (String row : AppHost.rows(list)) {
                System.out.println("  " + row);
            }
        }
    }
}
