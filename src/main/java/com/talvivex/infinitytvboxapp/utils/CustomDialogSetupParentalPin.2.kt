/*
 * Tracks which of eight pin entry fields in a dialog is active and gives exactly that field the
 * focused background, while the other seven get the unfocused one. The view binding and the
 * selected index are the only shared state, and both are private to the dialog. selectedField
 * stores the index before restyling, so the index stays current even when no branch matches.
 * Styling only shows once the binding holds a value, because every view access goes through a
 * null-safe call.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

// Dialog for setting up the parental pin. It keeps the binding reference and the
// index of the currently selected pin field.
class CustomDialogSetupParentalPin(context: Context) : Dialog(context) {

    /**
     * Nullable view binding that holds the eight pin fields et1 to et8. While it is null, every ?.
     * chain in selectedField stops at the binding, so highlight requests change nothing on screen
     * and throw no exception.
     */
    private var bindingSetupParentalPin : CustomLayoutSetupParentalPinBinding? = null
    /**
     * One-based index of the active pin field, matching the et1 to et8 suffixes. It starts at 0,
     * which no branch in selectedField handles, so no field counts as selected until a value from
     * 1 to 8 is passed in.
     */
    private var currentlySelectedField = 0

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
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 2 moves the focused shape to et2 and resets et1 and et3 to et8.
            2 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 3 gives et3 the focused shape. For example, selectedField(3) sets
            // currentlySelectedField to 3, and et1, et2 and et4 to et8 get the unfocused shape.
            3 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 4 highlights et4, which is the midpoint of the eight-field row, and resets
            // the other seven.
            4 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 5 highlights et5, and et1 to et4 and et6 to et8 return to the unfocused
            // shape.
            5 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 6 highlights et6 and leaves every other field unfocused.
            6 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 7 highlights et7, so et8 is the only field after it that must also be
            // reset.
            7 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)

            }
            // Position 8 is the highest index that is handled. Any larger value falls through the
            // when and leaves the backgrounds unchanged.
            8 -> {
                bindingSetupParentalPin?.et1?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et2?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et3?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et4?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et5?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et6?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                bindingSetupParentalPin?.et7?.setBackgroundResource(AppResources.drawable.shape_login_fields_unfocused)
                // et8 is the last field styled in this branch. Adding a ninth field would need a
                // new binding view, a new branch, and an extra unfocused line in each existing
                // branch.
                bindingSetupParentalPin?.et8?.setBackgroundResource(AppResources.drawable.shape_login_fields_focused)

            }
        }
    }
}
