/*
 * A WorkManager coroutine worker that builds Retrofit clients for the server URL stored in
 * loginPreferencesSharedPref and for TMDB, fetches VOD info, and turns a series-info JSON response
 * into a RecentMoviesInfoModel added to an accumulating list. retrofitObject normalises the stored
 * URL and caches one OkHttpClient and one Retrofit per worker instance, and retrofitObjectTMDB
 * reuses that same OkHttpClient. requestVODInfo makes a blocking call through the cached client
 * and sends every failure path to vodInfoError. seriesEpisodeInfoResponse reads the currentSeries*
 * fields and the episode list as shared state, so they must be filled before it runs, and it
 * always ends by calling proceedFromSeriesInfo.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The worker keeps per-instance caches and per-series scratch state in the fields below, so each
 * instance holds its own clients and results.
 */
class CustomWorkManagerDownloadSlidersContent(val context: Context,workerParams : WorkerParameters ) : CoroutineWorker(context,workerParams)
{

    /**
     * Both credentials are lateinit and are read by requestVODInfo, so they must be assigned
     * before that call or it throws; the exception is caught there and reported through
     * vodInfoError.
     */
    lateinit var username : String
    lateinit var password : String
    /**
     * When this is null, retrofitObject returns null and requestVODInfo reports an error without
     * making any request.
     */
    var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Gains one item per seriesEpisodeInfoResponse call that receives a non-null element; it is
     * never cleared in this class.
     */
    private var finalSeriesList = ArrayList<RecentMoviesInfoModel>()

    private var retrofitGlobal : Retrofit?=null
    private var retrofitGlobalTMDB : Retrofit?=null
    /**
     * Built once and shared by both Retrofit instances, so the 30-second timeouts and retry
     * setting apply to both hosts.
     */
    private var okHttpClient : OkHttpClient?=null

    /**
     * Lateinit: seriesEpisodeInfoResponse copies it into the model outside any try block, so it
     * must be set before a non-null response arrives.
     */
    private lateinit var currentMovieURL: String
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesNum = 0
    private var currentSeriesReleaseDate: String? = null


    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Holds the distinct season numbers of the current series; it is cleared at the start of every
     * seriesEpisodeInfoResponse call.
     */
    private val seasonsArray = ArrayList<Int>()

    private lateinit var currentlyCompletedLive_Movies_Series: String


    private suspend fun requestVODInfo(streamID : Int) {
        try {
            // A null Retrofit means there is no context, no preferences or no usable URL, and all
            // of these are reported the same way as a failed request.
            if (retrofitObject(context) == null) {
                vodInfoError("")
                return
            }

            // This second call returns the Retrofit instance cached by the first call, so no new
            // client is built.
            val retrofitPostVODInfo = retrofitObject(context)?.create(RetrofitPost::class.java)

            val infoCall = retrofitPostVODInfo?.vodInfo(
                AppConst.CONTENT_TYPE,
                username,
                password,
                AppConst.ACTION_GET_VOD_INFO,
                streamID
            )

            // execute() runs synchronously and blocks this coroutine's thread until the response
            // arrives or the 30-second timeouts expire.
            val vodInfoResponse = infoCall?.execute()

            // A body is only passed on for a 2xx response; a null body or any other status goes to
            // vodInfoError.
            if (vodInfoResponse?.body() != null && vodInfoResponse.isSuccessful) {
                vodInfo(vodInfoResponse.body()!!)
            } else {
                vodInfoError("")

            }

        } catch (e: Exception) {
            vodInfoError("")
        }
    }


    /** create Retrofit object with dynamic url from preference **/
    private suspend fun retrofitObject(context: Context?): Retrofit? {

        if (context == null) {
            return null
        }

        val retrofitBaseURL: String?

        try {
            // The whole URL is lowercased, and getString with a default yields null only when the
            // preferences object itself is null.
            retrofitBaseURL = loginPreferencesSharedPref?.getString(
                AppConst.LOGIN_PREF_SERVER_URL_MAG,
                ""
            )?.lowercase(Locale.getDefault())

            if (retrofitBaseURL != null) {
                var url = retrofitBaseURL

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://$url"
                }

// check url has "/" at end
                if (!url.endsWith("/")){
                    url = "${url}/"
                }
                // This global is refreshed on every call, but retrofitGlobal is built only once,
                // so later requests keep the base URL from the first successful build.
                AppConst.SERVER_URL_FOR_MULTI_USER = url


                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                }

                // An invalid URL makes baseUrl throw; the catch then returns null and leaves
                // retrofitGlobal unset, so the next call tries again.
                if (retrofitGlobal == null) {
                    retrofitGlobal = Retrofit.Builder()
                        .baseUrl(url)
                        .client(okHttpClient!!)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                }

                return retrofitGlobal

            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }


    /** create Retrofit object TMDB **/
    private suspend fun retrofitObjectTMDB(context: Context?): Retrofit? {

        if (context == null) {
            return null
        }

        val retrofitBaseURL: String?

        try {
            // The TMDB base URL is used exactly as stored, with no scheme or trailing-slash
            // normalisation, unlike retrofitObject.
            retrofitBaseURL = AppConst.TMDB_BASE_URL

            val url = retrofitBaseURL

            if (okHttpClient == null) {
                okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            }

            // Cached separately from retrofitGlobal, so the two hosts never share a Retrofit
            // instance even though they share the HTTP client.
            if (retrofitGlobalTMDB == null) {
                retrofitGlobalTMDB = Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }

            return retrofitGlobalTMDB

        } catch (e: Exception) {
            return null
        }
    }









