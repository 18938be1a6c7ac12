/*
 * Loads movie categories through authRepo's VOD-category call with the credentials, and leaves the
 * result in the passed reference.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadMovieCategories(
    response: ObjectRef<Any?>,
    username: String,
    password: String
) {
    response.element = authRepo.getVodCategories(
        username,
        password
    )
}
