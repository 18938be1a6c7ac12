package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks up a newly added series favorite and publishes it on the main thread. */
internal suspend fun handleSeriesFavoriteAdded(key: String) {
    // The lookup runs on the caller's dispatcher; with no handler or no row, an empty model is
    // used.
    val seriesDBModel: SeriesDBModel =
        Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(key) ?: SeriesDBModel()

    withContext(Dispatchers.Main) {
        // just for ui adding item in list when its not available in db
        if (key == seriesDBModel.seriesID.toString()) {
            if (!seriesDBModel.name.isNullOrEmpty()) {
                // The new entry goes first, e.g. {a, b} plus c becomes {c, a, b}.
                val list = LinkedHashMap<String, SeriesDBModel>()
                list[key] = seriesDBModel
                list.putAll(AppConst.seriesFavouritesList)

                AppConst.seriesFavouritesList.clear()
                AppConst.seriesFavouritesList.putAll(list)
            }
        }

        // Published even when nothing was inserted; on Main, so value can be set directly.
        FirebaseRepository._seriesFavoritesStateMutable.value =
            FavoriteItemModelMovieSeriesFirebase(key, seriesDBModel.categoryId ?: "")
    }
}
