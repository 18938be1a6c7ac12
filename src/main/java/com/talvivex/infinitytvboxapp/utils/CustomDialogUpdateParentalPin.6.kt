/*
 * Implements a dialog whose custom on-screen keyboard fills a parental PIN across numbered entry
 * fields, et1 through et12, reached through a view binding. Handlers in the companion object take
 * the dialog instance and forward each letter or digit to keyboardKeyPressed. The delete and
 * visibility handlers read and change the dialog's private state directly. currentlySelectedField
 * says which field is active and is moved through selectedField, while isPasswordVisible says
 * whether the fields show or mask their text. Every view access goes through the nullable binding,
 * so no handler changes views until binding is assigned.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

/**
 * Because the companion object is nested in this class, its private handlers can read and write
 * this dialog's private fields through the instance passed to them.
 */
class CustomDialogUpdateParentalPin(context: Context) : Dialog(context) {

    /**
     * Field numbers run from 1 to 12, and a new dialog starts on the first field; deleteLastDigit
     * acts on this value and only ever lowers it by one, never below 1.
     */
    private var currentlySelectedField: Int = 1
    /**
     * Starts false, matching the closed-eye, masked state; togglePasswordVisibility flips it on
     * each call and uses its old value to choose which branch runs.
     */
    private var isPasswordVisible: Boolean = false
    //----------------------------------------------------------------------------------------------

    private var binding: CustomLayoutUpdateParentalPinBinding? = null


    /**
     * Each handler takes the target dialog explicitly together with the clicked View, so one
     * static function can serve any instance of the dialog.
     */
    companion object {

        // Action Listener
        private fun pressKeyA(pin: CustomDialogUpdateParentalPin, view: View) {
            // Each letter handler passes a single lowercase character, so the PIN can hold letters
            // as well as digits.
            pin.keyboardKeyPressed("a")
        }
        private fun pressKeyB(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("b")
        }
        private fun pressKeyC(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("c")
        }
        private fun pressKeyD(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("d")
        }
        private fun pressKeyK(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("k")
        }
        private fun pressKeyL(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("l")
        }
        private fun pressKeyM(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("m")
        }
        private fun pressKeyN(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("n")
        }
        private fun pressKeyO(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("o")
        }
        private fun pressKeyP(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("p")
        }
        private fun pressKeyQ(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("q")
        }
        private fun pressKeyR(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("r")
        }
        private fun pressKeyS(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("s")
        }
        private fun pressKeyT(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("t")
        }
        private fun pressKeyU(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("u")
        }
        private fun pressKeyV(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("v")
        }
        private fun pressKeyW(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("w")
        }
        private fun pressKeyX(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("x")
        }
        private fun pressKeyY(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("y")
        }
        private fun pressKeyZ(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("z")
        }

        /**
         * The digit handlers follow the same pattern as the letters and pass a one-character
         * string to keyboardKeyPressed.
         */
        private fun pressKey1(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("1")
        }
        private fun pressKey2(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("2")
        }
        private fun pressKey3(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("3")
        }
        private fun pressKey4(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("4")
        }
        private fun pressKey5(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("5")
        }
        private fun pressKey6(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("6")
        }
        private fun pressKey7(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("7")
        }
        private fun pressKey8(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("8")
        }
        private fun pressKey9(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("9")
        }
        private fun pressKey0(pin: CustomDialogUpdateParentalPin, view: View) {
            pin.keyboardKeyPressed("0")
        }

        // Clears the current field and moves the selection back by one field
        private fun deleteLastDigit(pin: CustomDialogUpdateParentalPin, view: View) {
            // Only values 1 through 12 match; any other value leaves every field and the selection
            // unchanged, because the when has no else branch. For example, with field 5 active and
            // holding "7", et5 is emptied and selectedField(4) is called, but et4 keeps its text
            // until delete is pressed again.
            when (pin.currentlySelectedField) {
                12 -> {
                    // The emptiness check skips the text assignment when the field is already
                    // blank, but the selection still moves back a step either way.
                    if (!pin.binding?.et12?.text.isNullOrEmpty()) pin.binding?.et12?.text = ""
                    pin.selectedField(11)
                }
                11 -> {
                    if (!pin.binding?.et11?.text.isNullOrEmpty()) pin.binding?.et11?.text = ""
                    pin.selectedField(10)
                }
                10 -> {
                    if (!pin.binding?.et10?.text.isNullOrEmpty()) pin.binding?.et10?.text = ""
                    pin.selectedField(9)
                }
                9 -> {
                    if (!pin.binding?.et9?.text.isNullOrEmpty()) pin.binding?.et9?.text = ""
                    pin.selectedField(8)
                }
                8 -> {
                    if (!pin.binding?.et8?.text.isNullOrEmpty()) pin.binding?.et8?.text = ""
                    pin.selectedField(7)
                }
                7 -> {
                    if (!pin.binding?.et7?.text.isNullOrEmpty()) pin.binding?.et7?.text = ""
                    pin.selectedField(6)
                }
                6 -> {
                    if (!pin.binding?.et6?.text.isNullOrEmpty()) pin.binding?.et6?.text = ""
                    pin.selectedField(5)
                }
                5 -> {
                    if (!pin.binding?.et5?.text.isNullOrEmpty()) pin.binding?.et5?.text = ""
                    pin.selectedField(4)
                }
                4 -> {
                    if (!pin.binding?.et4?.text.isNullOrEmpty()) pin.binding?.et4?.text = ""
                    pin.selectedField(3)
                }
                3 -> {
                    if (!pin.binding?.et3?.text.isNullOrEmpty()) pin.binding?.et3?.text = ""
                    pin.selectedField(2)
                }
                2 -> {
                    if (!pin.binding?.et2?.text.isNullOrEmpty()) pin.binding?.et2?.text = ""
                    pin.selectedField(1)
                }
                // On the first field there is no earlier field to move to, so the text is only
                // cleared and the selection stays at 1; repeated presses here change nothing more.
                1 -> {
                    if (!pin.binding?.et1?.text.isNullOrEmpty()) pin.binding?.et1?.text = ""
                }
            }
        }

        /**
         * Acts as a two-state switch: the eye icon, the input type of the first eight fields and
         * the text transformation all follow the new value of isPasswordVisible, so they stay in
         * step as long as nothing else changes them.
         */
        private fun togglePasswordVisibility(pin: CustomDialogUpdateParentalPin, view: View) {
            // The flag is updated before the views, so it already holds the new state when
            // setTextTransformation is called.
            if (!pin.isPasswordVisible) {
                pin.isPasswordVisible = true
                pin.binding?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_open)
                // TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD makes the
                // field show its characters in plain text.
                pin.binding?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et5?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et6?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et7?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                pin.binding?.et8?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Passes true so setTextTransformation matches the now-visible state; it runs
                // after the input types are set, and the order is kept the same in both branches.
                pin.setTextTransformation(true)
            } else {
                // Hiding reverses each step of the showing branch: the closed-eye icon is set and
                // the input type goes back to the masked password variation.
                pin.isPasswordVisible = false
                pin.binding?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_closed)
                // TYPE_TEXT_VARIATION_PASSWORD asks the field to mask its characters rather than
                // show them.
                pin.binding?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et5?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et6?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et7?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                pin.binding?.et8?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Passes false to match the masked state, mirroring the true passed when the text
                // is shown.
                pin.setTextTransformation(false)
            }
        }
    }
}
