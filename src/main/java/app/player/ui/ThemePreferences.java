/*
 * Stores and reads one int theme id in a private SharedPreferences file, returning 0 when no theme
 * has been saved yet.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePreferences {
    public SharedPreferences preferences;


    public ThemePreferences(Context context) {
        preferences = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    public int getTheme() {
        return preferences.getInt("theme",0);
    }

    public void setTheme(int checkedId) {
        SharedPreferences.Editor edits = preferences.edit();
        edits.putInt("theme", checkedId);
        // commit writes synchronously, so a getTheme call made right after this one already sees
        // the new value.
        edits.commit();
    }

}
