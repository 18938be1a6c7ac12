/*
 * Builds one RecentMoviesInfoModel per VOD movie and appends it to finalMoviesList, then hands
 * control to proceedFromVodInfo. The handlers read per-movie details from the current* fields, so
 * those fields and finalMoviesList must be set before a handler runs. vodInfoResponse fills a full
 * entry from a VodInfoCallback. vodInfoErrorOneStream stores only the known fields and blanks the
 * rest. vodInfoOneStream requests TMDB images when the stream info carries a TMDB id. Each handler
 * calls proceedFromVodInfo once, even when building the entry throws.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.pojo.VodInfoPojo
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import retrofit2.Call

import java.io.IOException
import java.util.Random

/**
 * Runs as a CoroutineWorker so the suspend handlers can run off the main thread. The fields hold
 * one movie's state at a time, so the handlers for one movie must finish before the fields are
 * reset for the next.
 */
class CustomWorkManagerDownloadSlidersContent(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Starts as "live"; both info handlers set it to "movies" before building an entry.
     */
    private var currentlyCompletedLive_Movies_Series: String = "live"
    /**
     * Must be assigned before any handler runs; if it is not, add throws inside the handler's try
     * and the catch still calls proceedFromVodInfo, so no entry is stored.
     */
    private lateinit var finalMoviesList: ArrayList<RecentMoviesInfoModel>
    /**
     * The OneStream string fields feed only the error entry; an unassigned one throws on read,
     * which drops that entry in the same way.
     */
    private lateinit var currentMovieInfoStreamIDOneStream: String
    private lateinit var currentMovieInfoTMDBIDOneStream: String
    private lateinit var currentMovieInfoIsAdultOneStream: String
    /**
     * Held as an Int and converted with toString in vodInfoResponse, unlike the string stream ID
     * used on the OneStream error path.
     */
    private var currentMovieInfoStreamID: Int = 0
    private lateinit var currentMovieInfoRatingOneStream: String
    private lateinit var currentMovieInfoLastModified: String
    private lateinit var currentMovieInfoCategoryID: String
    private lateinit var currentMovieContainerExtension: String
    private var currentMovieNum: Int = 0
    private var currentMovieInfoName: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieURL: String = ""
    private lateinit var calledFrom: String
    /**
     * Keeps the last callback passed to vodInfoOneStream.
     */
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null

    /**
     * Stores only the fields already known for the movie and leaves director, cast, description,
     * genre, dates and trailer empty, so the movie still appears without details.
     */
    private suspend fun vodInfoErrorOneStream(message: String) {
        currentlyCompletedLive_Movies_Series = "movies"
        try {
            val individualCategoryEntity = RecentMoviesInfoModel()
            individualCategoryEntity.name = currentMovieInfoName
            individualCategoryEntity.director = ""
            individualCategoryEntity.backdropPath = ""
            individualCategoryEntity.cast = ""
            individualCategoryEntity.streamID = currentMovieInfoStreamIDOneStream
            individualCategoryEntity.description = ""
            individualCategoryEntity.genre = ""
            individualCategoryEntity.tmdbID = currentMovieInfoTMDBIDOneStream
            individualCategoryEntity.adult = currentMovieInfoIsAdultOneStream
            individualCategoryEntity.categoryID = currentMovieInfoCategoryID
            individualCategoryEntity.releaseDate = ""
            individualCategoryEntity.youtubeTrailer = ""
            individualCategoryEntity.rating = currentMovieInfoRatingOneStream
            individualCategoryEntity.lastModified = currentMovieInfoLastModified
            individualCategoryEntity.duration = ""
            individualCategoryEntity.type = "movies"
            individualCategoryEntity.cover = currentMovieCover
            individualCategoryEntity.url = currentMovieURL
            individualCategoryEntity.num = currentMovieNum
            // The entry is added before proceeding; if a field read above throws, the catch below
            // skips the add but still proceeds.
            finalMoviesList.add(individualCategoryEntity)
            proceedFromVodInfo()
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }

    /**
     * call.execute() is a blocking Retrofit call, and its IOException is not caught here, so it
     * reaches the caller.
     */
    @Throws(IOException::class)
    private suspend fun vodInfoOneStream(vodInfoCallback: VODSingleStreamInfoCallback?) {
        calledFrom = "one_stream_api"
        tempVodInfoCallbackOneStream = vodInfoCallback
        // The id is empty when the callback or its info is null, or when reading it throws; only
        // an empty id skips the TMDB request.
        val tmdbIDOneStream = try {
            if (vodInfoCallback?.info != null) {
                vodInfoCallback.info?.tmdbID.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
        // With no TMDB id, the entry is built straight from the stream info with an empty image
        // path.
        if (tmdbIDOneStream.isEmpty()) {
            vodInfoResponseOneStream(vodInfoCallback, "")
        } else {
            val retrofit = retrofitObjectTMDB(context)
            // If no TMDB Retrofit object is available, the images error handler is called instead
            // of making a request.
            if (retrofit == null) {
                getMovieImagesResponseError()
            } else {
                val retrofit2 = retrofitObjectTMDB(context)
                val service =
                    retrofit2?.create(RetrofitPost::class.java)
                val call: Call<TMDBMovieImageCallback>? =
                    service?.getMovieImages(
                        tmdbIDOneStream,
                        AppConst.TMDB_API_KEY,
                        "en"
                    )
                // Runs synchronously in this coroutine. A null service leaves call null, and the
                // resulting null response is routed to the error handler below.
                val response = call?.execute()
                val responseBody = response?.body()
                // A null response, a null body or a non-2xx status all count as failure.
                if (response == null || responseBody == null || !response.isSuccessful) {
                    getMovieImagesResponseError()
                } else {
                    getMovieImagesResponseSuccess(responseBody)
                }
            }
        }
    }

    /**
     * Returns without adding an entry when the callback or its info is null, and calls
     * proceedFromVodInfo exactly once on every path, including the catch.
     */
    private suspend fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePath: String) {
        currentlyCompletedLive_Movies_Series = "movies"
        try {
            if (vodInfoCallback == null) {
                proceedFromVodInfo()
            } else {
                // The return inside run exits vodInfoResponse after proceeding, so no partial
                // entry is built.
                val streamInfo: VodInfoPojo = (vodInfoCallback.info ?: run {
                    proceedFromVodInfo()
                    return
                })
                // The width is boxed as Any so that an Int, a Double or a missing value can be
                // compared against both 0 and 0.0.
                val tempVal: Any =
                        streamInfo.video?.width ?: ""
                val tempCodedVal: Any =
                        streamInfo.video?.codedWidth ?: ""
                var finalVideoQualityVal: Any = ""
                // Falls back to codedWidth only when width is zero: width 0 and codedWidth 1920
                // gives 1920, and both 0 gives "". A null width becomes "", which is not zero, so
                // codedWidth is not consulted and the quality stays "".
                if (tempVal == 0 || tempVal == 0.0) {
                    finalVideoQualityVal = tempCodedVal
                    if (tempCodedVal == 0 || tempCodedVal == 0.0) {
                        finalVideoQualityVal = ""
                    }
                } else {
                    finalVideoQualityVal = tempVal
                }
                // A Double is truncated before lookup, so 1280.7 becomes 1280; any non-number,
                // such as "", gives an empty quality name.
                val videoQualityName: String =
                        when (finalVideoQualityVal) {
                            is Double -> {
                                Common.getVideoQualityName(finalVideoQualityVal.toInt())
                            }
                            is Int -> {
                                Common.getVideoQualityName(finalVideoQualityVal)
                            }
                            else -> {
                                ""
                            }
                        }
                val audioQualityName: String =
                        streamInfo.audio?.channelLayout ?: ""
                // A missing duration is treated as 0 seconds, giving "0m".
                val finalTime = streamInfo.durationSec ?: 0
                // For example, 5400 s gives 1 hour with a 1800 s remainder, which is "1h 30m", and
                // 2700 s gives "45m". Because minutes are rounded, 3599 s gives "60m" instead of
                // "1h 0m".
                val hours = (finalTime / 3600f).toInt()
                val remainingSeconds = finalTime % 3600f
                // Hours are left out for movies shorter than an hour
                val duration: String =
                        try {
                            val minutes = Math.round(remainingSeconds / 60f)
                            if (hours == 0) {
                                minutes.toString() + "m"
                            } else {
                                hours.toString() + "h " + minutes + "m"
                            }
                        } catch (e: Exception) {
                            finalTime.toString()
                        }
                val director: String =
                        streamInfo.director ?: ""
                val actor: String =
                        streamInfo.cast ?: ""
                val name: String = currentMovieInfoName
                // The stream ID comes from the Int field, not from the stream info.
                val streamID: String = currentMovieInfoStreamID.toString()
                val releaseDate: String =
                        streamInfo.releasedate ?: ""
                val movieDescription: String =
                        streamInfo.plot ?: ""
                val genre: String =
                        streamInfo.genre ?: ""
                val youtubeTrailer: String =
                        streamInfo.youTubeTrailer ?: ""
                val rating: String =
                        streamInfo.rating ?: ""
                // One backdrop is picked at random
                val backdropPath: String =
                        try {
                            // A backdropPath that is not an ArrayList throws on the cast, and a
                            // null element picked by !! throws too; both are caught and yield "".
                            val backdropPaths: ArrayList<String?> =
                                    streamInfo.backdropPath as ArrayList<String?>? ?: ArrayList()
                            if (backdropPaths.size > 0) {
                                backdropPaths[Random().nextInt(backdropPaths.size)]!!
                            } else {
                                ""
                            }
                        } catch (e: Exception) {
                            ""
                        }
                // Last-modified and container extension come from the per-movie fields, not from
                // the stream info.
                val lastModified: String = currentMovieInfoLastModified
                val containerExtension: String =
                        currentMovieContainerExtension
                val individualCategoryEntity = RecentMoviesInfoModel()
                individualCategoryEntity.name = name
                individualCategoryEntity.director = director
                individualCategoryEntity.backdropPath = backdropPath
                individualCategoryEntity.cast = actor
                individualCategoryEntity.streamID = streamID
                individualCategoryEntity.description = movieDescription
                individualCategoryEntity.genre = genre
                individualCategoryEntity.categoryID = currentMovieInfoCategoryID
                individualCategoryEntity.releaseDate = releaseDate
                individualCategoryEntity.youtubeTrailer = youtubeTrailer
                individualCategoryEntity.rating = rating
                individualCategoryEntity.duration = duration
                individualCategoryEntity.lastModified = lastModified
                individualCategoryEntity.containerExtension = containerExtension
                individualCategoryEntity.type = "movies"
                individualCategoryEntity.videoQualityName = videoQualityName
                individualCategoryEntity.audioQualityName = audioQualityName
                individualCategoryEntity.cover = currentMovieCover
                individualCategoryEntity.url = currentMovieURL
                individualCategoryEntity.num = currentMovieNum
                // The TMDB image path comes from the caller and may be empty.
                individualCategoryEntity.tmdbMovieNameFilePath = tmdbMovieNameFilePath
                // The entry is added only after every field is built, so an exception above leaves
                // the list unchanged and the catch still proceeds.
                finalMoviesList.add(individualCategoryEntity)
                proceedFromVodInfo()
            }
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }

}
