// Stand-in for SafeDK's brand safety, which is not served: it notes each intent it is shown in the
// Android log under the tag TAG.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {

    public static final String TAG = "BrandSafety";

    public static void detectAdClick(Intent intent, String packageName) {
        Log.d(TAG, packageName + " starts " + intent);
    }
}
