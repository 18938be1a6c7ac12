package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.net.Uri
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts up to four VLC players side by side. Each box keeps its own stream address, channel number
 * and loading/status views. screenChoice decides which layout binding supplies the on-screen views
 * for each box.
 */
class MultiScreenVLCActivity : BaseActivity() {

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var customDialogLiveCategories: CustomDialogLiveCategories? = null
    private var customDialogLiveChannels: CustomDialogLiveChannels? = null
    private var channelNum1: String? = null
    private var channelNum2: String? = null
    private var channelNum3: String? = null
    private var channelNum4: String? = null

    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null


    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null
    internal var videoView3: SmartersPlayerVLCMultiscreen3? = null
    internal var videoView4: SmartersPlayerVLCMultiscreen4? = null

    /**
     * Expected values are "screen1" to "screen6", each matching one of bindingScreen1 to
     * bindingScreen6. Any other value leaves every box without playback after a click.
     */
    private var screenChoice = "screen1"

    /**
     * These are assigned only when a click reaches a box that has a player. Reading one for a box
     * that never received a channel throws.
     */
    private lateinit var mFilePath1 : String
    private lateinit var mFilePath2 : String
    private lateinit var mFilePath3 : String
    private lateinit var mFilePath4 : String
    private lateinit var mFilePathGlobal : String


    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoStatusText4: TextView? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null


    internal var context: Context? = null
    private var allowedFormat: String? = null
    private var currentAPPType: String? = null

    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    private var bindingScreen3: MultiscreenLayout3VlcBinding? = null
    private var bindingScreen4: MultiscreenLayout4VlcBinding? = null
    private var bindingScreen5: MultiscreenLayout5VlcBinding? = null
    private var bindingScreen6: MultiscreenLayout6VlcBinding? = null

    /**
     * Selects which box the next channel click fills (1 to 4). It starts at 0, which targets no
     * box.
     */
    private var currentlyActiveBox  = 0

