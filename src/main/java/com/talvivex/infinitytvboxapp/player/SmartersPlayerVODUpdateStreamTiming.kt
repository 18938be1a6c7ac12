/*
 * Saves the current playback position into the recent-watch database when the player is switched,
 * but only in local storage mode. For movies, the stored entry is deleted and written again with
 * the new position and duration. For series, a ContinueWatchingMoviesSeriesClass is built from the
 * matching episode in liveListDetailAvailableSeries and swapped in through seriesRecentClass.
 * Outside local mode, no position is saved; for movies, the movie's database record is handed back
 * through the caller's ObjectRef instead.
 */
package com.talvivex.infinitytvboxapp.player

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Runs on every player switch; seekTime is the position to save, and liveStreamsDBModel is filled
 * only outside local storage mode.
 */
suspend fun SmartersPlayerVOD.updateStreamTimingOnPlayerSwitchedEvent(
    seekTime: Long,
    liveStreamsDBModel: ObjectRef<LiveStreamsDBModel>
) {
    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
        try {
            if (type == "movies") {
                if (VideoInfo.myObj.streamid != "") {
                    // A seekTime of -1 or 0 is skipped, so an unknown or start-of-stream position
                    // never overwrites a saved one.
                    if (seekTime != -1L && seekTime != 0L) {

                        if (playerHelper != null && playerHelper?.checkPlayerIsPrepared()!!) {
                            // Only movies that already have a stored status are updated, so this
                            // path never creates the first recent-watch entry for a movie.
                            if (getStreamStatus(openedStreamId).size > 0) {
                                val idx =
                                    getIndexOfMovies(liveListDetailAvailableChannels, openedStreamId)

                                // If the entry at idx has no streamId, movieId stays "" and the
                                // delete below is called with an empty id.
                                var movieId = ""
                                movieId =
                                    if (liveListDetailAvailableChannels?.get(idx)?.streamId != null) liveListDetailAvailableChannels?.get(
                                        idx
                                    )?.streamId!!
                                    else
                                        ""
                                // The existing entry is removed before setDataIntoRecentWatchDB
                                // writes seekTime and openedStreamDuration for the same list
                                // position.
                                deleteMovieRecentWatch(movieId)

                                setDataIntoRecentWatchDB(
                                    context,
                                    liveListDetailAvailableChannels!!,
                                    idx,
                                    seekTime,
                                    openedStreamDuration
                                )
                            }
                        }
                    }
                }
            } else if (type == "series") {

                if (VideoInfo.myObj.episodeId!=null) {
                    if (seekTime != -1L && seekTime != 0L) {
                        if (playerHelper != null && playerHelper?.checkPlayerIsPrepared()!!) {

                            // This overwrites the shared SingleRecentWatch property; a non-empty
                            // result means the episode already has a recent-watch record.
                            SingleRecentWatch =
                                seriesRecentClass?.getRecentWatchedByEpisodeID(VideoInfo.myObj.episodeId)

                            if (SingleRecentWatch != null && SingleRecentWatch?.size!! > 0) {
                                // episodeId was checked for null above, but it is read again from
                                // a mutable object, so "" is passed if it has become null since.
                                val idx = getIndexOfSeries(
                                    liveListDetailAvailableSeries,
                                    VideoInfo.myObj.episodeId ?: ""
                                )

                                val seriesRecentWatchObj = ContinueWatchingMoviesSeriesClass()

                                // If reading the entry at idx throws, the id falls back to "0" and
                                // the remaining fields are still filled.
                                seriesRecentWatchObj.id = try {
                                    liveListDetailAvailableSeries?.get(idx)?.id
                                } catch (e: Exception) {
                                    "0"
                                }

                                seriesRecentWatchObj.name =
                                    liveListDetailAvailableSeries?.get(idx)?.title
                                seriesRecentWatchObj.containerExtension =
                                    liveListDetailAvailableSeries?.get(idx)?.containerExtension
                                seriesRecentWatchObj.added =
                                    liveListDetailAvailableSeries?.get(idx)?.added
                                seriesRecentWatchObj.seriesCover =
                                    liveListDetailAvailableSeries?.get(idx)?.mainSeriesImg

                                seriesRecentWatchObj.categoryID =
                                    liveListDetailAvailableSeries?.get(idx)?.categoryId


                                // The position is stored as text, so a seekTime of 125000 becomes
                                // "125000".
                                seriesRecentWatchObj.seriesElapsedTime = "" + seekTime

                                seriesRecentWatchObj.seriesID =
                                    liveListDetailAvailableSeries?.get(idx)?.seriesId

                                seriesRecentWatchObj.image =
                                    liveListDetailAvailableSeries?.get(idx)?.image


                                seriesRecentWatchObj.movieImage =
                                    liveListDetailAvailableSeries?.get(idx)?.movieImage

                                seriesRecentWatchObj.mainSeriesImage =
                                    liveListDetailAvailableSeries?.get(idx)?.mainSeriesImg

                                seriesRecentWatchObj.num =
                                    liveListDetailAvailableSeries?.get(idx)?.series_num

                                seriesRecentWatchObj.seasonNumber =
                                    liveListDetailAvailableSeries?.get(idx)?.seasonNumber

                                seriesRecentWatchObj.episodeNumber =
                                    liveListDetailAvailableSeries?.get(idx)?.episodeNumber.toString()

                                seriesRecentWatchObj.seriesName =
                                    liveListDetailAvailableSeries?.get(idx)?.series_name
                                seriesRecentWatchObj.streamType = "series"

                                seriesRecentWatchObj.url =
                                    liveListDetailAvailableSeries?.get(idx)?.links

                                // A live duration from the player takes precedence; for example,
                                // 5400 is stored as "5400". When it is 0, the duration_sec from
                                // the series list is used instead.
                                if (openedStreamDuration != 0) {
                                    seriesRecentWatchObj.seriesDurationSec =
                                        "" + openedStreamDuration
                                } else {
                                    seriesRecentWatchObj.seriesDurationSec =
                                        liveListDetailAvailableSeries?.get(idx)?.duration_sec
                                }

                                // The old record for this episode is deleted first, then the
                                // series-wide update runs, and the fresh record is inserted last.
                                // As a result, the update never touches the row written here.
                                seriesRecentClass?.deleteEpisodeRecentWatch(
                                    liveListDetailAvailableSeries?.get(
                                        idx
                                    )?.id
                                )

                                seriesRecentClass?.updateAllRecordsBySeasonNumRecentWatchDB(
                                    liveListDetailAvailableSeries?.get(
                                        idx
                                    )?.seriesId
                                )

                                seriesRecentClass?.setSingleDataIntoRecentWatchDB(
                                    seriesRecentWatchObj
                                )
                            }
                        }
                    }
                }

            }

        } catch (e: Exception) {
            // Any exception in the local-mode branch is only logged, so a failed save does not
            // stop playback.
            SmartersLog.e("SmartersPlayerVOD", "position not saved on player switch: ${e.message}")
        }
    } else {
        if (type == "movies") {
            // This branch is outside the try block. If repo is null or no record is found, the !!
            // throws to the caller. Otherwise, the caller reads the result from
            // liveStreamsDBModel.element after this returns.
            liveStreamsDBModel.element = Common.repo?.getSingleLiveMovieInfoFromDB(
                VideoInfo.myObj.streamid,
                "movie",
            )!!
        }
    }
}
