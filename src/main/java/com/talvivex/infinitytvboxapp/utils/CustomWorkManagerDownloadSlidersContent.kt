/*
 * Runs as a background coroutine worker that collects recent movies and series, stores them per
 * user, and then records success and sends a local broadcast. The worker keeps its working state
 * in mutable fields rather than passing it between methods. allSeriesInfoFetchedSuccessfully reads
 * the finished lists finalMoviesList and finalSeriesList. The image-response handlers read
 * tempVodInfoCallback, tempVodInfoCallbackOneStream and calledFrom, so those must be set before a
 * logo result arrives. episodeSetFromJson adds one season entry per episode to a list shared
 * across calls.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import org.json.JSONArray
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import org.json.JSONObject
import com.talvivex.infinitytvboxapp.pojo.SearchTMDBTVShowsResultPojo
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.talvivex.infinitytvboxapp.pojo.VodInfoPojo
import java.io.IOException
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CustomWorkManagerDownloadSlidersContent(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context,workerParams) {

    private var retrofitGlobal : Retrofit?=null
    /**
     * Built once and shared by both Retrofit instances, so the 30-second timeouts and retry
     * setting apply to both hosts.
     */
    private var okHttpClient : OkHttpClient?=null
    /**
     * Keeps the last response given to getSeriesEpisodeInfo, stored before any parsing so it is
     * set even when parsing fails.
     */
    /**
     * Kept so that whichever handler finishes can forward the same response it started from.
     */
    /**
     * Passed unchanged, with an empty second argument, to the episode handler on every fallback
     * path; it stays null if never set.
     */
    private var jsonElementResponse: JsonElement? = null

    // One Stream API movie details
    /**
     * Must be assigned before getNextSeriesInfoOneStream; an empty value routes that call straight
     * to seriesErrorOneStream.
     */
    var oneStreamToken                      : String = ""

    /**
     * Only an exact match with AppConst.TYPE_API takes the API path, so the empty default takes
     * the OneStream path.
     */
    var loginType: String = ""
    /**
     * The Xtream Codes paths dequeue an entry and send a request only when both username and
     * password are non-empty.
     */
    /**
     * Both credentials are lateinit and are read by requestVODInfo, so they must be assigned
     * before that call or it throws; the exception is caught there and reported through
     * vodInfoError.
     */
    var username                            : String = ""
    var password                            : String = ""
    var userID: Int = -1

    /**
     * Movie and series lists are kept separate so that movies are always written to the database
     * before series.
     */
    // Xtream Codes API movies
    /**
     * Reading size before assignment throws UninitializedPropertyAccessException, and each proceed
     * step keeps fetching until its list's size reaches zero.
     */
    /**
     * Rows loaded from the database: movies by startMoviesInfoRequest, series by
     * startSeriesInfoRequest.
     */
    private  var lastAddedMoviesListXtreamCodes : ArrayList<RecentMoviesInfoModel> = ArrayList<RecentMoviesInfoModel>()
    // Xtream Codes API series
    /**
     * Used as a queue whose head is always index 0; it must be assigned before
     * getNextSeriesInfoOneStream runs or lateinit access throws.
     */
    private  var lastAddedSeriesListXtreamCodes : ArrayList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Results of a pass; only startMoviesInfoRequest empties them.
     */
    /**
     * Must be assigned before any handler runs; if it is not, add throws inside the handler's try
     * and the catch still calls proceedFromVodInfo, so no entry is stored.
     */
    /**
     * Each call that gets a non-null callback and info appends exactly one model here. Null input
     * adds nothing.
     */
    private var finalMoviesList: ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Gains one item per seriesEpisodeInfoResponse call that receives a non-null element; it is
     * never cleared in this class.
     */
    // Final lists
    private  var finalSeriesList : ArrayList<RecentMoviesInfoModel> = ArrayList()
    /**
     * Copied unchanged into model.num for each model built.
     */
    private var currentMovieNum                     : Int = 0

    /**
     * Per-series state that seriesError and seriesErrorOneStream copy field by field, so it must
     * describe the current series before either runs.
     */
    /**
     * Copied into the model's num without change.
     */
    private var currentSeriesNum: Int = 0

    /**
     * Holds the info response while the logo lookup is pending, so the image handlers can pass it
     * on with the logo they found.
     */
    /**
     * Keeps the details passed to the latest vodInfo call.
     */
    private var tempVodInfoCallback : VodInfoCallback? = null
    /**
     * Keeps the last callback passed to vodInfoOneStream.
     */
    private var tempVodInfoCallbackOneStream: VODSingleStreamInfoCallback? = null

    /**
     * Name, URL, cover, category, stream ID, TMDB ID, adult flag, rating and genre are overwritten
     * only when empty. currentMovieInfoLastModified is never read from the response and is copied
     * into the model as it stands.
     */
    private var currentMovieInfoName: String = ""
    /**
     * Integer form of the head movie's stream ID, produced by Common.parseIntZero and passed to
     * requestVODInfo.
     */
    /**
     * Per-movie state copied by vodInfoError; seriesError also reads currentMovieURL.
     */
    /**
     * Held as an Int and converted with toString in vodInfoResponse, unlike the string stream ID
     * used on the OneStream error path.
     */
    private var currentMovieInfoStreamID            : Int = 0
    /**
     * The currentSeries* properties hold the entry being processed between calls; the name is
     * later used as the TMDB search text.
     */
    private var currentSeriesInfoName: String? = null

    // Series metadata collected for the final model
    private var currentSeriesInfoCover: String? = null
    private var  currentSeriesInfoPlot    :  String? = null
    private var  currentSeriesInfoCast     :  String? = null
    private var  currentSeriesInfoDirector     :  String? = null
    private var  currentSeriesInfoGenre     :  String? = null
    private var  currentSeriesReleaseDate     :  String? = null
    private var  currentSeriesInfoRating     :  String? = null
    private var  currentSeriesInfoCategoryID     :  String? = null
    private var  currentSeriesInfoLastModified     :  String? = null

    /**
     * Extra series values that only seriesErrorOneStream copies.
     */
    private var currentSeriesInfoTrailer: String? = null
    /**
     * Lateinit: seriesEpisodeInfoResponse copies it into the model outside any try block, so it
     * must be set before a non-null response arrives.
     */
    private var currentMovieURL                     : String = ""
    private var currentMovieCover                   : String = ""
    private var currentMovieInfoCategoryID          : String = ""
    private  var currentMovieContainerExtension     :  String = ""
    /**
     * The OneStream string fields feed only the error entry; an unassigned one throws on read,
     * which drops that entry in the same way.
     */
    private  var currentMovieInfoStreamIDOneStream     :  String = ""
    private  var currentMovieInfoTMDBIDOneStream     :  String = ""
    private  var currentMovieInfoIsAdultOneStream     :  String = ""
    private  var currentMovieInfoRatingOneStream     :  String = ""
    private  var currentMovieInfoGenreOneStream     :  String = ""
    private  var currentSeriesInfoEpisodeRuntimeOneStream     :  String? = null
    private  var currentSeriesInfoBackdrop     :  String? = null
    private  var currentSeriesInfoTmdbIDOneStream     :  String? = null
    // Xtream Codes API series details
    private  var currentSeriesInfoSeriesID : String? = null

    private var  currentMovieInfoLastModified     :  String = ""
    /**
     * When this is null, retrofitObject returns null and requestVODInfo reports an error without
     * making any request.
     */
    var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Cleared at the start of each series episode response call and whenever a non-empty episodes
     * array or object is found. After episodeSetFromJson runs, the season numbers are read from
     * here.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback>  = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * Holds the distinct season numbers of the current series; it is cleared at the start of every
     * seriesEpisodeInfoResponse call.
     */
    /**
     * Cleared at the start of every call, so the season count never carries over from an earlier
     * series.
     */
    private val seasonsArray : ArrayList<Int>  = ArrayList<Int>()

    var episodeCover : String = ""
    private var retrofitGlobalTMDB : Retrofit?=null

    /**
     * Source of the last-added lists; when it is null, both start methods use an empty list
     * instead of failing.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    /**
     * Exactly "player_api" selects the vodInfoResponse path. Any other value, including the empty
     * default, selects vodInfoResponseOneStream.
     */
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is why
     * getSeriesEpisodeInfoOneStream sets it as its first step.
     */
    /**
     * Only the exact value "player_api" routes fallbacks to seriesEpisodeInfoResponse, and every
     * other value, including the empty default, goes to the OneStream variant.
     */
    /**
     * Set to "player_api" on every vodInfo call.
     */
    private var calledFrom : String = ""

    /**
     * Set to "movies" or "series" by the fallback builders, recording which kind of entry was
     * stored last.
     */
    /**
     * Set to "series" at the start of each parse, so it records which content kind was handled
     * last.
     */
    /**
     * Starts as "live"; both info handlers set it to "movies" before building an entry.
     */
    /**
     * Set to "movies" on every call, before the null checks.
     */
    private var currentlyCompletedLive_Movies_Series: String = ""


    /**
     * Replaces the user's stored recent rows with the final lists, then sets the success flag and
     * broadcasts. Each step sits in its own try, so a failing delete or insert never stops the
     * later steps. A null liveStreamDBHandler writes nothing, yet the flag and broadcast still
     * happen.
     */
    private suspend fun allSeriesInfoFetchedSuccessfully(){
        //Delete already AvailableInfo
        try{
            liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(
                Common.getUserID(context)
            )
        }catch (e: Exception){

        }

        //Adding Movies
        try{
            if(finalMoviesList.isNotEmpty()){
                // Every row is stored with the literal "user" and the current user ID and app
                // type.
                for(i in finalMoviesList) {
                    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(
                        i, "user", Common.getUserID(context), Common.getCurrentAPPType(context)
                    )
                }
            }
        }catch (e: Exception){

        }

        //Adding Series
        try{
            if(finalSeriesList.isNotEmpty()){
                for(i in finalSeriesList) {
                    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(
                        i, "user", Common.getUserID(context), Common.getCurrentAPPType(context)
                    )
                }
            }
        }catch (e: Exception){

        }

        try{
            // The flag is stored as the text "true", not as a Boolean.
            AppConst.setSliderContentDownloadedInWorkerSuccessfully("true")
        }catch (e: Exception){

        }

        // This call is outside any try, so an exception here leaves this method.
        sendLocalBroadcast()
    }


    /**
     * Reads the first count entries and adds one callback per entry, holding only the season
     * number. If count is larger than the array, getJSONObject throws and the break ends the loop.
     * For example, 3 entries with count 5 gives 3 additions. A missing or non-integer season also
     * stops all later entries.
     */
    private suspend fun episodeSetFromJson(jsonArrayEpisode: JSONArray, count: Int){

        for (i in 0 until count){
            try {
                val jsonObject =  jsonArrayEpisode.getJSONObject(i)
                val episodeDetailsCallback = GetEpisdoeDetailsCallback()

                // Both branches store the parsed value, since the else branch only runs when it is
                // -1.
                if(jsonObject.getInt("season") != -1){
                    episodeDetailsCallback.seasonNumber = jsonObject.getInt("season")
                }
                else{
                    episodeDetailsCallback.seasonNumber = -1
                }
                episdoeDetailsCallbacksList.add(episodeDetailsCallback)
            }

            catch (e: Exception){
                break
            }
        }
    }


    /**
     * A failed logo request still continues the info flow, passing an empty logo.
     */
    private suspend fun getMovieImagesResponseError(){
        if(calledFrom == "player_api"){
            vodInfoResponse(tempVodInfoCallback, "")
        }
        else{
            vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")
        }

    }
    private suspend fun getMovieImagesResponseSuccess(movieImagessResponse: TMDBMovieImageCallback?){

        try {
            var movieInfoLogoTmdb = ""

            // Uses only the first logo's filePath. Through the safe call plus toString, a null
            // entry or path gives the text "null".
            if(movieImagessResponse?.logos != null && movieImagessResponse.getLogos().isNotEmpty()){

                movieInfoLogoTmdb= movieImagessResponse.getLogos().get(0)?.filePath.toString()

            }
            if(calledFrom == "player_api"){
                vodInfoResponse(tempVodInfoCallback, movieInfoLogoTmdb)
            }
            else{
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream, movieInfoLogoTmdb)

            }

        }
        catch (e: Exception){
            // Any exception in the code above falls back to an empty logo on the same path, chosen
            // by calledFrom.
            if(calledFrom == "player_api"){
                vodInfoResponse(tempVodInfoCallback, "")
            }
            else{
                vodInfoResponseOneStream(tempVodInfoCallbackOneStream, "")

            }
        }

    }

