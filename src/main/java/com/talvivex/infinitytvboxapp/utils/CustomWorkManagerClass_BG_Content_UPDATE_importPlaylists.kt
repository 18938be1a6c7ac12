package com.talvivex.infinitytvboxapp.utils

import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.database.MultiUserDBHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Fetch the playlists from db which need to be imported in bg
 * Start playlist import process
 */
internal suspend fun CustomWorkManagerClass_BG_Content_UPDATE.importPlaylists(scope: CoroutineScope) {

    // Reuse the shared handler from Common when present, otherwise create one for this context.
    liveStreamDBHandlerActivity = Common.getLiveStreamDBHandler()
    if (liveStreamDBHandlerActivity == null) {
        liveStreamDBHandlerActivity =
            LiveStreamDBHandler(context)
    }
    multiUserDBHandlerActivity = Common.getMultiUserDBHandler()

    if (multiUserDBHandlerActivity == null) {
        multiUserDBHandlerActivity =
            MultiUserDBHandler(context)
    }

    /**
     * Get all the playlists
     */
    val allPlaylists = multiUserDBHandlerActivity?.getAllUsers()

    /**
     * If user doesn't have any playlist then exit from importPlaylists() method
     */
    if (allPlaylists.isNullOrEmpty()) {
        return
    }

    // Progress is reported as 0% only once at least one playlist exists.
    updateProgress("work_manager", "0%")

    SmartersLog.e("Work Manager", "all playlists size found: " + allPlaylists.size)

    for (tempUsername in allPlaylists) {
        // Cleared for each playlist so a client from the previous playlist is not carried over.
        retrofitGlobal = null
        okHttpClient = null
        // Throws CancellationException if the work was cancelled, stopping before the next
        // playlist starts.
        scope.ensureActive()
        /**
         * wait for 1 sec
         */
        delay(1000)

        userID = tempUsername.userID
        val check = multiUserDBHandlerActivity?.checkUserExists(userID)
        /**
         * Check if the userID exists in db then it will be available playlist
         */
        if (check == 0) {
            // Only a count of 0 skips the playlist; a null result falls through.
            continue
        }

        /**
         * Check if import flag is enable for the playlist
         */
        if (tempUsername.importPlaylistEnableDisableStatusForBackground != "enable") {
            continue
        }

        /**
         * Skip M3U [Playlist] and start for the next one
         */
        if (tempUsername.loggedInUsing == AppConst.TYPE_M3U) {
            continue
        }

        // Checked again after the delay and skips, before any user state or backup tables are
        // touched.
        scope.ensureActive()

        SmartersLog.e("Work Manager", "playlist is available for import process")
        Common.setUserIDForBGPlaylistsImport(userID, context)

        // Null fields become empty strings.
        loginType = tempUsername.loggedInUsing ?: ""
        serverUrl = tempUsername.magportal ?: ""
        username = tempUsername.username ?: ""
        password = tempUsername.password ?: ""

        // Other login types leave oneStreamToken as it was.
        if (loginType == AppConst.TYPE_ONESTREAM_API) {
            oneStreamToken = Common.getOneStreamToken(context)
        }

        SmartersLog.e("Work Manager", "starting import playlist in background with below details")
        SmartersLog.e("Work Manager", "loginType: $loginType")
        SmartersLog.e("Work Manager", "userID: $userID")
        SmartersLog.e("Work Manager", "username: $username")
        SmartersLog.e("Work Manager", "password: ****")
        SmartersLog.e("Work Manager", "serverURL: $serverUrl")

        /**
         * Clear all the backup tables content related to this playlist (userID)
         */
        Common.clearBackupTables(userID, loginType)
        delay(100)

        /**
         * Check the downloaded status of the playlist for this login type
         */
        checkPlaylistDownloadedStatus(loginType)

        /**
         * Reset all the lists and resources
         */
        resetCurrentPlaylistParams()

        /**
         * Mark the import process status as ongoing
         */
        updateCurrentPlaylistImportProcessStatus("ongoing", userID)
        delay(100)

        /**
         * Start fetching the live categories
         */
        fetchLiveTVCategories()
    }
}
