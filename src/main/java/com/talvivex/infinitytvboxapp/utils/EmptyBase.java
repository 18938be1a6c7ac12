/*
 * Declares an empty abstract class that has no members at all.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class EmptyBase {
}
