/*
 * Opens a row's popup menu when its options icon is tapped, anchored to that icon, using the
 * video_menu layout, and hands the chosen entry to an AudioMenuItemListener built for the same
 * adapter and row index.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.calvonix.videoandmusic.player.R;

public class AudioOptionsListener implements View.OnClickListener{
    public final int position;
    public final AudioSongAdapter adapter;

    public AudioOptionsListener(AudioSongAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;

    }
    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, v);
        popupMenu.getMenuInflater().inflate(R.menu.video_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AudioMenuItemListener(this.adapter, position));
        popupMenu.show();
    }
}
