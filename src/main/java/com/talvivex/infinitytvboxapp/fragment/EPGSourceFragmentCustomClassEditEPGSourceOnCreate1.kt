/*
 * Recolors the default switch of a CustomClassEditEPGSource whenever it is toggled, using colors
 * held by the fragment.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.res.ColorStateList
import android.widget.CompoundButton

class EPGSourceFragmentCustomClassEditEPGSourceOnCreate1(
    val source: EPGSourceFragment.CustomClassEditEPGSource,
    val fragment: EPGSourceFragment
) : CompoundButton.OnCheckedChangeListener {


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Only the track color depends on the state; the thumb gets the same
            // fragment.thumbColor whether checked or not.
            source.switchDefault?.setTrackTintList(ColorStateList.valueOf(fragment.trackSelectedColor))
            source.switchDefault?.thumbTintList =
                ColorStateList.valueOf(fragment.thumbColor)
        } else {
            source.switchDefault?.setTrackTintList(ColorStateList.valueOf(fragment.trackUnSelectedColor))
            source.switchDefault?.thumbTintList =
                ColorStateList.valueOf(fragment.thumbColor)
        }

    }
}
