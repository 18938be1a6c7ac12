/*
 * Immutable pairing of a stream ID with its category ID.
 */
package com.talvivex.infinitytvboxapp.model

data class FavoriteItemModelMovieSeriesFirebase(
    val streamID: String,
    val categoryID: String
)
