// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here; it keeps the
// listener API that this project implements (int error codes).
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
