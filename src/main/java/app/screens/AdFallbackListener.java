package app.screens;

import android.content.Intent;
import android.util.Log;

import c.d.b.b.a.c_2;

import com.calvonix.videoandmusic.player.PlayingVideo;

 /**
  * Callbacks for fallbackAd. Both c(int) and b() start the player for the tapped position.
  */
 public class AdFallbackListener extends c_2 {
    public final AdListener adListener;

    @Override
    public void g() {
        Log.e("TAG", "onAdLoaded: ");


        // Show ad
        if (adListener.clickListener.outer.fallbackAd.a()) {
            adListener.clickListener.outer.fallbackAd.f();

        }
    }
    
    
    @Override
    public void c(int i) {
        Log.e("TAG", "onAdFailedToLoad: ");

        Intent intent = new Intent(adListener.clickListener.outer.getActivity(), PlayingVideo.class);

        intent.putExtra("path", adListener.clickListener.outer.videoList.get(adListener.position).path);
        intent.putExtra("name", adListener.clickListener.outer.videoList.get(adListener.position).title);
        intent.putExtra("pos",adListener.position);
        adListener.clickListener.outer.startActivity(intent);
    }

    @Override
    public void f() {

    }

    @Override
    public void h() {

    }

    @Override
    public void b() {

        Intent intent = new Intent(adListener.clickListener.outer.getActivity(), PlayingVideo.class);

        intent.putExtra("path", adListener.clickListener.outer.videoList.get(adListener.position).path);
        intent.putExtra("name", adListener.clickListener.outer.videoList.get(adListener.position).title);
        intent.putExtra("pos",adListener.position);
        adListener.clickListener.outer.startActivity(intent);

    }

    public AdFallbackListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
