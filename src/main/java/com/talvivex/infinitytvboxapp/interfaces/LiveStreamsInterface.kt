/*
 * Callback interface in which atStart, onFinish and onFailed bracket a request, and each other
 * method receives one answer, which may be null.
 */
package com.talvivex.infinitytvboxapp.interfaces

import android.widget.TextView
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel

/**
 * Answers of the live category, stream and EPG requests.
 */
interface LiveStreamsInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun liveStreamCategories(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?)
    fun liveStreams(liveStreamsCallback: List<LiveStreamsCallback>?, allFavourites: ArrayList<FavouriteDBModel>?)
    /**
     * The EPG answer comes with the two TextViews the caller supplied to show it in.
     */
    fun liveStreamsEpg(liveStreamsEpgCallback: LiveStreamsEpgCallback?, tvActiveChannel: TextView?, tvNextChannel: TextView?)
}
