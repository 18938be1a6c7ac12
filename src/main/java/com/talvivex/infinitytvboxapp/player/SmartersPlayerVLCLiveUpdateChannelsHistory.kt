package com.talvivex.infinitytvboxapp.player

import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Moves the current live stream to the top of the recently watched list and trims the extra entries.
 * Returns whether the update completed.
 */
internal fun updateChannelsHistory(): Boolean {
    return try {
        // Deleting before adding moves an existing entry to the top instead of duplicating it. The
        // trim then drops any overflow.
        Common.liveStreamDBHandler?.deleteLiveRecentlyWatched(VideoInfo.myObj.liveRecentlyWatchedStreamID_URL)
        Common.liveStreamDBHandler?.addLiveRecentlyWatched(VideoInfo.myObj.liveRecentlyWatchedStreamID_URL)
        Common.liveStreamDBHandler?.deleteExtraLiveRecentlyWatched()
        true
    } catch (e: Exception) {
        false
    }
}
