/*
 * Mutable favourite record tying a stream, type, category and user together, with a
 * comma-separated stream ID string.
 */
package com.talvivex.infinitytvboxapp.model

data class FavouriteDBModel(
    var id: Int?,
    var streamID: String?,
    var type: String?,
    var categoryID: String?,
    var name: String?,
    var userID: Int?,
    var num: String?,
    var commaSeparatedStreamIDs: String?
) {
    /**
     * Every field is non-null here: both ids 0 and all strings empty.
     */
    constructor() : this(0, "", "", "", "", 0, "", "")
}
