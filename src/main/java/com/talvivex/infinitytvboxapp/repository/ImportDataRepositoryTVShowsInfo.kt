/*
 * Looks up TV show info by currentSeriesName, and stores it in response.element; the API key is
 * passed first here, before the name.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.requestTVShowsInfo(
    response: Ref.ObjectRef<Any>,
    currentSeriesName: String
) {
    response.element = authRepo.getSeriesTVShowsInfo(
        AppConst.TMDB_API_KEY,
        currentSeriesName
    )
}
