package com.talvivex.infinitytvboxapp.utils

import android.app.Dialog
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.talvivex.infinitytvboxapp.databinding.CustomLayoutAskParentalPinNewLayoutBinding

object Common {

    // Parental PIN dialog that switches the four PIN fields between masked and visible text.
    class CustomDialogAskParentalPin(mContext: Context) : Dialog(mContext) {


        /**
         * While this is null, every safe call in setTextTransformation is skipped, so changing the
         * visibility has no effect.
         */
        private var bindingAskParentalPinDialog: CustomLayoutAskParentalPinNewLayoutBinding? =
            null

        /**
         * Passing true shows the PIN digits as plain text and false masks them. All four fields
         * always get the same method, so the PIN is never part masked and part visible.
         */
        private fun setTextTransformation(visibility: Boolean) {
            when (visibility) {
                true -> {
                    // This transformation only hides carriage returns, so the digits appear
                    // unchanged.
                    bindingAskParentalPinDialog?.et1?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et2?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et3?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et4?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                else -> {
                    bindingAskParentalPinDialog?.et1?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et2?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et3?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    bindingAskParentalPinDialog?.et4?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

        }
    }
}
