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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3

/**
 * Three-pane player screen. Each pane keeps its own set of view references, numbered 1 to 3, and
 * every field stays null until initializeScreen3Params runs.
 */
class MultiScreenEXOActivity : BaseActivity() {
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    private var loginSharedPreferences: SharedPreferences? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null

    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null

    private var viewDialogShadow: View? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null

    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null


    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null

    private var ivBack1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBack3: ImageView? = null

    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var ivAudioSubtitleTrack3: ImageView? = null

    private var ivBackSettings1: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivBackSettings3: ImageView? = null

    private var ivPlay1: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPlay3: ImageView? = null

    private var ivPause1: ImageView? = null
    private var ivPause2: ImageView? = null
    private var ivPause3: ImageView? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null

    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null

    /**
     * Copies pane views from the three-screen binding into fields, attaches focus listeners, hides
     * the headers and focuses pane 1. Then it hands each player the views of its own pane.
     * bindingScreen3 must be set before this is called.
     */
    private fun initializeScreen3Params() {
        // Read the field once so every lookup below uses the same binding. If it is null, every
        // field is set to null and no listener or player is wired.
        val bindingScreen3 = this.bindingScreen3
        viewDialogShadow = bindingScreen3?.tempOverlay

        // Video box
        appVideoBox1 = bindingScreen3?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen3?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen3?.screen3?.appVideoBox3

        // Player view
        videoView1 = bindingScreen3?.screen1?.videoViewExoPlayer
        videoView2 = bindingScreen3?.screen2?.videoViewExoPlayer
        videoView3 = bindingScreen3?.screen3?.videoViewExoPlayer

        // Player messages
        appVideoStatus1 = bindingScreen3?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen3?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen3?.screen3?.appVideoStatus3

        appVideoStatusText1 = bindingScreen3?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen3?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen3?.screen3?.appVideoStatusText3

        llAddChannel1 = bindingScreen3?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen3?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen3?.screen3?.llAddChannel3

        appVideoLoading1 = bindingScreen3?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen3?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen3?.screen3?.appVideoLoading3

        // Player Header Footer
        llPlayerHeaderFooter1 = bindingScreen3?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen3?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen3?.screen3?.llPlayerHeaderFooter3

        // Settings Panel
        rlSettingsBox1 = bindingScreen3?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen3?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen3?.screen3?.rlSettingsBox3

        ivBack1 = bindingScreen3?.screen1?.ivBack1
        ivBack2 = bindingScreen3?.screen2?.ivBack2
        ivBack3 = bindingScreen3?.screen3?.ivBack3

        ivAudioSubtitleTrack1 = bindingScreen3?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen3?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen3?.screen3?.ivAudioSubtitleTrack3

        ivBackSettings1 = bindingScreen3?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen3?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen3?.screen3?.ivBackSettings3

        ivPlay1 = bindingScreen3?.screen1?.ivPlay1
        ivPlay2 = bindingScreen3?.screen2?.ivPlay2
        ivPlay3 = bindingScreen3?.screen3?.ivPlay3

        ivPause1 = bindingScreen3?.screen1?.ivPause1
        ivPause2 = bindingScreen3?.screen2?.ivPause2
        ivPause3 = bindingScreen3?.screen3?.ivPause3

        llCrop1 = bindingScreen3?.screen1?.llCrop1
        llCrop2 = bindingScreen3?.screen2?.llCrop2
        llCrop3 = bindingScreen3?.screen3?.llCrop3

        // These containers come from the root binding, not from the screenN sub-bindings.
        llScreen1 = bindingScreen3?.llScreen1
        llScreen2 = bindingScreen3?.llScreen2
        llScreen3 = bindingScreen3?.llScreen3


        // Listeners go on before the requestFocus below, so pane 1 gaining focus at start already
        // goes through its listener.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }

        // Headers and footers start hidden on all panes.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        // Only pane 1 gets initial focus, and it must come after the listeners are attached.
        appVideoBox1?.requestFocus()


        // loginSharedPreferences is passed with whatever value the field holds at this moment, so
        // it must be assigned before this runs for the player to see it. lifecycleScope is the
        // activity's scope, so coroutines launched in it are cancelled when the activity is
        // destroyed. Arguments are positional and must follow setActivity's parameter order.
        videoView1?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay1, ivPause1,
            videoView1, appVideoLoading1,
            appVideoStatus1, appVideoStatusText1,
            llPlayerHeaderFooter1, bindingScreen3?.screen1?.viewDialogShadow1,
            bindingScreen3?.screen1?.llAspectRatio1,
            bindingScreen3?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen3?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen3?.screen1?.subtitleContainer,
            bindingScreen3?.screen1?.tempView1
        )

        // Same wiring as pane 1, using only screen2 views, so the players never share a subtitle
        // container or overlay.
        videoView2?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay2, ivPause2,
            videoView2, appVideoLoading2,
            appVideoStatus2, appVideoStatusText2,
            llPlayerHeaderFooter2, bindingScreen3?.screen2?.viewDialogShadow2,
            bindingScreen3?.screen2?.llAspectRatio2,
            bindingScreen3?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen3?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen3?.screen2?.subtitleContainer,
            bindingScreen3?.screen2?.tempView2
        )

        // Same wiring as pane 1, using only screen3 views.
        videoView3?.setActivity(
            this@MultiScreenEXOActivity, lifecycleScope,
            ivPlay3, ivPause3,
            videoView3, appVideoLoading3,
            appVideoStatus3, appVideoStatusText3,
            llPlayerHeaderFooter3, bindingScreen3?.screen3?.viewDialogShadow3,
            bindingScreen3?.screen3?.llAspectRatio3,
            bindingScreen3?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen3?.screen3?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen3?.screen3?.subtitleContainer,
            bindingScreen3?.screen3?.tempView3
        )
    }

}
