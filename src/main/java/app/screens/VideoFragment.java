/*
 * Lists every video in the MediaStore in a two-column grid, and a tap opens PlayingVideo,
 * sometimes after an interstitial ad. onCreate fills videoList sorted by display name, copies it
 * into the static allVideos and wires VideoItemClickListener. onCreateView starts two Firebase
 * listeners that keep the Audience Network and Google ad ids current, then attaches the adapter.
 * onDestroyView removes the listeners. When c.d.b.c.a_2.w() is true, a tap loads an interstitial,
 * falls back to a Google interstitial on error, and opens the player once the ad closes. Otherwise
 * the tap opens the player at once. Each tap also sets PlayingVideo.videoSource to 1 and stops any
 * audio playing in PlayingAudioActivity.
 */
package app.screens;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

import com.google.android.gms.ads.AdRequest;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvonix.videoandmusic.player.Activities.PlayingAudioActivity;
import com.calvonix.videoandmusic.player.PlayingVideo;
import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;

public class VideoFragment extends Fragment {

    public ArrayList<VideoItem> videoList;
    public VideoAdapter videoAdapter;
    public RecyclerView videoRecycler;
    /**
     * Static, so the static nested listener classes can reach the ad being loaded. Each tap
     * replaces it.
     */
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialListener;
    /**
     * Static, so a newer fragment instance's onCreate replaces it.
     */
    public static ArrayList<VideoItem> allVideos;

    public com.google.android.gms.ads.InterstitialAd fallbackAd;
    public Firebase gFullRef, fbFullRef;
    /**
     * Starts empty and holds the latest g_full value, which is read when a fallback ad is built.
     */
    public String gFullValue = "";
    /**
     * Placement id read by VideoItemClickListener at tap time.
     */
    public String fbFullValue = "";
    public ValueEventListener gFullListener, fbFullListener;

