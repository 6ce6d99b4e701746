// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here; it keeps the
// listener API that this project implements (int error codes).
// The part that its interstitial and rewarded ads share: a network that always fills. A load
// completes on the main thread, as the SDK's callbacks do; a shown ad is not ready until the next
// load. Each load is noted in the Android log under the tag "MaxAd".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {

    final MaxAd ad = new MaxAd() {};
    private final String adUnitId;
    L listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d("MaxAd", "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        play();
        // onAdHidden comes at once here; the SDK sends it only when the ad closes.
        listener.onAdHidden(ad);
    }

    /** What the ad does between being displayed and hidden. */
    void play() {
    }
}