/*
 * Fetches details for recently added movies and series, one list entry per call, inside a
 * WorkManager CoroutineWorker. Each getNext method copies the entry at index 0 of its list into
 * the current-item fields. Those fields are the state shared with the follow-up request and its
 * handlers. The method then removes that entry, waits 250 ms and asks for details. The Xtream
 * Codes paths need a username and password and hand off to requestVODInfo or requestSeriesInfo.
 * The One Stream path needs a token, makes its Retrofit call inline, and sends success to
 * vodInfoOneStream and every failure to vodInfoErrorOneStream.
 */


/**
 * All progress lives in mutable instance fields, so calls that overlap on one instance would
 * overwrite each other's current-item values.
 */

    /**
     * Requires a non-empty list whose head entry has a non-null streamID and categoryID, because
     * index 0 is read and both values use !!. URL and cover are always copied; each other field is
     * copied only when the entry holds a value for it.
     */
    private suspend fun getNextMoviesInfo() {
        currentMovieInfoStreamID = Common.parseIntZero(lastAddedMoviesListXtreamCodes[0].streamID!!)
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryID!!
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = lastAddedMoviesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedMoviesListXtreamCodes[0].lastModified != null) {
            currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].lastModified ?: ""
        }
        currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        currentMovieCover = lastAddedMoviesListXtreamCodes[0].cover ?: ""
        if (lastAddedMoviesListXtreamCodes[0].containerExtension != null) {
            currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].containerExtension ?: ""
        }
        // Example: with username "u" and password "", the check fails. The entry is dequeued,
        // no request is sent, and a fallback entry is stored.
        if (username.length > 0 && password.length > 0) {
            // The entry is removed before the request, so the list holds only the remaining
            // entries while requestVODInfo runs.
            lastAddedMoviesListXtreamCodes.removeAt(0)
            delay(250)
            requestVODInfo(currentMovieInfoStreamID)
        } else {
            lastAddedMoviesListXtreamCodes.removeAt(0)
            vodInfoError("")
        }
    }

    /**
     * Reads the head of the same movie list, including TMDB ID, adult flag, rating and genre, and
     * makes the detail call itself rather than delegating. The list must be non-empty.
     */
    private suspend fun getNextMoviesInfoOneStreamAPI() {
        if (lastAddedMoviesListXtreamCodes[0].streamID != null) {
            currentMovieInfoStreamIDOneStream = lastAddedMoviesListXtreamCodes[0].streamID ?: ""
        }
        // Unlike the Xtream Codes path, categoryID falls back to an empty string here and is not
        // required to be non-null.
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryID ?: ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = lastAddedMoviesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedMoviesListXtreamCodes[0].lastModified != null) {
            currentMovieInfoLastModified = lastAddedMoviesListXtreamCodes[0].lastModified ?: ""
        }
        currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        currentMovieCover = lastAddedMoviesListXtreamCodes[0].cover ?: ""
        if (lastAddedMoviesListXtreamCodes[0].tmdbID != null) {
            currentMovieInfoTMDBIDOneStream = lastAddedMoviesListXtreamCodes[0].tmdbID ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].isAdult != null) {
            currentMovieInfoIsAdultOneStream = lastAddedMoviesListXtreamCodes[0].isAdult ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].rating != null) {
            currentMovieInfoRatingOneStream = lastAddedMoviesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].genre != null) {
            currentMovieInfoGenreOneStream = lastAddedMoviesListXtreamCodes[0].genre ?: ""
        }
        // An empty token dequeues the entry and runs the error handler. Otherwise the
        // entry is dequeued before the call is made.
        if (oneStreamToken.length > 0) {
            lastAddedMoviesListXtreamCodes.removeAt(0)
            delay(250)
        } else {
            lastAddedMoviesListXtreamCodes.removeAt(0)
            vodInfoErrorOneStream("")
            return
        }
        try {
            // A null Retrofit instance is handled as a failure.
            val retrofitObj: Retrofit? = retrofitObject(context)
            if (retrofitObj != null) {
                val service = retrofitObject(context)
                val postService = service?.create(RetrofitPost::class.java)
                val call: Call<VODSingleStreamInfoCallback>? = postService?.vodInfoOneStreamAPI(currentMovieInfoStreamIDOneStream, oneStreamToken)
                // execute() is synchronous, so the thread running this coroutine waits here for
                // the response.
                val response: Response<VODSingleStreamInfoCallback>? = call?.execute()
                val vodInfoCallback: VODSingleStreamInfoCallback? = response?.body()
                // Success needs both a 2xx status and a parsed body. Retrofit's body() is null for
                // non-2xx responses, so those also reach the error handler.
                if (response != null && vodInfoCallback != null && response.isSuccessful) {
                    vodInfoOneStream(vodInfoCallback)
                } else {
                    vodInfoErrorOneStream("")
                }
            } else {
                vodInfoErrorOneStream("")
            }
        } catch (e : Exception) {
            // Any exception raised inside the try, from building the call, from the network or
            // from parsing, ends in the same error handler.
            vodInfoErrorOneStream("")
        }
    }

    /**
     * Copies the head series entry into the current-series fields. With credentials present it
     * dequeues the entry and requests details by series ID. Otherwise the entry is dequeued and
     * seriesError runs. The series list must be non-empty.
     */
    private suspend fun getNextSeriesInfo() {
        currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        currentSeriesNum = lastAddedSeriesListXtreamCodes[0].num ?: 0
        currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youtubeTrailer ?: ""
        currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdropPath ?: ""
        currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        // The series ID comes from the entry's streamID and becomes an empty string when that is
        // null.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].streamID ?: ""
        currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].description ?: ""
        currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryID ?: ""
        currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].lastModified ?: ""
        if (username.length > 0 && password.length > 0) {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            delay(250)
            // The ID was captured before removeAt, so dequeuing does not change which series is
            // requested.
            requestSeriesInfo(currentSeriesInfoSeriesID ?: "")
        } else {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            seriesError()
        }
    }

