/*
 * Fetches TMDB series images for tmdbId with the shared API key and language "en", and replaces
 * response.element with the result.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.requestSeriesTitleImages(
    response: Ref.ObjectRef<Any>,
    tmdbId: String
) {
    response.element = authRepo.getSeriesImages(
        tmdbId,
        AppConst.TMDB_API_KEY,
        "en"
    )
}
