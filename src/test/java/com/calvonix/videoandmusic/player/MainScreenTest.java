/*
 * Robolectric tests of the entry flow and the main screen: the launcher splash with its storage
 * permission request and interstitial fallback, the four tabs and the menu, the native ad
 * containers, the exit dialog and its ad-backed exit, and the small ad and about screens.
 * AppStart.launch and AppStart.mainScreenFrom take the splash through to the main screen, while
 * AppHost.main opens the main screen straight on a given tab. Some tests write static fields on
 * StartingScreen, which keep their values across activity instances in the same process.
 */
package com.calvonix.videoandmusic.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import app.screens.AdFragment;
import app.ui.listeners.StartingScreenInterstitialListener;
import app.ui.listeners.UnifiedNativeAdLoadedListener;

import com.calvonix.videoandmusic.player.Activities.Ad_Navigation_Act;
import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.Activities.Exit_Activity;
import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.Activities.StartingScreen;
import com.calvonix.videoandmusic.player.Activities.about_app;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.karumi.dexter.DexterActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Sets up the shared fixture; the audio and video titles that the row assertions below name
     * come from this sample media.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        AppHost.addSampleMedia();
    }

    /**
     * The interstitial id that the splash passes on must equal the resource id. Audio rows are
     * shown first, and selecting tab 1 needs an idle before the video rows appear.
     */
    @Test
    public void launcherReachesTheMainScreenWithItsRows() throws Exception {
        MainActivity main = AppStart.launch();
        assertEquals(main.getString(R.string.fb_interstitial_id), main.interstitialAdId);
        assertEquals(Arrays.asList("anthem", "blues", "chorus"), AppHost.rows(AppHost.list(main)));
        main.tabLayout.getTabAt(1).select();
        AppHost.idle();
        assertEquals(Arrays.asList("beach", "party", "trailer"), AppHost.rows(AppHost.list(main)));
    }

    @Test
    public void launcherAsksForStorageAndGoesOnWhateverTheAnswer() {
        // Both storage permissions are denied first, so Dexter has to show its request screen
        // instead of returning at once.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        // The static interstitial is cleared and must still be null after the idle, while the
        // permission request is pending.
        StartingScreen.interstitialAd = null;
        StartingScreen screen = Robolectric.buildActivity(StartingScreen.class).setup().get();
        AppHost.idle();
        assertNull(StartingScreen.interstitialAd);
        DexterActivity ask = AppHost.next(screen, DexterActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Arrays.asList(storage), Arrays.asList(request.requestedPermissions));
        // The answer is a denial of both permissions, yet the request screen finishes and the main
        // screen is still reached.
        ask.onRequestPermissionsResult(request.requestCode, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ask.isFinishing());
        assertNotNull(AppStart.mainScreenFrom(screen));
    }

    /**
     * The splash's first started activity carries the resource interstitial id.
     */
    @Test
    public void splashFallbackOpensTheMainScreenWhenItClosesOrFails() {
        StartingScreen screen = Robolectric.buildActivity(StartingScreen.class).setup().get();
        AppHost.idle();
        assertEquals(screen.getString(R.string.fb_interstitial_id),
                shadowOf(screen).getNextStartedActivity().getStringExtra("interstitialAdId"));
        // A listener built with fb_exit reports an error; the splash then loads the fallback with
        // the Google splash unit id and starts MainActivity with fb_exit as its id, and the splash
        // finishes.
        StartingScreenInterstitialListener listener = new StartingScreenInterstitialListener(screen, "fb_exit");
        listener.onError(StartingScreen.interstitialAd, null);
        AppHost.idle();
        assertEquals(screen.getString(R.string.google_splash_id), screen.adMobInterstitial.unitId);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fb_exit", intent.getStringExtra("interstitialAdId"));
        assertTrue(screen.isFinishing());

        // With googleSplashId emptied, a second error still starts the main screen with fb_exit.
        StartingScreen.googleSplashId = "";
        listener.onError(StartingScreen.interstitialAd, null);
        AppHost.idle();
        assertEquals("fb_exit", shadowOf(screen).getNextStartedActivity().getStringExtra("interstitialAdId"));
    }

    /**
     * Tab titles are fixed by index, and opening the main screen with 2 shows the folder fragment.
     * Each menu item starts its activity during the click, so no idle is needed before reading it.
     */
    @Test
    public void tabsAndTheMenuOpenTheirScreens() {
        MainActivity main = AppHost.main(2);
        assertEquals("Audio", main.tabLayout.getTabAt(0).getText());
        assertEquals("Videos", main.tabLayout.getTabAt(1).getText());
        assertEquals("Folders", main.tabLayout.getTabAt(2).getText());
        assertEquals("Games", main.tabLayout.getTabAt(3).getText());
        assertTrue(AppHost.shown(main) instanceof app.screens.FolderFragment);
        shadowOf(main).clickMenuItem(R.id.menu_audio);
        assertEquals(AudioSongsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_ad);
        assertEquals(Ad_Navigation_Act.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The native banner fills its title, sponsored label and a visible call-to-action button, and
     * registers its view with the ad.
     */
    @Test
    public void nativeAdsFillTheirContainers() {
        MainActivity main = AppHost.main(0);
        View banner = main.findViewById(R.id.native_banner_ad_container);
        assertEquals("Advertiser", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) banner.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        Button action = banner.findViewById(R.id.native_ad_call_to_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Open", action.getText().toString());
        assertNotNull(main.nativeBannerAd.registeredView);

        // A second unified native ad replaces the first: the old ad is destroyed, the container
        // keeps exactly one child, and the new view shows the new headline and button text.
        UnifiedNativeAd first = main.unifiedNativeAd;
        UnifiedNativeAdView shown = (UnifiedNativeAdView) main.adContainer.getChildAt(0);
        assertEquals("Sponsored", ((TextView) shown.getHeadlineView()).getText().toString());
        assertEquals(first, shown.nativeAd);
        UnifiedNativeAd next = new UnifiedNativeAd("Second", null, "Install", null, 4.5, null, null);
        new UnifiedNativeAdLoadedListener(main).onUnifiedNativeAdLoaded(next);
        assertTrue(first.destroyed);
        assertEquals(1, main.adContainer.getChildCount());
        shown = (UnifiedNativeAdView) main.adContainer.getChildAt(0);
        assertEquals("Second", ((TextView) shown.getHeadlineView()).getText().toString());
        // For this ad the body view is made invisible rather than gone, so it still takes its
        // space in the layout.
        assertEquals(View.INVISIBLE, shown.getBodyView().getVisibility());
        assertEquals("Install", ((Button) shown.getCallToActionView()).getText().toString());
    }

    /**
     * Cancel hides the dialog and leaves the activity running, so the second back shows the dialog
     * again.
     */
    @Test
    public void backAsksAndExitLeavesThroughTheAdFlow() {
        MainActivity main = AppHost.main(0);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // With an interstitial id set, exit starts Exit_Activity only after the idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        AppHost.idle();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(Exit_Activity.class.getName(), exit.getComponent().getClassName());

        // With interstitialAdId emptied, exit goes through an AdMob interstitial whose unit id is
        // testDeviceId. It still starts exactly one Exit_Activity, as the final null check shows.
        main.interstitialAdId = "";
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        AppHost.idle();
        assertEquals(main.testDeviceId, main.adMobInterstitial.unitId);
        assertEquals(Exit_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With testDeviceId emptied as well, exit still starts Exit_Activity.
        main.testDeviceId = "";
        ShadowDialog.getLatestDialog().findViewById(R.id.exitButton).performClick();
        AppHost.idle();
        assertEquals(Exit_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Exit_Activity built from the first exit intent finishes itself during setup.
        assertTrue(Robolectric.buildActivity(Exit_Activity.class, exit).setup().get().isFinishing());
    }

    /**
     * The ad layout opens its address with ACTION_VIEW, and the close button opens the about
     * screen.
     */
    @Test
    public void adScreensOpenTheirAddressAndAboutShowsNameAndVersion() {
        Ad_Navigation_Act ad = Robolectric.buildActivity(Ad_Navigation_Act.class).setup().get();
        ad.adLayout.performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://play76.qureka.com/", web.getDataString());
        ad.closeButton.performClick();
        Intent about = shadowOf(ad).getNextStartedActivity();
        assertEquals(about_app.class.getName(), about.getComponent().getClassName());

        // Opened on tab 3, the main screen shows the ad fragment, whose view opens the same
        // address.
        MainActivity main = AppHost.main(3);
        ((AdFragment) AppHost.shown(main)).ad.performClick();
        assertEquals("http://play76.qureka.com/", shadowOf(main).getNextStartedActivity().getDataString());

        // The about screen is built from the intent that the close button started. It shows its
        // version line, and the first child of the version text's parent holds the app name.
        about_app screen = Robolectric.buildActivity(about_app.class, about).setup().get();
        assertEquals("Version 1.0", screen.versionText.getText().toString());
        assertTrue(((TextView) ((android.view.ViewGroup) screen.versionText.getParent()).getChildAt(0))
                .getText().toString().equals(screen.getString(R.string.app_name)));
    }
}
