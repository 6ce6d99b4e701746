/*
 * Bridges a Cocos2d-x game's JavaScript layer and Android in both directions. The script calls in
 * with numeric or string call ids. The native side answers by evaluating window.NativeUtil
 * functions on the GL thread, with either a quoted id or an "id@payload" string. All state is
 * static: the activity stored by initData and the ad wrappers built by initAd, so initData must
 * run before anything that touches the activity. The ad wrappers call back into this class to
 * report ad outcomes, and external screens are opened through one helper that starts activities.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeAndJsUtil {

    /**
     * Null until initData runs; every path that reaches the activity, including dialogs, toasts
     * and intents, relies on it being set.
     */
    public static AppActivity myActivity = null;
    private static RewardedAd rewardedAd;
    private static InterstitialAd interstitialAd;
    private static BannerAd bannerAd;
    private static MRECAd mRECAd;
    private static String imagePath;

    public static void initData(AppActivity activity) {
        NativeAndJsUtil.myActivity = activity;
    }

    /**
     * Each create call starts the first ad load, and the rewarded and interstitial show paths (ids
     * 201 and 301) dereference these fields without a null check, so this must run before those
     * calls.
     */
    public static void initAd() {
        ViewGroup rootView = myActivity.findViewById(android.R.id.content);

        rewardedAd = new RewardedAd();
        rewardedAd.createRewardedAd(myActivity);
        interstitialAd = new InterstitialAd();
        interstitialAd.createInterstitialAd(myActivity);
        bannerAd = new BannerAd();
        bannerAd.createBannerAd(myActivity, rootView);
    }

    /*************** native to js ****************/

    //返回按钮点击事件
    static void backBtn_toJs() {
        nativeToJs(802);
    }

    //ran排行榜load完毕
    static void loadMRECAdOk_toJs() {
        nativeToJs(402);
    }

    static void loadPlayerCenteredScores_toJs(String jsonArray) {
        // The id 604 prefixes the payload with "@", giving for example 604@[...], which
        // nativeToJsStr then escapes and passes as one string.
        String content = "604@" + jsonArray;
        Log.i("rank","---------> loadPlayerCenteredScores_toJs:" + content);
        nativeToJsStr(content);
    }

    static void loadSelfLeaderboardScore_toJs(boolean isHighestScore,String newScore) {
        String content;
        // Returns the score under id 606 when it is the player's highest, otherwise under 602, so
        // the script can tell the two cases apart by prefix.
        if (isHighestScore) {
            content = "606@" + newScore;
        } else {
            content = "602@" + newScore;
        }
        Log.i("rank","---------> loadSelfLeaderboardScore_toJs:" + content);
        nativeToJsStr(content);
    }

    private static void nativeToJsPath() {
        String path = myActivity.getExternalCacheDir().getPath();
        // Answers the 503 request with the external cache directory's path under id 502.
        String content = "502@" + path;
        nativeToJsStr(content);
    }

    private static void shareImg(String path) {
        // A null path shows a failure toast instead of sharing.
        if (path != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            Uri uri = Uri.fromFile(new File(path));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            Intent shareInt = Intent.createChooser(shareIntent, "Share screen shot");
            // The chooser is started only when some activity can handle the ACTION_SEND intent;
            // otherwise nothing happens and no feedback is given.
            if (shareIntent.resolveActivity(myActivity.getPackageManager()) != null) {
                safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(myActivity, shareInt);
            }
        } else {
            Toast.makeText(myActivity, "分享失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /*************** js to native ****************/

    public static void jsCallParam2(final String callId,final String content) {
        Log.i("jsCallParam2", "-------> call sucess:" + callId + ",content:" + content);

        // Ids arrive as strings here, and each branch compares with equals, so an unmatched id
        // falls through silently.
        if (callId.equals("501")) {
            shareImg(content);
        }
        else if (callId.equals("605"))
        {
            int score = Integer.parseInt(content);
        }
        else if (callId.equals("607"))
        {
            int playerId = Integer.parseInt(content);
        }
        else if (callId.equals("401"))
        {

        }
        //adjust自定义事件
        else if (callId.equals("1001")) {
            String eventTag = "";
            // The content value picks which Adjust event token is tracked.
            if (content.equals("1")) {
                eventTag = "YOUR_EVENT_TOKEN_1";
            } else if (content.equals("2")){
                eventTag = "YOUR_EVENT_TOKEN_2";
            }

            AdjustEvent adjustEvent = new AdjustEvent(eventTag);
            Adjust.trackEvent(adjustEvent);
        }
    }

    public static void jsCallParamInt(final int callId) {
        Log.i("jsCallParamInt", "----------> call sucess:" + callId);

        // The switch handles ad, banner and cache-path ids; ids 901 to 907 fall to default here
        // and are handled by the block below.
        switch (callId) {
            case 101:
                Vibrator vibrator = (Vibrator) myActivity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.hasVibrator();
                }
                break;
            case 201:
                // showAd returns false when no rewarded ad is loaded. The toast is posted to the
                // UI thread, and id 202 tells the script the ad did not show.
                boolean isReady = rewardedAd.showAd();
                if (!isReady) {
                    myActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(myActivity, "Rewarded ad failed to display", Toast.LENGTH_LONG).show();
                        }
                    });

                    showRewardedAdDisplayFailed();
                }
                break;
            case 301:
                // When no interstitial is ready, id 302 is sent at once. That is the same id
                // InterstitialAd sends after the ad is hidden or fails to display, so the script
                // gets one completion signal on every path.
                boolean isReadyInter = interstitialAd.showAd();
                if (!isReadyInter) {
                    showInterstitialAdCallback();
                }
                break;
            case 403:
                break;
            case 503: //缓存目录路径以502返回给js
                nativeToJsPath();
                break;
            case 601:
                break;
            case 603:
                break;
            case 609:
                break;
            case 611:
                break;
            case 613:
                break;
            case 701://显示banner
                if (bannerAd != null) {
                    bannerAd.showBanner();
                }
                break;
            case 703:
                if (bannerAd != null) {
                    bannerAd.hidBanner();
                }
                break;
            default:
                break;
        }

        // startActivity throws ActivityNotFoundException when no app handles the intent; the catch
        // swallows it, so these calls never fail back to the script.
        try {
            if (callId == 901) {
                //关于游戏
                Uri uri = Uri.parse("https://studio.example/winners/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(myActivity, intent);
            } else if (callId == 903) {
                //去应用商店评分
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.game");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(myActivity, intent);
            } else if (callId == 905) {
                //邮件联系开发者
                openMail();
            }else if (callId == 907) {
                //跳转商城
                Uri uri = Uri.parse("https://shop.example/discount/DISCOUNT_CODE");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(myActivity, intent);
            }
        }catch (Exception e) {
        }
    }

    private static void openMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:support@studio.example"));
        String title = "Rate us";
        Intent chooser = Intent.createChooser(intent,title);
        safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(myActivity, chooser);
    }

    public static void showInterstitialAdCallback() {

        nativeToJs(302);
    }

    public static void showRewardedAdDisplayFailed() {
        nativeToJs(202);
    }

    public static void userRewarded() {
        nativeToJs(206);
    }


    public static void jsCallVoid() {
        Log.i("jsCallVoid", "---------> call success");
    }

    /**
     * Wraps the id in double quotes so the script receives a string. For example, 302 becomes
     * window.NativeUtil.nativeCallJs1Param("302"), evaluated on the GL thread.
     */
    private static void nativeToJs(final int callId) {
        final String paramStr = "\"" + callId + "\"";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.NativeUtil.nativeCallJs1Param(" + paramStr + ")");
            }
        });
    }

    private static void nativeToJsStr(final String content) {
        // escape so the content stays a single JS string literal
        String escaped = String.valueOf(content).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are escaped first so the backslashes added for quotes and newlines are not
        // doubled. For example, a"b becomes "a\"b". String.valueOf turns a null content into the
        // text null.
        final String paramStr = "\"" + escaped + "\"";
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.NativeUtil.nativeCallJsStrParam(" + paramStr + ")");
            }
        });
    }

    /***
     * 测试调用弹窗
     */
    public static void showDialog(final String title, final String content) {
        Log.i("showDialog", "showDialog-------> call sucess");
        // Sends id 1 to the script before the dialog is shown, then builds the dialog on the UI
        // thread because this may be called from another thread.
        nativeToJs(1);
        myActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
                AlertDialog dialog = builder.create();
                dialog.setTitle(title);
                dialog.setMessage(content);
                dialog.show();
            }
        });
    }

    /**
     * Logs the call, ignores a null intent, and passes the intent to
     * BrandSafetyUtils.detectAdClick before starting it from the given activity; all external
     * screens in this class go through here.
     */
    public static void safedk_AppActivity_startActivity_ed3af5fcb570281f804e1e7f38f0f052(AppActivity appActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lorg/cocos2dx/javascript/AppActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        BrandSafetyUtils.detectAdClick(intent, "org.coco2dx");
        appActivity.startActivity(intent);
    }

}
