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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3

/**
 * Activity that runs three VLC players side by side, each with its own play, pause, loading,
 * status, settings and crop controls taken from the bindingScreen4 layout.
 */
class MultiScreenVLCActivity : BaseActivity() {
    private var loginSharedPreferences: SharedPreferences? = null
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    private var ivPlay1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivPause3: ImageView? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var viewDialogShadow: View? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    /**
     * Every view field below is looked up from this binding, so it must be assigned before
     * initializeScreen4Params runs.
     */
    private var bindingScreen4: MultiscreenLayout4VlcBinding? = null

    /**
     * Copies the views of screens 1 to 3 into fields and hands each player its own controls. Every
     * lookup uses a safe call, so if bindingScreen4 is null all fields end up null and no player
     * is set up, with no error raised.
     */
    private fun initializeScreen4Params() {

        // The shared overlay sits on the root binding. The per-screen shadows (viewDialogShadow1
        // to 3) are passed to the players separately below.
        viewDialogShadow =
            bindingScreen4?.tempOverlay
        appVideoBox1 =
            bindingScreen4?.screen1?.appVideoBox1
        appVideoBox2 =
            bindingScreen4?.screen2?.appVideoBox2
        appVideoBox3 =
            bindingScreen4?.screen3?.appVideoBox3
        videoView1 =
            bindingScreen4?.screen1?.videoViewVlcPlayer
        videoView2 =
            bindingScreen4?.screen2?.videoViewVlcPlayer
        videoView3 =
            bindingScreen4?.screen3?.videoViewVlcPlayer
        appVideoStatus1 =
            bindingScreen4?.screen1?.appVideoStatus1
        appVideoStatus2 =
            bindingScreen4?.screen2?.appVideoStatus2
        appVideoStatus3 =
            bindingScreen4?.screen3?.appVideoStatus3
        appVideoStatusText1 =
            bindingScreen4?.screen1?.appVideoStatusText1
        appVideoStatusText2 =
            bindingScreen4?.screen2?.appVideoStatusText2
        appVideoStatusText3 =
            bindingScreen4?.screen3?.appVideoStatusText3
        llAddChannel1 =
            bindingScreen4?.screen1?.llAddChannel1
        llAddChannel2 =
            bindingScreen4?.screen2?.llAddChannel2
        llAddChannel3 =
            bindingScreen4?.screen3?.llAddChannel3
        appVideoLoading1 =
            bindingScreen4?.screen1?.appVideoLoading1
        appVideoLoading2 =
            bindingScreen4?.screen2?.appVideoLoading2
        appVideoLoading3 =
            bindingScreen4?.screen3?.appVideoLoading3
        llPlayerHeaderFooter1 =
            bindingScreen4?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 =
            bindingScreen4?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 =
            bindingScreen4?.screen3?.llPlayerHeaderFooter3
        rlSettingsBox1 =
            bindingScreen4?.screen1?.rlSettingsBox1
        rlSettingsBox2 =
            bindingScreen4?.screen2?.rlSettingsBox2
        rlSettingsBox3 =
            bindingScreen4?.screen3?.rlSettingsBox3
        ivBack1 =
            bindingScreen4?.screen1?.ivBack1
        ivBack2 =
            bindingScreen4?.screen2?.ivBack2
        ivBack3 =
            bindingScreen4?.screen3?.ivBack3
        ivAudioSubtitleTrack1 =
            bindingScreen4?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 =
            bindingScreen4?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 =
            bindingScreen4?.screen3?.ivAudioSubtitleTrack3
        ivBackSettings1 =
            bindingScreen4?.screen1?.ivBackSettings1
        ivBackSettings2 =
            bindingScreen4?.screen2?.ivBackSettings2
        ivBackSettings3 =
            bindingScreen4?.screen3?.ivBackSettings3
        ivPlay1 =
            bindingScreen4?.screen1?.ivPlay1
        ivPlay2 =
            bindingScreen4?.screen2?.ivPlay2
        ivPlay3 =
            bindingScreen4?.screen3?.ivPlay3
        ivPause1 =
            bindingScreen4?.screen1?.ivPause1
        ivPause2 =
            bindingScreen4?.screen2?.ivPause2
        ivPause3 =
            bindingScreen4?.screen3?.ivPause3
        llCrop1 =
            bindingScreen4?.screen1?.llCrop1
        llCrop2 =
            bindingScreen4?.screen2?.llCrop2
        llCrop3 =
            bindingScreen4?.screen3?.llCrop3
        // The llScreen containers come from the root binding, not from the per-screen includes
        // like the views above.
        llScreen1 =
            bindingScreen4?.llScreen1
        llScreen2 =
            bindingScreen4?.llScreen2
        llScreen3 =
            bindingScreen4?.llScreen3
        // Each box gets its own listener built around that same box.
        appVideoBox1?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // Attached before requestFocus below, so the focus gain on box 1 reaches its listener.
        appVideoBox2?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox3?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // All three header/footer bars start hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        // Initial focus goes to the first screen. This runs after the listeners are in place, so
        // the first focus change is handled.
        appVideoBox1?.requestFocus()
        // Hand each player the controls of its own screen
        if (videoView1 != null) {
            // Every argument here must come from screen 1. Passing a view from another screen
            // would let this player drive or change the other screen's controls.
            videoView1!!.setActivity(
                this@MultiScreenVLCActivity, this@MultiScreenVLCActivity.lifecycleScope,
                ivPlay1, ivPause1, videoView1, appVideoLoading1, appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1,
                bindingScreen4?.screen1?.viewDialogShadow1,
                bindingScreen4?.screen1?.llAspectRatio1, bindingScreen4?.screen1?.appAspectRatioText1, loginSharedPreferences,
                bindingScreen4?.screen1?.customSubtitleTextView,
                appVideoBox1,
                bindingScreen4?.screen1?.subtitleContainer,
                bindingScreen4?.screen1?.tempView1
            )
        }
        // this and this@MultiScreenVLCActivity point to the same activity here, so screens 2 and 3
        // get the same context and lifecycleScope as screen 1.
        if (videoView2 != null) {
            videoView2!!.setActivity(
                this, this.lifecycleScope,
                ivPlay2, ivPause2, videoView2, appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
                bindingScreen4?.screen2?.viewDialogShadow2,
                bindingScreen4?.screen2?.llAspectRatio2, bindingScreen4?.screen2?.appAspectRatioText2, loginSharedPreferences,
                bindingScreen4?.screen2?.customSubtitleTextView,
                appVideoBox2,
                bindingScreen4?.screen2?.subtitleContainer,
                bindingScreen4?.screen2?.tempView2
            )
        }
        // Same call as for screens 1 and 2. A player whose view is missing from the binding is
        // skipped and keeps no controls.
        if (videoView3 != null) {
            videoView3!!.setActivity(
                this, this.lifecycleScope,
                ivPlay3, ivPause3, videoView3, appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
                bindingScreen4?.screen3?.viewDialogShadow3,
                bindingScreen4?.screen3?.llAspectRatio3, bindingScreen4?.screen3?.appAspectRatioText3, loginSharedPreferences,
                bindingScreen4?.screen3?.customSubtitleTextView,
                appVideoBox3,
                bindingScreen4?.screen3?.subtitleContainer,
                bindingScreen4?.screen3?.tempView3
            )
        }
    }

}
