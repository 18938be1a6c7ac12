/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class HollowBase {
}
