/*
 * Turns a snapshot of recently watched series into flat per-episode records, publishes them, then
 * builds the series continue-watching list from the local database. A first pass walks each series
 * node: its "timestamp" and "showInContinueWatchingList" children go into side maps keyed by
 * series key, and every other child is read as an episode whose fields go into a nested map. A
 * second pass turns each episode map into a FirebaseRecentSeriesEpisodesModel, coercing numeric
 * fields to Long. Episodes whose lastWatched is "true" are resolved through
 * Common.liveStreamDBHandler and FirebaseRepository.getSeriesFromDB. The results are then sorted
 * newest first, filtered, deduplicated by series id and posted through FirebaseRepository's shared
 * lists and LiveData.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.Common

internal fun proceedWithSeriesSnapshot(snapshot: DataSnapshot) {
    // Both side maps are keyed by the series key and keep the raw value; they are read back later
    // by each episode's seriesID.
    val listTimeStamp = mutableMapOf<String, Any>()
    val listRecentStatus = mutableMapOf<String, Any>()

    // Series key, then episode key, then field name, then raw value.
    var mapRecentSeries = mutableMapOf<String, MutableMap<String, MutableMap<String, Any>>>()

    val listChildrenSeriesObj = ArrayList<ContinueWatchingMoviesSeriesClass?>()
    val listRecentSeries = ArrayList<FirebaseRecentSeriesEpisodesModel>()
    // The parse shares one catch: an exception in the first pass, such as a null value reaching a
    // !!, leaves listRecentSeries empty, so the published episode state is not replaced.
    try {
        snapshot.children.forEach { parentSnapshot ->
            val mapSeries = mutableMapOf<String, MutableMap<String, Any>>()

            // Each series node holds its own timestamp and visibility flag next to the episode nodes
            snapshot.child(parentSnapshot.key.toString()).children.forEach { seriesChildSnapshot ->
                val mapEpisodeMeta = mutableMapOf<String, Any>()
                if (seriesChildSnapshot.key.toString() == "timestamp") {
                    val value = seriesChildSnapshot.value
                    listTimeStamp[parentSnapshot.key.toString()] = value!!
                } else if (seriesChildSnapshot.key.toString() == "showInContinueWatchingList") {
                    val value = seriesChildSnapshot.value
                    listRecentStatus[parentSnapshot.key.toString()] = value!!
                } else {
                    // The children of an episode node become field names such as "duration" or
                    // "timeline".
                    seriesChildSnapshot.children.forEach { episodeSnapshot ->
                        val value = episodeSnapshot.value
                        mapEpisodeMeta[episodeSnapshot.key.toString()] = value!!
                    }

                    // An episode with no children is still stored, as an empty map.
                    mapSeries[seriesChildSnapshot.key.toString()] = mapEpisodeMeta

                }
            }

            // A series that holds only its timestamp and flag is stored with an empty map and
            // yields no episodes.
            mapRecentSeries[parentSnapshot.key.toString()] = mapSeries
        }

        // mutableMapOf is a LinkedHashMap, so episodes come out in snapshot order.
        mapRecentSeries.entries.forEach { entry ->
            val key = entry.key
            entry.value.entries.forEach { it ->
                val key1 = it.key
                val value = it.value
                val recentSeriesObj = FirebaseRecentSeriesEpisodesModel()
                // Each field is set in its own try, so one bad field leaves only that property at
                // the model's default.
                try {
                    recentSeriesObj.seriesID = key
                } catch (_: Exception) {

                }
                try {
                    recentSeriesObj.episodeID = key1
                } catch (_: Exception) {

                }
                try {
                    // Whole numbers usually arrive as Long and fractional ones as Double.
                    // Fractions are truncated toward zero, so 1234.9 becomes 1234. Any other type
                    // leaves the default.
                    val duration = value.get("duration")
                    if (duration is Long) {
                        recentSeriesObj.episodeTotalDuration = duration
                    } else if (duration is Int) {
                        recentSeriesObj.episodeTotalDuration = duration.toLong()
                    } else if (duration is Float) {
                        recentSeriesObj.episodeTotalDuration = duration.toLong()
                    } else if (duration is Double) {
                        recentSeriesObj.episodeTotalDuration = duration.toLong()
                    }
                } catch (_: Exception) {

                }
                try {
                    // The elapsed position goes through the same coercion as duration.
                    val timeline = value.get("timeline")
                    if (timeline is Long) {
                        recentSeriesObj.episodeElapsedTime = timeline
                    } else if (timeline is Int) {
                        recentSeriesObj.episodeElapsedTime = timeline.toLong()
                    } else if (timeline is Float) {
                        recentSeriesObj.episodeElapsedTime = timeline.toLong()
                    } else if (timeline is Double) {
                        recentSeriesObj.episodeElapsedTime = timeline.toLong()
                    }
                } catch (_: Exception) {

                }
                try {
                    val lastWatched = value.get("lastWatched")
                    // Only a String is accepted, so a stored boolean true is ignored and the later
                    // check against "true" fails.
                    if (lastWatched is String) {
                        recentSeriesObj.isLastWatched = lastWatched
                    }
                } catch (_: Exception) {

                }
                try {
                    // A season stored as a number is ignored; only a string is read.
                    val seasonNum = value.get("season")
                    if (seasonNum is String) {
                        recentSeriesObj.seasonNum = seasonNum
                    }
                } catch (_: Exception) {

                }
                try {
                    val episodeName = value.get("episodeName")
                    if (episodeName is String) {
                        recentSeriesObj.episodeName = episodeName
                    }
                } catch (_: Exception) {

                }
                try {
                    val episodeThumbnail = value.get("thumbnail")
                    if (episodeThumbnail is String) {
                        recentSeriesObj.episodeThumbnail = episodeThumbnail
                    }
                } catch (_: Exception) {

                }
                // The model is added whatever fields were set.
                listRecentSeries.add(recentSeriesObj)
            }

        }
    } catch (_: Exception) {
    }

    // Episode state is published only when at least one episode was parsed. An empty or
    // unparsable snapshot leaves the previous episode list in place.
    if (listRecentSeries.isNotEmpty()) {
        // The shared list is refilled in place, and observers get a copy rather than the live
        // list. postValue allows this to run off the main thread.
        FirebaseRepository.internalListContinueWatchingSeriesEpisodes.clear()
        FirebaseRepository.internalListContinueWatchingSeriesEpisodes.addAll(listRecentSeries)
        FirebaseRepository._seriesEpisodesContinueWatchingStateMutable.postValue(ArrayList(FirebaseRepository.internalListContinueWatchingSeriesEpisodes))
        try {
            listRecentSeries.forEach {
                // A series can have several episodes marked "true". Each one yields an item here,
                // and the duplicates are removed after sorting.
                if (it.isLastWatched == "true") {
                    val seriesStreamsWithSeriesId =
                        Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(
                            it.seriesID
                        )
                    val categoryId = seriesStreamsWithSeriesId?.categoryId
                    // Series missing from the local database, or lacking a categoryId, name or
                    // seriesID, produce no item.
                    if (seriesStreamsWithSeriesId != null && !categoryId.isNullOrEmpty()) {
                        val name = seriesStreamsWithSeriesId.name
                        if (!name.isNullOrEmpty()) {
                            val seriesId = seriesStreamsWithSeriesId.seriesID
                            if (!seriesId.isNullOrEmpty()) {
                                // A missing or non-numeric timestamp becomes 0. The status is the
                                // text form of the flag, so a missing flag becomes the text
                                // "null".
                                val watchingItem = FirebaseRepository.getSeriesFromDB(
                                    seriesStreamsWithSeriesId, it, listTimeStamp[it.seriesID]?.toString()?.toLongOrNull()
                                        ?: 0, listRecentStatus[it.seriesID].toString()
                                )
                                listChildrenSeriesObj.add(watchingItem)
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    try {
        if (listChildrenSeriesObj.isNotEmpty()) {
            // Newest first
            listChildrenSeriesObj.sortWith { cwmc1, cwmc2 -> (cwmc1?.timestamp ?: 0L).compareTo(cwmc2?.timestamp ?: 0L) }
            listChildrenSeriesObj.reverse()
            val listSeriesWCList = mutableListOf<ContinueWatchingMoviesSeriesClass>()
            try {
                // Only items with showInContinueWatchingList and recentlyWatchedStatus both "true"
                // are kept. The first item per seriesID wins, and after the sort that is the
                // newest. return@forEach only ends the current inner lambda call, but isAdded
                // stays "true".
                listChildrenSeriesObj.toList().forEach {
                    if (it != null) {
                        if (it.showInContinueWatchingList == "true" && it.recentlyWatchedStatus == "true") {
                            var isAdded = "false"
                            listSeriesWCList.forEach { movieIt ->
                                if (it.seriesID == movieIt.seriesID) {
                                    isAdded = "true"
                                    return@forEach
                                }
                            }
                            if (isAdded == "false") listSeriesWCList.add(it)
                        }
                    }
                }
            } catch (_: Exception) {
            }
            if (listSeriesWCList.isNotEmpty()) {
                // The shared series list is rebuilt from the filtered items in their newest-first
                // order.
                FirebaseRepository.internalListContinueWatchingSeries.clear()
                try {
                    listSeriesWCList.toList().forEach {
                        if (!FirebaseRepository.internalListContinueWatchingSeries.contains(it)) {
                            FirebaseRepository.internalListContinueWatchingSeries.add(it)
                        }
                    }
                } catch (_: Exception) {

                }
                FirebaseRepository._seriesContinueWatchingStateMutable.postValue(ArrayList(FirebaseRepository.internalListContinueWatchingSeries))
            } else {
                // Observers get an empty list when no item passed the filter.
                FirebaseRepository._seriesContinueWatchingStateMutable.postValue(arrayListOf())
            }
        } else {
            // When no episode list was parsed, this list is also empty, so the series list is
            // cleared even though the episode list was kept.
            FirebaseRepository.internalListContinueWatchingSeries.clear()
            FirebaseRepository._seriesContinueWatchingStateMutable.postValue(arrayListOf())
        }
    } catch (_: Exception) {
    }
}
