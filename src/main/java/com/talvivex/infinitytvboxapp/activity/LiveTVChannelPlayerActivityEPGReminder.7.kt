package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.View
import android.widget.ProgressBar
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDateTime

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var context: Context? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var currentAPPType: String? = null
    private var liveListDetailAvailableChannels = ArrayList<LiveStreamsDBModel?>()

    var choosedCatFromLeftList: String = "0"
    private var selectedPositionOfLeftSideChannel = 0
    private var df: DateFormat? = null

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var programTimeFormat: SimpleDateFormat? = null

    private var opened_vlc_id = 0

    private var app_video_loading: ProgressBar? = null

    // Key "0" holds the now/next lines (title, time range, description), key "3" the progress of the current programme.
    fun showEPGAsync(epgChannelID: String?): java.util.HashMap<String, java.util.ArrayList<String>> {
        val epgNowList = arrayListOf<String>()
        val epgNextList = arrayListOf<String>()
        val epgNowDescList = arrayListOf<String>()
        val epgNowPercentage = arrayListOf<String>()
        val epgList: java.util.HashMap<String, java.util.ArrayList<String>> =
            java.util.HashMap<String, java.util.ArrayList<String>>()

        var epgNowPercent: Int

        if (epgChannelID != null && epgChannelID != "") {
            val finalJSONList: ArrayList<XMLTVProgrammePojo>?

            finalJSONList = Common.repo?.getEPG(epgChannelID)


            // Only the first visible programme is used, because the loop breaks after one pass.
            // The "next" entry is whatever row directly follows it in the list.
            if (finalJSONList != null && finalJSONList.isNotEmpty()) {
                for (i in 0 until finalJSONList.size) {
                    val title = finalJSONList[i].title
                    val startTime = finalJSONList[i].start
                    val endTime = finalJSONList[i].stop
                    val desc = finalJSONList[i].desc
                    val formattedStart = Common.epgTimeConverter(
                        startTime, context
                    )
                    val formattedEnd = Common.epgTimeConverter(
                        endTime, context
                    )
                    // Programmes that are not visible are skipped, so the break below is reached
                    // only for the first visible one.
                    if (!Common.isEventVisible(formattedStart, formattedEnd, context)) continue;
                    epgNowPercent = Common.getPercentageLeft(
                        formattedStart, formattedEnd, context
                    )
                    // This turns "percent left" into "percent elapsed": 30 left becomes 70
                    // elapsed. A result of 0 stays 0 and is treated as "no progress" below.
                    if (epgNowPercent != 0) epgNowPercent = 100 - epgNowPercent
                    // The list is empty at this point, so inserting at indices 0, 1 and 2 fills it
                    // in order: title, time range, description.
                    if (epgNowPercent != 0 && title != null && title.isNotEmpty()) {
                        epgNowPercentage.add(0, epgNowPercent.toString())
                        epgNowList.add(0, resources?.getString(R.string.now) + " " + title)
                        epgNowList.add(
                            1,
                            programTimeFormat?.format(formattedStart) + " - " + programTimeFormat?.format(
                                formattedEnd
                            )
                        )
                        epgNowList.add(2, desc)
                    }

                    if (i + 1 < finalJSONList.size) {
                        val title1 = finalJSONList[i + 1].title
                        val startTime1 = finalJSONList[i + 1].start
                        val endTime1 = finalJSONList[i + 1].stop
                        val desc1 = finalJSONList[i + 1].desc
                        val formattedStart1 = Common.epgTimeConverter(
                            startTime1, context
                        )
                        val formattedEnd1 = Common.epgTimeConverter(
                            endTime1, context
                        )
                        // Inserting at index 3 needs indices 0 to 2 filled already. This condition
                        // includes the one above, so they are. It also drops the "next" lines when
                        // elapsed is exactly 100.
                        if (epgNowPercent != 0 && 100 - epgNowPercent != 0 && title != null && title.isNotEmpty()) {
                            epgNowList.add(3, resources?.getString(R.string.next) + " " + title1)
                            epgNowList.add(
                                4,
                                programTimeFormat?.format(formattedStart1) + " - " + programTimeFormat?.format(
                                    formattedEnd1
                                )
                            )
                            epgNowList.add(5, desc1)
                        }
                    }
                    // The loop stops here even when nothing was added for this programme.
                    break;
                }
            }
        }
        epgList.put("0", epgNowList)
        epgList.put("1", epgNextList)
        epgList.put("2", epgNowDescList)
        epgList.put("3", epgNowPercentage)
        return epgList
    }

    private fun toggleHeaderAndFooter() {
        // Any pending auto-hide is cancelled first, so an earlier timer cannot hide the bar that
        // is about to be shown.
        stopHeaderFooterRunnable()

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null &&
            binding!!.layoutSmartersPlayerLiveIjk.llPlayerHeaderFooter != null &&
            (binding!!.layoutSmartersPlayerLiveIjk.llPlayerHeaderFooter.visibility
                    == View.VISIBLE)
        ) {
            hideHeaderFooter()
        } else {
            showHeaderFooter()
            // The header and footer hide again after 5000 ms unless toggled before then.
            autoHideAfterFewSeconds(5 * 1000)
        }
    }


    fun allChannelsWithCatLeftSideAsync(): String {
        try {
            val tempLiveListWithCatLeftSide = ArrayList<LiveStreamsDBModel>()
            val tempCurrentPlayingChannelPositionInTheAdaper: String
            // The selection falls back to row 0 when no channel below matches the one now playing.
            selectedPositionOfLeftSideChannel = 0
            liveListDetailAvailableChannels.clear()
            // If the repository or its result is null, the `!!` throws into the empty catch and
            // the list stays cleared.
            liveListDetailAvailableChannels =
                Common.repo?.getAllLiveStreasWithCategoryId(
                    choosedCatFromLeftList,
                    "live",
                    false
                )!!
            var sdf: SimpleDateFormat?
            sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context!!))

            // This is "now" plus the user's EPG time shift, so the listing lines up with the
            // shifted guide times.
            val y =
                sdf.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context!!)
            // EPG rows for this moment are fetched once for the whole list, and only when the
            // setting is on. Otherwise this is null.
            val epgOnList0eight =
                if (showEPGInChannelsList && Common.repo != null) Common.repo!!.getEPGTesting(
                    null,
                    y
                ) else null
            // M3U mode stores the playing channel's URL, and other modes store its stream id. The
            // loop below compares against the matching field.
            tempCurrentPlayingChannelPositionInTheAdaper =
                if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                    loginPreferencesSharedPref?.getString(
                        "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                        ""
                    )!!
                } else {
                    loginPreferencesSharedPref?.getString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        ""
                    )!!
                }
            if (liveListDetailAvailableChannels.size > 0) {
                for (i in liveListDetailAvailableChannels.indices) {
                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                        if (liveListDetailAvailableChannels[i]?.url.equals(
                                tempCurrentPlayingChannelPositionInTheAdaper
                            )
                        ) {
                            // If several rows match, the last one wins.
                            selectedPositionOfLeftSideChannel = i
                            this.opened_vlc_id = i
                        }
                    } else {
                        if (liveListDetailAvailableChannels[i]?.streamId.equals(
                                tempCurrentPlayingChannelPositionInTheAdaper
                            )
                        ) {
                            selectedPositionOfLeftSideChannel = i
                            this.opened_vlc_id = i
                        }
                    }
                    // Each channel is copied into a fresh model. A null row still yields a model
                    // with null fields, except that `added` becomes "".
                    val tempLiveListDetail = LiveStreamsDBModel()
                    tempLiveListDetail.num = liveListDetailAvailableChannels[i]?.num
                    tempLiveListDetail.name = liveListDetailAvailableChannels[i]?.name
                    tempLiveListDetail.streamType =
                        liveListDetailAvailableChannels[i]?.streamType
                    tempLiveListDetail.streamId = liveListDetailAvailableChannels[i]?.streamId
                    tempLiveListDetail.streamIcon =
                        liveListDetailAvailableChannels[i]?.streamIcon
                    tempLiveListDetail.epgChannelId =
                        liveListDetailAvailableChannels[i]?.epgChannelId
                    tempLiveListDetail.added = liveListDetailAvailableChannels[i]?.added ?: ""
                    tempLiveListDetail.categoryId =
                        liveListDetailAvailableChannels[i]?.categoryId
                    tempLiveListDetail.customSid =
                        liveListDetailAvailableChannels[i]?.customSid
                    tempLiveListDetail.tvArchive =
                        liveListDetailAvailableChannels[i]?.tvArchive
                    tempLiveListDetail.directSource =
                        liveListDetailAvailableChannels[i]?.directSource
                    tempLiveListDetail.tvArchiveDuration =
                        liveListDetailAvailableChannels[i]?.tvArchiveDuration
                    tempLiveListDetail.typeName =
                        liveListDetailAvailableChannels[i]?.typeName
                    tempLiveListDetail.categoryName =
                        liveListDetailAvailableChannels[i]?.categoryName
                    tempLiveListDetail.seriesNo =
                        liveListDetailAvailableChannels[i]?.seriesNo
                    tempLiveListDetail.live = liveListDetailAvailableChannels[i]?.live
                    tempLiveListDetail.contaiinerExtension =
                        liveListDetailAvailableChannels[i]?.contaiinerExtension
                    tempLiveListDetail.url = liveListDetailAvailableChannels[i]?.url
                    tempLiveListDetail.tsLink = liveListDetailAvailableChannels[i]?.tsLink
                    tempLiveListDetail.m3u8Link =
                        liveListDetailAvailableChannels[i]?.m3u8Link
                    tempLiveListDetail.setLinks(liveListDetailAvailableChannels[i]?.links)
                    tempLiveListDetail.isAdult = liveListDetailAvailableChannels[i]?.isAdult
                    if (showEPGInChannelsList && epgOnList0eight != null && epgOnList0eight.isNotEmpty()) {
                        for (j in epgOnList0eight.indices) {
                            // The first EPG row whose channel matches the channel's EPG id is
                            // used, and the rest are ignored.
                            if (liveListDetailAvailableChannels[i]?.epgChannelId.equals(
                                    epgOnList0eight[j]!!.channel
                                )
                            ) {
                                val startTime = Common.epgTimeConverter(
                                    epgOnList0eight[j]!!.start,
                                    context
                                )
                                val endTime = Common.epgTimeConverter(
                                    epgOnList0eight[j]!!.stop, context
                                )
                                var epgNowPercent =
                                    Common.getPercentageLeft(startTime, endTime, context)
                                // This converts percent left to percent elapsed, as in
                                // showEPGAsync.
                                if (epgNowPercent != 0) epgNowPercent = 100 - epgNowPercent
                                tempLiveListDetail.epgPercentage = epgNowPercent
                                tempLiveListDetail.programName = epgOnList0eight[j]!!
                                    .title
                                break
                            }
                        }
                    }
                    tempLiveListWithCatLeftSide.add(tempLiveListDetail)
                }
            }
            // The contents are replaced only after the whole loop succeeds. An exception mid-loop
            // leaves the repository rows without EPG data.
            liveListDetailAvailableChannels.clear()
            liveListDetailAvailableChannels.addAll(tempLiveListWithCatLeftSide)
        } catch (exc: Exception) {
        }
        // The same tag is returned whether or not loading succeeded.
        return "all_channels_with_cat"
    }

    fun checkLoaderisVisible(): Boolean {
        // This returns false while the loader view has not been assigned.
        if (app_video_loading != null) {
            return if (app_video_loading!!.visibility == View.VISIBLE) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * This returns the package's first install time in epoch milliseconds, or 0 when the package
     * name is not found.
     */
    fun cit(context: Context): Long {
        try {
            val packageManager = this.packageManager
            val packageInfo = packageManager.getPackageInfoCompat(
                context.packageName, 0
            )
            return packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    fun df(
        format: SimpleDateFormat, oldDate: String?, newDate: String?,
    ): Long {
        try {
            // TimeUnit truncates toward zero, so 36 hours gives 1 day and -36 hours gives -1. The
            // result is negative when newDate is earlier.
            return TimeUnit.DAYS.convert(
                format.parse(newDate!!)!!.time - format.parse(oldDate!!)!!.time,
                TimeUnit.MILLISECONDS
            )
        } catch (e: Exception) {
        }
        // A null date or a parse failure also gives 0, which cannot be told apart from two dates
        // on the same day.
        return 0
    }
}
