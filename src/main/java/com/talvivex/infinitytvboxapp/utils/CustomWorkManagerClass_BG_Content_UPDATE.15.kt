package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import java.util.Random
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * CoroutineWorker that turns movie info responses, or their failures, into rows of the recent
 * movies/series info table for the user in userID and loginType.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * When this is null, every insert is skipped silently, but processing still continues.
     */
    var liveStreamDBHandlerActivity: LiveStreamDBHandler? = null
    var loginType: String = ""
    var userID = 0

    private var tempVodInfoCallback: VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null
    /**
     * The current* fields describe the item being processed. They must be set before any vodInfo
     * or error call, because the stored rows are built from them.
     */
    private var currentlyCompletedLive_Movies_Series = ""
    private var currentMovieNum = 0


    private var currentMovieInfoName = ""
    private var currentMovieInfoStreamID = 0
    private var currentMovieInfoCategoryID = ""
    private var currentMovieInfoLastModified = ""
    private var currentMovieContainerExtension = ""
    private var currentMovieCover = ""
    private var currentMovieURL = ""

    private var currentMovieInfoNameOneStream = ""
    private var currentMovieInfoLinksOneStream = ""
    private var currentMovieInfoStreamIDOneStream = ""
    private var currentMovieCoverOneStream = ""
    private var currentMovieNumOneStream = 0
    private var currentMovieInfoTMDBIDOneStream = ""
    private var currentMovieInfoCategoryIDOneStream = ""
    private var currentMovieInfoRatingOneStream = ""
    private var currentMovieInfoIsAdultOneStream = ""

    /**
     * Counts completed movie requests across both APIs, including failed ones.
     */
    private var moviesRequestCountNumber = 0


    private var calledFrom : String = ""





    private suspend fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        // Throws CancellationException if the worker has been cancelled, before any shared field
        // is changed.
        coroutineContext.ensureActive()

        // Set before the shared title-image request. The one-stream path sets "one_stream_api"
        // instead, and the two paths keep separate callback and current* fields.
        calledFrom = "player_api"

        // Kept in a field because requestTMDBMovieTitleImage receives only the id, not the
        // callback.
        tempVodInfoCallback = vodInfoCallback

        var poster = ""
        try {
            // A null tmdb_id still becomes the non-empty string "null" through toString(), so only
            // a null callback or a null info takes the empty-id path below.
            if (vodInfoCallback?.info != null) {
                poster = vodInfoCallback.info?.tmdb_id.toString()
            }
        } catch (e: Exception) {
            poster = ""
        }

        // A non-empty id goes to the title-image request. Otherwise the response is handled at
        // once with an empty image path.
        if (poster.isNotEmpty()) {
            requestTMDBMovieTitleImage(poster)
        } else {
            vodInfoResponse(vodInfoCallback, "")
        }
    }


    private suspend fun vodInfo1Stream(vodInfoCallback: VODSingleStreamInfoCallback?) {
        coroutineContext.ensureActive()

        calledFrom = "one_stream_api"

        tempVodInfoCallbackOneStream = vodInfoCallback

        var tmdbID = ""
        try {
            if (vodInfoCallback?.info != null) {
                tmdbID = vodInfoCallback.info?.tmdbID.toString()
            }
        } catch (e: Exception) {
            tmdbID = ""
        }

        if (tmdbID.isNotEmpty()) {
            requestTMDBMovieTitleImage(tmdbID)
        } else {
            vodInfoResponse1Stream(vodInfoCallback, "")
        }
    }


    private suspend fun vodInfoError(message: String) {
        coroutineContext.ensureActive()

        ++moviesRequestCountNumber

        currentlyCompletedLive_Movies_Series = "movies"

        try {


            // On error, only the listing values already held in the current* fields are saved. All
            // detail fields are stored as empty strings.
            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoName
                director=""
                backdropPath=""
                cast=""
                streamID=currentMovieInfoStreamID.toString()
                description=""
                genre=""
                categoryID=currentMovieInfoCategoryID
                releaseDate=""
                lastModified=currentMovieInfoLastModified
                rating=""
                duration=""
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=""
                audioQualityName=""
                cover=currentMovieCover
                url=currentMovieURL
                num=currentMovieNum
            }

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            // proceedFromVodInfo is called in both the try and the catch, so a failing database
            // insert never stops processing of the next item.
            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }


    private suspend fun vodInfoError1Stream(message: String) {
        coroutineContext.ensureActive()

        ++moviesRequestCountNumber

        currentlyCompletedLive_Movies_Series = "movies"

        try {


            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoNameOneStream
                director=""
                backdropPath=""
                cast=""
                streamID=currentMovieInfoStreamIDOneStream
                description=""
                tmdbID = currentMovieInfoTMDBIDOneStream
                adult = currentMovieInfoIsAdultOneStream
                categoryID=currentMovieInfoCategoryIDOneStream
                releaseDate=""
                lastModified=currentMovieInfoLastModified
                rating = currentMovieInfoRatingOneStream
                duration=""
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=""
                audioQualityName=""
                cover=currentMovieCoverOneStream
                url=currentMovieInfoLinksOneStream
                num=currentMovieNumOneStream
            }

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            proceedFromVodInfo()
        } catch (_: Exception) {
            proceedFromVodInfo()
        }
    }

    /*
     * called response with object of response model as response
     */
    private suspend fun vodInfoResponse(
        vodInfoCallback: VodInfoCallback?,
        tmdbMovieNameFilePath: String
    ) {
        coroutineContext.ensureActive()

        try {

            // The counter goes up for every finished item, whether it succeeded, failed or had no
            // info. It always does so before proceedFromVodInfo runs.
            ++moviesRequestCountNumber

            currentlyCompletedLive_Movies_Series = "movies"

            // A missing info still counts as a finished request and moves on, but no row is
            // written for it.
            if (vodInfoCallback?.info == null) {
                proceedFromVodInfo()

                return
            }
            //save data in db

            var backdropPath = ArrayList<String?>()
            // Starts as a plain Any() rather than a number, so if the field is missing, the when
            // below takes the else branch and yields "".
            var Width: Any? = Any()
            var CodedWidth: Any? = Any()
            var Youtube_url = ""
            var VideoQualityName = ""
            var AudioChannelLayout = ""
            var Duration = ""
            var DurationSec = 0
            var director = ""
            var cast = ""
            var releaseDate = ""
            var rating = ""
            var plot = ""
            var genre = ""
            var backdrop = ""


            try {
                // When the value is null, !! throws and the empty catch keeps the default. Each
                // field below is guarded on its own, so one missing field never drops the rest.
                Width = vodInfoCallback.info?.video?.width!!
            } catch (e: Exception) {
            }
            try {
                Youtube_url = vodInfoCallback.info?.youTubeTrailer!!
            } catch (e: Exception) {
            }
            try {
                CodedWidth = vodInfoCallback.info?.video?.codedWidth!!
            } catch (e: Exception) {
            }
            // fall back to the coded width when the width is zero
            if (Width == 0 || Width == 0.0) {
                Width = if (CodedWidth != 0 && CodedWidth != 0.0) CodedWidth else null
            }
            VideoQualityName = when (Width) {
                is Double -> Common.getVideoQualityName(Width.toInt())
                is Int -> Common.getVideoQualityName(Width)
                else -> ""
            }
            try {
                AudioChannelLayout = vodInfoCallback.info?.audio?.channelLayout!!
            } catch (e: Exception) {
            }
            try {
                DurationSec = vodInfoCallback.info?.durationSec!!
            } catch (e: Exception) {
            }
            // Whole hours are truncated and the leftover minutes rounded half up. For example,
            // 5430 s gives hours 1, remainder 1830, minutes round(30.5) = 31, so "1h 31m". Below
            // one hour the hours part is dropped, so 1800 s gives "30m".
            val hours = (DurationSec.toFloat() / 3600).toInt()
            val remainder = DurationSec.toFloat() % 3600
            try {
                val minutes = Math.round(remainder / 60)
                Duration = if (hours == 0) "${minutes}m" else "${hours}h ${minutes}m"
            } catch (e: Exception) {
                Duration = DurationSec.toString()
            }
            try {
                director = vodInfoCallback.info?.director!!
            } catch (e: Exception) {
            }
            try {
                cast = vodInfoCallback.info?.cast!!
            } catch (e: Exception) {
            }
            try {
                releaseDate = vodInfoCallback.info?.releasedate!!
            } catch (e: Exception) {
            }
            try {
                rating = vodInfoCallback.info?.rating!!
            } catch (e: Exception) {
            }
            try {
                plot = vodInfoCallback.info?.plot!!
            } catch (e: Exception) {
            }
            try {
                genre = vodInfoCallback.info?.genre!!
            } catch (e: Exception) {
            }
            try {
                if (vodInfoCallback.info?.backdropPath != null) {
                    // The cast throws if the list is not an ArrayList. That exception, or a null
                    // entry hit by !! below, is caught and leaves backdrop as "".
                    backdropPath =
                        vodInfoCallback.info?.backdropPath as ArrayList<String?>
                }
                // pick a random backdrop
                if (backdropPath.size > 0) {
                    val rand = Random()
                    // Picks one index in [0, size), so a different backdrop may be stored each
                    // time this runs for the same movie.
                    backdrop = backdropPath[rand.nextInt(backdropPath.size)]!!
                }
            } catch (e: Exception) {
                backdrop = ""
            }


            val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                name=currentMovieInfoName
                this.director=director
                this.backdropPath=backdrop
                this.cast=cast
                streamID=currentMovieInfoStreamID.toString()
                description=plot
                this.genre=genre
                categoryID=currentMovieInfoCategoryID
                this.releaseDate=releaseDate
                youtubeTrailer=Youtube_url
                lastModified=currentMovieInfoLastModified
                this.rating=rating
                duration=Duration
                containerExtension=currentMovieContainerExtension
                type ="movies"
                videoQualityName=VideoQualityName
                audioQualityName=AudioChannelLayout
                cover=currentMovieCover
                url=currentMovieURL
                this.num=currentMovieNum
                this.tmdbMovieNameFilePath=tmdbMovieNameFilePath
            }

            liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                recentMoviesInfoModel,
                "bg",
                userID,
                loginType
            )

            proceedFromVodInfo()
        } catch (e: Exception) {
            proceedFromVodInfo()
        }
    }


    /*
     * called response with object of response model as response
     */
    private suspend fun vodInfoResponse1Stream(
        vodInfoCallback: VODSingleStreamInfoCallback?,
        tmdbMovieNameFilePath: String
    ) {

        try {

            ++moviesRequestCountNumber

            currentlyCompletedLive_Movies_Series = "movies"

            if (vodInfoCallback?.info == null) {
                proceedFromVodInfo()

                return
            }
            //save data in db

            var VODInfo = ""
            var TmdbID = ""
            var BannerURL = ""
            var Type = ""
            var Width = ""
            var Height = ""
            var VideoQualityName = ""
            var VideoQualityFullInfo = ""
            var AudioChannelLayout = ""
            var AudioBitRate = ""
            var VideoBitRate = ""
            var VideoFrameRate = ""
            var Duration = ""
            var DurationSec = ""
            var MovieImage = ""
            var description = ""
            var plot = ""
            var ageLimit = ""
            var backdropPath = ""
            var releaseDate = ""
            var rating = ""
            var runtime = ""
            var bitrate = ""

            try {
                // Serialises the whole info object to JSON text. On failure it stays "".
                VODInfo = Common.GetDataClass.GetData().Gson_ClassToJsonObject(vodInfoCallback!!.info).toString()
            } catch (e: Exception) {
            }
            try {
                TmdbID = vodInfoCallback?.info!!.tmdbID.toString()
            } catch (e: Exception) {
            }
            try {
                BannerURL = vodInfoCallback?.info!!.bannerURL.toString()
            } catch (e: Exception) {
            }
            try {
                Type = vodInfoCallback?.info!!.type.toString()
            } catch (e: Exception) {
            }
            try {
                Width = vodInfoCallback?.info!!.width.toString()
            } catch (e: Exception) {
            }
            try {
                Height = vodInfoCallback?.info!!.height.toString()
            } catch (e: Exception) {
            }
            try {
                // The quality name is taken from the height here, while the player_api path uses
                // the width.
                VideoQualityName =
                    Common.GetDataClass.GetData().getVideoQualityName(vodInfoCallback?.info!!.height!!.toInt())
            } catch (e: Exception) {
            }
            try {
                // Builds text such as "1920×1080P (" + quality name + ")" from a width of 1920 and
                // a height of 1080. A null height makes !! throw, which leaves the field as "".
                VideoQualityFullInfo = vodInfoCallback?.info!!.width.toString() + "×" +
                        vodInfoCallback.info!!.height.toString() + "P (" +
                        Common.GetDataClass.GetData().getVideoQualityName(
                            vodInfoCallback.info!!.height!!.toInt()
                        ) + ")"
            } catch (e: Exception) {
            }
            try {
                AudioChannelLayout = vodInfoCallback?.info!!.audioChannelLayout.toString()
            } catch (e: Exception) {
            }
            try {
                val duration = Width
                if (duration == "" || duration == "0" || duration == "0.0") {
                    VideoQualityName =
                        Common.GetDataClass.GetData().getVideoQualityName(duration.toInt())
                }
            } catch (e: Exception) {
            }
            try {
                MovieImage = vodInfoCallback?.info!!.movieImage.toString()
            } catch (e: Exception) {
            }
            try {
                plot = vodInfoCallback?.info!!.plot.toString()
            } catch (e: Exception) {
            }
            try {
                ageLimit = vodInfoCallback?.info!!.ageLimit.toString()
            } catch (e: Exception) {
            }
            try {
                if (vodInfoCallback?.info!!.backdropPath != null) {
                    backdropPath =
                        vodInfoCallback.info!!.backdropPath.toString()
                }

            } catch (e: Exception) {
            }
            try {
                releaseDate = vodInfoCallback?.info!!.releaseDate.toString()
            } catch (e: Exception) {
            }
            try {
                rating = vodInfoCallback?.info!!.rating.toString()
            } catch (e: Exception) {
            }
            try {
                runtime = vodInfoCallback?.info!!.duration.toString()
            } catch (e: Exception) {
            }
            try {
                bitrate = vodInfoCallback?.info!!.rating.toString()
            } catch (e: Exception) {
            }


            try {

                val recentMoviesInfoModel = RecentMoviesInfoModel().apply {
                    name = currentMovieInfoNameOneStream
                    director = ""
                    this.backdropPath = backdropPath
                    cast = ""
                    streamID = currentMovieInfoStreamIDOneStream
                    description = plot
                    tmdbID = TmdbID
                    categoryID = currentMovieInfoCategoryIDOneStream
                    this.releaseDate = releaseDate
                    this.lastModified = ""
                    this.rating = rating
                    duration = Duration
                    containerExtension = ""
                    type = Type
                    videoQualityName = VideoQualityName
                    audioQualityName = AudioChannelLayout
                    cover = currentMovieCoverOneStream
                    url = currentMovieInfoLinksOneStream
                    num = currentMovieNumOneStream
                    this.tmdbMovieNameFilePath = tmdbMovieNameFilePath
                }

                // This path tags the row with Common.ADD_TO_RECENT_SOURCE_BACKGROUND_THREAD, while
                // the other paths pass "bg".
                liveStreamDBHandlerActivity?.addToRecentMoviesSeriesInfoTable(
                    recentMoviesInfoModel,
                    Common.ADD_TO_RECENT_SOURCE_BACKGROUND_THREAD,
                    userID,
                    loginType
                )

            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        // Every path calls proceedFromVodInfo exactly once. The null-info branch calls it and
        // returns early, and every other outcome, including swallowed exceptions, reaches this
        // line.
        proceedFromVodInfo()
    }

}
