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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3

/**
 * Hosts three VLC players side by side. Every per-screen field comes in a triple numbered 1 to 3,
 * and index n always holds a view from screen n of the layout binding.
 */
class MultiScreenVLCActivity : BaseActivity() {

    private  var llScreen1 : LinearLayout?=null
    private  var llScreen2 : LinearLayout?=null
    private  var llScreen3 : LinearLayout?=null
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2:SmartersPlayerVLCMultiscreen2? = null
    var videoView3:SmartersPlayerVLCMultiscreen3? = null
    /**
     * Read only when initializeScreen3Params runs, and handed to all three players at that moment.
     * It must be assigned before that call, because a later assignment does not reach the players.
     */
    private var loginSharedPreferences: SharedPreferences? = null
    private  var appVideoBox1 : ConstraintLayout?=null
    private  var appVideoBox2 : ConstraintLayout?=null
    private  var appVideoBox3 : ConstraintLayout?=null
    private  var rlSettingsBox1 : RelativeLayout?=null
    private  var rlSettingsBox2 : RelativeLayout?=null
    private  var rlSettingsBox3 : RelativeLayout?=null
    private  var appVideoLoading1 : ProgressBar?=null
    private  var appVideoLoading2 : ProgressBar?=null
    private  var appVideoLoading3 : ProgressBar?=null
    private  var ivBack1 : ImageView?=null
    private  var ivBack2 : ImageView?=null
    private  var ivBack3 : ImageView?=null
    private  var ivAudioSubtitleTrack1 : ImageView?=null
    private  var ivAudioSubtitleTrack2 : ImageView?=null
    private  var ivAudioSubtitleTrack3 : ImageView?=null
    private  var ivBackSettings1 : ImageView?=null
    private  var ivBackSettings2 : ImageView?=null
    private  var ivBackSettings3 : ImageView?=null
    private  var ivPlay1 : ImageView?=null
    private  var ivPlay2 : ImageView?=null
    private  var ivPlay3 : ImageView?=null
    private  var ivPause1 : ImageView?=null
    private  var ivPause2 : ImageView?=null
    private  var ivPause3 : ImageView?=null
    private  var llCrop1 : LinearLayout?=null
    private  var llCrop2 : LinearLayout?=null
    private  var llCrop3 : LinearLayout?=null
    private  var llAddChannel1 : LinearLayout?=null
    private  var llAddChannel2 : LinearLayout?=null
    private  var llAddChannel3 : LinearLayout?=null
    private  var appVideoStatus1 : LinearLayout?=null
    private  var appVideoStatus2 : LinearLayout?=null
    private  var appVideoStatus3 : LinearLayout?=null
    private   var llPlayerHeaderFooter1: LinearLayout? = null
    private   var llPlayerHeaderFooter2: LinearLayout? = null
    private   var llPlayerHeaderFooter3: LinearLayout? = null
    private  var appVideoStatusText1 : TextView?=null
    private  var appVideoStatusText2 : TextView?=null
    private  var appVideoStatusText3 : TextView?=null
    private var viewDialogShadow: View ?= null
    /**
     * Must be set before initializeScreen3Params. While it is null, every lookup there yields
     * null, every field stays null and no player gets configured.
     */
    private var bindingScreen3: MultiscreenLayout3VlcBinding?= null

    // Binds the views of the three-screen layout and hands them to the three players.
    private fun initializeScreen3Params() {
        // Root-level overlay, separate from the per-screen viewDialogShadow1 to viewDialogShadow3
        // that go to the players.
        viewDialogShadow = bindingScreen3?.tempOverlay
        appVideoBox1 = bindingScreen3?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen3?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen3?.screen3?.appVideoBox3
        videoView1 = bindingScreen3?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen3?.screen2?.videoViewVlcPlayer
        videoView3 = bindingScreen3?.screen3?.videoViewVlcPlayer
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
        llPlayerHeaderFooter1 = bindingScreen3?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen3?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen3?.screen3?.llPlayerHeaderFooter3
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

        // Outer containers of the three screens, taken from the root binding rather than from the
        // included per-screen bindings.
        llScreen1 = bindingScreen3?.llScreen1
        llScreen2 = bindingScreen3?.llScreen2
        llScreen3 = bindingScreen3?.llScreen3
        // Listeners are attached before the focus request below, so the first focus change on box
        // 1 already passes through its listener. Each listener is built with the same box it is
        // attached to.
        appVideoBox1?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox2?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        appVideoBox3?.let {
            it.onFocusChangeListener = OnFocusChangeListenerMain(it)
        }
        // The players receive these same header/footer views already hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE

        appVideoBox1?.requestFocus()
        // Each player gets its own instance as the video view argument, plus only the views of its
        // own screen. Mixing indices would let one player update another screen's controls.
        // lifecycleScope ties coroutines launched in it to this activity, so they are cancelled
        // when the activity is destroyed.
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
            bindingScreen3?.screen1?.viewDialogShadow1,
            bindingScreen3?.screen1?.llAspectRatio1,
            bindingScreen3?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen3?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen3?.screen1?.subtitleContainer,
            bindingScreen3?.screen1?.tempView1
        )
        // Same argument order as screen 1, using screen 2's views. The per-screen binding names
        // some views with a suffix (viewDialogShadow2) and some without (customSubtitleTextView),
        // and both forms point inside screen2.
        videoView2?.setActivity(
            this, lifecycleScope, ivPlay2,
            ivPause2,
            videoView2,
            appVideoLoading2,
            appVideoStatus2,
            appVideoStatusText2,
            llPlayerHeaderFooter2,
            bindingScreen3?.screen2?.viewDialogShadow2,
            bindingScreen3?.screen2?.llAspectRatio2,
            bindingScreen3?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen3?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen3?.screen2?.subtitleContainer,
            bindingScreen3?.screen2?.tempView2
        )
        // Same wiring for screen 3. If videoView3 is null this call is skipped, and the other two
        // screens are still set up.
        videoView3?.setActivity(
            this, lifecycleScope, ivPlay3,
            ivPause3,
            videoView3,
            appVideoLoading3,
            appVideoStatus3,
            appVideoStatusText3,
            llPlayerHeaderFooter3,
            bindingScreen3?.screen3?.viewDialogShadow3,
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
