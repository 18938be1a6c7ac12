/*
 * Mutable password record tied to a user's id and detail, with an optional status.
 */
package com.talvivex.infinitytvboxapp.model

data class PasswordDBModel(
    var id: Int?,
    var userDetail: String,
    var userPassword: String?,
    var userId: Int?,
    var passwordStatus: String?
) {
    /**
     * No-argument form sets the ids to 0 and the strings to empty.
     */
    constructor() : this(0, "", "", 0, "")
}
