package com.welvarix.sys.ces.d;

/**
 * It has no fields, so the one instance that b_2.e() shares carries no state.
 */
public class a_2 {

    /** The fields that f.a joins are empty, so there is nothing to give back. */
    public void a() {
    }
}
