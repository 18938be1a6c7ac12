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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4

/**
 * Hosts four player panes in one layout, each driven by its own player class,
 * SmartersPlayerEXOMultiscreen1 to 4.
 */
class MultiScreenEXOActivity : BaseActivity() {

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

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
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoStatusText4: TextView? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null
    /**
     * Holds the shared tempOverlay of the whole layout. Each pane also has its own
     * viewDialogShadowN, which goes to that pane's player instead.
     */
    private var viewDialogShadow: View? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null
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
    /**
     * Despite its name, this one binding holds all four panes, under screen1 to screen4.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null

    /**
     * Must be assigned before initializeScreen1Params runs. Each player receives the reference
     * held at call time, so a later assignment does not reach them.
     */
    private var loginSharedPreferences: SharedPreferences? = null

    // Binds the views of the four player screens and hands them to each player.
    private fun initializeScreen1Params() {
        // Every lookup uses safe calls on bindingScreen1. If the binding is still null, all fields
        // stay null and every later step is skipped without an error, so the binding must be set
        // first.
        viewDialogShadow = bindingScreen1?.tempOverlay
        appVideoBox1 = bindingScreen1?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen1?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen1?.screen3?.appVideoBox3
        appVideoBox4 = bindingScreen1?.screen4?.appVideoBox4

        // Each field has a distinct player type, so each pane's videoViewExoPlayer must be the
        // matching class for the assignment to compile.
        videoView1 = bindingScreen1?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen1?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen1?.screen3?.videoViewExoPlayer
        videoView4 = bindingScreen1?.screen4?.videoViewExoPlayer

        appVideoStatus1 = bindingScreen1?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen1?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen1?.screen3?.appVideoStatus3
        appVideoStatus4 = bindingScreen1?.screen4?.appVideoStatus4

        appVideoStatusText1 = bindingScreen1?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen1?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen1?.screen3?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen1?.screen4?.appVideoStatusText4


        llAddChannel1 = bindingScreen1?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen1?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen1?.screen3?.llAddChannel3
        llAddChannel4 = bindingScreen1?.screen4?.llAddChannel4

        appVideoLoading1 = bindingScreen1?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen1?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen1?.screen3?.appVideoLoading3
        appVideoLoading4 = bindingScreen1?.screen4?.appVideoLoading4

        llPlayerHeaderFooter1 = bindingScreen1?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen1?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen1?.screen3?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen1?.screen4?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen1?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen1?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen1?.screen3?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen1?.screen4?.rlSettingsBox4

        ivBack1 = bindingScreen1?.screen1?.ivBack1
        ivBack2 = bindingScreen1?.screen2?.ivBack2
        ivBack3 = bindingScreen1?.screen3?.ivBack3
        ivBack4 = bindingScreen1?.screen4?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen1?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen1?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen1?.screen3?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen1?.screen4?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen1?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen1?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen1?.screen3?.ivBackSettings3
        ivBackSettings4 = bindingScreen1?.screen4?.ivBackSettings4

        ivPlay1 = bindingScreen1?.screen1?.ivPlay1
        ivPlay2 = bindingScreen1?.screen2?.ivPlay2
        ivPlay3 = bindingScreen1?.screen3?.ivPlay3
        ivPlay4 = bindingScreen1?.screen4?.ivPlay4

        ivPause1 = bindingScreen1?.screen1?.ivPause1
        ivPause2 = bindingScreen1?.screen2?.ivPause2
        ivPause3 = bindingScreen1?.screen3?.ivPause3
        ivPause4 = bindingScreen1?.screen4?.ivPause4

        llCrop1 = bindingScreen1?.screen1?.llCrop1
        llCrop2 = bindingScreen1?.screen2?.llCrop2
        llCrop3 = bindingScreen1?.screen3?.llCrop3
        llCrop4 = bindingScreen1?.screen4?.llCrop4

        // These containers come from the top-level binding, not from a pane binding.
        llScreen1 = bindingScreen1?.llScreen1
        llScreen2 = bindingScreen1?.llScreen2
        llScreen3 = bindingScreen1?.llScreen3
        llScreen4 = bindingScreen1?.llScreen4

        // Each box gets its own listener instance, built with that box, so focus handling stays
        // per pane.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        // Header and footer start hidden on all four panes. This runs before setActivity, so every
        // player receives them already hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // Focus is requested only after the listeners are attached, so the first focus on pane 1
        // reaches its listener.
        appVideoBox1?.requestFocus()

        // Arguments are positional and the same in all four calls. Swapping two of the same view
        // type would still compile but would wire the wrong views. Coroutines the player starts in
        // lifecycleScope are cancelled when the activity is destroyed.
        videoView1?.setActivity(this,
            lifecycleScope,
            ivPlay1,
            ivPause1,
            videoView1,
            appVideoLoading1,
            appVideoStatus1,
            appVideoStatusText1,
            llPlayerHeaderFooter1,
            bindingScreen1?.screen1?.viewDialogShadow1,
            bindingScreen1?.screen1?.llAspectRatio1,
            bindingScreen1?.screen1?.appAspectRatioText1,
            loginSharedPreferences
            , bindingScreen1?.screen1?.customSubtitleTextView,
            appVideoBox1,bindingScreen1?.screen1?.subtitleContainer ,bindingScreen1?.screen1?.tempView1)

        // Pane 2 gets only views from screen2, plus the same shared scope and preferences, so
        // panes do not drive each other's controls.
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2, ivPause2, videoView2,
            appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2,
                bindingScreen1?.screen2?.viewDialogShadow2,bindingScreen1?.screen2?.llAspectRatio2,
                bindingScreen1?.screen2?.appAspectRatioText2,
            loginSharedPreferences
            , bindingScreen1?.screen2?.customSubtitleTextView,
            appVideoBox2,bindingScreen1?.screen2?.subtitleContainer,bindingScreen1?.screen2?.tempView2
        )

        // Pane 3 follows the same pattern, using only screen3 views and the index-3 fields.
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3, ivPause3, videoView3,
            appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3,
                bindingScreen1?.screen3?.viewDialogShadow3,bindingScreen1?.screen3?.llAspectRatio3,
                bindingScreen1?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen1?.screen3?.customSubtitleTextView,
            appVideoBox3,bindingScreen1?.screen3?.subtitleContainer,bindingScreen1?.screen3?.tempView3
        )

        // Pane 4 follows the same pattern. If any pane binding is null, only that pane's arguments
        // become null, and the call still runs when videoView4 exists.
        videoView4?.setActivity(
            this, lifecycleScope, ivPlay4, ivPause4, videoView4,
            appVideoLoading4, appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4,
                bindingScreen1?.screen4?.viewDialogShadow4,bindingScreen1?.screen4?.llAspectRatio4,
                bindingScreen1?.screen4?.appAspectRatioText4,
            loginSharedPreferences
            , bindingScreen1?.screen4?.customSubtitleTextView,
            appVideoBox4,bindingScreen1?.screen4?.subtitleContainer,bindingScreen1?.screen4?.tempView4
        )

    }

}
