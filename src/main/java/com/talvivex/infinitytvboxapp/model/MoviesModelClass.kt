/*
 * Holds a category's IDs, name, counter and position next to its LiveStreamsDBModel list, whose
 * total size is stored in a separate field.
 */
package com.talvivex.infinitytvboxapp.model

data class MoviesModelClass(

    var id: Int?,
    var liveStreamCategoryID: String?,
    var liveStreamCategoryName: String?,
    var liveStreamCounter: Int?,
    var parentId: Int?,
    var currentIndexPosition: Int?,
    var moviesList: ArrayList<LiveStreamsDBModel>,
    var moviesListTotalSize: Int

) {
    /**
     * The no-arg constructor sets zeros, empty strings and an empty list, so no field starts null,
     * and moviesListTotalSize starts at zero.
     */
    constructor() : this(0, "", "", 0, 0, 0, ArrayList<LiveStreamsDBModel>(), 0)
}
