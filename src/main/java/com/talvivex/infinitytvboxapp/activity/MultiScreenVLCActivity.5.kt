package com.talvivex.infinitytvboxapp.activity

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shows four VLC players at once, one per screenN include. Every per-screen view is kept as its
 * own numbered field, and the number N must always match the include it came from.
 */
public final class MultiScreenVLCActivity : BaseActivity() {

    /**
     * Every lookup below goes through this with ?., so if it is still null every field stays null
     * and the listener, visibility, focus and setActivity calls all quietly do nothing.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null

    /**
     * These are internal rather than private, so other code in the same module can reach the
     * players directly.
     */
    internal var videoView1: SmartersPlayerVLCMultiscreen1? = null
    internal var videoView2: SmartersPlayerVLCMultiscreen2? = null
    internal var videoView3: SmartersPlayerVLCMultiscreen3? = null
    internal var videoView4: SmartersPlayerVLCMultiscreen4? = null

    private var viewDialogShadow: View? = null
    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPlay3: ImageView? = null
    private var ivPlay4: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPause3: ImageView? = null
    private var ivPause4: ImageView? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoStatusText4: TextView? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null


    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBack3: ImageView? = null
    private var ivBack4: ImageView? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null
    private var ivAudioSubtitleTrack4: ImageView? = null
    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null
    private var ivBackSettings4: ImageView? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null

    /**
     * This method reads this field but never assigns it, so it must already be set when the method
     * runs if the players are to get a non-null value.
     */
    private var loginSharedPreferences: SharedPreferences? = null

