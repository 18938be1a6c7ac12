/*
 * Declares an abstract class that contains no members of any kind.
 */
package com.talvivex.infinitytvboxapp.utils;

public abstract class VacantBase {
}
