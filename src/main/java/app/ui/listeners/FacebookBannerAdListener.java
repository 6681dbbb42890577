/*
 * Fills MainActivity's native banner slot when a native banner ad finishes loading. onAdLoaded
 * acts only for the ad held in activity.nativeBannerAd: it inflates the banner layout into
 * native_banner_ad_container, adds the AdChoices view, fills the text fields and registers the
 * title and call-to-action for clicks. The other callbacks have empty bodies, so a load error
 * leaves the container unchanged.
 */
package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.calvonix.videoandmusic.player.Activities.MainActivity;
import com.calvonix.videoandmusic.player.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookBannerAdListener implements NativeAdListener {
    public final MainActivity activity;

    public FacebookBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A callback for any ad other than the one the activity currently holds, or when none is
        // held, returns early, so a stale load cannot fill the slot.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            return;
        }
        // Unregistering first detaches views bound by an earlier registration before new ones are
        // registered at the end.
        activity.nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        activity.nativeAdContainer = activity.findViewById(R.id.native_banner_ad_container);
        activity.nativeAdView = (LinearLayout) inflater
                .inflate(R.layout.native_banner_ad_unit, activity.nativeAdContainer, false);
        activity.nativeAdContainer.addView(activity.nativeAdView);

        RelativeLayout adChoicesContainer = activity.nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd,
                activity.nativeAdContainer);
        // Clearing the AdChoices container before adding means a repeated bind holds only one
        // options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = activity.nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconeView = activity.nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(activity.nativeBannerAd.getAdCallToAction());
        // Without a call to action the button becomes INVISIBLE, so it keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(
                activity.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(activity.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(activity.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(activity.nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are passed as clickable; the whole unit is registered as
        // the ad view, with the icon MediaView showing the ad icon.
        activity.nativeBannerAd.registerViewForInteraction(
                activity.nativeAdView, nativeAdIconeView, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
