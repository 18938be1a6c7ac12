/*
 * Declares an empty abstract class with no inherited behavior added.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class SkeletonBase {
}
