/*
 * Video lifecycle callbacks with no overrides, so every event gets the base behaviour; the
 * activity argument is ignored.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import com.calvonix.videoandmusic.player.Activities.MainActivity;

public class EmptyAdCallback extends VideoController.VideoLifecycleCallbacks {
    public EmptyAdCallback(MainActivity mainActivity) {
    }
}
