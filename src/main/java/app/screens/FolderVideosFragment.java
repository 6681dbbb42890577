/*
 * Lists the videos of the one folder named in FolderFragment.selectedFolder as a two-column grid,
 * and keeps two ad unit ids in sync with a remote config. onCreate queries the media store once
 * and fills videoList, which the adapter and ItemClickListener share. onCreateView attaches value
 * listeners that overwrite fbFullValue and gFullValue, and onDestroyView detaches them.
 * ItemClickListener reads fbFullValue to build the static interstitial, and AdListener reads
 * gFullValue when it falls back to fallbackAd.
 */
package app.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.VideoAdapter;
import app.model.VideoItem;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class FolderVideosFragment extends Fragment {

    public String logTag = "abc";


    public VideoAdapter videoAdapter;
    /**
     * Filled once in onCreate, newest first; the positions passed to ItemClickListener and the ad
     * listeners index into this list.
     */
    public ArrayList<VideoItem> videoList;
    /**
     * The recycler of this fragment's most recently created view.
     */
    public RecyclerView videoRecycler;
    public RecyclerView.LayoutManager layoutManager;

    public Firebase gFullRef;
    public Firebase fbFullRef;
    /**
     * Stays empty until the first onDataChange arrives. After that, every config change overwrites
     * it while the listener stays attached, as long as the view lives.
     */
    public String gFullValue = "";
    /**
     * Ad unit id for the first interstitial; ItemClickListener passes it on unchanged, so a tap
     * before the first onDataChange uses this initial value.
     */
    public String fbFullValue = "";
    public ValueEventListener gFullListener, fbFullListener;
    public com.google.android.gms.ads.InterstitialAd fallbackAd;
    /**
     * Static, so the ad from the latest tap is shared across fragment instances and is what
     * AdListener.onAdLoaded shows.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialAdListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoList = new ArrayList<>();
        // Created before the query fills videoList; the adapter is handed this same list object.
        videoAdapter = new VideoAdapter(getContext(), videoList);

        String location;
        String vName;
        String path;
        String bName;

        // MediaStore.Video.Media.DATA resolves to MediaColumns.DATA, so both name the same column
        // and path and resolvedPath get the same value.
        String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        // The folder name is matched exactly, case included.
        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " =?" ;
        String[] selectionArgs = new String[]{FolderFragment.selectedFolder};
        // DATE_ADDED descending puts the most recently added video at position 0.
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
        // Runs once per fragment instance, so videos added later appear only after the fragment is
        // created again.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);

        int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int pathCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int titleCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int bNameCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        // Each row yields one VideoItem; an empty folder leaves videoList empty and the grid
        // blank.
        while (cursor.moveToNext())
        {
            path =  cursor.getString(dataCol);
            VideoItem videoItem = new VideoItem();
            videoItem.path = path;
            vName = cursor.getString(titleCol);
            videoItem.title = vName;
            bName = cursor.getString(bNameCol);
            videoItem.bucket = bName;
            location = cursor.getString(pathCol);
            videoItem.resolvedPath = location;
            videoList.add(videoItem);
        }
        cursor.close();
        Log.d(logTag, String.valueOf(videoList.size()));

        // Set after the list is filled; the listener holds this fragment so it can read videoList
        // and the ad unit ids at tap time.
        videoAdapter.itemListener = new ItemClickListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.folder_videos_fragment, container, false);

        // The Firebase client needs its context set before the references below are created.
        Firebase.setAndroidContext(getActivity());
        FirebaseMessaging.getInstance().subscribeToTopic("interstial");
        gFullRef = new Firebase("https://ads-config.example/g_full");
        fbFullRef = new Firebase("https://ads-config.example/fb_full");

        // The returned listener is kept so onDestroyView can remove exactly this instance; each
        // new view attaches fresh listeners.
        gFullListener = gFullRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Called once when attached and again on each later change, and each call replaces
                // the field with the node's current value.
                gFullValue = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        fbFullListener = fbFullRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                fbFullValue = snapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        videoRecycler = view.findViewById(R.id.foldervideos_recycler);
        layoutManager = new LinearLayoutManager(getContext());

        videoRecycler.setLayoutManager(layoutManager);
        videoRecycler.setAdapter(videoAdapter);
        // Replaces the linear manager set two lines up, so the grid manager is the one in effect
        // and the list shows two columns.
        videoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView attaches them again with the next view.
        gFullRef.removeEventListener(gFullListener);
        fbFullRef.removeEventListener(fbFullListener);
    }
}
