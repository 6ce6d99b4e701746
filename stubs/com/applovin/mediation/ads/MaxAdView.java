// Stand-in for the AppLovin MAX ad SDK, an ad service that is not rebuilt here; it keeps the
// listener API that this project implements (int error codes).
// A banner: a plain grey bar that always loads; auto-refresh is noted in the Android log.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {

    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This loads at once, within this call; the SDK loads asynchronously.
        listener.onAdLoaded(new MaxAd() {});
    }

    public void startAutoRefresh() {
        Log.d("MaxAdView", "auto-refresh on");
    }

    public void stopAutoRefresh() {
        Log.d("MaxAdView", "auto-refresh off");
    }
}
