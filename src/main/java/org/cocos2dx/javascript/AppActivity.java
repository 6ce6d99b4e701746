package org.cocos2dx.javascript;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bridge needs the activity before the ads, and both before JS calls in.
        NativeAndJsUtil.initData(this);
        NativeAndJsUtil.initAd();

        // The SANDBOX environment sends Adjust's events to its sandbox, not production.
        Adjust.onCreate(new AdjustConfig(this, "YourAppToken", AdjustConfig.ENVIRONMENT_SANDBOX));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adjust needs every resume and pause reported to track sessions.
        Adjust.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    // JS decides what back does.
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity; JS gets 802 instead.
        NativeAndJsUtil.backBtn_toJs();
    }
}
