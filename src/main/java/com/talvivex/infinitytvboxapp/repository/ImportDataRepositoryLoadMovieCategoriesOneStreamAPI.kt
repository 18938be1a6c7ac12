/*
 * Loads VOD categories through authRepo with only the token, and the caller reads the outcome from
 * response.element.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadMovieCategoriesOneStreamAPI(
    response: ObjectRef<Any?>,
    oneStreamToken: String
) {
    response.element = authRepo.getVodCategoriesOneStreamAPI(
        oneStreamToken
    )
}
