package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.pm.PackageManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesSeasonsAdapter
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface  {
    var binding: ActivitySeriesInfoBinding? = null
    var fr: SimpleDateFormat? = null
        private set
    private var ref: DatabaseReference? = null
    internal var context: Context? = null
    internal var categoryID: String? = null
    var dt: Date? = null
        private set
    var df: DateFormat? = null
        private set
    private var currentlySelectedSeasonIndex: Int = 0
    internal var seriesID: String? = null
    internal var num: String? = null
    var elv: String? = null
        private set
    private lateinit var videoQualityList: ArrayList<String>
    private lateinit var audioChannelList: ArrayList<String>
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    lateinit var episodeCover: String
        private set
    private var cover: String? = null
    private lateinit var currentAppType: String
    private var popupWindow: PopupWindow? = null
    internal var title: String? = null
    var fmw: String? = null
        private set

    var adapterCastAndCrew: CastAndCrewAdapter? = null
        private set
    var adapterEpisodes: SeriesEpisodesAdapter? = null
        private set
    var adapterRelatedSeries: RelatedSeriesAdapter? = null
        private set
    var adapterSeasons: SeriesSeasonsAdapter? = null
        private set

    var layoutManagerSeasons: RecyclerView.LayoutManager? = null
        private set
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
        private set
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
        private set
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
        private set

    var constraintSetMain = ConstraintSet()
        private set
    var constraintSetEpisodes = ConstraintSet()
        private set
    var constraintSetCastAndCrew = ConstraintSet()
        private set
    var constraintSetRelatedMovies = ConstraintSet()
        private set


    // Number of whole days from oldDate to newDate; 0 if either date can't be parsed
    fun df(format: SimpleDateFormat, oldDate: String?, newDate: String?): Long {
        return try {


            // Parsing a null string throws, and the catch turns that into 0. The result is
            // negative when newDate is earlier than oldDate.
            val date1: Date = format.parse(newDate)
            val date2: Date = format.parse(oldDate)
            // Whole days are truncated, so a 36-hour gap gives 1.
            TimeUnit.DAYS.convert(
                date1.getTime() - date2.getTime(), TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Stores the favourite as streamId to add-time in seconds under the series favourites node.
     * Any failure, including a null ref, is silently ignored.
     */
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamId: String) {
        var rootNodeAdrs = ""
        try {
            // If the root address lookup throws, the write still runs with the initial value of
            // rootNodeAdrs.
            rootNodeAdrs = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }

        try {
            val databaseReferenceSeriesFavs =
                ref!!.child(rootNodeAdrs).child(AppConst.PARENT_PATH_FAV)
                    .child(AppConst.CHILD_PATH_SERIES)
            val updateData = java.util.HashMap<String, Any?>()

            // Milliseconds are divided down to whole seconds, so 1700000000123 becomes 1700000000.
            updateData[streamId] = System.currentTimeMillis() / 1000
            // updateChildren merges this single key, so other stored series favourites are left as
            // they are.
            databaseReferenceSeriesFavs.updateChildren(updateData)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Removes only the streamId child under the series favourites node. Errors, including a null
     * ref, are ignored.
     */
    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamId: String) {
        var rootNodeAdrs = ""
        try {
            rootNodeAdrs = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }

        try {
            val databaseReferenceLiveFavs =
                ref!!.child(rootNodeAdrs).child(AppConst.PARENT_PATH_FAV)
                    .child(AppConst.CHILD_PATH_SERIES).child(streamId)
            // Deletes the whole favourite node for this streamId.
            databaseReferenceLiveFavs.removeValue()

        } catch (ignored: Exception) {

        }
    }

    // Time at which this app was first installed; 0 if the package can't be found
    fun cit(context: Context): Long {
        try {
            val packageInfo = getPackageInfoCompat(packageManager, context.packageName, 0)
            // The install time is in milliseconds since the epoch.
            return packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Flags the series screens to recheck favourite status and records which stream and category
     * changed.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {

        AppConst.shouldCheckFavoriteStatusInSeries = true
        AppConst.shouldCheckFavoriteStatusOfSeriesInVODAllActPopUp = "true"

        // Each streamId is recorded at most once.
        if (AppConst.seriesStreamIDsToNotify.isEmpty()) {
            AppConst.seriesStreamIDsToNotify.add(streamId)
        }else{
            if (!AppConst.seriesStreamIDsToNotify.contains(streamId)) {
                AppConst.seriesStreamIDsToNotify.add(streamId)
            }
        }

        // Throws if categoryID is null. By that point the flags and the stream list above have
        // already been updated.
        AppConst.seriesCategoryIDToNotify = categoryID!!

    }


    /**
     * Stores the chosen season index, closes the popup if it is showing, and loads the selected
     * season.
     */
    fun dismissPopupWindow(seasonSelected: Boolean, selectedSeasonNum: Int?, seasonNumIndexPosition: Int) {

        // The index is saved before anything else, so it is kept even when the season update below
        // fails.
        currentlySelectedSeasonIndex = seasonNumIndexPosition

        try {
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
            // A null selectedSeasonNum throws here, and the catch swallows it. The popup is still
            // dismissed, but no season is loaded.
            updateSeason(selectedSeasonNum!!)
        } catch (ignored: Exception) {

        }
    }




    /**
     * Parses up to length entries into episdoeDetailsCallbacksList, filling missing or unreadable
     * fields with "" or -1. Any break below ends the whole loop, so the entry that failed and
     * every later one are dropped, not skipped.
     */
    fun episodeSetFromJson(
        jsonArrayEpisode: JSONArray,
        length: Int
    ) {
        // length is trusted as given. If it exceeds the array size, getJSONObject throws at the
        // first missing index and the outer catch stops the loop there.
        for (jIndx in 0..<length) {
            try {
                val jsonChildEpisodesNodes = jsonArrayEpisode.getJSONObject(jIndx)
                val callbackEpisodeTemp = GetEpisdoeDetailsCallback()
                try {
                    callbackEpisodeTemp.id =
                        if (jsonChildEpisodesNodes.has("id")) jsonChildEpisodesNodes.getString(
                            "id"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.id = ""
                }

                try {
                    callbackEpisodeTemp.seasonNumber =
                        if (jsonChildEpisodesNodes.has("season")) jsonChildEpisodesNodes.getInt(
                            "season"
                        ) else -1
                } catch (_: Exception) {
                    callbackEpisodeTemp.seasonNumber = -1
                }

                try {
                    callbackEpisodeTemp.image = cover

                } catch (ignored: Exception) {
                    break
                }
                try {
                    callbackEpisodeTemp.title =
                        if (jsonChildEpisodesNodes.has("title")) jsonChildEpisodesNodes.getString(
                            "title"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.title = ""
                }

                try {
                    callbackEpisodeTemp.directSource =
                        if (jsonChildEpisodesNodes.has("direct_source")) jsonChildEpisodesNodes.getString(
                            "direct_source"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.directSource = ""
                }

                try {
                    if (jsonChildEpisodesNodes.has("added")) {
                        // Only the two known app types set added. For any other type, added is
                        // left as the callback already holds it.
                        if (currentAppType == AppConst.TYPE_ONESTREAM_API) {
                            // OneStream dates are turned into a readable date first, then into a
                            // timestamp stored as a string. API values are stored unchanged.
                            callbackEpisodeTemp.added =
                                Common.convertDateToTimeStamp(
                                    Common.convertOneStreamDateTimeStringToHumanReadableDate(
                                        jsonChildEpisodesNodes.getString(
                                            "added"
                                        )
                                    )
                                ).toString()
                        } else if (currentAppType == AppConst.TYPE_API) {
                            callbackEpisodeTemp.added = jsonChildEpisodesNodes.getString("added")
                        }

                    } else {
                        callbackEpisodeTemp.added = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.added = ""
                }

                try {
                    // mp4 wins over mkv when both are present. If "links" exists with neither key,
                    // links is left unset rather than cleared.
                    if (jsonChildEpisodesNodes.has("links")) {
                        if (jsonChildEpisodesNodes.getJSONObject("links").has("mp4")) {
                            callbackEpisodeTemp.links =
                                jsonChildEpisodesNodes.getJSONObject("links").getString("mp4")
                        } else if (jsonChildEpisodesNodes.getJSONObject("links").has("mkv")) {
                            callbackEpisodeTemp.links =
                                jsonChildEpisodesNodes.getJSONObject("links").getString("mkv")
                        }
                    } else {
                        callbackEpisodeTemp.links = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.links = ""
                }

                try {
                    callbackEpisodeTemp.customSid =
                        if (jsonChildEpisodesNodes.has("custom_sid")) jsonChildEpisodesNodes.getString(
                            "custom_sid"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.customSid = ""
                }
                try {
                    callbackEpisodeTemp.containerExtension =
                        if (jsonChildEpisodesNodes.has("container_extension")) jsonChildEpisodesNodes.getString(
                            "container_extension"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.containerExtension = ""
                }


                try {
                    // An episode_num of 0 is treated the same as a missing one and becomes -1.
                    callbackEpisodeTemp.episodeNumber =
                        if (jsonChildEpisodesNodes.has("episode_num") && jsonChildEpisodesNodes.getInt(
                                "episode_num"
                            ) != 0
                        ) jsonChildEpisodesNodes.getInt("episode_num") else -1
                } catch (_: Exception) {
                    callbackEpisodeTemp.episodeNumber = -1
                }

                val jsonObjectInfoEpisodes: JSONObject?
                try {
                    // categoryId is only assigned when categoryID is non-null.
                    categoryID?.let { callbackEpisodeTemp.categoryId = it }


                    jsonObjectInfoEpisodes = if (jsonChildEpisodesNodes.has("info")) {
                        jsonChildEpisodesNodes.getJSONObject("info")
                    } else null

                } catch (ignored: Exception) {
                    break
                }

                try {
                    callbackEpisodeTemp.movieImage =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("movie_image"))
                            jsonObjectInfoEpisodes.getString("movie_image")
                        else
                            ""
                } catch (_: Exception) {
                     callbackEpisodeTemp.movieImage = ""
                }


                try {
                    if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("video") && jsonObjectInfoEpisodes.getJSONObject(
                            "video"
                        ).has("width")

                    ) {
                        // width is assigned before the list add. If videoQualityList has not been
                        // initialized, the add throws and the catch resets width to "".
                        callbackEpisodeTemp.width =
                                jsonObjectInfoEpisodes.getJSONObject("video").getString("width")

                        // One entry is added per episode that has a width, so repeated values stay
                        // in the list.
                        videoQualityList.add(jsonObjectInfoEpisodes.getJSONObject("video").getString("width"))

                    } else {
                        callbackEpisodeTemp.width = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.width = ""
                }

                try {
                    if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("audio") && jsonObjectInfoEpisodes.getJSONObject(
                            "audio"
                        ).has("channel_layout")

                    ) {
                        callbackEpisodeTemp.audioChannel =
                            jsonObjectInfoEpisodes.getJSONObject("audio").getString("channel_layout")

                          // Same as the width list: duplicates are kept, and an uninitialized
                          // audioChannelList resets audioChannel to "".
                          audioChannelList.add(jsonObjectInfoEpisodes.getJSONObject("audio").getString("channel_layout"))

                    } else {
                        callbackEpisodeTemp.audioChannel = ""
                    }
                } catch (_: Exception) {
                    callbackEpisodeTemp.audioChannel = ""
                }

                try {
                    callbackEpisodeTemp.rating =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("rating")) {
                            // Numeric ratings are truncated, so 7.8 becomes "7". Non-numeric
                            // values keep their text form.
                            if (jsonObjectInfoEpisodes["rating"] is Number) {
                                (jsonObjectInfoEpisodes["rating"] as Number).toInt().toString()
                            } else {
                                jsonObjectInfoEpisodes["rating"].toString()
                            }
                        } else {
                            ""
                        }

                } catch (_: Exception) {
                    callbackEpisodeTemp.rating = ""
                }

                try {
                    callbackEpisodeTemp.duration =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("duration")) jsonObjectInfoEpisodes.getString(
                            "duration"
                        ) else ""
                } catch (_: Exception) {
                    callbackEpisodeTemp.duration = ""
                }

                try {
                    callbackEpisodeTemp.duration_sec =
                        if (jsonObjectInfoEpisodes != null
                            && jsonObjectInfoEpisodes.has("duration_secs")
                        ) {
                            // Numeric seconds are truncated to an int, so 2700.9 becomes "2700".
                            if (jsonObjectInfoEpisodes["duration_secs"] is Number) {
                                (jsonObjectInfoEpisodes["duration_secs"] as Number).toInt().toString()
                            } else {
                                jsonObjectInfoEpisodes["duration_secs"].toString()
                            }
                        } else {
                            ""
                        }

                } catch (_: Exception) {
                    callbackEpisodeTemp.duration_sec = ""
                }

                try {
                    callbackEpisodeTemp.desc =
                        if (jsonObjectInfoEpisodes != null && jsonObjectInfoEpisodes.has("plot")) jsonObjectInfoEpisodes.getString(
                            "plot"
                        ) else ""

                } catch (_: Exception) {
                    callbackEpisodeTemp.desc = ""
                }

                try{
                    callbackEpisodeTemp.seriesId = seriesID
                    callbackEpisodeTemp.mainSeriesImg = cover

                    callbackEpisodeTemp.series_num = num
                    callbackEpisodeTemp.series_name = title
                    // The episode is appended only after every field above has been set.
                    episdoeDetailsCallbacksList.add(callbackEpisodeTemp)

                }catch (ignored: Exception){
                    break
                }

            } catch (ignored: Exception) {
                break
            }
        }
    }

}
