package com.talvivex.infinitytvboxapp.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.concurrent.TimeUnit

/**
 * Screen for one series: lists the episodes of the chosen season and sets up the Play/Resume
 * button from recently-watched data, kept either in Firebase or in local storage.
 */
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null
    var context: Context? = null
    var seriesID: String? = null
    var title: String? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null

    val singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    var episdoeDetailsCallbacksListRefined: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    var recentlyWatchedSeriesEpisodesList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()

    var episodeURLToPlay: String? = null
    var play_resume_button_episodeID: String = ""
    var play_resume_button_containerExtension: String = ""
    var play_resume_button_episodeName: String = ""
    var play_resume_button_streamIcon: String = ""
    var play_resume_button_seasonNumber: Int = 0
    var play_resume_button_seek_time: Int = 0

    var FirstSeasonNumber: Int = 0

    // Refreshes the selected season's episode list and the resume/continue-watching state.
    @SuppressLint("SetTextI18n")
    fun updateSeason(sno: Int) {
        // Kept so the Play button can fall back to this season when the first episode of the
        // season has no season number.
        FirstSeasonNumber = sno
        binding?.tvSeasons?.setText(resources.getString(R.string.season_number) + " " + sno)
        singleSeasonEpisodes.clear()
        var list: ArrayList<ContinueWatchingMoviesSeriesClass> = ArrayList()

        // In Firebase mode only the first entry for this series flagged as last watched is taken,
        // so the list holds at most one item.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            for (fireStoreSeries in recentlyWatchedSeriesEpisodesList) {
                if (fireStoreSeries.getSeriesID() == seriesID && fireStoreSeries.isLastWatched() == "true") {
                    val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                    continueWatchingMoviesSeriesClass.seriesID = fireStoreSeries.getSeriesID()
                    continueWatchingMoviesSeriesClass.episodeNumber = fireStoreSeries.getEpisodeID()
                    continueWatchingMoviesSeriesClass.id = fireStoreSeries.getEpisodeID()
                    continueWatchingMoviesSeriesClass.movieElapsedTime = fireStoreSeries.getEpisodeElapsedTime()
                    continueWatchingMoviesSeriesClass.movieDuration = fireStoreSeries.getEpisodeTotalDuration()
                    continueWatchingMoviesSeriesClass.seriesCover = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.mainSeriesImage = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.streamIcon = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.movieImage = fireStoreSeries.getEpisodeThumbnail()
                    continueWatchingMoviesSeriesClass.recentlyWatchedStatus = fireStoreSeries.isLastWatched()
                    continueWatchingMoviesSeriesClass.name = fireStoreSeries.getEpisodeName()
                    continueWatchingMoviesSeriesClass.seasonNumber = Common.parseIntZero(fireStoreSeries.getSeasonNum())
                    continueWatchingMoviesSeriesClass.streamType = "series"
                    list.add(continueWatchingMoviesSeriesClass)
                    break
                }
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // The repository result is forced non-null, so a missing repository throws here
            // instead of leaving the list empty.
            list = Common.repo?.getRecentWatchedBySeriesID(seriesID)!!
        }

        var isShowResume = false

        // Any last-watched entry turns the button into Resume. Without one, the label defaults to
        // episode 1 of the chosen season and the progress bar is hidden.
        if (list.size > 0)
            isShowResume = true
        else {
            binding?.tvSeasonEpisode?.setText("S" + sno + ":E" + 1)
            binding?.pbButtonRecentWatch?.visibility = View.GONE

        }

        // Holds watch progress for every series episode, not only this series. In Firebase mode
        // the whole recent list is copied; in local mode only entries whose stream type is
        // "series" are kept.
        val ld: MutableList<ContinueWatchingMoviesSeriesClass> = mutableListOf()

        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            for (fireStoreSeries in recentlyWatchedSeriesEpisodesList) {
                val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
                continueWatchingMoviesSeriesClass.seriesID = fireStoreSeries.getSeriesID()
                continueWatchingMoviesSeriesClass.episodeNumber = fireStoreSeries.getEpisodeID()
                continueWatchingMoviesSeriesClass.id = fireStoreSeries.getEpisodeID()
                continueWatchingMoviesSeriesClass.movieElapsedTime = fireStoreSeries.getEpisodeElapsedTime()
                continueWatchingMoviesSeriesClass.seriesElapsedTime = fireStoreSeries.getEpisodeElapsedTime().toString()
                continueWatchingMoviesSeriesClass.movieDuration = fireStoreSeries.getEpisodeTotalDuration()
                continueWatchingMoviesSeriesClass.seriesDurationSec = fireStoreSeries.getEpisodeTotalDuration().toString()
                continueWatchingMoviesSeriesClass.seriesCover = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.mainSeriesImage = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.streamIcon = fireStoreSeries.getEpisodeThumbnail()
                continueWatchingMoviesSeriesClass.recentlyWatchedStatus = fireStoreSeries.isLastWatched()
                continueWatchingMoviesSeriesClass.seasonNumber = Common.parseIntZero(fireStoreSeries.getSeasonNum())
                continueWatchingMoviesSeriesClass.streamType = "series"
                ld.add(continueWatchingMoviesSeriesClass)
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            var l = Common.repo?.getAllStreamsFromRecentWatch("all")
            if (l == null) {
                l = ArrayList()
            }
            if (l.isNotEmpty()) for (continueWatchingMoviesSeriesClass in l) {
                if (continueWatchingMoviesSeriesClass.streamType == "series") ld.add(
                        continueWatchingMoviesSeriesClass)
            }
        }

        for (i in episdoeDetailsCallbacksListRefined.indices) {
            // The resume match runs over all seasons, so the Resume button can point at an episode
            // outside the season being shown.
            if (isShowResume && episdoeDetailsCallbacksListRefined[i].id == list[0].id.toString()) {
                binding?.tvWatchNow?.setText(resources.getString(R.string.small_resume))
                binding?.tvSeasonEpisode?.setText("S" + episdoeDetailsCallbacksListRefined[i].seasonNumber + ":E" + episdoeDetailsCallbacksListRefined[i].episodeNumber)
                if (binding?.tvSeasonEpisode != null)
                     binding!!.tvSeasonEpisode?.setVisibility(View.VISIBLE)

                try {
                    play_resume_button_episodeID = episdoeDetailsCallbacksListRefined[i].id ?: ""
                    episodeURLToPlay = episdoeDetailsCallbacksListRefined[i].links
                } catch (ignored: java.lang.Exception) {
                }
                play_resume_button_containerExtension = episdoeDetailsCallbacksListRefined[i].containerExtension!!
                play_resume_button_episodeName = episdoeDetailsCallbacksListRefined[i].title!!
                play_resume_button_streamIcon = episdoeDetailsCallbacksListRefined[i].movieImage!!
                play_resume_button_seasonNumber = episdoeDetailsCallbacksListRefined[i].seasonNumber!!

                var progress = 0
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    var time: Long = 0
                    var elapsedTime: Long = 0
                    try {
                        elapsedTime = list[0].movieElapsedTime!!
                        time = list[0].movieDuration!!
                        try {
                            // Firebase keeps elapsed time in seconds while the player seek time is
                            // in milliseconds. For example, 90 s becomes 90000 ms, and 90 s of
                            // 1800 s gives a progress of 5.
                            play_resume_button_seek_time = TimeUnit.SECONDS.toMillis(list[0].movieElapsedTime!!).toInt()
                        } catch (ignored: java.lang.Exception) {
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    try {
                        progress = Math.round(elapsedTime.toFloat() / time * 100)
                    } catch (ignored: java.lang.Exception) {
                    }
                } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                    var elapsedPercent = 0
                    var elapsedTime = 0
                    var totalDuration = 0
                    try {
                        // Local storage keeps elapsed time in milliseconds, so it is passed
                        // straight through as seek time and divided by 1000 for the percentage.
                        // For example, "90000" gives 90 s, and with an 1800 s duration the
                        // progress is 5.
                        elapsedTime = Common.parseIntZero(list[0].seriesElapsedTime!!)
                        elapsedPercent = Math.round(elapsedTime.toFloat() / 1000)
                        try {
                            play_resume_button_seek_time = elapsedTime
                            totalDuration = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].getDuration_sec()!!)
                            // The episode's own duration wins. The stored recent-watch duration is
                            // used only when the episode has none, meaning it parses to 0.
                            if (totalDuration == 0) {
                                totalDuration =
                                    Common.parseIntZero(list[0].seriesDurationSec ?: "")
                            }
                            else {
                                totalDuration = Common.parseIntZero(episdoeDetailsCallbacksListRefined[i].getDuration_sec() ?: "")
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    try {
                        progress = Math.round(elapsedPercent.toFloat() / totalDuration * 100)
                    } catch (ignored: java.lang.Exception) {
                    }
                }

                // A zero progress hides the bar, but only if it is currently showing.
                if (progress != 0) {
                    binding?.pbButtonRecentWatch?.progress = progress
                    binding?.pbButtonRecentWatch?.visibility = View.VISIBLE
                } else {
                    if (binding?.pbButtonRecentWatch?.visibility == View.VISIBLE) {
                        binding?.pbButtonRecentWatch?.progress = progress
                        binding?.pbButtonRecentWatch?.visibility = View.GONE
                    }
                }
            }

            // Only episodes of the chosen season are collected. They are the same objects held in
            // the full list, so the elapsed time and percentage written below stay on them across
            // season changes.
            if (episdoeDetailsCallbacksListRefined[i].seasonNumber != null && episdoeDetailsCallbacksListRefined[i].seasonNumber == sno) {
                val interviewCallback = episdoeDetailsCallbacksListRefined[i]
                if (ld.isNotEmpty()) {
                    for (j in ld.indices) {
                        if (episdoeDetailsCallbacksListRefined[i].id == ld[j].id) {
                            interviewCallback.elapsed_time = ld[j].seriesElapsedTime
                            var p = 0
                            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                var time: Long = 0
                                var elapsedTime: Long = 0
                                try {
                                    elapsedTime = ld[j].movieElapsedTime!!
                                    time = ld[j].movieDuration!!
                                } catch (ignored: java.lang.Exception) {
                                }
                                try {
                                    p = Math.round(elapsedTime.toFloat() / time * 100)
                                } catch (ignored: java.lang.Exception) {
                                }
                                // The stored Firebase duration is copied onto the episode as a
                                // string.
                                interviewCallback.duration_sec = ld[j].movieDuration.toString()
                            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                var watchedSec = 0
                                var totalDurationSec = 0
                                try {
                                    watchedSec = Math
                                            .round(
                                                    Common.parseIntZero(
                                                            ld[j].seriesElapsedTime!!
                                                    ).toFloat() / 1000
                                            )

                                    totalDurationSec = Common
                                            .parseIntZero(
                                                    interviewCallback.getDuration_sec()!!
                                            )

                                    if (totalDurationSec == 0) {
                                        totalDurationSec = Common
                                                .parseIntZero(
                                                        ld[j].seriesDurationSec
                                                                ?: ""
                                                )
                                        // The fallback duration is written back only when it is
                                        // non-zero, so an episode never gets "0" as its duration.
                                        if (totalDurationSec != 0)
                                            interviewCallback.setDuration_sec(totalDurationSec.toString())
                                    } else {
                                        totalDurationSec = Common.parseIntZero(interviewCallback.getDuration_sec() ?: "")
                                    }
                                } catch (ignored: java.lang.Exception) {
                                }
                                try {
                                    p = Math.round(watchedSec.toFloat() / totalDurationSec * 100)
                                } catch (ignored: java.lang.Exception) {
                                }
                            }
                            interviewCallback.episode_watched_percentage = p
                            // After a match, the loop stops with that percentage kept.
                            break
                        } else if (!isShowResume) {
                            interviewCallback.elapsed_time = ""
                            interviewCallback.episode_watched_percentage = 0
                        }
                    }
                } else if (!isShowResume) {
                    interviewCallback.elapsed_time = ""
                    interviewCallback.episode_watched_percentage = 0
                }
                singleSeasonEpisodes.add(interviewCallback)
            }
        }

        if (singleSeasonEpisodes.size > 0)
            binding?.tvEpisodes?.setText(resources.getString(R.string.episodes) + " (" + singleSeasonEpisodes.size + ")")

        // With nothing to resume, Play targets the first episode of the chosen season and seeks to
        // that episode's stored elapsed time, which defaults to 0.
        if (!isShowResume && singleSeasonEpisodes.size > 0) {
            try {
                play_resume_button_episodeID = singleSeasonEpisodes[0].id ?: ""
                episodeURLToPlay = singleSeasonEpisodes[0].links

            } catch (ignored: java.lang.Exception) {
            }
            play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension ?: ""
            play_resume_button_episodeName = singleSeasonEpisodes[0].title ?: ""
            var elapsedTime = "0"
            try {
                elapsedTime = singleSeasonEpisodes[0].elapsed_time ?: "0"
            } catch (ignored: java.lang.Exception) {
            }
            play_resume_button_seek_time = Common.parseIntZero(elapsedTime)
            play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage ?: ""
            play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber ?: FirstSeasonNumber
        }

        // The full episode list and the current season's list are published through Common for use
        // outside this screen.
        Common.episodeList = episdoeDetailsCallbacksListRefined
        Common.currentSeasonEpisodeList = singleSeasonEpisodes

        if (adapterEpisodes != null) {
            // The adapter gets a fresh ArrayList rather than singleSeasonEpisodes itself, because
            // singleSeasonEpisodes is cleared at the start of every call.
            adapterEpisodes?.updateAdapter(ArrayList(Common.currentSeasonEpisodeList ?: emptyList()))

            // The 500 ms delay gives the RecyclerView time to bind rows so
            // findViewHolderForAdapterPosition returns holders. Rows without a bound holder return
            // null and are skipped. This refresh runs only in Firebase mode.
            binding?.rvEpisodes?.postDelayed({
                if (singleSeasonEpisodes.size > 0 && Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    for (i in singleSeasonEpisodes.indices) {
                        val episode = singleSeasonEpisodes[i]
                        val viewHolder = binding?.rvEpisodes?.findViewHolderForAdapterPosition(i) as? SeriesEpisodesAdapter.MyViewHolder
                        viewHolder?.let {
                            for (l in episodeList.indices) {
                                if (episodeList[l].id == episode.id) {
                                    // The duration is copied from the entry in episodeList with
                                    // the same id before the row is redrawn.
                                    episode.duration_sec = episodeList[l].duration_sec
                                    it.refreshAdapters(episode)
                                }
                            }
                        }
                    }
                }
            }, 500)
        }
    }

}
