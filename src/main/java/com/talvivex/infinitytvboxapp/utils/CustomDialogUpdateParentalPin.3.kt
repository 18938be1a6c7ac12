/*
 * Provides a dialog for changing a parental PIN, built on the platform Dialog and driven by an
 * on-screen keyboard of letter keys, digit keys, backspace, a password toggle, and Save and Cancel
 * buttons. The dialog keeps a nullable view binding for its layout and reaches every keyboard view
 * through that binding's nested layoutCustomKeyboard. The focus setup walks these views and gives
 * each one its own focus-change listener. The binding is the only shared state, and it must be
 * assigned before the focus setup runs, or no listener gets attached.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

/**
 * Takes only a Context, which it passes straight to Dialog; the binding is not set here.
 */
class CustomDialogUpdateParentalPin(context: Context) : Dialog(context) {

    /**
     * Stays null until it is assigned. Every access goes through a safe-call chain, so while it is
     * null the listener setup does nothing and does not throw.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null

    // Attaches the focus-change handler to each keyboard key and action button in the parental PIN layout.
    private fun setOnFocusChangeListeners() {
        // Save and Cancel are wired the same way as the keys, so every focusable control in the
        // keyboard layout reports focus changes to a listener of the same type.
        binding?.layoutCustomKeyboard?.btnSave?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
        // Each of the 26 letter keys, A through Z, gets a newly created listener instance, so no
        // listener object is shared between views.
        binding?.layoutCustomKeyboard?.alphabetA?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetB?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetC?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetD?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetE?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetF?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetG?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetH?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetI?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetJ?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetK?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetL?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetM?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetN?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetO?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetP?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetQ?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetR?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetS?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetT?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetU?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetV?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetW?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetX?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetY?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.alphabetZ?.onFocusChangeListener = OnFocusChangeAccountListener()
        // The ten digit keys follow the letters. With the 26 letters, Save, Cancel, backspace and
        // the toggle, 40 views receive a listener in total: 2 + 26 + 10 + 2.
        binding?.layoutCustomKeyboard?.number0?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number1?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number2?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number3?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number4?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number5?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number6?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number7?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number8?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.number9?.onFocusChangeListener = OnFocusChangeAccountListener()
        // Backspace and the password toggle enter no character, but they still take a focus
        // listener, so focus handling stays the same across the whole keyboard.
        binding?.layoutCustomKeyboard?.backspace?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.layoutCustomKeyboard?.togglePassword?.onFocusChangeListener = OnFocusChangeAccountListener()
    }
}
