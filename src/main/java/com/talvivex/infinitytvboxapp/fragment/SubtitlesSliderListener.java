package com.talvivex.infinitytvboxapp.fragment;

import com.google.android.material.slider.Slider;

import s3.a_2;

/**
 * Routes slider value changes to SubtitlesBackgroundColorFragment's static handler, always passing
 * the fragment held here.
 */
public final class SubtitlesSliderListener implements a_2 {
    public final SubtitlesBackgroundColorFragment fragment;

    public SubtitlesSliderListener(SubtitlesBackgroundColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj, float value, boolean fromUser) {
        // Throws ClassCastException if obj is not a Slider.
        onValueChanged((Slider) obj, value, fromUser);
    }

    public final void onValueChanged(Slider slider, float value, boolean fromUser) {
        SubtitlesBackgroundColorFragment.onSliderValueChanged(this.fragment, slider, value, fromUser);
    }
}
