/*
 * Holds a single shared instance, created lazily by ScreenshotPermissionListener under a class
 * lock.
 */
package app.player.ui;

public class ScreenshotHelper {

    public static ScreenshotHelper instance;
}
