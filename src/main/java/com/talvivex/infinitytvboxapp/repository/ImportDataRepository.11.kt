/*
 * Turns one series-info response into a row of the recent series table and then always hands
 * control to proceedFromSeriesInfo, except when the OneStream save itself throws. Each call counts
 * itself, emits a series event carrying the sizes of the four last-added lists, pauses, then reads
 * the "episodes" and "info" parts of the response. The distinct season numbers go into
 * seasonsArray. The info values come from the current* fields kept on the instance, and the model
 * is saved on the IO dispatcher. For a calledFrom of "player_api" only the release date is taken
 * from the response; any other calledFrom value fills the empty OneStream fields from "info"
 * first.
 */
package com.talvivex.infinitytvboxapp.repository

import I3.f_2
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds mutable state across calls, not per call: the request counter, the last-added lists, the
 * current* series values and the episode and season lists are all reused. A call therefore sees
 * whatever earlier calls, or other members of the class, left in them.
 */
class ImportDataRepository(private val userRepo: UserRepository) {

    // ── Coroutine-style event bus ─────────────────────────────────────
    private val _events = MutableSharedFlow<RepoEvent>(replay = 0)

    //number of series info requests made so far
    private var seriesRequestCountNumber = 0

    //last added movies list - xtream codes
    private var lastAddedMoviesListXtreamCodes : ArrayList<LiveStreamsDBModel> = ArrayList()
    //last added series list - xtream codes
    private var lastAddedSeriesListXtreamCodes : ArrayList<SeriesDBModel> = ArrayList()
    //last added movies list - oneStream
    private var lastAddedMoviesListOneStream : ArrayList<VodStreamDBModelOneStream> = ArrayList()
    //last added series list - oneStream
    private var lastAddedSeriesListOneStream : ArrayList<SeriesDBModelOneStream> = ArrayList()

    //current movie url. Save it to recent series table
    private var currentMovieURL: String = ""

    //get current series info last modified. Save it to recent series table
    private var currentSeriesInfoLastModified: String = ""

    //get current series release date. Save it to recent series table
    private var currentSeriesReleaseDate: String = ""

    //get current series info rating. Save it to recent series table
    private var currentSeriesInfoRating: String = ""

    //get current series info CategoryID. Save it to recent series table
    private var currentSeriesInfoCategoryID: String = ""

    //get current series info Genre. Save it to recent series table
    private var currentSeriesInfoGenre: String = ""

    //get current series info Plot. Save it to recent series table
    private var currentSeriesInfoPlot: String = ""

    //get current series info series ID. Save it to recent series table
    private var currentSeriesInfoSeriesID: String = ""

    //get current series info Cast. Save it to recent series table
    private var currentSeriesInfoCast: String = ""

    //get current series info Backdrop. Save it to recent series table
    private var currentSeriesInfoBackdrop: String = ""

    //get current series info Director. Save it to recent series table
    private var currentSeriesInfoDirector: String = ""

    //get current series info Name. Save it to recent series table
    private var currentSeriesInfoName: String = ""

    //get current series info Cover. Save it to recent series table
    private var currentSeriesInfoCover: String = ""

    //get current series info Trailer. Save it to recent series table
    private var currentSeriesInfoTrailer: String = ""

    //get current series info Num. Save it to recent series table
    internal var currentSeriesNum: Int = 0

    //get current series info last modified. Save it to recent series table
    private var currentSeriesInfoLastModifiedOneStream: String = ""

    //get current series info episode runtime. Save it to recent series table
    private var currentSeriesInfoEpisodeRuntimeOneStream: String = ""

    //get current series release date. Save it to recent series table
    private var currentSeriesReleaseDateOneStream: String = ""

    //get current series info rating. Save it to recent series table
    private var currentSeriesInfoRatingOneStream: String = ""

    //get current series info CategoryID. Save it to recent series table
    private var currentSeriesInfoCategoryIDOneStream: String = ""

