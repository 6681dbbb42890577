/*
 * Handles the delete and share entries of a video row's popup menu. Delete asks for confirmation,
 * and on YES it removes the file at resolvedPath, asks the media scanner to re-read that path, and
 * removes the row from both of VideoAdapter's lists. Share builds a content URI through
 * FileProvider and offers the file, with its title as text, in a chooser. The listener is bound to
 * one adapter and to the row index fixed when its popup was opened.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.calvonix.videoandmusic.player.R;

import java.io.File;

public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Index into adapter.items, read only when an entry is chosen or the delete is confirmed.
     */
    public final int position;
    public final VideoAdapter adapter;

    public VideoMenuItemListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // true means the click was handled; an unknown id returns false.
        switch (item.getItemId()){
            case R.id.delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id){
                        // The dialog closes before the file work, so it is gone whatever happens
                        // next.
                        dialog.cancel();
                        try {
                            // resolvedPath is the filesystem path used both for deletion and,
                            // below, for sharing.
                            final String currentFilePath = adapter.items.get(position).resolvedPath;
                            File file = new File(currentFilePath);
                            // If the file is missing, no toast is shown, but the scan and list
                            // removal still run. A file that could not be deleted keeps its row.
                            if (file.exists()) {
                                if (file.delete()) {
                                    Toast toast=Toast.makeText(adapter.context, "file Deleted :" + currentFilePath, Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    Toast toast=Toast.makeText(adapter.context, "file not Deleted :" + currentFilePath, Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                            }
                            // The scan request is fire-and-forget: no MIME types and no completion
                            // callback.
                            MediaScannerConnection.scanFile(adapter.context, new String[]{currentFilePath}, null, null);
                            // The row leaves the copy that searches run over as well.
                            adapter.filteredItems.remove(adapter.items.remove(position));
                            // A full rebind re-creates the option listeners, so rows after the
                            // removed one get their new indices.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            // Exceptions, such as an index no longer in the list, are only printed
                            // and leave both lists unchanged.
                            e.printStackTrace();
                        }
                    }

                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }

                });
                builder.create().show();
                // Returns once the dialog is shown; deletion waits for the YES tap.
                return true;
            case R.id.share:
                File sharedFile = new File(adapter.items.get(position).resolvedPath);
                // getUriForFile throws, uncaught here, unless a FileProvider with the package name
                // plus ".provider" as its authority covers the file.
                Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", sharedFile);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.items.get(position).title);
                shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                shareIntent.setType("video/*");
                // Grants the chosen receiver read access to this one content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                adapter.context.startActivity(Intent.createChooser(shareIntent, "Share images..."));

                return true;
            default:
                return false;

        }

    }
}
