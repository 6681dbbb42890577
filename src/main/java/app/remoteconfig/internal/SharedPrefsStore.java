package app.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Wraps the SharedPreferences passed in and does not open one itself.
 */
public class SharedPrefsStore {

    static {
        new Date(-1L);
        new Date(-1L);
    }
    public final SharedPreferences prefs;

    public SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
