package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2

/**
 * Hosts two player panes, screen1 and screen2, each driven by its own player class and its own set
 * of views.
 */
class MultiScreenEXOActivity : BaseActivity() {

    private var viewDialogShadow: View? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null

    /**
     * Caches the views of both panes from bindingScreen5 and hands each pane's views to its
     * player. bindingScreen5 and loginSharedPreferences must already be set. If bindingScreen5 is
     * null, every field stays null and every later step is silently skipped. The fields hold the
     * views found at call time, so they go stale if bindingScreen5 is replaced until this runs
     * again.
     */
    private fun initializeScreen5Params() {
        viewDialogShadow = bindingScreen5?.tempOverlay
        appVideoBox1 = bindingScreen5?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen5?.screen2?.appVideoBox2
        videoView1 = bindingScreen5?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen5?.screen2?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen5?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen5?.screen2?.appVideoStatus2
        appVideoStatusText1 = bindingScreen5?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen5?.screen2?.appVideoStatusText2
        llAddChannel1 = bindingScreen5?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen5?.screen2?.llAddChannel2
        appVideoLoading1 = bindingScreen5?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen5?.screen2?.appVideoLoading2
        llPlayerHeaderFooter1 = bindingScreen5?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen5?.screen2?.llPlayerHeaderFooter2
        rlSettingsBox1 = bindingScreen5?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen5?.screen2?.rlSettingsBox2
        ivBack1 = bindingScreen5?.screen1?.ivBack1
        ivBack2 = bindingScreen5?.screen2?.ivBack2
        ivAudioSubtitleTrack1 = bindingScreen5?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen5?.screen2?.ivAudioSubtitleTrack2
        ivBackSettings1 = bindingScreen5?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen5?.screen2?.ivBackSettings2
        ivPlay1 = bindingScreen5?.screen1?.ivPlay1
        ivPlay2 = bindingScreen5?.screen2?.ivPlay2
        ivPause1 = bindingScreen5?.screen1?.ivPause1
        ivPause2 = bindingScreen5?.screen2?.ivPause2
        llCrop1 = bindingScreen5?.screen1?.llCrop1
        llCrop2 = bindingScreen5?.screen2?.llCrop2
        // These two rows come from the root binding, not from the screen1 or screen2 sub-bindings.
        llScreen1 = bindingScreen5?.llScreen1
        llScreen2 = bindingScreen5?.llScreen2

        // Listeners are attached before requestFocus below so that the first focus on pane 1
        // already goes through OnFocusChangeListenerMain.
        appVideoBox1?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox1)
        appVideoBox2?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox2)
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Only pane 1 gets focus at start. Pane 2 is reached only by moving focus.
        appVideoBox1?.requestFocus()

        // Pane 1's player receives only screen1 views plus the shared scope and preferences.
        // loginSharedPreferences is read here, so a value assigned later never reaches the player.
        videoView1?.setActivity(
            this,
            lifecycleScope,
            ivPlay1,
            ivPause1,
            videoView1,
            appVideoLoading1,
            appVideoStatus1,
            appVideoStatusText1,
            llPlayerHeaderFooter1,
            bindingScreen5?.screen1?.viewDialogShadow1,
            bindingScreen5?.screen1?.llAspectRatio1,
            bindingScreen5?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen5?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen5?.screen1?.subtitleContainer,
            bindingScreen5?.screen1?.tempView1
        )

        // Mirrors the pane 1 call with screen2 views. Mixing views across panes would make one
        // player update the other's controls.
        videoView2?.setActivity(
            this,
            lifecycleScope,
            ivPlay2,
            ivPause2,
            videoView2,
            appVideoLoading2,
            appVideoStatus2,
            appVideoStatusText2,
            llPlayerHeaderFooter2,
            bindingScreen5?.screen2?.viewDialogShadow2,
            bindingScreen5?.screen2?.llAspectRatio2,
            bindingScreen5?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen5?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen5?.screen2?.subtitleContainer,
            bindingScreen5?.screen2?.tempView2
        )
    }

}
