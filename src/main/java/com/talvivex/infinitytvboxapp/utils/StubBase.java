/*
 * Declares an empty abstract class with no state or behavior.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class StubBase {
}
