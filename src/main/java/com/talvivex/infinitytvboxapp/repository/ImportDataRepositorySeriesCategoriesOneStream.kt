/*
 * Loads series categories using only oneStreamToken, and overwrites whatever response.element held
 * before with the authRepo result.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.loadSeriesCategoriesOneStreamApi(
    response: Ref.ObjectRef<Any>,
    oneStreamToken: String
) {
    response.element = authRepo.getSeriesCategoriesOneStreamAPI(oneStreamToken)
}
