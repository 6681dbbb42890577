/*
 * Shows videos in a RecyclerView. Each row shows the item's title, a center-cropped Glide
 * thumbnail loaded from resolvedPath, and an options button that opens VideoOptionsListener's
 * menu. items is the caller's list, shown and changed in place. filteredItems is a copy taken at
 * construction, and non-empty searches match titles against it. An empty query reloads everything
 * from VideoFragment.allVideos. Row taps reach VideoItemClickListener with the holder's current
 * position.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.calvonix.videoandmusic.player.R;

import app.model.VideoItem;
import app.screens.VideoFragment;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements Filterable {
    /**
     * Shares the caller's list object, so search results and deletions show up in the caller's
     * list as well.
     */
    public ArrayList<VideoItem> items;
    public Context context;
    public ArrayList<VideoItem> filteredItems;
    /**
     * Read when each holder is created; holders built while it is null do nothing on tap.
     */
    public VideoItemClickListener itemListener;
    public Filter filter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<VideoItem> list=new ArrayList<>();
            if(constraint==null||constraint.length()==0){
                // A null or empty query brings back the whole shared video list.
                list.addAll(VideoFragment.allVideos);
            }
            else{
                String filter=constraint.toString().toLowerCase().trim();
                for(VideoItem item:filteredItems){
                    // A case-insensitive substring match on the title; "cat" matches "My CAT
                    // clip".
                    if(item.title.toLowerCase().contains(filter)){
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
            // Filled in place, so the list object shared with the caller does not change.
            items.clear();
            items.addAll((ArrayList)results.values);
            notifyDataSetChanged();
        }
    };




    public VideoAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        // This copy is taken once. Only a row deleted from the menu leaves it later.
        this.filteredItems = new ArrayList<>(items);

    }



    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_video, viewGroup, false), itemListener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {

        RequestManager requestManager = Glide.with(this.context);
        String path = items.get(i).resolvedPath;
        // Glide loads the image from the file path string and center-crops it to fill the
        // thumbnail view.
        requestManager.asDrawable().load(path).apply(new RequestOptions().centerCrop()).into(viewHolder.thumbnail);
        viewHolder.title.setText(this.items.get(i).title);
        // Each bind attaches a new listener holding i, the index at bind time.
        viewHolder.optionsButton.setOnClickListener(new VideoOptionsListener(VideoAdapter.this, i));


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Positions 6, 13, 20 and so on report type 1 and all others type 0. onCreateViewHolder
        // ignores the type and inflates the same layout, so the only effect is that the two groups
        // sit in separate recycle pools.
        return ((position % 7) == 6) ? 1 : 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView optionsButton;
        public TextView title;
        public ImageView thumbnail;
        public VideoViewHolder(View itemView, final VideoItemClickListener listener) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.searchImage);
            title = itemView.findViewById(R.id.searchAlbum);
            optionsButton=itemView.findViewById(R.id.idIvVideoOption);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // Taps are skipped while the position is NO_POSITION, for example during
                        // removal.
                        int position=getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION){
                            listener.onItemClick(position);
                        }
                    }

                }
            });
        }

    }

    public interface VideoItemClickListener{
        void onItemClick(int position);
    }


}
