package app.ui.listeners;

import c.d.b.b.a.c_2;

import com.calvonix.videoandmusic.player.Activities.MainActivity;

/**
 * Overrides only c, with an empty body. The activity argument is not kept.
 */
public class NoOpAdListener extends c_2 {

    public NoOpAdListener(MainActivity mainActivity) {
    }

    @Override
    public void c(int i) {
    }
}
