/*
 * Gson-mapped page of person search results: total counts, the current page number and a nullable
 * list of TMDBPersonInfoCallback entries.
 */
package com.talvivex.infinitytvboxapp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import java.util.ArrayList

class CastSearchModel {


    @Expose
    @SerializedName("total_results")
    var totalResults: Int = 0
    @Expose
    @SerializedName("total_pages")
    var totalPages: Int = 0
    @Expose
    @SerializedName("page")
    var page: Int = 0
    /**
     * Stays null when the JSON has no "results" key, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("results")
    var results: ArrayList<TMDBPersonInfoCallback>? = null

}
