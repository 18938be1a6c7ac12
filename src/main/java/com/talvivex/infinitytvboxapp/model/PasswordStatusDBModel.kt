/*
 * Mutable record of a password status for one user and a category id.
 */
package com.talvivex.infinitytvboxapp.model

data class PasswordStatusDBModel(
    var idPaswordStaus: Int,
    var passwordStatusCategoryId: String?,
    var passwordStatusUserDetail: String?,
    var passwordStatus: String?,
    var userID: Int?
) {
    /**
     * No-argument form sets the ids to 0 and every string to empty.
     */
    constructor() : this(0, "", "", "", 0)
}
