/*
 * Passes the token to authRepo's live-category call and overwrites the reference's element with
 * whatever it returns.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun ImportDataRepository.loadLiveCategoriesOneStream(
    response: ObjectRef<Any?>,
    oneStreamToken: String
) {
    response.element = authRepo.getLiveCategoriesOneStream(
        oneStreamToken
    )
}