/*
 * A background worker that walks a list of recently added series one entry at a time and fetches
 * details for each. getNextSeriesInfoOneStream copies the head entry's fields into the
 * currentSeries* properties. It then removes that entry and blocks on a seasons-and-episodes
 * request, passing a successful body to getSeriesEpisodeInfoOneStream. getSeriesEpisodeInfo reads
 * a TMDB id from such a response and either asks TMDB for that series' images or searches TMDB by
 * the current series name. Because the current entry lives in shared properties, those properties
 * must be filled before any lookup uses them.
 */


/**
 * Runs as a CoroutineWorker, so its suspend methods execute inside the worker's coroutine while
 * each Retrofit call blocks through execute().
 */

    /**
     * Requires a non-empty list, since every read uses index 0. Each field is copied from the
     * entry, so a null value clears the previous entry's value instead of keeping it.
     */
    private suspend fun getNextSeriesInfoOneStream() {
        currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        currentSeriesNum = lastAddedSeriesListXtreamCodes[0].num ?: 0
        currentSeriesInfoSeriesID =
            lastAddedSeriesListXtreamCodes[0].streamID ?: ""
        currentSeriesInfoTmdbIDOneStream =
            lastAddedSeriesListXtreamCodes[0].tmdbID ?: ""
        currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        currentSeriesInfoTrailer =
            lastAddedSeriesListXtreamCodes[0].youtubeTrailer ?: ""
        currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        currentSeriesReleaseDate =
            lastAddedSeriesListXtreamCodes[0].releaseDate ?: ""
        currentSeriesInfoPlot =
            lastAddedSeriesListXtreamCodes[0].description ?: ""
        currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating
        currentSeriesInfoDirector =
            lastAddedSeriesListXtreamCodes[0].director ?: ""
        currentSeriesInfoBackdrop =
            lastAddedSeriesListXtreamCodes[0].backdropPath ?: ""
        currentSeriesInfoLastModified =
            lastAddedSeriesListXtreamCodes[0].lastModified ?: ""
        currentSeriesInfoEpisodeRuntimeOneStream =
            lastAddedSeriesListXtreamCodes[0].episodeRuntime ?: ""
        currentSeriesInfoCategoryID =
            lastAddedSeriesListXtreamCodes[0].categoryID ?: ""
        // Without a token, the head entry is removed and a fallback entry is stored for it.
        if (oneStreamToken.isNotEmpty()) {
            // The entry is dequeued before the request, so a failed request still moves on to the
            // next series.
            lastAddedSeriesListXtreamCodes.removeAt(0)
            try {
                if (retrofitObject(context) == null) {
                    seriesErrorOneStream()
                    return
                }
                val seasonsEpisodeInfoCall: Call<JsonElement> =
                    retrofitObject(context)!!
                        .create(RetrofitPost::class.java)
                        .seasonsEpisodeOneStream(
                            currentSeriesInfoSeriesID,
                            oneStreamToken
                        )
                // This is a synchronous call; any network or parsing exception is caught below and
                // handled like an unsuccessful response.
                val seasonsEpisodeInfoCallResponse = seasonsEpisodeInfoCall.execute()
                val jsonElement: JsonElement? = seasonsEpisodeInfoCallResponse.body()
                // The body is used only with a 2xx status and a non-null body; every other outcome
                // goes to seriesErrorOneStream.
                if (seasonsEpisodeInfoCallResponse != null && jsonElement != null && seasonsEpisodeInfoCallResponse.isSuccessful) {
                    getSeriesEpisodeInfoOneStream(jsonElement)
                } else {
                    seriesErrorOneStream()
                }
            } catch (e: Exception) {
                seriesErrorOneStream()
            }
        } else {
            lastAddedSeriesListXtreamCodes.removeAt(0)
            seriesErrorOneStream()
        }
    }

    /**
     * Chooses a TMDB lookup from the response. For example, {"info":{"tmdb":"1399"}} leads to an
     * image request for id 1399. A missing, non-object or unparsable "info" leaves the id empty,
     * which falls through to a name search.
     */
    private suspend fun getSeriesEpisodeInfo(jsonElementResponse: JsonElement?) {
        // Marks the source of this response as "player_api" before any network work starts.
        calledFrom = "player_api"
        this.jsonElementResponse = jsonElementResponse
        var seriesTmdbID = ""
        if (jsonElementResponse != null) {
            try {
                val json = JSONObject(jsonElementResponse.toString())
                // A present but non-object "info" (for example, a string) is treated as empty
                // instead of throwing.
                val objInfo: JSONObject = if (json.has("info") && json.get("info") is JSONObject) {
                    json.getJSONObject("info") ?: JSONObject()
                } else {
                    JSONObject()
                }
                if (objInfo.has("tmdb")) {
                    // getString also accepts a numeric tmdb value, returning its text form, so
                    // 1399 and "1399" give the same id.
                    seriesTmdbID = objInfo.getString("tmdb")
                }
            } catch (ignored: Exception) {
            }
        }
        // With an id, only the image lookup is tried, with the language fixed to "en".
        if (seriesTmdbID.isNotEmpty()) {
            if (retrofitObjectTMDB(context) == null) {
            } else {
                val tmdbMovieImageCall: Call<TMDBMovieImageCallback>? =
                    retrofitObjectTMDB(context)?.
                    create(RetrofitPost::class.java)
                        ?.getSeriesImages(
                            seriesTmdbID,
                            AppConst.TMDB_API_KEY,
                            "en"
                        )
                val tmdbMovieImageCallResponse = tmdbMovieImageCall?.execute()
                val tmdbMovieImageCallback: TMDBMovieImageCallback? =
                    tmdbMovieImageCallResponse?.body()
                // Success requires a non-null response, a non-null body and a 2xx status together.
                if (tmdbMovieImageCallResponse != null && tmdbMovieImageCallback != null && tmdbMovieImageCallResponse.isSuccessful) {
                    getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                } else {
                    getSeriesImagesResponseFailed()
                }
            }
            // This return keeps the name search from also running after an id-based lookup,
            // including when the TMDB client is null.
            return
        }
        // With no id, the show is found by searching TMDB for currentSeriesInfoName, so that
        // property must already hold the current entry's name.
        if (retrofitObjectTMDB(context) == null) {
            getTVShowsInfoResponseFailed()
        } else {
            val searchTVShowsCall: Call<SearchTMDBTVShowsCallback>? =
                retrofitObjectTMDB(context)?.create(RetrofitPost::class.java)
                    ?.getTVShowsInfo(AppConst.TMDB_API_KEY, currentSeriesInfoName)
            val searchTVShowsCallResponse = searchTVShowsCall?.execute()
            val jsonElement: SearchTMDBTVShowsCallback? = searchTVShowsCallResponse?.body()
            // Same rule as the image lookup: only a successful response with a non-null body
            // reaches getTVShowsInfoResponseSuccess.
            if (searchTVShowsCallResponse != null && jsonElement != null && searchTVShowsCallResponse.isSuccessful) {
                getTVShowsInfoResponseSuccess(jsonElement)
            } else {
                getTVShowsInfoResponseFailed()
            }
        }
    }

