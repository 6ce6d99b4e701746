package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class InterstitialAd implements MaxAdListener {

    private MaxInterstitialAd interstitialAd;
    private int            retryAttempt;

    void createInterstitialAd(Activity activity) {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }

    /**
     * Returns false without showing anything when no ad is loaded; the caller then reports 302 to
     * JS itself.
     */
    public boolean showAd() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        }
        return false;
    }

    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final int errorCode) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The delay doubles with each consecutive failure and is capped at 2^6 seconds: attempt 1
        // waits 2 s, attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // Handler() binds to the calling thread's looper, so this callback must arrive on a thread
        // that has one.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {
        // Interstitial ad failed to display. Load the next ad
        interstitialAd.loadAd();

        // JS gets 302 when the ad fails to show as well as when it closes, so the game resumes
        // either way.
        NativeAndJsUtil.showInterstitialAdCallback();
    }

    @Override public void onAdDisplayed(final MaxAd maxAd) {}
    @Override public void onAdClicked(final MaxAd maxAd) {}

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Interstitial ad is hidden. Pre-load the next ad
        interstitialAd.loadAd();

        // Same 302 as a display failure; JS cannot tell the two apart.
        NativeAndJsUtil.showInterstitialAdCallback();
    }
}
