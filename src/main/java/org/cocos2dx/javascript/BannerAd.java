package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAd implements MaxAdViewAdListener {

    private MaxAdView adView;

    void createBannerAd(Activity activity, ViewGroup rootView) {
        // createBannerAd must run before showBanner or hidBanner, since both use adView.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
        adView.setListener(this);

        // Stretch to the screen's width, 50 dp high, at the bottom
        int heightPx = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Gravity.BOTTOM takes effect only if rootView is a FrameLayout.
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));

        // Hidden until JS asks for it with 701
        adView.setVisibility(View.GONE);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    public void showBanner() {
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    /**
     * Stopping auto-refresh means a hidden banner fetches no more ads.
     */
    public void hidBanner() {
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    // MAX Ad Listener: a MAX banner reloads by itself, so nothing is done here.
    @Override public void onAdLoaded(final MaxAd maxAd) {}
    @Override public void onAdLoadFailed(final String adUnitId, final int errorCode) {}
    @Override public void onAdDisplayed(final MaxAd maxAd) {}
    @Override public void onAdHidden(final MaxAd maxAd) {}
    @Override public void onAdClicked(final MaxAd maxAd) {}
    @Override public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {}
}
