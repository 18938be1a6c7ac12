/*
 * Runs an on-screen keyboard that fills eight one-character PIN boxes, et1 to et8, inside a
 * dialog. A key tap goes to keyboardKeyPressed, which writes into the box numbered by
 * currentlySelectedField and then calls selectedField to move the cursor one box on. Backspace
 * walks the same cursor back. The eye toggle flips isPasswordVisible, which decides both how the
 * boxes show their text and which animation a new entry plays. Every view access goes through the
 * nullable binding, so the handlers do nothing while it is null, and keys are ignored until
 * selectedField is called with a number from 1 to 8.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.view.animation.AnimationUtils

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

/**
 * Extends the platform Dialog, and the context passed in is the one later used to load the entry
 * animations.
 */
class CustomDialogSetupParentalPin(context: Context) : Dialog(context) {

    /**
     * Nullable view binding for the PIN layout. Every access below uses safe calls or apply on it,
     * so while it is null nothing is read, written or registered.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null
    /**
     * False means the boxes are masked. The flag also picks the animation for each new entry:
     * dialog_default when true, dialog_error when false.
     */
    private var isPasswordVisible: Boolean = false
    /**
     * Box number from 1 to 8 that receives the next key. The starting 0 matches no branch in
     * either the key handler or the backspace handler, so input is dropped until selectedField is
     * called.
     */
    private var currentlySelectedField: Int = 0

