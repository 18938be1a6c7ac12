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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2

/**
 * Hosts two VLC players side by side, one per screen panel, and caches each panel's views from the
 * screen-5 binding.
 */
class MultiScreenVLCActivity : BaseActivity() {
    private var bindingScreen5: MultiscreenLayout5VlcBinding? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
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
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null

    /**
     * Internal rather than private, so the players can be reached from outside this class within
     * the module.
     */
    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null

    private var loginSharedPreferences: SharedPreferences? = null
    private var viewDialogShadow: View? = null


    // ==================== SCREEN 5 ====================
    private fun initializeScreen5Params() {
        // If bindingScreen5 is null, every field below stays null, and the safe calls that follow
        // skip all listener, focus and player setup.
        viewDialogShadow = bindingScreen5?.tempOverlay
        appVideoBox1 = bindingScreen5?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen5?.screen2?.appVideoBox2
        // Both panels name their player videoViewVlcPlayer, so the screen1 and screen2
        // sub-bindings are what tell them apart.
        videoView1 = bindingScreen5?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen5?.screen2?.videoViewVlcPlayer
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
        llScreen1 = bindingScreen5?.llScreen1
        llScreen2 = bindingScreen5?.llScreen2
        // The argument to the safe call is only evaluated when appVideoBox1 is non-null, so the
        // non-null assertion inside it cannot fail here.
        appVideoBox1?.setOnFocusChangeListener(
            OnFocusChangeListenerMain(
                appVideoBox1!!
            )
        )
        appVideoBox2?.setOnFocusChangeListener(
            OnFocusChangeListenerMain(
                appVideoBox2!!
            )
        )
        // Header and footer start hidden on both panels.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Focus is requested after the listeners are attached, so the initial focus on panel 1
        // also reaches its listener.
        appVideoBox1?.requestFocus()
        // Both players receive the activity's lifecycleScope, so their coroutines are cancelled
        // when the activity is destroyed. loginSharedPreferences is not assigned here; both
        // players get whatever it holds at call time.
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

        // Same wiring as panel 1, using only panel-2 views so the players never share controls or
        // status views.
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
