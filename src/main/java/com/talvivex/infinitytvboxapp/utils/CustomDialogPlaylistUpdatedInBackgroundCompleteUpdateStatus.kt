/*
 * Marks the background-import dialog as skipped for the current user on the IO dispatcher, then
 * tells the listener: a restart event when called with "restart", otherwise a plain dismissal.
 */
package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.model.CommonDialogEventsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Common.CustomDialogPlaylistUpdatedInBackgroundComplete.updateStatus(calledFrom: String) {
    withContext(Dispatchers.IO) {
        Common.multiUserDBHandler?.updatePlaylistImportedBackgroundDialogSkipStatus(
            Common.getUserID(con),
            "skip"
        )
    }

    if (calledFrom == "restart") {

        callbackListener.onSomeActionPerformed(
            CommonDialogEventsModel(
                "restart",
                "",
                "playlist_updated_in_bg_success"
            )
        )
    } else
        callbackListener.onDismissButtonInvoked()

}

/**
 * Wrapper that lets callers pass the dialog as an argument instead of using extension syntax.
 */
internal suspend fun updateStatusJob(calledFrom: String, dialog: Common.CustomDialogPlaylistUpdatedInBackgroundComplete) =
    dialog.updateStatus(calledFrom)
