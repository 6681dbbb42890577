/*
 * Lists the files on disk anew at each query, instead of keeping a media database as the device's
 * provider does.
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media provider (authority "media"), which Robolectric, the host here,
 * does not have. It answers video and audio queries by listing the media files under external
 * storage at query time, with the columns the app projects, and applies the query's projection,
 * selection, arguments and sort order through an in-memory SQLite table. The start and the tests
 * register it; the app's manifest does not.
 */
public class MediaProvider extends ContentProvider {
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".3gp", ".webm", ".avi"};
    public static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".wav", ".ogg", ".flac", ".aac"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // Other paths, such as images, give null here, while the device's provider answers them.
        String[] extensions = segments.contains("video") ? VIDEO_EXTENSIONS
                : segments.contains("audio") ? AUDIO_EXTENSIONS : null;
        if (extensions == null) {
            return null;
        }
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " bucket_id TEXT, bucket_display_name TEXT, artist TEXT, date_added INTEGER, datetaken INTEGER)");
            addFiles(db, Environment.getExternalStorageDirectory(), extensions);
            Cursor rows = db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                }
                result.addRow(row);
            }
            rows.close();
            return result;
        } finally {
            db.close();
        }
    }

    private static void addFiles(SQLiteDatabase db, File dir, String[] extensions) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(db, file, extensions);
            } else if (hasExtension(file.getName(), extensions)) {
                String name = file.getName();
                File parent = file.getParentFile();
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("_display_name", name);
                values.put("title", name.substring(0, name.lastIndexOf('.')));
                values.put("bucket_id", String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
                values.put("bucket_display_name", parent.getName());
                // The artist is fixed and never read from the file's tags, unlike on a device.
                values.put("artist", "<unknown>");
                values.put("date_added", file.lastModified() / 1000);
                values.put("datetaken", file.lastModified());
                db.insert("media", null, values);
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Insert, delete, update and getType do nothing here and return null or 0, while the device's
     * provider carries them out.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
