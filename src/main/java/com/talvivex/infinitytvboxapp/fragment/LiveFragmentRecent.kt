/*
 * Turns the child keys of a Firebase snapshot into an ordered key list, and has
 * populateRecentChannels resolve those keys into channel models on the IO dispatcher. The result
 * replaces the shared AppConst.liveRecentList and is pushed to the left-side categories adapter.
 * When the selected category is "-6", the function rebuilds the channel adapter's list from copies
 * that carry EPG progress, and records the index of the channel currently playing. Last, it
 * replaces the player's channel list with a copy of the shared list.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.google.firebase.database.DataSnapshot
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

/**
 * Suspends on the IO dispatcher twice, once for the channel lookup and once for the optional EPG
 * query. Everything else, including every write to AppConst.liveRecentList and the adapters, runs
 * on the caller's dispatcher.
 */
suspend fun LiveFragment.updateLiveRecent(snapshot: DataSnapshot) {
        // included becomes the ordered key list handed to populateRecentChannels, and timesMap
        // holds only the keys whose value is a Long.
        val included = mutableListOf<String?>()
        val timesMap = HashMap<String?, Long>()

        // Entries with a timestamp are ordered by it, the rest keep their snapshot order
        for (data in snapshot.children) {
            val value = data.value
            // Only a Long value counts as a timestamp. Any other value type, or null, puts the key
            // straight into included, and the contains check skips a key that is already there.
            when (value) {
                is Long -> timesMap[data.key] = value
                else -> if (!included.contains(data.key)) {
                    included.add(data.key)
                }
            }
        }

        // For example, children a (no timestamp), b=200 and c=100 give [a], then [a, c, b] after
        // the sorted keys are appended, then [b, c, a] after the reverse. So the newest timestamp
        // comes first and untimed keys come last in reverse snapshot order. With no timestamps,
        // the reverse is skipped and snapshot order stands.
        if (timesMap.isNotEmpty()) {
            // toMap keeps the ascending order because it builds a LinkedHashMap. Since sortedBy is
            // stable, equal timestamps keep the HashMap's iteration order.
            val filteredMap = timesMap.toList().sortedBy { (_, value) -> value }.toMap()
            for ((key, _) in filteredMap) {
                included.add(key)
            }
            included.reverse()
        }

        val channelsList = arrayListOf<LiveStreamsDBModel>()
        // channelsList is read only after withContext returns, so it holds whatever
        // populateRecentChannels added for the ordered keys.
        withContext(Dispatchers.IO) {
            populateRecentChannels(included, activity, channelsList)
        }

        AppConst.liveRecentList.clear()
        AppConst.liveRecentList.addAll(channelsList)
        // A separate copy is needed because AppConst.liveRecentList is cleared and refilled below
        // while this list is still iterated and kept as the fallback.
        val recentlyUpdated = ArrayList(AppConst.liveRecentList)
        // With no channels, the recent row is removed and nothing below runs, so the player list
        // keeps its old contents.
        if (recentlyUpdated.isEmpty()) {
            removeRecentRowAndNotifyAdapter()
            return
        }
        if (leftSideCategoriesAdapter == null) {
            return
        }
        // A null item count counts as zero, so an adapter with no rows gets neither the recent row
        // nor the rebuild below.
        if (leftSideCategoriesAdapter?.itemCount != null && (leftSideCategoriesAdapter?.itemCount ?: 0) > 0) {
            leftSideCategoriesAdapter?.addRecentInAdapter(recentlyUpdated)
            // The channel list and the player list are refreshed only while selectedCategoryID is
            // the string "-6".
            if (selectedCategoryID == "-6") {
                if (liveChannelsAdapter != null) {
                    try {
                        // The shared list stays empty until the rebuild succeeds. If anything
                        // below throws, it is refilled with the recent channels before the
                        // player list is copied below.
                        AppConst.liveRecentList.clear()
                        // The current time, moved by the configured time shift and printed in the
                        // configured time zone, becomes the yyyyMMddHHmmss value for the EPG
                        // query. For example, a shift of 3600000 ms formats a moment one hour
                        // ahead of the device clock.
                        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                        simpleDateFormat.timeZone =
                            TimeZone.getTimeZone(Common.getTimeZoneName(requireContext()))
                        val currentClientMilliseconds =
                            LocalDateTime.now().toDateTime().millis
                        val currentTimeInMilliSeconds =
                            currentClientMilliseconds + Common.getTimeShiftMilliSeconds(context)
                        val currentTime = simpleDateFormat.format(currentTimeInMilliSeconds)
                        val showEPGInChannelsList = Common.getShowEPGInChannelsList(requireContext())
                        val epgArrayList: ArrayList<XMLTVProgrammePojo>?
                        epgArrayList = if (showEPGInChannelsList) {
                            withContext(Dispatchers.IO) {
                                Common.liveStreamDBHandler?.getEPGTesting(
                                    null,
                                    currentTime
                                )
                            }
                        } else {
                            null
                        }
                        val currentAPPType = Common.getCurrentAPPType(requireContext())
                        val isM3U = currentAPPType.contains(AppConst.TYPE_M3U)
                        // The playing value is read from a separate preference key for M3U and
                        // non-M3U types, and is compared with url or streamId to match. A missing
                        // preference or a null preference object gives an empty string.
                        var currentlyPLaying100: String
                        if (!isM3U) {
                            currentlyPLaying100 = loginPreferencesSharedPref?.getString(
                                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                                ""
                            ) ?: ""
                        } else {
                            currentlyPLaying100 = loginPreferencesSharedPref?.getString(
                                "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                                ""
                            ) ?: ""
                        }
                        val updatedList: ArrayList<LiveStreamsDBModel> = ArrayList()
                        // If no entry matches, selectedPositionOfLeftSideChannel and opened_vlc_id
                        // keep their previous values.
                        for (i in recentlyUpdated.indices) {
                            if (Common.getCurrentAPPType(requireContext()).contains(AppConst.TYPE_M3U)) {
                                // An exact match. The loop never breaks, so the last matching
                                // index wins.
                                if (recentlyUpdated[i].url == currentlyPLaying100) {
                                    selectedPositionOfLeftSideChannel = i
                                    opened_vlc_id = selectedPositionOfLeftSideChannel
                                }
                            } else {
                                if (recentlyUpdated[i].streamId == currentlyPLaying100) {
                                    selectedPositionOfLeftSideChannel = i
                                    opened_vlc_id = selectedPositionOfLeftSideChannel
                                }
                            }
                            if (recentlyUpdated[i] != null) {
                                // Each entry is copied field by field, so the EPG percentage and
                                // program name set below land on the new object. The models in
                                // recentlyUpdated, which the catch block restores, are left
                                // unchanged.
                                val liveStreamsDBModel = LiveStreamsDBModel()
                                liveStreamsDBModel.num = recentlyUpdated[i].num
                                liveStreamsDBModel.name = recentlyUpdated[i].name
                                liveStreamsDBModel.streamType =
                                    recentlyUpdated[i].streamType
                                liveStreamsDBModel.streamId =
                                    recentlyUpdated[i].streamId
                                liveStreamsDBModel.streamIcon =
                                    recentlyUpdated[i].streamIcon
                                liveStreamsDBModel.epgChannelId =
                                    recentlyUpdated[i].epgChannelId
                                liveStreamsDBModel.added =
                                    recentlyUpdated[i].added
                                liveStreamsDBModel.categoryId =
                                    recentlyUpdated[i].categoryId
                                liveStreamsDBModel.customSid =
                                    recentlyUpdated[i].customSid
                                liveStreamsDBModel.tvArchive =
                                    recentlyUpdated[i].tvArchive
                                liveStreamsDBModel.directSource =
                                    recentlyUpdated[i].directSource
                                liveStreamsDBModel.tvArchiveDuration =
                                    recentlyUpdated[i].tvArchiveDuration
                                liveStreamsDBModel.typeName =
                                    recentlyUpdated[i].typeName
                                liveStreamsDBModel.categoryName =
                                    recentlyUpdated[i].categoryName
                                liveStreamsDBModel.seriesNo =
                                    recentlyUpdated[i].seriesNo
                                liveStreamsDBModel.live =
                                    recentlyUpdated[i].live
                                liveStreamsDBModel.m3u8Link =
                                    recentlyUpdated[i].m3u8Link
                                liveStreamsDBModel.tsLink =
                                    recentlyUpdated[i].tsLink
                                liveStreamsDBModel.isAdult =
                                    recentlyUpdated[i].isAdult
                                liveStreamsDBModel.contaiinerExtension =
                                    recentlyUpdated[i].contaiinerExtension
                                liveStreamsDBModel.url =
                                    recentlyUpdated[i].url
                                if (showEPGInChannelsList && epgArrayList != null && epgArrayList.isNotEmpty()) {
                                    for (j in epgArrayList.indices) {
                                        // Matching is by substring, so the first EPG entry whose
                                        // channel occurs inside this epgChannelId is used, and
                                        // break ends the search.
                                        if (recentlyUpdated[i].epgChannelId.contains(
                                                epgArrayList[j].channel
                                            )
                                        ) {
                                            var percentage_left = Common.getPercentageLeft(
                                                Common.epgTimeConverter(
                                                    epgArrayList[j].start,
                                                    context
                                                ),
                                                Common.epgTimeConverter(
                                                    epgArrayList[j].stop,
                                                    context
                                                ),
                                                context
                                            )
                                            // The helper's value is flipped to elapsed progress,
                                            // so 30 becomes 70, while 0 is stored as 0 rather than
                                            // 100.
                                            if (percentage_left != 0) {
                                                percentage_left = 100 - percentage_left
                                            }
                                            liveStreamsDBModel.setEpgPercentage(
                                                percentage_left
                                            )
                                            liveStreamsDBModel.setProgramName(
                                                epgArrayList[j].getTitle()
                                            )
                                            break
                                        }
                                    }
                                }
                                updatedList.add(liveStreamsDBModel)
                            }
                        }
                        // Only a non-empty rebuild replaces the shared list and the adapter
                        // contents. If every entry was skipped, the shared list stays cleared and
                        // the adapter keeps its old rows.
                        if (!updatedList.isEmpty()) {
                            AppConst.liveRecentList.clear()
                            AppConst.liveRecentList.addAll(updatedList)
                            liveChannelsAdapter?.updateList(updatedList)
                        }
                    } catch (ignored: Exception) {
                        AppConst.liveRecentList.clear()
                        AppConst.liveRecentList.addAll(recentlyUpdated)
                    }
                }
                // This runs whether or not liveChannelsAdapter exists. The player list is replaced
                // with a snapshot of the shared list while its own monitor is held, and any
                // exception here is swallowed.
                try {
                    synchronized(liveListDetailAvailableChannelsPlayer) {
                        liveListDetailAvailableChannelsPlayer.clear()
                        val copiedList =
                            ArrayList(AppConst.liveRecentList)
                        liveListDetailAvailableChannelsPlayer.addAll(
                            copiedList
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
