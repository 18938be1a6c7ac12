/*
 * A full-screen dialog that reads twelve text fields as three groups of four (an old PIN, a new
 * PIN and its repetition), typed on an on-screen keyboard. onCreate inflates the layout, loads the
 * login preferences into prefs, sets up focus and field state, and only then wires the click
 * handlers. When Done is pressed, it checks that every field has text and joins each group in
 * field order. It then parses the two new groups with Common.parseIntZero and passes all four
 * values to updatePin on a background coroutine tied to the caller's lifecycle.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.LifecycleCoroutineScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Activity serves as the dialog's context and also supplies the preferences, strings and
 * toasts, while lifecycleScope runs the update in that owner's lifecycle.
 */
class CustomDialogUpdateParentalPin(
    private val context: Activity,
    private val lifecycleScope: LifecycleCoroutineScope
) : Dialog(context) {
    /**
     * Both stay null until onCreate runs, which is why setupClickListeners is called last there,
     * after inflation.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null
    private var prefs: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CustomLayoutUpdateParentalPinBinding.inflate(layoutInflater)
        setContentView(binding?.root!!)
        // MATCH_PARENT in both directions plus a null background drawable makes the dialog fill
        // the window and show only the layout's own background.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(null)

        prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        Common.blockFocus(binding?.clSecondContainer)
        setOnFocusChangeListeners()
        binding?.layoutCustomKeyboard?.tvCancel?.text = context.getString(R.string.cancel)
        binding?.layoutCustomKeyboard?.alphabetA?.requestFocus()
        selectedField(1)
        setTextTransformation(false)
        setupClickListeners()
    }

    private fun setupClickListeners() {

        binding?.btDone?.setOnClickListener {
            // A single blank field among the twelve sends control to the toast, and nothing is
            // launched.
            if (binding?.et1?.text.toString().isNotEmpty() && binding?.et2?.text.toString().isNotEmpty() && binding?.et3?.text.toString().isNotEmpty() && binding?.et4?.text.toString()
                    .isNotEmpty() && binding?.et5?.text.toString().isNotEmpty() && binding?.et6?.text.toString()
                    .isNotEmpty() && binding?.et7?.text.toString().isNotEmpty() && binding?.et8?.text.toString().isNotEmpty() && binding?.et9?.text.toString()
                    .isNotEmpty() && binding?.et10?.text.toString().isNotEmpty() && binding?.et11?.text.toString()
                    .isNotEmpty() && binding?.et12?.text.toString().isNotEmpty()
            ) {

                // Fields join in order, so et1 to et4 holding 1, 2, 3, 4 give "1234".
                val old_pin = "" + binding?.et1?.text.toString() + binding?.et2?.text.toString() + binding?.et3?.text.toString() + binding?.et4?.text.toString()
                val new_pin = "" + binding?.et5?.text.toString() + binding?.et6?.text.toString() + binding?.et7?.text.toString() + binding?.et8?.text.toString()
                val r_new_pin = "" + binding?.et9?.text.toString() + binding?.et10?.text.toString() + binding?.et11?.text.toString() + binding?.et12?.text.toString()
                // Only the new and repeated groups are parsed, and the raw new_pin string is also
                // passed to updatePin.
                val t_new_pin = Common.parseIntZero(new_pin)
                val r_t_new_pin = Common.parseIntZero(r_new_pin)

                (lifecycleScope).launch(Dispatchers.Default) {
                    updatePin(old_pin, t_new_pin, r_t_new_pin, new_pin)
                }


            } else {
                Common.showToast(context, context.getString(R.string.please_fill_all_fields))
            }
        }

        binding?.btCancel?.setOnClickListener { dismiss() }

        // Each key sends its own lowercase letter to keyboardKeyPressed.
        binding?.layoutCustomKeyboard?.alphabetE?.setOnClickListener { keyboardKeyPressed("e") }
        binding?.layoutCustomKeyboard?.alphabetF?.setOnClickListener { keyboardKeyPressed("f") }
        binding?.layoutCustomKeyboard?.alphabetG?.setOnClickListener { keyboardKeyPressed("g") }
        binding?.layoutCustomKeyboard?.alphabetH?.setOnClickListener { keyboardKeyPressed("h") }
        binding?.layoutCustomKeyboard?.alphabetI?.setOnClickListener { keyboardKeyPressed("i") }
        binding?.layoutCustomKeyboard?.alphabetJ?.setOnClickListener { keyboardKeyPressed("j") }
    }
}