/*
 * Runs as a coroutine WorkManager job that looks up TMDB logo artwork for a series.
 * getSeriesEpisodeInfoOneStream stores the incoming response and a route tag, then reads a tmdb_id
 * from the response's "info" object. With an id it fetches the series images; without one it falls
 * back to a TMDB TV-show search by currentSeriesInfoName. Every outcome ends in a success or
 * failure handler, which passes the stored response and a logo path (empty when none is found) to
 * seriesEpisodeInfoResponse or seriesEpisodeInfoResponseOneStream, chosen by calledFrom. The
 * handlers read the calledFrom and jsonElementResponse fields, so both must be set before any
 * handler runs.
 */


    private suspend fun getSeriesEpisodeInfoOneStream(jsonElementResponse: JsonElement?) {
        calledFrom = "one_stream_api"
        this.jsonElementResponse = jsonElementResponse
        var tmdbId = ""
        if (jsonElementResponse != null) {
            try {
                // The response is parsed from its string form, so that text must be valid JSON; a
                // parse error lands in the catch below and leaves the id empty.
                val jsonObject = JSONObject(jsonElementResponse.toString())
                if (jsonObject.has("info")) {
                    if (jsonObject.get("info") is JSONObject) {
                        val jsonObject1 = jsonObject.getJSONObject("info") ?: JSONObject()
                        // A numeric id is normalized through toInt, so 1399.0 becomes "1399". Any
                        // other value is used as its string form.
                        tmdbId = if (jsonObject1.has("tmdb_id")) {
                            if (jsonObject1.get("tmdb_id") is Number) {
                                (jsonObject1.get("tmdb_id") as Number).toInt().toString()
                            } else jsonObject1.get("tmdb_id").toString()
                        } else ""
                    }
                }
            } catch (e: Exception) {
                tmdbId = ""
            }
        }
        // The id is empty when info is missing, is not an object, has no tmdb_id, or the parse
        // failed. Any of these selects the search branch.
        if (tmdbId.isNotEmpty()) {
            if (retrofitObjectTMDB(context) == null) {
                getSeriesImagesResponseFailed()
                return
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
            val call1 = retrofitPost?.getSeriesImages(
                tmdbId,
                AppConst.TMDB_API_KEY,
                "en"
            )
            // execute() is a synchronous Retrofit call, so it blocks the worker's thread until the
            // reply arrives.
            val response = call1?.execute()
            val tmdbMovieImageCallback: TMDBMovieImageCallback?
            tmdbMovieImageCallback = if (response != null && response.isSuccessful) {
                response.body()
            } else {
                null
            }
            if (tmdbMovieImageCallback == null) {
                getSeriesImagesResponseFailed()
                return
            }
            getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
        } else {
            if (retrofitObjectTMDB(context) == null) {
                getTVShowsInfoResponseFailed()
                return
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
            // The search is keyed only by currentSeriesInfoName, with the API key as the other
            // argument.
            val call1 = retrofitPost?.getTVShowsInfo(
                AppConst.TMDB_API_KEY,
                currentSeriesInfoName
            )
            val response = call1?.execute()
            val searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?
            searchTMDBTVShowsCallback = if (response != null && response.isSuccessful) {
                response.body()
            } else {
                null
            }
            if (searchTMDBTVShowsCallback == null) {
                getTVShowsInfoResponseFailed()
                return
            }
            getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback)
        }
    }

    /**
     * Forwards the stored response with an empty path. Because this path sets calledFrom to
     * "one_stream_api", the call goes to seriesEpisodeInfoResponseOneStream.
     */
    private suspend fun getSeriesImagesResponseFailed() {
        printLog("called getSeriesImagesFailed()")
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

    private suspend fun getSeriesImagesResponseSuccess(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        printLog("called getSeriesImages()")
        try {
            // Only the first logo's filePath is used. For example, with three logos,
            // logos[0].filePath is the path that is forwarded.
            if (!tmdbMovieImageCallback?.logos.isNullOrEmpty()) {
                val size = tmdbMovieImageCallback?.logos?.size ?: 0
                val path = if (size >= 0) {
                    tmdbMovieImageCallback?.logos?.get(0)?.filePath.toString()
                } else {
                    ""
                }
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, path)
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, path)
                }
            } else {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                }
            }
        } catch (e: Exception) {
            if (calledFrom == "player_api") {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            } else {
                seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
            }
        }
    }

    /**
     * The search reply is not used here. Like a failed image lookup, this forwards an empty path.
     */
    private suspend fun getTVShowsInfoResponseFailed() {
        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        } else {
            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
        }
    }

