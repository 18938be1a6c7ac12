/*
 * Holds one static method whose body does nothing when called.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class NoOpUtils {

    public static void noOp() {
        // no op
    }
}
