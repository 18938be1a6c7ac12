/*
 * Fetches series episodes through authRepo.seasonEpisodeOneStream with a token on the IO
 * dispatcher, handing the result back through the caller's ObjectRef.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.seriesEpisodeRequestOneStreamAPI(response : Ref.ObjectRef<Any?>,
                                                          seriesID : String,oneStreamToken : String){
    withContext(Dispatchers.IO) {
        response.element = authRepo.seasonEpisodeOneStream(
            seriesID,
            oneStreamToken
        )
    }
}