/*
 * Fetches extra details for recently added movies and series inside a WorkManager CoroutineWorker,
 * using blocking Retrofit calls one item at a time. proceedFromVodInfo handles movies first and
 * hands over to series through startSeriesInfoRequest; proceedFromSeriesInfo ends the chain with
 * allSeriesInfoFetchedSuccessfully once the series list is empty. loginType picks the API or
 * OneStream request path, and calledFrom picks which episode handler gets the saved
 * jsonElementResponse. Both lists are lateinit, so they must be assigned before either proceed
 * method runs.
 */

        /**
         * Has three outcomes: exactly one search result requests images for its id, several
         * results request images for the first name match, and anything else or any exception
         * falls back to the episode handler.
         */
        private suspend fun getTVShowsInfoResponseSuccess(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?) {
            printLog("called getTVShowsInfo()")
            try {
                val listMain: List<SearchTMDBTVShowsResultPojo?>? = searchTMDBTVShowsCallback?.results
                // A totalResults of 1 with an empty results list makes listMain[0] throw, and the
                // catch below turns that into the fallback.
                if ((searchTMDBTVShowsCallback?.totalResults != null && searchTMDBTVShowsCallback.totalResults == 1)
                    && (listMain != null && listMain[0] != null)
                ) {
                    // If the result's id is null, toString gives the text "null", which is still
                    // sent as the id.
                    val tvShowId = listMain[0]?.id.toString()
                    // Nothing is done when no TMDB Retrofit instance is available
                    if (retrofitObjectTMDB(context) != null) {
                        val retrofit = retrofitObjectTMDB(context)
                        val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                        val callResponse = retrofitPost?.getSeriesImages(tvShowId, AppConst.TMDB_API_KEY, "en")
                        // execute() blocks this coroutine until TMDB responds, so no callback is
                        // involved.
                        val response = callResponse?.execute()
                        val tmdbMovieImageCallback = response?.body()
                        if (tmdbMovieImageCallback != null && (response?.isSuccessful == true)) {
                            getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                        } else {
                            getSeriesImagesResponseFailed()
                        }
                    }
                } else if ((searchTMDBTVShowsCallback?.totalResults != null && searchTMDBTVShowsCallback.totalResults!! > 1)
                    && listMain != null
                ) {
                    var correctIDIfAvailable = ""
                    // The break keeps the first match, e.g. results "Dark Matter" and "Dark" with
                    // current name "Dark" pick the second entry's id, and the comparison is exact
                    // and case-sensitive.
                    for (i in listMain.indices) {
                        if (listMain[i]?.name.equals(currentSeriesInfoName)
                            || listMain[i]?.originalName.equals(currentSeriesInfoName)
                        ) {
                            correctIDIfAvailable = listMain[i]?.id.toString()
                            break
                        }
                    }

                    // An empty id means no result matched by name, so it falls back without
                    // requesting images.
                    if (correctIDIfAvailable.isNotEmpty()) {
                        // Nothing is done when no TMDB Retrofit instance is available
                        if (retrofitObjectTMDB(context) != null) {
                            val retrofit = retrofitObjectTMDB(context)
                            val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                            val callResponse = retrofitPost?.getSeriesImages(correctIDIfAvailable, AppConst.TMDB_API_KEY, "en")
                            val response = callResponse?.execute()
                            val tmdbMovieImageCallback = response?.body()
                            if (tmdbMovieImageCallback != null && (response?.isSuccessful == true)) {
                                getSeriesImagesResponseSuccess(tmdbMovieImageCallback)
                            } else {
                                getSeriesImagesResponseFailed()
                            }
                        }
                    } else {
                        if (calledFrom == "player_api") {
                            seriesEpisodeInfoResponse(jsonElementResponse, "")
                        } else {
                            seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                        }
                    }
                } else {
                    // Reached when the callback or totalResults is null, or when totalResults is
                    // zero or less.
                    if (calledFrom == "player_api") {
                        seriesEpisodeInfoResponse(jsonElementResponse, "")
                    } else {
                        seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                    }
                }
            } catch (e: Exception) {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                } else {
                    seriesEpisodeInfoResponseOneStream(jsonElementResponse, "")
                }
            }
        }

        private suspend fun proceedFromSeriesInfo() {
            // Each call handles one item, and the size check decides whether to fetch again or
            // finish the series stage.
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                if (loginType == AppConst.TYPE_API) {
                    getNextSeriesInfo()
                } else {
                    getNextSeriesInfoOneStream()
                }
            } else {
                allSeriesInfoFetchedSuccessfully()
            }
        }

    private suspend fun proceedFromVodInfo() {
        // When the movie list is empty, the series stage starts here, so series are always fetched
        // after movies.
        if (lastAddedMoviesListXtreamCodes.size > 0) {
            if (loginType == AppConst.TYPE_API) {
                getNextMoviesInfo()
            } else {
                getNextMoviesInfoOneStreamAPI()
            }
        } else {
            startSeriesInfoRequest()
        }
    }

    private suspend fun requestSeriesInfo(seriesID: String) {
        try {
            // A null Retrofit instance reports seriesError without making any request.
            if (retrofitObject(context) == null) {
                seriesError()
            } else {
                val retrofit = retrofitObject(context)
                val retrofitPost = retrofit?.create(RetrofitPost::class.java)
                val callResponse = retrofitPost?.seasonsEpisode(
                    AppConst.CONTENT_TYPE,
                    username,
                    password,
                    AppConst.ACTION_GET_SERIES_INFO,
                    seriesID
                )
                val response = callResponse?.execute()
                val jsonResponseElement = response?.body()
                // Both a non-null body and a successful status are required; an error status with
                // a parsed body still goes to seriesError.
                if (jsonResponseElement != null
                    && response?.isSuccessful == true
                ) {
                    getSeriesEpisodeInfo(jsonResponseElement)
                } else {
                    seriesError()
                }
            }
        } catch (_: Exception) {
            seriesError()
        }
    }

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


/**
 * The worker keeps per-instance caches and per-series scratch state in the fields below, so each
 * instance holds its own clients and results.
 */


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
            )?.lowercase(Locale.ROOT)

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
        episdoeDetailsCallbacksList.clear()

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
                    // The callback list is also cleared at the start of this call, so when
                    // episodes is absent or "[]" the list stays empty.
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
            this.tmdbMovieNameFilePath=tmdbMovieNameFilePath ?: ""
        }


        finalSeriesList.add(item)
        // The item is appended before moving on, so the next step can already see this series in
        // finalSeriesList.
        proceedFromSeriesInfo()
    }

