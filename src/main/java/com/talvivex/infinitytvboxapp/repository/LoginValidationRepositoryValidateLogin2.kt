/*
 * Validates the playlist's credentials through authRepo and writes the result into the response
 * holder, because this function returns nothing.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.validateLogin(response: Ref.ObjectRef<Any?>, playlistModel: MultiUserDBModel?) {
        // Null playlist or missing fields: empty strings are sent rather than skipping the call.
        val username = playlistModel?.username ?: ""
        val password = playlistModel?.password ?: ""
        val result =  authRepo.validateLogin(username,password)
        response.element = result
    }
