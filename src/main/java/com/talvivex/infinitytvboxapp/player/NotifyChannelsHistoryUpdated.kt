/*
 * Records the stream in VideoInfo.myObj in the live recently-watched store on the IO dispatcher.
 * Then, only if no exception was thrown, it sets the player flag or calls the dashboard's notify
 * method, depending on which activity is passed as context.
 */
package com.talvivex.infinitytvboxapp.player

import android.content.Context
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun notifyChannelsHistoryUpdated(context: Context) {
    val isCompleted = withContext(Dispatchers.IO) {
        try {
            // If Common.repo is null, all three calls are skipped and the block still returns
            // true.
            Common.repo?.deleteLiveRecentlyWatched(VideoInfo.myObj.liveRecentlyWatchedStreamID_URL)
            Common.repo?.addLiveRecentlyWatched(VideoInfo.myObj.liveRecentlyWatchedStreamID_URL)
            Common.repo?.deleteExtraLiveRecentlyWatched()
            true // Task completed successfully
        } catch (e: Exception) {
            false // Task failed
        }
    }

    if (isCompleted) {
        // Only these three context types react; any other context returns without effect.
        when (context) {
            is LiveTVChannelPlayerActivityIJK -> AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
            is LiveTVChannelPlayerActivityEPGReminder -> AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
            is DashboardTVActivity -> context.notifyLeftSideCategoriesAdapter(2)
        }
    }
}
