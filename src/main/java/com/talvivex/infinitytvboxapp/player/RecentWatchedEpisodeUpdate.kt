/*
 * Saves an episode's watch progress on the IO dispatcher, then moves playback on from the caller's
 * context. An episode not yet in the recent-watch store gets its series' records updated and the
 * current list entry saved. An episode already stored has its seek position written to preferences
 * and its series time updated. Afterwards the function either goes to the next-episode flow or
 * retitles the screen and starts the given stream.
 */
package com.talvivex.infinitytvboxapp.player

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SmartersPlayerVOD.saveRecentlyWatchedEpisode(
    calledFrom: String,
    finalName: String,
    finalStreamId: String,
    elapsedTime: String,
    duration: Int
) {
    withContext(Dispatchers.IO) {
        // A null seriesRecentClass yields 0, which takes the insert branch, where every call is
        // then skipped; negative counts match neither branch.
        val streamCheck = seriesRecentClass?.isSeriesStreamAvailable(VideoInfo.myObj.episodeId) ?: 0
        if (streamCheck == 0) {
            // Episode not recorded yet: store it in the recent-watch DB
            try {
                var seriesId: String? = null
                val episodeList = Common.episodeList
                if (episodeList != null) {
                    val episode: GetEpisdoeDetailsCallback? =
                        episodeList[VideoInfo.myObj.currentWindowIndex]
                    if (episode != null && episode.seriesId != null) {
                        seriesId = episode.seriesId
                    }
                }
                // If no series id was found, the !! throws here and the catch skips both writes,
                // so nothing is stored.
                seriesRecentClass?.updateAllRecordsBySeasonNumRecentWatchDB(seriesId!!)
                seriesRecentClass?.setRecentWatchDB(
                    Common.episodeList,
                    VideoInfo.myObj.currentWindowIndex,
                    elapsedTime,
                    duration
                )
            } catch (ignored: Exception) {
            }
        } else if (streamCheck > 0) {
            // Episode already recorded: update its saved position
            val currentSeekTime = try {
                // Elapsed time that is not a number becomes 0, which is still saved to preferences
                // but blocks the series update below.
                elapsedTime.toLong()
            } catch (ignored: Exception) {
                0L
            }
            loginPreferencesSharedPref?.edit()
                ?.putString(AppConst.LOGIN_PREF_CURRENT_SEEK_TIME, currentSeekTime.toString())
                ?.apply()
            if (VideoInfo.myObj.episodeId != null && currentSeekTime != -1L && currentSeekTime != 0L &&
                playerHelper?.checkPlayerIsPrepared() == true
            ) {
                val episodeInfo = seriesRecentClass?.getRecentWatchedByEpisodeID(VideoInfo.myObj.episodeId)
                if (episodeInfo != null && episodeInfo.isEmpty().not()) {
                    try {
                        // Falls back to index 0 when seriesRecentClass is null.
                        val seriesPosition = seriesRecentClass?.let {
                            it.getIndexOfSeries(
                                VideoInfo.myObj.availableSeries,
                                Common.parseIntZero(VideoInfo.myObj.episodeId!!)
                            )
                        } ?: 0
                        var seriesId = 0
                        try {
                            // Any failure here leaves seriesId at 0, which is still passed to the
                            // update.
                            seriesId = Common.parseIntZero(VideoInfo.myObj.availableSeries?.get(seriesPosition)?.id!!)
                        } catch (ignored: Exception) {
                        }
                        seriesRecentClass?.let {
                            it.updateSeriesTimeIntoRecentWatch(
                                seriesId,
                                currentSeekTime,
                                duration
                            )
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
    // Runs only after the withContext block returns, so progress is written before playback
    // changes.
    if (calledFrom == "next_episode") {
        proceedWithNextEpisodeClickedByUser()
    } else {
        videoTitle = finalName
        binding?.tvEpisodeName?.text = videoTitle
        // The seekbar goes back to the start because a new stream begins.
        binding?.hpSeekbar?.progress = 0
        playFirstTimeSeries(
            liveListDetailAvailableSeries,
            finalStreamId,
            true
        )
    }
}
