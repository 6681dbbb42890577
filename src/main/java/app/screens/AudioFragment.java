/*
 * Lists the device's audio files in a RecyclerView and keeps two interstitial ad ids current from
 * a remote Firebase database. onCreate queries the MediaStore once and stores each row in an
 * AdConfig, then builds the adapter, whose taps go to AudioItemClickListener. onCreateView sets
 * Firebase's Android context, starts the two value listeners and attaches the adapter.
 * onDestroyView removes the listeners. The static interstitial fields and fallbackAd are filled by
 * the click listener at tap time, not here.
 */
package app.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.AudioSongAdapter;
import app.model.AdConfig;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class AudioFragment extends Fragment {
    public RecyclerView audioRecycler;
    public ArrayList<AdConfig> audioList;
    public AudioSongAdapter audioAdapter;

    /**
     * Static, so a new tap in any instance of this fragment replaces the ad from an earlier tap.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialListener;

    public com.google.android.gms.ads.InterstitialAd fallbackAd;
    public Firebase gFullRef, fbFullRef;
    /**
     * Starts empty and holds whatever the g_full node delivered last. It is read when a fallback
     * interstitial is built.
     */
    public String gFullValue = "";
    /**
     * Placement id that AudioItemClickListener reads when a tap builds the first interstitial.
     */
    public String fbFullValue = "";
    public ValueEventListener gFullListener, fbFullListener;


    public AudioFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh list on each onCreate, so a re-created fragment reads the media store again
        // rather than appending to old rows.
        audioList = new ArrayList<>();
        String[] proj = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.AudioColumns.ARTIST};
        // Rows are sorted by display name A to Z, so a row's position in audioList, which the
        // click listener receives, follows that order.
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                proj, null, null,
                MediaStore.Audio.Media.DISPLAY_NAME + " ASC");

        // Columns are looked up by name, so the order of the projection above does not matter.
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int columnIndexTitle = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        int columnIndexArtist = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST);
        // moveToNext starts from before the first row, so it visits every row. An empty result
        // leaves audioList empty.
        while (cursor.moveToNext()) {
            String path = cursor.getString(columnIndex);
            AdConfig audioItem = new AdConfig();
            // The AdConfig fields are reused: caption holds the file path, url the title and label
            // the artist, and the click listener reads them back the same way.
            audioItem.caption = path;
            audioItem.url = cursor.getString(columnIndexTitle);
            audioItem.label = cursor.getString(columnIndexArtist);
            audioList.add(audioItem);
        }
        cursor.close();


        audioAdapter = new AudioSongAdapter(getContext(),audioList);
        // The listener gets this fragment so that, at tap time, it reads audioList and the latest
        // ad ids.
        audioAdapter.itemListener = new AudioItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.audio_fragment, container, false);

        // Must run before the Firebase references below are created.
        Firebase.setAndroidContext(getActivity());
        // Registers for push messages on the named topic each time a view is created.
        FirebaseMessaging.getInstance().subscribeToTopic("interstial");

        // The listeners stay registered for as long as the view lives, so each remote change
        // replaces the stored id and later taps see the newest value.
        gFullRef = new Firebase("https://media-db.example/g_full");
        fbFullRef = new Firebase("https://media-db.example/fb_full");
        // Read data from Firebase
        gFullListener = gFullRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Called once with the current value and then again on each remote change.
                gFullValue = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        fbFullListener = fbFullRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fbFullValue = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
        audioRecycler = view.findViewById(R.id.audio_recycler_bottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        audioRecycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        audioRecycler.setHasFixedSize(true);
        audioRecycler.setAdapter(audioAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers them again with the next view.
        gFullRef.removeEventListener(gFullListener);
        fbFullRef.removeEventListener(fbFullListener);
    }

}
