package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Log
import android.view.View.VISIBLE
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.player.VideoInfo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.Locale

class LiveTVChannelPlayerActivityEPGReminder :
    BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {



    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var currentAPPType: String? = null
    private var mFilePath: String? = null
    private var allowedFormat: String? = null

    private var firstplayedChannelNumber: Int = 0
    private var firstplayedCatNumber: String = "0"
    private var currentlyPlayingChannelStreamID: String? = null

    private var catID: String = ""
    private var catName: String = ""
    private var choosedCatFromLeftList: String = "0"

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()

    private var opened_vlc_id:Int= 0

    private var currentEpgChannelID:String? = null
    private var currentChannelLogo:String? = null
    private var handler: Handler? = null
    private var rq: Boolean = true
    private var currentProgramStreamID: String = ""

    private var fullScreen: Boolean=true

    private  var  playerHelper:SmartersLivePlayerHelper? = null

    companion object{

        /**
         * Any failure while updating the speed views is swallowed, so a missing or detached
         * binding leaves the display unchanged instead of throwing.
         */
        private fun showTrafficSpeed(mActivity: LiveTVChannelPlayerActivityEPGReminder, speed: Double) {

            try {
                val speedText = mActivity.parseSpeed(speed)

                // Visibility is only written when it differs, to avoid redundant view updates on
                // every speed tick.
                if (mActivity.binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility != VISIBLE) {
                    mActivity.binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.visibility = VISIBLE
                }

                if (mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility != VISIBLE) {
                    mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.visibility = VISIBLE
                }


                mActivity.binding?.layoutSmartersPlayerLiveIjk?.tvNetworkSpeed?.text = speedText

            }catch (e:Exception){}


        }
    }

    /**
     * Picks a 1024-based unit and tints the network icon by range: under 1 KB/s red, KB/s yellow,
     * MB/s and GB/s green. With inBits true the value is first multiplied by 8, so 1536.0 becomes
     * 12288 bits and shows as "12.0 Kb/s". Without it, 1536.0 shows as "1.5 KB/s".
     */
    private fun parseSpeed(inputSpeed: Double, inBits: Boolean = false): String{
        val K_B = 1024.toLong()
        val M_B = K_B * K_B
        val G_B = M_B * K_B

        val speed = if(inBits) inputSpeed *  8 // Convert to bits speed
        else inputSpeed // Speed in bytes


        return when {
            speed < K_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        AppResources.color.signal_red, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                // Formatting uses the device locale, so the decimal separator may be a comma.
                String.format(Locale.getDefault(),"%.1f ${if (inBits) "b" else "B"}/s", speed)
            }
            speed < M_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        AppResources.color.signal_yellow, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}
                String.format(Locale.getDefault(),"%.1f K${if(inBits) "b" else "B"}/s", speed/K_B)
            }
            speed < G_B -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        AppResources.color.signal_green, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                String.format(Locale.getDefault(),"%.1f M${if(inBits) "b" else "B"}/s", speed/M_B)
            }
            else -> {
                try {
                    binding?.layoutSmartersPlayerLiveIjk?.ivNetworkSpeed?.setColorFilter(ResourcesCompat.getColor(resources,
                        AppResources.color.signal_green, null), PorterDuff.Mode.SRC_IN)

                }catch (e:Exception){}

                // Only the gigabyte range uses two decimals.
                String.format(Locale.getDefault(),"%.2f G${if(inBits) "b" else "B"}/s", speed/G_B)

            }
        }
    }


    private fun playChannelFirstTime(
        position: Int,
        liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>?
    ) {
        try {
            // Does nothing if this stream is already the current program, so reselecting the
            // playing channel does not restart it. Any error, including an out-of-range position,
            // is caught and only logged.
            if (currentProgramStreamID != liveListDetailAvailableChannels?.get(position)?.streamId) {
                catID = choosedCatFromLeftList
                firstplayedChannelNumber =
                    Common.parseIntZero(liveListDetailAvailableChannels?.get(position)?.num ?: "")
                firstplayedCatNumber = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""

                currentProgramStreamID = liveListDetailAvailableChannels?.get(position)?.streamId ?: ""
                VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)

                // For the special categories "-1", "0" and "-6", catID keeps the category chosen
                // in the left list. For any other category it is replaced by the channel's own
                // category.
                if (catID != "-1" && catID != "0" && catID != "-6") {
                    catID = liveListDetailAvailableChannels?.get(position)?.categoryId ?: ""
                    catName = liveListDetailAvailableChannels?.get(position)?.categoryName ?: ""

                }

                // These locals shadow the fields of the same name; the next lines copy them into
                // the fields.
                val currentChannelLogo = liveListDetailAvailableChannels?.get(position)?.streamIcon ?: ""
                val currentEpgChannelID = liveListDetailAvailableChannels?.get(position)?.epgChannelId ?: ""

                this.currentChannelLogo = currentChannelLogo
                this.currentEpgChannelID = currentEpgChannelID
                currentlyPlayingChannelStreamID = liveListDetailAvailableChannels?.get(position)?.streamId
                updateChannelLogo(currentChannelLogo)
                fetchEPGFromDB(currentEpgChannelID)

                opened_vlc_id = position
                // Only the API and OneStream app types start playback here; for other types only
                // state and preferences are updated.
                if (currentAPPType == AppConst.TYPE_API) {
                    playerHelper?.liveChannelSelectedXtreamCodesTriggered(
                        position,
                        rq,
                        liveListDetailAvailableChannels?.get(position),
                        this.currentEpgChannelID,
                        currentChannelLogo,
                        mFilePath,
                        allowedFormat,
                        fullScreen
                    )
                } else if (this.currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    playerHelper?.liveChannelSelectedOneStream(
                        position,
                        rq,
                        liveListDetailAvailableChannels?.get(position),
                        this.currentEpgChannelID,
                        currentChannelLogo,
                        allowedFormat,
                        fullScreen
                    )

                }

                //---------------------- Storing Current Video Details --------------------------//
                loginPreferencesSharedPref?.edit()?.putString(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                    liveListDetailAvailableChannels?.get(position)?.streamId
                )?.apply()

                loginPreferencesSharedPref?.edit()?.putString(
                    "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                    liveListDetailAvailableChannels?.get(position)?.url
                )?.apply()

                loginPreferencesSharedPref?.edit()?.putInt(
                    AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                    position
                )?.apply()

            }
        } catch (e: Exception) {
            Log.e("loggg", "exception")
        }


    }


    /**
     * The caller must pass a valid index whose channel has a non-null num. Nothing here catches
     * the exception thrown otherwise, and an empty list makes the call do nothing.
     */
    private fun playNextChannel(position: Int) {

        // The temporary view is shown before the channel switch starts.
        binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = VISIBLE

        if (liveListDetailAvailableChannels.isNotEmpty()) {
            val selectedChannelName = liveListDetailAvailableChannels[position]?.name
            val selectedChannelStreamNumber = liveListDetailAvailableChannels[position]?.num
            firstplayedChannelNumber =
                Common.parseIntZero(liveListDetailAvailableChannels[position]?.num!!)
            opened_vlc_id = position
            currentlyPlayingChannelStreamID = liveListDetailAvailableChannels[position]?.streamId

            // Audio, video and subtitle choices from the previous channel are cleared before the
            // new channel's state is set.
            clearAudioVideoSubtitleSharedPrefs()
            currentEpgChannelID = liveListDetailAvailableChannels[position]?.epgChannelId
            currentChannelLogo = liveListDetailAvailableChannels[position]?.streamIcon
            updateChannelLogo(currentChannelLogo)

            // The EPG lookup is skipped when the channel has no EPG channel ID.
            if (!currentEpgChannelID.isNullOrEmpty()) {
                fetchEPGFromDB(currentEpgChannelID!!)
            }

            currentProgramStreamID = liveListDetailAvailableChannels[position]?.streamId ?: ""
            // The recently-watched stream ID is not recorded for M3U playlists.
            if (currentAPPType != AppConst.TYPE_M3U) {
                VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)


            }

            playerHelper?.playNextChannelTriggered(
                rq,
                selectedChannelStreamNumber,
                selectedChannelName,
                handler,
                currentAPPType,
                allowedFormat,
                liveListDetailAvailableChannels,
                position,
                fullScreen,
                mFilePath,
                currentEpgChannelID,
                currentChannelLogo
            )

            loginPreferencesSharedPref?.edit()?.putString(
                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO,
                liveListDetailAvailableChannels[position]?.streamId
            )?.apply()

            loginPreferencesSharedPref?.edit()?.putString(
                "LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_M3U",
                liveListDetailAvailableChannels[position]?.url
            )?.apply()
            loginPreferencesSharedPref?.edit()?.putInt(
                AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION,
                position
            )?.apply()


        }

    }


}