/*
 * Turns one series-info JSON response into a RecentMoviesInfoModel and appends it to
 * finalSeriesList. The worker keeps per-series metadata in mutable fields that must already hold
 * their values when seriesEpisodeInfoResponseOneStream runs. The method only fills fields that are
 * still null or empty from the response's "info" object. It passes each season's episode array to
 * episodeSetFromJson, then counts distinct season numbers from episdoeDetailsCallbacksList. Every
 * return path ends by calling proceedFromSeriesInfo, so the next step runs whether parsing
 * succeeded or not.
 */
    /**
     * Takes the raw response and a path that is stored unchanged on the model. Nothing is
     * returned; the result is an appended list entry followed by the call to
     * proceedFromSeriesInfo.
     */
    private suspend fun seriesEpisodeInfoResponseOneStream(
        response: JsonElement?,
        tmdbMovieNameFilePath: String?
    ) {
        try {
            seasonsArray.clear()
            episdoeDetailsCallbacksList.clear()
            currentlyCompletedLive_Movies_Series = "series"
        } catch (e: Exception) {
            proceedFromSeriesInfo()
            return
        }

        // With no response, no model is added and control moves straight on. If
        // proceedFromSeriesInfo throws, the catch calls it once more.
        if (response == null) {
            try {
                proceedFromSeriesInfo()
            } catch (e: Exception) {
                proceedFromSeriesInfo()
            }
            return
        }

        var resultObject: JSONObject? = null
        try {
            // Parsing goes through the response's string form. If parsing fails, resultObject
            // stays null and every later lookup short-circuits to its null or false branch.
            resultObject = JSONObject(response.toString())
        } catch (e: Exception) {
        }

        // Check if episodes key exists
        var episodesString: String? = null
        try {
            // getString returns the JSON text of an array or object, so an empty episodes array
            // gives "[]", which the check further down treats as having no episodes.
            episodesString = if (resultObject?.has("episodes") == true) {
                resultObject.getString("episodes")
            } else {
                null
            }
        } catch (e: Exception) {
            episodesString = null
        }

        // Parse info object from series
        var infoObject: JSONObject? = null
        try {
            if (resultObject?.has("info") == true) {
                val infoValue = resultObject.get("info")
                // "info" is used only when it is a JSON object. Any other value, such as an array,
                // leaves infoObject null, so no metadata gets filled.
                if (infoValue is JSONObject) {
                    infoObject = resultObject.getJSONObject("info")
                }
            }
        } catch (e: Exception) {
            infoObject = null
        }

        // Try to fill in missing metadata fields from info object (if available)
        try {
            // Cover is the one field checked without has(). When "cover" is missing, getString
            // throws a JSONException, the empty catch absorbs it, and currentSeriesInfoCover stays
            // as it was.
            if ((currentSeriesInfoCover.isNullOrEmpty()) && infoObject != null && infoObject.getString("cover") != null) {
                val cover = infoObject.getString("cover") ?: ""
                if (cover.isNotEmpty()) currentSeriesInfoCover = cover
            }
        } catch (e: Exception) {
        }
        try {
            // Each block below uses the same rule: a field that already has a value wins over the
            // response, and an empty string from the response never replaces null.
            if ((currentSeriesInfoTrailer.isNullOrEmpty()) && infoObject?.has("youtube_trailer") == true) {
                val trailer = infoObject.getString("youtube_trailer") ?: ""
                if (trailer.isNotEmpty()) currentSeriesInfoTrailer = trailer
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoGenre.isNullOrEmpty()) && infoObject?.has("genre") == true) {
                val genre = infoObject.getString("genre") ?: ""
                if (genre.isNotEmpty()) currentSeriesInfoGenre = genre
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesReleaseDate.isNullOrEmpty()) && infoObject?.has("release_date") == true) {
                val release = infoObject.getString("release_date") ?: ""
                if (release.isNotEmpty()) currentSeriesReleaseDate = release
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoPlot.isNullOrEmpty()) && infoObject?.has("plot") == true) {
                val plot = infoObject.getString("plot") ?: ""
                if (plot.isNotEmpty()) currentSeriesInfoPlot = plot
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoCast.isNullOrEmpty()) && infoObject?.has("cast") == true) {
                val cast = infoObject.getString("cast") ?: ""
                if (cast.isNotEmpty()) currentSeriesInfoCast = cast
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoRating.isNullOrEmpty()) && infoObject?.has("rating") == true) {
                val rating = infoObject.get("rating")
                // Numeric ratings are cut to an integer string, so 7.8 becomes "7". A string value
                // such as "7.8" is kept exactly as sent.
                val ratingStr = if (rating is Number) rating.toInt().toString() else rating.toString()
                if (ratingStr.isNotEmpty()) currentSeriesInfoRating = ratingStr
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoDirector.isNullOrEmpty()) && infoObject?.has("director") == true) {
                val director = infoObject.getString("director") ?: ""
                if (director.isNotEmpty()) currentSeriesInfoDirector = director
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoBackdrop.isNullOrEmpty()) && infoObject?.has("backdrop_path") == true) {
                // Only the first backdrop URL is kept. If backdrop_path is a plain string instead
                // of an array, getJSONArray throws and the field stays unset.
                val backdropArray = infoObject.getJSONArray("backdrop_path")
                if (backdropArray.length() > 0) {
                    currentSeriesInfoBackdrop = backdropArray.getString(0)
                }
            }
        } catch (e: Exception) {
        }
        try {
            if ((currentSeriesInfoTmdbIDOneStream.isNullOrEmpty()) && infoObject?.has("tmdb_id") == true) {
                val tmdb = infoObject.get("tmdb_id")
                // A tmdb_id stored as a number such as 1399.0 becomes "1399".
                val tmdbStr = if (tmdb is Number) tmdb.toInt().toString() else tmdb.toString()
                if (tmdbStr.isNotEmpty()) currentSeriesInfoTmdbIDOneStream = tmdbStr
            }
        } catch (e: Exception) {
        }

        // If episodes key exists, process it
        if (episodesString != null && episodesString != "[]") {
            val episodesValue = try {
                resultObject?.get("episodes")
            } catch (e: Exception) {
                null
            }

            // Two shapes are accepted: an array whose elements are season arrays, or an object
            // whose keys map to season arrays. Any other value skips episode processing.
            if (episodesValue is JSONArray) {
                episdoeDetailsCallbacksList.clear()

                // Iterate through all seasons in the array
                for (j in 0 until episodesValue.length()) {
                    try {
                        val seasonValue = episodesValue.get(j)
                        if (seasonValue is JSONArray) {
                            // Each season array is rebuilt from its text form before it is passed
                            // on with its length.
                            val jsonArrayEpisode = JSONArray(seasonValue.toString())
                            val jsonArrayEpisodeLength = jsonArrayEpisode.length()
                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisodeLength)
                        }
                    } catch (e: Exception) {
                        // One failing season stops the loop, so that season and all later ones are
                        // left out of the count.
                        break
                    }
                }
            } else if (episodesValue is JSONObject) {
                // Episodes might be in JSONObject format with season keys
                episdoeDetailsCallbacksList.clear()
                // Object key order is whatever the JSONObject iterator gives, so seasons may
                // arrive in any order. Only distinct numbers matter below.
                val keysItr: Iterator<String> = episodesValue.keys()
                while (keysItr.hasNext()) {
                    try {
                        val key = keysItr.next()
                        if (episodesValue.get(key) is JSONArray) {
                            val jsonArrayEpisode = JSONArray(episodesValue.get(key).toString())
                            val jsonArrayEpisodeLength = jsonArrayEpisode.length()
                            episodeSetFromJson(jsonArrayEpisode, jsonArrayEpisodeLength)
                        }
                    } catch (e: Exception) {
                        break
                    }
                }
            }
        }
        try {
            // Collect season numbers
            var j = 0
            while (j < episdoeDetailsCallbacksList.size) {
                val seasonNum = episdoeDetailsCallbacksList[j].seasonNumber
                // A season number of -1 or null is ignored. For example, seasons 1, 1, 2 and -1
                // give seasonsArray [1, 2] and a season count of 2.
                if (seasonNum != -1) {
                    // Only add unique season numbers
                    if (seasonNum != null) {
                        if (!seasonsArray.contains(seasonNum)) {
                            seasonsArray.add(seasonNum)
                        }
                    }
                }
                j++
            }
           
            // Create and add final series model
            val seriesModel = RecentMoviesInfoModel()
            seriesModel.name = currentSeriesInfoName
            seriesModel.director = currentSeriesInfoDirector
            seriesModel.backdropPath = currentSeriesInfoBackdrop
            seriesModel.cast = currentSeriesInfoCast
            seriesModel.streamID = currentSeriesInfoSeriesID
            seriesModel.description = currentSeriesInfoPlot
            seriesModel.genre = currentSeriesInfoGenre
            seriesModel.categoryID = currentSeriesInfoCategoryID
            seriesModel.releaseDate = currentSeriesReleaseDate
            seriesModel.rating = currentSeriesInfoRating
            seriesModel.type = "series"
            seriesModel.seasons = seasonsArray.size // Number of distinct seasons found
            seriesModel.cover = currentSeriesInfoCover
            seriesModel.youtubeTrailer = currentSeriesInfoTrailer
            seriesModel.lastModified = currentSeriesInfoLastModified
            seriesModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            seriesModel.duration = currentSeriesInfoEpisodeRuntimeOneStream
            seriesModel.num = currentSeriesNum
            seriesModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath ?: ""
            
            // The model is appended before proceedFromSeriesInfo runs, so any code that step
            // reaches already sees the new entry.
            finalSeriesList.add(seriesModel)
            proceedFromSeriesInfo()
        } catch (e: Exception) {
            // If building the model fails, no entry is added, but the flow still moves on.
            proceedFromSeriesInfo()
        }
    }

