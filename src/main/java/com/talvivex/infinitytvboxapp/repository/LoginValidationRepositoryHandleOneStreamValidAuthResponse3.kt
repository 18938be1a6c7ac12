/*
 * Finds the stored auto ID for a playlist that already exists, then loads that user's record into
 * the holders the caller passes in.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.handleOneStreamValidAuthResponse(
        alreadyExistedPlaylist: MultiUserDBModel,
        autoId: Ref.IntRef,
        currentUserDetail: Ref.ObjectRef<MultiUserDBModel?>
    ) {

        autoId.element = repo.getLoggedInUserAutoID(alreadyExistedPlaylist)
        // A missing record becomes a blank MultiUserDBModel, so currentUserDetail is never null
        // after this call.
        currentUserDetail.element =
            repo.getUserDetails(autoId.element) ?: MultiUserDBModel()

    }
