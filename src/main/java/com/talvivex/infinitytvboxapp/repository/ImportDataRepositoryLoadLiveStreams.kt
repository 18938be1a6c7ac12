/*
 * Fetches live streams through authRepo using the username and password, and writes the result
 * into the caller's reference holder.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadLiveStreams(
    response: ObjectRef<Any?>,
    username: String,
    password: String
) {
    response.element = authRepo.getLiveStreams(
        username,
        password
    )
}
