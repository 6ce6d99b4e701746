/*
 * Checks that AppActivity.onCreate leaves a hidden banner in the content frame and wires the
 * bridge and ads so that 301 answers JS. It also checks that the back key goes to JS as 802, and
 * that 701 and 703 toggle the banner and its auto-refresh.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AppActivityTest extends AppTest {

    /**
     * Takes the last child of the content frame, so it finds the banner only while nothing else is
     * added after it.
     */
    private View banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void startWiresTheBridgeTheAdsAndTheBanner() {
        assertEquals("com.example.game", activity.getPackageName());
        assertEquals(MaxAdView.class, banner().getClass());
        assertEquals(View.GONE, banner().getVisibility());

        NativeAndJsUtil.jsCallParamInt(301);

        assertEquals(Collections.singletonList(code("302")), js());
    }

    @Test
    public void backSends802() {
        // Both events are sent because Activity calls onBackPressed on the key-up of a back press
        // that it saw go down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(Collections.singletonList(code("802")), js());
    }

    @Test
    public void bannerShowsOn701AndHidesOn703() {
        NativeAndJsUtil.jsCallParamInt(701);
        assertEquals(View.VISIBLE, banner().getVisibility());

        NativeAndJsUtil.jsCallParamInt(703);
        assertEquals(View.GONE, banner().getVisibility());
        // These lines come from the MaxAdView stub, so their order shows that 701 started refresh
        // and 703 stopped it.
        assertEquals(Arrays.asList("auto-refresh on", "auto-refresh off"), logs("MaxAdView"));
    }
}
