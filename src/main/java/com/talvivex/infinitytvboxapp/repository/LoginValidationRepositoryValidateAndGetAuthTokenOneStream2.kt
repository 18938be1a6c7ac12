/*
 * Asks authRepo to validate the credentials and return an auth token. The raw result is stored in
 * the response holder for the caller to read.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.validateAndGetAuthTokenOneStream(
        response: Ref.ObjectRef<Any?>,
        playlistModel: MultiUserDBModel?
    ) {
        // A null playlist, or null fields in it, become empty strings, so the token request still
        // runs.
        val username = playlistModel?.username ?: ""
        val password = playlistModel?.password ?: ""
        val result =  authRepo.validateAndGetAuthTokenOneStream(username,password)
        response.element = result
    }