    // Closes any open channel or category dialog, works out the stream address and
    // starts playback in the screen box that is currently active.
    fun handleChannelClick(
        streamID: String?,
        channelNum: String?,
        liveChannelDirectLink: String?,
    ) {
        // Any failure while dismissing is swallowed, so a dialog problem never stops the stream
        // from starting.
        try {
            if (customDialogLiveChannels != null && customDialogLiveChannels != null && customDialogLiveChannels!!.isShowing) {
                if (customDialogLiveChannels != null) {
                    customDialogLiveChannels!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
        // Same as above for the category dialog. Both dialogs are closed before playback starts so
        // the chosen box is not hidden behind them.
        try {
            if (customDialogLiveCategories != null && customDialogLiveCategories != null && customDialogLiveCategories!!.isShowing) {
                if (customDialogLiveCategories != null) {
                    customDialogLiveCategories!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }

        // This local shadows the field. It stays empty when context is null or the type is M3U,
        // and that empty address is still stored for the box and handed to the player.
        var mFilePathGlobal = ""


        // M3U keeps an empty address; OneStream uses the direct link, others build it from the stream id
        val currentApiType = context?.let {
            Common.getCurrentAPPType(it)
        }

        if (context != null && currentApiType != AppConst.TYPE_M3U){
            // The app type is read again here rather than reusing currentApiType. Both come from
            // the same context, so the branch agrees with the check above.
            if (Common.getCurrentAPPType(context!!) == AppConst.TYPE_ONESTREAM_API) {
                mFilePathGlobal= liveChannelDirectLink?:""

            } else {
                // This reads the lateinit field, not the local of the same name. The field must be
                // set before a non-M3U, non-OneStream click, or the access throws. The address is
                // field + streamID + allowedFormat, so base "B/" with id "42" and format ".ts"
                // gives "B/42.ts".
                mFilePathGlobal = Uri.parse(
                    "" +
                            this.mFilePathGlobal +
                            streamID +
                            this.allowedFormat
                ).toString()
            }
        }

        // Only boxes 1 to 4 are handled. With currentlyActiveBox still at its initial 0, the click
        // closes the dialogs and nothing else happens.
        if (currentlyActiveBox == 1){
            // Without a player for the active box, the address and channel number are dropped
            // rather than kept for later.
            if (videoView1 != null){
                mFilePath1 = mFilePathGlobal
                channelNum1 = channelNum
                // The box becomes focusable once it holds a channel, so it can be reached by focus
                // navigation.
                appVideoBox1?.isFocusable = true
                if (screenChoice == "screen1"){

                    // Each layout has its own binding, so box 1's views are taken from the binding
                    // that matches screenChoice. If that binding is unset, every view passed here
                    // is null.
                    playFirstTime(bindingScreen1?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen1?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen1?.screen1?.progressBar1,
                        bindingScreen1?.screen1?.tvCurrentProgram1, bindingScreen1?.screen1?.tvCurrentTime1,bindingScreen1?.screen1?.tvNextProgram1,bindingScreen1?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen2"){

                    playFirstTime(bindingScreen2?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen2?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen2?.screen1?.progressBar1,
                        bindingScreen2?.screen1?.tvCurrentProgram1, bindingScreen2?.screen1?.tvCurrentTime1,bindingScreen2?.screen1?.tvNextProgram1,bindingScreen2?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen3"){

                    playFirstTime(bindingScreen3?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen3?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen3?.screen1?.progressBar1,
                        bindingScreen3?.screen1?.tvCurrentProgram1, bindingScreen3?.screen1?.tvCurrentTime1,bindingScreen3?.screen1?.tvNextProgram1,bindingScreen3?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen4"){
                    playFirstTime(bindingScreen4?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen4?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen4?.screen1?.progressBar1,
                        bindingScreen4?.screen1?.tvCurrentProgram1, bindingScreen4?.screen1?.tvCurrentTime1,bindingScreen4?.screen1?.tvNextProgram1,bindingScreen4?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen5"){
                    playFirstTime(bindingScreen5?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen5?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen5?.screen1?.progressBar1,
                        bindingScreen5?.screen1?.tvCurrentProgram1, bindingScreen5?.screen1?.tvCurrentTime1,bindingScreen5?.screen1?.tvNextProgram1,bindingScreen5?.screen1?.tvNextProgramTime1)

                }else if (screenChoice == "screen6"){
                    playFirstTime(bindingScreen6?.screen1?.ivChannelLogo1, videoView1,llAddChannel1,appVideoLoading1, bindingScreen6?.screen1?.tvEpisodeName1 ,appVideoStatus1, appVideoStatusText1, bindingScreen6?.screen1?.progressBar1,
                        bindingScreen6?.screen1?.tvCurrentProgram1, bindingScreen6?.screen1?.tvCurrentTime1,bindingScreen6?.screen1?.tvNextProgram1,bindingScreen6?.screen1?.tvNextProgramTime1)

                }
            }
        }else if (currentlyActiveBox == 2){
            if (videoView2 != null){
                mFilePath2 = mFilePathGlobal
                channelNum2 = channelNum
                appVideoBox2?.isFocusable = true

                if (screenChoice == "screen1"){

                    // Box 2 follows the same pattern as box 1, using the screen2 views of the
                    // selected binding and playFirstTime2.
                    playFirstTime2(bindingScreen1?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2, bindingScreen1?.screen2?.tvEpisodeName2 ,appVideoStatus2, appVideoStatusText2, bindingScreen1?.screen2?.progressBar2,
                        bindingScreen1?.screen2?.tvCurrentProgram2, bindingScreen1?.screen2?.tvCurrentTime2,bindingScreen1?.screen2?.tvNextProgram2,bindingScreen1?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen2"){

                    playFirstTime2(bindingScreen2?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2, bindingScreen2?.screen2?.tvEpisodeName2 ,appVideoStatus2, appVideoStatusText2, bindingScreen2?.screen2?.progressBar2,
                        bindingScreen2?.screen2?.tvCurrentProgram2, bindingScreen2?.screen2?.tvCurrentTime2,bindingScreen2?.screen2?.tvNextProgram2,bindingScreen2?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen3"){

                    playFirstTime2(bindingScreen3?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen3?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen3?.screen2?.progressBar2,
                        bindingScreen3?.screen2?.tvCurrentProgram2, bindingScreen3?.screen2?.tvCurrentTime2,bindingScreen3?.screen2?.tvNextProgram2,bindingScreen3?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen4"){
                    playFirstTime2(bindingScreen4?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen4?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen4?.screen2?.progressBar2,
                        bindingScreen4?.screen2?.tvCurrentProgram2, bindingScreen4?.screen2?.tvCurrentTime2,bindingScreen4?.screen2?.tvNextProgram2,bindingScreen4?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen5"){
                    playFirstTime2(bindingScreen5?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen5?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen5?.screen2?.progressBar2,
                        bindingScreen5?.screen2?.tvCurrentProgram2, bindingScreen5?.screen2?.tvCurrentTime2,bindingScreen5?.screen2?.tvNextProgram2,bindingScreen5?.screen2?.tvNextProgramTime2)

                }else if (screenChoice == "screen6"){
                    playFirstTime2(bindingScreen6?.screen2?.ivChannelLogo2, videoView2,llAddChannel2,appVideoLoading2,bindingScreen6?.screen2?.tvEpisodeName2,appVideoStatus2, appVideoStatusText2, bindingScreen6?.screen2?.progressBar2,
                        bindingScreen6?.screen2?.tvCurrentProgram2, bindingScreen6?.screen2?.tvCurrentTime2,bindingScreen6?.screen2?.tvNextProgram2,bindingScreen6?.screen2?.tvNextProgramTime2)

                }
            }
        }else if (currentlyActiveBox == 3){
            if (videoView3 != null){
                mFilePath3 = mFilePathGlobal
                channelNum3 = channelNum
                appVideoBox3?.isFocusable = true
                // Box 3 is wired only for layouts screen1 to screen4. Under screen5 or screen6 its
                // path and channel number are stored, but playback is not started.
                if (screenChoice == "screen1"){

                    playFirstTime3(bindingScreen1?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3, bindingScreen1?.screen3?.tvEpisodeName3 ,appVideoStatus3, appVideoStatusText3, bindingScreen1?.screen3?.progressBar3,
                        bindingScreen1?.screen3?.tvCurrentProgram3, bindingScreen1?.screen3?.tvCurrentTime3,bindingScreen1?.screen3?.tvNextProgram3,bindingScreen1?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen2"){

                    playFirstTime3(bindingScreen2?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3, bindingScreen2?.screen3?.tvEpisodeName3 ,appVideoStatus3, appVideoStatusText3, bindingScreen2?.screen3?.progressBar3,
                        bindingScreen2?.screen3?.tvCurrentProgram3, bindingScreen2?.screen3?.tvCurrentTime3,bindingScreen2?.screen3?.tvNextProgram3,bindingScreen2?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen3"){

                    playFirstTime3(bindingScreen3?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3,bindingScreen3?.screen3?.tvEpisodeName3,appVideoStatus3, appVideoStatusText3, bindingScreen3?.screen3?.progressBar3,
                        bindingScreen3?.screen3?.tvCurrentProgram3, bindingScreen3?.screen3?.tvCurrentTime3,bindingScreen3?.screen3?.tvNextProgram3,bindingScreen3?.screen3?.tvNextProgramTime3)

                }else if (screenChoice == "screen4"){
                    playFirstTime3(bindingScreen4?.screen3?.ivChannelLogo3, videoView3,llAddChannel3,appVideoLoading3,bindingScreen4?.screen3?.tvEpisodeName3,appVideoStatus3, appVideoStatusText3, bindingScreen4?.screen3?.progressBar3,
                        bindingScreen4?.screen3?.tvCurrentProgram3, bindingScreen4?.screen3?.tvCurrentTime3,bindingScreen4?.screen3?.tvNextProgram3,bindingScreen4?.screen3?.tvNextProgramTime3)

                }
            }
        }else if (currentlyActiveBox == 4){
            if (videoView4 != null){
                mFilePath4 = mFilePathGlobal
                channelNum4 = channelNum
                appVideoBox4?.isFocusable = true
                // Box 4 is wired only for layouts screen1 and screen2. Under any other layout its
                // path and channel number are stored without starting playback.
                if (screenChoice == "screen1"){

                    playFirstTime4(bindingScreen1?.screen4?.ivChannelLogo4, videoView4,llAddChannel4,appVideoLoading4, bindingScreen1?.screen4?.tvEpisodeName4 ,appVideoStatus4, appVideoStatusText4, bindingScreen1?.screen4?.progressBar4,
                        bindingScreen1?.screen4?.tvCurrentProgram4, bindingScreen1?.screen4?.tvCurrentTime4,bindingScreen1?.screen4?.tvNextProgram4,bindingScreen1?.screen4?.tvNextProgramTime4)

                }else if (screenChoice == "screen2"){

                    playFirstTime4(bindingScreen2?.screen4?.ivChannelLogo4, videoView4,llAddChannel4,appVideoLoading4, bindingScreen2?.screen4?.tvEpisodeName4 ,appVideoStatus4, appVideoStatusText4, bindingScreen2?.screen4?.progressBar4,
                        bindingScreen2?.screen4?.tvCurrentProgram4, bindingScreen2?.screen4?.tvCurrentTime4,bindingScreen2?.screen4?.tvNextProgram4,bindingScreen2?.screen4?.tvNextProgramTime4)

                }
            }
        }

    }


}
