/*
 * Declares an empty abstract class; it defines nothing for subclasses to inherit.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class ReservedBase {
}
