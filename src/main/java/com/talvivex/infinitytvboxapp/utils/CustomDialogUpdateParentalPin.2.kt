/*
 * Keeps track of which one of twelve input fields in a dialog layout is highlighted, and draws
 * that highlight by changing background drawables. The class stores the chosen field as a number
 * and holds a nullable view binding that gives it the fields et1 through et12. A single private
 * routine records the new number and then sets all twelve backgrounds, so exactly one field gets
 * the focused shape and the other eleven get the unfocused shape. No call order is needed between
 * fields: each call overwrites the whole visual state, whatever was highlighted before.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

/**
 * Extends the platform Dialog. Its only state is the highlighted-field number and the binding, and
 * selectedField is the one place that writes the number and reads the binding.
 */
class CustomDialogUpdateParentalPin : Dialog {
    /**
     * Starts at 0, which matches no branch in selectedField, so no field is marked as selected
     * until the first call. Valid selections are 1 through 12. Any other value passed to
     * selectedField is still stored here unchanged.
     */
    private var currentlySelectedField = 0 // Number. 1 is the first EditText
    /**
     * Nullable, and every use below goes through safe calls. While it is null, selectedField still
     * updates the number but changes no backgrounds and throws nothing.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null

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


}
