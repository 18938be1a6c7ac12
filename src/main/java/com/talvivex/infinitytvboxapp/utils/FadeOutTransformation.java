/*
 * Page transformer for ViewPager2 whose transformPage leaves every page unchanged at every scroll
 * position.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class FadeOutTransformation implements ViewPager2.PageTransformer  {

    @Override
    public void transformPage(View page, float position) {

    }
}
