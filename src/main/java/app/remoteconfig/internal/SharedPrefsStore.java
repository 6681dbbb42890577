/*
 * Wraps a SharedPreferences instance passed in by the caller and exposes it as a final field.
 */
package app.remoteconfig.internal;

import android.content.SharedPreferences;

public class SharedPrefsStore {

    public final SharedPreferences prefs;

    public SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
