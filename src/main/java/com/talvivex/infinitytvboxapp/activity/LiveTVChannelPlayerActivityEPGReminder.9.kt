package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.animation.Animation
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.player.VideoInfo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(),SmartersLivePlayerHelperCallbackListener, ITrafficSpeedListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    var firstplayedCatNumber = "0"
    var choosedCatFromLeftList = "0"

    var playerHelper: SmartersLivePlayerHelper? = null

    var currentlyPlayingChannelStreamID: String? = null
    private var currentChannelLogo: String? = null
    private var currentEpgChannelID: String? = null
    private var firstplayedChannelNumber = 0
    private var opened_vlc_id = 0

    private var catID = ""
    private var catName = ""

    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var fullScreen = true
    private var rq = true
    private var fade_out: Animation? = null
    private var allowedFormat: String? = null

    private var currentAPPType: String? = null
    private var mFilePath: String? = null

    private var currentProgramStreamID = ""


    fun handleChannelClick(
        position: Int,
        liveChannel: LiveStreamsDBModel?
    ) {
        try {
            onBackPress()
            // onBackPress runs before this check, so clicking the channel that is already playing
            // still closes whatever it closes, then returns without restarting playback.
            if (currentProgramStreamID == liveChannel?.streamId) {
                return
            }

            catID = choosedCatFromLeftList
            // A null channel or null num is passed as an empty string.
            firstplayedChannelNumber = Common.parseIntZero(liveChannel?.num ?: "")
            // Null fields are stored as empty strings, not null.
            firstplayedCatNumber = liveChannel?.categoryId ?: ""
            currentProgramStreamID = liveChannel?.streamId ?: ""
            // The shared VideoInfo object gets the new stream ID before any player call, so it
            // changes even if the calls below throw.
            VideoInfo.getMyObj().liveRecentlyWatchedStreamID_URL = currentProgramStreamID

            // The special category IDs keep the category picked from the left list
            if (catID != "-1" && catID != "0" && catID != "-6") {
                catID = liveChannel?.categoryId ?: ""
                catName = liveChannel?.categoryName ?: ""
            }
            currentChannelLogo = liveChannel?.streamIcon ?: ""
            currentEpgChannelID = liveChannel?.epgChannelId ?: ""
            currentlyPlayingChannelStreamID = liveChannel?.streamId

            updateChannelLogo(currentChannelLogo)
            fetchEPGFromDB(currentEpgChannelID)
            opened_vlc_id = position
            // Any other app type skips playback but still updates the state above and the saved
            // preferences below.
            if (currentAPPType == AppConst.TYPE_API) {
                playerHelper?.liveChannelSelectedXtreamCodesTriggered(
                    position,
                    rq,
                    liveChannel,
                    currentEpgChannelID,
                    currentChannelLogo,
                    mFilePath,
                    allowedFormat,
                    fullScreen
                )
            } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                playerHelper?.liveChannelSelectedOneStream(
                    position,
                    rq,
                    liveChannel,
                    currentEpgChannelID,
                    currentChannelLogo,
                    allowedFormat,
                    fullScreen
                )
            }

            // Putting a null stream ID removes this key from SharedPreferences. Each of the three
            // edits is applied on its own, so they are not saved as one change.
            loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveChannel?.streamId
                )?.apply()
            loginPreferencesSharedPref?.edit()
                ?.putString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U", liveChannel?.url)
                ?.apply()
            loginPreferencesSharedPref?.edit()?.putInt(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    position
                )?.apply()
        } catch (e: Exception) {
            // Any failure is only logged, so fields set before the failing step keep their new
            // values.
            Log.e("loggg", "exception")
        }
    }

    /**
     * Same effect as hideDialogShadow.
     */
    fun hideShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }

    fun hideDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }


    override fun hideHeaderFooter() {
        // This only runs while the header/footer is visible, so calling it again once hidden does
        // nothing.
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            // The fade-outs start while the views are still visible, so this must stay ahead of
            // the GONE assignments below.
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_out)
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_out)
            // Brightness, pause/play and volume only fade when they are visible, so hidden panels
            // are not animated.
            if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(fade_out)
            }
            if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_out)
            }
            if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_out)
            }
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE
            // These checks are repeated because the views are only hidden after their fade-out has
            // started.
            if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
            }
            if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
            }
            if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
            }
            binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility = View.GONE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.visibility = View.GONE
            binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.visibility = View.GONE
            binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.visibility = View.GONE
        }
    }


}
