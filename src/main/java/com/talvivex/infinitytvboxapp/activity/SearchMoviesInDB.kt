/*
 * Fetches the movies in the local database whose Tmdb ids appear in the comma-separated input. It
 * returns null when Common's shared handler is unset.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.searchMoviesInDB(commaSeparatedMovieCreditIds: String): ArrayList<LiveStreamsDBModel>? {
    return Common.liveStreamDBHandler?.getAllMoviesByTmdbIds(commaSeparatedMovieCreditIds)
}
