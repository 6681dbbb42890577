/*
 * Shows a newly loaded Google Mobile Ads unified native ad in MainActivity's adContainer. The
 * listener destroys and replaces the activity's previous ad, inflates the ad_unified1 layout and
 * registers each asset view with the UnifiedNativeAdView. It then fills the headline, body and
 * call-to-action, choosing each view's visibility by whether that asset exists. Last, it attaches
 * the ad and replaces the container's contents with the new view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.R;

public class UnifiedNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;

    public UnifiedNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // You must call destroy on old ads when you are done with them,
        // otherwise you will have a memory leak.
        if (activity.unifiedNativeAd != null) {
            // The previous ad is destroyed before the field is overwritten.
            activity.unifiedNativeAd.destroy();
        }
        activity.unifiedNativeAd = unifiedNativeAd;
        // Inflated with a null parent, so the view gets no layout params from adContainer until it
        // is added at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified1, null);
        // Registering each asset view with the UnifiedNativeAdView tells the SDK which view shows
        // which asset; setNativeAd later links them to this ad.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        TextView headlineView = (TextView) adView.getHeadlineView();
        headlineView.setText(unifiedNativeAd.getHeadline());

        // A missing body hides the text with INVISIBLE rather than GONE, so the view keeps its
        // space and neighbouring views do not shift.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        // The call-to-action button follows the same rule: INVISIBLE when absent, visible with its
        // text when present.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        adView.getIconView().setVisibility(View.GONE);
        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.INVISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.INVISIBLE);
        // setNativeAd runs after every asset view is registered and filled, binding the ad to the
        // finished view.
        adView.setNativeAd(unifiedNativeAd);

        // Register lifecycle callbacks only when a video controller is attached
        VideoController videoController = unifiedNativeAd.getVideoController();
        // Video lifecycle events go to EmptyAdCallback, which overrides none of them, so they are
        // received but cause no extra action.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new EmptyAdCallback(activity));
        }
        // Clearing the container first leaves it holding only the latest ad view, matching the
        // single ad kept in activity.unifiedNativeAd.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}
