/*
 * Declares an empty abstract class with no members or constructors.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class BareBase {
}
