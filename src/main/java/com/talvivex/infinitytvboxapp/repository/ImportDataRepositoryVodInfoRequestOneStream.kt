/*
 * Fetches one stream's VOD info and stores it in the caller's reference.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.vodInfoRequestOneStream(
    response: Ref.ObjectRef<Any?>,
    streamID: String,
    oneStreamToken: String,
) {

    // Overwrites any earlier element value.
    response.element = authRepo.vodInfoOneStream(
        streamID,
        oneStreamToken,
    )
}
