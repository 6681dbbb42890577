package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

import com.calvonix.videoandmusic.player.Activities.MainActivity;

/**
 * Overrides only onAdFailedToLoad, with an empty body. The activity argument is not kept.
 */
public class NoOpAdListener extends AdListener {

    public NoOpAdListener(MainActivity mainActivity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
