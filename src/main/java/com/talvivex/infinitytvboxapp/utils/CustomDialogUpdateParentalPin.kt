/*
 * Holds a dialog that fills twelve single-character fields, et1 through et12, one key at a time
 * from an on-screen keypad. The index currentlySelectedField decides which field receives the next
 * key. keyboardKeyPressed writes the key there and hands the following index to selectedField.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Activity
import android.app.Dialog
import android.content.SharedPreferences
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import android.text.InputType
import android.os.Bundle
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.graphics.PorterDuff
import androidx.core.content.res.ResourcesCompat
// View tags are nullable here; the key handlers below compare them with equals (false for a null tag).
private fun Any?.equals(other: Any?): Boolean = this == other

class CustomDialogUpdateParentalPin(
    private val context: Activity,
    val username: String,
    private val lifecycleScope: LifecycleCoroutineScope
): Dialog(
    context,
    R.style.CustomDialogAnimation
) {
    private var prefs: SharedPreferences? = null
    /**
     * Nullable, and every use below goes through safe calls. While it is null, selectedField still
     * updates the number but changes no backgrounds and throws nothing.
     */
    /**
     * Every text write goes through ?., so while binding is null key presses change no field, yet
     * selectedField is still called with the next index.
     */
    /**
     * Stays null until it is assigned. Every access goes through a safe-call chain, so while it is
     * null the listener setup does nothing and does not throw.
     */
    /**
     * Generated view binding for the dialog layout, the source of fields et1 to et12.
     */
    /**
     * Every use of the binding goes through safe calls, so while it is null no listener is
     * attached and no view is changed.
     */
    //----------------------------------------------------------------------------------------------

    /**
     * Both stay null until onCreate runs, which is why setupClickListeners is called last there,
     * after inflation.
     */
    /**
     * Nullable binding for the dialog layout, read on every focus event. Every access goes through
     * safe calls, so while it is null, or while layoutCustomKeyboard or a given key view is null,
     * a focus event changes nothing and throws nothing from that access.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null
    /**
     * Starts false, matching the closed-eye, masked state; togglePasswordVisibility flips it on
     * each call and uses its old value to choose which branch runs.
     */
    private var isPasswordVisible: Boolean = false

    /**
     * Field numbers run from 1 to 12, and a new dialog starts on the first field; deleteLastDigit
     * acts on this value and only ever lowers it by one, never below 1.
     */
    /**
     * Counts from 1 to 12; any other value makes keyboardKeyPressed ignore the key.
     */
    /**
     * Starts at 0, which matches no branch in selectedField, so no field is marked as selected
     * until the first call. Valid selections are 1 through 12. Any other value passed to
     * selectedField is still stored here unchanged.
     */
    // Number. 1 is the first EditText
    private var currentlySelectedField: Int = 1

    // Writes the pressed key into the selected PIN field and moves the selection to the next field.
    private fun keyboardKeyPressed(key: String) {
        // With field 3 selected, key "7" is written to et3, then selectedField(4) is called.
        if (currentlySelectedField == 1) {
            binding?.et1?.setText(key)
            selectedField(2)
        } else if (currentlySelectedField == 2) {
            binding?.et2?.setText(key)
            selectedField(3)
        } else if (currentlySelectedField == 3) {
            binding?.et3?.setText(key)
            selectedField(4)
        } else if (currentlySelectedField == 4) {
            binding?.et4?.setText(key)
            selectedField(5)
        } else if (currentlySelectedField == 5) {
            binding?.et5?.setText(key)
            selectedField(6)
        } else if (currentlySelectedField == 6) {
            binding?.et6?.setText(key)
            selectedField(7)
        } else if (currentlySelectedField == 7) {
            binding?.et7?.setText(key)
            selectedField(8)
        } else if (currentlySelectedField == 8) {
            binding?.et8?.setText(key)
            selectedField(9)
        } else if (currentlySelectedField == 9) {
            binding?.et9?.setText(key)
            selectedField(10)
        } else if (currentlySelectedField == 10) {
            binding?.et10?.setText(key)
            selectedField(11)
        } else if (currentlySelectedField == 11) {
            binding?.et11?.setText(key)
            selectedField(12)
        } else if (currentlySelectedField == 12) {
            // The last field has no successor, so the index stays at 12 and later keys overwrite
            // et12.
            binding?.et12?.setText(key)
        }
    }

