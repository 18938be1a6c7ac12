/*
 * Mutable data class grouping a list of SearchMoviesSeriesModelClass items with a nullable id,
 * category name, counter, current index and item type.
 */
package com.talvivex.infinitytvboxapp.model

import java.util.ArrayList

data class CastRelatedMovieSeriesPOJO(var id: Int?,
                                           var liveStreamCategoryName: String?,
                                      var liveStreamCounter: Int?,
                                      var currentIndexPosition: Int?,
                                      var itemsList: ArrayList<SearchMoviesSeriesModelClass>,

                                      var itemType: String? = null

) {



    /**
     * The no-arg form fills zeros, empty strings and a fresh list, so itemType becomes an empty
     * string rather than the primary constructor's null default.
     */
    constructor() : this(0,
            "",
            0,
            0,
            ArrayList<SearchMoviesSeriesModelClass>(),
            "")
}
