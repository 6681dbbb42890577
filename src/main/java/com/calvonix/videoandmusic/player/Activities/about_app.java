/*
 * Reads this package's versionName and shows it as "Version x" on the about screen.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvonix.videoandmusic.player.R;

/**
 * Shows the app's name and version.
 */
public class about_app extends AppCompatActivity {
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        versionText = findViewById(R.id.aboutVersion);
        try {
            // If the package lookup fails, the text keeps whatever the layout set and only the
            // stack trace is printed.
            versionText.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
