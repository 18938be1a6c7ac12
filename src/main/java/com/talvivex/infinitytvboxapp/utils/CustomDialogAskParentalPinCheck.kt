/*
 * Checks an entered parental PIN against the password stored for the given username among the
 * current user's rows, with the lookup on the IO dispatcher. On a match it notifies the listener
 * and dismisses the dialog; otherwise it shows an incorrect-PIN toast.
 */
package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("NAME_SHADOWING")
internal suspend fun Common.CustomDialogAskParentalPin.checkParentalPin(
    firstPassword: String,
    username: String
) {
    //get Database Value for this profile

    var userPasswordDB = ""
    // Set on any lookup error, so an empty entry cannot match the empty default below.
    var lookupFailed = false

    withContext(Dispatchers.IO) {
        try {
            val propertyConnectionDetailsArrayList: java.util.ArrayList<PasswordDBModel>? =
                Common.repo?.getAllPassword(
                    Common.getUserID(c)
                )

            // With several rows for the same username, the last non-empty password wins; a null
            // list or null password throws here and lands in the catch.
            for (propertyConnectionDetails in propertyConnectionDetailsArrayList!!) {
                //profile name fetch by user detail (username)
                if (propertyConnectionDetails.userDetail == username) {
                    //take the stored password if one is set
                    if (propertyConnectionDetails.userPassword?.isNotEmpty()!!) {
                        userPasswordDB = propertyConnectionDetails.userPassword!!
                    }
                }
            }
        } catch (e: Exception) {
            lookupFailed = true
        }
    }

    //compare checking
    if (!lookupFailed && firstPassword == userPasswordDB) {
        listener?.onSubmitButtonPressed()
        dismiss()
    } else {
        Common.showToast(
            c,
            c.getString(R.string.incorrect_pin)
        )
    }
}
