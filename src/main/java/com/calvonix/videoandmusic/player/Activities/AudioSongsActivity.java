/*
 * Lists every audio row the media store returns in a two-column grid and hosts a navigation drawer
 * that leads back to the main screen. onCreate applies the saved theme, wires the toolbar and
 * drawer toggle, queries the media store once, copies each row into an AdConfig and hands the list
 * to AudioSongAdapter, whose clicks go to an AudioSongClickListener. onNavigationItemSelected
 * handles drawer choices by finishing back to MainActivity with a tab index, opening external
 * pages, sharing or exiting, and then closes the drawer.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import app.player.ui.ThemePreferences;
import app.gallery.adapters.AudioSongAdapter;
import app.ui.listeners.AudioSongClickListener;
import app.model.AdConfig;

import com.google.android.material.navigation.NavigationView;
import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class AudioSongsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    /**
     * Rows from the media store, filled once in onCreate in ascending display-name order.
     */
    public ArrayList<AdConfig> songs;
    public RecyclerView recyclerView;
    public AudioSongAdapter songAdapter;
    public ThemePreferences themeHelper;
    /**
     * Static copy of songs made after loading. Because it is a separate list, later changes to
     * songs do not reach it, and it stays reachable from other classes after this activity is
     * gone.
     */
    public static ArrayList<AdConfig> sharedSongs;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;


    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemePreferences(this);
        // setTheme has to run before setContentView for the style to affect inflated views. Value
        // 1 picks AppTheme, 0 picks SecondTheme, and any other value keeps the activity's default
        // theme.
        if (themeHelper.getTheme() == 1) {
            setTheme(R.style.AppTheme);
        } else if (themeHelper.getTheme() == 0) {
            setTheme(R.style.SecondTheme);
        }
        setContentView(R.layout.activity_audio_songs);
        toolbar = findViewById(R.id.audioToolbar);
        navigationView = findViewById(R.id.nav_view_audio);
        drawerLayout = findViewById(R.id.drawer_layout_audio);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        // Theme 2 has no style of its own here; it keeps the default theme and only recolors the
        // toolbar.
        if (themeHelper.getTheme() == 2) {
            toolbar.setBackgroundColor(getColor(R.color.fancytheme));
        }

        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close
        );
        // tint the drawer toggle arrow white, redrawing only when the color changes
        DrawerArrowDrawable drawerArrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int arrowColor = getResources().getColor(R.color.white);
        if (arrowColor != drawerArrowDrawable.getColor()) {
            drawerArrowDrawable.setColor(arrowColor);
            drawerArrowDrawable.invalidateSelf();
        }
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState aligns the toggle icon with whether the drawer is currently open.
        drawerToggle.syncState();

        songs = new ArrayList<>();
        recyclerView = findViewById(R.id.audioRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // With no selection arguments, every row of external audio is returned; ordering is by
        // file display name, not by TITLE.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST
        }, null, null, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");

        // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is absent,
        // so the loop below can index columns without checks.
        int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int columnIndexTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        int columnIndexArtist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

        while (cursor.moveToNext()) {
            String data = cursor.getString(columnIndexData);
            AdConfig song = new AdConfig();
            // caption receives the file path from DATA, url the track title and label the artist.
            song.caption = data;
            song.url = cursor.getString(columnIndexTitle);
            song.label = cursor.getString(columnIndexArtist);
            songs.add(song);
        }
        cursor.close();
        sharedSongs = new ArrayList<>(songs);
        songAdapter = new AudioSongAdapter(getApplicationContext(), songs);
        recyclerView.setAdapter(songAdapter);
        // This two-column grid replaces the LinearLayoutManager set earlier, so the list finally
        // renders as two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplication(), 2));
        songAdapter.itemListener = new AudioSongClickListener(AudioSongsActivity.this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent = null;

        switch (menuItem.getItemId()) {
            case R.id.nav_video:
                // Finishes back to MainActivity and sets its static navigateOnResume flag with
                // selectedTab 1; the folders item below uses 2.
                finish();
                MainActivity.navigateOnResume = true;
                MainActivity.selectedTab = 1;
                break;

            case R.id.nav_folders:
                finish();
                MainActivity.navigateOnResume = true;
                MainActivity.selectedTab = 2;
                break;

            case R.id.nav_privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy"));
                startActivity(intent);
                break;

            case R.id.nav_exit:
                // Finishes this activity and every activity beneath it in the task with the same
                // affinity, closing the app's screens.
                finishAffinity();
                break;

            case R.id.nav_rate:
                // The break inside try skips the fallback once the store app opens. If no app
                // handles the market scheme, startActivity throws ActivityNotFoundException and
                // the store's web page is opened instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(rateIntent);
                    break;
                } catch (ActivityNotFoundException ex) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                break;

            case R.id.nav_about:
                intent = new Intent(AudioSongsActivity.this, about_app.class);
                startActivity(intent);
                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calvonix.videoandmusic.player&hl=en");
                sendIntent.setType("text/plain");

                // The chooser lets the user pick a target app for the plain-text store link each
                // time.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                startActivity(shareIntent);
                break;
        }
        // Runs for every item, including unmatched ids; returning true marks the item as selected
        // in the drawer.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
