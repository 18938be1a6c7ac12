/*
 * Reports, on the IO dispatcher, whether a stream ID is a key of the in-memory series favourites
 * map; any exception gives false.
 */
package com.talvivex.infinitytvboxapp.adapter

import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkFavoriteStatusFromLocalDB(streamID: String): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            AppConst.seriesFavoriteMapLocalDB.containsKey(streamID)
        } catch (e: Exception) {
            false
        }
    }
}
