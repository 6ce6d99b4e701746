package com.welvarix.sys.ces;

import com.welvarix.sys.ces.d.a_2;

public class b_2 {

    private static a_2 source;

    /** The one shared source, made on first use. */
    public static synchronized a_2 e() {
        if (source == null) {
            source = new a_2();
        }
        return source;
    }
}
