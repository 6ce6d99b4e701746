/*
 * Base for the bridge tests: each test gets a freshly started AppActivity, and the helpers read
 * back what reached the Android log. js() lists the scripts that the bridge stub logged, and
 * code() and str() build the two script shapes that tests compare against.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.Logger;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Android does, with Adjust pointed at this machine, and reads what JS gets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    AppActivity activity;

    @Before
    public void startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Adjust is pointed at a loopback address so that none of its requests leave this machine.
        AdjustFactory.setBaseUrl("https://127.0.0.1:9");
        AdjustFactory.setGdprUrl("https://127.0.0.1:9");
        // A verbose logger that is locked keeps Adjust's messages flowing to the log that the
        // tests poll, even if Adjust's own setup tries to set a level.
        Logger logger = new Logger();
        logger.setLogLevel(LogLevel.VERBOSE, false);
        logger.lockLogLevel();
        AdjustFactory.setLogger(logger);
        // setup() runs create, start and resume, so onCreate wires the bridge and ads and
        // Adjust.onResume runs before any test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The messages logged under a tag, oldest first. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that JS has been sent, oldest first. */
    static List<String> js() {
        // The bridge stub logs each evaluated script under its TAG, so this lists exactly what JS
        // would have run.
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    static String code(String code) {
        // For example, code("302") gives window.NativeUtil.nativeCallJs1Param("302").
        return "window.NativeUtil.nativeCallJs1Param(\"" + code + "\")";
    }

    /**
     * No escaping is added here, so callers pass content that is already escaped as the bridge
     * should send it.
     */
    static String str(String content) {
        return "window.NativeUtil.nativeCallJsStrParam(\"" + content + "\")";
    }
}
