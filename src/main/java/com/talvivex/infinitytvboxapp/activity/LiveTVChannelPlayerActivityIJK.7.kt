package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.InbuiltPlayersModelClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.joda.time.LocalDateTime

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var context: Context? = null

    private var currentAPPType: String? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var opened_vlc_id: Int = 0

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var programTimeFormat: SimpleDateFormat? = null

    private var selectedPositionOfLeftSideChannel: Int = 0

    private var trans_right_in: Animation? = null

    private var choosedCatFromLeftList: String = "0"

    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel?> = ArrayList()

    // Scrolls the channel list of the current category to the given position and focuses it
    private fun scrollToSelectedChannel(position: Int) {
        try {
            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.layoutManager?.scrollToPosition(position)
            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.requestFocus()
        } catch (e: Exception) {
        }
    }

    // Builds the now/next EPG lines (key "0") and the progress of the current programme (key "3")
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val list = ArrayList<String>()
        val list1 = ArrayList<String>()
        val list2 = ArrayList<String>()
        val list3 = ArrayList<String>()
        val map = HashMap<String, ArrayList<String>>()
        if (epgChannelID != null && epgChannelID != "") {
            val epg = Common.repo?.getEPG(epgChannelID)
            if (epg != null && !epg.isEmpty()) {
                for (i in 0 until epg.size) {
                    val start = epg[i].start
                    val stop = epg[i].stop
                    val title = epg[i].title
                    val desc = epg[i].desc
                    val startMillis = Common.epgTimeConverter(start, context)
                    val stopMillis = Common.epgTimeConverter(stop, context)
                    if (Common.isEventVisible(startMillis, stopMillis, context)) {
                        var percentageLeft = Common.getPercentageLeft(startMillis, stopMillis, context)
                        if (percentageLeft != 0) {
                            // getPercentageLeft gives the share remaining, so this turns it into
                            // the share elapsed: 30 left becomes 70 shown. A raw 0 skips the now
                            // entry, and a raw 100 inverts to 0 and is skipped too.
                            percentageLeft = 100 - percentageLeft
                            if (percentageLeft != 0 && title != null && title != "") {
                                list3.add(0, percentageLeft.toString())
                                list.add(0, resources?.getString(R.string.now) + " " + title)
                                val startTime = programTimeFormat?.format(startMillis)
                                list.add(1, startTime + " - " + programTimeFormat?.format(stopMillis))
                                list.add(2, desc)
                            }
                        }
                        // The row after the current one is shown as next, so EPG rows are expected
                        // in start order.
                        val nextIndex = i + 1
                        if (nextIndex < epg.size) {
                            val nextStart = epg[nextIndex].start
                            val nextStop = epg[nextIndex].stop
                            val nextTitle = epg[nextIndex].title
                            val nextDesc = epg[nextIndex].desc
                            val nextStartMillis = Common.epgTimeConverter(nextStart, context)
                            val nextStopMillis = Common.epgTimeConverter(nextStop, context)
                            // This repeats the guard at 80 on the inverted value, so indices 3 to
                            // 5 are inserted only after 0 to 2 exist; otherwise add(3, ...) on a
                            // shorter list would throw IndexOutOfBoundsException.
                            if (percentageLeft != 0 && 100 - percentageLeft != 0 && title != null && title != "") {
                                list.add(3, resources?.getString(R.string.next) + " " + nextTitle)
                                val nextStartTime = programTimeFormat?.format(nextStartMillis)
                                list.add(4, nextStartTime + " - " + programTimeFormat?.format(nextStopMillis))
                                list.add(5, nextDesc)
                            }
                        }
                        // Only the first visible programme is used; later rows are never examined.
                        break
                    }
                }
            }
        }
        // All four keys are always present, even for a null or empty ID. Keys "1" and "2" are
        // always empty lists.
        map["0"] = list
        map["1"] = list1
        map["2"] = list2
        map["3"] = list3
        return map
    }

    private fun showSettingsBox() {
        // The animation and focus change run only from GONE, so repeated calls while the box is
        // open do nothing.
        if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE) {
            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(trans_right_in)
            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.VISIBLE
            // Focus moves into the box so D-pad input reaches its back button.
            binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.requestFocus()
        }
    }

    // Releases the running player and restarts the current channel with the chosen one
    private fun onPlayerChosenInSwitchDialog(playerModel: InbuiltPlayersModelClass?, changedFromSettings: Boolean) {
        // Captured before release and reset so the delayed restart uses the index from the player
        // that was running.
        val currentWindowIndex = playerHelper?.currentWindowIndex
        playerHelper?.release()
        playerHelper?.resetPlayerParamsOnPlayerSwitched()
        val playerType = playerModel?.playerType ?: AppConst.DEFAULT_PLAYER_FOR_LIVE
        // The restart runs on the main thread 500 ms later. Both branches end by restarting the
        // same channel.
        Handler(Looper.getMainLooper()).postDelayed({
            // From settings, the choice is stored as the live default and the live section is
            // flagged. Otherwise only this helper switches players.
            if (changedFromSettings) {
                AppConst.SHOULD_NOTIFY_LIVE_SECTION_FOR_PLAYER_CHANGE_EVENT = true
                Common.setDefaultPlayerForLive(this, playerModel?.playerType ?: AppConst.DEFAULT_PLAYER_FOR_LIVE)
                playerSwitchdedByUserFromSettings()
            } else {
                playerHelper?.updateDefaultPlayer(playerType, true)
                setActivityForPlayerView()
            }
            restartCurrentLiveChannel(currentWindowIndex)
        }, 500L)
    }

    private fun onSwitchPlayerDialogClosed() {
        dismissSwitchPlayerDialog()
    }

    private fun onSwitchPlayerDialogDismissed(dialog: DialogInterface?) {
        hideDialogShadow()
        hideShadowBehindNotificationDialog()
    }

    private fun onSwitchPlayerDialogCancelled(dialog: DialogInterface?) {
        hideDialogShadow()
        hideShadowBehindNotificationDialog()
    }

    private fun toggleHeaderAndFooter() {
        // A pending auto-hide is cancelled first so an older timer cannot hide bars shown by this
        // toggle.
        stopHeaderFooterRunnable()
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            hideHeaderFooter()
            return
        }
        showHeaderFooter()
        // Bars shown here hide again after 5000 ms unless toggled sooner.
        autoHideAfterFewSeconds(5000L)
    }

    // Loads the channels of the chosen category, marks the playing one and attaches the current EPG entry
    fun allChannelsWithCatLeftSideAsync(): String {
        try {
            val list = ArrayList<LiveStreamsDBModel>()
            // Resets to the first row, so a category without the playing channel selects position
            // 0.
            selectedPositionOfLeftSideChannel = 0
            liveListDetailAvailableChannels.clear()
            // If the repository is null, !! throws before assignment and the cleared list stays
            // empty. Every exception is swallowed and the same tag is still returned.
            liveListDetailAvailableChannels =
                Common.repo?.getAllLiveStreasWithCategoryId(choosedCatFromLeftList, "live", false)!!
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            format.timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context!!))
            // The timestamp is yyyyMMddHHmmss in the configured zone, shifted by the user offset.
            // A shift of 3600000 ms moves it one hour ahead.
            val currentDateTime = format.format(
                LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
            )
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context!!)
            val epgTesting = if (showEPGInChannelsList) {
                Common.repo?.getEPGTesting(null, currentDateTime!!)
            } else {
                null
            }
            val appType = Common.getCurrentAPPType(context!!)
            // M3U logins track the playing channel by URL, other logins by stream ID. The same key
            // decides the match at 193.
            val currentlyPlaying: String = if (appType.equals(AppConst.TYPE_M3U)) {
                loginPreferencesSharedPref?.getString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U", "")!!
            } else {
                loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")!!
            }
            if (liveListDetailAvailableChannels.size > 0) {
                for (i in 0 until liveListDetailAvailableChannels.size) {
                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_M3U)) {
                        if (liveListDetailAvailableChannels[i]?.url.equals(currentlyPlaying)) {
                            // With duplicate matches the last one wins.
                            selectedPositionOfLeftSideChannel = i
                            opened_vlc_id = i
                        }
                    } else {
                        if (liveListDetailAvailableChannels[i]?.streamId.equals(currentlyPlaying)) {
                            selectedPositionOfLeftSideChannel = i
                            opened_vlc_id = i
                        }
                    }
                    // Fresh copies are built, and at 247 they replace the repository rows in the
                    // same list instance.
                    val model = LiveStreamsDBModel()
                    model.num = liveListDetailAvailableChannels[i]?.num
                    model.name = liveListDetailAvailableChannels[i]?.name
                    model.streamType = liveListDetailAvailableChannels[i]?.streamType
                    model.streamId = liveListDetailAvailableChannels[i]?.streamId
                    model.streamIcon = liveListDetailAvailableChannels[i]?.streamIcon
                    model.epgChannelId = liveListDetailAvailableChannels[i]?.epgChannelId
                    model.added = liveListDetailAvailableChannels[i]?.added ?: ""
                    model.categoryId = liveListDetailAvailableChannels[i]?.categoryId
                    model.customSid = liveListDetailAvailableChannels[i]?.customSid
                    model.tvArchive = liveListDetailAvailableChannels[i]?.tvArchive
                    model.directSource = liveListDetailAvailableChannels[i]?.directSource
                    model.tvArchiveDuration = liveListDetailAvailableChannels[i]?.tvArchiveDuration
                    model.typeName = liveListDetailAvailableChannels[i]?.typeName
                    model.categoryName = liveListDetailAvailableChannels[i]?.categoryName
                    model.seriesNo = liveListDetailAvailableChannels[i]?.seriesNo
                    model.live = liveListDetailAvailableChannels[i]?.live
                    model.contaiinerExtension = liveListDetailAvailableChannels[i]?.contaiinerExtension
                    model.url = liveListDetailAvailableChannels[i]?.url
                    model.tsLink = liveListDetailAvailableChannels[i]?.tsLink
                    model.m3u8Link = liveListDetailAvailableChannels[i]?.m3u8Link
                    model.links = liveListDetailAvailableChannels[i]?.links
                    model.isAdult = liveListDetailAvailableChannels[i]?.isAdult
                    if (showEPGInChannelsList && epgTesting != null && epgTesting.size > 0) {
                        for (j in 0 until epgTesting.size) {
                            if (liveListDetailAvailableChannels[i]?.epgChannelId.equals(epgTesting[j].channel)) {
                                var percentageLeft = Common.getPercentageLeft(
                                    Common.epgTimeConverter(epgTesting[j].start, context),
                                    Common.epgTimeConverter(epgTesting[j].stop, context),
                                    context
                                )
                                // As in showEPGAsync, a non-zero value becomes elapsed percent, so
                                // 25 left is stored as 75. A 0 is stored unchanged.
                                if (percentageLeft != 0) {
                                    percentageLeft = 100 - percentageLeft
                                }
                                model.epgPercentage = percentageLeft
                                model.programName = epgTesting[j].title
                                // Only the first EPG row for this channel ID is used.
                                break
                            }
                        }
                    }
                    list.add(model)
                }
            }
            liveListDetailAvailableChannels.clear()
            liveListDetailAvailableChannels.addAll(list)
        } catch (e: Exception) {
        }
        return "all_channels_with_cat"
    }
}
