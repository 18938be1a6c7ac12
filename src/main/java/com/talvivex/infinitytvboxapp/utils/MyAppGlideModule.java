/*
 * Declares an empty subclass of f2.a_2 that adds no members or overrides.
 */
package com.talvivex.infinitytvboxapp.utils;

public class MyAppGlideModule extends f2.a_2 {
}
