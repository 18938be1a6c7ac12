/*
 * Declares an abstract class whose body has no fields or methods.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class MarkerBase {
}
