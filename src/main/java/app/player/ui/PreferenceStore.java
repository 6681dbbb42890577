/*
 * Opens the app-private SharedPreferences file with a fixed name and exposes it through prefs.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences prefs;
    public PreferenceStore(Context context){
        prefs = context.getSharedPreferences(
                "filename",
                Context.MODE_PRIVATE);
    }

}
