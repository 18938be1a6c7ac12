/*
 * Relays Material Slider value changes to a static handler on SubtitlesBackgroundColorFragment. It
 * passes the fragment captured at construction, the slider, its new value and whether the user
 * made the change.
 */
package com.talvivex.infinitytvboxapp.fragment;

import com.google.android.material.slider.Slider;

public final class SubtitlesSliderListener implements Slider.OnChangeListener {
    public final SubtitlesBackgroundColorFragment fragment;

    public SubtitlesSliderListener(SubtitlesBackgroundColorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        onValueChanged((Slider) obj, value, fromUser);
    }

    public final void onValueChanged(Slider slider, float value, boolean fromUser) {
        SubtitlesBackgroundColorFragment.onSliderValueChanged(this.fragment, slider, value, fromUser);
    }
}
