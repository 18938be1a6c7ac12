/*
 * Requests live streams from authRepo by token and replaces the reference's element, which the
 * caller reads after this returns.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadLiveStreamsOneStreamAPI(
    response: ObjectRef<Any?>,
    oneStreamToken: String
) {
    response.element = authRepo.getLiveStreamsOneStreamAPI(
        oneStreamToken
    )
}
