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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common

class MultiScreenEXOActivity : BaseActivity() {
    private var rootBinding: ActivityMultiScreenBinding? = null
    var context: Context? = null

    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null

    private var screenChoice = "screen1"
    private var blockAllDPADEvents = false
    private var ivBackFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null

    /**
     * Focus is always requested on the chosen box; isFirstTime only decides whether the player
     * view may be made visible first. Numbers outside 1 to 4 do nothing.
     */
    private fun requestfocus(
        screenNumber: Int,
        isFirstTime: Boolean,
        isVideoView_GONE: Boolean
    ) {
        // The player is shown again unless its status overlay is visible and the video view is not forced
        when (screenNumber) {
            1 -> {
                if (isFirstTime) {
                    if (appVideoStatus1 == null || (appVideoStatus1?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView1?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox1?.requestFocus()
            }
            2 -> {
                if (isFirstTime) {
                    if (appVideoStatus2 == null || (appVideoStatus2?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView2?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox2?.requestFocus()
            }
            3 -> {
                if (isFirstTime) {
                    if (appVideoStatus3 == null || (appVideoStatus3?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView3?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox3?.requestFocus()
            }
            4 -> {
                if (isFirstTime) {
                    if (appVideoStatus4 == null || (appVideoStatus4?.visibility!=View.VISIBLE || isVideoView_GONE)) videoView4?.setVisibility(
                        View.VISIBLE
                    )
                }
                appVideoBox4?.requestFocus()
            }
        }
    }



    /**
     * Rotating by 180 degrees mirrors the back and play arrows for right-to-left locales. It never
     * resets the rotation to 0, so switching back to a left-to-right locale needs a new view.
     */
    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {
            ivBackFinal?.setRotation(180f)
            ivPlayFinal?.setRotation(180f)
        }
    }

    /**
     * D-pad input is blocked and the tapped preview is made non-clickable here, so another layout
     * cannot be picked during the two-second transition.
     */
    private fun selectLayout(imgView: ImageView?, choice: String, set: ConstraintSet) {
        blockAllDPADEvents = true
        imgView?.isClickable = false
        screenChoice = choice
        set.e(imgView!!.id)
        // Constraint sides 6, 7, 3 and 4 are start, end, top and bottom, so the preview is pinned
        // to all four edges of dummyContainer with no margin.
        set.connect(
            imgView.id,
            6,
            rootBinding?.dummyContainer!!.id,
            6,
            0
        )
        set.connect(
            imgView.id,
            7,
            rootBinding?.dummyContainer!!.id,
            7,
            0
        )
        set.connect(
            imgView.id,
            3,
            rootBinding?.dummyContainer!!.id,
            3,
            0
        )
        set.connect(
            imgView.id,
            4,
            rootBinding?.dummyContainer!!.id,
            4,
            0
        )
        Common.animationCompleteCallback(rootBinding?.containerContentLayouts)
        set.c(rootBinding?.containerContentLayouts)
        // This alpha is set before the fade below, so the preview passed in must be the one its
        // choice leaves untouched, or it ends up hidden.
        imgView.setAlpha(1f)

        // Fade out the other layout previews
        when (choice) {
            "screen1" -> {
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen2" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen3" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen4" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen5" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen5?.setAlpha(0f)
            }
            "screen6" -> {
                rootBinding?.deafult?.setAlpha(0f)
                rootBinding?.screen1?.setAlpha(0f)
                rootBinding?.screen2?.setAlpha(0f)
                rootBinding?.screen3?.setAlpha(0f)
                rootBinding?.screen4?.setAlpha(0f)
            }

        }
        val animatorfadein_tvInfoMessage =
            ObjectAnimator.ofFloat(rootBinding?.tvInfoMessage, "alpha", 0f, 1f)
        val animatorfadein_progressBarLoading = ObjectAnimator.ofFloat(
            rootBinding?.progressBarLoading,
            "alpha",
            0f, 1f
        )

        // The info text and progress bar fade in together over one second.
        val infoAnimation = AnimatorSet().apply {
            playTogether(animatorfadein_tvInfoMessage, animatorfadein_progressBarLoading)
            duration = 1000
        }
        infoAnimation.start()

        // setLayout runs two seconds after the start, one second after the fade-in ends.
        Handler(Looper.getMainLooper()).postDelayed({
            setLayout()
        }, 2000)
    }

}
