package c.d.b.b.a;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): an ad request, made from its builder
 * a_2.
 */
public class f {
    public f(a_2 builder) {
    }

    public static class a_2 {
    }
}
