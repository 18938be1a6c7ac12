/*
 * Finds, among the current user's stored password entries, the first one for the given name that
 * has a password. It writes that entry's name into the name holder, and its status into the status
 * holder when it has one.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

fun DashboardTVActivity.refreshUsernameDetails(
    username: String,
    usernameDB: Ref.ObjectRef<String>,
    passwordStatus: Ref.ObjectRef<String>
) {
    // A failure while fetching entries, including a null context, is swallowed and leaves both
    // holders unchanged.
    try {
        val passwordDB: ArrayList<PasswordDBModel> =
            Common.repo?.getAllPassword(Common.getUserID(context!!)) ?: ArrayList()
        if (passwordDB.isNotEmpty()) {
            // The first entry whose detail is the name and has a password wins; the loop
            // stops there.
            for (passwordModel in passwordDB) {
                if (passwordModel.userDetail == username) {
                    if (!passwordModel.userPassword.isNullOrEmpty()) {
                        usernameDB.element = passwordModel.userDetail ?: ""

                        // A match with no status leaves the status holder as the caller set it.
                        if (!passwordModel.passwordStatus.isNullOrEmpty()) {
                            passwordStatus.element = passwordModel.passwordStatus?:""
                        }
                        break
                    }
                }
            }
        }

    } catch (e: Exception) {

    }
}