/*
 * Keeps track of which one of twelve input fields in a dialog layout is highlighted, and draws
 * that highlight by changing background drawables. The class stores the chosen field as a number
 * and holds a nullable view binding that gives it the fields et1 through et12. A single private
 * routine records the new number and then sets all twelve backgrounds, so exactly one field gets
 * the focused shape and the other eleven get the unfocused shape. No call order is needed between
 * fields: each call overwrites the whole visual state, whatever was highlighted before.
 */


/**
 * Extends the platform Dialog. Its only state is the highlighted-field number and the binding, and
 * selectedField is the one place that writes the number and reads the binding.
 */

    // Highlights the PIN field with the given number and resets the others.
    private fun selectedField(textField: Int) {
        // The number is stored before the when, so it is recorded even when no branch matches or
        // the binding is null. For example, selectedField(13) sets currentlySelectedField to 13
        // and leaves all twelve backgrounds exactly as they were.
        currentlySelectedField=textField
        // The when has no else branch, so numbers outside 1..12 fall through silently. Each branch
        // writes all twelve backgrounds instead of only the old and new fields. That is why the
        // method never has to read the previous currentlySelectedField to clear the old highlight.
        // The rule to keep when editing: in every branch, exactly one line uses the focused
        // drawable, and it is the field whose suffix equals the branch number.
        when (textField) {
            // Case 1 gives et1 the focused shape and resets et2 through et12. Calling it twice in
            // a row gives the same result, because nothing depends on earlier state.
            1 -> {
                // setBackgroundResource replaces the view's whole background with the named
                // drawable. The focused and unfocused shapes fully swap on each call rather than
                // layering on top of each other.
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 2 marks et2 and resets the other eleven, including et1. This is how moving from
            // the first field to the second clears the first highlight.
            2 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 3 focuses et3. Like every branch, it reassigns all twelve fields, so going from
            // any field to the third gives the same final picture.
            3 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 4 focuses et4. If a field is added to the layout, its unfocused line must go
            // into this branch and every other branch, plus a new branch of its own. Otherwise its
            // background would keep whatever was set last.
            4 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 5 focuses et5 and resets the other eleven. Only the position of the focused
            // line changes between branches.
            5 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 6 focuses et6. Going backward, for example from 9 to 6, behaves the same as
            // going forward, because no branch looks at the previous selection.
            6 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 7 focuses et7 and sets the unfocused shape on et1 through et6 and et8 through
            // et12.
            7 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 8 focuses et8. If the binding has no et8 view, the safe call skips that line
            // and the other eleven are still set.
            8 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 9 focuses et9. The ordering inside a branch does not matter for the result,
            // since each line targets a different field.
            9 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 10 focuses et10. The numbering continues past single digits with no gap, so
            // fields 10 to 12 are reached by passing 10, 11 and 12 directly.
            10 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 11 focuses et11 and resets et12 along with the ten fields before it.
            11 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_focused)
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
            }
            // Case 12 is the highest branch and focuses the last field, et12. Passing 13 or more,
            // 0, or a negative number matches nothing here, so the previous highlight stays on
            // screen while currentlySelectedField holds the new out-of-range value.
            12 -> {
                binding?.et1?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et2?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et3?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et4?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et5?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et6?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et7?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et8?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et9?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et10?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                binding?.et11?.setBackgroundResource(R.drawable.shape_login_fields_unfocused)
                // The last line of the last branch. After any matching call, exactly one of the
                // twelve fields shows the focused drawable.
                binding?.et12?.setBackgroundResource(R.drawable.shape_login_fields_focused)
            }

        }
    }

/*
 * Provides a dialog for changing a parental PIN, built on the platform Dialog and driven by an
 * on-screen keyboard of letter keys, digit keys, backspace, a password toggle, and Save and Cancel
 * buttons. The dialog keeps a nullable view binding for its layout and reaches every keyboard view
 * through that binding's nested layoutCustomKeyboard. The focus setup walks these views and gives
 * each one its own focus-change listener. The binding is the only shared state, and it must be
 * assigned before the focus setup runs, or no listener gets attached.
 */


