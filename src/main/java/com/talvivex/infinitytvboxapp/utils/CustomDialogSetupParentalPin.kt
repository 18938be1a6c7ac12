/*
 * Dialog for first-time setup of a parental PIN, shown over the given activity with the app's
 * dialog animation style and holding an optional callback. Key presses go through
 * keyboardKeyPressed, which writes into whichever of eight PIN fields currentlySelectedField
 * points at and then calls selectedField with the next index, so the fields fill strictly in
 * order.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.callback.FirstTimeParentalCodeSetupDialogCallback
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

class CustomDialogSetupParentalPin(
    private val c: Activity,
    private val listener: FirstTimeParentalCodeSetupDialogCallback?
) :
    Dialog(
        c,
        AppResources.style.CustomDialogAnimation
    ) {

    /**
     * Every access uses safe calls, so while this is null a key press writes nothing.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null
    private var prefs: SharedPreferences? = null

    private var isPasswordVisible = false

    /**
     * 1-based index of the field that gets the next key, starting at the first of eight.
     */
    private var currentlySelectedField = 1

    // Writes the pressed key into the selected PIN field and moves the selection to the next one.
    private fun keyboardKeyPressed(key: String) {
        // A value outside 1 to 8 matches no branch, so the key is ignored.
        if (currentlySelectedField == 1) {
            bindingSetupParentalPin?.et1?.text = key
            selectedField(2)
        } else if (currentlySelectedField == 2) {
            bindingSetupParentalPin?.et2?.text = key
            selectedField(3)
        } else if (currentlySelectedField == 3) {
            bindingSetupParentalPin?.et3?.text = key
            selectedField(4)
        } else if (currentlySelectedField == 4) {
            bindingSetupParentalPin?.et4?.text = key
            selectedField(5)
        } else if (currentlySelectedField == 5) {
            bindingSetupParentalPin?.et5?.text = key
            selectedField(6)
        } else if (currentlySelectedField == 6) {
            bindingSetupParentalPin?.et6?.text = key
            selectedField(7)
        } else if (currentlySelectedField == 7) {
            bindingSetupParentalPin?.et7?.text = key
            selectedField(8)
        } else if (currentlySelectedField == 8) {
            // No selectedField call follows here, so each further key pressed while field 8 is
            // selected only replaces its digit.
            bindingSetupParentalPin?.et8?.text = key
        }
    }
}