    /** Send local broadcast manager to refresh movie or series section **/
    private suspend fun sendLocalBroadcast() {
        try {
            val intent = Intent(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES)
            // Any exception from the broadcast is swallowed, so a failed notification never stops
            // the worker.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: Exception) {

        }
    }


    /** full details of series episodes are here **/
    private suspend fun seriesEpisodeInfoResponse(
        jsonElement: JsonElement?,
        tmdbMovieNameFilePath: String?
    ) {

        seasonsArray.clear()

        // This is set before the null check, so even an empty response marks series as the last
        // completed stage.
        currentlyCompletedLive_Movies_Series = "series"


        if (jsonElement == null) {
            // With no response, no item is added, but the flow still continues to the next step.
            proceedFromSeriesInfo()
            return
        }

        var jsonObject: JSONObject? = null
        var episodeString: String? = null

        try {
            // Converts the Gson element into an org.json object; if parsing fails, jsonObject
            // stays null and every later step skips its work.
            jsonObject = JSONObject(jsonElement.toString())
        } catch (e: Exception) {
        }


        /** check episodes json label with string and check for array and object **/
        try {

            // The episodes value is read as a string only to test whether it is "[]", whether it
            // holds an array or an object.
            episodeString = if (jsonObject != null && jsonObject.has("episodes")) {
                jsonObject.getString("episodes")
            } else {
                null
            }

        } catch (e: Exception) {
        }

        try {

            var jsonObjectInfo: JSONObject? = null

            if (jsonObject != null && jsonObject.has("info")) {
// check "info" label value whether type is json object or not
                if (jsonObject.get("info") is JSONObject) {
                    jsonObjectInfo = jsonObject.getJSONObject("info")
                }

// check released date if available on server response otherwise set as N/A
            }

            if (jsonObjectInfo != null && jsonObjectInfo.has("releaseDate")) {
                // If info or releaseDate is missing, currentSeriesReleaseDate keeps whatever value
                // it held from an earlier series.
                currentSeriesReleaseDate = jsonObjectInfo.getString("releaseDate")
                if (currentSeriesReleaseDate!!.isEmpty()) {
                    currentSeriesReleaseDate = "N/A"
                }
            }

        } catch (e: Exception) {
        }


        if (episodeString != null && episodeString != "[]") {
            try {
                val episodesObject = jsonObject?.get("episodes")
                // Episodes may arrive as an array of arrays or as an object whose values are
                // arrays; each nested array is passed to episodeSetFromJson along with its length.
                if (episodesObject is JSONArray) {
                    val jsonArrayEpisodesLength = episodesObject.length()
                    // The callback list is cleared only inside these two branches, so when
                    // episodes is absent or "[]" the list keeps its earlier contents.
                    episdoeDetailsCallbacksList.clear()
                    for (i in 0 until jsonArrayEpisodesLength) {

                        if (episodesObject[i] is JSONArray) {
                            val objSubArray = JSONArray(episodesObject[i].toString())
                            val length = objSubArray.length()
                            episodeSetFromJson(objSubArray, length)
                        }
                    }
// check episodes as json object array
                } else if (episodesObject is JSONObject) {
                    episdoeDetailsCallbacksList.clear()
                    val keys = episodesObject.keys()
                    while (keys.hasNext()) {
                        val currentKey = keys.next()
                        if (episodesObject[currentKey] is JSONArray) {
                            val objSubArray = JSONArray(episodesObject[currentKey].toString())
                            val length = objSubArray.length()
                            episodeSetFromJson(objSubArray, length)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }


        if (episdoeDetailsCallbacksList.isNotEmpty()) {
            val episodeDetailCallbacksListSize = episdoeDetailsCallbacksList.size
            for (list in 0 until episodeDetailCallbacksListSize) {
                val seasonNumber = episdoeDetailsCallbacksList[list].seasonNumber
                // Collects distinct season numbers and skips null and -1; for example, seasons 1,
                // 1, 2 and -1 give [1, 2], so seasons becomes 2.
                if (seasonNumber != null && seasonNumber != -1 && !seasonsArray.contains(
                        seasonNumber
                    )
                ) seasonsArray.add(seasonNumber)
            }
        }

        // Copies the currentSeries* fields as they stand at this call, so they must already
        // describe this series.
        val item = RecentMoviesInfoModel().apply {
            name = currentSeriesInfoName
            director = currentSeriesInfoDirector
            backdropPath = currentSeriesInfoBackdrop
            cast = currentSeriesInfoCast
            streamID = currentSeriesInfoSeriesID
            description = currentSeriesInfoPlot
            genre = currentSeriesInfoGenre
            categoryID = currentSeriesInfoCategoryID
            releaseDate = currentSeriesReleaseDate
            rating = currentSeriesInfoRating
            type = "series"
            url = currentMovieURL
            seasons = seasonsArray.size
            cover = currentSeriesInfoCover
            youtubeTrailer = currentSeriesInfoTrailer
            lastModified = currentSeriesInfoLastModified
            num=currentSeriesNum
            this.tmdbMovieNameFilePath=tmdbMovieNameFilePath
        }


        finalSeriesList.add(item)
        // The item is appended before moving on, so the next step can already see this series in
        // finalSeriesList.
        proceedFromSeriesInfo()
    }


}
