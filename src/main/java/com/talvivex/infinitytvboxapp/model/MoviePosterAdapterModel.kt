/*
 * Bundles a nullable LiveStreamsDBModel list with a name-and-counter label, an optional index and
 * parent category ID, and a read-only bindingAdapterPosition.
 */
package com.talvivex.infinitytvboxapp.model

data class MoviePosterAdapterModel(
    var  moviesList: ArrayList<LiveStreamsDBModel>?,
    var  movieCategoryNameAndCounter: String,
    var  indexPosition: Int?,
    var  parentCategoryID: String?,
    val bindingAdapterPosition: Int
)
