package c.d.b.c;

/**
 * Stand-in for the ads gate (not served here): w() tells the tap handlers to show an interstitial
 * first. It answers showInterstitial, which starts true.
 */
public final class a_2 {
    public static boolean showInterstitial = true;

    public static boolean w() {
        return showInterstitial;
    }
}
