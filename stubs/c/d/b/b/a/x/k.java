package c.d.b.b.a.x;

import c.d.b.b.a.t;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): a unified native ad. a body, b call to
 * action, c price, d star rating, e store, f video controller.
 */
public abstract class k {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract Double d();

    public abstract String e();

    public abstract t f();

    /**
     * Told when a native ad has loaded.
     */
    public interface a_2 {
        void a(k ad);
    }
}
