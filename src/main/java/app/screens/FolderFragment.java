/*
 * Lists one row per video folder found in the MediaStore, and a tap swaps in FolderVideosFragment
 * for that folder. onCreate walks every video row and keeps the first row seen for each distinct
 * bucket display name, with its path and name, in folderList. It then wires the adapter's click
 * handler. onCreateView picks a list or a two-column grid from the layout preference. The tapped
 * folder reaches FolderVideosFragment through the static selectedFolder, not through fragment
 * arguments.
 */
package app.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.PreferenceStore;
import app.gallery.adapters.VideoFolderAdapter;
import app.model.VideoItem;

import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class FolderFragment extends Fragment {
    public VideoFolderAdapter folderAdapter;
    public ArrayList<VideoItem> folderList;
    public PreferenceStore prefs;

    /**
     * Bucket names already added, so each folder appears only once. It is keyed on display name,
     * so two buckets that share a name give a single row.
     */
    public ArrayList<String> seenBuckets = new ArrayList<>();

    public FolderFragment() {
        // Required empty public constructor
    }

    /**
     * Static, so FolderVideosFragment reads the folder tapped last.
     */
    public static String selectedFolder;

    public RecyclerView folderRecycler;
    public RecyclerView.LayoutManager layoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderList = new ArrayList<>();

        folderAdapter= new VideoFolderAdapter(getContext(),folderList);
        // No sort order is given, so folder rows follow the provider's row order, and each
        // folder's path is the first of its videos in that order.
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, // Get the base URI for all video media.
                new String[]{
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.DATA
                },      /* Which columns to return. */
                null,    /* Return all rows. */
                null,
                null);

        // moveToFirst is false on an empty result, which leaves folderList empty. Otherwise the
        // do-while also covers the first row.
        if (cursor.moveToFirst()) {
            String bucket;
            String bucketId,data;
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int bukId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            do {
                bucket = cursor.getString(bucketColumn);
                data = cursor.getString(dataColumn);
                bucketId =cursor.getString(bukId);
                if (!seenBuckets.contains(bucket)) {
                    VideoItem folderItem = new VideoItem();
                    folderItem.path = data;
                    folderItem.bucket = bucket;
                    // Throws NumberFormatException if the bucket id is null or not a decimal int.
                    Integer.parseInt(bucketId);
                    folderList.add(folderItem);
                    seenBuckets.add(bucket);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Anonymous handler bound to this fragment. The position it receives indexes folderList.
        folderAdapter.itemListener = new FolderClickHandler() {
            @Override
            public void onItemClick(int position) {
                // Written before the transaction so that FolderVideosFragment finds the name when
                // it is created.
                selectedFolder = folderList.get(position).bucket;
                // getId is the container id this fragment was added with, so the folder videos
                // replace it in place. addToBackStack lets Back return to the folder list.
                getParentFragmentManager().beginTransaction()
                        .replace(getId(), new FolderVideosFragment()).addToBackStack(null).commit();
            }
        };
    }

    /**
     * What VideoFolderAdapter calls when a folder row is tapped.
     */
    public interface FolderClickHandler extends VideoFolderAdapter.FolderClickListener {
        void onItemClick(int position);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.folders_fragment, container, false);
        // Preferences are read again on each view creation, so a changed layout choice applies the
        // next time the view is built.
        prefs = new PreferenceStore(getContext());
        folderRecycler=view.findViewById(R.id.folder_recycler);
        // The "layout" preference picks 0 for a list or 1 for a two-column grid. Any other value
        // keeps the layoutManager left by this fragment's earlier view, or null the first time.
        if (prefs.prefs.getInt("layout", 0) == 0) {
            layoutManager = new LinearLayoutManager(getContext());
        } else if (prefs.prefs.getInt("layout", 0) == 1) {
            // For example, a stored value of 1 shows the folders two per row.
            layoutManager = new GridLayoutManager(getContext(), 2);
        }

        folderRecycler.setLayoutManager(layoutManager);
        folderRecycler.setHasFixedSize(true);
        folderRecycler.setAdapter(folderAdapter);
        return view;
    }


}
