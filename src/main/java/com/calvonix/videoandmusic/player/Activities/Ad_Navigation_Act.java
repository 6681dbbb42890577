/*
 * Shows an ad layout with two tap targets: tapping the ad area opens an external web page in
 * whatever app handles ACTION_VIEW, and tapping the close icon opens the about_app activity.
 */
package com.calvonix.videoandmusic.player.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvonix.videoandmusic.player.R;

public class Ad_Navigation_Act extends AppCompatActivity {
    public ImageView closeButton;
    public RelativeLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_navigation);
        closeButton = findViewById(R.id.img_close);
        adLayout = findViewById(R.id.ad_rel);
        // The whole ad container is the tap target, and this activity stays on the back stack
        // underneath the opened page.
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play76.qureka.com/"));
                startActivity(intent);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not finish this activity, so pressing back from about_app returns
                // here.
                Intent intent = new Intent(Ad_Navigation_Act.this, about_app.class);
                startActivity(intent);
            }
        });
    }
}
