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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4

/**
 * Hosts four player screens side by side in one binding. The number suffix on every view field (1
 * to 4) ties that view to the screen and player with the same number, so the four sets must never
 * be mixed.
 */
class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Must be assigned before initializeScreen2Params runs. While it is null, every view field
     * below stays null and no player receives its views, with no error raised.
     */
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    /**
     * Read at the moment the players are wired up, so it has to be set before
     * initializeScreen2Params. If it is still null then, each player is handed null and later
     * assignments do not reach it.
     */
    private var loginSharedPreferences: SharedPreferences? = null

    /**
     * Each screen has its own player class, so the four fields cannot share one type or be swapped
     * between screens.
     */
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatus3: LinearLayout? = null
    private var appVideoStatus4: LinearLayout? = null

    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoStatusText3: TextView? = null
    private var appVideoStatusText4: TextView? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null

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

    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var llAddChannel3: LinearLayout? = null
    private var llAddChannel4: LinearLayout? = null

    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llCrop3: LinearLayout? = null
    private var llCrop4: LinearLayout? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null

    /**
     * Overlay taken from the outer binding and shared by the whole activity. Each player gets its
     * own per-screen shadow view instead.
     */
    private var viewDialogShadow: View? = null

    // Binds the views of the four players from the screen bindings, hides their header/footer bars,
    // focuses the first screen and hands each player its views.
    private fun initializeScreen2Params() {
        // Copied into a local val because Kotlin cannot smart-cast a mutable property. With the
        // copy, the null checks below let screen1..screen4 be read without `!!`.
        val bindingScreen2 = this.bindingScreen2
        viewDialogShadow = bindingScreen2?.tempOverlay
        // Every per-screen field follows the same rule. It takes the view from that screen's
        // include when both the binding and the include exist, otherwise it is null. All later
        // uses therefore go through `?.`.
        appVideoBox1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoBox1
        else
            null
        appVideoBox2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoBox2
        else
            null
        appVideoBox3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoBox3
        else
            null
        appVideoBox4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoBox4
        else
            null
        // Every include names its player view videoViewExoPlayer. Only the include it is read from
        // decides which screen a player belongs to.
        videoView1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.videoViewExoPlayer
        else
            null
        videoView2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.videoViewExoPlayer
        else
            null
        videoView3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.videoViewExoPlayer
        else
            null
        videoView4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.videoViewExoPlayer
        else
            null
        appVideoStatus1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoStatus1
        else
            null
        appVideoStatus2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoStatus2
        else
            null
        appVideoStatus3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoStatus3
        else
            null
        appVideoStatus4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoStatus4
        else
            null
        appVideoStatusText1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoStatusText1
        else
            null
        appVideoStatusText2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoStatusText2
        else
            null
        appVideoStatusText3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoStatusText3
        else
            null
        appVideoStatusText4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoStatusText4
        else
            null
        llAddChannel1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llAddChannel1
        else
            null
        llAddChannel2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llAddChannel2
        else
            null
        llAddChannel3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llAddChannel3
        else
            null
        llAddChannel4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llAddChannel4
        else
            null
        appVideoLoading1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.appVideoLoading1
        else
            null
        appVideoLoading2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.appVideoLoading2
        else
            null
        appVideoLoading3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.appVideoLoading3
        else
            null
        appVideoLoading4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.appVideoLoading4
        else
            null
        llPlayerHeaderFooter1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llPlayerHeaderFooter1
        else
            null
        llPlayerHeaderFooter2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llPlayerHeaderFooter2
        else
            null
        llPlayerHeaderFooter3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llPlayerHeaderFooter3
        else
            null
        llPlayerHeaderFooter4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llPlayerHeaderFooter4
        else
            null
        rlSettingsBox1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.rlSettingsBox1
        else
            null
        rlSettingsBox2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.rlSettingsBox2
        else
            null
        rlSettingsBox3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.rlSettingsBox3
        else
            null
        rlSettingsBox4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.rlSettingsBox4
        else
            null
        ivBack1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivBack1
        else
            null
        ivBack2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivBack2
        else
            null
        ivBack3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivBack3
        else
            null
        ivBack4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivBack4
        else
            null
        ivAudioSubtitleTrack1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivAudioSubtitleTrack1
        else
            null
        ivAudioSubtitleTrack2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivAudioSubtitleTrack2
        else
            null
        ivAudioSubtitleTrack3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivAudioSubtitleTrack3
        else
            null
        ivAudioSubtitleTrack4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivAudioSubtitleTrack4
        else
            null
        ivBackSettings1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivBackSettings1
        else
            null
        ivBackSettings2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivBackSettings2
        else
            null
        ivBackSettings3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivBackSettings3
        else
            null
        ivBackSettings4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivBackSettings4
        else
            null
        ivPlay1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivPlay1
        else
            null
        ivPlay2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivPlay2
        else
            null
        ivPlay3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivPlay3
        else
            null
        ivPlay4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivPlay4
        else
            null
        ivPause1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.ivPause1
        else
            null
        ivPause2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.ivPause2
        else
            null
        ivPause3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.ivPause3
        else
            null
        ivPause4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.ivPause4
        else
            null
        llCrop1 = if (bindingScreen2 != null && bindingScreen2.screen1 != null)
            bindingScreen2.screen1.llCrop1
        else
            null
        llCrop2 = if (bindingScreen2 != null && bindingScreen2.screen2 != null)
            bindingScreen2.screen2.llCrop2
        else
            null
        llCrop3 = if (bindingScreen2 != null && bindingScreen2.screen3 != null)
            bindingScreen2.screen3.llCrop3
        else
            null
        llCrop4 = if (bindingScreen2 != null && bindingScreen2.screen4 != null)
            bindingScreen2.screen4.llCrop4
        else
            null
        // These containers sit directly in the outer binding, not inside a screen include, so only
        // the binding itself can be null here.
        llScreen1 = bindingScreen2?.llScreen1
        llScreen2 = bindingScreen2?.llScreen2
        llScreen3 = bindingScreen2?.llScreen3
        llScreen4 = bindingScreen2?.llScreen4
        // Each box gets its own listener instance built with that same box, so all four boxes
        // share one behaviour without sharing state.
        appVideoBox1?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox2?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox3?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        appVideoBox4?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        // Header/footer bars start hidden. The same views are passed to the players below, so the
        // players take over their visibility from this starting state.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility= View.GONE
        llPlayerHeaderFooter3?.visibility= View.GONE
        llPlayerHeaderFooter4?.visibility= View.GONE
        // The focus listeners are attached above before this call, so the focus gained here is
        // reported to box 1's listener. Screen 1 is the starting focus. If this line moves above
        // them, that first focus change goes unobserved.
        appVideoBox1?.requestFocus()
        // Runs last because it reads the fields as they are now. If it were called before the
        // assignments above, the player would receive nulls. The player is also passed to itself.
        // Every argument in one call must come from the same screen number. An argument from
        // another screen would let this player drive that screen's play/pause icons, loading
        // spinner or subtitles.
        videoView1?.setActivity(this, lifecycleScope, ivPlay1, ivPause1, videoView1, appVideoLoading1, appVideoStatus1, appVideoStatusText1, llPlayerHeaderFooter1, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.viewDialogShadow1 else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.llAspectRatio1 else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.appAspectRatioText1 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.customSubtitleTextView else null, appVideoBox1, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen1 != null) bindingScreen2.screen1.tempView1 else null)
        // Same wiring as screen 1, with every argument taken from screen 2. Null arguments are
        // passed through as they are when screen 2's include is absent.
        videoView2?.setActivity(this, lifecycleScope, ivPlay2, ivPause2, videoView2, appVideoLoading2, appVideoStatus2, appVideoStatusText2, llPlayerHeaderFooter2, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.viewDialogShadow2 else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.llAspectRatio2 else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.appAspectRatioText2 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.customSubtitleTextView else null, appVideoBox2, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen2 != null) bindingScreen2.screen2.tempView2 else null)
        // Same wiring for screen 3. Only that screen's own shadow, aspect-ratio and subtitle views
        // are used, never those of another screen.
        videoView3?.setActivity(this, lifecycleScope, ivPlay3, ivPause3, videoView3, appVideoLoading3, appVideoStatus3, appVideoStatusText3, llPlayerHeaderFooter3, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.viewDialogShadow3 else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.llAspectRatio3 else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.appAspectRatioText3 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.customSubtitleTextView else null, appVideoBox3, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen3 != null) bindingScreen2.screen3.tempView3 else null)
        // Same wiring for screen 4. The shared preferences object is the one reference common to
        // all four players.
        videoView4?.setActivity(this, lifecycleScope, ivPlay4, ivPause4, videoView4, appVideoLoading4, appVideoStatus4, appVideoStatusText4, llPlayerHeaderFooter4, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.viewDialogShadow4 else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.llAspectRatio4 else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.appAspectRatioText4 else null, loginSharedPreferences, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.customSubtitleTextView else null, appVideoBox4, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.subtitleContainer else null, if(bindingScreen2 != null && bindingScreen2.screen4 != null) bindingScreen2.screen4.tempView4 else null)
    }

}
