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

import I3.f_2
import Z7.z_2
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
import r8.E_2

class CustomWorkManagerDownloadSlidersContent(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context,workerParams) {
    private var retrofitGlobal: E_2? = null
    private var okHttpClient: z_2? = null
    private var jsonElementResponse: f_2? = null

    var oneStreamToken: String = ""
    var loginType: String = ""
    var username: String = ""
    var password: String = ""
    var userID: Int = -1

    /**
     * Movie and series lists are kept separate so that movies are always written to the database
     * before series.
     */
    private  var lastAddedMoviesListXtreamCodes : ArrayList<RecentMoviesInfoModel> = ArrayList<RecentMoviesInfoModel>()
    private  var lastAddedSeriesListXtreamCodes : ArrayList<RecentMoviesInfoModel> = ArrayList()
    private  var finalMoviesList : ArrayList<RecentMoviesInfoModel> = ArrayList()
    private  var finalSeriesList : ArrayList<RecentMoviesInfoModel> = ArrayList()

    private var currentMovieNum : Int = 0
    private var currentSeriesNum : Int = 0

    /**
     * Holds the info response while the logo lookup is pending, so the image handlers can pass it
     * on with the logo they found.
     */
    private var tempVodInfoCallback : VodInfoCallback? = null
    private var tempVodInfoCallbackOneStream : VODSingleStreamInfoCallback? = null

    private var  currentMovieInfoName    :  String = ""
    private var  currentMovieInfoStreamID     :  Int = 0
    private var  currentSeriesInfoName    :  String? = null
    private var  currentSeriesInfoCover     :  String? = null
    private var  currentSeriesInfoPlot    :  String? = null
    private var  currentSeriesInfoCast     :  String? = null
    private var  currentSeriesInfoDirector     :  String? = null
    private var  currentSeriesInfoGenre     :  String? = null
    private var  currentSeriesReleaseDate     :  String? = null
    private var  currentSeriesInfoRating     :  String? = null
    private var  currentSeriesInfoCategoryID     :  String? = null
    private var  currentSeriesInfoLastModified     :  String? = null
    private var  currentSeriesInfoTrailer     :  String? = null
    private  var currentMovieURL     :  String = ""
    private  var currentMovieCover     :  String = ""
    private  var currentMovieInfoCategoryID     :  String = ""
    private  var currentMovieContainerExtension     :  String = ""
    private  var currentMovieInfoStreamIDOneStream     :  String = ""
    private  var currentMovieInfoTMDBIDOneStream     :  String = ""
    private  var currentMovieInfoIsAdultOneStream     :  String = ""
    private  var currentMovieInfoRatingOneStream     :  String = ""
    private  var currentMovieInfoGenreOneStream     :  String = ""
    private  var currentSeriesInfoEpisodeRuntimeOneStream     :  String? = null
    private  var currentSeriesInfoBackdrop     :  String? = null
    private  var currentSeriesInfoTmdbIDOneStream     :  String? = null
    private  var currentSeriesInfoSeriesID : String? = null

    private var  currentMovieInfoLastModified     :  String = ""


    var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Only ever appended to in the code shown, so entries from repeated episodeSetFromJson calls
     * build up in this list.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback>  = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsArray : ArrayList<Int>  = ArrayList<Int>()

    private  var episodeCover : String = ""

    private var retrofitGlobalTMDB: E_2? = null

    var liveStreamDBHandler : LiveStreamDBHandler? = null

    /**
     * Exactly "player_api" selects the vodInfoResponse path. Any other value, including the empty
     * default, selects vodInfoResponseOneStream.
     */
    private var calledFrom : String = ""

    private var currentlyCompletedLive_Movies_Series : String = ""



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

}
