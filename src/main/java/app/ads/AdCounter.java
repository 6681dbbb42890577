/*
 * Holds one int counter, static and shared process-wide, starting at zero.
 */
package app.ads;

public class AdCounter {
    public static int counter;
}
