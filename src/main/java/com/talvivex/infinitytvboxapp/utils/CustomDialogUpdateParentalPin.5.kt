/*
 * A dialog with its own on-screen keyboard, where the user must enter the current PIN before
 * changing the parental PIN. Each letter and digit key sends its character to updatePin, and the
 * backspace key calls backSpace. A toggle switches the input field between masked and plain text.
 * Save compares the typed text with the PIN stored in Preferences under AppData.UPDATE_INFO_PIN: a
 * match replaces the PIN input container with the password input container, and anything else
 * shows an "invalid PIN" toast.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

class CustomDialogUpdateParentalPin(
    context: Context,
) : Dialog(context) {

    /**
     * Every use of the binding goes through safe calls, so while it is null no listener is
     * attached and no view is changed.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null
    /**
     * Save resets this to false on every press, whether or not the PIN matches.
     */
    private var useOldPin = false
    private var isPinVisible = false  // Flag to toggle PIN visibility

    /**
     * This must run after the binding and its keyboard views exist, because a null view is skipped
     * and gets no listener. Keys are paired with their characters so a single loop can wire all 36
     * keys the same way.
     */
    private fun setupClickListeners() {
        // Handle clicks for letter keys
        val letters = listOf(
            binding?.layoutCustomKeyboard?.alphabetA to 'A',
            binding?.layoutCustomKeyboard?.alphabetB to 'B',
            binding?.layoutCustomKeyboard?.alphabetC to 'C',
            binding?.layoutCustomKeyboard?.alphabetD to 'D',
            binding?.layoutCustomKeyboard?.alphabetE to 'E',
            binding?.layoutCustomKeyboard?.alphabetF to 'F',
            binding?.layoutCustomKeyboard?.alphabetG to 'G',
            binding?.layoutCustomKeyboard?.alphabetH to 'H',
            binding?.layoutCustomKeyboard?.alphabetI to 'I',
            binding?.layoutCustomKeyboard?.alphabetJ to 'J',
            binding?.layoutCustomKeyboard?.alphabetK to 'K',
            binding?.layoutCustomKeyboard?.alphabetL to 'L',
            binding?.layoutCustomKeyboard?.alphabetM to 'M',
            binding?.layoutCustomKeyboard?.alphabetN to 'N',
            binding?.layoutCustomKeyboard?.alphabetO to 'O',
            binding?.layoutCustomKeyboard?.alphabetP to 'P',
            binding?.layoutCustomKeyboard?.alphabetQ to 'Q',
            binding?.layoutCustomKeyboard?.alphabetR to 'R',
            binding?.layoutCustomKeyboard?.alphabetS to 'S',
            binding?.layoutCustomKeyboard?.alphabetT to 'T',
            binding?.layoutCustomKeyboard?.alphabetU to 'U',
            binding?.layoutCustomKeyboard?.alphabetV to 'V',
            binding?.layoutCustomKeyboard?.alphabetW to 'W',
            binding?.layoutCustomKeyboard?.alphabetX to 'X',
            binding?.layoutCustomKeyboard?.alphabetY to 'Y',
            binding?.layoutCustomKeyboard?.alphabetZ to 'Z'
        )

        // Handle clicks for number keys
        val numbers = listOf(
            binding?.layoutCustomKeyboard?.number1 to '1',
            binding?.layoutCustomKeyboard?.number2 to '2',
            binding?.layoutCustomKeyboard?.number3 to '3',
            binding?.layoutCustomKeyboard?.number4 to '4',
            binding?.layoutCustomKeyboard?.number5 to '5',
            binding?.layoutCustomKeyboard?.number6 to '6',
            binding?.layoutCustomKeyboard?.number7 to '7',
            binding?.layoutCustomKeyboard?.number8 to '8',
            binding?.layoutCustomKeyboard?.number9 to '9',
            binding?.layoutCustomKeyboard?.number0 to '0'
        )

        // Handle clicks for letter keys
        letters.forEach { (button, char) ->
            button?.setOnClickListener {
                // Each key passes its character as a one-character string, so pressing the 'A' key
                // calls updatePin("A").
                updatePin(pin = char.toString())
            }
        }

        // Handle clicks for number keys
        numbers.forEach { (button, char) ->
            button?.setOnClickListener {
                updatePin(pin = char.toString())
            }
        }

        binding?.layoutCustomKeyboard?.backspace?.setOnClickListener {
            backSpace()
        }

        // Show or hide the entered PIN
        binding?.layoutCustomKeyboard?.togglePassword?.setOnClickListener {
            // Flipping the flag before applying the transformation keeps the two in step. Pressing
            // the toggle twice returns the field to masked dots.
            isPinVisible = !isPinVisible
            binding?.layoutCustomKeyboard?.etInputPin?.transformationMethod =
                if (isPinVisible) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
        }

        binding?.layoutCustomKeyboard?.btnSave?.setOnClickListener {
            useOldPin = false
            // orEmpty turns a missing view or null text into "", so the comparison below always
            // compares two strings.
            val inputCurrentPin = binding?.layoutCustomKeyboard?.etInputPin?.text?.toString().orEmpty()
            val updateSystemPin = Preferences(context).getString(AppData.UPDATE_INFO_PIN)
            // The match must be exact and case-sensitive. For example, if "1234" is stored, typing
            // "1234" moves on to the next step, while "12345" or "123" shows the toast.
            if (inputCurrentPin == updateSystemPin) {
                // The containers swap but the same Save listener stays attached, so pressing Save
                // again checks the field text once more.
                binding?.layoutCustomKeyboard?.llPinInputContainer?.visibility = View.GONE
                binding?.layoutCustomKeyboard?.llPasswordInputContainer?.visibility = View.VISIBLE
            }else{
                Toast.makeText(context, context.getString(R.string.invalid_pin), Toast.LENGTH_SHORT).show()
            }
        }

        // Cancel only dismisses the dialog. Nothing is written to Preferences.
        binding?.layoutCustomKeyboard?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }

}
