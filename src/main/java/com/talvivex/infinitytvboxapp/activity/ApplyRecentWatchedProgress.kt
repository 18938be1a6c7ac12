/*
 * Works out which season of a series to show and what the play/resume control should say, using
 * watch history from either the Firebase store or a local repository, chosen by the storage
 * preference mode. It first loads the last-watched entry for this series into
 * recentlyWatchedEpisode. If there is none, it falls back to the first episode's season with an
 * "S<n>:E1" label. It then walks episdoeDetailsCallbacksListRefined: the episode matching the
 * recent entry fills the activity's play_resume_button_* fields, FirstSeasonNumber and the
 * progress outputs, and every episode of the chosen season gets its own progress attached and is
 * appended to singleSeasonEpisodes. Results reach the caller through the Ref holders, activity
 * fields, Common's episode lists and multipleItemsReturn; any exception is swallowed, so results
 * can be partly filled.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlin.jvm.internal.Ref

import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Applies recently watched progress to the current season's episode list,
 * and determines the "play/resume" UI state to show. The season's episodes go into the caller's
 * fresh [singleSeasonEpisodes], not the screen's list of that name.
 */
fun SeriesInfoActivity.ApplyRecentWatchedProgress(
    singleSeasonEpisodes: ArrayList<GetEpisdoeDetailsCallback>,
    recentlyWatchedEpisode: Ref.ObjectRef<ArrayList<ContinueWatchingMoviesSeriesClass>>,
    resetAdapter: Ref.BooleanRef,
    PlayButtonText: Ref.ObjectRef<String>,
    recentWatchVisibility: Ref.ObjectRef<String>,
    watchedPercentage: Ref.ObjectRef<String>,
    multipleItemsReturn: ArrayList<String>
) {

    // 1) Load the most recent episode for this series (if any) from storage
    try {
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            // Takes at most one entry: the first one for this seriesID whose isLastWatched is the
            // string "true".
            val ogMS = recentlyWatchedSeriesEpisodesList.firstOrNull { it.seriesID == seriesID && it.isLastWatched == "true" }
            if (ogMS != null) {
                // add the episode into the "last watched episode" array
                recentlyWatchedEpisode.element.add(
                    ContinueWatchingMoviesSeriesClass().apply {
                        seriesID = ogMS.seriesID
                        // The episode id goes into both episodeNumber and id; id is what is later
                        // compared with each episode's id.
                        episodeNumber = ogMS.episodeID
                        id = ogMS.episodeID
                        movieElapsedTime = ogMS.episodeElapsedTime
                        movieDuration = ogMS.episodeTotalDuration
                        seriesCover = ogMS.episodeThumbnail
                        mainSeriesImage = ogMS.episodeThumbnail
                        streamIcon = ogMS.episodeThumbnail
                        movieImage = ogMS.episodeThumbnail
                        recentlyWatchedStatus = ogMS.isLastWatched
                        name = ogMS.episodeName
                        seasonNumber = Common.parseIntZero(ogMS.seasonNum)
                        streamType = "series"
                    }
                )
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            val repo = Common.getRepo()
            // Local mode replaces the whole list held by the Ref instead of appending to it; with
            // no repository the result is an empty list.
            recentlyWatchedEpisode.element = repo?.getRecentWatchedBySeriesID(seriesID) ?: ArrayList()
        }
    } catch (_: Exception) {
    }

    // If nothing recently watched, we’ll try to set the first season display
    var found = true
    if (recentlyWatchedEpisode.element.size <= 0) {
        if (!episdoeDetailsCallbacksListRefined.isNullOrEmpty()) {
            // A null seasonNumber keeps the earlier FirstSeasonNumber. The label always says E1,
            // whatever the first episode's number is, so season 2 gives "S2:E1".
            FirstSeasonNumber = episdoeDetailsCallbacksListRefined[0].seasonNumber ?: FirstSeasonNumber
            resetAdapter.element = true
            PlayButtonText.element = "S$FirstSeasonNumber:E1"
            recentWatchVisibility.element = "gone"
        }
        // Set even when the episode list is empty, so the later match branch never runs and the
        // not-found defaults apply.
        found = false
    }

    // 2) Iterate through episodes; for the season of interest, apply any recently watched times and build "singleSeasonEpisodes"
    try {
        // With no episodes nothing below runs, and multipleItemsReturn stays empty.
        if (!episdoeDetailsCallbacksListRefined.isNullOrEmpty()) {
            // All recently watched series episodes:
            // - FIREBASE → transformed from recentlyWatchedSeriesEpisodesList
            // - LOCAL → series entries of the local recent watch list
            val seriesRecentlyWatched = ArrayList<ContinueWatchingMoviesSeriesClass>()
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                // Every logged series episode is copied, with no seriesID filter; matching further
                // down is by episode id alone.
                for (logSeriesEpisodes in recentlyWatchedSeriesEpisodesList) {
                    val cls = ContinueWatchingMoviesSeriesClass().apply {
                        seriesID = logSeriesEpisodes.seriesID
                        episodeNumber = logSeriesEpisodes.episodeID
                        id = logSeriesEpisodes.episodeID
                        movieElapsedTime = logSeriesEpisodes.episodeElapsedTime
                        // The string copies of elapsed time and duration are what get attached to
                        // episodes as elapsed_time further down.
                        seriesElapsedTime = logSeriesEpisodes.episodeElapsedTime.toString()
                        movieDuration = logSeriesEpisodes.episodeTotalDuration
                        seriesDurationSec = logSeriesEpisodes.episodeTotalDuration.toString()
                        seriesCover = logSeriesEpisodes.episodeThumbnail
                        mainSeriesImage = logSeriesEpisodes.episodeThumbnail
                        streamIcon = logSeriesEpisodes.episodeThumbnail
                        recentlyWatchedStatus = logSeriesEpisodes.isLastWatched
                        seasonNumber = Common.parseIntZero(logSeriesEpisodes.seasonNum)
                        streamType = "series"
                    }
                    seriesRecentlyWatched.add(cls)
                }
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                val repo = Common.getRepo()
                val all = repo?.getAllStreamsFromRecentWatch("all") ?: ArrayList()
                if (all.isNotEmpty()) {
                    // series/episodes only
                    for (item in all) {
                        // Movie entries are dropped; only the streamType "series" entries can
                        // match an episode.
                        if (item.streamType == "series") {
                            seriesRecentlyWatched.add(item)
                        }
                    }
                }
            }

            // Build the season-specific list
            val episodes = episdoeDetailsCallbacksListRefined
            if (found && recentlyWatchedEpisode.element.isNotEmpty()) {
                episodes.firstOrNull { it.id == recentlyWatchedEpisode.element[0].id.toString() }
                    ?.let { FirstSeasonNumber = it.seasonNumber ?: 0 }
            }
            for (index in episodes.indices) {
                // Only the first recent entry is compared, by its id as a string against each
                // episode id. On a match FirstSeasonNumber becomes that episode's season, which is
                // set before this loop so the season filter further down uses it at every index.
                if (found &&
                    recentlyWatchedEpisode.element.isNotEmpty() &&
                    episodes[index].id == recentlyWatchedEpisode.element[0].id.toString()
                ) {
                    // recompute "play" line from matched episode
                    val idx = index
                    // Gives a label such as "S3:E7"; a null season or episode number is printed as
                    // "null".
                    PlayButtonText.element = "S${episodes[idx].seasonNumber}:E${episodes[idx].episodeNumber}"
                    FirstSeasonNumber = episodes[idx].seasonNumber ?: 0

                    // resume/stream/link values for the “current” episode
                    try {
                        play_resume_button_episodeID = episodes[idx].id ?: ""
                        episodeURLToPlay = episodes[idx].links
                    } catch (_: Exception) {
                    }
                    play_resume_button_containerExtension = episodes[idx].containerExtension ?: ""
                    play_resume_button_episodeName = episodes[idx].title ?: ""
                    play_resume_button_streamIcon = episodes[idx].movieImage ?: ""
                    play_resume_button_seasonNumber = episodes[idx].seasonNumber ?: FirstSeasonNumber

                    // Stays 0 when the mode is neither Firebase nor local, which hides the
                    // progress bar.
                    var round = 0
                    if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                        val firstInRecent = recentlyWatchedEpisode.element[0]
                        var recentElapsedSeconds = 0L
                        var recentDurationSeconds = 0L
                        try {
                            // In Firebase mode elapsed time and duration are stored in seconds, so
                            // the seek time is converted to milliseconds.
                            recentElapsedSeconds = firstInRecent.movieElapsedTime ?: 0L
                            recentDurationSeconds = firstInRecent.movieDuration ?: 0L
                            // convert seconds -> ms for the resume position
                            play_resume_button_seek_time =
                                TimeUnit.SECONDS.toMillis(firstInRecent.movieElapsedTime ?: 0L).toInt()
                        } catch (_: Exception) {
                        }
                        round = try {
                            // Elapsed 300 s of a 1200 s duration gives 300 / 1200 * 100 = 25. A
                            // zero duration gives 0 instead of dividing by zero.
                            if (recentDurationSeconds > 0) Math.round(recentElapsedSeconds.toFloat() / recentDurationSeconds * 100) else 0
                        } catch (_: Exception) { 0 }
                    } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                        val firstInRecent = recentlyWatchedEpisode.element[0]
                        var recentElapsedSeconds = 0
                        // duration in seconds
                        var durationSec = 0
                        try {
                            // Local elapsed time is in milliseconds. A null value throws on !!,
                            // the catch leaves both values at 0, and the seek time keeps its
                            // earlier value.
                            val seriesElapsedMs: Int = Common.parseIntZero(firstInRecent.seriesElapsedTime!!)
                            recentElapsedSeconds = Math.round(seriesElapsedMs.toFloat() / 1000)
                            play_resume_button_seek_time = seriesElapsedMs
                            durationSec = Common.parseIntZero(episodes[idx].duration_sec!!)
                            // The episode's own duration is used when it is nonzero. Otherwise the
                            // duration saved with the watch record is used.
                            durationSec = if (durationSec == 0) {
                                Common.parseIntZero(firstInRecent.seriesDurationSec!!)
                            } else {
                                Common.parseIntZero(episodes[idx].duration_sec!!)
                            }
                        } catch (_: Exception) {
                        }

                        round = try {
                            // For example, 90000 ms elapsed is 90 s, and against 1800 s that gives
                            // 90 / 1800 * 100 = 5.
                            if (durationSec > 0) Math.round(recentElapsedSeconds.toFloat() / durationSec * 100) else 0
                        } catch (_: Exception) { 0 }
                    }

                    // Show/Hide recently watched progress bar
                    if (round != 0) {
                        recentWatchVisibility.element = "visible"
                        watchedPercentage.element = round.toString()
                    } else {
                        recentWatchVisibility.element = "gone"
                        watchedPercentage.element = round.toString()
                    }
                }

                // Build the list for the selected season
                if (episodes[index].seasonNumber == FirstSeasonNumber) {
                    val filtered = episodes[index]

                    // attach elapsed/percentage from the first matching recently-watched item
                    for (item in seriesRecentlyWatched) {
                        if (episodes[index].id == item.id.toString()) {
                            filtered.elapsed_time = item.seriesElapsedTime

                            // compute percentage for this filtered item
                            var mPercent = 0
                            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                                var e = 0L
                                var d = 0L
                                try {
                                    e = item.movieElapsedTime ?: 0L
                                    d = item.movieDuration ?: 0L
                                } catch (_: Exception) {
                                }
                                mPercent = try { if (d > 0) Math.round(e.toFloat() / d * 100) else 0 } catch (_: Exception) { 0 }
                                // Firebase mode always overwrites the episode's duration with the
                                // recorded one; a null recorded duration becomes the string
                                // "null".
                                filtered.duration_sec = item.movieDuration.toString()
                            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                                var eSec = 0
                                var dSec = 0
                                try {
                                    // Local elapsed milliseconds are rounded to seconds before the
                                    // percentage is worked out.
                                    eSec = Math.round(Common.parseIntZero(item.seriesElapsedTime!!).toFloat() / 1000)
                                    // The episode's own duration wins. The record's duration is
                                    // used only when the episode has none, and it is written back
                                    // only if it is nonzero.
                                    dSec = Common.parseIntZero(filtered.duration_sec!!)
                                    if (dSec != 0) {
                                        dSec = Common.parseIntZero(filtered.duration_sec!!)
                                    } else {
                                        dSec = Common.parseIntZero(item.seriesDurationSec!!)
                                        if (dSec != 0) filtered.duration_sec = dSec.toString()
                                    }
                                } catch (_: Exception) {
                                }
                                mPercent = try { if (dSec > 0) Math.round(eSec.toFloat() / dSec * 100) else 0 } catch (_: Exception) { 0 }
                            }
                            filtered.episode_watched_percentage = mPercent
                            break
                        }
                    }

                    singleSeasonEpisodes.add(filtered)
                }
            }

            // 3) If any episodes for that season exist, finalize the play/resume triple and expose currents
            if (singleSeasonEpisodes.isNotEmpty()) {
                // If nothing was recently watched, set first-one defaults
                if (!found) {
                    try {
                        // With no recent episode, the resume target defaults to the first episode
                        // of the chosen season.
                        play_resume_button_episodeID = singleSeasonEpisodes[0].id ?: ""
                        episodeURLToPlay = singleSeasonEpisodes[0].links
                    } catch (_: Exception) {
                    }
                    play_resume_button_containerExtension = singleSeasonEpisodes[0].containerExtension ?: ""
                    play_resume_button_episodeName = singleSeasonEpisodes[0].title ?: ""
                    val elapsedTime = try {
                        singleSeasonEpisodes[0].elapsed_time ?: "0"
                    } catch (_: Exception) { "0" }
                    // Firebase elapsed time is in seconds, so "120" becomes 120000 ms. Local
                    // elapsed time is already in milliseconds and is used as it is.
                    play_resume_button_seek_time =
                        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                            TimeUnit.SECONDS.toMillis(Common.parseIntZero(elapsedTime).toLong()).toInt()
                        } else {
                            Common.parseIntZero(elapsedTime)
                        }
                    play_resume_button_streamIcon = singleSeasonEpisodes[0].movieImage ?: ""
                    play_resume_button_seasonNumber = singleSeasonEpisodes[0].seasonNumber ?: FirstSeasonNumber

                    // clear temporary fields on all episodes in this season list
                    singleSeasonEpisodes.forEach {
                        it.elapsed_time = ""
                        it.episode_watched_percentage = 0
                    }
                }

                Common.setEpisodeList(episdoeDetailsCallbacksListRefined)
                Common.setCurrentSeasonEpisodeList(singleSeasonEpisodes)
                // The caller reads these by position: index 0 is the button text, 1 is the
                // visibility and 2 is the percentage.
                multipleItemsReturn.add(PlayButtonText.element)
                multipleItemsReturn.add(recentWatchVisibility.element)
                multipleItemsReturn.add(watchedPercentage.element)
            }
        }
    } catch (_: Exception) {
    }
}