    public VideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh list on each onCreate, so rows are never appended twice.
        videoList = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA
        };
        // Rows are sorted by display name A to Z, and the click handlers use positions in this
        // order.
        Cursor cursor = getContext().getContentResolver().query(
                uri, projection,null,null,MediaStore.Video.Media.DISPLAY_NAME+" ASC");

        // A null cursor leaves the list empty rather than being read.
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            // Same column as columnIndex, so resolvedPath holds the same string as path.
            int columnIndex1 = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int columnIndexName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
            int columnBucket = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            // moveToNext from before the first row reads every row.
            while (cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.path = cursor.getString(columnIndex);
                video.title = cursor.getString(columnIndexName);
                video.bucket = cursor.getString(columnBucket);
                video.resolvedPath = cursor.getString(columnIndex1);
                videoList.add(video);
            }
            cursor.close();
        }
        // Made once the list is filled: the adapter's filter searches the copy it takes now.
        videoAdapter= new VideoAdapter(getContext(),videoList);
        videoAdapter.itemListener = new VideoItemClickListener(this);
        // A new ArrayList holding the same items, so later additions to or removals from videoList
        // do not show in allVideos.
        allVideos=new ArrayList<>(videoList);
    }

    /**
     * Static nested, so it keeps the fragment in a field and reaches interstitialAd and
     * interstitialListener as the outer class's static fields.
     */
    public static class VideoItemClickListener implements VideoAdapter.VideoItemClickListener {
        private final VideoFragment videoFragment;

        VideoItemClickListener(VideoFragment fragment) {
            this.videoFragment = fragment;
        }
        @Override
        public void onItemClick(int position) {
            // True means the player waits for an ad callback. False means it opens now.
            if (c.d.b.c.a_2.w()) {
                // Uses fbFullValue as it stands at this tap.
                interstitialAd = new InterstitialAd(videoFragment.getActivity(), videoFragment.fbFullValue);
                interstitialListener = new VideoAdListener(this,position);
                // Asynchronous: onAdLoaded shows the ad, and the dismiss or error callbacks open
                // the player.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

            } else {
                Intent intent = new Intent(videoFragment.getActivity(), PlayingVideo.class);
                intent.putExtra("path", videoFragment.videoList.get(position).path);
                intent.putExtra("name", videoFragment.videoList.get(position).title);
                // Extras are path, name and pos. For example, tapping the third row sends pos 2.
                intent.putExtra("pos", position);
                videoFragment.startActivity(intent);
            }
            // Set at tap time on both paths, before any ad callback opens the player.
            PlayingVideo.videoSource = 1;
            if (PlayingAudioActivity.isPlaying) {
                PlayingAudioActivity.handler.removeCallbacks(PlayingAudioActivity.progressRunnable);
                PlayingAudioActivity.mediaPlayer.stop();
                PlayingAudioActivity.mediaPlayer.release();
                PlayingAudioActivity.mediaPlayer = null;
                // isPlaying is cleared too, so a later tap does not try to stop the player that
                // was nulled here.
                PlayingAudioActivity.isPlaying = false;
            }

        }

        /**
         * Static, so all access to the fragment goes through clickListener. The position is
         * captured at tap time.
         */
        static class VideoAdListener implements InterstitialAdListener {
            private final VideoItemClickListener clickListener;

            private final int position;

            VideoAdListener(VideoItemClickListener clickListener, int position) {
                this.clickListener = clickListener;
                this.position = position;
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The player opens only after the user closes the ad.
                Log.e("TAG", "onInterstitialDismissed: ");
                Intent intent = new Intent(clickListener.videoFragment.getActivity(), PlayingVideo.class);
                intent.putExtra("path", clickListener.videoFragment.videoList.get(position).path);
                intent.putExtra("name", clickListener.videoFragment.videoList.get(position).title);
                intent.putExtra("pos", position);
                clickListener.videoFragment.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: ");
                // Replaces any earlier fallbackAd. The unit id is gFullValue as it stands when
                // this error arrives.
                clickListener.videoFragment.fallbackAd= new com.google.android.gms.ads.InterstitialAd(clickListener.videoFragment.getActivity());
                clickListener.videoFragment.fallbackAd.setAdUnitId(clickListener.videoFragment.gFullValue);
                clickListener.videoFragment.fallbackAd.loadAd(new AdRequest.Builder().build());
                clickListener.videoFragment.fallbackAd.setAdListener(new VideoAdCallback(this));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded: ");
                // Checks the static interstitialAd, which is the one created by the latest tap,
                // not the ad argument.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
            /**
             * Google-ad stage: it shows the fallback ad once it loads, and opens the player when
             * that ad closes or fails to load.
             */
            static class VideoAdCallback extends com.google.android.gms.ads.AdListener {
                private final VideoAdListener listener;

                VideoAdCallback(VideoAdListener adListener) {
                    listener = adListener;
                }

                @Override
                public void onAdLoaded() {
                    Log.e("TAG", "onAdLoaded: ");
                    // Shows the ad only if the fragment's current fallbackAd reports that it has
                    // loaded.
                    if (listener.clickListener.videoFragment.fallbackAd.isLoaded()) {
                        listener.clickListener.videoFragment.fallbackAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the player opens at once, with no ad.
                    Log.e("TAG", "onAdFailedToLoad: ");
                    Intent intent = new Intent(listener.clickListener.videoFragment.getActivity(), PlayingVideo.class);
                    intent.putExtra("path", listener.clickListener.videoFragment.videoList.get(listener.position).path);
                    intent.putExtra("name", listener.clickListener.videoFragment.videoList.get(listener.position).title);
                    intent.putExtra("pos", listener.position);
                    listener.clickListener.videoFragment.startActivity(intent);
                }

                @Override
                public void onAdClosed() {
                    // The player opens after the user closes the fallback ad.
                    Intent intent = new Intent(listener.clickListener.videoFragment.getActivity(), PlayingVideo.class);
                    intent.putExtra("path", listener.clickListener.videoFragment.videoList.get(listener.position).path);
                    intent.putExtra("name", listener.clickListener.videoFragment.videoList.get(listener.position).title);
                    intent.putExtra("pos", listener.position);
                    listener.clickListener.videoFragment.startActivity(intent);
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.videos_fragment, container, false);
        // Must run before the Firebase references below are created.
        Firebase.setAndroidContext(getActivity());
        // Registers for push messages on the named topic on each view creation.
        FirebaseMessaging.getInstance().subscribeToTopic("interstial");

        // fb_full supplies the Facebook interstitial id and g_full the fallback id. Both listeners
        // stay registered while the view lives and overwrite the fields on every change.
        gFullRef = new Firebase("https://media-db.example/g_full");
        fbFullRef = new Firebase("https://media-db.example/fb_full");
        // Read data from Firebase
        gFullListener = gFullRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Called once with the current value and then again on each change.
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
        videoRecycler = view.findViewById(R.id.videos_recycler);
        // This linear manager is replaced a few lines below by a grid, so the grid is what is
        // shown.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        videoRecycler.setLayoutManager(layoutManager);
        videoRecycler.setAdapter(videoAdapter);
        // Tells RecyclerView that adapter changes do not change the RecyclerView's own size.
        videoRecycler.setHasFixedSize(true);
        // Two spans: for example, positions 0 and 1 share the first row, and 2 and 3 the second.
        layoutManager = new GridLayoutManager(getActivity(), 2);//set grid layout
        videoRecycler.setLayoutManager(layoutManager);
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