/*
 * Runs as a coroutine WorkManager job that turns the most recently added movies and series in the
 * local database into RecentMoviesInfoModel entries, collected in two result lists.
 * startMoviesInfoRequest begins a pass: it empties both lists, loads the last-added movies and
 * hands control to proceedFromVodInfo. Per-item values live in the current* fields, so they must
 * hold the current item before vodInfo or a fallback builder reads them. The fallback builders
 * store an entry from those fields alone and then continue the same chain, so one failed item does
 * not stop the pass.
 */

    /**
     * Builds a series entry from the current series fields with seasons fixed at 0, appends it to
     * finalSeriesList and moves on through proceedFromSeriesInfo. The catch calls the same
     * continuation, so an exception skips the entry but does not halt the series pass.
     */
    private suspend fun seriesError() {
        try
        {
            currentlyCompletedLive_Movies_Series = "series"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            // toString on the nullable ID turns null into the text "null", whereas
            // seriesErrorOneStream stores the value as it is.
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID.toString()
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"
            // Uses currentMovieURL, as no series URL field is kept.
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.num = currentSeriesNum

            finalSeriesList.add(recentMoviesInfoModel)

            proceedFromSeriesInfo()

        } catch (ex: Exception) {
            proceedFromSeriesInfo()
        }     }

    /**
     * Like seriesError, but it leaves url unset, copies the series ID without conversion and adds
     * the trailer, TMDB id and episode runtime. It continues through proceedFromSeriesInfo whether
     * or not building succeeds.
     */
    private suspend fun seriesErrorOneStream() {
        try
        {
            currentlyCompletedLive_Movies_Series = "series"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentSeriesInfoName
            recentMoviesInfoModel.director = currentSeriesInfoDirector
            recentMoviesInfoModel.backdropPath = currentSeriesInfoBackdrop
            recentMoviesInfoModel.cast = currentSeriesInfoCast
            recentMoviesInfoModel.streamID = currentSeriesInfoSeriesID
            recentMoviesInfoModel.description = currentSeriesInfoPlot
            recentMoviesInfoModel.genre = currentSeriesInfoGenre
            recentMoviesInfoModel.categoryID = currentSeriesInfoCategoryID
            recentMoviesInfoModel.releaseDate = currentSeriesReleaseDate
            recentMoviesInfoModel.rating = currentSeriesInfoRating
            recentMoviesInfoModel.type = "series"

            recentMoviesInfoModel.seasons = 0
            recentMoviesInfoModel.cover = currentSeriesInfoCover

            recentMoviesInfoModel.youtubeTrailer = currentSeriesInfoTrailer
            recentMoviesInfoModel.lastModified = currentSeriesInfoLastModified
            recentMoviesInfoModel.tmdbID = currentSeriesInfoTmdbIDOneStream
            recentMoviesInfoModel.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
            recentMoviesInfoModel.num = currentSeriesNum

            finalSeriesList.add(recentMoviesInfoModel)

            proceedFromSeriesInfo()

        } catch (ex: Exception) {
            proceedFromSeriesInfo()
        }
    }

    /**
     * Clearing both lists here means series gathered after startSeriesInfoRequest join the movies
     * of the same pass.
     */
    internal suspend fun startMoviesInfoRequest() {
        finalMoviesList.clear()
        finalSeriesList.clear()

        lastAddedMoviesListXtreamCodes = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies") ?: ArrayList()
        proceedFromVodInfo()
    }

    /**
     * Does not clear finalSeriesList and relies on startMoviesInfoRequest having done so.
     */
    private suspend fun startSeriesInfoRequest() {
        lastAddedSeriesListXtreamCodes = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series") ?: ArrayList()
        proceedFromSeriesInfo()
    }

    private suspend fun vodInfo(vodInfoCallback: VodInfoCallback?) {

        calledFrom = "player_api"

        tempVodInfoCallback = vodInfoCallback

        var tmdbIdMovie = ""

        // An exception while reading the id leaves tmdbIdMovie empty, which sends the item to
        // vodInfoResponse below.
        try {
            if (vodInfoCallback?.info != null) {
                tmdbIdMovie = vodInfoCallback.info?.tmdb_id.toString()
            }
        }
        catch (ex: Exception) {
        }

        // For example, details with no info block keep tmdbIdMovie at "", so no TMDB request is
        // made and vodInfoResponse gets an empty second argument.
        if (tmdbIdMovie.length > 0) {

            // The TMDB client is checked first, then built again for the request
            if (retrofitObjectTMDB(context) == null) {
                return getMovieImagesResponseError()
            }
            val retrofit = retrofitObjectTMDB(context)
            val retrofitAPI = retrofit?.create(RetrofitPost::class.java)
            val call = retrofitAPI?.getMovieImages(tmdbIdMovie, AppConst.TMDB_API_KEY, "en")
            // execute() is a blocking Retrofit call on the worker's coroutine. A null client or
            // API leaves response null, which takes the error branch.
            val response = call?.execute()

            // The body is passed on only when the status is successful and the body is non-null;
            // anything else goes to getMovieImagesResponseError.
            if (response?.body() != null && response.isSuccessful) {
                val tmdbMovieImageCallback: TMDBMovieImageCallback = response.body()!!
                getMovieImagesResponseSuccess(tmdbMovieImageCallback)
            } else {
                return getMovieImagesResponseError()
            }

        } else {
            vodInfoResponse(vodInfoCallback, "")
        }

    }

    /**
     * Stores a fallback movie entry that keeps only the listing values held in the current movie
     * fields and blanks all metadata. It appends the entry to finalMoviesList and continues with
     * proceedFromVodInfo, also from the catch, so the movie pass keeps going.
     */
    private suspend fun vodInfoError(message: String) {
        try
        {
            currentlyCompletedLive_Movies_Series = "movies"

            val recentMoviesInfoModel = RecentMoviesInfoModel()
            recentMoviesInfoModel.name = currentMovieInfoName
            recentMoviesInfoModel.director = ""
            recentMoviesInfoModel.backdropPath = ""
            recentMoviesInfoModel.cast = ""
            recentMoviesInfoModel.streamID = currentMovieInfoStreamID.toString()
            recentMoviesInfoModel.description = ""
            recentMoviesInfoModel.genre = ""
            recentMoviesInfoModel.categoryID = currentMovieInfoCategoryID
            recentMoviesInfoModel.releaseDate = ""
            recentMoviesInfoModel.rating = ""
            recentMoviesInfoModel.duration = ""
            recentMoviesInfoModel.lastModified = currentMovieInfoLastModified
            recentMoviesInfoModel.containerExtension = currentMovieContainerExtension
            recentMoviesInfoModel.type = "movies"
            recentMoviesInfoModel.videoQualityName = ""
            recentMoviesInfoModel.audioQualityName = ""
            recentMoviesInfoModel.cover = currentMovieCover
            recentMoviesInfoModel.url = currentMovieURL
            recentMoviesInfoModel.num = currentMovieNum
            recentMoviesInfoModel.tmdbMovieNameFilePath = ""

            finalMoviesList.add(recentMoviesInfoModel)

            proceedFromVodInfo()

        } catch (ex: Exception) {
            proceedFromVodInfo()
        }
    }

/*
 * Builds one RecentMoviesInfoModel per VOD movie and appends it to finalMoviesList, then hands
 * control to proceedFromVodInfo. The handlers read per-movie details from the current* fields, so
 * those fields and finalMoviesList must be set before a handler runs. vodInfoResponse fills a full
 * entry from a VodInfoCallback. vodInfoErrorOneStream stores only the known fields and blanks the
 * rest. vodInfoOneStream requests TMDB images when the stream info carries a TMDB id. Each handler
 * calls proceedFromVodInfo once, even when building the entry throws.
 */


/**
 * Runs as a CoroutineWorker so the suspend handlers can run off the main thread. The fields hold
 * one movie's state at a time, so the handlers for one movie must finish before the fields are
 * reset for the next.
 */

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
            individualCategoryEntity.isAdult = currentMovieInfoIsAdultOneStream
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

/*
 * A CoroutineWorker that runs loadSliderMovies on the IO dispatcher and reports success once it
 * returns. vodInfoResponseOneStream turns one movie-info response into a RecentMoviesInfoModel and
 * appends it to finalMoviesList. The current-movie fields act as shared state across that step:
 * most are filled from the response only while they are still empty, so values already present
 * take priority. Every path through vodInfoResponseOneStream ends in proceedFromVodInfo, including
 * null input and exceptions.
 */