/**
 * Takes only a Context, which it passes straight to Dialog; the binding is not set here.
 */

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

/*
 * A dialog holding a view binding with twelve text fields, plus a private helper that switches all
 * of them together between masked and plain display. The helper reaches the fields through safe
 * calls, so it only takes effect once the binding is set; while the binding is null every
 * assignment is skipped without error.
 */

    // Masks the twelve PIN fields, or shows their text when visibility is true.
    private fun setTextTransformation(visibility: Boolean) {
        // False selects masking: each field draws its characters as dots, while the stored text is
        // unchanged, so reading the PIN does not depend on this toggle.
        if(!visibility){
            // getInstance returns one shared instance, so all twelve fields reuse the same
            // transformation object.
            binding?.et1?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et2?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et3?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et4?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et5?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et6?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et7?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et8?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et9?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et10?.transformationMethod = PasswordTransformationMethod.getInstance()
            binding?.et11?.transformationMethod = PasswordTransformationMethod.getInstance()
            // A field left out of either branch would keep its previous display state, so both
            // branches must list the same twelve fields.
            binding?.et12?.transformationMethod = PasswordTransformationMethod.getInstance()

        }else{
            // Shows the characters as typed; this transformation only replaces carriage returns
            // with an invisible character.
            binding?.et1?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et2?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et3?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et4?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et5?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et6?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et7?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et8?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et9?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et10?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et11?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding?.et12?.transformationMethod = HideReturnsTransformationMethod.getInstance()

        }
    }

/*
 * A dialog with its own on-screen keyboard, where the user must enter the current PIN before
 * changing the parental PIN. Each letter and digit key sends its character to updatePin, and the
 * backspace key calls backSpace. A toggle switches the input field between masked and plain text.
 * Save joins the old, new and repeated PIN from the twelve fields and hands them to updatePin.
 */
    /**
     * Save resets this to false on every press, whether or not the PIN matches.
     */
    private var useOldPin = false
    private var isPinVisible = false  // Flag to toggle PIN visibility

    // Keys go to the selected PIN field in lower case, as the companion's key handlers send them.
    private fun updatePin(pin: String) = keyboardKeyPressed(pin.lowercase())

    private fun backSpace() {
        binding?.root?.let { deleteLastDigit(this, it) }
    }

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
            togglePasswordVisibility(this, it)
        }

        binding?.layoutCustomKeyboard?.btnSave?.setOnClickListener {
            useOldPin = false
            // Fields 1-4 hold the old PIN, 5-8 the new one and 9-12 its repetition.
            val b = binding ?: return@setOnClickListener
            val digits = listOf(b.et1, b.et2, b.et3, b.et4, b.et5, b.et6, b.et7, b.et8, b.et9, b.et10, b.et11, b.et12)
                .map { it.text.toString() }
            if (digits.any { it.isEmpty() }) {
                Common.showToast(context, context.getString(R.string.please_fill_all_fields))
            } else {
                val newPin = digits.subList(4, 8).joinToString("")
                val confirmPin = digits.subList(8, 12).joinToString("")
                lifecycleScope.launch {
                    updatePin(digits.subList(0, 4).joinToString(""), Common.parseIntZero(newPin), Common.parseIntZero(confirmPin), newPin)
                }
            }
        }

        // Cancel only dismisses the dialog. Nothing is written to Preferences.
        binding?.layoutCustomKeyboard?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }

/*
 * Implements a dialog whose custom on-screen keyboard fills a parental PIN across numbered entry
 * fields, et1 through et12, reached through a view binding. Handlers in the companion object take
 * the dialog instance and forward each letter or digit to keyboardKeyPressed. The delete and
 * visibility handlers read and change the dialog's private state directly. currentlySelectedField
 * says which field is active and is moved through selectedField, while isPasswordVisible says
 * whether the fields show or mask their text. Every view access goes through the nullable binding,
 * so no handler changes views until binding is assigned.
 */


