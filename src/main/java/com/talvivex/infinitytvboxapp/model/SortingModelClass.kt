/*
 * Mutable record for one sorting entry: its category, user, stream type, sorting type, position
 * and time.
 */
package com.talvivex.infinitytvboxapp.model

data class SortingModelClass
    (var id: Int?,
     var sortingCategoryName: String?,
     var sortingCategoryID: String?,
     var sortingUserID: String?,
     var sortingStreamType: String?,
     var sortingType: String?,
     var sortingPos: Int?,
     var sortingTimeStamp: Long?
    ) {
    // Starts id and position at zero and every text field empty, and stamps the current time in
    // milliseconds.
    constructor() : this(0, "", "", "", "", "",0, System.currentTimeMillis()) {
    }
}
