package com.talvivex.infinitytvboxapp.sealedclasses

import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream

/**
 * The last added movies and series shown on the import screen.
 */
sealed class FetchRecentlyAddedMoviesSeriesOnImportScreenModel {
    data class OnFetchedRecentlyAddedMovieSeriesOneStreamAPI(
        val moviesList: ArrayList<VodStreamDBModelOneStream>,
        val seriesList: ArrayList<SeriesDBModelOneStream>
    ) : FetchRecentlyAddedMoviesSeriesOnImportScreenModel()
}
