/*
 * Checks the playlist's Xtream username and password through authRepo and leaves the untyped
 * result in the response holder for the caller to inspect.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.proceedToValidateXtreamLogin(
        response: Ref.ObjectRef<Any?>,
        playlistModel: MultiUserDBModel
    ) {
        // Null credentials are sent as empty strings, so the request is still made.
        val username = playlistModel.username ?: ""
        val password = playlistModel.password ?: ""
        val result = authRepo.validateLogin(username, password)
        response.element = result
    }
