package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.callback.SeasonsDetailCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    var seriesID: String? = null
    var title: String? = null
    var play_resume_button_episodeID: String = ""
    var episodeURLToPlay: String? = null
    var play_resume_button_containerExtension: String = ""
    var play_resume_button_episodeName: String = ""
    /**
     * On the resume path this is in milliseconds in both storage modes.
     */
    var play_resume_button_seek_time: Int = 0
    var play_resume_button_streamIcon: String = ""
    var play_resume_button_seasonNumber: Int = 0
    var episdoeDetailsCallbacksListRefined = ArrayList<GetEpisdoeDetailsCallback>()
    /**
     * This is the season whose episodes are shown. It starts as the first entry's season and
     * becomes the resumed episode's season when one matches.
     */
    var FirstSeasonNumber: Int = 0
    var recentlyWatchedSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()
    /**
     * This list is cleared and refilled on each call. It is a val, so the object given to
     * Common.setCurrentSeasonEpisodeList stays the same.
     */
    val singleSeasonEpisodes = ArrayList<GetEpisdoeDetailsCallback>()
    var context: Context? = null

    private val episdoeDetailsCallbacksList = ArrayList<GetEpisdoeDetailsCallback>()
    private val seasonsDetailCallbacks1 = ArrayList<SeasonsDetailCallback>()
    /**
     * Holds distinct season numbers in first-seen order, and is rebuilt on each call.
     */
    private val seasonsArray = ArrayList<Int>()

    // Fills the episode list, the season picker, the watch progress and the resume button.
    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    fun set_episode_data() {
        // Any exception ends the method here, and views set before the failure keep their new
        // values.
        try {
            // This shares the list, it does not copy it. Both fields then point at one object, and
            // every entry change made below also lands in episdoeDetailsCallbacksList.
            episdoeDetailsCallbacksListRefined = episdoeDetailsCallbacksList
            val episdoeDetailsCallbacksList2 = episdoeDetailsCallbacksListRefined
            // Nothing is filled when the binding has no episode view or the list is empty.
            if (binding?.rvEpisodes != null && episdoeDetailsCallbacksList2.size != 0) {
                Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                // A null season on the first entry falls back to 0.
                FirstSeasonNumber =
                    episdoeDetailsCallbacksList2[0].seasonNumber?.toInt() ?: 0
                singleSeasonEpisodes.clear()
                seasonsArray.clear()
                binding?.clSeasons?.visibility = View.VISIBLE
                var recentWatchList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                    ArrayList()
                var getLastWatchEpisode: Boolean = false
                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    // Only the first entry for this series whose isLastWatched string equals
                    // "true" is used as the resume target.
                    recentlyWatchedSeriesEpisodesList.firstOrNull {
                        (it.seriesID == seriesID &&
                                it.isLastWatched == "true"
                                )
                    }?.let { itemRecentlySeriesEpisodes ->
                        val episodeItem = ContinueWatchingMoviesSeriesClass().apply {
                            seriesID = itemRecentlySeriesEpisodes.seriesID
                            episodeNumber = itemRecentlySeriesEpisodes.episodeID
                            id = itemRecentlySeriesEpisodes.episodeID
                            movieElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime
                            movieDuration = itemRecentlySeriesEpisodes.episodeTotalDuration
                            seriesCover = itemRecentlySeriesEpisodes.episodeThumbnail
                            mainSeriesImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            streamIcon = itemRecentlySeriesEpisodes.episodeThumbnail
                            movieImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            recentlyWatchedStatus = itemRecentlySeriesEpisodes.isLastWatched
                            name = itemRecentlySeriesEpisodes.episodeName
                            seasonNumber = Common.parseIntZero(itemRecentlySeriesEpisodes.seasonNum)
                            streamType = "series"
                        }
                        getLastWatchEpisode = true
                        recentWatchList.add(episodeItem)
                    }
                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    // If repo is null or returns null, the !! throws. The outer catch then ends
                    // the method, leaving the season views unfilled.
                    recentWatchList = Common.repo?.getRecentWatchedBySeriesID(seriesID)!!
                }
                // With no resume record, the labels show the first entry's season and episode 1,
                // and the progress bar stays hidden.
                if (recentWatchList.isNotEmpty()) {
                    getLastWatchEpisode = true
                } else {
                    binding?.tvSeasons?.text =
                        "${context?.getString(R.string.season_number)} $FirstSeasonNumber"
                    binding?.tvSeasonEpisode?.text = "S$FirstSeasonNumber:E1"
                    binding?.pbButtonRecentWatch?.visibility = View.GONE
                }
                val recentWatchListss: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()
                var recentlyWatchedList: ArrayList<ContinueWatchingMoviesSeriesClass> =
                    ArrayList()
                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    // Every recently watched entry is converted here, not just those for this
                    // series. The id match further down limits which ones reach an episode.
                    for (itemRecentlySeriesEpisodes in recentlyWatchedSeriesEpisodesList) {
                        val episodeItem = ContinueWatchingMoviesSeriesClass().apply {
                            seriesID = itemRecentlySeriesEpisodes.seriesID
                            episodeNumber = itemRecentlySeriesEpisodes.episodeID
                            id = itemRecentlySeriesEpisodes.episodeID
                            movieElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime
                            seriesElapsedTime = itemRecentlySeriesEpisodes.episodeElapsedTime.toString()
                            movieDuration = itemRecentlySeriesEpisodes.episodeTotalDuration
                            seriesDurationSec = itemRecentlySeriesEpisodes.episodeTotalDuration.toString()
                            seriesCover = itemRecentlySeriesEpisodes.episodeThumbnail
                            mainSeriesImage = itemRecentlySeriesEpisodes.episodeThumbnail
                            streamIcon = itemRecentlySeriesEpisodes.episodeThumbnail
                            recentlyWatchedStatus = itemRecentlySeriesEpisodes.isLastWatched
                            seasonNumber = Common.parseIntZero(itemRecentlySeriesEpisodes.seasonNum)
                            streamType = "series"
                        }
                        recentWatchListss.add(episodeItem)

                    }
                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    recentlyWatchedList = Common.repo?.getAllStreamsFromRecentWatch("all") ?: ArrayList<ContinueWatchingMoviesSeriesClass>()
                    if (recentlyWatchedList.isNotEmpty()) {
                        for (item in recentlyWatchedList) {
                            if (item.streamType == "series") {
                                recentWatchListss.add(item)
                            }
                        }
                    }

                }

                for (i in episdoeDetailsCallbacksListRefined.indices) {
                    // Only recentWatchList[0] is matched. If no episode id matches, none of the
                    // labels or play_resume_button_* fields are set here. Because
                    // getLastWatchEpisode is already true, the first-episode fallback further down
                    // is skipped as well.
                    if (getLastWatchEpisode && episdoeDetailsCallbacksListRefined[i].id!! == recentWatchList[0].id.toString()) {
                        FirstSeasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!
                        binding?.tvSeasons?.text =
                            "${context?.getString(R.string.season_number)} $FirstSeasonNumber"
                        binding?.tvWatchNow?.text =
                            resources.getString(R.string.small_resume)
                        binding?.tvSeasonEpisode?.text =
                            "S$FirstSeasonNumber:E${episdoeDetailsCallbacksListRefined[i].episodeNumber}"
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                        try {
                            play_resume_button_episodeID = episdoeDetailsCallbacksListRefined[i].id ?: ""
                            episodeURLToPlay = episdoeDetailsCallbacksListRefined[i].links
                        } catch (e: Exception) {
                        }
                        // A null containerExtension, title or movieImage throws here and aborts
                        // the whole method. The fallback branch below defaults these to "".
                        play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                        play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                        play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!

                        play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                        if (binding?.pbButtonRecentWatch != null) {
                            val recentWatchProgress: Int
                            if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                recentWatchProgress = try {
                                    var elapsedTime: Long = 0
                                    var totalDuration: Long = 0
                                    try {
                                        elapsedTime = recentWatchList[0].movieElapsedTime!!
                                        totalDuration = recentWatchList[0].movieDuration!!
                                        // Firebase elapsed time is in seconds, so it is converted
                                        // to milliseconds for seeking. For example, 95 s becomes
                                        // 95000.
                                        play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(recentWatchList[0].movieElapsedTime!!).toInt()
                                    } catch (_: Exception) {

                                    }
                                    // If either value is missing, the inner catch leaves it at 0.
                                    // Then 0/0 is NaN, Math.round returns 0, and the bar is
                                    // hidden. For example, 300 s of 1200 s gives 25.
                                    Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                } catch (e: Exception) {
                                    0
                                }
                            } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                recentWatchProgress = try {
                                    var elapsedTime = 0
                                    var totalDuration = 0
                                    try {
                                        elapsedTime = Common.parseIntZero(recentWatchList[0].seriesElapsedTime!!)
                                        // Local elapsed time is kept in milliseconds and duration
                                        // in seconds, so the elapsed time is scaled to seconds
                                        // first. For example, 90000 ms against 1800 s becomes 90 /
                                        // 1800 = 5%.
                                        elapsedTime = Math.round(elapsedTime.toFloat() / 1000)
                                        // In local mode the stored milliseconds are used directly
                                        // as the seek position.
                                        play_resume_button_seek_time = Common.parseIntZero(recentWatchList[0].seriesElapsedTime!!)
                                        totalDuration = Common.parseIntZero(
                                            episdoeDetailsCallbacksListRefined[i].duration_sec ?: "0"
                                        )
                                        // The episode's own duration_sec is preferred. The stored
                                        // seriesDurationSec is used only when that parses to 0.
                                        totalDuration = if (totalDuration == 0) {
                                            Common.parseIntZero(recentWatchList[0].seriesDurationSec!!)
                                        } else {
                                            Common.parseIntZero(
                                                episdoeDetailsCallbacksListRefined[i].duration_sec
                                                    ?: "0"
                                            )
                                        }
                                    } catch (_: Exception) {

                                    }
                                    Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                } catch (e: Exception) {
                                    0
                                }
                            } else {
                                recentWatchProgress = 0
                            }
                            // Zero progress hides the bar, so an episode started but under 0.5%
                            // watched shows none.
                            if (recentWatchProgress != 0) {
                                binding?.pbButtonRecentWatch?.progress = recentWatchProgress
                                binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                            } else {
                                binding?.pbButtonRecentWatch?.progress = recentWatchProgress
                                binding?.pbButtonRecentWatch?.visibility = View.GONE
                            }
                        }
                    }
                }

                // Only episodes of FirstSeasonNumber are listed. At this point that is the resumed
                // episode's season, or the first entry's season. Distinct season numbers are
                // collected in first-seen order.
                for (i in episdoeDetailsCallbacksListRefined.indices) {
                    if (episdoeDetailsCallbacksListRefined[i].seasonNumber!! == FirstSeasonNumber) {
                        // This is the same object as the list entry, not a copy. Setting
                        // elapsed_time, episode_watched_percentage and duration_sec here updates
                        // the full episode list as well as singleSeasonEpisodes.
                        var constructedEpisodeDetailsCallback =
                            episdoeDetailsCallbacksListRefined[i]
                        for (pos in recentWatchListss.indices) {
                            if (episdoeDetailsCallbacksListRefined[i].id!! == recentWatchListss[pos].id.toString()
                            ) {
                                constructedEpisodeDetailsCallback.elapsed_time = recentWatchListss[pos].seriesElapsedTime
                                if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                    constructedEpisodeDetailsCallback.episode_watched_percentage =
                                        try {
                                            var elapsedTime: Long = 0
                                            var totalDuration: Long = 0
                                            try {
                                                elapsedTime = recentWatchListss[pos].movieElapsedTime!!
                                                totalDuration = recentWatchListss[pos].movieDuration!!
                                            } catch (_: Exception) {

                                            }
                                            Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                        } catch (e: Exception) {
                                            0
                                        }
                                    // In Firebase mode the episode's duration_sec is replaced with
                                    // the stored duration.
                                    constructedEpisodeDetailsCallback.duration_sec = recentWatchListss[pos].movieDuration.toString()
                                } else if (Common.getAppStoragePreferenceMode(this@SeriesInfoActivity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                    constructedEpisodeDetailsCallback.episode_watched_percentage =
                                        try {
                                            var elapsedTime = 0
                                            var totalDuration = 0
                                            try {
                                                elapsedTime = Common.parseIntZero(recentWatchListss[pos].seriesElapsedTime!!)
                                                elapsedTime = Math.round(elapsedTime.toFloat() / 1000)
                                                totalDuration = Common.parseIntZero(
                                                    constructedEpisodeDetailsCallback.duration_sec!!
                                                )
                                                // When the episode has no duration, the stored one
                                                // is written back onto the entry. Later readers of
                                                // the episode list then see it.
                                                if (totalDuration == 0) {
                                                    totalDuration = Common.parseIntZero(recentWatchListss[pos].seriesDurationSec!!)
                                                    if (totalDuration != 0) {
                                                        constructedEpisodeDetailsCallback.duration_sec = totalDuration.toString()
                                                    }
                                                } else {
                                                    totalDuration =
                                                        Common.parseIntZero(constructedEpisodeDetailsCallback.duration_sec!!)
                                                }
                                            } catch (_: Exception) {

                                            }
                                            Math.round((elapsedTime.toFloat() / totalDuration.toFloat()) * 100)
                                        } catch (e: Exception) {
                                            0
                                        }
                                }
                                // Only the first progress record with this episode id is applied.
                                break
                            }

                        }
                        singleSeasonEpisodes.add(constructedEpisodeDetailsCallback)
                    }
                    if (!seasonsArray.contains(episdoeDetailsCallbacksListRefined[i].seasonNumber)) {
                        seasonsArray.add(episdoeDetailsCallbacksListRefined[i].seasonNumber!!)
                    }
                }
                if (seasonsArray.isNotEmpty()) {
                    // With more than one season, the arrow shows and the label is 90dp wide, with
                    // padding on the side next to the arrow. A single season gets no arrow and a
                    // wider 110dp label. For example, at density 2.0, 90dp is 180 px.
                    if (seasonsArray.size > 1) {
                        binding?.ivSeasonsArrow?.visibility = View.VISIBLE
                        try {
                            if (Common.isSelectedLocaleRTL(context)) {
                                val paddingPixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    10f,
                                    resources.displayMetrics
                                ).toInt()
                                binding?.tvSeasons?.setPadding(0, 0, paddingPixel, 0)
                            } else {
                                val paddingPixel = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                binding?.tvSeasons?.setPadding(paddingPixel, 0, 0, 0)
                            }
                            val viewSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                90f,
                                resources.displayMetrics
                            ).toInt()
                            // If the label's parent is not a ConstraintLayout, this cast throws.
                            // The catch then skips only the width change, and the padding already
                            // set stays.
                            val constraintLayoutParams =
                                binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                            constraintLayoutParams.width = viewSize
                            binding?.tvSeasons?.layoutParams = constraintLayoutParams
                        } catch (_: Exception) {

                        }
                    } else {
                        binding?.ivSeasonsArrow?.visibility = View.GONE
                        try {
                            val paddingLeftPixel = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                resources.displayMetrics
                            ).toInt()
                            val paddingRightPixel = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                10f,
                                resources.displayMetrics
                            ).toInt()
                            val viewSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                110f,
                                resources.displayMetrics
                            ).toInt()
                            binding?.tvSeasons?.setPadding(
                                paddingLeftPixel,
                                0,
                                paddingRightPixel,
                                0
                            )

                            val constraintLayoutParams =
                                binding?.tvSeasons?.layoutParams as ConstraintLayout.LayoutParams
                            constraintLayoutParams.width = viewSize
                            binding?.tvSeasons?.layoutParams = constraintLayoutParams
                        } catch (_: Exception) {

                        }
                    }

                }
                if (singleSeasonEpisodes.size > 0) {
                    binding?.tvEpisodes?.text =
                        "${resources.getString(R.string.episodes)} (${singleSeasonEpisodes.size})"
                }
                // Without a resume record, Play targets the first episode of the shown season.
                if (!getLastWatchEpisode && singleSeasonEpisodes.size > 0) {
                    try {
                        play_resume_button_episodeID = singleSeasonEpisodes[0].id ?: ""
                        episodeURLToPlay = singleSeasonEpisodes[0].links
                    } catch (e: Exception) {
                    }
                    play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension ?: ""
                    play_resume_button_episodeName = singleSeasonEpisodes[0].title ?: ""
                    play_resume_button_seek_time = try {
                        // Here elapsed_time is copied as stored on the entry, without converting
                        // units.
                        Common.parseIntZero(singleSeasonEpisodes[0].elapsed_time ?: "0")
                    } catch (_: Exception) {
                        0
                    }
                    play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage ?: ""
                    play_resume_button_seasonNumber =
                        singleSeasonEpisodes[0].seasonNumber?.toInt() ?: FirstSeasonNumber
                }
                // This is called again because entries now carry progress fields set above. It is
                // the same list object passed earlier.
                Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                if (seasonsDetailCallbacks1.size > 0) {
                    Common.setSeasonsList(seasonsDetailCallbacks1)
                }
                // The adapter is set up last, after the episode, season and current-season lists
                // are stored.
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
                setEpisodesAdapter()
            }
        } catch (_: Exception) {

        }
    }
}
