package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1

/**
 * Multiscreen player screen that swaps between six layouts and drives box 1 playback with the
 * shared fields below.
 */
class MultiScreenEXOActivity : BaseActivity() {


    /**
     * Box 1 state is shared by all six layouts. setLayout passes these fields unchanged to
     * playFirstTime, whichever binding is current.
     */
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var llAddChannel1: LinearLayout? = null
    /**
     * The resume check treats only "0" as no channel, so a null value still counts as set and
     * leads to playback.
     */
    private var channelNum1: String? = null
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null

    private var blockAllDPADEvents: Boolean = false
    /**
     * setLayout reads this for the fade-in animation and for loading the constraint sets.
     */
    var context: Context? = null

    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
    private var bindingScreen6: MultiscreenLayout6ExoBinding? = null


    /**
     * These sets are reused by every layout and refilled on each setLayout call. Screens 3 and 4
     * fill only boxes 1 to 3, and screens 5 and 6 only boxes 1 and 2. Any set a layout does not
     * fill keeps what an earlier call loaded into it.
     */
    private val constraintSetSmallScreen1 = ConstraintSet()
    private val constraintSetLargeScreenBox1 = ConstraintSet()
    private val constraintSetLargeScreenBox2 = ConstraintSet()
    private val constraintSetLargeScreenBox3 = ConstraintSet()
    private val constraintSetLargeScreenBox4 = ConstraintSet()

    /**
     * lateinit, so it has to be assigned before setLayout reaches the resume check; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mFilePath1: String

    /**
     * Expected values are "screen1" to "screen6". Any other value takes the else branch, which
     * builds the same default layout as "screen1".
     */
    private var screenChoice = "screen1"




