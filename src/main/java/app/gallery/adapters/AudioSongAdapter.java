package app.gallery.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.h;
import c.c.a.i;
import c.c.a.m.m;

import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.R;

import app.model.AdConfig;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Each row shows an AdConfig entry. Its url is the visible title and the search text, and its
 * caption is the file path that the menu actions use.
 */
public class AudioSongAdapter extends RecyclerView.Adapter<AudioSongAdapter.AudioViewHolder> implements Filterable {
    public ArrayList<AdConfig> items;
    public Context context;
    public AudioItemClickListener itemListener;
    public ArrayList<AdConfig> filteredItems;
    public Filter filter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<AdConfig> list=new ArrayList<>();
            // A null or empty query refills from AudioSongsActivity.sharedSongs, not from
            // filteredItems. The check runs before trimming, so "  " counts as non-empty, trims to
            // "" and matches every snapshot item.
            if(constraint==null||constraint.length()==0){
                list.addAll(AudioSongsActivity.sharedSongs);
            }
            else{
                String filter=constraint.toString().toLowerCase().trim();
                // Non-empty queries only search the snapshot taken in the constructor.
                for(AdConfig item:filteredItems){
                    if(item.url.toLowerCase().contains(filter)){
                        list.add(item);
                    }
                }
            }
            FilterResults filterResults=new FilterResults();
            filterResults.values=list;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // items is the same list the constructor received, not a copy, so the caller's list is
            // cleared and refilled as well.
            items.clear();
            items.addAll((ArrayList)results.values);
            c_4.b();
        }
    };


    public AudioSongAdapter(Context context, ArrayList<AdConfig> items) {
        this.context = context;
        this.items = items;
        // This snapshot is taken once and is not updated when items later changes.
        this.filteredItems = new ArrayList<>(items);
    }



    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_audio, viewGroup, false), itemListener);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder viewHolder, int i) {
        viewHolder.title.setText(items.get(i).url);

        i requestManager = c.c.a.b_2.d(this.context);
        h builder = new h(requestManager.c_4, requestManager, Drawable.class, requestManager.d);
        h request = builder.x(R.drawable.ic_noun_music_3191);
        Context glideContext = builder.C;
        // Cache signature built from the app version and the night-mode bits of the UI mode
        String packageName = glideContext.getPackageName();
        // The key is stored per package name. If two binds race, putIfAbsent returns the key
        // stored first, and that key is the one used.
        m versionKey = c.c.a.r.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = glideContext.getPackageManager().getPackageInfo(glideContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + glideContext.getPackageName(), e);
                packageInfo = null;
            }
            // If package info cannot be read, a random UUID is used instead. It is stored in the
            // map, so later binds reuse the same UUID.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            c.c.a.r.d_2 newKey = new c.c.a.r.d_2(version);
            versionKey = c.c.a.r.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Keeps only the night bits (UI_MODE_NIGHT_MASK). For example, uiMode 0x21 gives 0x20
        // (night yes) and 0x11 gives 0x10 (night no).
        int nightMode = glideContext.getResources().getConfiguration().uiMode & 0x30;
        c.c.a.r.a_2 signature = new c.c.a.r.a_2(nightMode, versionKey);
        request.a(new c.c.a.q.f().k(signature)).w(viewHolder.thumbnail);
        // The listener keeps the position from this bind, so it indexes items as they stood at
        // that moment.
        viewHolder.optionsButton.setOnClickListener(new AudioOptionsListener(AudioSongAdapter.this, i));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static class AudioViewHolder extends RecyclerView.ViewHolder{
        public ImageView optionsButton;
        public TextView title;
        public ImageView thumbnail;
        public AudioViewHolder(View itemView, final AudioItemClickListener listener) {
            super(itemView);
            optionsButton=itemView.findViewById(R.id.idIvVideoOption);
            title = itemView.findViewById(R.id.audioSongName);
            thumbnail = itemView.findViewById(R.id.audioImg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        int position=e();
                        // RecyclerView.NO_POSITION (-1) is dropped, so the listener never receives
                        // it.
                        if(position!=RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }

    public interface AudioItemClickListener{
        void onItemClick(int position);
    }


}
