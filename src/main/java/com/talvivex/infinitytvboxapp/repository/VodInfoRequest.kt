/*
 * Requests movie info for a stream ID through authRepo.vodInfo on the IO dispatcher and passes the
 * result back in the caller's ObjectRef.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.vodInfoRequest(response : Ref.ObjectRef<Any?>,username : String,
                                        password : String,streamID : Int){
    withContext(Dispatchers.IO) {
        response.element = authRepo.vodInfo(
            username,
            password,
            streamID
        )
    }
}