/**
 * Because the companion object is nested in this class, its private handlers can read and write
 * this dialog's private fields through the instance passed to them.
 */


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
                    if (!pin.binding?.et12?.text.isNullOrEmpty()) pin.binding?.et12?.setText("")
                    pin.selectedField(11)
                }
                11 -> {
                    if (!pin.binding?.et11?.text.isNullOrEmpty()) pin.binding?.et11?.setText("")
                    pin.selectedField(10)
                }
                10 -> {
                    if (!pin.binding?.et10?.text.isNullOrEmpty()) pin.binding?.et10?.setText("")
                    pin.selectedField(9)
                }
                9 -> {
                    if (!pin.binding?.et9?.text.isNullOrEmpty()) pin.binding?.et9?.setText("")
                    pin.selectedField(8)
                }
                8 -> {
                    if (!pin.binding?.et8?.text.isNullOrEmpty()) pin.binding?.et8?.setText("")
                    pin.selectedField(7)
                }
                7 -> {
                    if (!pin.binding?.et7?.text.isNullOrEmpty()) pin.binding?.et7?.setText("")
                    pin.selectedField(6)
                }
                6 -> {
                    if (!pin.binding?.et6?.text.isNullOrEmpty()) pin.binding?.et6?.setText("")
                    pin.selectedField(5)
                }
                5 -> {
                    if (!pin.binding?.et5?.text.isNullOrEmpty()) pin.binding?.et5?.setText("")
                    pin.selectedField(4)
                }
                4 -> {
                    if (!pin.binding?.et4?.text.isNullOrEmpty()) pin.binding?.et4?.setText("")
                    pin.selectedField(3)
                }
                3 -> {
                    if (!pin.binding?.et3?.text.isNullOrEmpty()) pin.binding?.et3?.setText("")
                    pin.selectedField(2)
                }
                2 -> {
                    if (!pin.binding?.et2?.text.isNullOrEmpty()) pin.binding?.et2?.setText("")
                    pin.selectedField(1)
                }
                // On the first field there is no earlier field to move to, so the text is only
                // cleared and the selection stays at 1; repeated presses here change nothing more.
                1 -> {
                    if (!pin.binding?.et1?.text.isNullOrEmpty()) pin.binding?.et1?.setText("")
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

/*
 * A full-screen dialog that reads twelve text fields as three groups of four (an old PIN, a new
 * PIN and its repetition), typed on an on-screen keyboard. onCreate inflates the layout, loads the
 * login preferences into prefs, sets up focus and field state, and only then wires the click
 * handlers. When Done is pressed, it checks that every field has text and joins each group in
 * field order. It then parses the two new groups with Common.parseIntZero and passes all four
 * values to updatePin on a background coroutine tied to the caller's lifecycle.
 */


/**
 * The Activity serves as the dialog's context and also supplies the preferences, strings and
 * toasts, while lifecycleScope runs the update in that owner's lifecycle.
 */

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

/*
 * Recolors the keys of an on-screen keyboard inside a dialog so that the key holding focus stands
 * out. The dialog keeps the Activity it was built with and a nullable view binding, and its inner
 * focus listener reads both each time a focus event arrives. When a view gains focus, its tag
 * string picks one key in binding's layoutCustomKeyboard and paints it white. When the view loses
 * focus, the same key goes back to the theme's key text color. Text keys change through
 * setTextColor, and the two icon keys, togglePassword and backspace, change through a color
 * filter.
 */

    /**
     * An inner class, so each event reads the enclosing dialog's current binding and context
     * fields rather than values captured earlier. A single instance can serve every key, because
     * it picks the key to recolor from the view's tag, not from which listener object fired. A
     * view is only highlighted if this listener is its focus listener and its tag is one of the
     * strings below.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        /**
         * Called with the view and its new focus state. The gain half and the loss half list the
         * same tags in the same order. A tag added to the gain chain but not the loss chain would
         * leave that key white after focus moves on. A tag added only to the loss chain would
         * never light up.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only two visual states exist here: the focused key is white, and an unfocused key
            // takes the theme's key text color. The view v itself is never recolored; the key is
            // always found again through the binding, so the tag and the binding field must name
            // the same key.
            if (hasFocus) {
                try {
                    // Tags are compared by equals against fixed strings, so a tag must be exactly
                    // one of these strings, case included. A null view or a tag that matches
                    // nothing falls through every branch with no effect. The chain stops at the
                    // first match. For example, tag "number_5" fails 32 checks (2 buttons, 26
                    // letters, number_1 to number_4) before number5 is painted.
                    if (v?.tag.equals("btn_save")) {
                        // ResourcesCompat.getColor with a null theme takes
                        // R.color.white straight from the Activity's resources. The
                        // focus color is therefore the same under every app theme, unlike the
                        // color restored on focus loss. The color is looked up again in each
                        // branch, not cached.
                        binding?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("btn_cancel")) {
                        // Save and Cancel are checked before any letter or digit. Like the letter
                        // keys, they take the color through setTextColor, so they stay text-based
                        // while the two icon keys at the end use a filter.
                        binding?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_a")) {
                        // Letter tags run from alphabet_a to alphabet_z and map one to one onto
                        // the binding fields alphabetA to alphabetZ. A letter key whose tag breaks
                        // this pattern gets no highlight, even if its field exists.
                        binding?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_b")) {
                        binding?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_c")) {
                        binding?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_d")) {
                        binding?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_e")) {
                        binding?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_f")) {
                        binding?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_g")) {
                        binding?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_h")) {
                        binding?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_i")) {
                        binding?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_j")) {
                        binding?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_k")) {
                        binding?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_l")) {
                        binding?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_m")) {
                        binding?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_n")) {
                        binding?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_o")) {
                        binding?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_p")) {
                        binding?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_q")) {
                        binding?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_r")) {
                        binding?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_s")) {
                        binding?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_t")) {
                        binding?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_u")) {
                        binding?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_v")) {
                        binding?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_w")) {
                        binding?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_x")) {
                        binding?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_y")) {
                        binding?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("alphabet_z")) {
                        // alphabet_z is the last letter branch. Any tag still unmatched after this
                        // point can only be a digit or one of the two icon keys.
                        binding?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_1")) {
                        // Digit tags map number_1 to number1 through number_9 to number9, then
                        // number_0 to number0 last. The loss chain below keeps the same order.
                        binding?.layoutCustomKeyboard?.number1?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_2")) {
                        binding?.layoutCustomKeyboard?.number2?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_3")) {
                        binding?.layoutCustomKeyboard?.number3?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_4")) {
                        binding?.layoutCustomKeyboard?.number4?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_5")) {
                        binding?.layoutCustomKeyboard?.number5?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_6")) {
                        binding?.layoutCustomKeyboard?.number6?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_7")) {
                        binding?.layoutCustomKeyboard?.number7?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_8")) {
                        binding?.layoutCustomKeyboard?.number8?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_9")) {
                        binding?.layoutCustomKeyboard?.number9?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("number_0")) {
                        // number_0 is checked after number_9. Moving it changes only how many
                        // comparisons run before a match, not which key is painted.
                        binding?.layoutCustomKeyboard?.number0?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            )
                        )
                    } else if (v?.tag.equals("toggle_password")) {
                        // togglePassword and backspace are tinted rather than given a text color.
                        // SRC_IN keeps only the drawable's alpha and fills it with white, so the
                        // icon keeps its shape but loses its own colors while focused.
                        binding?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else if (v?.tag.equals("backspace")) {
                        // This uses the same white SRC_IN tint as togglePassword. It is the last
                        // tag handled on focus gain, so any other focused view leaves every key's
                        // color as it was.
                        binding?.layoutCustomKeyboard?.backspace?.setColorFilter(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.white,
                                null
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } catch (e: Exception) {
                    // Focus highlighting is cosmetic; failures are ignored
                }
            } else {
                // The loss path has its own try block. An exception here leaves the key in
                // whatever color it had, which can be the white set on focus. Any keys not yet
                // reached by the chain are also left untouched.
                try {
                    // Resolved once per focus-loss event, before the chain, through
                    // Common.getColorAccordingToTheme with R.attr.blackAndWhiteText. Every key
                    // restored here gets the same theme-dependent color. If this lookup throws,
                    // the catch below is reached and no key is restored for that event.
                    val textColor =
                        Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                    // The tags here appear in the same order as in the gain chain. Each must match
                    // its twin above so that a key made white on focus gets its color back when
                    // focus leaves.
                    if (v?.tag.equals("btn_save")) {
                        // Passes the color int resolved once above, whereas the gain path asks
                        // ResourcesCompat for white inside each branch.
                        binding?.layoutCustomKeyboard?.tvSave?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("btn_cancel")) {
                        binding?.layoutCustomKeyboard?.tvCancel?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_a")) {
                        // Letter keys alphabetA to alphabetZ take back the theme color through
                        // setTextColor, one branch per tag, following the same naming pattern as
                        // on focus gain.
                        binding?.layoutCustomKeyboard?.alphabetA?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_b")) {
                        binding?.layoutCustomKeyboard?.alphabetB?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_c")) {
                        binding?.layoutCustomKeyboard?.alphabetC?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_d")) {
                        binding?.layoutCustomKeyboard?.alphabetD?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_e")) {
                        binding?.layoutCustomKeyboard?.alphabetE?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_f")) {
                        binding?.layoutCustomKeyboard?.alphabetF?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_g")) {
                        binding?.layoutCustomKeyboard?.alphabetG?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_h")) {
                        binding?.layoutCustomKeyboard?.alphabetH?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_i")) {
                        binding?.layoutCustomKeyboard?.alphabetI?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_j")) {
                        binding?.layoutCustomKeyboard?.alphabetJ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_k")) {
                        binding?.layoutCustomKeyboard?.alphabetK?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_l")) {
                        binding?.layoutCustomKeyboard?.alphabetL?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_m")) {
                        binding?.layoutCustomKeyboard?.alphabetM?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_n")) {
                        binding?.layoutCustomKeyboard?.alphabetN?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_o")) {
                        binding?.layoutCustomKeyboard?.alphabetO?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_p")) {
                        binding?.layoutCustomKeyboard?.alphabetP?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_q")) {
                        binding?.layoutCustomKeyboard?.alphabetQ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_r")) {
                        binding?.layoutCustomKeyboard?.alphabetR?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_s")) {
                        binding?.layoutCustomKeyboard?.alphabetS?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_t")) {
                        binding?.layoutCustomKeyboard?.alphabetT?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_u")) {
                        binding?.layoutCustomKeyboard?.alphabetU?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_v")) {
                        binding?.layoutCustomKeyboard?.alphabetV?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_w")) {
                        binding?.layoutCustomKeyboard?.alphabetW?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_x")) {
                        binding?.layoutCustomKeyboard?.alphabetX?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_y")) {
                        binding?.layoutCustomKeyboard?.alphabetY?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("alphabet_z")) {
                        binding?.layoutCustomKeyboard?.alphabetZ?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_1")) {
                        // Digit keys are restored the same way. number_0 is again checked last,
                        // after number_9.
                        binding?.layoutCustomKeyboard?.number1?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_2")) {
                        binding?.layoutCustomKeyboard?.number2?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_3")) {
                        binding?.layoutCustomKeyboard?.number3?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_4")) {
                        binding?.layoutCustomKeyboard?.number4?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_5")) {
                        binding?.layoutCustomKeyboard?.number5?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_6")) {
                        binding?.layoutCustomKeyboard?.number6?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_7")) {
                        binding?.layoutCustomKeyboard?.number7?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_8")) {
                        binding?.layoutCustomKeyboard?.number8?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_9")) {
                        binding?.layoutCustomKeyboard?.number9?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("number_0")) {
                        binding?.layoutCustomKeyboard?.number0?.setTextColor(
                            textColor
                        )
                    } else if (v?.tag.equals("toggle_password")) {
                        // The one-argument ImageView.setColorFilter uses PorterDuff SRC_ATOP, not
                        // the SRC_IN used on focus. With an opaque color, both modes fill the
                        // icon's shape with that color, so the icon shows the theme color again.
                        binding?.layoutCustomKeyboard?.togglePassword?.setColorFilter(
                            textColor
                        )
                    } else if (v?.tag.equals("backspace")) {
                        // backspace is the last tag restored. Past this branch, any other tag
                        // falls through with no effect, just as in the gain chain.
                        binding?.layoutCustomKeyboard?.backspace?.setColorFilter(
                            textColor
                        )
                    }
                } catch (e: Exception) {
                    // Focus highlighting is cosmetic; failures are ignored
                }
            }
        }
    }
}
