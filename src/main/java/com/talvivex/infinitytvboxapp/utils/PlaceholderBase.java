/*
 * Declares an abstract class whose body contains no members or code.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class PlaceholderBase {
}
