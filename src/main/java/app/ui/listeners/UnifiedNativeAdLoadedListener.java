package app.ui.listeners;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.d.b.b.a.t;
import c.d.b.b.a.x.k;
import c.d.b.b.f.a.i2;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.R;

/**
 * Fills ad_unified1 with a newly loaded native ad and puts it in adContainer in place of whatever
 * was shown.
 */
public class UnifiedNativeAdLoadedListener implements k.a_2 {

    public final MainActivity activity;

    public UnifiedNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k unifiedNativeAd) {
        // You must call destroy on old ads when you are done with them,
        // otherwise you will have a memory leak.
        if (activity.unifiedNativeAd != null) {
            // The previous ad is destroyed before the field is overwritten. A RemoteException is
            // only logged, so the new ad is still shown.
            i2 oldAd = (i2) activity.unifiedNativeAd;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                oldAd.a.destroy();
            } catch (RemoteException e) {
                c.d.b.b.c.p.d_2.G("", e);
            }
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        // Inflated with no parent; it is attached to adContainer at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        // Sub-views are registered with the ad view before setNativeAd below, so the ad is bound
        // to these views.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        TextView headlineView = (TextView) adView.getHeadlineView();
        i2 adImpl = (i2) unifiedNativeAd;
        // headline stays null if the call throws, and setText(null) then leaves the headline
        // blank.
        String headline = null;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            headline = adImpl.a.c();
        } catch (RemoteException e) {
            c.d.b.b.c.p.d_2.G("", e);
        }
        headlineView.setText(headline);

        // A missing body or call-to-action hides its view with INVISIBLE, which keeps its space in
        // the layout.
        if (unifiedNativeAd.a() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.a());
        }
        if (unifiedNativeAd.b() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.b());
        }
        if (adImpl.c_4 != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.c_4.b);
        }
        adView.getIconView().setVisibility(View.GONE);
        if (unifiedNativeAd.c() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.c());
        }
        if (unifiedNativeAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.e());
        }
        if (unifiedNativeAd.d() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.d().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.INVISIBLE);
        // Called only after every sub-view has been filled and registered.
        adView.setNativeAd(unifiedNativeAd);

        // Register lifecycle callbacks only when a video controller is attached
        t videoController = unifiedNativeAd.f();
        boolean hasVideoContent = false;
        // b_4 is read under the lock on a; the callback is attached after the lock is released.
        synchronized (videoController.a) {
            if (videoController.b_4 != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            videoController.a(new EmptyAdCallback(activity));
        }
        // Old content is removed first, so the container holds just this ad view.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
