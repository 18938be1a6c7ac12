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

/**
 * Live TV player screen. It routes channel selection to SmartersLivePlayerHelper and controls the
 * player overlay visibility.
 */
class LiveTVChannelPlayerActivityIJK: BaseActivity(),
    ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var currentAPPType: String? = null
    private var currentEpgChannelID: String? = null
    private var opened_vlc_id = 0
    private var loginPreferencesSharedPref: SharedPreferences? = null

    private var catID = ""
    private var catName = ""
    private var firstplayedCatNumber = "0"
    private var choosedCatFromLeftList = "0"


    private var fade_out: Animation? = null

    private var currentChannelLogo: String? = null

    private var currentlyPlayingChannelStreamID: String? = null

    private var firstplayedChannelNumber = 0
    /**
     * Holds the stream ID of the last handled click and is compared against the next click's ID.
     */
    private var currentProgramStreamID: String = ""

    private var autoPlay = true
    private var fullScreen:Boolean=true;

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var mFilePath: String? = null
    private var allowedFormat: String? = null



    fun handleChannelClick(
        position: Int,
        liveChannel: LiveStreamsDBModel?
    ) {
        try {
            onBackPress()
            // A click on the stream already playing only runs onBackPress. Because this starts as
            // "", the first click on any channel with a non-empty stream ID passes.
            if (currentProgramStreamID != liveChannel?.streamId ) {
                catID=choosedCatFromLeftList
                firstplayedChannelNumber = Common.parseIntZero(liveChannel?.num.orEmpty())
                firstplayedCatNumber= liveChannel?.categoryId.orEmpty()
                currentProgramStreamID= liveChannel?.streamId.orEmpty()
                VideoInfo.getMyObj().setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)


                // For the left-list values "-1", "0" and "-6", catID keeps that value. For any
                // other selection, catID and catName are replaced by the channel's own category.
                if (catID!="-1" && catID !="0" && catID != "-6") {
                    catID = liveChannel?.categoryId.orEmpty()
                    catName= liveChannel?.categoryName.orEmpty()
                }


                var channelicon_url: String = liveChannel?.streamIcon ?: ""
                var epg_channel_id: String? = liveChannel?.epgChannelId.orEmpty()
                currentEpgChannelID= epg_channel_id.orEmpty()
                currentChannelLogo= channelicon_url
                currentlyPlayingChannelStreamID= liveChannel?.streamId
                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)


                opened_vlc_id = position

                // Only these two app types start playback. For any other type the channel state
                // and preferences below are still updated, but nothing is played.
                if (currentAPPType == AppConst.TYPE_API) {

                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(position, autoPlay, liveChannel,currentEpgChannelID, currentChannelLogo, mFilePath,allowedFormat,fullScreen)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    playerHelper?.liveChannelSelectedOneStream(position, autoPlay, liveChannel, currentEpgChannelID, currentChannelLogo,allowedFormat,fullScreen)
                }


                //SAVING CURRENTLY PLAYING CHANNEL ID
                loginPreferencesSharedPref?.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                        liveChannel?.streamId
                    )?.apply()

                // This key is a literal string, not an AppConst entry. Each of the three writes
                // opens its own editor and applies separately, so a failure between them leaves
                // the preferences partly updated.
                loginPreferencesSharedPref?.edit()?.putString("LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",liveChannel?.url)?.apply()

                loginPreferencesSharedPref?.edit()
                    ?.putInt(
                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                        position
                    )?.apply()

            }

        } catch (e: Exception) {

            // Any exception skips every remaining step, including the preference writes, and the
            // exception itself is not logged.
            Log.e("loggg","exception")
        }
    }

    fun hideDialogShadow() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }

    override fun hideHeaderFooter() {


            // This only runs while the header/footer is visible, so repeated calls do not replay
            // the fade.
            if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {

                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer?.startAnimation(fade_out)

                binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack?.startAnimation(fade_out)

                // The brightness, pause/play and volume panels are animated only if visible, so
                // hidden ones do not flash a fade.
                if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(fade_out)
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_out)
                }

                if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_out)
                }

                // Fades are started before the views are set to GONE. The optional panels are
                // checked again because they are hidden separately from the fixed bars.
                binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE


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

    fun hideShadowBehindDialog() {
        binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow?.visibility = View.GONE
    }




}
