/*
 * Loads VOD streams using only oneStreamToken, and overwrites whatever response.element held
 * before with the authRepo result.
 */
package com.talvivex.infinitytvboxapp.repository

import kotlin.jvm.internal.Ref

suspend fun ImportDataRepository.loadVodStreamsOneStreamApi(
    response: Ref.ObjectRef<Any>,
    oneStreamToken: String
) {
    response.element = authRepo.getVodStreamsOneStreamAPI(oneStreamToken)
}
