/*
 * Hosts four tabs whose selection swaps a newly built fragment into one container, and starts
 * loading a native banner and a unified native ad when created. onCreate adds the tab listener
 * before adding the tabs, so selecting the first tab shows its fragment without any extra call.
 * Static fields let another screen choose the tab shown on the next resume, and onResume acts on
 * that request once. Back first pops any fragment back-stack entry and opens the exit dialog only
 * when the stack is empty.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.screens.AdFragment;
import app.screens.AudioFragment;
import app.screens.FolderFragment;
import app.screens.VideoFragment;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.FacebookBannerAdListener;
import app.ui.listeners.InterstitialAdClickListener;
import app.ui.listeners.NoOpAdListener;
import app.ui.listeners.UnifiedNativeAdLoadedListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.calvonix.videoandmusic.player.R;

/**
 * The main screen: tabs Audio, Videos, Folders and Games in one fragment container, with the native
 * ads under them. Back leaves a folder's videos first, then asks before leaving.
 */
public class MainActivity extends AppCompatActivity {
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialAdListener;
    /**
     * Set by AudioSongsActivity's drawer: on the next resume, selectedTab is shown and the flag
     * cleared.
     */
    public static boolean navigateOnResume;
    /**
     * Tab index to show when navigateOnResume is set; onResume dereferences getTabAt(selectedTab),
     * so it must be 0 to 3.
     */
    public static int selectedTab;
    public static boolean audioPlayerOpen;

    /**
     * Placement id that StartingScreen.openMainScreen passes under the "interstitialAdId" extra;
     * null when the intent lacks that extra.
     */
    public String interstitialAdId;
    public String testDeviceId;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public UnifiedNativeAd unifiedNativeAd;
    public FrameLayout adContainer;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.mainToolbar));
        interstitialAdId = getIntent().getStringExtra("interstitialAdId");
        testDeviceId = getString(R.string.test_device_id);
        adContainer = findViewById(R.id.adContainer);

        // The listener is added before the tabs because TabLayout selects the first tab added to
        // an empty layout, which fires onTabSelected and shows the Audio fragment; with the order
        // reversed the container would stay empty until a tap.
        tabLayout = findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting does nothing, so tapping the current tab keeps its fragment and its
            // state instead of rebuilding it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Insertion order fixes the positions showTab maps: 0 Audio, 1 Videos, 2 Folders, 3 Games.
        tabLayout.addTab(tabLayout.newTab().setText("Audio"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Folders"));
        tabLayout.addTab(tabLayout.newTab().setText("Games"));

        // Loading starts here and returns at once; the result arrives later through
        // FacebookBannerAdListener, which is given this activity.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner_id));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withAdListener(new FacebookBannerAdListener(this))
                .build());
        // The second native ad is requested with a plain AdRequest; a loaded ad goes to
        // UnifiedNativeAdLoadedListener and other ad events to NoOpAdListener.
        new AdLoader.Builder(this, getString(R.string.native_ad_id))
                .forUnifiedNativeAd(new UnifiedNativeAdLoadedListener(this))
                .withAdListener(new NoOpAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each call builds a new fragment, so a tab's list is read again on every switch. Any position
     * other than 0, 1 or 2 falls through to AdFragment, e.g. 3 for Games.
     */
    public void showTab(int position) {
        Fragment fragment = position == 0 ? new AudioFragment()
                : position == 1 ? new VideoFragment() : position == 2 ? new FolderFragment() : new AdFragment();
        // A folder's videos left open belong to the Folders tab, so Back must not bring them back.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commit() is asynchronous: the fragment appears only after the main looper runs, which is
        // why the tests idle after selecting a tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before selecting, so the jump happens once per request. If
        // selectedTab is already the selected tab, select() counts as a reselect and the shown
        // fragment stays as it is.
        if (navigateOnResume) {
            navigateOnResume = false;
            tabLayout.getTabAt(selectedTab).select();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Audio opens the songs screen and menu_ad opens Ad_Navigation_Act; any other item is
        // passed to the superclass.
        if (item.getItemId() == R.id.menu_audio) {
            startActivity(new Intent(this, AudioSongsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_ad) {
            startActivity(new Intent(this, Ad_Navigation_Act.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back-stack entries, such as a folder's video list, are popped one per Back press before
        // the exit prompt can appear.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // A new dialog is built on each Back with an empty stack; Exit hands off to
        // InterstitialAdClickListener, and Cancel's listener is given the dialog so it can close
        // it.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.findViewById(R.id.exitButton).setOnClickListener(new InterstitialAdClickListener(this));
        dialog.findViewById(R.id.cancelButton).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }
}