    /**
     * Writes one key into the current box and advances. For boxes 1 to 7, the box is animated and
     * forced visible only when the box after it is still empty; then its text is replaced and the
     * cursor moves on. Box 8 always animates and keeps the cursor, so further keys overwrite it.
     */
    private fun keyboardKeyPressed(key: String) {
        // The animation is reloaded on every key press, so a visibility toggle takes effect on the
        // very next entry.
        val t = if (isPasswordVisible) {
            R.anim.dialog_default
        } else {
            R.anim.dialog_error
        }
        val hold = AnimationUtils.loadAnimation(context, t)

        // Example: with boxes 1 and 2 holding a and b and the cursor on 3, pressing c checks box
        // 4, finds it empty, animates box 3, sets it to c and selects 4.
        when (currentlySelectedField) {
            1 -> {
                // The emptiness test looks at the next box, not this one. Retyping a box while a
                // later box still holds text replaces it without the animation.
                if ((bindingSetupParentalPin?.et2?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et1?.invalidate()
                    bindingSetupParentalPin?.et1?.startAnimation(hold)
                    bindingSetupParentalPin?.et1?.visibility = View.VISIBLE
                }
                // Assigning text replaces whatever the box held, so each box keeps only the last
                // key written to it.
                bindingSetupParentalPin?.et1?.text = key
                selectedField(2)
            }
            2 -> {
                if ((bindingSetupParentalPin?.et3?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et2?.invalidate()
                    bindingSetupParentalPin?.et2?.startAnimation(hold)
                    bindingSetupParentalPin?.et2?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et2?.text = key
                selectedField(3)
            }
            3 -> {
                if ((bindingSetupParentalPin?.et4?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et3?.invalidate()
                    bindingSetupParentalPin?.et3?.startAnimation(hold)
                    bindingSetupParentalPin?.et3?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et3?.text = key
                selectedField(4)
            }
            4 -> {
                if ((bindingSetupParentalPin?.et5?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et4?.invalidate()
                    bindingSetupParentalPin?.et4?.startAnimation(hold)
                    bindingSetupParentalPin?.et4?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et4?.text = key
                selectedField(5)
            }
            5 -> {
                if ((bindingSetupParentalPin?.et6?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et5?.invalidate()
                    bindingSetupParentalPin?.et5?.startAnimation(hold)
                    bindingSetupParentalPin?.et5?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et5?.text = key
                selectedField(6)
            }
            6 -> {
                if ((bindingSetupParentalPin?.et7?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et6?.invalidate()
                    bindingSetupParentalPin?.et6?.startAnimation(hold)
                    bindingSetupParentalPin?.et6?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et6?.text = key
                selectedField(7)
            }
            7 -> {
                if ((bindingSetupParentalPin?.et8?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et7?.invalidate()
                    bindingSetupParentalPin?.et7?.startAnimation(hold)
                    bindingSetupParentalPin?.et7?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et7?.text = key
                selectedField(8)
            }
            // The last box has no successor to test and no next box to select, so the cursor stays
            // at 8.
            8 -> {
                bindingSetupParentalPin?.et8?.invalidate()
                bindingSetupParentalPin?.et8?.startAnimation(hold)
                bindingSetupParentalPin?.et8?.visibility = View.VISIBLE
                bindingSetupParentalPin?.et8?.text = key
            }
        }
    }

    /**
     * Wires every key of the embedded keyboard layout. Letters send lower-case strings and digits
     * send their own character, all through keyboardKeyPressed. Backspace and the eye toggle are
     * handled inline because they change state rather than insert text.
     */
    private fun setupClickListeners() {
        bindingSetupParentalPin?.apply {
            // letters
            layoutCustomKeyboard.keyA.setOnClickListener { keyboardKeyPressed("a") }
            layoutCustomKeyboard.keyB.setOnClickListener { keyboardKeyPressed("b") }
            layoutCustomKeyboard.keyC.setOnClickListener { keyboardKeyPressed("c") }
            layoutCustomKeyboard.keyD.setOnClickListener { keyboardKeyPressed("d") }
            layoutCustomKeyboard.keyE.setOnClickListener { keyboardKeyPressed("e") }
            layoutCustomKeyboard.keyF.setOnClickListener { keyboardKeyPressed("f") }
            layoutCustomKeyboard.keyG.setOnClickListener { keyboardKeyPressed("g") }
            layoutCustomKeyboard.keyH.setOnClickListener { keyboardKeyPressed("h") }
            layoutCustomKeyboard.keyI.setOnClickListener { keyboardKeyPressed("i") }
            layoutCustomKeyboard.keyJ.setOnClickListener { keyboardKeyPressed("j") }
            layoutCustomKeyboard.keyK.setOnClickListener { keyboardKeyPressed("k") }
            layoutCustomKeyboard.keyL.setOnClickListener { keyboardKeyPressed("l") }
            layoutCustomKeyboard.keyM.setOnClickListener { keyboardKeyPressed("m") }
            layoutCustomKeyboard.keyN.setOnClickListener { keyboardKeyPressed("n") }
            layoutCustomKeyboard.keyO.setOnClickListener { keyboardKeyPressed("o") }
            layoutCustomKeyboard.keyP.setOnClickListener { keyboardKeyPressed("p") }
            layoutCustomKeyboard.keyQ.setOnClickListener { keyboardKeyPressed("q") }
            layoutCustomKeyboard.keyR.setOnClickListener { keyboardKeyPressed("r") }
            layoutCustomKeyboard.keyS.setOnClickListener { keyboardKeyPressed("s") }
            layoutCustomKeyboard.keyT.setOnClickListener { keyboardKeyPressed("t") }
            layoutCustomKeyboard.keyU.setOnClickListener { keyboardKeyPressed("u") }
            layoutCustomKeyboard.keyV.setOnClickListener { keyboardKeyPressed("v") }
            layoutCustomKeyboard.keyW.setOnClickListener { keyboardKeyPressed("w") }
            layoutCustomKeyboard.keyX.setOnClickListener { keyboardKeyPressed("x") }
            layoutCustomKeyboard.keyY.setOnClickListener { keyboardKeyPressed("y") }
            layoutCustomKeyboard.keyZ.setOnClickListener { keyboardKeyPressed("z") }

            // numbers
            layoutCustomKeyboard.key1.setOnClickListener { keyboardKeyPressed("1") }
            layoutCustomKeyboard.key2.setOnClickListener { keyboardKeyPressed("2") }
            layoutCustomKeyboard.key3.setOnClickListener { keyboardKeyPressed("3") }
            layoutCustomKeyboard.key4.setOnClickListener { keyboardKeyPressed("4") }
            layoutCustomKeyboard.key5.setOnClickListener { keyboardKeyPressed("5") }
            layoutCustomKeyboard.key6.setOnClickListener { keyboardKeyPressed("6") }
            layoutCustomKeyboard.key7.setOnClickListener { keyboardKeyPressed("7") }
            layoutCustomKeyboard.key8.setOnClickListener { keyboardKeyPressed("8") }
            layoutCustomKeyboard.key9.setOnClickListener { keyboardKeyPressed("9") }
            layoutCustomKeyboard.key0.setOnClickListener { keyboardKeyPressed("0") }

            // controls
            // Backspace clears the current field and steps back to the previous one
            layoutCustomKeyboard.keyBackspace.setOnClickListener {
                // Backspace clears only the current box, then moves back one. Example: after
                // typing a and b the cursor sits on empty box 3. The first press clears nothing
                // and selects 2; the second clears b and selects 1. A just-filled box therefore
                // takes two presses to erase.
                when (currentlySelectedField) {
                    8 -> {
                        // Comparing with true makes a missing binding or box count as empty, so
                        // the clear is skipped rather than failing.
                        if (bindingSetupParentalPin?.et8?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et8?.text = ""
                        }
                        // The cursor moves back even when the box was already empty.
                        selectedField(7)
                    }
                    7 -> {
                        if (bindingSetupParentalPin?.et7?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et7?.text = ""
                        }
                        selectedField(6)
                    }
                    6 -> {
                        if (bindingSetupParentalPin?.et6?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et6?.text = ""
                        }
                        selectedField(5)
                    }
                    5 -> {
                        if (bindingSetupParentalPin?.et5?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et5?.text = ""
                        }
                        selectedField(4)
                    }
                    4 -> {
                        if (bindingSetupParentalPin?.et4?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et4?.text = ""
                        }
                        selectedField(3)
                    }
                    3 -> {
                        if (bindingSetupParentalPin?.et3?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et3?.text = ""
                        }
                        selectedField(2)
                    }
                    2 -> {
                        if (bindingSetupParentalPin?.et2?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et2?.text = ""
                        }
                        selectedField(1)
                    }
                    // Box 1 clears itself but keeps the cursor, since there is no box before it.
                    1 -> {
                        if (bindingSetupParentalPin?.et1?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et1?.text = ""
                        }
                    }
                }
            }

            // Switches the PIN fields between visible and masked input
            layoutCustomKeyboard.togglePassword.setOnClickListener {
                // Each branch flips the flag first, then swaps the eye icon, then switches all
                // eight input types between the visible and masked password variants, and finally
                // applies the matching transformation.
                if (!isPasswordVisible) {
                    isPasswordVisible = true
                    bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_open)
                    // The visible-password variant still classes the box as a password field, but
                    // one whose text may be shown to the user.
                    bindingSetupParentalPin?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et5?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et6?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et7?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    bindingSetupParentalPin?.et8?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // Runs after the input type changes, so the transformation it sets is the last
                    // one applied to each box.
                    setTextTransformation(true)
                } else {
                    isPasswordVisible = false
                    bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setImageResource(R.drawable.eye1_closed)
                    bindingSetupParentalPin?.et1?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et2?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et3?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et4?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et5?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et6?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et7?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    bindingSetupParentalPin?.et8?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // Restores masking on all boxes, matching the password input type set just
                    // above.
                    setTextTransformation(false)
                }
            }
        }
    }

    /**
     * Applies one shared transformation to all eight boxes. True uses
     * HideReturnsTransformationMethod, which shows the characters and only hides line breaks;
     * false uses PasswordTransformationMethod, which masks them. Both are platform singletons
     * fetched with getInstance.
     */
    private fun setTextTransformation(visibility: Boolean) {
        val tm: TransformationMethod = if (visibility) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // Inside apply the boxes are read without safe calls, and the whole block is skipped when
        // the binding is null.
        bindingSetupParentalPin?.apply {
            et1.transformationMethod = tm
            et2.transformationMethod = tm
            et3.transformationMethod = tm
            et4.transformationMethod = tm
            et5.transformationMethod = tm
            et6.transformationMethod = tm
            et7.transformationMethod = tm
            et8.transformationMethod = tm
        }
    }

    /**
     * Moves the cursor. It stores the number, then marks exactly that box selected and clears the
     * flag on the other seven, so only one box reports the selected state at a time.
     */
    private fun selectedField(textField: Int) {
        // The number is stored before the when, so a value outside 1 to 8 still replaces the
        // cursor while leaving every selected flag as it was. Later key presses are then ignored.
        currentlySelectedField = textField
        bindingSetupParentalPin?.apply {
            // Each branch sets all eight flags explicitly, so the result does not depend on which
            // box was selected before.
            when (textField) {
                1 -> {
                    et1.isSelected = true
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = false
                }
                2 -> {
                    et1.isSelected = false
                    et2.isSelected = true
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = false
                }
                3 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = true
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = false
                }
                4 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = true
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = false
                }
                5 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = true
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = false
                }
                6 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = true
                    et7.isSelected = false
                    et8.isSelected = false
                }
                7 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = true
                    et8.isSelected = false
                }
                // Box 8 is the furthest the cursor reaches, since keyboardKeyPressed never selects
                // past it.
                8 -> {
                    et1.isSelected = false
                    et2.isSelected = false
                    et3.isSelected = false
                    et4.isSelected = false
                    et5.isSelected = false
                    et6.isSelected = false
                    et7.isSelected = false
                    et8.isSelected = true
                }
            }
        }
    }
}
