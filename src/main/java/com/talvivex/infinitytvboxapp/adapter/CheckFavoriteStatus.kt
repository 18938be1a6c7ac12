package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkFavoriteStatusFromLocalDB(streamID: String) {
    // The lookup runs on the IO dispatcher. Any exception during it counts as not a favourite.
    withContext(Dispatchers.IO) {
        val isFavorite: Boolean = try {
            AppConst.seriesFavoriteMapLocalDB.containsKey(streamID)
        } catch (e: Exception) {
            false
        }
    }
}
