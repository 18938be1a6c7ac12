package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.talvivex.infinitytvboxapp.binder.TableLayoutBinder
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiScreenBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts up to four VLC players side by side; every per-box setting is kept in parallel fields
 * suffixed 1 to 4, and box N only reads and writes its own set.
 */
class MultiScreenVLCActivity : BaseActivity() {
    private var isAllowed = false

    var context: Context? = null
    private var constraintSetMultiscreenLayout4 = ConstraintSet()
    private var constraintSetMultiscreenLayout5 = ConstraintSet()
    private var constraintSetMultiscreenLayout6 = ConstraintSet()

    private var currentChannelLogo_1: String? = null
    private var currentChannelLogo_2: String? = null
    private var currentChannelLogo_3: String? = null
    private var currentChannelLogo_4: String? = null


    private var channelNum1: String? = null
    private var channelNum2: String? = null
    private var channelNum3: String? = null
    private var channelNum4: String? = null

    private var videoTitle1: String? = null
    private var videoTitle2: String? = null
    private var videoTitle3: String? = null
    private var videoTitle4: String? = null



    private var errorDetailPrefix: String? = null
    private var errorDetailSuffix: String? = null

    private var rootBinding: ActivityMultiScreenBinding? = null
    private var isFirstBoxAlreadyPlaying = false
    private var isSecondBoxAlreadyPlaying = false
    private var isThirdBoxAlreadyPlaying = false
    private var isFourthBoxAlreadyPlaying = false
    /**
     * Number of boxes started at least once. It only goes up, by at most one per box, so it stays
     * between 0 and 4 and matches how many of the four AlreadyPlaying flags are true.
     */
    private var currentlyActiveScreensPlaying = 0
    private var currentEpgChannelID_1: String? = null
    private var currentEpgChannelID_2: String? = null
    private var currentEpgChannelID_3: String? = null
    private var currentEpgChannelID_4: String? = null


    /**
     * The box most recently started; each playFirstTime sets it to its own number before calling
     * muteUnmute.
     */
    private var boxIDToMuteUnmute = 0

    private var mFilePath1: String = ""
    private var mFilePath2: String = ""
    private var mFilePath3: String = ""
    private var mFilePath4: String = ""


