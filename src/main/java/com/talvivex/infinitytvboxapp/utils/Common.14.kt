package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding

class Common {

    /**
     * Nested without `inner`, so it holds no reference to a Common instance.
     */
    class CustomDialogAskParentalPin : Dialog {

        /**
         * Stays null until a layout is bound. Every access below goes through safe calls, so a
         * null binding or null key view is skipped rather than thrown on.
         */
        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? = null

        /**
         * Gives every key of the on-screen keyboard, plus the save and cancel buttons, a focus
         * listener of its own: 40 views in all (2 buttons, 26 letters, 10 digits, backspace and
         * the password toggle). Call it only after the binding is set. While the binding is null,
         * every safe call short-circuits and nothing is attached, with no error.
         */
        private fun setOnFocusChangeListeners() {

            // Assigning onFocusChangeListener replaces any focus listener the view already had.
            // Calling this again, or setting another listener later, leaves only the last one in
            // place.
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnSave?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.btnCancel?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            // Each key needs its own line here. A key added to the keyboard layout has no focus
            // listener until it is listed.
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetA?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetB?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetC?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetD?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetE?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetF?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetG?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetH?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetI?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetJ?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetK?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetL?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetM?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetN?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetO?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetP?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetQ?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetR?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetS?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetT?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetU?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetV?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetW?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetX?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetY?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.alphabetZ?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            // Digits 0 through 9 get the same listener type as the letters, so focus on every key
            // is handled alike.
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number0?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number1?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number2?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number3?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number4?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number5?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number6?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number7?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number8?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.number9?.onFocusChangeListener =
                OnFocusChangeAccountListener()

            bindingAskParentalPinDialog?.layoutCustomKeyboard?.backspace?.onFocusChangeListener =
                OnFocusChangeAccountListener()
            // The password toggle is wired like a key, so it takes part in the same focus
            // handling.
            bindingAskParentalPinDialog?.layoutCustomKeyboard?.togglePassword?.onFocusChangeListener =
                OnFocusChangeAccountListener()

        }

    }

}
