/*
 * Captures the frame currently shown, scales it to the screen size, stores it on the activity and
 * asks for storage write permission, whose listener saves it. Meanwhile the frame is previewed in
 * the screenshot holder for three seconds and the device vibrates briefly.
 */
package app.player.ui;

import static com.calvonix.videoandmusic.player.PlayingVideo.videoView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.calvonix.videoandmusic.player.PlayingVideo;

public class ScreenshotClickListener implements View.OnClickListener {

    public final PlayingVideo video;

    public ScreenshotClickListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Screen size is re-read on each click so an orientation change since the last capture is
        // picked up.
        DisplayMetrics metrics = new DisplayMetrics();
        video.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        video.screenHeight = metrics.heightPixels;
        video.screenWidth = metrics.widthPixels;
        Bitmap bitmap = getBitmapAtFrame(
                video.getApplicationContext(),
                Uri.parse(video.videoPath),
                videoView.getCurrentPosition());
        // A null frame skips scaling and is stored as null; the permission listener then reports
        // failure.
        if (bitmap != null) {
            int desiredWidth;
            int desiredHeight;
            // Outside landscape the measured sides are swapped so the target is always wide: a
            // 1080 by 2340 portrait screen gives width 2340 and height 1080.
            if (video.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                desiredWidth = video.screenWidth;
                desiredHeight = video.screenHeight;
            } else {
                desiredWidth = video.screenHeight;
                desiredHeight = video.screenWidth;
            }
            // OPTIONS_RECYCLE_INPUT recycles the source bitmap, so only the scaled result may be
            // used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, desiredWidth, desiredHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        video.screenshot = bitmap;
        Dexter.withActivity(video)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new ScreenshotPermissionListener(video))
                .check();
        video.screenshotHolder.setImageBitmap(video.screenshot);
        video.screenshotHolder.setVisibility(View.VISIBLE);
        // The Handler is bound to the click's thread and posts HideViewRunnable to clear the
        // preview after 3000 ms.
        new Handler().postDelayed(new HideViewRunnable(video), 3000);
        ((Vibrator) video.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(230);
    }

    /**
     * Decodes one frame at the given millisecond position; any error while loading or decoding
     * returns null instead of throwing, and the retriever is released in every case.
     */
    public static Bitmap getBitmapAtFrame(Context context, Uri uri, long frame) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            // The position is in milliseconds; the retriever expects microseconds.
            bitmap = mediaMetadataRetriever.getFrameAtTime(frame * 1000);
            return bitmap;
        } catch (Throwable th) {
            return bitmap;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                // Failures on release are ignored.
            }
        }
    }
}
