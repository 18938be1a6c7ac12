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
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.FirstTimeParentalCodeSetupDialogCallback
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.Toast
import android.text.InputType
import android.text.method.TransformationMethod
import android.view.View
import android.view.animation.AnimationUtils
import android.view.ViewGroup
import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat
@Suppress("DEPRECATION")
class CustomDialogSetupParentalPin(
    private val c: Activity,
    private val listener: FirstTimeParentalCodeSetupDialogCallback?
) :
    Dialog(
        c,
        R.style.CustomDialogAnimation
    ) {
    private val activity: Activity get() = c

    /**
     * Nullable view binding that holds the eight pin fields et1 to et8. While it is null, every ?.
     * chain in selectedField stops at the binding, so highlight requests change nothing on screen
     * and throw no exception.
     */
    /**
     * Every access uses safe calls, so while this is null a key press writes nothing.
     */
    /**
     * Nullable, so every access below goes through safe calls. While it stays null, each statement
     * in setOnFocusChangeListeners evaluates to null and returns without throwing.
     */
    /**
     * Starts as null, and every access uses a safe call. Any helper call made while it is null
     * changes nothing.
     */
    /**
     * Nullable view binding for the PIN layout. Every access below uses safe calls or apply on it,
     * so while it is null nothing is read, written or registered.
     */
    /**
     * Stays null until onCreate inflates it, so the handlers depend on onCreate having run first.
     */
    /**
     * Holds the dialog's view binding; its layoutCustomKeyboard is the included keyboard whose
     * keys the listener recolors. Every read uses a safe call, so while the field is null each
     * recolor call is skipped without an error, and the listener has an effect only once a binding
     * is stored here. Because it is an outer-class field, the inner listener reads it on each
     * focus event rather than capturing it at creation, so a binding stored later is still seen.
     */
    private var bindingSetupParentalPin : CustomLayoutSetupParentalPinBinding? = null
    /**
     * Opened in onCreate; onSubmitClick reads the username from it and writes the blocking flag to
     * it.
     */
    private var prefs: SharedPreferences? = null
    /**
     * False means the boxes are masked. The flag also picks the animation for each new entry:
     * dialog_default when true, dialog_error when false.
     */
    private var isPasswordVisible: Boolean = false

    /**
     * 1-based index of the field that gets the next key, starting at the first of eight.
     */
    /**
     * One-based index of the active pin field, matching the et1 to et8 suffixes. It starts at 0,
     * which no branch in selectedField handles, so no field counts as selected until a value from
     * 1 to 8 is passed in.
     */
    /**
     * Box number from 1 to 8 that receives the next key. The starting 0 matches no branch in
     * either the key handler or the backspace handler, so input is dropped until selectedField is
     * called.
     */
    private var currentlySelectedField = 1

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
                bindingSetupParentalPin?.et1?.setText(key)
                selectedField(2)
            }
            2 -> {
                if ((bindingSetupParentalPin?.et3?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et2?.invalidate()
                    bindingSetupParentalPin?.et2?.startAnimation(hold)
                    bindingSetupParentalPin?.et2?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et2?.setText(key)
                selectedField(3)
            }
            3 -> {
                if ((bindingSetupParentalPin?.et4?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et3?.invalidate()
                    bindingSetupParentalPin?.et3?.startAnimation(hold)
                    bindingSetupParentalPin?.et3?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et3?.setText(key)
                selectedField(4)
            }
            4 -> {
                if ((bindingSetupParentalPin?.et5?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et4?.invalidate()
                    bindingSetupParentalPin?.et4?.startAnimation(hold)
                    bindingSetupParentalPin?.et4?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et4?.setText(key)
                selectedField(5)
            }
            5 -> {
                if ((bindingSetupParentalPin?.et6?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et5?.invalidate()
                    bindingSetupParentalPin?.et5?.startAnimation(hold)
                    bindingSetupParentalPin?.et5?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et5?.setText(key)
                selectedField(6)
            }
            6 -> {
                if ((bindingSetupParentalPin?.et7?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et6?.invalidate()
                    bindingSetupParentalPin?.et6?.startAnimation(hold)
                    bindingSetupParentalPin?.et6?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et6?.setText(key)
                selectedField(7)
            }
            7 -> {
                if ((bindingSetupParentalPin?.et8?.text?.toString()?.length ?: 0) == 0) {
                    bindingSetupParentalPin?.et7?.invalidate()
                    bindingSetupParentalPin?.et7?.startAnimation(hold)
                    bindingSetupParentalPin?.et7?.visibility = View.VISIBLE
                }
                bindingSetupParentalPin?.et7?.setText(key)
                selectedField(8)
            }
            // The last box has no successor to test and no next box to select, so the cursor stays
            // at 8.
            8 -> {
                bindingSetupParentalPin?.et8?.invalidate()
                bindingSetupParentalPin?.et8?.startAnimation(hold)
                bindingSetupParentalPin?.et8?.visibility = View.VISIBLE
                bindingSetupParentalPin?.et8?.setText(key)
            }
        }
    }

/*
 * Tracks which of eight pin entry fields in a dialog is active and gives exactly that field the
 * focused background, while the other seven get the unfocused one. The view binding and the
 * selected index are the only shared state, and both are private to the dialog. selectedField
 * stores the index before restyling, so the index stays current even when no branch matches.
 * Styling only shows once the binding holds a value, because every view access goes through a
 * null-safe call.
 */


// Dialog for setting up the parental pin. It keeps the binding reference and the
// index of the currently selected pin field.

    // Highlights the pin field at the given position (1-8) and unhighlights the others.
    private fun selectedField(textField:Int){
        // The index is stored before the when and without a range check. For example,
        // selectedField(9) records 9, but no branch matches it, so all eight backgrounds stay as
        // they were. The stored index and the highlighted field then disagree.
        currentlySelectedField = textField
        // Every branch rewrites all eight backgrounds rather than only the old and new fields. The
        // result therefore never depends on which field was highlighted before, and at most one
        // field shows the focused shape after any call from 1 to 8.
        when(textField){
            // Position 1 highlights et1 only. For example, moving from field 3 to field 1 turns
            // et3 back to unfocused and et1 to focused in the same pass.
            1 -> {
                // The same two drawables are used throughout: shape_login_fields_focused for the
                // chosen field and shape_login_fields_unfocused for the rest. Any change to the
                // highlight style has to be made in all eight branches.
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 2 moves the focused shape to et2 and resets et1 and et3 to et8.
            2 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 3 gives et3 the focused shape. For example, selectedField(3) sets
            // currentlySelectedField to 3, and et1, et2 and et4 to et8 get the unfocused shape.
            3 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 4 highlights et4, which is the midpoint of the eight-field row, and resets
            // the other seven.
            4 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 5 highlights et5, and et1 to et4 and et6 to et8 return to the unfocused
            // shape.
            5 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 6 highlights et6 and leaves every other field unfocused.
            6 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 7 highlights et7, so et8 is the only field after it that must also be
            // reset.
            7 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)

            }
            // Position 8 is the highest index that is handled. Any larger value falls through the
            // when and leaves the backgrounds unchanged.
            8 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                // et8 is the last field styled in this branch. Adding a ninth field would need a
                // new binding view, a new branch, and an extra unfocused line in each existing
                // branch.
                bindingSetupParentalPin?.et8?.setBackgroundResource(R.drawable.shape_login_fields_focused)

            }
        }
    }

/*
 * Defines a dialog that holds a view-binding reference to its own layout, which embeds a custom
 * on-screen keyboard of letter, digit and action keys. Its one helper walks that binding and gives
 * every keyboard key and both action buttons a focus-change listener. Each call reaches its view
 * through the nullable binding, so the helper only has an effect once the binding and its keyboard
 * sub-binding are non-null.
 */


/**
 * Extends the platform Dialog using only the single-argument constructor, so the dialog keeps the
 * default dialog theme of the given context.
 */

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

/*
 * A dialog whose layout binding holds eight PIN-digit text fields, et1 to et8. The private helper
 * switches all eight between masked and plain display in one call, so the fields never show a mix
 * of the two. All of this works through the nullable binding field.
 */

    // Masks the PIN digits when visibility is false, otherwise shows them as plain text
    private fun setTextTransformation(visibility: Boolean){
        // Passing false takes this branch and masks all eight fields.
        // PasswordTransformationMethod.getInstance returns a shared instance, and every field
        // reuses it.
        if(!visibility){
            bindingSetupParentalPin?.et1?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et2?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et3?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et4?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et5?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et6?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et7?.transformationMethod = PasswordTransformationMethod.getInstance()
            bindingSetupParentalPin?.et8?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            // Passing true uses HideReturnsTransformationMethod, which only changes carriage
            // returns. The typed digits therefore show as entered, which undoes the masking from
            // the other branch.
            bindingSetupParentalPin?.et1?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et2?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et3?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et4?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et5?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et6?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et7?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            bindingSetupParentalPin?.et8?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

/*
 * Shows a PIN entry dialog that slides in from the end edge. It has four single-character fields,
 * filled from an on-screen keyboard or a key callback. After setDefaultAndSecondaryPin configures
 * it, the dialog runs in one of two modes. In verify mode, Save compares the four joined
 * characters with the stored preference PIN. In secondary mode, Save passes them to the
 * ActionButtonListener. Both setters must be called before show(), because onCreate reads their
 * values to build the title. myPin keeps the last saved entry so the caller can read it back.
 */
    private var isSecondary = false

    /**
     * Set by setDefaultAndSecondaryPin, then overwritten by setUpDynamicLayout with a mode label
     * ("primary" or "secondary"), which is the word the mismatch toast shows.
     */
    private var parentalSystemName: String? = null
    private var pinPreference: String? = null
    /**
     * Chooses the Save path: true hands the entry to the listener, false compares it with
     * pinPreference.
     */
    private var secondaryPin = false
    /**
     * lateinit, so onActionListener must be called before Save is pressed in secondary mode;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var actionButtonListener: ActionButtonListener

    /**
     * Stays null until Save is first pressed; getCurrentPinEnteredByUser turns that null into an
     * empty string.
     */
    private var myPin: String? = null

    // Whether the entered digits are currently shown in clear text
    private var showPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingSetupParentalPin = CustomLayoutSetupParentalPinBinding.inflate(layoutInflater)
        setContentView(bindingSetupParentalPin!!.root)
        prefs = c.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // With both flags off, the back key and outside touches do not close the dialog, so Cancel
        // is the way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        context.apply {
            // The window is given a fixed dimension-based width and full height, and is pinned to
            // the end edge with a slide animation, so it appears as a side panel.
            window!!.apply {
                setLayout(
                    resources.getDimensionPixelSize(R.dimen._300sdp),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                setGravity(Gravity.END)
                window!!.attributes.windowAnimations = R.style.sliderAnimation

            }
        }

        bindingSetupParentalPin?.apply {


            // Every digit field starts masked, and focus starts on the first so entry begins at
            // the left.
            layoutEnterPin.apply {

                edtFirstDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                    requestFocus()
                }

                edtSecondDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }

                edtThirdDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }

                edtFourthDigit.apply {
                    showText(password = true)
                    showKeyboard(isShow = false)
                }
            }


            // Only events with keyAction equal to KEYCODE_UNKNOWN are handled: their keyCode is
            // turned into a character and appended to the first field, and once that field holds
            // at least one character, focus moves to the second field.
            edtFirstDigit.actionCallback {
                if (it.keyAction == KeyEvent.KEYCODE_UNKNOWN) {
                    it.keyCode?.toChar()?.let { it1 -> layoutEnterPin.edtFirstDigit.append(it1.toString()) }
                    if(layoutEnterPin.edtFirstDigit.text?.length ?: 0 >=1)
                        layoutEnterPin.edtSecondDigit.requestFocus()
                }
            }

            edtFirstDigit.setOnClickListener {
                Toast.makeText(context, "clicked", Toast.LENGTH_SHORT).show()
            }


            setupClickListeners()
            setOnFocusChangeListeners()
            selectedField(1)
        }


        // Must run after the binding is inflated because it writes txtTitle.
        setUpDynamicLayout()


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
            layoutCustomKeyboard.btnSave.setOnClickListener { onSubmitClick(it) }
            layoutCustomKeyboard.btnCancel.setOnClickListener { onCancelClick(it) }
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
                            bindingSetupParentalPin?.et8?.setText("")
                        }
                        // The cursor moves back even when the box was already empty.
                        selectedField(7)
                    }
                    7 -> {
                        if (bindingSetupParentalPin?.et7?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et7?.setText("")
                        }
                        selectedField(6)
                    }
                    6 -> {
                        if (bindingSetupParentalPin?.et6?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et6?.setText("")
                        }
                        selectedField(5)
                    }
                    5 -> {
                        if (bindingSetupParentalPin?.et5?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et5?.setText("")
                        }
                        selectedField(4)
                    }
                    4 -> {
                        if (bindingSetupParentalPin?.et4?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et4?.setText("")
                        }
                        selectedField(3)
                    }
                    3 -> {
                        if (bindingSetupParentalPin?.et3?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et3?.setText("")
                        }
                        selectedField(2)
                    }
                    2 -> {
                        if (bindingSetupParentalPin?.et2?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et2?.setText("")
                        }
                        selectedField(1)
                    }
                    // Box 1 clears itself but keeps the cursor, since there is no box before it.
                    1 -> {
                        if (bindingSetupParentalPin?.et1?.text?.isNotEmpty() == true) {
                            bindingSetupParentalPin?.et1?.setText("")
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
     * Routes on-screen key presses: the two button tags trigger save or dismiss, and any other
     * string is typed as a digit.
     */
    private fun returnOnTypeFunction(str: String?) {


        when {
            str == "btnSave" -> {
                saveCurrentPin()
            }
            str == "btnCancel" -> {
                dismiss()
            }
            else -> {

                val edtTextList =
                    listOf(
                        bindingSetupParentalPin?.layoutEnterPin?.edtFirstDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtSecondDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtThirdDigit,
                        bindingSetupParentalPin?.layoutEnterPin?.edtFourthDigit
                    )
                // Fills fields left to right: with "1","","","" a press of "5" goes into the
                // second field. When all four are full, find returns null and the key press is
                // ignored.
                edtTextList.find { it?.text?.isEmpty()!! }?.append(str)
            }
        }


    }

    /**
     * Configures the mode. It must be called before show(), because onCreate calls
     * setUpDynamicLayout, which reads these values.
     */
    fun setDefaultAndSecondaryPin(
        defaultSystemName: String?,
        defaultPinPreference: String?,
        isSecondary: Boolean
    ) {
        this.parentalSystemName = defaultSystemName
        this.pinPreference = defaultPinPreference
        this.secondaryPin = isSecondary

    }

    /**
     * Example: with pinPreference "4321" and secondaryPin false, the title names the given system,
     * and parentalSystemName then becomes "primary". With no preference, a fixed default PIN is
     * used and the plain title is shown.
     */
    private fun setUpDynamicLayout() {
        val commonText = "Enter your Secret PIN"
        bindingSetupParentalPin?.apply {
            if (pinPreference.isNullOrEmpty()) {
                pinPreference = "1234"
                txtTitle.text = commonText
            } else {
                if (secondaryPin) {
                    txtTitle.text = commonText
                    parentalSystemName = "secondary"
                } else {
                    txtTitle.text = "$commonText for $parentalSystemName Parental Control System"
                    parentalSystemName = "primary"

                }
            }
        }


    }

    fun getCurrentPinEnteredByUser(): String {
        return myPin ?: ""
    }


    /**
     * Joins the four field texts in order. For example, "1","2","3","" gives "123", which cannot
     * match a four-character preference.
     */
    private fun saveCurrentPin() {
        myPin =
            bindingSetupParentalPin?.layoutEnterPin?.edtFirstDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtSecondDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtThirdDigit?.text.toString() +
                    bindingSetupParentalPin?.layoutEnterPin?.edtFourthDigit?.text.toString()

        if (secondaryPin) {
            actionButtonListener.onSuccessSavePin(myPin ?: "")

        } else {
            // On a match, the fields are cleared and the title is rebuilt for further entry.
            // setUpDynamicLayout has already replaced an empty preference with the default, so an
            // empty entry never matches and reaches the "enter the pin first" toast.
            if (pinPreference == myPin) {
                isSecondary = true
                setupClearData()
                setUpDynamicLayout()
                Toast.makeText(context, "PIN verified", Toast.LENGTH_SHORT).show()
            } else {
                if (myPin.isNullOrEmpty()) {
                    Toast.makeText(context, "Please enter the pin first", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        context,
                        "Entered $parentalSystemName system pin is not correct",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }
    }

    /**
     * Empties all four fields so that the next entry starts again at the first field.
     */
    private fun setupClearData() {
        bindingSetupParentalPin?.layoutEnterPin?.apply {
            edtFirstDigit.text?.clear()
            edtSecondDigit.text?.clear()
            edtThirdDigit.text?.clear()
            edtFourthDigit.text?.clear()
        }
    }


    /**
     * Called only from saveCurrentPin in secondary mode, with the joined entry.
     */
    interface ActionButtonListener {
        fun onSuccessSavePin(pin: String)
    }

    fun onActionListener(actionButtonListener: ActionButtonListener) {
        this.actionButtonListener = actionButtonListener
    }

/*
 * Runs an on-screen keyboard that fills eight one-character PIN boxes, et1 to et8, inside a
 * dialog. A key tap goes to keyboardKeyPressed, which writes into the box numbered by
 * currentlySelectedField and then calls selectedField to move the cursor one box on. Backspace
 * walks the same cursor back. The eye toggle flips isPasswordVisible, which decides both how the
 * boxes show their text and which animation a new entry plays. Every view access goes through the
 * nullable binding, so the handlers do nothing while it is null, and keys are ignored until
 * selectedField is called with a number from 1 to 8.
 */


/**
 * Extends the platform Dialog, and the context passed in is the one later used to load the entry
 * animations.
 */

/*
 * Full-screen dialog where a user sets a parental PIN by typing it twice on an on-screen keyboard
 * across eight fields. onCreate inflates the binding, opens the login preferences, wires focus and
 * click listeners and marks field 1 selected. Key handlers pass letters to keyboardKeyPressed.
 * onSubmitClick joins fields 1–4 and 5–8, and on a match saves the PIN through the shared
 * repository, turns on adult-content blocking and tells the listener before dismissing. Cancel
 * tells the listener and dismisses without saving.
 */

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

/*
 * Shows a dialog for setting up a parental PIN on a custom on-screen keyboard whose keys are
 * recolored as focus moves between them. One focus listener, an inner class so it can reach the
 * dialog's context and layout binding, reads the string tag of the view whose focus changed and
 * picks the matching key in the binding's included keyboard layout. A key that gains focus has its
 * label or icon painted white. A key that loses focus is painted with the text color resolved from
 * the current theme. Every lookup goes through the nullable binding field with safe calls, so
 * nothing is recolored until that field holds a binding, and any exception during recoloring is
 * caught and dropped.
 */


/**
 * Silences deprecation warnings for every member of the dialog class, including the nested
 * listener.
 */
    /**
     * Declared inner rather than nested so its methods can read the enclosing dialog's
     * bindingSetupParentalPin field and its context property, so an instance can only be created
     * from a dialog instance. One instance can serve every key, because what to recolor is decided
     * from the tag of the view passed in, not from which view the listener was registered on. A
     * key whose view has no tag, or a tag outside the strings tested below, is ignored by both
     * branches.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Called by the framework each time a registered view gains or loses focus, and works only
         * by side effect: one key's color changes, or none. view.tag is Any?, so Kotlin's ==
         * against a String literal calls equals, and the tag must be a String with exactly the
         * same characters. A null view or a null tag falls through every test. Within each branch
         * the conditions are tried top to bottom and stop at the first match.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            // Gaining and losing focus are handled by two parallel chains that test the same tags
            // in the same order. Adding a key means adding a branch to both; otherwise the key
            // turns white and never returns to the theme color, or the reverse.
            if (hasFocus) {
                // Any exception thrown inside this block, such as a resource lookup that fails, is
                // caught by the empty handler below. The key keeps its previous color and the
                // focus change itself goes ahead unaffected.
                try {
                    // The color goes to the binding's tvSave field, not to the view argument, so
                    // the tag alone ties the focused view to the text that changes.
                    if (view != null && view.tag == "btn_save")
                        // With a null theme argument, ResourcesCompat.getColor returns
                        // R.color.white without applying any theme. The focused color therefore
                        // stays the same whatever the theme holds, unlike the unfocused
                        // color.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "btn_cancel")
                        // Only one branch runs per event, so a single focused view recolors at
                        // most one key; tvCancel changes only for a view whose tag is exactly
                        // btn_cancel.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_a")
                        // Letter keys are matched by the tags alphabet_a through alphabet_z and
                        // map one to one onto the fields alphabetA through alphabetZ. For example,
                        // a view tagged alphabet_a that gains focus fails the save and cancel
                        // tests, matches here and sets alphabetA white.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_b")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_c")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_d")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_e")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_f")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_g")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_h")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_i")
                        // The tag is compared by string content, so a different case such as
                        // Alphabet_i, or a missing underscore, does not match, and the key keeps
                        // its old color.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_j")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_k")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_l")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_m")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_n")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_o")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_p")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_q")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_r")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_s")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_t")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_u")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_v")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_w")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_x")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_y")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "alphabet_z")
                        // alphabet_z is the last letter test. A tag such as alphabet_0, or one
                        // with a capital letter, matches none of these and falls through the digit
                        // and icon tests before being ignored.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_1")
                        // Digit keys use the tags number_1 through number_9 and then number_0,
                        // matching the field names number1 through number0. The order of tests
                        // does not change the result, because each tag matches at most one branch.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number1?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_2")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number2?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_3")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number3?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_4")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number4?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_5")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number5?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_6")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number6?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_7")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number7?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_8")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number8?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_9")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number9?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "number_0")
                        // A view tagged number_0 reaches this test after 37 failed comparisons
                        // (two buttons, 26 letters and nine digits), each comparing the tag once.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number0?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    else if (view != null && view.tag == "toggle_password")
                        // The password toggle and backspace keys are images, so they are tinted
                        // with setColorFilter rather than given a text color. SRC_IN keeps the
                        // icon's shape from its own alpha and replaces its pixels with solid
                        // white.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    else if (view != null && view.tag == "backspace")
                        // Backspace gets the same white SRC_IN tint as the toggle. As in every
                        // branch, the tinted view is looked up by field through the binding, not
                        // taken from the view argument.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.white,
                                    null
                                ), PorterDuff.Mode.SRC_IN
                        )
                } catch (e: Exception) {
                }
            } else {
                // The loss-of-focus branch has its own catch, so an exception while restoring a
                // color cannot reach the framework's focus handling either.
                try {
                    // Resolved once per loss of focus, before any tag is tested, so this call runs
                    // even when the view's tag matches no key. If it throws, no key is recolored
                    // for that event.
                    val colorAccordingToTheme = Common.getColorAccordingToTheme(
                        context,
                        R.attr.blackAndWhiteText
                    )
                    // Uses the same tag order as the focus branch. For example, when a view tagged
                    // btn_save loses focus, tvSave turns from white back to the color resolved
                    // above, undoing what the gain branch did.
                    if (view != null && view.tag == "btn_save")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "btn_cancel")
                        // On loss of focus, tvCancel returns to the theme color. Both buttons
                        // share that color with the letter and digit keys, so every key looks
                        // alike when unfocused.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_a")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_b")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_c")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_d")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_e")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_f")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_g")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_h")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_i")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_j")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_k")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_l")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_m")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_n")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_o")
                        // Every letter key is restored to the same single theme color. Nothing
                        // records the color a key had before it gained focus, so any other color
                        // set on these keys elsewhere is replaced when they lose focus.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_p")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_q")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_r")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_s")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_t")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_u")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_v")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_w")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_x")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_y")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "alphabet_z")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_1")
                        // Digits are restored in the same order in which they are whitened above:
                        // number_1 through number_9, then number_0.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number1?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_2")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number2?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_3")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number3?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_4")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number4?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_5")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number5?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_6")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number6?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_7")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number7?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_8")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number8?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_9")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number9?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "number_0")
                        bindingSetupParentalPin?.layoutCustomKeyboard?.number0?.setTextColor(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "toggle_password")
                        // No blend mode is passed here, unlike the SRC_IN tint applied on focus.
                        // ImageView's one-argument overload uses SRC_ATOP, which gives the same
                        // result as SRC_IN when the theme color is fully opaque. The two differ
                        // only for a translucent color, where the icon's own pixels show through.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            colorAccordingToTheme
                        )
                    else if (view != null && view.tag == "backspace")
                        // Backspace is restored the same way as the toggle. If the tag is
                        // backspace but the binding or its keyboard is null, the safe calls skip
                        // the tint and the icon stays white from the focus branch.
                        bindingSetupParentalPin?.layoutCustomKeyboard?.backspace?.setColorFilter(
                                colorAccordingToTheme
                        )
                } catch (e: Exception) {
                }
            }
        }

    }
}
