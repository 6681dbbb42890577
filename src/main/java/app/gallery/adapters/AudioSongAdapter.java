/*
 * Shows audio entries in a RecyclerView. Each row shows the item's url as its title, a fixed music
 * icon loaded through Glide, and an options button. Two lists are kept. items holds the rows on
 * screen and is changed in place by filtering and deletion. filteredItems is a copy taken at
 * construction, and non-empty searches scan it. An empty query reloads the rows from
 * AudioSongsActivity.sharedSongs. Row taps reach AudioItemClickListener with the holder's current
 * position, and a fresh AudioOptionsListener is attached on every bind.
 */
package app.gallery.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;

import com.calvonix.videoandmusic.player.Activities.AudioSongsActivity;
import com.calvonix.videoandmusic.player.R;

import app.model.AdConfig;

import java.util.ArrayList;

public class AudioSongAdapter extends RecyclerView.Adapter<AudioSongAdapter.AudioViewHolder> implements Filterable {
    /**
     * This is the caller's own list object, not a copy, so filtering and deletion change the
     * caller's list too.
     */
    public ArrayList<AdConfig> items;
    public Context context;
    /**
     * Read only when a holder is created, so it must be set before the RecyclerView creates rows;
     * holders made while it is null ignore taps.
     */
    public AudioItemClickListener itemListener;
    public ArrayList<AdConfig> filteredItems;
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    public Filter filter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<AdConfig> list=new ArrayList<>();
            // A null or empty query restores the full shared list rather than the adapter's own
            // copy.
            if(constraint==null||constraint.length()==0){
                list.addAll(AudioSongsActivity.sharedSongs);
            }
            else{
                // The query is lowercased and trimmed before a substring match; "  Rock " becomes
                // "rock" and matches a url of "Hard ROCK.mp3".
                String filter=constraint.toString().toLowerCase().trim();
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
            // The list is cleared and refilled in place, so items stays the same object the caller
            // holds.
            items.clear();
            items.addAll((ArrayList)results.values);
            notifyDataSetChanged();
        }
    };


    public AudioSongAdapter(Context context, ArrayList<AdConfig> items) {
        this.context = context;
        this.items = items;
        // This snapshot is taken once. Only a row deleted from the menu leaves it later.
        this.filteredItems = new ArrayList<>(items);
    }



    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Passing false lets RecyclerView attach the row view itself.
        return new AudioViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_audio, viewGroup, false), itemListener);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder viewHolder, int i) {
        viewHolder.title.setText(items.get(i).url);

        RequestManager requestManager = Glide.with(this.context);
        RequestBuilder<Drawable> builder = requestManager.asDrawable();
        // Every row loads the same drawable resource; nothing depends on the item.
        RequestBuilder<Drawable> request = builder.load(R.drawable.ic_noun_music_3191);
        // Cache signature built from the app version and the night-mode bits of the UI mode
        Key signature = AndroidResourceSignature.obtain(this.context);
        request.apply(new RequestOptions().signature(signature)).into(viewHolder.thumbnail);
        // The listener stores i, the index this holder was bound at.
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
                        // The position is NO_POSITION while the holder is being removed or layout
                        // is pending; such taps are dropped.
                        int position=getAdapterPosition();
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
