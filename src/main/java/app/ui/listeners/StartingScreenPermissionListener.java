/*
 * Bridges Dexter's permission callbacks to StartingScreen: when a rationale is due, the request
 * goes on without showing one, and once the check is done, the screen's loadSplashAd is called.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calvonix.videoandmusic.player.Activities.StartingScreen;

import java.util.List;

/**
 * Begins the splash ad flow once the user has answered the storage request, whatever the answer.
 */
public class StartingScreenPermissionListener implements MultiplePermissionsListener {

    public final StartingScreen screen;

    public StartingScreenPermissionListener(StartingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        screen.loadSplashAd();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Dexter waits for this token to be continued or cancelled before it reports, so without
        // this call onPermissionsChecked, and with it the splash ad, would not come.
        token.continuePermissionRequest();
    }
}
