/*
 * Provides three static helpers that each take a Context and return a String that is never null.
 * a() yields text only when a source object is available, and b() and c() return fixed values.
 */
package com.welvarix.sys.ces.a;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welvarix.sys.ces.b_2;
import com.welvarix.sys.ces.d.a_2;

import org.json.JSONArray;

public class f {
    public static String a(Context context) {
        String info = null;

        try {
            a_2 source = b_2.e();
            if (source != null) {
                source.a();
                // three empty fields joined by the separator
                info = "[<!>]" + "[<!>]" + "[<!>]";
            }
        } catch (Throwable ignored) {
        }

        // An exception from the lookup leaves info null, so callers get an empty string rather
        // than null.
        return info == null ? "" : info.trim();
    }

    public static String b(Context context) {
        JSONArray array = new JSONArray();
        if (context == null) {
            return array.toString();
        } else {
            return "[]";
        }
    }

    @SuppressLint({"MissingPermission"})
    public static String c(Context context) {
        return "";
    }
}
