/*
 * Asks authRepo for DNS data from the panel using the given JSON request, and hands the result
 * back through the caller's response holder.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.callDNSAPI(response: Ref.ObjectRef<Any?>, jsobObject: JsonObject) {
        val result = authRepo.getDNSFromPanel(jsobObject)
        response.element = result
    }
