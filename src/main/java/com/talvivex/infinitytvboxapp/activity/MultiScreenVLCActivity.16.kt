package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1

class MultiScreenVLCActivity : BaseActivity() {

    internal var context: Context? = null
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding?= null
    private var bindingScreen2: MultiscreenLayout2VlcBinding?= null
    private var bindingScreen3: MultiscreenLayout3VlcBinding?= null
    private var bindingScreen4: MultiscreenLayout4VlcBinding?= null
    private var bindingScreen5: MultiscreenLayout5VlcBinding?= null
    private var bindingScreen6: MultiscreenLayout6VlcBinding?= null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var llAddChannel1: LinearLayout? = null
    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null

    private var channelNum1: String? = null

    private var blockAllDPADEvents = false


    /**
     * These sets are shared by every layout and refilled on each setLayout call. The default and
     * "screen2" layouts fill all four boxes, "screen3" and "screen4" fill three, and "screen5" and
     * "screen6" fill two. The sets a layout does not fill keep what an earlier call left in them.
     */
    private val constraintSetSmallScreen1 = ConstraintSet()
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()

    /**
     * Expected values are "screen1" to "screen6". Any other value falls to the default layout in
     * setLayout.
     */
    private var screenChoice: String = "screen1"
    private lateinit var mFilePath1:String

    private fun setLayout() {
        //destroy the previous multiscreen and create a new one
        release(0)
        when (screenChoice) {
            "screen1" -> {

                // Only this branch catches failures. If inflating or loading the constraint sets
                // throws, the error is swallowed and initializeScreen1Params still runs;
                // bindingScreen1 then keeps its value from before this call.
                try {
                    bindingScreen1 = MultiscreenLayoutDefaultVlcBinding.inflate(layoutInflater)
                    // The animation is attached before setContentView, so the fade starts with the
                    // first frame in which the new root is drawn.
                    bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,
                        AppResources.anim.fade_in_multiscreens)
                    setContentView(bindingScreen1?.root)

                    //ConstraintSet global
                    constraintSetSmallScreen1.h(bindingScreen1?.rootLayout)
                    constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_default_screen1_vlc)
                    constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_default_screen2_vlc)
                    constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_default_screen3_vlc)
                    constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_default_screen4_vlc)
                } catch (ex: Exception) {
                }

                //initialize param
                initializeScreen1Params()

            }

            "screen2" -> {

                bindingScreen2 = MultiscreenLayout2VlcBinding.inflate(layoutInflater)
                bindingScreen2?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen2?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen2?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_2_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_2_screen2_vlc)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_2_screen3_vlc)
                constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_2_screen4_vlc)

                //initialize param
                initializeScreen2Params()

            }

            "screen3" -> {

                bindingScreen3 = MultiscreenLayout3VlcBinding.inflate(layoutInflater)
                bindingScreen3?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen3?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen3?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_3_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_3_screen2_vlc)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_3_screen3_vlc)

                //initialize param
                initializeScreen3Params()

            }

            "screen4" -> {
                bindingScreen4 = MultiscreenLayout4VlcBinding.inflate(layoutInflater)
                bindingScreen4?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen4?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen4?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_4_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_4_screen2_vlc)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_4_screen3_vlc)

                //initialize param
                initializeScreen4Params()

            }

            "screen5" -> {

                bindingScreen5 = MultiscreenLayout5VlcBinding.inflate(layoutInflater)
                bindingScreen5?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen5?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen5?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_5_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_5_screen2_vlc)

                //initialize param
                initializeScreen5Params()

            }

            "screen6" -> {
                bindingScreen6 = MultiscreenLayout6VlcBinding.inflate(layoutInflater)
                bindingScreen6?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen6?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen6?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_6_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_6_screen2_vlc)

                //initialize param
                initializeScreen6Params()
            }

            else -> {
                bindingScreen1 = MultiscreenLayoutDefaultVlcBinding.inflate(layoutInflater)
                bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,
                    AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen1?.root)
                //ConstraintSet global
                constraintSetSmallScreen1.h(bindingScreen1?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_default_screen1_vlc)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_default_screen2_vlc)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_default_screen3_vlc)
                constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_default_screen4_vlc)
                //initialize param
                initializeScreen1Params()
            }
        }

        // DPAD input is re-enabled only after the new layout and its params are in place.
        blockAllDPADEvents = false

        // Listeners are attached after initializeScreenNParams has run for the chosen layout.
        setupClickListener()
        setupLongClickListener()

        // A box is played only when channelNum1 is not "0" and mFilePath1 is not empty. A null
        // channelNum1 passes the first test, so then only the path decides. mFilePath1 is
        // lateinit, so it must be assigned before setLayout runs or this read throws.
        if (channelNum1 != "0" && mFilePath1 != "") {
            // Each branch passes the first box's views from the binding of the current layout.
            // videoView1, llAddChannel1 and the status fields are passed as they stand after the
            // init call.
            if (screenChoice == "screen1") {
                playFirstTime(
                    bindingScreen1?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen1?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen1?.screen1?.progressBar1,
                    bindingScreen1?.screen1?.tvCurrentProgram1,
                    bindingScreen1?.screen1?.tvCurrentTime1,
                    bindingScreen1?.screen1?.tvNextProgram1,
                    bindingScreen1?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen2") {
                playFirstTime(
                    bindingScreen2?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen2?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen2?.screen1?.progressBar1,
                    bindingScreen2?.screen1?.tvCurrentProgram1,
                    bindingScreen2?.screen1?.tvCurrentTime1,
                    bindingScreen2?.screen1?.tvNextProgram1,
                    bindingScreen2?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen3") {
                playFirstTime(
                    bindingScreen3?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen3?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen3?.screen1?.progressBar1,
                    bindingScreen3?.screen1?.tvCurrentProgram1,
                    bindingScreen3?.screen1?.tvCurrentTime1,
                    bindingScreen3?.screen1?.tvNextProgram1,
                    bindingScreen3?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen4") {
                playFirstTime(
                    bindingScreen4?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen4?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen4?.screen1?.progressBar1,
                    bindingScreen4?.screen1?.tvCurrentProgram1,
                    bindingScreen4?.screen1?.tvCurrentTime1,
                    bindingScreen4?.screen1?.tvNextProgram1,
                    bindingScreen4?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen5") {
                playFirstTime(
                    bindingScreen5?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen5?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen5?.screen1?.progressBar1,
                    bindingScreen5?.screen1?.tvCurrentProgram1,
                    bindingScreen5?.screen1?.tvCurrentTime1,
                    bindingScreen5?.screen1?.tvNextProgram1,
                    bindingScreen5?.screen1?.tvNextProgramTime1
                )
            } else if (screenChoice == "screen6") {
                // An unknown screenChoice got the default layout above but matches none of these
                // branches. So nothing is started for it, and requestfocus is not called either.
                playFirstTime(
                    bindingScreen6?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1,
                    appVideoLoading1,
                    bindingScreen6?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen6?.screen1?.progressBar1,
                    bindingScreen6?.screen1?.tvCurrentProgram1,
                    bindingScreen6?.screen1?.tvCurrentTime1,
                    bindingScreen6?.screen1?.tvNextProgram1,
                    bindingScreen6?.screen1?.tvNextProgramTime1
                )
            }
        } else {
            // With no channel or no path, box 1 gets focus without showing its status or video
            // view.
            requestfocus(1, visibility = false, showVideoView = false)
        }
    }

}
