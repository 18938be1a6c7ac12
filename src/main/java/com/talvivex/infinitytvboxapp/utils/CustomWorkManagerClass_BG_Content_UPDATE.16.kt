package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Background worker that runs the playlist download and, only on success, schedules the next
 * import run. The current* fields keep one movie's details across calls to vodInfoResponse1Stream
 * on this instance.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(
    private val context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {
    private var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    private var loginType: String = ""
    private var userID = 0
    private var moviesRequestCountNumber = 0
    /**
     * Each current* field is filled only while it is still empty, so the first non-empty value
     * seen is kept and later responses do not overwrite it.
     */
    private var currentMovieInfoNameOneStream: String = ""
    private var currentMovieInfoLinksOneStream: String = ""
    private var currentMovieCoverOneStream: String = ""
    private var currentMovieInfoStreamIDOneStream: String = ""
    private var currentMovieInfoCategoryIDOneStream: String = ""
    private var currentMovieInfoTMDBIDOneStream: String = ""
    private var currentMovieInfoIsAdultOneStream: String = ""
    private var currentMovieInfoRatingOneStream: String = ""
    private var currentMovieInfoGenreOneStream: String = ""
    private var currentlyCompletedLive_Movies_Series: String = ""
    private var currentMovieInfoLastModified: String = ""
    private var currentMovieNumOneStream = 0

    /**
     * Builds one recent-movie row from a single VOD info response. Every path ends in
     * proceedFromVodInfo, so the next step still runs when fields are missing or a read throws.
     */
    private suspend fun vodInfoResponse1Stream(
        vodInfoCallback: VODSingleStreamInfoCallback?, tmdbMovieNameFilePath: String
    ) {
        // Checked before the try so that cancellation escapes to the caller instead of being
        // caught by the catch-all below.
        currentCoroutineContext().ensureActive()

        try {
            moviesRequestCountNumber++
            currentlyCompletedLive_Movies_Series = "movies"

            // A response without info still counts as a request, but no row is written.
            if (vodInfoCallback?.info == null) {
                proceedFromVodInfo()
                return
            }

            try {
                if (currentMovieCoverOneStream.isEmpty()) {
                    val movieImage: String = vodInfoCallback.info!!.movieImage ?: ""

                    if (movieImage.isNotEmpty()) {
                        currentMovieCoverOneStream = movieImage
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                    val tmdbID: String = (vodInfoCallback.info!!.tmdbID ?: "").toString()

                    if (tmdbID.isNotEmpty()) {
                        currentMovieInfoTMDBIDOneStream = tmdbID
                    }
                }
            } catch (_: Exception) {
            }

            var backdrop = ""

            try {
                backdrop = (vodInfoCallback.info!!.backdrop ?: "").toString()

                try {
                    // Fall back to the first backdrop path when no backdrop is given
                    if (backdrop.isEmpty()) {
                        // An empty list leaves the backdrop as an empty string.
                        val backdropPath = vodInfoCallback.info?.backdropPath ?: ArrayList()

                        if (backdropPath.isNotEmpty()) {
                            backdrop = backdropPath[0]
                        }
                    }
                } catch (_: Exception) {
                }
            } catch (_: Exception) {
            }

            var youtubeTrailer = ""

            try {
                youtubeTrailer = (vodInfoCallback.info!!.youtubeTrailer ?: "").toString()
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoGenreOneStream.isEmpty()) {
                    val genre = (vodInfoCallback.info!!.genre ?: "").toString()

                    if (genre.isNotEmpty()) {
                        currentMovieInfoGenreOneStream = genre
                    }
                }
            } catch (_: Exception) {
            }

            var plot = ""

            try {
                plot = vodInfoCallback.info!!.plot ?: ""
            } catch (_: Exception) {
            }

            var cast = ""

            try {
                cast = vodInfoCallback.info!!.cast ?: ""
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoRatingOneStream.isEmpty()) {
                    val rating = (vodInfoCallback.info!!.rating ?: "").toString()

                    if (rating.isNotEmpty()) {
                        currentMovieInfoRatingOneStream = rating
                    }
                }
            } catch (_: Exception) {
            }

            var director = ""

            try {
                director = vodInfoCallback.info!!.director ?: ""
            } catch (_: Exception) {
            }

            var releaseDate = ""

            try {
                releaseDate = vodInfoCallback.info!!.releaseDate ?: ""
            } catch (_: Exception) {
            }

            var duration = ""

            // Numbers and strings are both turned into text here. A missing value gives an empty
            // string.
            try {
                duration = "" + (vodInfoCallback.info!!.durationSecs ?: "")
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                    val isAdult = "" + (vodInfoCallback.info!!.isAdult ?: "")

                    if (isAdult.isNotEmpty()) {
                        currentMovieInfoIsAdultOneStream = isAdult
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoCategoryIDOneStream.isEmpty()) {
                    // Only the first listed category is kept.
                    if (vodInfoCallback.info!!.categories != null && !vodInfoCallback.info!!.categories!!
                            .isEmpty()
                    ) {
                        val categoryID = vodInfoCallback.info!!.categories!![0]
                        currentMovieInfoCategoryIDOneStream = categoryID.toString()
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                    // A null vod throws here and is caught, which leaves the stream ID unset. The
                    // name below reads vod with safe calls instead.
                    val streamID: String = vodInfoCallback.vod!!.streamID ?: ""

                    if (streamID.isNotEmpty()) {
                        currentMovieInfoStreamIDOneStream = streamID
                    }
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoNameOneStream.isEmpty()) {
                    val name: String = vodInfoCallback.vod?.name ?: ""

                    if (name.isNotEmpty()) {
                        currentMovieInfoNameOneStream = name
                    }
                }
            } catch (_: Exception) {
            }

            // Turn the duration in seconds into "Xh Ym" or "Ym"
            try {
                // For example, 5400 seconds gives 1 hour and 30 minutes, so "1h 30m". 2730 seconds
                // gives 0 hours and 45.5 minutes, which rounds to 46, so "46m". Text that is empty
                // or not a number throws, and the raw value is kept.
                val hours = (duration.toFloat() / 3600).toInt()
                val minutes = Math.round((duration.toFloat() % 3600) / 60)

                duration = if (hours == 0) {
                    "${minutes}m"
                } else {
                    "${hours}h $minutes" + "m"
                }
            } catch (_: Exception) {
            }

            try {
                if (currentMovieInfoLinksOneStream.isEmpty()) {
                    var mp4Link = ""

                    // The mp4 link is used first and the mkv link only when there is no mp4 link.
                    // Either one ends up in mp4Link.
                    if (vodInfoCallback.vod != null && !vodInfoCallback.vod?.links?.mp4.isNullOrEmpty()) {
                        vodInfoCallback.vod?.links?.mp4?.let {
                            mp4Link = it
                        }
                    } else if (vodInfoCallback.vod != null && !vodInfoCallback.vod?.links?.mkv.isNullOrEmpty()) {
                        vodInfoCallback.vod?.links?.mkv?.let {
                            mp4Link = it
                        }
                    }

                    if (mp4Link.isNotEmpty()) {
                        currentMovieInfoLinksOneStream = mp4Link
                    }
                }
            } catch (_: Exception) {
            }

            try {
                val recentAllInfoModel = RecentMoviesInfoModel()
                recentAllInfoModel.name = currentMovieInfoNameOneStream
                recentAllInfoModel.director = director
                recentAllInfoModel.setBackdropPath(backdrop)
                recentAllInfoModel.cast = cast
                recentAllInfoModel.streamID = currentMovieInfoStreamIDOneStream
                recentAllInfoModel.description = plot
                recentAllInfoModel.genre = currentMovieInfoGenreOneStream
                recentAllInfoModel.tmdbID = currentMovieInfoTMDBIDOneStream
                recentAllInfoModel.adult = currentMovieInfoIsAdultOneStream
                recentAllInfoModel.categoryID = currentMovieInfoCategoryIDOneStream
                recentAllInfoModel.lastModified = currentMovieInfoLastModified
                recentAllInfoModel.releaseDate = releaseDate
                recentAllInfoModel.youtubeTrailer = youtubeTrailer
                recentAllInfoModel.rating = currentMovieInfoRatingOneStream
                recentAllInfoModel.duration = duration

                recentAllInfoModel.type = "movies"

                recentAllInfoModel.cover = currentMovieCoverOneStream

                recentAllInfoModel.url = currentMovieInfoLinksOneStream

                recentAllInfoModel.num = currentMovieNumOneStream

                recentAllInfoModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath

                // No row is written while the handler is null. Rows from this worker are tagged
                // "bg" and stored under the current user and login type.
                liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                    recentAllInfoModel,
                    "bg", userID, loginType
                )
            } catch (_: Exception) {
            }

            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }

    override suspend fun doWork(): Result {
        // The worker's Result is the value of the try/catch below.
        return coroutineScope {
            SmartersLog.e(
                "Work Manager", "doWork() started for playlist downloading in bg",
            )

            if (!AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT) {
                Result.failure()
            }

            try {
                // The download runs on the IO dispatcher. This call suspends until it finishes.
                withContext(Dispatchers.IO) {
                    playlistDownloadBlock()
                }

                delay(1000)

                val common = Common
                // The next run is scheduled only on this success path. The failure and
                // cancellation paths below do not reschedule.
                common.scheduleWorkManagerRequestForPlaylistBackgroundImport(context)

                updateProgress("work_manager", "100%")

                SmartersLog.e(
                    "Work Manager", "result success",
                )

                // After a successful import the stored user ID is reset to -1.
                common.setUserIDForBGPlaylistsImport(-1, context)
                Result.success()
            } catch (ce: CancellationException) {
                SmartersLog.e(
                    "Work Manager", "Cancellation detected, stopping worker",
                )

                // Perform cleanup in a non-cancellable context
                try {
                    // NonCancellable lets cleanup suspend even though this coroutine has already
                    // been cancelled.
                    withContext(NonCancellable) {
                        cancellationCleanupBlock()
                    }
                } catch (_: Exception) {
                }
                Result.failure()
            } catch (ex: Exception) {
                SmartersLog.e(
                    "Work Manager", "result failure: " + ex.message,
                )
                Result.failure()
            }
        }
    }

}