    /**
     * Starts or restarts box 1 with the channel in channelNum1 and the stream in mFilePath1, then
     * fills its title, logo and EPG views.
     */
    private fun playFirstTime(channelLogo: ImageView?,
                              videoView1: SmartersPlayerVLCMultiscreen1?,
                              llAddChannel1: LinearLayout?,
                              appVideoLoading1: ProgressBar?,
                              tvEpisodeName1: TextView?,
                              appVideoStatus1: LinearLayout?,
                              appVideoStatusText1: TextView?,
                              progressBarChannelDuration1: ProgressBar?,
                              tvCurrentProgram1: TextView?,
                              tvCurrentProgramTime1: TextView?,
                              tvNextProgram1: TextView?,
                              tvNextProgramTime1: TextView?) {

        // Runs before the access check, so box 1 takes focus and is made visible even when
        // playback is then refused.
        requestfocus(1, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {

            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum1, "live")

            // With no matching channel row, the title, EPG id and logo keep whatever box 1 held
            // before, so a restart can show the previous channel's details.
            if (channelDetails != null && !channelDetails.isEmpty()) {
                // A null name becomes an empty title here.
                videoTitle1 = channelDetails[0].name ?: ""
                currentEpgChannelID_1 = channelDetails[0].epgChannelId
                currentChannelLogo_1 = channelDetails[0].streamIcon
            }

            if (videoView1 == null || videoView1.visibility != View.VISIBLE) {
                if (videoView1 != null) {
                    videoView1.visibility = View.VISIBLE
                }
            }

            // Spinner is shown now, before the isAllowed check, so it stays visible when that
            // check fails.
            llAddChannel1?.visibility = View.GONE
            appVideoLoading1?.visibility = View.VISIBLE
            videoView1?.removeHandlerCallback()

            // Box 1 becomes the current mute/unmute target before muteUnmute(1) acts on it.
            boxIDToMuteUnmute = 1

            muteUnmute(1)


            // Separate from isAccessAllowed(): title, logo, EPG and playback are only set up while
            // isAllowed is true as well.
            if (isAllowed) {


                tvEpisodeName1?.text = videoTitle1
                // Any failure here, including a null context or logo view hitting !!, is
                // swallowed, so a missing logo never stops the stream from starting.
                try {
                    // A null or empty logo URL skips loading, leaving the previous image in place.
                    if (currentChannelLogo_1 != null && currentChannelLogo_1 != "") {
                        Glide.with(context!!).load(currentChannelLogo_1)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_1, progressBarChannelDuration1, tvCurrentProgram1, tvCurrentProgramTime1, tvNextProgram1, tvNextProgramTime1)

                videoView1?.title = videoTitle1


                if (videoView1 != null) {
                    val uri = Uri.parse(mFilePath1)
                    videoView1.setVideoURL(uri)
                }
                // Retry state is reset so a new stream does not inherit retries left from the
                // previous one.
                videoView1?.retryCount = 0
                videoView1?.retrying = false
                videoView1?.play(true)


                // The flag makes the counter count each box once; replaying a box that already
                // counts leaves currentlyActiveScreensPlaying unchanged.
                if (!isFirstBoxAlreadyPlaying) {
                    isFirstBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }
            }

        } else {
            // Playback is not allowed: hide the player and show the status message instead
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView1?.visibility = View.GONE
            appVideoStatus1?.visibility = View.VISIBLE
            appVideoStatusText1?.text = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 2 and its own fields.
     */
    private fun playFirstTime2(channelLogo: ImageView?,
                               videoView2: SmartersPlayerVLCMultiscreen2?,
                               llAddChannel2: LinearLayout?,
                               appVideoLoading2: ProgressBar?,
                               tvEpisodeName2: TextView?,
                               appVideoStatus2: LinearLayout?,
                               appVideoStatusText2: TextView?,
                               progressBarChannelDuration2: ProgressBar?,
                               tvCurrentProgram2: TextView?,
                               tvCurrentProgramTime2: TextView?,
                               tvNextProgram2: TextView?,
                               tvNextProgramTime2: TextView?) {
        requestfocus(2, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {
            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum2, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                // Unlike box 1, the name is taken with !!, so it has no empty-title fallback.
                videoTitle2 = channelDetails[0].name!!
                currentEpgChannelID_2 = channelDetails[0].epgChannelId
                currentChannelLogo_2 = channelDetails[0].streamIcon
            }

            if (videoView2 == null || videoView2.visibility != View.VISIBLE) {
                if (videoView2 != null) {
                    videoView2.visibility = View.VISIBLE
                }
            }

            llAddChannel2?.visibility = View.GONE
            appVideoLoading2?.visibility = View.VISIBLE
            videoView2?.removeHandlerCallback()

            boxIDToMuteUnmute = 2

            muteUnmute(2)

            if (isAllowed) {


                tvEpisodeName2?.text = videoTitle2
                try {
                    if (currentChannelLogo_2 != null && currentChannelLogo_2 != "") {
                        Glide.with(context!!).load(currentChannelLogo_2)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_2, progressBarChannelDuration2, tvCurrentProgram2, tvCurrentProgramTime2, tvNextProgram2, tvNextProgramTime2)

                videoView2?.title = videoTitle2


                if (videoView2 != null) {
                    val uri = Uri.parse(mFilePath2)
                    videoView2.setVideoURL(uri)
                }
                videoView2?.retryCount = 0
                videoView2?.retrying = false

                videoView2?.play(true)


                if (!isSecondBoxAlreadyPlaying) {
                    isSecondBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }


            }

        } else {
            // String + null appends the text "null", so a null errorDetailPrefix or
            // errorDetailSuffix shows up literally in the message.
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView2?.visibility = View.GONE
            appVideoStatus2?.visibility = View.VISIBLE
            appVideoStatusText2?.text  = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 3 and its own fields.
     */
    private fun playFirstTime3(channelLogo: ImageView?,
                               videoView3: SmartersPlayerVLCMultiscreen3?,
                               llAddChannel3: LinearLayout?,
                               appVideoLoading3: ProgressBar?,
                               tvEpisodeName3: TextView?,
                               appVideoStatus3: LinearLayout?,
                               appVideoStatusText3: TextView?,
                               progressBarChannelDuration3: ProgressBar?,
                               tvCurrentProgram3: TextView?,
                               tvCurrentProgramTime3: TextView?,
                               tvNextProgram3: TextView?,
                               tvNextProgramTime3: TextView?) {
        requestfocus(3, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {
            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum3, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                videoTitle3 = channelDetails[0].name!!
                currentEpgChannelID_3 = channelDetails[0].epgChannelId
                currentChannelLogo_3 = channelDetails[0].streamIcon
            }

            if (videoView3 == null || videoView3.visibility != View.VISIBLE) {
                if (videoView3 != null) {
                    videoView3.visibility = View.VISIBLE
                }
            }
            llAddChannel3?.visibility = View.GONE
            appVideoLoading3?.visibility = View.VISIBLE
            videoView3?.removeHandlerCallback()

            boxIDToMuteUnmute = 3

            muteUnmute(3)

            if (isAllowed) {


                tvEpisodeName3?.text = videoTitle3
                try {
                    if (currentChannelLogo_3 != null && currentChannelLogo_3 != "") {
                        Glide.with(context!!).load(currentChannelLogo_3)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_3, progressBarChannelDuration3, tvCurrentProgram3, tvCurrentProgramTime3, tvNextProgram3, tvNextProgramTime3)


                videoView3?.title = videoTitle3

                if (videoView3 != null) {
                    val uri = Uri.parse(mFilePath3)
                    videoView3.setVideoURL(uri)
                }
                videoView3?.retryCount = 0
                videoView3?.retrying = false

                videoView3?.play(true)


                if (!isThirdBoxAlreadyPlaying) {
                    isThirdBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }

        } else {
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView3?.visibility = View.GONE
            appVideoStatus3?.visibility = View.VISIBLE
            appVideoStatusText3?.text  = final
        }
    }


    /**
     * Same steps as playFirstTime, for box 4 and its own fields.
     */
    private fun playFirstTime4(channelLogo: ImageView?,
                               videoView4: SmartersPlayerVLCMultiscreen4?,
                               llAddChannel4: LinearLayout?,
                               appVideoLoading4: ProgressBar?,
                               tvEpisodeName4: TextView?,
                               appVideoStatus4: LinearLayout?,
                               appVideoStatusText4: TextView?,
                               progressBarChannelDuration4: ProgressBar?,
                               tvCurrentProgram4: TextView?,
                               tvCurrentProgramTime4: TextView?,
                               tvNextProgram4: TextView?,
                               tvNextProgramTime4: TextView?) {

        requestfocus(4, visibility = true, showVideoView = true)

        if (isAccessAllowed()) {


            var channelDetails = Common.liveStreamDBHandler?.getChannelDetails(channelNum4, "live")

            if (channelDetails != null && !channelDetails.isEmpty()) {
                videoTitle4 = channelDetails[0].name!!
                currentEpgChannelID_4 = channelDetails[0].epgChannelId
                currentChannelLogo_4 = channelDetails[0].streamIcon
            }

            if (videoView4 == null || videoView4.visibility != View.VISIBLE) {
                if (videoView4 != null) {
                    videoView4.visibility = View.VISIBLE
                }
            }
            llAddChannel4?.visibility = View.GONE
            appVideoLoading4?.visibility = View.VISIBLE
            videoView4?.removeHandlerCallback()

            boxIDToMuteUnmute = 4


            muteUnmute(4)


            if (isAllowed) {


                tvEpisodeName4?.text = videoTitle4
                try {
                    if (currentChannelLogo_4 != null && currentChannelLogo_4 != "") {
                        Glide.with(context!!).load(currentChannelLogo_4)
                                .into(channelLogo!!)
                    }

                } catch (ignored1: Exception) {
                }
                fetchEPGFromDB(currentEpgChannelID_4, progressBarChannelDuration4, tvCurrentProgram4, tvCurrentProgramTime4,  tvNextProgram4, tvNextProgramTime4)


                videoView4?.title = videoTitle4


                if (videoView4 != null) {
                    val uri = Uri.parse(mFilePath4)
                    videoView4.setVideoURL(uri)
                }

                videoView4?.retryCount = 0
                videoView4?.retrying = false

                videoView4?.play(true)


                if (!isFourthBoxAlreadyPlaying) {
                    isFourthBoxAlreadyPlaying = true
                    currentlyActiveScreensPlaying++
                }

            }

        } else {
            val final = Common.resolveMessage(TableLayoutBinder.firstMessagePart() + TableLayoutBinder.secondMessagePart()) + errorDetailPrefix + errorDetailSuffix
            videoView4?.visibility = View.GONE
            appVideoStatus4?.visibility = View.VISIBLE
            appVideoStatusText4?.text  = final
        }

    }



    /**
     * Each handler maps a button to the next layout: screen3 picks "screen4" with constraint set
     * 4, screen4 picks "screen5" with set 5, and screen5 picks "screen6" with set 6.
     */
    private fun onCreateLambda3(view: View) {
        selectLayout(rootBinding?.screen3, screen_choice ="screen4", constraintSetMultiscreenLayout4)
    }

    private fun onCreateLambda4(view: View) {
        selectLayout(rootBinding?.screen4, screen_choice ="screen5", constraintSetMultiscreenLayout5)
    }

    private fun onCreateLambda5(view: View) {
        selectLayout(rootBinding?.screen5, screen_choice ="screen6", constraintSetMultiscreenLayout6)
    }

}
