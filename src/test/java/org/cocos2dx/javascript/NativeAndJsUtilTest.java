/*
 * Starts AppActivity through AppTest, then sends the bridge the codes that JS uses through
 * jsCallParamInt and jsCallParam2. It checks what follows through the logs the stubs write
 * (scripts sent to JS, ad loads under "MaxAd" and brand-safety lines) and through started intents,
 * toasts and dialogs. Retry timing is tested by idling Robolectric's main looper, because the
 * fullscreen ad stub completes each load by posting to it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Each job that JS starts through the bridge, once AppActivity has started. */
public class NativeAndJsUtilTest extends AppTest {

    /**
     * Counts the "load <id>" lines from the FullscreenAd stub, so the change across a call is the
     * number of loads that call started.
     */
    private static int loads(String adUnitId) {
        return Collections.frequency(logs("MaxAd"), "load " + adUnitId);
    }

    /**
     * Each call removes one intent from Robolectric's record of started activities and gives null
     * once none are left.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Adjust logs from its own thread, a moment after the call. */
    private static boolean adjustLogged(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms each, so about five seconds pass before it gives up.
        for (int i = 0; i < 100; i++) {
            for (String message : logs("Adjust")) {
                if (message.contains(text)) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void vibratorAnswersNothing() {
        NativeAndJsUtil.jsCallParamInt(101);

        assertEquals(Collections.emptyList(), js());
    }

    @Test
    public void rewardedAdRewardsOrReports202() {
        NativeAndJsUtil.jsCallParamInt(201);
        // shown: the next ad is still loading
        NativeAndJsUtil.jsCallParamInt(201);
        assertEquals(Arrays.asList(code("206"), code("202")), js());
        // The first 201 shows the ready ad and sends 206; the second finds the stub not ready, so
        // JS gets 202 and a toast is shown.
        assertEquals("Rewarded ad failed to display", ShadowToast.getTextOfLatestToast());

        RewardedAd rewardedAd = new RewardedAd();
        rewardedAd.createRewardedAd(activity);
        ShadowToast.reset();
        int loads = loads("YOUR_REWARDED_AD_UNIT_ID");
        // A failed display starts one more load, shows the toast again and sends 202 as the third
        // script after the two above.
        rewardedAd.onAdDisplayFailed(null, -1);
        assertEquals(loads + 1, loads("YOUR_REWARDED_AD_UNIT_ID"));
        assertEquals("Rewarded ad failed to display", ShadowToast.getTextOfLatestToast());
        assertEquals(code("202"), js().get(2));
    }

    @Test
    public void interstitialAdAnswers302ShownMissingOrFailed() {
        int loads = loads("YOUR_INTERSTITIAL_AD_UNIT_ID");
        NativeAndJsUtil.jsCallParamInt(301);
        // Each 301 starts one new load and answers 302 whether or not an ad was shown.
        assertEquals(loads + 1, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        NativeAndJsUtil.jsCallParamInt(301);
        assertEquals(Arrays.asList(code("302"), code("302")), js());

        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.createInterstitialAd(activity);
        loads = loads("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.onAdDisplayFailed(null, -1);
        assertEquals(loads + 1, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertEquals(code("302"), js().get(2));
    }

    @Test
    public void failedLoadsRetryAfterDoublingDelaysUpTo64s() {
        InterstitialAd interstitialAd = new InterstitialAd();
        interstitialAd.createInterstitialAd(activity);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs the posted completion of the creating load first, so that only retry loads are
        // counted below.
        looper.idle();
        int loads = loads("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Seven failures in a row should retry after 2, 4, 8, 16, 32, 64 and 64 s: by 63 s the
        // first five have run, and at 64 s the last two run together.
        for (int i = 0; i < 7; i++) {
            interstitialAd.onAdLoadFailed("YOUR_INTERSTITIAL_AD_UNIT_ID", -1);
        }

        looper.idleFor(Duration.ofMillis(1999));
        assertEquals(loads, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(loads + 1, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(loads + 2, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        looper.idleFor(Duration.ofSeconds(59));
        assertEquals(loads + 5, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(loads + 7, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));

        // a load starts the delays over
        interstitialAd.onAdLoadFailed("YOUR_INTERSTITIAL_AD_UNIT_ID", -1);
        // The idling above ran the posted onAdLoaded of the retries, so this failure waits 2 s
        // again instead of 64.
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(loads + 8, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void cachePathGoesToJsAs502() {
        NativeAndJsUtil.jsCallParamInt(503);

        // 503 asks for the external cache path, which comes back as 502@ followed by the path.
        assertEquals(Collections.singletonList(str("502@" + activity.getExternalCacheDir().getPath())), js());
    }

    @Test
    public void linksOpenThroughTheSafeStart() {
        String[] pages = {"https://studio.example/winners/",
                "https://play.google.com/store/apps/details?id=com.example.game",
                "https://shop.example/discount/DISCOUNT_CODE"};
        // 901, 903 and 907 each open their page as an ACTION_VIEW intent; the three brand-safety
        // lines show that each start went through the logged start.
        int[] codes = {901, 903, 907};
        for (int i = 0; i < codes.length; i++) {
            NativeAndJsUtil.jsCallParamInt(codes[i]);
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(pages[i]), intent.getData());
        }
        assertEquals(3, logs(BrandSafetyUtils.TAG).size());

        // no browser: the failure is swallowed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NativeAndJsUtil.jsCallParamInt(901);
    }

    @Test
    public void mailOpensARateUsChooser() {
        NativeAndJsUtil.jsCallParamInt(905);

        Intent chooser = started();
        assertEquals("Rate us", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:support@studio.example"), mail.getData());
    }

    @Test
    public void ignoredCodesDoNothing() {
        // These codes, and 401 with an argument, must neither send a script nor start an activity.
        for (int code : new int[] {403, 601, 603, 609, 611, 613}) {
            NativeAndJsUtil.jsCallParamInt(code);
        }
        NativeAndJsUtil.jsCallParam2("401", "x");

        assertEquals(Collections.emptyList(), js());
        assertNull(started());
    }

    @Test
    public void shareImageOpensAChooserWhenAnAppTakesIt() {
        NativeAndJsUtil.jsCallParam2("501", "/shot.png");
        assertNull(started());

        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), viewer);
        NativeAndJsUtil.jsCallParam2("501", "/shot.png");

        Intent chooser = started();
        assertEquals("Share screen shot", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(new File("/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A null path shows the failure toast instead of starting anything.
        NativeAndJsUtil.jsCallParam2("501", null);
        assertEquals("分享失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreAndPlayerIdMustBeNumbers() {
        NativeAndJsUtil.jsCallParam2("605", "120");
        NativeAndJsUtil.jsCallParam2("607", "7");

        // Scores for 605 and player ids for 607 are parsed as numbers, and a failed parse is not
        // caught, so it reaches the caller of jsCallParam2.
        assertThrows(NumberFormatException.class, () -> NativeAndJsUtil.jsCallParam2("605", "many"));
    }

    @Test
    public void adjustTracksTheEventOfItsCode() throws InterruptedException {
        NativeAndJsUtil.jsCallParam2("1001", "1");
        assertTrue(adjustLogged("(event'YOUR_EVENT_TOKEN_1')"));

        // Value 3 reaches Adjust with no event token, and Adjust reports this in its log instead
        // of tracking.
        NativeAndJsUtil.jsCallParam2("1001", "3");
        assertTrue(adjustLogged("Event Token can't be empty"));
    }

    @Test
    public void jsCallVoidLogs() {
        NativeAndJsUtil.jsCallVoid();

        assertEquals(Collections.singletonList("---------> call success"), logs("jsCallVoid"));
    }

    @Test
    public void dialogShowsAfterJsGets1() {
        NativeAndJsUtil.showDialog("Title", "Content");

        // JS is told 1 when the dialog with the given title and message is shown.
        assertEquals(Collections.singletonList(code("1")), js());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        assertEquals("Content", shadowOf(dialog).getMessage());
    }

    @Test
    public void messagesReachJsAsStringLiterals() {
        NativeAndJsUtil.loadMRECAdOk_toJs();
        NativeAndJsUtil.loadPlayerCenteredScores_toJs("[\"a\\b\nc\"]");
        NativeAndJsUtil.loadSelfLeaderboardScore_toJs(true, "9");
        NativeAndJsUtil.loadSelfLeaderboardScore_toJs(false, "8");

        // Content is escaped for a JS string literal: a quote becomes \", a backslash doubles and
        // a newline becomes \n, so ["a\b<newline>c"] arrives as [\"a\\b\nc\"]; true sends 606 and
        // false sends 602.
        assertEquals(Arrays.asList(code("402"), str("604@[\\\"a\\\\b\\nc\\\"]"), str("606@9"), str("602@8")), js());
    }

    @Test
    public void safeStartDropsANullIntent() {
        // A null intent is dropped before it is started or passed to brand safety.
        NativeAndJsUtil.safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(activity, null);

        assertNull(started());
        assertEquals(Collections.emptyList(), logs(BrandSafetyUtils.TAG));
    }
}
