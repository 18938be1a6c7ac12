/*
 * Gets the auto ID of an existing playlist and loads the user details for that ID. Both values go
 * into holders owned by the caller.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import kotlin.jvm.internal.Ref

    private suspend fun LoginValidationRepository.handleValidAuthResponse(
        alreadyExistedPlaylist: MultiUserDBModel,
        autoId: Ref.IntRef,
        currentUserDetail: Ref.ObjectRef<MultiUserDBModel?>
    ) {

        autoId.element = repo.getLoggedInUserAutoID(alreadyExistedPlaylist)
        // This uses the autoId set just above. A null lookup falls back to an empty
        // MultiUserDBModel, so callers need no null check.
        currentUserDetail.element =
            repo.getUserDetails(autoId.element) ?: MultiUserDBModel()


    }
