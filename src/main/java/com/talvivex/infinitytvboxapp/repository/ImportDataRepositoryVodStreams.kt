/*
 * Loads VOD streams for the username and password through authRepo, and the caller reads the
 * result from response.element.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.loadVodStreams(
    response: Ref.ObjectRef<Any>,
    username: String,
    password: String
) {
    response.element = authRepo.getVodStreams(
        username,
        password
    )
}
