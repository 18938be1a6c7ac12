package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.player.VideoInfo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.Locale

class LiveTVChannelPlayerActivityIJK : BaseActivity(),
    ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var playerHelper: SmartersLivePlayerHelper? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null


    private var opened_vlc_id = 0
    private var currentChannelLogo: String? = null
    private var currentEpgChannelID: String? = null
    private var currentlyPlayingChannelStreamID: String? = null
    private var firstplayedChannelNumber = 0
    private var firstplayedCatNumber: String = "0"
    private var choosedCatFromLeftList: String = "0"


    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()
    private var mFilePath: String? = null
    private var currentProgramStreamID: String = ""
    private var autoPlay: Boolean = true
    private var fullScreen: Boolean = true


    private var currentAPPType: String? = null
    private var allowedFormat: String? = null
    private var handler: Handler? = null

    private var catID: String = ""
    private var catName: String = ""

    override fun onTrafficSpeedMeasure(bytesPerSec: Double) {
        // Speed callbacks may arrive off the main thread, and the views below may only be changed
        // on the UI thread. Any failure is swallowed, so one bad sample never interrupts playback.
        runOnUiThread {
            try {

                // Always shown in bytes per second, so the speed text reads like "512.0 B/s" or
                // "1.5 KB/s".
                val downloadText = parseSpeed(bytesPerSec, false)

                // Visibility is only set when it differs, so repeated samples do not re-set an
                // unchanged view.
                if (binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility != View.VISIBLE)
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = View.VISIBLE

                if (binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility != View.VISIBLE)
                    binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = View.VISIBLE

                binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = downloadText

            } catch (ignored: Exception) {
            }
        }
    }

    //parse Speed
    private fun parseSpeed(number: Double, bits: Boolean): String {
        // Binary units: 1536 bytes/s gives 1536 / 1024 = "1.5 KB/s", and 3145728 gives "3.0 MB/s".
        val KB = 1024L
        val MB = KB * KB
        val GB = MB * KB

        // the unit thresholds apply to the value after conversion to bits
        val bytes = if (bits) number * 8 else number

        // Below 1 KB the speed icon turns red, below 1 MB yellow, and green from 1 MB upward. The
        // tint is set as a side effect of formatting.
        if (bytes < KB) /* B/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_red, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            // Locale.getDefault() decides the decimal separator, so some locales show "1,5 KB/s".
            return String.format(
                Locale.getDefault(),
                "%.1f " + (if (bits) "b" else "B") + "/s",
                bytes
            )
        } else if (bytes < MB) /* KB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_yellow, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            return String.format(
                Locale.getDefault(),
                "%.1f K" + (if (bits) "b" else "B") + "/s",
                bytes / KB
            )
        } else if (bytes < GB) /* MB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_green, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            return String.format(
                Locale.getDefault(),
                "%.1f M" + (if (bits) "b" else "B") + "/s",
                bytes / MB
            )
        } else /* GB/sec */ {
            try {
                binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.signal_green, null),
                    PorterDuff.Mode.SRC_IN
                )
            } catch (ignored: Exception) {
            }
            // The gigabyte range is the only one shown with two decimals.
            return String.format(
                Locale.getDefault(),
                "%.2f G" + (if (bits) "b" else "B") + "/s",
                bytes / GB
            )
        }
    }

    /**
     * Does nothing when the channel at position already has the current stream ID, so selecting
     * the playing channel again does not restart it. Any exception, such as an out-of-range
     * position, is only logged.
     */
    private fun playChannelFirstTime(
        position: Int,
        liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>?,
    ) {
        try {
            if (currentProgramStreamID != liveListDetailAvailableChannels?.get(position)?.streamId) {

                catID = choosedCatFromLeftList
                firstplayedChannelNumber =
                    Common.parseIntZero(liveListDetailAvailableChannels?.get(position)?.num ?: "")
                firstplayedCatNumber = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                currentProgramStreamID = liveListDetailAvailableChannels?.get(position)?.streamId ?: ""

                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID

                // For any category other than "-1", "0" and "-6", catID and catName follow the
                // channel's own category instead of the category picked in the list.
                if (catID != "-1" && catID != "0" && catID != "-6") {
                    catID = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                    catName = liveListDetailAvailableChannels?.get(position)?.categoryName ?: ""
                }

                val streamIconURL = liveListDetailAvailableChannels?.get(position)?.streamIcon ?: ""
                currentEpgChannelID = liveListDetailAvailableChannels?.get(position)?.epgChannelId ?: ""
                currentChannelLogo = streamIconURL
                currentlyPlayingChannelStreamID = liveListDetailAvailableChannels?.get(position)?.streamId

                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)

                opened_vlc_id = position

                // Playback is started only for the API and OneStream app types. Other types still
                // get the state and preference updates below but start nothing here.
                if (currentAPPType == AppConst.TYPE_API) {

                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(position, autoPlay, liveListDetailAvailableChannels?.get(position), currentEpgChannelID, currentChannelLogo, mFilePath, allowedFormat, fullScreen)

                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {

                    playerHelper?.liveChannelSelectedOneStream(position, autoPlay, liveListDetailAvailableChannels?.get(position), currentEpgChannelID, currentChannelLogo, allowedFormat, fullScreen)

                }

                // The stream ID, URL and list position are saved in three separate asynchronous
                // edits, each applied on its own.
                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        liveListDetailAvailableChannels?.get(position)?.streamId
                    )?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                        liveListDetailAvailableChannels?.get(position)?.url
                    )?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putInt(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, position)
                    ?.apply()
            }
        } catch (x: Exception) {
            Log.e("loggg", "exception")
        }
    }

    /**
     * position must be a valid index into liveListDetailAvailableChannels. Unlike
     * playChannelFirstTime, nothing here catches an out-of-range index.
     */
    private fun playNextChannel(position: Int) {
        // The temp view is shown before the list check, so it appears even when the list is empty.
        binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = View.VISIBLE

        if (!liveListDetailAvailableChannels.isNullOrEmpty()) {

            val channelName = liveListDetailAvailableChannels[position].name
            val channelNumber = liveListDetailAvailableChannels[position].num
            // The channel's num must be non-null, because the !! throws otherwise.
            firstplayedChannelNumber = Common.parseIntZero(liveListDetailAvailableChannels[position].num!!)
            opened_vlc_id = position
            currentlyPlayingChannelStreamID = liveListDetailAvailableChannels[position].streamId

            // Cleared before the new channel's state is set up.
            clearAudioVideoSubtitleSharedPrefs()
            currentEpgChannelID = liveListDetailAvailableChannels[position].epgChannelId
            currentChannelLogo = liveListDetailAvailableChannels[position].streamIcon

            updateChannelLogo(currentChannelLogo)

            // EPG is looked up only when the channel has an EPG ID. The first-play path calls the
            // lookup with an empty ID as well.
            if (!currentEpgChannelID.isNullOrEmpty()) {
                fetchEPGFromDB(currentEpgChannelID!!)
            }

            currentProgramStreamID = liveListDetailAvailableChannels[position].streamId ?: ""

            // For M3U the recently watched ID is left unchanged.
            if (currentAPPType != AppConst.TYPE_M3U)
                VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID


            playerHelper?.playNextChannelTriggered(autoPlay, channelNumber, channelName, handler, currentAPPType, allowedFormat, liveListDetailAvailableChannels, position, fullScreen, mFilePath, currentEpgChannelID, currentChannelLogo)

            loginPreferencesSharedPref?.edit()
                ?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveListDetailAvailableChannels[position].streamId
                )?.apply()

            loginPreferencesSharedPref?.edit()
                ?.putString(
                    "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                    liveListDetailAvailableChannels[position].url
                )?.apply()

            loginPreferencesSharedPref?.edit()
                ?.putInt(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION, position)
                ?.apply()
        }
    }

}
