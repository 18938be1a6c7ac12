/*
 * Callback interface in which atStart, onFinish and onFailed bracket a request. The two EPG
 * methods deliver the answer together with channel details that the caller supplied.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback

/**
 * Answers of the catch-up EPG requests made by TvArchivePresenter.
 */
interface LiveStreamsEpgInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)

    fun liveStreamsEpg(
        liveStreamsEpgCallback: LiveStreamsEpgCallback?,
        opened_channel_id: String?,
        opened_stream_id: String?,
        opened_num: String?,
        opened_channel_name: String?,
        opened_channel_icon: String?,
        opened_channel_duration: String?
    )

    /**
     * The newer variant also carries the player, category, archive, search and banner values, plus
     * nullable start and end timestamps of the selected event.
     */
    fun liveStreamsEpgNew(
        liveStreamsEpgCallback: LiveStreamsEpgCallback?,
        selectedPlayer: String?,
        streamID: Int,
        num: String?,
        name: String?,
        epgChannelId: String?,
        channelLogo: String?,
        openedCategoryID: String?,
        videoURL: String?,
        catID: String?,
        tvArchive: String?,
        tvArchiveDuration: String?,
        vodBannerType: String?,
        searchString: String?,
        currentCatId: String?,
        selectedEventStartTimeStamp: Long?,
        selectedEventEndTimeStamp: Long?
    )
}
