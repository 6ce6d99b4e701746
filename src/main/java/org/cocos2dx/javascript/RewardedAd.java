package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

/**
 * Keeps one rewarded ad loaded: it loads on creation, reloads after it is hidden or fails to
 * display, and retries failed loads with backoff.
 */
public class RewardedAd implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;
    private int           retryAttempt;
    /**
     * Kept only for the failure toast, which needs an Activity and its UI thread.
     */
    private Activity activity = null;

    void createRewardedAd(Activity activity) {
        this.activity = activity;
        // getInstance is keyed by ad unit ID, so the listener set next applies to that shared
        // instance.
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID" , activity);
        rewardedAd.setListener(this);

        // Load the first rewarded ad
        rewardedAd.loadAd();
    }

    /**
     * Returns false without showing when nothing is loaded. The caller shows its own toast and
     * sends 202, so only the display-failure path below repeats that work.
     */
    public boolean showAd() {
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
            return true;
        }
        return false;
    }

    /**
     * Resetting here makes the next failure wait 2 s again instead of continuing the longer
     * backoff.
     */
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final int errorCode) {
        // Rewarded ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // Same schedule as the interstitial: 2, 4, 8, 16, 32, then 64 s for every later failure
        // until a load succeeds.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The Handler uses the current thread's looper, so this callback must come on a looper
        // thread.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                rewardedAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {
        // Rewarded ad failed to display. Load the next ad
        rewardedAd.loadAd();

        // Callbacks may arrive off the UI thread, and Toast needs it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Rewarded ad failed to display", Toast.LENGTH_LONG).show();
            }
        });

        NativeAndJsUtil.showRewardedAdDisplayFailed();
    }



    @Override
    public void onAdDisplayed(final MaxAd maxAd) {}

    @Override
    public void onAdClicked(final MaxAd maxAd) {}

    /**
     * Unlike the interstitial, hiding sends nothing to JS; only onUserRewarded reports the outcome
     * as 206.
     */
    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        // rewarded ad is hidden. Pre-load the next ad
        rewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward)
    {
        NativeAndJsUtil.userRewarded();
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd maxAd) {}

    @Override
    public void onRewardedVideoCompleted(final MaxAd maxAd) {}

}
