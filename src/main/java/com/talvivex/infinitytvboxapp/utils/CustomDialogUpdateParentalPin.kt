/*
 * Holds a dialog that fills twelve single-character fields, et1 through et12, one key at a time
 * from an on-screen keypad. The index currentlySelectedField decides which field receives the next
 * key. keyboardKeyPressed writes the key there and hands the following index to selectedField.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

class CustomDialogUpdateParentalPin(
    private val context: Activity,
    val username: String,
    private val lifecycleScope: LifecycleCoroutineScope
): Dialog(
    context,
    R.style.CustomDialogAnimation
) {
    private var prefs: SharedPreferences? = null
    /**
     * Every text write goes through ?., so while binding is null key presses change no field, yet
     * selectedField is still called with the next index.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null
    private var isPasswordVisible = false
    /**
     * Counts from 1 to 12; any other value makes keyboardKeyPressed ignore the key.
     */
    private var currentlySelectedField = 1

    // Writes the pressed key into the selected PIN field and moves the selection to the next field.
    private fun keyboardKeyPressed(key: String) {
        // With field 3 selected, key "7" is written to et3, then selectedField(4) is called.
        if (currentlySelectedField == 1) {
            binding?.et1?.text = key
            selectedField(2)
        } else if (currentlySelectedField == 2) {
            binding?.et2?.text = key
            selectedField(3)
        } else if (currentlySelectedField == 3) {
            binding?.et3?.text = key
            selectedField(4)
        } else if (currentlySelectedField == 4) {
            binding?.et4?.text = key
            selectedField(5)
        } else if (currentlySelectedField == 5) {
            binding?.et5?.text = key
            selectedField(6)
        } else if (currentlySelectedField == 6) {
            binding?.et6?.text = key
            selectedField(7)
        } else if (currentlySelectedField == 7) {
            binding?.et7?.text = key
            selectedField(8)
        } else if (currentlySelectedField == 8) {
            binding?.et8?.text = key
            selectedField(9)
        } else if (currentlySelectedField == 9) {
            binding?.et9?.text = key
            selectedField(10)
        } else if (currentlySelectedField == 10) {
            binding?.et10?.text = key
            selectedField(11)
        } else if (currentlySelectedField == 11) {
            binding?.et11?.text = key
            selectedField(12)
        } else if (currentlySelectedField == 12) {
            // The last field has no successor, so the index stays at 12 and later keys overwrite
            // et12.
            binding?.et12?.text = key
        }
    }
}
