/*
 * A dialog holding a view binding with twelve text fields, plus a private helper that switches all
 * of them together between masked and plain display. The helper reaches the fields through safe
 * calls, so it only takes effect once the binding is set; while the binding is null every
 * assignment is skipped without error.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutUpdateParentalPinBinding

class CustomDialogUpdateParentalPin : Dialog {
    /**
     * Generated view binding for the dialog layout, the source of fields et1 to et12.
     */
    private var binding: CustomLayoutUpdateParentalPinBinding? = null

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
}
