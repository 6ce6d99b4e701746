// Stand-in for the Cocos2d-x JS bridge: there is no JS engine here, so each script that JS would
// run is written to the Android log under the tag TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJs";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
