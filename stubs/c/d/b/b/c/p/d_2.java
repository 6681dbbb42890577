package c.d.b.b.c.p;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's logging helper (not served here).
 */
public final class d_2 {
    public static void G(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
