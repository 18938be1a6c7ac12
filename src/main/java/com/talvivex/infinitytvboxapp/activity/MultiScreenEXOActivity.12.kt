package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts four player boxes side by side; each box has its own set of channel fields, path, playing
 * flag and start method, numbered 1 to 4.
 */
class MultiScreenEXOActivity : BaseActivity() {

    /**
     * When this is null the channel logo is not loaded, but EPG lookup and playback still go
     * ahead.
     */
    internal var context: Context? = null

    //Current Playing Channel on each window
    private var videoTitle1: String? = null
    private var channelNum1: String? = null
    private var currentEpgChannelID_1: String? = null
    private var currentChannelLogo_1: String? = null

    private var videoTitle2: String? = null
    private var channelNum2: String? = null
    private var currentEpgChannelID_2: String? = null
    private var currentChannelLogo_2: String? = null

    private var videoTitle3: String? = null
    private var channelNum3: String? = null
    private var currentEpgChannelID_3: String? = null
    private var currentChannelLogo_3: String? = null

    private var videoTitle4: String? = null
    private var channelNum4: String? = null
    private var currentEpgChannelID_4: String? = null
    private var currentChannelLogo_4: String? = null

    private var accessAllowed = false



    /**
     * Each flag is set the first time its box starts, so restarting a box with another channel
     * never counts it twice in currentlyActiveScreensPlaying.
     */
    private var isFirstBoxAlreadyPlaying = false
    private var isSecondBoxAlreadyPlaying = false
    private var isThirdBoxAlreadyPlaying = false
    private var isFourthBoxAlreadyPlaying = false




    /**
     * Must be set before the matching playFirstTime method is called, or Uri.parse throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFilePath1: String
    private lateinit var mFilePath2: String
    private lateinit var mFilePath3: String
    private lateinit var mFilePath4: String

    /**
     * Appended to the access message; a null key is shown as the text "null" by Kotlin string
     * concatenation.
     */
    private var deviceKeyA: String? = null
    private var deviceKeyB: String? = null


    /**
     * Goes up by one per box on its first start only, so the shown code keeps it between 0 and 4.
     */
    private var currentlyActiveScreensPlaying = 0

    /**
     * Holds the number of the box most recently started, which is then passed to muteUnmute.
     */
    private var boxIDToMuteUnmute = 0