    /**
     * Replaces the whole content view with the layout for screenChoice. It then rebinds the
     * listeners and either resumes box 1 or moves focus to it. Each call inflates fresh views.
     */
    private fun setLayout() {

        // Runs before the new binding is inflated, so it acts while the previous layout is still
        // the content view.
        release(0)

        when (screenChoice) {


            "screen1" -> {

                // Only this branch catches exceptions. A failure while inflating or loading is
                // dropped, and initializeScreen1Params still runs. The other branches let
                // exceptions propagate.
                try {
                    bindingScreen1 = MultiscreenLayoutDefaultExoBinding.inflate(layoutInflater)
                    // Set before setContentView so the fade-in plays once the new root is
                    // attached.
                    bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                    setContentView(bindingScreen1?.root)


                    // Takes the freshly inflated rootLayout, so it must follow inflate for this
                    // branch.
                    constraintSetSmallScreen1.h(bindingScreen1?.rootLayout)
                    constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_default_screen1_exo)
                    constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_default_screen2_exo)
                    constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_default_screen3_exo)
                    constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_default_screen4_exo)

                } catch (e : Exception){

                }

                // Runs after the constraint sets for this layout are loaded, even if loading
                // failed above.
                initializeScreen1Params()


            }


            "screen2" -> {
                bindingScreen2 = MultiscreenLayout2ExoBinding.inflate(layoutInflater)
                bindingScreen2?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen2?.root)

                constraintSetSmallScreen1.h(bindingScreen2?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_2_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_2_screen2_exo)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_2_screen3_exo)
                constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_2_screen4_exo)


                initializeScreen2Params()
            }


            "screen3" -> {
                bindingScreen3 = MultiscreenLayout3ExoBinding.inflate(layoutInflater)
                bindingScreen3?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen3?.root)


                constraintSetSmallScreen1.h(bindingScreen3?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_3_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_3_screen2_exo)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_3_screen3_exo)

                initializeScreen3Params()

            }


            "screen4" -> {
                bindingScreen4 = MultiscreenLayout4ExoBinding.inflate(layoutInflater)
                bindingScreen4?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen4?.root)

                constraintSetSmallScreen1.h(bindingScreen4?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_4_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_4_screen2_exo)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_4_screen3_exo)

            initializeScreen4Params()

            }

            "screen5" -> {
                bindingScreen5 = MultiscreenLayout5ExoBinding.inflate(layoutInflater)
                bindingScreen5?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen5?.root)

                constraintSetSmallScreen1.h(bindingScreen5?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_5_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_5_screen2_exo)


                initializeScreen5Params()

            }


            "screen6" -> {
                bindingScreen6 = MultiscreenLayout6ExoBinding.inflate(layoutInflater)
                bindingScreen6?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen6?.root)

                constraintSetSmallScreen1.h(bindingScreen6?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_6_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_6_screen2_exo)


                initializeScreen6Params()


            }



            else -> {


                bindingScreen1 = MultiscreenLayoutDefaultExoBinding.inflate(layoutInflater)
                bindingScreen1?.root?.animation = AnimationUtils.loadAnimation(context,AppResources.anim.fade_in_multiscreens)
                setContentView(bindingScreen1?.root)

                constraintSetSmallScreen1.h(bindingScreen1?.rootLayout)
                constraintSetLargeScreenBox1.g(context, AppResources.layout.multiscreen_layout_default_screen1_exo)
                constraintSetLargeScreenBox2.g(context, AppResources.layout.multiscreen_layout_default_screen2_exo)
                constraintSetLargeScreenBox3.g(context, AppResources.layout.multiscreen_layout_default_screen3_exo)
                constraintSetLargeScreenBox4.g(context, AppResources.layout.multiscreen_layout_default_screen4_exo)



                initializeScreen1Params()


            }
        }




        // Cleared on every layout change, so D-pad input works again on the new views.
        blockAllDPADEvents = false
        // The views just inflated carry no listeners yet, so both setups must run after every
        // layout change.
        setupClickListener()
        setupLongClickListener()



        // Resume playback on the first box when a channel is already set
        if( channelNum1 != "0" && !mFilePath1.equals("") ) {



            // This chain mirrors the when above but has no else branch. An unknown screenChoice
            // builds the default layout but starts no playback here.
            if (screenChoice == "screen1")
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

            else if (screenChoice == "screen2")
                playFirstTime(
                    bindingScreen2?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen2?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen2?.screen1?.progressBar1,
                    bindingScreen2?.screen1?.tvCurrentProgram1,
                    bindingScreen2?.screen1?.tvCurrentTime1,
                    bindingScreen2?.screen1?.tvNextProgram1,
                    bindingScreen2?.screen1?.tvNextProgramTime1
                )

            else if (screenChoice == "screen3")
                playFirstTime(
                    bindingScreen3?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen3?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen3?.screen1?.progressBar1,
                    bindingScreen3?.screen1?.tvCurrentProgram1,
                    bindingScreen3?.screen1?.tvCurrentTime1,
                    bindingScreen3?.screen1?.tvNextProgram1,
                    bindingScreen3?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen4")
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
                    bindingScreen4?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen5")
                playFirstTime(
                    bindingScreen5?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen5?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen5?.screen1?.progressBar1,
                    bindingScreen5?.screen1?.tvCurrentProgram1,
                    bindingScreen5?.screen1?.tvCurrentTime1,
                    bindingScreen5?.screen1?.tvNextProgram1,
                    bindingScreen5?.screen1?.tvNextProgramTime1)

            else if (screenChoice == "screen6") {
                playFirstTime(bindingScreen6?.screen1?.ivChannelLogo1,
                    videoView1,
                    llAddChannel1, appVideoLoading1,
                    bindingScreen6?.screen1?.tvEpisodeName1,
                    appVideoStatus1,
                    appVideoStatusText1,
                    bindingScreen6?.screen1?.progressBar1,
                    bindingScreen6?.screen1?.tvCurrentProgram1,
                    bindingScreen6?.screen1?.tvCurrentTime1,
                    bindingScreen6?.screen1?.tvNextProgram1,
                    bindingScreen6?.screen1?.tvNextProgramTime1)
            }



        }


        else {
            // Reached when box 1 has no channel or an empty file path, so box 1 gets focus instead
            // of starting playback.
            requestfocus( 1, false, false)
        }


    }


}
