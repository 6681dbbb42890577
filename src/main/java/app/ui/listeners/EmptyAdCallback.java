package app.ui.listeners;

import c.d.b.b.a.t;

import com.calvonix.videoandmusic.player.Activities.MainActivity;

/**
 * Overrides nothing, so every callback keeps its inherited behaviour. The activity argument is not
 * kept.
 */
public class EmptyAdCallback extends t.a_2 {
    public EmptyAdCallback(MainActivity mainActivity) {
    }
}
