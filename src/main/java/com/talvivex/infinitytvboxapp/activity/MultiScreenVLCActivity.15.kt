package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiScreenBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common

class MultiScreenVLCActivity : BaseActivity() {
    internal var context: Context? = null

    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null
    internal var videoView3: SmartersPlayerVLCMultiscreen3? = null
    internal var videoView4: SmartersPlayerVLCMultiscreen4? = null


    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null

    private var blockAllDPADEvents: Boolean = false
    private var screenChoice = "screen1"

    private var rootBinding: ActivityMultiScreenBinding? = null
    private var ivBackFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null

    /**
     * The video view is shown only when visibility is true and either its status overlay is not
     * VISIBLE or showVideoView is set. A null status view counts as not visible. When visibility
     * is false, only focus moves. An index outside 1..4 does nothing.
     */
    private fun requestfocus(i: Int, visibility: Boolean, showVideoView: Boolean) {
        // Shows the video view when its status overlay is not visible, or when explicitly asked to
        when (i) {
            1 -> {
                if ((visibility && appVideoStatus1?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView1?.visibility = View.VISIBLE
                }
                appVideoBox1?.requestFocus()
            }
            2 -> {
                if ((visibility && appVideoStatus2?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView2?.visibility = View.VISIBLE
                }
                appVideoBox2?.requestFocus()
            }
            3 -> {
                if ((visibility && appVideoStatus3?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView3?.visibility = View.VISIBLE
                }
                appVideoBox3?.requestFocus()
            }
            4 -> {
                if ((visibility && appVideoStatus4?.visibility != View.VISIBLE) || (visibility && showVideoView)) {
                    videoView4?.visibility = View.VISIBLE
                }
                appVideoBox4?.requestFocus()
            }
        }
    }

    private fun rotatePlayerIconsForRTL() {
        // Back and play icons are flipped only for right-to-left locales. Nothing here resets the
        // rotation to 0 otherwise.
        if (Common.isSelectedLocaleRTL(context)) {
            ivBackFinal?.rotation = 180f
            ivPlayFinal?.rotation = 180f
        }
    }

    /**
     * Precondition: imgView and dummyContainer must be non-null, or the !! casts below throw.
     */
    private fun selectLayout(imgView: ImageView?, screen_choice: String, constraintSet: ConstraintSet) {


        // Set before the 2-second transition and kept on here, so D-pad input and repeat clicks
        // cannot start a second selection midway.
        blockAllDPADEvents = true
        imgView?.isClickable = false


        screenChoice = screen_choice;
        // Stretch the selected preview over the whole dummy container
        constraintSet.clear(imgView?.id!!)
        // 6, 7, 3 and 4 are ConstraintSet START, END, TOP and BOTTOM. All four edges are pinned
        // with 0 margin to dummyContainer.
        constraintSet.connect(imgView.id, 6, rootBinding?.dummyContainer?.id!!, 6, 0)
        constraintSet.connect(imgView.id, 7, rootBinding?.dummyContainer?.id!!, 7, 0)
        constraintSet.connect(imgView.id, 3, rootBinding?.dummyContainer?.id!!, 3, 0)
        constraintSet.connect(imgView.id, 4, rootBinding?.dummyContainer?.id!!, 4, 0)

        // Registered before applyTo, so it is already attached when the new constraints are
        // applied.
        Common.animationCompleteCallback(rootBinding?.containerContentLayouts)

        constraintSet.applyTo(rootBinding?.containerContentLayouts)

        // Forces the chosen preview fully opaque, even if an earlier selection faded it out.
        imgView.alpha = 1f

        // Hide the other layout previews
        when (screen_choice) {

            "screen1" ->

            {
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f
            }


            "screen2" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen3" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen4" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }

            "screen5" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen5?.alpha = 0f


            }


            "screen6" ->

            {

                rootBinding?.deafult?.alpha = 0f
                rootBinding?.screen1?.alpha = 0f
                rootBinding?.screen2?.alpha = 0f
                rootBinding?.screen3?.alpha = 0f
                rootBinding?.screen4?.alpha = 0f

            }


        }

        val fadeIn = ObjectAnimator.ofFloat(rootBinding?.tvInfoMessage, "alpha", 0f, 1f)
        val fadeInProgress = ObjectAnimator.ofFloat(rootBinding?.progressBarLoading, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeIn, fadeInProgress)
        // The 1000 ms fade ends well before the 2000 ms delay below. The message and progress bar
        // are therefore fully shown for about one second before setLayout runs.
        animatorSet.duration = 1000 // 1 second for the fade effect
        animatorSet.start()

        // Delay for 2 seconds, then apply the layout
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({

            setLayout()

        }, 2000)

    }


}
