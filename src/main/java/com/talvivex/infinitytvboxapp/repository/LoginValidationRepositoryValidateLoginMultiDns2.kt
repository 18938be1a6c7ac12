/*
 * Validates credentials with the same authRepo.validateLogin call used elsewhere and stores its
 * result in the caller's response holder.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.validateLoginMultiDns(
        response: Ref.ObjectRef<Any?>,
        playlistModel: MultiUserDBModel?
    ) {
        // When the playlist or its fields are null, empty strings are used, so the request is
        // still made.
        val username = playlistModel?.username ?: ""
        val password = playlistModel?.password ?: ""
        val result = authRepo.validateLogin(username, password)
        response.element = result

    }
