/*
 * Suspends on authRepo's live-category call with the username and password, then overwrites the
 * reference's element with its result.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadLiveCategories(
    response: ObjectRef<Any?>,
    username: String,
    password: String
) {
    response.element = authRepo.getLiveCategories(
        username,
        password
    )
}
