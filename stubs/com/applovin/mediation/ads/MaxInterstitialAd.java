// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here; it keeps the
// listener API that this project implements (int error codes).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