// Background worker that downloads the sliders' content.

    /**
     * Merges one response into the current-movie fields, builds a model from those fields plus
     * this response's locals, and stores it. Each field is read in its own try block, so one
     * failing read leaves only that value at its default.
     */
    private suspend fun vodInfoResponseOneStream(
        vodInfoCallback: VODSingleStreamInfoCallback?,
        tmdbMovieNameFilePath: String
    ) {
        try {
            currentlyCompletedLive_Movies_Series = "movies"

            // On a null callback or info, no model is stored, but control still passes to
            // proceedFromVodInfo so processing continues.
            if (vodInfoCallback == null) {
                proceedFromVodInfo()
                return
            }

            if (vodInfoCallback.info == null) {
                proceedFromVodInfo()
                return
            }


            try {
                // The cover is taken from movieImage only if no cover is set yet and movieImage is
                // non-empty.
                if (currentMovieCover.isEmpty()) {
                    if (!vodInfoCallback.info?.movieImage.isNullOrEmpty()) {
                        currentMovieCover = vodInfoCallback.info?.movieImage
                            ?: ""
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoTMDBIDOneStream.isEmpty()) {
                    // toString turns a non-string id into its text. A null id gives "" and leaves
                    // the field unchanged.
                    val tmdbID = (vodInfoCallback.info?.tmdbID ?: "").toString()
                    if (tmdbID.isNotEmpty()) {
                        currentMovieInfoTMDBIDOneStream = tmdbID
                    }
                }
            } catch (ignore: Exception) {
            }

            var backDrop = ""
            try {
                // Prefer backdrop. Fall back to the first entry of backdropPath, but only when
                // that list is non-empty, so get(0) cannot run on an empty list.
                backDrop = vodInfoCallback.info?.backdrop ?: ""
                try {
                    if (backDrop.isEmpty()) {
                        backDrop =
                            vodInfoCallback.info?.backdropPath?.takeIf { it.isNotEmpty() }?.get(0)
                                ?: ""
                    }
                } catch (ignore: Exception) {

                }
            } catch (ignore: Exception) {
            }

            var youtubeTrailer = ""
            try {
                youtubeTrailer = vodInfoCallback.info?.youtubeTrailer ?: ""
            } catch (ignore: Exception) {
            }

            try {
                // If the response genre is null, the field stays "" and a later call may still
                // fill it.
                if (currentMovieInfoGenreOneStream.isEmpty()) {
                    currentMovieInfoGenreOneStream = vodInfoCallback.info?.genre ?: ""
                }
            } catch (ignore: Exception) {
            }

            var description = ""
            try {
                description = vodInfoCallback.info?.plot ?: ""
            } catch (ignore: Exception) {
            }


            var cast = ""
            try {
                cast = vodInfoCallback.info?.cast ?: ""
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoRatingOneStream.isEmpty()) {
                    currentMovieInfoRatingOneStream = vodInfoCallback.info?.rating ?: ""
                }
            } catch (ignore: Exception) {
            }

            var director = ""
            try {
                director = vodInfoCallback.info?.director ?: ""
            } catch (ignore: Exception) {
            }

            var releaseDate = ""
            try {
                releaseDate = vodInfoCallback.info?.releaseDate ?: ""
            } catch (ignore: Exception) {
            }

            var durationSecs = ""
            try {
                // The raw seconds value as text. It is reformatted below only if it is non-empty.
                durationSecs = (vodInfoCallback.info?.durationSecs ?: "").toString()
            } catch (ignore: Exception) {
            }

            if (durationSecs.isNotEmpty()) {
                try {
                    var hours = 0
                    var minutes = ""

                    // Example: 5430 seconds gives hours 1 (5430 / 3600 = 1.508) and minutes
                    // round(1830 / 60 = 30.5) = 31, so the result is "1h 31m". 1500 seconds gives
                    // hours 0, so the result is "25m". Text that is not a number makes toFloat
                    // throw, and durationSecs keeps the raw text.
                    hours = (durationSecs.toFloat() / 3600f).toInt()
                    minutes =
                        Math.round(durationSecs.toFloat() % 3600f / 60f).toString()


                    durationSecs = if (hours == 0) {
                        "${minutes}m"
                    } else {
                        "${hours}h ${minutes}m"
                    }

                } catch (ignore: java.lang.Exception) {
                }

            }

            try {
                if (currentMovieInfoIsAdultOneStream.isEmpty()) {
                    // Handled like the TMDB id. The value is stringified and stored only when the
                    // result is non-empty.
                    val adult = (vodInfoCallback.info?.isAdult ?: "").toString()
                    if (adult.isNotEmpty()) {
                        currentMovieInfoIsAdultOneStream = adult
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoCategoryID.isEmpty()) {
                    if (!vodInfoCallback.info?.categories.isNullOrEmpty()) {
                        // Only the first category is kept, as its string form.
                        currentMovieInfoCategoryID =
                            vodInfoCallback.info?.categories?.get(0).toString()
                    }
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoStreamIDOneStream.isEmpty()) {
                    // The stream ID and the name come from the vod part of the response, not from
                    // info.
                    currentMovieInfoStreamIDOneStream = vodInfoCallback.vod?.streamID ?: ""
                }
            } catch (ignore: Exception) {
            }

            try {
                if (currentMovieInfoName.isEmpty()) {
                    currentMovieInfoName = vodInfoCallback.vod?.name ?: ""
                }
            } catch (ignore: Exception) {
            }

            // Take the movie's mp4 link, else its mkv link
            try {
                if (currentMovieURL.isEmpty()) {
                    var tempUrl = ""
                    // The mp4 link wins. The mkv link is used only when mp4 is null or empty. If
                    // neither is present, currentMovieURL keeps whatever it held.
                    if (vodInfoCallback.vod?.links != null
                        && vodInfoCallback.vod?.links?.mp4 != null
                        && vodInfoCallback.vod?.links?.mp4?.isNotEmpty() == true
                    ) {
                        tempUrl = vodInfoCallback.vod?.links?.mp4 ?: ""

                    } else if (vodInfoCallback.vod?.links != null
                        && vodInfoCallback.vod?.links?.mkv != null
                        && vodInfoCallback.vod?.links?.mkv?.isNotEmpty() == true
                    ) {
                        tempUrl = vodInfoCallback.vod?.links?.mkv ?: ""

                    }

                    if (tempUrl.isNotEmpty()) {
                        currentMovieURL = tempUrl
                    }

                }
            } catch (ignore: java.lang.Exception) {
            }

            // The fields mix current-movie state, which may predate this response, with locals
            // read only from this response. type is always "movies".
            val model = RecentMoviesInfoModel()
            model.name = currentMovieInfoName
            model.director = director
            model.backdropPath = backDrop
            model.cast = cast
            model.streamID = currentMovieInfoStreamIDOneStream
            model.description = description
            model.genre = currentMovieInfoGenreOneStream
            model.tmdbID = currentMovieInfoTMDBIDOneStream
            model.isAdult = currentMovieInfoIsAdultOneStream
            model.categoryID = currentMovieInfoCategoryID
            model.lastModified = currentMovieInfoLastModified
            model.releaseDate = releaseDate
            model.youtubeTrailer = youtubeTrailer
            model.rating = currentMovieInfoRatingOneStream
            model.duration = durationSecs
            model.type = "movies"
            model.cover = currentMovieCover
            model.url = currentMovieURL
            model.num = currentMovieNum
            model.tmdbMovieNameFilePath = tmdbMovieNameFilePath
            finalMoviesList.add(
                model
            )

            // The model is added to the list before proceedFromVodInfo runs, so the next step
            // already sees it.
            proceedFromVodInfo()
        } catch (ignore: Exception) {
            // Proceed even when handling this movie failed
            proceedFromVodInfo()
        }

    }

    /**
     * Exceptions from loadSliderMovies are not caught here.
     */
    override suspend fun doWork(): Result = coroutineScope {
        withContext(Dispatchers.IO) {
            loadSliderMovies()
        }
        // No failure or retry result is produced by this method.
        return@coroutineScope Result.success()
    }


    private fun printLog(message: String) {
    }
}