    //get current series info Genre. Save it to recent series table
    private var currentSeriesInfoGenreOneStream: String = ""

    //get current series info Plot. Save it to recent series table
    private var currentSeriesInfoPlotOneStream: String = ""

    //get current series info series ID. Save it to recent series table
    private var currentSeriesInfoSeriesIDOneStream: String = ""

    //get current series info series tmdbID. Save it to recent series table
    private var currentSeriesInfoTmdbIDOneStream: String = ""

    //get current series info Cast. Save it to recent series table
    private var currentSeriesInfoCastOneStream: String = ""

    //get current series info Backdrop. Save it to recent series table
    private var currentSeriesInfoBackdropOneStream: String = ""

    //get current series info Director. Save it to recent series table
    private var currentSeriesInfoDirectorOneStream: String = ""

    //get current series info Name. Save it to recent series table
    private var currentSeriesInfoNameOneStream: String = ""

    //get current series info Cover. Save it to recent series table
    private var currentSeriesInfoCoverOneStream: String = ""

    //get current series info Trailer. Save it to recent series table
    private var currentSeriesInfoTrailerOneStream: String = ""

    //get current series info Num. Save it to recent series table
    internal var currentSeriesNumOneStream: Int = 0

    //For episodes list
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()

    //For seasons list
    private val seasonsArray = ArrayList<Int>()

