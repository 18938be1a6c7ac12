package com.talvivex.infinitytvboxapp.utils

import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.player.VideoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the episodes a player shows in the recently watched store (Common.repo). The episode last
 * stored with setRecentWatchDB is remembered in the mSeries* fields, so the players' periodic saves
 * (setSeriesRecentWatched) update its row.
 */
class SeriesRecentClass {

    private var mStreamId: String? = null
    private var mName: String? = null
    private var mStreamIcon: String? = null
    private var mStreamVideoType: String? = null
    private var mStreamContainerExtension: String? = null

    private var mSeriesStreamId: String? = null
    private var mSeriesName: String? = null
    private var mSeriesCover: String? = null
    private var mSeriesSeriesID: String? = null
    private var mSeriesStreamUrl: String? = null
    private var mSeriesUserId: Int? = null
    private var mSeriesContainerExtension: String? = null

    fun getmStreamId(): String? = mStreamId
    fun getmName(): String? = mName
    fun getmStreamIcon(): String? = mStreamIcon
    fun getmStreamVideoType(): String? = mStreamVideoType
    fun getmStreamContainerExtension(): String? = mStreamContainerExtension

    fun getmSeriesStreamId(): String? = mSeriesStreamId
    fun getmSeriesName(): String? = mSeriesName
    fun getmSeriesCover(): String? = mSeriesCover
    fun getmSeriesSeriesID(): String? = mSeriesSeriesID
    fun getmSeriesStreamUrl(): String? = mSeriesStreamUrl
    fun getmSeriesUserId(): Int? = mSeriesUserId
    fun getmSeriesContainerExtension(): String? = mSeriesContainerExtension

    /**
     * Stores episode [index] of [episodes] with its position (elapsedTime, milliseconds as text)
     * and length in seconds, and remembers it as the current episode.
     */
    fun setRecentWatchDB(
        episodes: List<GetEpisdoeDetailsCallback>?,
        index: Int,
        elapsedTime: String,
        duration: Int
    ) {
        val episode = episodes?.getOrNull(index) ?: return
        val model = ContinueWatchingMoviesSeriesClass()
        model.id = episode.id
        model.streamID = episode.id
        model.streamType = "series"
        model.name = episode.title
        model.seriesName = episode.series_name
        model.seriesID = episode.seriesId
        model.categoryID = episode.categoryId
        model.containerExtension = episode.containerExtension
        model.streamIcon = episode.movieImage
        model.movieImage = episode.movieImage
        model.image = episode.image
        model.mainSeriesImage = episode.mainSeriesImg
        model.seriesCover = episode.mainSeriesImg
        model.seasonNumber = episode.seasonNumber
        model.episodeNumber = episode.episodeNumber?.toString() ?: "0"
        model.description = episode.desc
        model.duration = episode.duration
        model.added = episode.added
        model.url = episode.links
        model.seriesElapsedTime = elapsedTime
        model.seriesDurationSec = duration.toString()
        model.timestamp = System.currentTimeMillis()
        model.showInContinueWatchingList = "1"
        Common.repo?.addStreamIntoRecentWatch(model)

        mSeriesStreamId = episode.id
        mSeriesName = episode.title
        mSeriesCover = episode.mainSeriesImg
        mSeriesSeriesID = episode.seriesId
        mSeriesStreamUrl = episode.links
        mSeriesContainerExtension = episode.containerExtension
        mSeriesUserId = model.userID
    }

    /**
     * Periodic save from a player: the current episode's position (milliseconds as text) and
     * length (seconds), written on the IO dispatcher of [scope]. The playing episode, when it is
     * not the one stored last, is stored instead, as the players store a movie when it starts.
     */
    fun setSeriesRecentWatched(
        elapsedTime: String,
        loginPreferencesSharedPref: SharedPreferences?,
        scope: CoroutineScope,
        duration: Int
    ) {
        if (mSeriesStreamId != VideoInfo.myObj.episodeId) {
            return setRecentWatchDB(Common.episodeList, VideoInfo.myObj.currentWindowIndex, elapsedTime, duration)
        }
        val episodeId = mSeriesStreamId ?: return
        scope.launch(Dispatchers.IO) {
            try {
                Common.repo?.updateSeriesEpisodeRecentWatchTime(
                    episodeId, elapsedTime, duration.toString()
                )
            } catch (_: Exception) {
            }
        }
    }

    fun setSingleDataIntoRecentWatchDB(model: ContinueWatchingMoviesSeriesClass) {
        Common.repo?.addStreamIntoRecentWatch(model)
    }

    /**
     * New position of the stored episode [episodeId] (the callers pass the episode's id).
     */
    fun updateSeriesTimeIntoRecentWatch(episodeId: Int, seekTime: Long, duration: Int) {
        Common.repo?.updateSeriesEpisodeRecentWatchTime(
            episodeId.toString(), seekTime.toString(), duration.toString()
        )
    }

    /** Takes the series' episodes off the continue-watching row. */
    fun updateAllRecordsBySeasonNumRecentWatchDB(seriesId: String?) {
        Common.repo?.updateAllRecordsBySeriesNumRecentWatchDB(seriesId)
    }

    fun getRecentWatchedByEpisodeID(episodeId: String?): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.repo?.getRecentWatchedByEpisodeID(episodeId)
    }

    /**
     * Position of the episode with id [episodeId] in [episodes], or 0 when it is not there.
     */
    fun getIndexOfSeries(episodes: List<GetEpisdoeDetailsCallback>?, episodeId: Int): Int {
        episodes?.forEachIndexed { i, episode ->
            if (Common.parseIntZero(episode.id ?: "") == episodeId) return i
        }
        return 0
    }

    /** How many stored rows this episode has (0 when none). */
    fun isSeriesStreamAvailable(episodeId: String?): Int {
        return Common.repo?.isRecentSeriesStreamAvailable(episodeId) ?: 0
    }

    fun deleteEpisodeRecentWatch(episodeId: String?) {
        Common.repo?.deleteSeriesRecentwatch(episodeId)
    }
}
