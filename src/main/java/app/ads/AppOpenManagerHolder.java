/*
 * Keeps one AppOpenManager, fixed at construction, in an object whose class extends m.
 */
package app.ads;

import c.d.b.b.a.m;

import com.calvonix.videoandmusic.player.Ads.AppOpenManager;

public class AppOpenManagerHolder extends m {
    public final AppOpenManager manager;

    public AppOpenManagerHolder(AppOpenManager manager){
        this.manager = manager;
    }
}
