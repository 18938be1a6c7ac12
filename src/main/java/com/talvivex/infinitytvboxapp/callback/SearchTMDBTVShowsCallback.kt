package com.talvivex.infinitytvboxapp.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.pojo.SearchTMDBTVShowsResultPojo

/**
 * TMDB TV search answer: the number of matches and the matching shows.
 */
class SearchTMDBTVShowsCallback {
    @Expose
    @SerializedName("total_results")
    var totalResults: Int? = null

    @Expose
    @SerializedName("results")
    var results: List<SearchTMDBTVShowsResultPojo?>? = null
}
