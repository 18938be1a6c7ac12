/*
 * Declares an empty subclass of AppGlideModule that adds no members or overrides.
 */
package com.talvivex.infinitytvboxapp.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
