/*
 * Reacts to the storage permission request made after a screenshot. When permission is granted, it
 * writes the activity's stored frame as a JPEG under a player folder on external storage, also
 * inserts it into the media store, and shows toasts reporting the outcome. Without a frame, or on
 * permanent denial, it only shows a toast.
 */
package app.player.ui;

import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.calvonix.videoandmusic.player.PlayingVideo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ScreenshotPermissionListener implements PermissionListener {

    public final PlayingVideo video;

    public ScreenshotPermissionListener(PlayingVideo video) {
        this.video = video;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A null screenshot means the frame capture failed earlier, so the method falls through to
        // the failure toast.
        if (video.screenshot != null) {
            Date date = new Date();
            DateFormat.format("yyyy-MM-dd_hh:mm:ss", date);
            // The file name embeds the Date's default text form from toString.
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString()
                    + "/Video And Music Player/Screenshot " + date + ".jpg";
            // Double-checked locking: the second null test inside the lock stops two threads from
            // each creating an instance.
            if (ScreenshotHelper.instance == null) {
                synchronized (ScreenshotHelper.class) {
                    if (ScreenshotHelper.instance == null) {
                        ScreenshotHelper.instance = new ScreenshotHelper();
                    }
                }
            }
            Bitmap bitmap = video.screenshot;
            File file = new File(mPath);
            // Creates the player folder if needed; if that fails, opening the stream throws
            // FileNotFoundException and the failure toast is shown.
            file.getParentFile().mkdirs();
            try {
                FileOutputStream stream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                Toast.makeText(video.context, "Screenshot Saved", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(video.context, "Screenshot Failed", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(video.context, "Screenshot Failed", Toast.LENGTH_SHORT).show();
            }
            // Runs after the file attempt whatever its result, adding the same bitmap to the media
            // store under the same name.
            MediaStore.Images.Media.insertImage(
                    video.getContentResolver(),
                    video.screenshot,
                    "Screenshot " + date + ".jpg",
                    "Fast Player Screenshot");
            return;
        }
        Toast.makeText(video.context, "Screenshot Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A denial that can still be asked again shows nothing.
        if (response.isPermanentlyDenied()) {
            Toast.makeText(video.context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues the request straight away without showing an explanation first.
        token.continuePermissionRequest();
    }
}
