/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class BlankBase {
}
