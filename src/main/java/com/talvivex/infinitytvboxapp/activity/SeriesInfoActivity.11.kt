package com.talvivex.infinitytvboxapp.activity

import I3.f_2
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import y1.h_2
import java.util.Random
import org.json.JSONArray
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null

    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null

    private var tmdbID: String? = null
    var screenNumber: Int = 0
    var title: String? = null

    private var backdrop: String? = null
    var context: Context? = null
    var ref: DatabaseReference? = null
    private var director: String? = null
    private var releaseDate: String? = null
    private var jsonArrayBackdrop: JSONArray? = null
    private var jsonElementResponse: f_2? = null
    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    private val seasonsArray = ArrayList<Int>()

    /**
     * From API 33 (TIRAMISU) the flags are wrapped in PackageInfoFlags. Older versions use the int
     * overload, which is deprecated on newer SDKs.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }

    /**
     * Parses the series response: backdrop, release date, director, TMDB id, seasons and episodes,
     * then requests the cast (with a TMDB id) or the show info (by title).
     */
    override fun getSeriesEpisodeInfo(jsonElement: f_2?) {
        var seasonsAsString: String?
        var episodesAsString: String?
        var seriesInfoAsObject: JSONObject
        val seriesAsObject: JSONObject?

        jsonElementResponse = jsonElement
        try {
            if (jsonElement != null) {
                // A "[]" response skips all parsing but still reaches set_episode_data and the
                // follow-up request below.
                if (jsonElement.toString() != "[]") {
                    seriesAsObject = try {
                        JSONObject(jsonElement.toString())
                    } catch (e: Exception) {
                        null
                    }
                    seasonsAsString = if (seriesAsObject != null) try {
                        if (seriesAsObject.has("seasons")) {
                            seriesAsObject.getString("seasons")
                        } else null
                    } catch (e: Exception) {
                        null
                    } else null
                    episodesAsString = if (seriesAsObject != null) try {
                        if (seriesAsObject.has("episodes")) {
                            seriesAsObject.getString("episodes")
                        } else null
                    } catch (e: Exception) {
                        null
                    } else null
                    seriesInfoAsObject = JSONObject()
                    try {
                        // A missing or non-object "info" becomes an empty object, so every has()
                        // check below returns false instead of throwing.
                        seriesInfoAsObject = if (seriesAsObject != null && seriesAsObject.has("info") && seriesAsObject["info"] is JSONObject) seriesAsObject.getJSONObject("info") else JSONObject()
                    } catch (e: Exception) {
                    }
                    try {
                        if (seriesInfoAsObject.has("backdrop_path") && seriesInfoAsObject["backdrop_path"] is JSONArray) {
                            jsonArrayBackdrop = seriesInfoAsObject.getJSONArray("backdrop_path")
                        }
                        // jsonArrayBackdrop is a field, so if this response has no backdrop array,
                        // the one from an earlier response is reused. nextInt(length) picks an
                        // index from 0 to length - 1; for example, 3 backdrops give index 0, 1 or
                        // 2.
                        if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                            val random = Random()
                            val index = random.nextInt(jsonArrayBackdrop!!.length())
                            backdrop = jsonArrayBackdrop!![index].toString()
                            // set backdrop image
                            if (context != null) {
                                // The two requests differ only in the placeholder and error
                                // drawables and in the listener class.
                                if (AppConst.useCustomAppBackgrounds) {
                                    if (binding != null && binding!!.ivMovieBackdrop != null) {
                                        val imageLoader = n1.a_2.a(binding!!.ivMovieBackdrop!!.context)
                                        val imageRequest = h_2.a_2(binding!!.ivMovieBackdrop!!.context)
                                                .f(backdrop)
                                                .u(binding!!.ivMovieBackdrop!!)
                                                .m(R.drawable.custom_bg)
                                                .i(R.drawable.custom_bg)
                                                .j(R.drawable.custom_bg)
                                                .s(z1.h_2.FILL)
                                                .d(750)
                                                .b(false)
                                                .a(true)
                                                .k(SeriesInfoCustomBackdropListener())
                                                .c()
                                        imageLoader.a(imageRequest)
                                    }
                                } else {
                                    if (binding != null && binding!!.ivMovieBackdrop != null) {
                                        val imageLoader = n1.a_2.a(binding!!.ivMovieBackdrop!!.context)
                                        val imageRequest = h_2.a_2(binding!!.ivMovieBackdrop!!.context)
                                                .f(backdrop)
                                                .u(binding!!.ivMovieBackdrop!!)
                                                .m(R.drawable.shape_default_theme_color_bg)
                                                .i(R.drawable.shape_default_theme_color_bg)
                                                .j(R.drawable.shape_default_theme_color_bg)
                                                .s(z1.h_2.FILL)
                                                .d(750)
                                                .b(false)
                                                .a(true)
                                                .k(SeriesInfoBackdropListener())
                                                .c()
                                        imageLoader.a(imageRequest)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // Because && binds tighter than ||, only a release date that is already
                        // empty or equal to "N/A" is replaced from the info object. Any other
                        // existing value is kept.
                        if (releaseDate != null && releaseDate!!.isEmpty() || releaseDate == "N/A") {
                            if (seriesInfoAsObject.has("releaseDate")) {
                                releaseDate = seriesInfoAsObject.getString("releaseDate")
                                if (releaseDate != null && releaseDate!!.isEmpty()) releaseDate = ""
                                if (binding != null && binding!!.tvMovieReleaseDate != null) {
                                    binding!!.tvMovieReleaseDate!!.text = releaseDate
                                    binding!!.tvMovieReleaseDate!!.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // Same rule as the release date: only an empty or "N/A" director is
                        // overwritten.
                        if (director != null && director!!.isEmpty() || director == "N/A") {
                            if (seriesInfoAsObject.has("director")) {
                                director = seriesInfoAsObject.getString("director")
                                if (director!!.isEmpty()) director = ""
                                if (binding != null && binding!!.tvMovieDirector != null)
                                    binding!!.tvMovieDirector!!.text = director
                            }
                        }
                    } catch (e: Exception) {
                    }
                    try {
                        // tmdbID is a field; if "tmdb" is absent, an id from an earlier response
                        // stays in place.
                        if (seriesInfoAsObject.has("tmdb")) {
                            tmdbID = seriesInfoAsObject.getString("tmdb")
                        }
                    } catch (e: Exception) {
                    }

                    // "seasons" can come as an array of season objects or as an object keyed by
                    // season. Both parses are tried, and the one that does not match throws and is
                    // ignored.
                    if (seasonsAsString != null && seasonsAsString != "[]") {

                        try {
                            var jsonArray: JSONArray? = seriesAsObject?.getJSONArray("seasons")
                            val length: Int? = jsonArray?.length()
                            try {
                                // The list is cleared right before refilling, so each response
                                // replaces the earlier seasons rather than adding to them.
                                seasonsDetailCallbacks1.clear()
                                for (i in 0 until length!!) {
                                    // Elements that are not JSON objects are skipped.
                                    if (jsonArray!![i] is JSONObject) {
                                        seasonSetFromJson1(jsonArray[i] as JSONObject)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }

                        try {
                            // If "seasons" is an array, getJSONObject throws before the clear
                            // below, so the list built from the array is kept.
                            var seasonsAsObject: JSONObject? = seriesAsObject?.getJSONObject("seasons")
                            var seasonsKeys: Iterator<String>? = seasonsAsObject?.keys()
                            try {
                                seasonsDetailCallbacks1.clear()
                                while (true) {
                                    if (!(seasonsKeys != null && seasonsKeys.hasNext())) {
                                        break
                                    }
                                    val key = seasonsKeys!!.next()
                                    // Only keys whose value is a JSON object are treated as
                                    // seasons.
                                    if (seasonsAsObject!![key] is JSONObject) {
                                        seasonSetFromJson2(seasonsAsObject, key)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // "episodes" can be an array of per-season arrays or an object whose values
                    // are per-season arrays. Both shapes are tried, as with seasons.
                    if (episodesAsString != null && episodesAsString != "[]") {
                        try {
                            var jsonArray: JSONArray? = seriesAsObject?.getJSONArray("episodes")
                            val length: Int? = jsonArray?.length()
                            try {
                                // The list is cleared before refilling, so only the current
                                // response's episodes remain.
                                episdoeDetailsCallbacksList.clear()
                                for (i in 0 until length!!) {
                                    // Each element is one season's episode list. Elements that are
                                    // not arrays are skipped.
                                    if (jsonArray!![i] is JSONArray) {
                                        val jsonArrayEpisodes = JSONArray(jsonArray[i].toString())
                                        episodeSetFromJson(jsonArrayEpisodes, jsonArrayEpisodes.length())
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                        // When "episodes" is an array this throws into the outer handler. It is
                        // the last step of the block, so nothing else is skipped.
                        var episodesAsObject: JSONObject? = seriesAsObject?.getJSONObject("episodes")
                        try {
                            episdoeDetailsCallbacksList.clear()
                            var episodesKeys: Iterator<String>? = episodesAsObject?.keys()
                            while (true) {
                                if (!(episodesKeys != null && episodesKeys.hasNext())) {
                                    break
                                }
                                val key = episodesKeys!!.next()
                                if (episodesAsObject!![key] is JSONArray) {
                                    val jsonArrayEpisodes = JSONArray(episodesAsObject[key].toString())
                                    episodeSetFromJson(jsonArrayEpisodes, jsonArrayEpisodes.length())
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // This runs after every response, including null, empty or unparsable ones.
        set_episode_data()

        if (seasonsArray.isNotEmpty()) {
            if (binding != null && binding!!.tvMovieDuration != null) {
                // The label is the number of entries in seasonsArray followed by the seasons
                // string; for example, 4 entries give "4 " plus that string.
                binding!!.tvMovieDuration!!.text = seasonsArray.size.toString() + " " + getString(R.string.seasons)
            }
        }

        // Without a TMDB id the show is looked up by title. With one, the cast is requested using
        // the id converted by Common.parseIntZero.
        if (tmdbID == null || tmdbID!!.isEmpty()) {
            if (searchTVShowsPresenter != null)
                searchTVShowsPresenter!!.getTVShowsInfo(title)
        } else {
            if (searchTVShowsPresenter != null)
                searchTVShowsPresenter!!.getTVShowsCast(Common.parseIntZero(tmdbID ?: ""))
        }
    }


}
