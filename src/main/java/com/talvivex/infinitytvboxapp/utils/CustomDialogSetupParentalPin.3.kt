/*
 * Defines a dialog that holds a view-binding reference to its own layout, which embeds a custom
 * on-screen keyboard of letter, digit and action keys. Its one helper walks that binding and gives
 * every keyboard key and both action buttons a focus-change listener. Each call reaches its view
 * through the nullable binding, so the helper only has an effect once the binding and its keyboard
 * sub-binding are non-null.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

/**
 * Extends the platform Dialog using only the single-argument constructor, so the dialog keeps the
 * default dialog theme of the given context.
 */
class CustomDialogSetupParentalPin(context: Context) : Dialog(context) {

    /**
     * Nullable, so every access below goes through safe calls. While it stays null, each statement
     * in setOnFocusChangeListeners evaluates to null and returns without throwing.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null

    // Attaches a focus-change listener to each keyboard key and button.
    private fun setOnFocusChangeListeners() {
        // The save and cancel buttons are wired first. They live inside the keyboard sub-binding,
        // not at the top level of the dialog binding.
        bindingSetupParentalPin?.layoutCustomKeyboard?.btnSave?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.btnCancel?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        // The letter keys are covered one view per statement, A through Z, giving 26 calls. A key
        // added to the layout gets no listener unless a matching statement is added here.
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetB?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetC?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetD?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetE?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetF?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetG?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetH?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetI?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetJ?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetK?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetL?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetM?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetN?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetO?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetP?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetQ?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetR?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetS?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetT?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetU?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetV?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetW?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetX?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetY?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetZ?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        // The digit keys 0 through 9 follow the same pattern. With the two buttons and the 26
        // letters, this brings the count to 38 views.
        bindingSetupParentalPin?.layoutCustomKeyboard?.number0?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number1?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number2?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number3?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number4?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number5?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number6?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number7?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number8?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        bindingSetupParentalPin?.layoutCustomKeyboard?.number9?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        // The backspace key is wired the same way as the character keys, so it reacts to focus
        // changes like any other key.
        bindingSetupParentalPin?.layoutCustomKeyboard?.backspace?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        // The password-visibility toggle is the last of 40 views handled. If layoutCustomKeyboard
        // is null, this statement and every earlier one are skipped without error.
        bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
    }

}
