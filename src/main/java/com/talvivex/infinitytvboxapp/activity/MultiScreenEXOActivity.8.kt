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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3

/**
 * Hosts up to three independent player screens, each with its own player class and its own set of
 * controls and status views.
 */
class MultiScreenEXOActivity : BaseActivity() {

    private var ivBackSettings1: ImageView? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivBack1: ImageView? = null
    private var ivPlay1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var llCrop1: LinearLayout? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoLoading1: ProgressBar? = null
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null


    private var ivBackSettings2: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPause2: ImageView? = null

    private var rlSettingsBox2: RelativeLayout? = null
    private var llCrop2: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null

    private var appVideoBox2: ConstraintLayout? = null

    private var appVideoStatusText2: TextView? = null
    private var appVideoLoading2: ProgressBar? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null


    private var ivBackSettings3: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivPause3: ImageView? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var llCrop3: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null

    private var appVideoBox3: ConstraintLayout? = null

    private var appVideoStatusText3: TextView? = null
    private var appVideoLoading3: ProgressBar? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null

    private var loginSharedPreferences: SharedPreferences? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null


    private var viewDialogShadow: View? = null
    /**
     * When this is null, every field assigned from it in initializeScreen4Params stays null, and
     * each null-guarded step there is skipped.
     */
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null

    // Binds the screen 4 layout views to the three player screens and attaches their playback controls.
    private fun initializeScreen4Params() {
        // The root layout's temporary overlay is kept apart from the per-screen dialog shadows,
        // which go to each player instead.
        viewDialogShadow = bindingScreen4?.tempOverlay
        // Each screen's views come from its own nested binding. A missing screen leaves only that
        // screen's fields null.
        appVideoBox1 = bindingScreen4?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen4?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen4?.screen3?.appVideoBox3
        videoView1 = bindingScreen4?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen4?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen4?.screen3?.videoViewExoPlayer
        appVideoStatus1 = bindingScreen4?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen4?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen4?.screen3?.appVideoStatus3
        appVideoStatusText1 = bindingScreen4?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen4?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen4?.screen3?.appVideoStatusText3
        llAddChannel1 = bindingScreen4?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen4?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen4?.screen3?.llAddChannel3
        appVideoLoading1 = bindingScreen4?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen4?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen4?.screen3?.appVideoLoading3
        llPlayerHeaderFooter1 = bindingScreen4?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen4?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen4?.screen3?.llPlayerHeaderFooter3
        rlSettingsBox1 = bindingScreen4?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen4?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen4?.screen3?.rlSettingsBox3
        ivBack1 = bindingScreen4?.screen1?.ivBack1
        ivBack2 = bindingScreen4?.screen2?.ivBack2
        ivBack3 = bindingScreen4?.screen3?.ivBack3
        ivAudioSubtitleTrack1 = bindingScreen4?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen4?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen4?.screen3?.ivAudioSubtitleTrack3
        ivBackSettings1 = bindingScreen4?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen4?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen4?.screen3?.ivBackSettings3
        ivPlay1 = bindingScreen4?.screen1?.ivPlay1
        ivPlay2 = bindingScreen4?.screen2?.ivPlay2
        ivPlay3 = bindingScreen4?.screen3?.ivPlay3
        ivPause1 = bindingScreen4?.screen1?.ivPause1
        ivPause2 = bindingScreen4?.screen2?.ivPause2
        ivPause3 = bindingScreen4?.screen3?.ivPause3
        llCrop1 = bindingScreen4?.screen1?.llCrop1
        llCrop2 = bindingScreen4?.screen2?.llCrop2
        llCrop3 = bindingScreen4?.screen3?.llCrop3
        // These containers come from the root binding, not from a screen binding, so they are
        // bound even when a nested screen binding is null.
        llScreen1 = bindingScreen4?.llScreen1
        llScreen2 = bindingScreen4?.llScreen2
        llScreen3 = bindingScreen4?.llScreen3

        // Focus listeners are attached before box 1 asks for focus, so that initial focus change
        // also reaches its listener.
        if (appVideoBox1 != null) {
            appVideoBox1!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox1!!)
        }
        if (appVideoBox2 != null) {
            appVideoBox2!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox2!!)
        }
        if (appVideoBox3 != null) {
            appVideoBox3!!.onFocusChangeListener =
                OnFocusChangeListenerMain(appVideoBox3!!)
        }

        // Header and footer start hidden. The same views are passed to each player below, which
        // then controls their visibility.
        if (llPlayerHeaderFooter1 != null) {
            llPlayerHeaderFooter1!!.visibility = View.GONE
        }
        if (llPlayerHeaderFooter2 != null) {
            llPlayerHeaderFooter2!!.visibility = View.GONE
        }
        if (llPlayerHeaderFooter3 != null) {
            llPlayerHeaderFooter3!!.visibility = View.GONE
        }

        // Only screen 1 takes focus at start. The other boxes get focus only when it moves to them
        // later.
        if (appVideoBox1 != null) {
            appVideoBox1!!.requestFocus()
        }


        // Each player receives only its own screen's views, including itself as the video view.
        // Mixing indices would make one screen's events update another screen's controls.
        if (videoView1 != null) {
            videoView1!!.setActivity(
                this,
                lifecycleScope,
                ivPlay1,
                ivPause1,
                videoView1,
                appVideoLoading1,
                appVideoStatus1,
                appVideoStatusText1,
                llPlayerHeaderFooter1,
                bindingScreen4?.screen1?.viewDialogShadow1,
                bindingScreen4?.screen1?.llAspectRatio1,
                bindingScreen4?.screen1?.appAspectRatioText1,
                loginSharedPreferences,
                bindingScreen4?.screen1?.customSubtitleTextView,
                appVideoBox1,
                bindingScreen4?.screen1?.subtitleContainer,
                bindingScreen4?.screen1?.tempView1
            )


        }
        // Screen 2 is set up on its own. The subtitle view and container share names across
        // screens but come from this screen's binding, so they are separate views.
        if (videoView2 != null) {
            videoView2!!.setActivity(
                this,
                lifecycleScope,
                ivPlay2,
                ivPause2,
                videoView2,
                appVideoLoading2,
                appVideoStatus2,
                appVideoStatusText2,
                llPlayerHeaderFooter2,
                bindingScreen4?.screen2?.viewDialogShadow2,
                bindingScreen4?.screen2?.llAspectRatio2,
                bindingScreen4?.screen2?.appAspectRatioText2,
                loginSharedPreferences,
                bindingScreen4?.screen2?.customSubtitleTextView,
                appVideoBox2,
                bindingScreen4?.screen2?.subtitleContainer,
                bindingScreen4?.screen2?.tempView2
            )


        }
        // Screen 3 follows the same pattern, with the same preferences object and lifecycle scope
        // shared by all three players.
        if (videoView3 != null) {
            videoView3!!.setActivity(
                this,
                lifecycleScope,
                ivPlay3,
                ivPause3,
                videoView3,
                appVideoLoading3,
                appVideoStatus3,
                appVideoStatusText3,
                llPlayerHeaderFooter3,
                bindingScreen4?.screen3?.viewDialogShadow3,
                bindingScreen4?.screen3?.llAspectRatio3,
                bindingScreen4?.screen3?.appAspectRatioText3,
                loginSharedPreferences,
                bindingScreen4?.screen3?.customSubtitleTextView,
                appVideoBox3,
                bindingScreen4?.screen3?.subtitleContainer,
                bindingScreen4?.screen3?.tempView3
            )

        }

    }
}
