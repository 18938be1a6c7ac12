/*
 * Marks the background playlist import as cancelled and clears its backup tables, then resets the
 * stored import user ID to -1 last.
 */
package com.talvivex.infinitytvboxapp.utils

fun CustomWorkManagerClass_BG_Content_UPDATE.clearCancelledImport(){
    updateCurrentPlaylistImportProcessStatus("cancelled", Common.getUserIDForBGPlaylistsImport(context))

    //Clear the backup tables of this import:
    Common.clearBackupTables(Common.getUserIDForBGPlaylistsImport(context), loginType)

    Common.setUserIDForBGPlaylistsImport(-1, context)
}
