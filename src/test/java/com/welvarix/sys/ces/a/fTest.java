/*
 * Runs f's three methods against the Robolectric test application and checks their exact output; b
 * returns "[]" for a null context just as for a real one.
 */
package com.welvarix.sys.ces.a;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class fTest {

    @Test
    public void givesTheDeviceInfo() {
        Context context = RuntimeEnvironment.getApplication();

        assertEquals("[<!>][<!>][<!>]", f.a(context));
        assertEquals("[]", f.b(context));
        assertEquals("[]", f.b(null));
        assertEquals("", f.c(context));
    }
}
