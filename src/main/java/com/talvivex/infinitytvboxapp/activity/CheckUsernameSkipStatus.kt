/*
 * Checks the current user's stored password entries for one name and reports back through the
 * caller's holders. A matching entry with a password writes the name. If the name holder is still
 * empty afterwards, the skip flag is set to false.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

fun DashboardTVActivity.checkUsernameSkipStatus(
    username: String,
    usernameDB: Ref.ObjectRef<String>,
    parentalPasswordSkipStatus: Ref.BooleanRef
) {
    // Any exception, such as a null context or a failing repository call, is swallowed. The
    // holders then keep the values they had when the exception was thrown.
    try {
        val passwordDB: ArrayList<PasswordDBModel> =
            Common.repo?.getAllPassword(Common.getUserID(context!!))
                ?: ArrayList()
        // Matching is exact with no break, so the last matching entry with a non-empty
        // password sets the name.
        for (passwordModel in passwordDB) {
            if (passwordModel.userDetail == username) {
                // A null password throws here and ends the check through the catch below.
                if (passwordModel.userPassword!!.isEmpty()) {

                } else {
                    usernameDB.element = passwordModel.userDetail!!
                }
            }
        }
        if (usernameDB.element == "" && usernameDB.element.isEmpty()) {
            // When the name holder is non-empty, the flag keeps whatever value the caller gave it.
            parentalPasswordSkipStatus.element = false
        }
    } catch (e: Exception) {

    }
}
