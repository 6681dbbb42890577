package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): a native ad's video controller. b_4 is
 * the video it controls (null when the ad has none), read under the lock a; a(callback) keeps the
 * lifecycle callback.
 */
public class t {
    public final Object a = new Object();
    public Object b_4;
    public a_2 callback;

    public void a(a_2 callback) {
        synchronized (a) {
            this.callback = callback;
        }
    }

    /**
     * Video lifecycle callbacks.
     */
    public static class a_2 {
    }
}
