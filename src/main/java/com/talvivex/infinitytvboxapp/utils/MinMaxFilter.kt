package com.talvivex.infinitytvboxapp.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the resulting text is a whole number from min to max (both included);
 * any other edit is dropped.
 */
class MinMaxFilter(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            val newValue = dest.substring(0, dstart) + source.subSequence(start, end) +
                    dest.substring(dend, dest.length)
            // Clearing the field is always allowed.
            if (newValue.isEmpty()) return null
            val input = newValue.toInt()
            if (isInRange(min, max, input)) return null
        } catch (e: NumberFormatException) {
        }
        return ""
    }

    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        return if (b > a) c in a..b else c in b..a
    }
}
