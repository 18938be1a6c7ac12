package com.talvivex.infinitytvboxapp.activity

import I3.f_2
import android.content.Context
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.presenter.SearchTVShowsPresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import org.json.JSONArray
import org.json.JSONObject
import y1.h_2
import java.util.Random

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var backdrop: String? = null
    private var binding: ActivitySeriesInfoBinding? = null
    @JvmField
    var context: Context? = null
    private var director: String? = null
    private var genre: String? = null
    private var jsonArrayBackdrop: JSONArray? = null
    private var jsonElementResponse: f_2? = null
    private var plot: String? = null
    private var releaseDate: String? = null
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    @JvmField
    var title: String? = null
    private var tmdbID: String? = null

    /**
     * These lists are cleared and rebuilt each time their part of the response is parsed.
     */
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    private val seasonsDetailCallbacks1: ArrayList<SeasonsDetailCallback> = ArrayList()
    private val seasonsArray: ArrayList<Int> = ArrayList()

    /**
     * Stays empty when the image response has no logos.
     */
    private var tmdbMovieNameFilePathFinal: String = ""


    /**
     * Each info field is read in its own try block, so a missing or mistyped key skips only that
     * field. The tail after parsing always runs, even for a null or unparseable response.
     */
    override fun getSeriesEpisodeInfoOneStream(jsonElement: f_2?) {
        this.jsonElementResponse = jsonElement

        if (jsonElement != null) {
            try {
                // An empty JSON array means no series data. Parsing is skipped, but episode setup
                // and the TMDB lookup below still run.
                if (jsonElement.toString() == "[]") {
                    // Do Nothing
                } else {
                    val seriesJson: JSONObject? = try {
                        JSONObject(jsonElement.toString())
                    } catch (e: Exception) {
                        null
                    }
                    val seasonsString: String? = try {
                        seriesJson?.getString("seasons")
                    } catch (e: Exception) {
                        null
                    }
                    val episodesString: String? = try {
                        seriesJson?.getString("episodes")
                    } catch (e: Exception) {
                        null
                    }

                    // series info; a missing "info" object skips all of it
                    try {
                        val info = seriesJson?.getJSONObject("info")

                        // backdrops
                        var random: Random
                        var nextInt: Int
                        try {
                            if (info?.getJSONArray("backdrop_path") != null) {
                                jsonArrayBackdrop =
                                    seriesJson?.getJSONObject("info")
                                        ?.getJSONArray("backdrop_path")
                            }
                            // A different backdrop may be picked on every call. With 3 entries,
                            // nextInt(3) gives an index from 0 to 2. An empty array is skipped
                            // because nextInt(0) would throw.
                            if (jsonArrayBackdrop != null && jsonArrayBackdrop!!.length() > 0) {
                                random = Random()
                                nextInt =
                                    random.nextInt(
                                        jsonArrayBackdrop!!.length()
                                    )
                                backdrop = jsonArrayBackdrop!![nextInt].toString()

                                // Without a context no backdrop is loaded, though one is still
                                // chosen and stored.
                                if (context != null) {
                                    // The placeholder, error and fallback drawable depends on the
                                    // app's custom-background setting, and so does the listener
                                    // used.
                                    if (AppConst.useCustomAppBackgrounds) {
                                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                                            n1.a_2.a(ivMovieBackdrop.context)
                                                .a(
                                                    h_2.a_2(ivMovieBackdrop.context)
                                                        .f(backdrop)
                                                        .u(ivMovieBackdrop).m(R.drawable.custom_bg)
                                                        .i(R.drawable.custom_bg)
                                                        .j(R.drawable.custom_bg)
                                                        .s(z1.h_2.FILL)
                                                        .d(750).b(false).a(true)
                                                        .k(backdropListener()).c()
                                                )
                                        }

                                    } else {
                                        binding?.ivMovieBackdrop?.let { ivMovieBackdrop ->
                                            n1.a_2.a(ivMovieBackdrop.context)
                                                .a(
                                                    h_2.a_2(ivMovieBackdrop.context)
                                                        .f(backdrop)
                                                        .u(ivMovieBackdrop).m(R.drawable.shape_default_theme_color_bg)
                                                        .i(R.drawable.shape_default_theme_color_bg)
                                                        .j(R.drawable.shape_default_theme_color_bg)
                                                        .s(z1.h_2.FILL)
                                                        .d(750).b(false).a(true)
                                                        .k(defaultBackdropListener()).c()
                                                )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // genre info
                        try {
                            if (info?.getString("genre") != null) {
                                // A genre that is already set is kept, so the first non-empty
                                // value wins across calls.
                                if (genre.isNullOrEmpty()) {
                                    genre = info.getString("genre")

                                    if (genre.isNullOrEmpty()) {
                                        genre = ""
                                    }

                                    binding?.tvMovieGenre?.text = genre
                                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                                }

                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // plot
                        try {
                            // Plot is filled only once. A missing or empty plot hides the "view
                            // more" button, because there is nothing to expand.
                            if (plot.isNullOrEmpty()) {
                                if (info?.getString("plot") != null) {
                                    plot = info.getString("plot")

                                    if (plot.isNullOrEmpty()) {
                                        plot = ""
                                        binding?.btnViewMoreDescription?.visibility = View.GONE
                                    } else {
                                        binding?.tvMovieDesc?.text = plot
                                        checkReadMoreBtnVisibility()
                                    }
                                } else {
                                    plot = ""
                                    binding?.btnViewMoreDescription?.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // release date
                        try {
                            if (info?.getString("release_date") != null) {
                                // An existing release date is replaced only when it is empty or
                                // "N/A", so a real value from a later response overrides a
                                // placeholder.
                                if (releaseDate.isNullOrEmpty() || releaseDate == "N/A") {
                                    releaseDate = info.getString("release_date")

                                    if (releaseDate!!.isEmpty()) {
                                        releaseDate = ""
                                    }

                                    binding?.tvMovieReleaseDate?.text = releaseDate
                                    binding?.tvMovieReleaseDate?.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // director
                        try {
                            if (info?.getString("director") != null) {
                                // As with the release date, an empty or "N/A" director can be
                                // replaced later. Incoming "N/A" is shown as blank and stays
                                // replaceable.
                                if (director.isNullOrEmpty() || director == "N/A") {
                                    director = info.getString("director")

                                    if (director.isNullOrEmpty()) {
                                        director = ""
                                    } else if (director == "N/A") {
                                        director = ""
                                    }

                                    binding?.tvMovieDirector?.text = director

                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // tmdb id
                        try {
                            if (info?.get("tmdb_id") != null) {
                                // The first tmdb id found is kept for the life of the activity.
                                if (tmdbID.isNullOrEmpty()) {
                                    // A numeric id is cut down to an int before it becomes text.
                                    // For example, 1399.0 gives "1399" rather than "1399.0".
                                    // Non-numeric ids are kept as their string form.
                                    if (info.get("tmdb_id") is Number) {
                                        val n =
                                            info.get("tmdb_id") as Number

                                        val n1 =
                                            n.toInt()
                                        tmdbID = n1.toString()
                                    } else {
                                        tmdbID =
                                            info.get("tmdb_id")
                                                .toString()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    } catch (e: Exception) {
                        // do nothing
                    }

                    // seasons
                    if (seasonsString != null && seasonsString != "[]") {
                        try {
                            // JSONArray
                            val jsonArraySeasons =
                                seriesJson!!.getJSONArray("seasons")

                            seasonsDetailCallbacks1.clear()
                            val len = jsonArraySeasons.length()
                            for (i in 0 until len) {
                                // Items that are not JSONObjects are skipped
                                val item = jsonArraySeasons.get(i)
                                // Season entries that are not JSON objects, such as nulls or
                                // numbers, are ignored.
                                if (item is JSONObject) {
                                    seasonSetFromJson1(item)
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }

                        // JSONObject
                        try {
                            // "seasons" may arrive as an array or as an object keyed by season.
                            // Both shapes are tried in turn. The shape that doesn't match throws
                            // before its clear() call, so the list filled by the matching shape is
                            // kept.
                            val seasonsAsObject = seriesJson!!.getJSONObject("seasons")

                            // Process seasons as JSONObject
                            val it: Iterator<String> = seasonsAsObject.keys()
                            seasonsDetailCallbacks1.clear()
                            while (it.hasNext()) {
                                val k: String = it.next()
                                if (seasonsAsObject[k] is JSONObject) {
                                    // Only object-valued keys are treated as seasons.
                                    seasonSetFromJson2(seasonsAsObject, k)
                                }
                            }
                        } catch (e: Exception) {
                            // do nothing
                        }
                    }

                    // episodes
                    try {
                        // Episodes use the same array-or-object handling as seasons. Each inner
                        // JSONArray holds one group of episodes.
                        if (episodesString != null && episodesString != "[]") {
                            try {
                                // JSONArray
                                val jsonArrayEpisodes = seriesJson!!.getJSONArray("episodes")

                                episdoeDetailsCallbacksList.clear()
                                val len = jsonArrayEpisodes.length()
                                for (i in 0 until len) {
                                    val item = jsonArrayEpisodes.get(i)
                                    if (item is JSONArray) {
                                        // The item is parsed again from its text, so
                                        // episodeSetFromJson gets its own JSONArray along with its
                                        // length.
                                        val jsonArrayEpisode = JSONArray(item.toString())
                                        episodeSetFromJson(
                                            jsonArrayEpisode,
                                            jsonArrayEpisode.length()
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // do nothing
                            }

                            // JSONObject
                            val jsonObject = seriesJson!!.getJSONObject("episodes")
                            episdoeDetailsCallbacksList.clear()
                            val it: Iterator<String> = jsonObject.keys()
                            while (it.hasNext()) {
                                val k: String = it.next()

                                if (jsonObject.get(k) is JSONArray) {
                                    val jsonArrayEpisode =
                                        JSONArray(jsonObject.get(k).toString())
                                    episodeSetFromJson(
                                        jsonArrayEpisode,
                                        jsonArrayEpisode.length()
                                    )
                                }
                            }
                        }
                    } catch (e3: Exception) {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                // do nothing
            }
        }

        // This runs whether or not any episodes were parsed.
        set_episode_data()

        // The label is the count plus the localized word. For example, 4 entries give "4 "
        // followed by the seasons string.
        if (!seasonsArray.isEmpty()) {
            binding?.tvMovieDuration?.text =
                seasonsArray.size.toString() + " " + (getString(R.string.seasons))
        }

        // With no tmdb id, the show is looked up by title. Otherwise the cast is requested with
        // the id parsed to an int.
        if (tmdbID.isNullOrEmpty()) {
            // No tmdb id: search the show by its title
            searchTVShowsPresenter?.getTVShowsInfo(title)
        } else {
            // Get the cast by tmdb id
            searchTVShowsPresenter?.getTVShowsCast(Common.parseIntZero(tmdbID ?: ""))
        }
    }


    override fun getSeriesImages(tmdbMovieImageCallback: TMDBMovieImageCallback?) {
        try {
            if (tmdbMovieImageCallback?.logos?.isNotEmpty() == true) {
                // Only the first logo's path is used.
                if (tmdbMovieImageCallback.logos != null && tmdbMovieImageCallback.logos!!.size >= 0) {
                    tmdbMovieNameFilePathFinal =
                        tmdbMovieImageCallback.logos?.get(0)?.filePath.toString()
                }
            }
        } catch (e: Exception) {
            // do nothing
        }

        // Completion is signalled on both the image success path and the failure path, so the
        // screen finishes loading even without a logo.
        allSeriesInfoFetchedSuccessfully()
    }

    override fun getSeriesImagesFailed() {
        allSeriesInfoFetchedSuccessfully()
    }

}
