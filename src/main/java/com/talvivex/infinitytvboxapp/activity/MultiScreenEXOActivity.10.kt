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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2

/**
 * Activity that drives two EXO players side by side, each paired with its own controls from the
 * screen1 or screen2 include of the six-screen binding.
 */
class MultiScreenEXOActivity : BaseActivity() {

    /**
     * While this is null, every field below is assigned null and each later safe call, including
     * both setActivity calls, is skipped.
     */
    private var bindingScreen6 : MultiscreenLayout6ExoBinding? = null

    private var viewDialogShadow: View? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private  var  loginSharedPreferences: SharedPreferences?=null

    // Fills the screen fields from the six-screen binding and wires focus, visibility and the two players.
    private fun initializeScreen6Params() {

        // Suffix 1 fields must come from screen1 and suffix 2 fields from screen2; mixing them
        // would let one player drive the other screen's controls.
        viewDialogShadow = bindingScreen6?.tempOverlay
        appVideoBox1 = bindingScreen6?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen6?.screen2?.appVideoBox2
        videoView1 = bindingScreen6?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen6?.screen2?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen6?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen6?.screen2?.appVideoStatus2
        appVideoStatusText1 = bindingScreen6?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen6?.screen2?.appVideoStatusText2
        llAddChannel1 = bindingScreen6?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen6?.screen2?.llAddChannel2
        appVideoLoading1 = bindingScreen6?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen6?.screen2?.appVideoLoading2
        llPlayerHeaderFooter1 = bindingScreen6?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen6?.screen2?.llPlayerHeaderFooter2
        rlSettingsBox1 = bindingScreen6?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen6?.screen2?.rlSettingsBox2
        ivBack1 = bindingScreen6?.screen1?.ivBack1
        ivBack2 = bindingScreen6?.screen2?.ivBack2
        ivAudioSubtitleTrack1 = bindingScreen6?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen6?.screen2?.ivAudioSubtitleTrack2
        ivBackSettings1 = bindingScreen6?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen6?.screen2?.ivBackSettings2
        ivPlay1 = bindingScreen6?.screen1?.ivPlay1
        ivPlay2 = bindingScreen6?.screen2?.ivPlay2
        ivPause1 = bindingScreen6?.screen1?.ivPause1
        ivPause2 = bindingScreen6?.screen2?.ivPause2
        llCrop1 = bindingScreen6?.screen1?.llCrop1
        llCrop2 = bindingScreen6?.screen2?.llCrop2

        // These two come from the outer binding, not the per-screen includes.
        llScreen1 = bindingScreen6?.llScreen1
        llScreen2 = bindingScreen6?.llScreen2

        // Each listener gets its own box, so focus changes are handled per screen.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Headers start hidden; the same views are handed to the players below.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE

        // Only box 1 takes focus, so screen 1 is the first focused screen; requesting focus on box
        // 2 afterwards would move it there.
        appVideoBox1?.requestFocus()

        // The player receives itself as an argument. The preferences passed are whatever the field
        // holds now, since this method never sets it.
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
            bindingScreen6?.screen1?.viewDialogShadow1,
            bindingScreen6?.screen1?.llAspectRatio1,
            bindingScreen6?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen6?.screen1?.customSubtitleTextView,bindingScreen6?.screen1?.appVideoBox1,bindingScreen6?.screen1?.subtitleContainer,bindingScreen6?.screen1?.tempView1
        )
        // Keep the argument order identical to the first call; several arguments share a view
        // type, so a swap would still compile.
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
            bindingScreen6?.screen2?.viewDialogShadow2,
            bindingScreen6?.screen2?.llAspectRatio2,
            bindingScreen6?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen6?.screen2?.customSubtitleTextView,bindingScreen6?.screen2?.appVideoBox2,bindingScreen6?.screen2?.subtitleContainer,bindingScreen6?.screen2?.tempView2
        )

    }

}
