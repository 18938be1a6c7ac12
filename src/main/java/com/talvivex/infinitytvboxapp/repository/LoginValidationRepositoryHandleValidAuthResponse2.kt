/*
 * Checks whether the playlist is already registered and passes the answer back through the
 * caller's BooleanRef, since the function itself returns nothing.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.handleValidAuthResponse(
        playlist: MultiUserDBModel,
        alreadyExists: Ref.BooleanRef
    ) {
        alreadyExists.element = repo.checkRegistration(playlist)
    }
