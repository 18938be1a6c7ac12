/*
 * Loads the app type, saved credentials and user ID from login preferences into the worker's
 * fields and opens the stream database handler, and only then starts the movie info request, which
 * works from that state.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler

suspend fun CustomWorkManagerDownloadSlidersContent.loadSliderMovies() {
    try {

        //Init:
        loginPreferencesSharedPref =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // A missing app type becomes an empty string, so later comparisons never see null.
        loginType = Common.getCurrentAPPType(context) ?: ""
        username = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
        if (Common.getCurrentAPPType(context).equals(AppConst.TYPE_ONESTREAM_API)) {
            oneStreamToken = Common.getOneStreamToken(context)
        }
        userID = Common.getUserID(context)

        /*Init DB:*/
        liveStreamDBHandler = LiveStreamDBHandler(context.applicationContext)

        startMoviesInfoRequest()

    } catch (e: Exception) {
        throw e
    }
}
