/*
 * Abstract class with no members; it can only be subclassed, never instantiated.
 */
package com.talvivex.infinitytvboxapp.helper;

public abstract class HelperBase {
}
