/*
 * Shows a single image in a fragment, and a tap on the image sends an ACTION_VIEW intent for a
 * fixed web address, so whichever installed app handles web links opens it.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.calvonix.videoandmusic.player.R;

public class AdFragment extends Fragment {

    public ImageView ad;
    public AdFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        // Looked up in the layout inflated just above, so the field points at the current view's
        // image each time the view is created.
        ad = view.findViewById(R.id.ad_img);

        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // this view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play76.qureka.com/"));
                startActivity(intent);
            }
        });
        return view;
    }

}