    // Fills the per-screen view references from the layout binding, then wires focus,
    // visibility and the video players for the four screens.
    private fun initializeScreen1Params() {
        // The root-level overlay is kept apart from the per-screen viewDialogShadowN views that
        // are handed to each player.
        val viewTempShadow = bindingScreen1 ?.tempOverlay
        viewDialogShadow = viewTempShadow

        // The fields are filled in groups of four, screen 1 to 4. Adding a screen means adding a
        // line to every group and another setActivity call.
        appVideoBox1 = bindingScreen1 ?.screen1 ?.appVideoBox1
        appVideoBox2 = bindingScreen1 ?.screen2 ?.appVideoBox2
        appVideoBox3 = bindingScreen1 ?.screen3 ?.appVideoBox3
        appVideoBox4 = bindingScreen1 ?.screen4 ?.appVideoBox4

        // All four includes use the same id, videoViewVlcPlayer, so only the screenN include tells
        // the players apart. Each one has its own player class, and the included layout must
        // declare that class for these assignments to compile.
        videoView1 = bindingScreen1 ?.screen1 ?.videoViewVlcPlayer
        videoView2 = bindingScreen1 ?.screen2 ?.videoViewVlcPlayer
        videoView3 = bindingScreen1 ?.screen3 ?.videoViewVlcPlayer
        videoView4 = bindingScreen1 ?.screen4 ?.videoViewVlcPlayer

        appVideoStatus1 = bindingScreen1 ?.screen1 ?.appVideoStatus1
        appVideoStatus2 = bindingScreen1 ?.screen2 ?.appVideoStatus2
        appVideoStatus3 = bindingScreen1 ?.screen3 ?.appVideoStatus3
        appVideoStatus4 = bindingScreen1 ?.screen4 ?.appVideoStatus4

        appVideoStatusText1 = bindingScreen1 ?.screen1 ?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen1 ?.screen2 ?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen1 ?.screen3 ?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen1 ?.screen4 ?.appVideoStatusText4

        llAddChannel1 = bindingScreen1 ?.screen1 ?.llAddChannel1
        llAddChannel2 = bindingScreen1 ?.screen2 ?.llAddChannel2
        llAddChannel3 = bindingScreen1 ?.screen3 ?.llAddChannel3
        llAddChannel4 = bindingScreen1 ?.screen4 ?.llAddChannel4

        appVideoLoading1 = bindingScreen1 ?.screen1 ?.appVideoLoading1
        appVideoLoading2 = bindingScreen1 ?.screen2 ?.appVideoLoading2
        appVideoLoading3 = bindingScreen1 ?.screen3 ?.appVideoLoading3
        appVideoLoading4 = bindingScreen1 ?.screen4 ?.appVideoLoading4

        llPlayerHeaderFooter1 = bindingScreen1 ?.screen1 ?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen1 ?.screen2 ?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen1 ?.screen3 ?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen1 ?.screen4 ?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen1 ?.screen1 ?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen1 ?.screen2 ?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen1 ?.screen3 ?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen1 ?.screen4 ?.rlSettingsBox4

        ivBack1 = bindingScreen1 ?.screen1 ?.ivBack1
        ivBack2 = bindingScreen1 ?.screen2 ?.ivBack2
        ivBack3 = bindingScreen1 ?.screen3 ?.ivBack3
        ivBack4 = bindingScreen1 ?.screen4 ?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen1 ?.screen1 ?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen1 ?.screen2 ?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen1 ?.screen3 ?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen1 ?.screen4 ?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen1 ?.screen1 ?.ivBackSettings1
        ivBackSettings2 = bindingScreen1 ?.screen2 ?.ivBackSettings2
        ivBackSettings3 = bindingScreen1 ?.screen3 ?.ivBackSettings3
        ivBackSettings4 = bindingScreen1 ?.screen4 ?.ivBackSettings4

        ivPlay1 = bindingScreen1 ?.screen1 ?.ivPlay1
        ivPlay2 = bindingScreen1 ?.screen2 ?.ivPlay2
        ivPlay3 = bindingScreen1 ?.screen3 ?.ivPlay3
        ivPlay4 = bindingScreen1 ?.screen4 ?.ivPlay4
        ivPause1 = bindingScreen1 ?.screen1 ?.ivPause1
        ivPause2 = bindingScreen1 ?.screen2 ?.ivPause2
        ivPause3 = bindingScreen1 ?.screen3 ?.ivPause3
        ivPause4 = bindingScreen1 ?.screen4 ?.ivPause4
        llCrop1 = bindingScreen1 ?.screen1 ?.llCrop1
        llCrop2 = bindingScreen1 ?.screen2 ?.llCrop2
        llCrop3 = bindingScreen1 ?.screen3 ?.llCrop3
        llCrop4 = bindingScreen1 ?.screen4 ?.llCrop4

        // These come from the root binding, not from a screenN include, so they are the outer
        // containers around each screen rather than parts of the player layout.
        llScreen1 = bindingScreen1 ?.llScreen1
        llScreen2 = bindingScreen1 ?.llScreen2
        llScreen3 = bindingScreen1 ?.llScreen3
        llScreen4 = bindingScreen1 ?.llScreen4

        // Focus listeners for the video boxes
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Header and footer bars start hidden on all four screens, before any player is wired up.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // Only the first box asks for focus, so remote navigation starts on screen 1. The focus
        // listeners are attached above first so that this first focus change also reaches a
        // listener.
        appVideoBox1?.requestFocus()

        // Each player gets only views from its own screenN include, and the argument order must
        // match across all four calls, or one screen's player would drive another screen's
        // controls. The player is also passed to itself, and lifecycleScope ties its coroutine
        // work to this activity, so that work is cancelled when the activity is destroyed.
        videoView1?.setActivity(
            this, lifecycleScope, ivPlay1, ivPause1, videoView1, appVideoLoading1,
            appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1,
            bindingScreen1 ?.screen1 ?.viewDialogShadow1,
            bindingScreen1 ?.screen1 ?.llAspectRatio1, bindingScreen1 ?.screen1 ?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen1 ?.screen1 ?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen1 ?.screen1 ?.subtitleContainer,
            bindingScreen1 ?.screen1 ?.tempView1
        )
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2, ivPause2, videoView2, appVideoLoading2,
            appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
            bindingScreen1 ?.screen2 ?.viewDialogShadow2,
            bindingScreen1 ?.screen2 ?.llAspectRatio2, bindingScreen1 ?.screen2 ?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen1 ?.screen2 ?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen1 ?.screen2 ?.subtitleContainer,
            bindingScreen1 ?.screen2 ?.tempView2
        )
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3, ivPause3, videoView3, appVideoLoading3,
            appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
            bindingScreen1 ?.screen3 ?.viewDialogShadow3,
            bindingScreen1 ?.screen3 ?.llAspectRatio3, bindingScreen1 ?.screen3 ?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen1 ?.screen3 ?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen1 ?.screen3 ?.subtitleContainer,
            bindingScreen1 ?.screen3 ?.tempView3
        )
        videoView4?.setActivity(
            this, lifecycleScope, ivPlay4, ivPause4, videoView4, appVideoLoading4,
            appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4,
            bindingScreen1 ?.screen4 ?.viewDialogShadow4,
            bindingScreen1 ?.screen4 ?.llAspectRatio4, bindingScreen1 ?.screen4 ?.appAspectRatioText4,
            loginSharedPreferences,
            bindingScreen1 ?.screen4 ?.customSubtitleTextView,
            appVideoBox4,
            bindingScreen1 ?.screen4 ?.subtitleContainer,
            bindingScreen1 ?.screen4 ?.tempView4
        )

    }
}
