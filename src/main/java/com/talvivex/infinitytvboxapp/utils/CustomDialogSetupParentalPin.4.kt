/*
 * A dialog whose layout binding holds eight PIN-digit text fields, et1 to et8. The private helper
 * switches all eight between masked and plain display in one call, so the fields never show a mix
 * of the two. All of this works through the nullable binding field.
 */
package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutSetupParentalPinBinding

class CustomDialogSetupParentalPin(context: Context): Dialog(context) {

    /**
     * Starts as null, and every access uses a safe call. Any helper call made while it is null
     * changes nothing.
     */
    private var bindingSetupParentalPin: CustomLayoutSetupParentalPinBinding? = null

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
}
