/*
 * Fetches the series in the local database matching the comma-separated Tmdb ids. It returns null
 * if Common holds no handler.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchSeriesInDB(commaSeparatedSeriesCreditIds: String): ArrayList<SeriesDBModel>? {
    return Common.liveStreamDBHandler?.getAllSeriesByTmdbIds(commaSeparatedSeriesCreditIds)
}