    /**
     * Suspends because it emits on the shared flow, delays, and switches to Dispatchers.IO for the
     * database write. The caller must run it from a coroutine.
     */
    private suspend fun saveSeriesEpisodeInfoResponseToDB(seriesID : String, username: String, password: String, userID: Int,
                                                  loginType: String, oneStreamToken: String, jsonElement: f_2?,
                                                  calledFrom: String, tmdbMovieTitleImageUrl: String) {
        // The counter only grows, and nothing here resets it. It is copied into a local so that
        // the event carries this call's number even if another call increments the field while
        // this one is suspended.
        seriesRequestCountNumber++
        val apiRequestCountNumber = seriesRequestCountNumber

        // With replay = 0 and no extra buffer, emit suspends until every current collector has
        // taken the event; if there are no collectors the event is dropped and nothing is stored
        // for later ones.
        _events.emit(
            RepoEvent.UpdateCurrentStreamTypeResponse(
                "series",
                apiRequestCountNumber,
                lastAddedMoviesListXtreamCodes.size,
                lastAddedSeriesListXtreamCodes.size,
                lastAddedMoviesListOneStream.size,
                lastAddedSeriesListOneStream.size,
                loginType)
        )

        // This 700 ms pause happens after the event is sent and before any parsing or clearing, so
        // every call takes at least that long before it reaches proceedFromSeriesInfo.
        delay(700)

        // Cleared on every call, so the season count saved below comes only from this response and
        // does not add to the count of an earlier series.
        seasonsArray.clear()
            //For Player Api Type all save Episodes DB
            if (calledFrom == "player_api") {
                // Any exception in this branch that escapes the inner try blocks is caught below,
                // and that catch still calls proceedFromSeriesInfo. An exception thrown from
                // inside the first proceedFromSeriesInfo call also lands there, so that call can
                // run a second time.
                try {
                    // A null response skips parsing and saving completely and goes straight to
                    // proceedFromSeriesInfo.
                    if (jsonElement != null) {
                        var mJsonObjectPlayerAPI: JSONObject? = null
                        try {
                            // The response is rebuilt from its string form. If that text is not a
                            // JSON object, the object stays null and every later lookup below is
                            // skipped through its null check.
                            mJsonObjectPlayerAPI = JSONObject(jsonElement.toString())
                        } catch (e: Exception) {
                        }

                        var phpLiveString: String? = null
                        try {
                            // The episodes value is read as text only to compare it with "[]"
                            // below. If "episodes" is missing, the result stays null and no
                            // episode parsing happens.
                            phpLiveString = if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("episodes")) {
                                mJsonObjectPlayerAPI.getString("episodes") ?: ""
                            } else {
                                null
                            }

                        } catch (e: Exception) {
                        }

                        try {
                            var mJsonObjectPlayerAPIInfo: JSONObject? = null
                            // The info object is used only when "info" really is a JSON object. A
                            // string or array under "info" gives null, which leaves the release
                            // date unchanged.
                            mJsonObjectPlayerAPIInfo = if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("info") && mJsonObjectPlayerAPI.get("info") is JSONObject) {
                                mJsonObjectPlayerAPI.getJSONObject("info") ?: JSONObject()
                            } else {
                                null
                            }
                            // Only "releaseDate" is read here. The other current* values saved
                            // below come from whatever the instance already holds, not from this
                            // response.
                            if (mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has("releaseDate")) {
                                val releaseDate = mJsonObjectPlayerAPIInfo.getString("releaseDate") ?: ""
                                currentSeriesReleaseDate = releaseDate

                                // A present but empty release date is stored as "N/A", so the
                                // saved row never has a blank date in that case. A missing key
                                // leaves the previous value in place.
                                if (currentSeriesReleaseDate.isEmpty()) {
                                    currentSeriesReleaseDate = "N/A"
                                }
                            }
                        } catch (e: Exception) {
                        }

                        // An empty episodes array prints as "[]" and skips parsing. An empty
                        // object prints as "{}", passes this check and then simply iterates no
                        // keys.
                        if (phpLiveString != null && phpLiveString != "[]") {
                            //episodes as an array of seasons
                            try {
                                // Only one of the two blocks below can match, because "episodes"
                                // holds either an array or an object. The other block's type check
                                // fails and nothing happens there.
                                if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONArray) {
                                    val mJsonArrayEpisodes = mJsonObjectPlayerAPI.getJSONArray("episodes") ?: JSONArray()
                                    val episodesCount = mJsonArrayEpisodes.length()

                                    // The list is cleared only when episodes are actually present.
                                    // When episodes are absent or "[]", the season loop below
                                    // reads whatever the list still holds from the previous call.
                                    episdoeDetailsCallbacksList.clear()

                                    // Each element that is itself an array is treated as one
                                    // season's episode list. Non-array elements are skipped, and
                                    // if one of the calls throws, the try stops the remaining
                                    // elements.
                                    for (i in 0..<episodesCount) {
                                        if (mJsonArrayEpisodes.get(i) is JSONArray) {
                                            // The element is re-parsed from its string into a new
                                            // JSONArray before its length is passed along with it
                                            // to episodeSetFromJson.
                                            val jsonArray = JSONArray(mJsonArrayEpisodes.get(i).toString())
                                            episodeSetFromJson(jsonArray, jsonArray.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }

                            //episodes as an object keyed by season
                            try {
                                // This is the object form: each key maps to a season's episode
                                // array, for example {"1": [...], "2": [...]}.
                                if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONObject) {
                                    val mJsonJsonObjectEpisodes = mJsonObjectPlayerAPI.getJSONObject("episodes") ?: JSONObject()

                                    episdoeDetailsCallbacksList.clear()

                                    // Keys whose value is not an array are skipped. A failure in
                                    // one key's episodeSetFromJson call ends the loop for the
                                    // remaining keys, because the catch sits outside the loop.
                                    mJsonJsonObjectEpisodes.keys().forEach {
                                        if (mJsonJsonObjectEpisodes.get(it) is JSONArray) {
                                            val jsonArray = JSONArray(
                                                mJsonJsonObjectEpisodes.get(it).toString()
                                            )
                                            episodeSetFromJson(jsonArray, jsonArray.length())
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }

                        //collect the distinct season numbers
                        if (episdoeDetailsCallbacksList.isNotEmpty()) {
                            // This is a linear search per element, so duplicates are dropped while
                            // the order of first appearance is kept. For seasons 1, 1, 2, -1 and
                            // null, seasonsArray ends as [1, 2], and 2 is saved as the season
                            // count.
                            for (i in episdoeDetailsCallbacksList.indices) {
                                if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1 && !seasonsArray.contains(
                                        episdoeDetailsCallbacksList[i].seasonNumber
                                    )) {
                                    // The !! cannot fail here, because the same condition has just
                                    // checked that seasonNumber is not null.
                                    seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                                }
                            }
                        }

                        //saving in recent series table
                        withContext(Dispatchers.IO) {
                            // A fresh model is built on each save, so no values carry over between
                            // rows except through the current* fields.
                            val recentMoviesInfoModel = RecentMoviesInfoModel()
                            recentMoviesInfoModel.setName(currentSeriesInfoName)
                            recentMoviesInfoModel.setDirector(currentSeriesInfoDirector)
                            recentMoviesInfoModel.setBackdropPath(currentSeriesInfoBackdrop)
                            recentMoviesInfoModel.setCast(currentSeriesInfoCast)
                            recentMoviesInfoModel.setStreamID(currentSeriesInfoSeriesID)
                            recentMoviesInfoModel.setDescription(currentSeriesInfoPlot)
                            recentMoviesInfoModel.setGenre(currentSeriesInfoGenre)
                            recentMoviesInfoModel.setCategoryID(currentSeriesInfoCategoryID)
                            // This holds either the releaseDate taken above, "N/A", or whatever
                            // value was already held before this call.
                            recentMoviesInfoModel.setReleaseDate(currentSeriesReleaseDate)
                            recentMoviesInfoModel.setRating(currentSeriesInfoRating)
                            recentMoviesInfoModel.setType("series")
                            // Only this branch sets a URL, taken from currentMovieURL. The
                            // OneStream model further down never sets one.
                            recentMoviesInfoModel.setUrl(currentMovieURL)
                            // The count of distinct seasons found in this response, and 0 when no
                            // episodes were parsed and the list started empty.
                            recentMoviesInfoModel.setSeasons(seasonsArray.size)
                            recentMoviesInfoModel.setCover(currentSeriesInfoCover)
                            recentMoviesInfoModel.setYoutubeTrailer(currentSeriesInfoTrailer)
                            recentMoviesInfoModel.setLastModified(currentSeriesInfoLastModified)
                            // currentSeriesNum is internal, so code elsewhere in the module can
                            // set it before this call.
                            recentMoviesInfoModel.setNum(currentSeriesNum)
                            //tmdb movie title image
                            recentMoviesInfoModel.setTmdbMovieNameFilePath(tmdbMovieTitleImageUrl)
                            // The player API table takes the user type, the user ID and the login
                            // type along with the model. The OneStream variant below takes only
                            // the model.
                            userRepo.addToRecentMoviesSeriesInfoTable(
                                recentMoviesInfoModel,
                                "user",
                                userID,
                                loginType
                            )
                        }

                        // It is reached only after the save has finished, because withContext
                        // suspends until its block is done.
                        proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                            loginType)
                    } else {
                        // A null response still moves the flow on, without writing any recent row.
                        proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                            loginType)
                    }
                } catch (e: Exception) {
                    // Any failure while parsing or saving also moves the flow on; in that case no
                    // row is guaranteed to have been written.
                    proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                        loginType)
                }

            }

        //for oneStream api
        else {
            // This is the OneStream branch, taken for every calledFrom other than "player_api". It
            // has no outer try, so an exception from the save below leaves this method without
            // calling proceedFromSeriesInfo.
            if (jsonElement != null) {
                var mJsonObjectPlayerAPI: JSONObject? = null
                try {
                    // As in the player API branch, if the text cannot be parsed the object stays
                    // null and all the lookups that follow are skipped.
                    mJsonObjectPlayerAPI = JSONObject(jsonElement.toString())
                } catch (e: Exception) {
                }

                var phpLiveString: String? = null
                try {
                    // This is read only to tell a present, non-"[]" episodes value apart from a
                    // missing one.
                    phpLiveString =
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("episodes")) {
                            mJsonObjectPlayerAPI.getString("episodes") ?: ""
                        } else {
                            null
                        }

                } catch (e: Exception) {
                }

                var mJsonObjectPlayerAPIInfo: JSONObject? = null
                try {
                    // A non-object "info" value gives null, which makes every field update below
                    // do nothing.
                    mJsonObjectPlayerAPIInfo =
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.has("info") && mJsonObjectPlayerAPI.get(
                                "info"
                            ) is JSONObject
                        ) {
                            mJsonObjectPlayerAPI.getJSONObject("info") ?: JSONObject()
                        } else {
                            null
                        }
                } catch (e: Exception) {
                }

                // Each field below is filled only while it is still empty, so the first non-empty
                // value wins and later responses do not overwrite it. Nothing in this method
                // clears these fields.
                try {
                    // This test uses getString rather than has, so a missing "cover" key throws,
                    // is caught, and leaves the cover unchanged.
                    if (currentSeriesInfoCoverOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.getString(
                            "cover"
                        ) != null
                    ) {
                        val coverUrl = mJsonObjectPlayerAPIInfo.getString("cover") ?: ""
                        // An empty cover string is ignored, so a previously empty field stays
                        // empty instead of being set to "".
                        if (coverUrl.isNotEmpty()) {
                            currentSeriesInfoCoverOneStream = coverUrl
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // Missing or empty "youtube_trailer" values leave the trailer field as it was.
                    if (currentSeriesInfoTrailerOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "youtube_trailer"
                        )
                    ) {
                        val youtubeTrailer =
                            mJsonObjectPlayerAPIInfo.getString("youtube_trailer") ?: ""

                        if (youtubeTrailer.isNotEmpty()) {
                            currentSeriesInfoTrailerOneStream = youtubeTrailer
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The genre text is stored exactly as given, with no splitting or trimming.
                    if (currentSeriesInfoGenreOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "genre"
                        )
                    ) {
                        val genre = mJsonObjectPlayerAPIInfo.getString("genre") ?: ""
                        if (genre.isNotEmpty()) {
                            currentSeriesInfoGenreOneStream = genre
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // Here the key is "release_date", unlike the "releaseDate" key in the player
                    // API branch, and no "N/A" default is applied.
                    if (currentSeriesReleaseDateOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "release_date"
                        )
                    ) {
                        val release_date =
                            mJsonObjectPlayerAPIInfo.getString("release_date") ?: ""
                        if (release_date.isNotEmpty()) {
                            currentSeriesReleaseDateOneStream = release_date
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The plot becomes the description of the saved row.
                    if (currentSeriesInfoPlotOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "plot"
                        )
                    ) {
                        val plot = mJsonObjectPlayerAPIInfo.getString("plot") ?: ""
                        if (plot.isNotEmpty()) {
                            currentSeriesInfoPlotOneStream = plot
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The cast text is copied exactly as given; an empty string is ignored.
                    if (currentSeriesInfoCastOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "cast"
                        )
                    ) {
                        val cast = mJsonObjectPlayerAPIInfo.getString("cast") ?: ""
                        if (cast.isNotEmpty()) {
                            currentSeriesInfoCastOneStream = cast
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The rating is saved as text, whether it arrives as a number or as a string.
                    if (currentSeriesInfoRatingOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "rating"
                        )
                    ) {
                        // Numeric ratings are cut to whole numbers: 7.8 becomes "7". A string
                        // "7.8" is kept as "7.8" by the else branch.
                        val rating = if (mJsonObjectPlayerAPIInfo.get("rating") is Number) {
                            (mJsonObjectPlayerAPIInfo.get("rating") as Number).toInt().toString()
                        } else {
                            // A non-number value is turned into text through toString, so any
                            // non-empty value is accepted.
                            mJsonObjectPlayerAPIInfo.get("rating").toString()
                        }
                        if (rating.isNotEmpty()) {
                            currentSeriesInfoRatingOneStream = rating
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The director is filled only once, the same way as the other empty-only
                    // fields.
                    if (currentSeriesInfoDirectorOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "director"
                        )
                    ) {
                        val director =
                            mJsonObjectPlayerAPIInfo.getString("director") ?: ""
                        if (director.isNotEmpty()) {
                            currentSeriesInfoDirectorOneStream = director
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The backdrop is expected to be an array of paths; only the first one is
                    // kept.
                    if (currentSeriesInfoBackdropOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "backdrop_path"
                        )
                    ) {
                        // If "backdrop_path" is a string instead of an array, this cast throws,
                        // the catch swallows it, and the backdrop stays unchanged.
                        val arrayBackdrop =
                            mJsonObjectPlayerAPIInfo.get("backdrop_path") as JSONArray
                        // An empty array leaves the field empty, so a later response can still
                        // fill it.
                        if (arrayBackdrop.length() > 0) {
                            currentSeriesInfoBackdropOneStream = arrayBackdrop.getString(0)
                        }
                    }
                } catch (e: Exception) {
                }

                try {
                    // The TMDB ID is stored as text, whether it arrives as a number or as a
                    // string.
                    if (currentSeriesInfoTmdbIDOneStream.isEmpty() && mJsonObjectPlayerAPIInfo != null && mJsonObjectPlayerAPIInfo.has(
                            "tmdb_id"
                        )
                    ) {
                        // A numeric ID such as 1399 becomes "1399". The toInt call drops any
                        // fraction before the value is turned into text.
                        val tmdbID = if (mJsonObjectPlayerAPIInfo.get("tmdb_id") is Number) {
                            (mJsonObjectPlayerAPIInfo.get("tmdb_id") as Number).toInt().toString()
                        } else {
                            mJsonObjectPlayerAPIInfo.get("tmdb_id").toString()
                        }
                        if (tmdbID.isNotEmpty()) {
                            currentSeriesInfoTmdbIDOneStream = tmdbID
                        }
                    }
                } catch (e: Exception) {
                }

                // The same two-shape episode parsing as the player API branch follows; it is
                // skipped when episodes are missing or "[]".
                if (phpLiveString != null && phpLiveString != "[]") {
                    //episodes as an array of seasons
                    try {
                        // Array form: each element that is itself an array is treated as one
                        // season's episode list.
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONArray) {
                            val mJsonArrayEpisodes = mJsonObjectPlayerAPI.getJSONArray("episodes") ?: JSONArray()
                            val episodesCount = mJsonArrayEpisodes.length()

                            // The list is cleared only when episodes are present in array form.
                            // Otherwise the season loop may read entries left by an earlier call.
                            episdoeDetailsCallbacksList.clear()

                            for (i in 0..<episodesCount) {
                                if (mJsonArrayEpisodes.get(i) is JSONArray) {
                                    // The element is re-parsed from its string into its own
                                    // JSONArray before it is passed on together with its length.
                                    val jsonArray = JSONArray(mJsonArrayEpisodes.get(i).toString())
                                    episodeSetFromJson(jsonArray, jsonArray.length())
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }

                    //episodes as an object keyed by season
                    try {
                        // Object form: each key maps to one season's array of episodes.
                        if (mJsonObjectPlayerAPI != null && mJsonObjectPlayerAPI.get("episodes") is JSONObject) {
                            val mJsonJsonObjectEpisodes =
                                mJsonObjectPlayerAPI.getJSONObject("episodes") ?: JSONObject()

                            // The list is cleared here for the object form, so that only this
                            // response's episodes are gathered.
                            episdoeDetailsCallbacksList.clear()

                            mJsonJsonObjectEpisodes.keys().forEach {
                                // Keys whose value is not an array are skipped; an exception stops
                                // the remaining keys, because the catch is outside the loop.
                                if (mJsonJsonObjectEpisodes.get(it) is JSONArray) {
                                    val jsonArray = JSONArray(
                                        mJsonJsonObjectEpisodes.get(it).toString()
                                    )
                                    episodeSetFromJson(jsonArray, jsonArray.length())
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                //collect the distinct season numbers
                if (episdoeDetailsCallbacksList.isNotEmpty()) {
                    // Season numbers are collected the same way as above: null and -1 are skipped
                    // and duplicates are kept once.
                    for (i in episdoeDetailsCallbacksList.indices) {
                        if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1 && !seasonsArray.contains(
                                episdoeDetailsCallbacksList[i].seasonNumber
                            )) {
                            seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                        }
                    }
                }

                //saving in recent series table
                withContext(Dispatchers.IO) {
                    // This model also carries the TMDB ID and the episode runtime, which the
                    // player API model does not set.
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.setName(currentSeriesInfoNameOneStream)
                    recentMoviesInfoModel.setDirector(currentSeriesInfoDirectorOneStream)
                    recentMoviesInfoModel.setBackdropPath(currentSeriesInfoBackdropOneStream)
                    recentMoviesInfoModel.setCast(currentSeriesInfoCastOneStream)
                    recentMoviesInfoModel.setStreamID(currentSeriesInfoSeriesIDOneStream)
                    recentMoviesInfoModel.setDescription(currentSeriesInfoPlotOneStream)
                    recentMoviesInfoModel.setGenre(currentSeriesInfoGenreOneStream)
                    recentMoviesInfoModel.setCategoryID(currentSeriesInfoCategoryIDOneStream)
                    // This holds the "release_date" value, or whatever was held before; it can
                    // stay empty because no "N/A" default is applied here.
                    recentMoviesInfoModel.setReleaseDate(currentSeriesReleaseDateOneStream)
                    recentMoviesInfoModel.setRating(currentSeriesInfoRatingOneStream)
                    recentMoviesInfoModel.setType("series")
                    // This is the number of distinct seasons gathered in this call, and 0 when
                    // nothing was parsed and the list started empty.
                    recentMoviesInfoModel.setSeasons(seasonsArray.size)
                    recentMoviesInfoModel.setCover(currentSeriesInfoCoverOneStream)
                    recentMoviesInfoModel.setYoutubeTrailer(currentSeriesInfoTrailerOneStream)
                    // The last-modified and runtime fields are not read from this response; they
                    // come from whatever the instance already holds.
                    recentMoviesInfoModel.setLastModified(currentSeriesInfoLastModifiedOneStream)
                    recentMoviesInfoModel.setTmdbID(currentSeriesInfoTmdbIDOneStream)
                    recentMoviesInfoModel.setDuration(currentSeriesInfoEpisodeRuntimeOneStream)
                    // currentSeriesNumOneStream is internal, so code elsewhere in the module can
                    // set it before this call.
                    recentMoviesInfoModel.setNum(currentSeriesNumOneStream)
                    //tmdb movie title image
                    recentMoviesInfoModel.setTmdbMovieNameFilePath(tmdbMovieTitleImageUrl)
                    // The OneStream save takes only the model, without user type, user ID or login
                    // type.
                    userRepo.addToRecentMoviesSeriesInfoTableOneStream(
                        recentMoviesInfoModel
                    )
                }

                // It runs only after the IO save has finished, since withContext suspends until
                // its block is done.
                proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                    loginType)
            } else {
                // A null response skips both parsing and saving and goes straight on to the next
                // step.
                proceedFromSeriesInfo(username, password, userID, oneStreamToken,
                    loginType)
            }
        }
    }
}
