/*
 * Extension on the parental PIN dialog that checks the old PIN for the dialog's username, then
 * either saves the new PIN and closes the dialog or shows a toast. The stored records are read on
 * the IO dispatcher, and that step only fills the two local results. The comparisons, the save and
 * the toasts run after that block returns, on the caller's context.
 */
package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CustomDialogUpdateParentalPin.updatePin(
    oldPassword: String,
    newPasswordFinal: Int,
    confirmNewPasswordFinal: Int,
    newPassword: String
) {
    var isUserExist = false
    var userPasswordDB = ""
    // If repo is null the list is empty and isUserExist stays false; an exception stops the loop
    // and keeps whatever was found so far.
    withContext(Dispatchers.IO) {
        try {
            for (item in Common.repo?.getAllPassword(Common.getUserID(context))
                ?: ArrayList()) {
                // This is an exact match on userDetail. If several records match with non-empty
                // passwords, the last one's password is the one checked.
                if (item.userDetail == username) {
                    if (item.userPassword!!.isNotEmpty()) {
                        isUserExist = true
                        userPasswordDB = item.userPassword!!
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    if (isUserExist) {
        if (oldPassword.isNotEmpty() && oldPassword != "") {
            if (userPasswordDB != "" && userPasswordDB == oldPassword) {
                // Only the two Int values are compared; the String newPassword is what gets saved.
                if(newPasswordFinal == confirmNewPasswordFinal){
                    Common.repo?.upDatePassword(username, newPassword, Common.getUserID(context))
                    Common.showToast(context, context.getString(R.string.pin_code_updated_successfully))
                    dismiss()
                }else{
                    Common.showToast(context, context.getString(R.string.new_pin_code_and_confirm_pin_code_did_not_match))
                }
            }else{
                Common.showToast(context, context.getString(R.string.old_pin_is_incorrect))
            }
        }else{
            Common.showToast(context, context.getString(R.string.old_pin_is_incorrect))
        }
    }else{
        Common.showToast(context, context.getString(R.string.old_pin_is_incorrect))
    }
}
