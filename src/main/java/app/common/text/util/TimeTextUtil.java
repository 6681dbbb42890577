/*
 * Two string helpers: one joins a suffix onto text, the other joins an int's decimal form.
 */
package app.common.text.util;

public final class TimeTextUtil {

    public static String append(String text, String suffix) {
        return text + suffix;
    }

    public static String appendNumber(String text, int number) {
        return text + number;
    }
}