    /**
     * Starts or restarts box 1 with channelNum1 and mFilePath1. When access is refused, the player
     * is hidden and the status text is shown in its place.
     */
    private fun playFirstTime(
            channelLogo: ImageView?,
            videoView1: SmartersPlayerEXOMultiscreen1?,
            llAddChannel1: LinearLayout?,
            appVideoLoading1: ProgressBar?,
            tvEpisodeName1: TextView?,
            appVideoStatus1: LinearLayout?,
            appVideoStatusText1: TextView?,
            progressBarChannelDuration1: ProgressBar?,
            tvCurrentProgram1: TextView?,
            tvCurrentProgramTime1: TextView?,
            tvNextProgram1: TextView?,
            tvNextProgramTime1: TextView?,
    ) {
        // Runs before the access check, so box 1 takes focus even when only the access message is
        // shown.
        requestfocus(1, true, true)
        if (isAccessAllowed()) {

            // Only the first row is used. With no row, the title, EPG id and logo from the
            // previous channel in this box stay in place.
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum1, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null name becomes an empty title.
                videoTitle1 = channelDetails[0].name ?: ""
                currentEpgChannelID_1 = channelDetails[0].epgChannelId
                currentChannelLogo_1 = channelDetails[0].streamIcon
            }

            if (videoView1 == null || videoView1.visibility != View.VISIBLE) if (videoView1 != null) {
                videoView1.visibility = View.VISIBLE
            }
            if (llAddChannel1 != null) {
                llAddChannel1.visibility = View.GONE
            }
            if (appVideoLoading1 != null) {
                appVideoLoading1.visibility = View.VISIBLE
            }

            videoView1?.removeHandlerCallback()

            // The box being started becomes the box passed to muteUnmute.
            boxIDToMuteUnmute = 1
            muteUnmute(boxIDToMuteUnmute)


            // Playback is gated on the accessAllowed field, not on isAccessAllowed(). When the
            // field is false, the box is left visible with its spinner showing and no stream
            // starts.
            if (accessAllowed) {
                tvEpisodeName1?.text = videoTitle1
                // A failed logo load is swallowed so that the EPG lookup and playback below still
                // run.
                try {
                    // A null or empty logo URL skips Glide and keeps whatever image the view
                    // already shows.
                    if (currentChannelLogo_1 != null && currentChannelLogo_1 != "") {

                        context?.let {
                            Glide.with(it)
                                    .load(currentChannelLogo_1)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {
                }
                fetchEPGFromDB(
                        currentEpgChannelID_1,
                        progressBarChannelDuration1,
                        tvCurrentProgram1,
                        tvCurrentProgramTime1,
                        tvNextProgram1,
                        tvNextProgramTime1
                )
                videoView1?.setTitle(videoTitle1)
                videoView1?.setVideoURL(Uri.parse(mFilePath1))


                // The retry count is reset to zero before each new start.
                videoView1?.setRetryCount(0)
                videoView1?.play(true)

                // Counts box 1 as active only once, however often it is restarted.
                if (!isFirstBoxAlreadyPlaying) {
                    isFirstBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }
        } else {
            // The message is built at run time from the binder's parts, and the two device keys
            // are appended after it.
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView1?.visibility = View.GONE
            appVideoStatus1?.visibility = View.VISIBLE
            appVideoStatusText1?.text = message + deviceKeyA + deviceKeyB
        }
    }

    /**
     * Same flow as box 1 for box 2, with one difference: the retrying flag is also cleared before
     * play.
     */
    private fun playFirstTime2(
            channelLogo: ImageView?,
            videoView2: SmartersPlayerEXOMultiscreen2?,
            llAddChannel2: LinearLayout?,
            appVideoLoading2: ProgressBar?,
            tvEpisodeName2: TextView?,
            appVideoStatus2: LinearLayout?,
            appVideoStatusText2: TextView?,
            progressBarChannelDuration2: ProgressBar?,
            tvCurrentProgram2: TextView?,
            tvCurrentProgramTime2: TextView?,
            tvNextProgram2: TextView?,
            tvNextProgramTime2: TextView?,
    ) {
        requestfocus(2, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum2, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // Unlike box 1, a null channel name throws here.
                videoTitle2 = channelDetails[0].name!!
                currentEpgChannelID_2 = channelDetails[0].epgChannelId
                currentChannelLogo_2 = channelDetails[0].streamIcon
            }

            if (videoView2 == null || videoView2.visibility != View.VISIBLE) if (videoView2 != null) {
                videoView2.visibility = View.VISIBLE
            }
            if (llAddChannel2 != null) {
                llAddChannel2.visibility = View.GONE
            }
            if (appVideoLoading2 != null) {
                appVideoLoading2.visibility = View.VISIBLE
            }
            videoView2?.removeHandlerCallback()

            boxIDToMuteUnmute = 2
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName2?.text = videoTitle2
                try {
                    if (currentChannelLogo_2 != null && currentChannelLogo_2 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_2)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_2,
                        progressBarChannelDuration2,
                        tvCurrentProgram2,
                        tvCurrentProgramTime2,
                        tvNextProgram2,
                        tvNextProgramTime2
                )
                videoView2?.setTitle(videoTitle2)
                videoView2?.setVideoURL(Uri.parse(mFilePath2))
                videoView2?.setRetryCount(0)
                // Clears the retrying state so the new stream starts as a fresh attempt.
                videoView2?.setRetrying(false)
                videoView2?.play(true)

                if (!isSecondBoxAlreadyPlaying) {
                    isSecondBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView2?.visibility = View.GONE
            appVideoStatus2?.visibility = View.VISIBLE
            appVideoStatusText2?.text = message + deviceKeyA + deviceKeyB

        }
    }

    /**
     * Same flow as box 2, using box 3's fields and mFilePath3.
     */
    private fun playFirstTime3(
            channelLogo: ImageView?,
            videoView3: SmartersPlayerEXOMultiscreen3?,
            llAddChannel3: LinearLayout?,
            appVideoLoading3: ProgressBar?,
            tvEpisodeName3: TextView?,
            appVideoStatus3: LinearLayout?,
            appVideoStatusText3: TextView?,
            progressBarChannelDuration3: ProgressBar?,
            tvCurrentProgram3: TextView?,
            tvCurrentProgramTime3: TextView?,
            tvNextProgram3: TextView?,
            tvNextProgramTime3: TextView?,
    ) {
        requestfocus(3, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum3, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null channel name throws here.
                videoTitle3 = channelDetails[0].name!!
                currentEpgChannelID_3 = channelDetails[0].epgChannelId
                currentChannelLogo_3 = channelDetails[0].streamIcon
            }

            if (videoView3 == null || videoView3.visibility != View.VISIBLE) {
                if (videoView3 != null) {
                    videoView3.visibility = View.VISIBLE
                }
            }
            if (llAddChannel3 != null) {
                llAddChannel3.visibility = View.GONE
            }
            if (appVideoLoading3 != null) {
                appVideoLoading3.visibility = View.VISIBLE
            }
            videoView3?.removeHandlerCallback()

            boxIDToMuteUnmute = 3
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName3?.text = videoTitle3
                try {
                    if (currentChannelLogo_3 != null && currentChannelLogo_3 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_3)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_3,
                        progressBarChannelDuration3,
                        tvCurrentProgram3,
                        tvCurrentProgramTime3,
                        tvNextProgram3,
                        tvNextProgramTime3
                )
                videoView3?.setTitle(videoTitle3)
                videoView3?.setVideoURL(Uri.parse(mFilePath3))
                videoView3?.setRetryCount(0)
                videoView3?.setRetrying(false)
                videoView3?.play(true)
                if (!isThirdBoxAlreadyPlaying) {
                    isThirdBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView3?.visibility = View.GONE
            appVideoStatus3?.visibility = View.VISIBLE
            appVideoStatusText3?.text = message + deviceKeyA + deviceKeyB

        }
    }

    /**
     * Same flow as box 2, using box 4's fields and mFilePath4.
     */
    private fun playFirstTime4(
            channelLogo: ImageView?,
            videoView4: SmartersPlayerEXOMultiscreen4?,
            llAddChannel4: LinearLayout?,
            appVideoLoading4: ProgressBar?,
            tvEpisodeName4: TextView?,
            appVideoStatus4: LinearLayout?,
            appVideoStatusText4: TextView?,
            progressBarChannelDuration4: ProgressBar?,
            tvCurrentProgram4: TextView?,
            tvCurrentProgramTime4: TextView?,
            tvNextProgram4: TextView?,
            tvNextProgramTime4: TextView?,
    ) {
        requestfocus(4, true, true)
        if (isAccessAllowed()) {
            val channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum4, "live")
            if (channelDetails != null && channelDetails.isNotEmpty()) {
                // A null channel name throws here.
                videoTitle4 = channelDetails[0].name!!
                currentEpgChannelID_4 = channelDetails[0].epgChannelId
                currentChannelLogo_4 = channelDetails[0].streamIcon
            }

            if (videoView4 == null || videoView4.visibility != View.VISIBLE) if (videoView4 != null) {
                videoView4.visibility = View.VISIBLE
            }
            llAddChannel4?.visibility = View.GONE

            appVideoLoading4?.visibility = View.VISIBLE

            videoView4?.removeHandlerCallback()

            boxIDToMuteUnmute = 4
            muteUnmute(boxIDToMuteUnmute)

            if (accessAllowed) {
                tvEpisodeName4?.text = videoTitle4
                try {
                    if (currentChannelLogo_4 != null && currentChannelLogo_4 != "") {
                        context?.let {
                            Glide
                                    .with(it)
                                    .load(currentChannelLogo_4)
                                    .into(channelLogo!!)
                        }
                    }
                } catch (e: Exception) {

                }
                fetchEPGFromDB(
                        currentEpgChannelID_4,
                        progressBarChannelDuration4,
                        tvCurrentProgram4,
                        tvCurrentProgramTime4,
                        tvNextProgram4,
                        tvNextProgramTime4
                )
                videoView4?.setTitle(videoTitle4)
                videoView4?.setVideoURL(Uri.parse(mFilePath4))
                videoView4?.setRetryCount(0)
                videoView4?.setRetrying(false)
                videoView4?.play(true)
                if (!isFourthBoxAlreadyPlaying) {
                    isFourthBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }
        } else {
            val message = Common.transform(TableLayoutBinder.prefix() + TableLayoutBinder.suffix())
            videoView4?.visibility = View.GONE
            appVideoStatus4?.visibility = View.VISIBLE
            appVideoStatusText4?.text = message + deviceKeyA + deviceKeyB

        }
    }

}
