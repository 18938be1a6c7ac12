/*
 * Full-screen dialog where a user sets a parental PIN by typing it twice on an on-screen keyboard
 * across eight fields. onCreate inflates the binding, opens the login preferences, wires focus and
 * click listeners and marks field 1 selected. Key handlers pass letters to keyboardKeyPressed.
 * onSubmitClick joins fields 1–4 and 5–8, and on a match saves the PIN through the shared
 * repository, turns on adult-content blocking and tells the listener before dismissing. Cancel
 * tells the listener and dismisses without saving.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.FirstTimeParentalCodeSetupDialogCallback
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding
import com.talvivex.infinitytvboxapp.model.PasswordDBModel

class CustomDialogSetupParentalPin(
    private val activity: Activity,
    private val listener: FirstTimeParentalCodeSetupDialogCallback?
) :
    Dialog(activity) {

    /**
     * Stays null until onCreate inflates it, so the handlers depend on onCreate having run first.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null
    /**
     * Opened in onCreate; onSubmitClick reads the username from it and writes the blocking flag to
     * it.
     */
    private var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingSetupParentalPin = CustomLayoutSetupParentalPinBinding.inflate(layoutInflater)
        // The forced non-null root is valid because inflate has just assigned the binding.
        setContentView(bindingSetupParentalPin?.root!!)
        // MATCH_PARENT in both directions makes the dialog fill the screen, and the null
        // background removes the default window frame.
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        this.window?.setBackgroundDrawable(null)
        prefs = activity.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE,
            Context.MODE_PRIVATE
        )
        Common.blockFocus(bindingSetupParentalPin?.clSecondContainer)
        setOnFocusChangeListeners()

        // The keyboard's cancel key is relabelled to read as skipping setup.
        bindingSetupParentalPin?.layoutCustomKeyboard?.tvCancel?.text = activity.getString(R.string.skip)

        // Focus starts on a keyboard key while field 1 is marked selected, so entry begins with
        // the new PIN.
        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.requestFocus()
        selectedField(1)
        setTextTransformation(false)
        setupClickListeners()
    }

    // Saves the new PIN when all eight fields are filled and both entered PINs match.
    private fun onSubmitClick(view: View) {
        // The !! throws if onCreate has not opened prefs, and a missing username becomes "".
        val username = prefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
        if (bindingSetupParentalPin?.et1?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et2?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et3?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et4?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et5?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et6?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et7?.text.toString().isNotEmpty()
            && bindingSetupParentalPin?.et8?.text.toString().isNotEmpty()
        ) {

            // For example, fields 1–4 holding a, b, c, d give "abcd". If fields 5–8 give "abce",
            // the PINs differ and the mismatch toast is shown.
            val newPass =
                "${bindingSetupParentalPin?.et1?.text}${bindingSetupParentalPin?.et2?.text}${bindingSetupParentalPin?.et3?.text}${bindingSetupParentalPin?.et4?.text}"
            val confirmPass =
                "${bindingSetupParentalPin?.et5?.text}${bindingSetupParentalPin?.et6?.text}${bindingSetupParentalPin?.et7?.text}${bindingSetupParentalPin?.et8?.text}"

            if (newPass == confirmPass) {
                val passwordDBModel = PasswordDBModel()
                passwordDBModel.userPassword = newPass
                passwordDBModel.userDetail = username
                // The status is stored as the string "true", not as a boolean.
                passwordDBModel.passwordStatus = "true"
                passwordDBModel.userId = Common.getUserID(activity)
                Common.repo?.addParentalPassword(passwordDBModel)

                // Setting a PIN also turns on adult-content blocking in the same preferences file.
                prefs?.edit()?.putBoolean(AppConst.BLOCK_ADULT_CONTENT, true)?.apply()

                // With a null listener the PIN is still saved, but no one is notified.
                listener?.onParentalCodeSetupSuccess()
                dismiss()
            } else {
                Common.showToast(
                    activity,
                    activity.getString(
                        R.string.new_pin_code_and_confirm_pin_code_did_not_match
                    )
                )
            }

        } else {
            Common.showToast(activity, activity.getString(R.string.please_fill_all_fields))
        }
    }

    private fun onCancelClick(view: View) {
        // Nothing is saved or changed on this path.
        listener?.onParentalCodeSetupCancel()
        dismiss()
    }

    /**
     * Each key handler forwards its lowercase letter to keyboardKeyPressed.
     */
    private fun onKeyJClick(view: View) {
        keyboardKeyPressed("j")
    }

    private fun onKeyIClick(view: View) {
        keyboardKeyPressed("i")
    }

    private fun onKeyHClick(view: View) {
        keyboardKeyPressed("h")
    }

    private fun onKeyGClick(view: View) {
        keyboardKeyPressed("g")
    }

    private fun onKeyFClick(view: View) {
        keyboardKeyPressed("f")
    }

    private fun onKeyEClick(view: View) {
        keyboardKeyPressed("e")
    }

}
