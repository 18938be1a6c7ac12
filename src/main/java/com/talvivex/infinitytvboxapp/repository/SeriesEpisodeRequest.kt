/*
 * Runs authRepo.seasonsEpisode on the IO dispatcher and stores its result in the caller's
 * ObjectRef, which the caller reads after this suspend call returns.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.seriesEpisodeRequest(response : Ref.ObjectRef<Any?>, username : String,
                                                      password : String, seriesID : String){
    withContext(Dispatchers.IO) {
        response.element = authRepo.seasonsEpisode(
            username,
            password,
            seriesID
        )
    }
}
