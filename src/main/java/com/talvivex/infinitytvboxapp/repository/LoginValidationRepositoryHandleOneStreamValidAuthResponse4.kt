/*
 * Gets the logged-in auto ID for the given playlist, then stores it and the matching user record
 * in the caller's holders.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.handleOneStreamValidAuthResponse(
        playlistModel: MultiUserDBModel,
        autoId: Ref.IntRef,
        currentUserDetail: Ref.ObjectRef<MultiUserDBModel?>
    ) {

        autoId.element = repo.getLoggedInUserAutoID(playlistModel)
        // autoId must be written first because the lookup reads it. If no record is found, a new
        // empty model is stored instead of null.
        currentUserDetail.element =
            repo.getUserDetails(autoId.element) ?: MultiUserDBModel()


    }
