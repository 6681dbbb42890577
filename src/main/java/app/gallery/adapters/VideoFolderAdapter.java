/*
 * Lists video folders, one row per VideoItem. Each row shows the item's bucket as the name, a
 * fixed folder icon, and how many videos the MediaStore holds under that bucket. The count is
 * found by running a query each time a row binds and counting the cursor's rows. Taps are passed
 * to itemListener, which is cast to FolderFragment.FolderClickHandler.
 */
package app.gallery.adapters;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.screens.FolderFragment;
import app.model.VideoItem;

import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class VideoFolderAdapter extends RecyclerView.Adapter<VideoFolderAdapter.FolderViewHolder> {
    /**
     * Each element stands for one folder; only its bucket field is read here.
     */
    public ArrayList<VideoItem> folders;
    public Context context;
    /**
     * Read when each holder is created, so it must be set before the rows exist.
     */
    public FolderClickListener itemListener;

    public VideoFolderAdapter(Context context, ArrayList<VideoItem> folders) {
        this.context = context;
        this.folders = folders;
    }




    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_folder, viewGroup, false), itemListener);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder viewHolder, int i) {
        viewHolder.thumbnail.setImageResource(R.drawable.ic_noun_video_folder_3370503);
        viewHolder.name.setText(folders.get(i).bucket);

        // Count the videos whose bucket matches this folder
        int count=0;
            // The query runs on the calling thread each time a row binds. Only bucket names equal
            // to this folder's, case included, count. The sort order does not affect the count.
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA}, "bucket_display_name =?", new String[]{this.folders.get(i).bucket}, "date_added DESC");
            // A null cursor leaves count at 0, and the row shows "0 videos".
            if(cursor !=null) {
                while (cursor.moveToNext()) {

                 // Only rows are counted; none of the projected columns are read.
                 count++;
                }
                // The cursor is closed as soon as counting ends, before the text is set.
                cursor.close();
            }

            // Three matching rows give the text "3 videos".
            viewHolder.videoCount.setText(count+" videos");

    }
    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class FolderViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public TextView name;
        public TextView videoCount;

        public FolderViewHolder(View itemView, final FolderClickListener listener) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.folders);
            name = itemView.findViewById(R.id.foldera);
            videoCount = itemView.findViewById(R.id.foldera2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        int position=getAdapterPosition();
                        // A tap is dropped while the holder has no adapter position.
                        if(position!=RecyclerView.NO_POSITION)
                            ((FolderFragment.FolderClickHandler)listener).onItemClick(position);
                    }

                }



            });
        }
    }

    /**
     * Marker interface with no methods. Anything passed as itemListener must also implement
     * FolderFragment.FolderClickHandler.
     */
    public interface FolderClickListener{

    }


}
