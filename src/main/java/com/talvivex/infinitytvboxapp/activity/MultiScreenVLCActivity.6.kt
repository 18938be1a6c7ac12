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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4

/**
 * This activity shows four VLC players side by side, one per screen slot. Every view and player
 * field comes in four copies, and the digit suffix is the slot they belong to.
 */
class MultiScreenVLCActivity : BaseActivity() {


    /**
     * Every read goes through a safe call. If this is null, all the fields below stay null and the
     * four setActivity calls are skipped without error.
     */
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    /**
     * Each player receives this value at setup time, not a later one. It must be set before
     * initializeScreen2Params runs, or all four players get null.
     */
    private var loginSharedPreferences: SharedPreferences? = null

    private var viewDialogShadow: View? = null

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

    /**
     * Each slot has its own player class, so the four fields cannot share one type or sit in one
     * list.
     */
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    var videoView4: SmartersPlayerVLCMultiscreen4? = null

    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var rlSettingsBox3: RelativeLayout? = null
    private var rlSettingsBox4: RelativeLayout? = null

    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var llPlayerHeaderFooter3: LinearLayout? = null
    private var llPlayerHeaderFooter4: LinearLayout? = null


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

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    // Wires the four screen views, their controls and video players from the screen 2
    // binding, and sets up focus and visibility for each screen.
    private fun initializeScreen2Params() {
        viewDialogShadow = bindingScreen2?.tempOverlay

        appVideoBox1 = bindingScreen2?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen2?.screen2?.appVideoBox2
        appVideoBox3 = bindingScreen2?.screen3?.appVideoBox3
        appVideoBox4 = bindingScreen2?.screen4?.appVideoBox4

        // Each screen include exposes its player under the same id, videoViewVlcPlayer. The player
        // type still differs per slot, matching videoView1 to videoView4.
        videoView1 = bindingScreen2?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen2?.screen2?.videoViewVlcPlayer
        videoView3 = bindingScreen2?.screen3?.videoViewVlcPlayer
        videoView4 = bindingScreen2?.screen4?.videoViewVlcPlayer

        appVideoStatus1 = bindingScreen2?.screen1?.appVideoStatus1
        appVideoStatus2 = bindingScreen2?.screen2?.appVideoStatus2
        appVideoStatus3 = bindingScreen2?.screen3?.appVideoStatus3
        appVideoStatus4 = bindingScreen2?.screen4?.appVideoStatus4

        appVideoStatusText1 = bindingScreen2?.screen1?.appVideoStatusText1
        appVideoStatusText2 = bindingScreen2?.screen2?.appVideoStatusText2
        appVideoStatusText3 = bindingScreen2?.screen3?.appVideoStatusText3
        appVideoStatusText4 = bindingScreen2?.screen4?.appVideoStatusText4

        llAddChannel1 = bindingScreen2?.screen1?.llAddChannel1
        llAddChannel2 = bindingScreen2?.screen2?.llAddChannel2
        llAddChannel3 = bindingScreen2?.screen3?.llAddChannel3
        llAddChannel4 = bindingScreen2?.screen4?.llAddChannel4

        appVideoLoading1 = bindingScreen2?.screen1?.appVideoLoading1
        appVideoLoading2 = bindingScreen2?.screen2?.appVideoLoading2
        appVideoLoading3 = bindingScreen2?.screen3?.appVideoLoading3
        appVideoLoading4 = bindingScreen2?.screen4?.appVideoLoading4


        llPlayerHeaderFooter1 = bindingScreen2?.screen1?.llPlayerHeaderFooter1
        llPlayerHeaderFooter2 = bindingScreen2?.screen2?.llPlayerHeaderFooter2
        llPlayerHeaderFooter3 = bindingScreen2?.screen3?.llPlayerHeaderFooter3
        llPlayerHeaderFooter4 = bindingScreen2?.screen4?.llPlayerHeaderFooter4

        rlSettingsBox1 = bindingScreen2?.screen1?.rlSettingsBox1
        rlSettingsBox2 = bindingScreen2?.screen2?.rlSettingsBox2
        rlSettingsBox3 = bindingScreen2?.screen3?.rlSettingsBox3
        rlSettingsBox4 = bindingScreen2?.screen4?.rlSettingsBox4

        ivBack1 = bindingScreen2?.screen1?.ivBack1
        ivBack2 = bindingScreen2?.screen2?.ivBack2
        ivBack3 = bindingScreen2?.screen3?.ivBack3
        ivBack4 = bindingScreen2?.screen4?.ivBack4

        ivAudioSubtitleTrack1 = bindingScreen2?.screen1?.ivAudioSubtitleTrack1
        ivAudioSubtitleTrack2 = bindingScreen2?.screen2?.ivAudioSubtitleTrack2
        ivAudioSubtitleTrack3 = bindingScreen2?.screen3?.ivAudioSubtitleTrack3
        ivAudioSubtitleTrack4 = bindingScreen2?.screen4?.ivAudioSubtitleTrack4

        ivBackSettings1 = bindingScreen2?.screen1?.ivBackSettings1
        ivBackSettings2 = bindingScreen2?.screen2?.ivBackSettings2
        ivBackSettings3 = bindingScreen2?.screen3?.ivBackSettings3
        ivBackSettings4 = bindingScreen2?.screen4?.ivBackSettings4

        ivPlay1 = bindingScreen2?.screen1?.ivPlay1
        ivPlay2 = bindingScreen2?.screen2?.ivPlay2
        ivPlay3 = bindingScreen2?.screen3?.ivPlay3
        ivPlay4 = bindingScreen2?.screen4?.ivPlay4

        ivPause1 = bindingScreen2?.screen1?.ivPause1
        ivPause2 = bindingScreen2?.screen2?.ivPause2
        ivPause3 = bindingScreen2?.screen3?.ivPause3
        ivPause4 = bindingScreen2?.screen4?.ivPause4

        llCrop1 = bindingScreen2?.screen1?.llCrop1
        llCrop2 = bindingScreen2?.screen2?.llCrop2
        llCrop3 = bindingScreen2?.screen3?.llCrop3
        llCrop4 = bindingScreen2?.screen4?.llCrop4

        // These four come from the outer binding, not from the per-screen includes. They are the
        // containers that hold each screen.
        llScreen1 = bindingScreen2?.llScreen1
        llScreen2 = bindingScreen2?.llScreen2
        llScreen3 = bindingScreen2?.llScreen3
        llScreen4 = bindingScreen2?.llScreen4



        // Kotlin skips the right-hand side of a safe-call assignment when the receiver is null, so
        // the !! here only runs for a non-null box and cannot throw. The same holds for the three
        // lines below.
        appVideoBox1?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox1!!);
        appVideoBox2?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox2!!);
        appVideoBox3?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox3!!);
        appVideoBox4?.onFocusChangeListener = OnFocusChangeListenerMain(appVideoBox4!!);

        // The header/footer of every screen starts hidden, and so does the focus listener setup
        // above it. Both happen before the first requestFocus, so that focus change reaches an
        // installed listener.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        llPlayerHeaderFooter3?.visibility = View.GONE
        llPlayerHeaderFooter4?.visibility = View.GONE

        // By default focus on player1
        appVideoBox1?.requestFocus()

        // This must run after the fields above are assigned, because it receives their current
        // values. Run earlier, the player would get nulls for its controls. The player is also
        // passed to itself as one of the arguments.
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
            bindingScreen2?.screen1?.viewDialogShadow1,
            bindingScreen2?.screen1?.llAspectRatio1,
            bindingScreen2?.screen1?.appAspectRatioText1,
            loginSharedPreferences,
            bindingScreen2?.screen1?.customSubtitleTextView,
            appVideoBox1,
            bindingScreen2?.screen1?.subtitleContainer,
            bindingScreen2?.screen1?.tempView1
        )
        // Every argument here uses screen 2's views and index. Mixing indices would make one
        // screen's play, pause, loading and subtitle views follow a different player.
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
            bindingScreen2?.screen2?.viewDialogShadow2,
            bindingScreen2?.screen2?.llAspectRatio2,
            bindingScreen2?.screen2?.appAspectRatioText2,
            loginSharedPreferences,
            bindingScreen2?.screen2?.customSubtitleTextView,
            appVideoBox2,
            bindingScreen2?.screen2?.subtitleContainer,
            bindingScreen2?.screen2?.tempView2
        )
        // This follows the same wiring as screen 1, using only screen 3's views.
        videoView3?.setActivity(
            this,
            lifecycleScope,
            ivPlay3,
            ivPause3,
            videoView3,
            appVideoLoading3,
            appVideoStatus3,
            appVideoStatusText3,
            llPlayerHeaderFooter3,
            bindingScreen2?.screen3?.viewDialogShadow3,
            bindingScreen2?.screen3?.llAspectRatio3,
            bindingScreen2?.screen3?.appAspectRatioText3,
            loginSharedPreferences,
            bindingScreen2?.screen3?.customSubtitleTextView,
            appVideoBox3,
            bindingScreen2?.screen3?.subtitleContainer,
            bindingScreen2?.screen3?.tempView3
        )
        // This follows the same wiring as screen 1, using only screen 4's views.
        videoView4?.setActivity(
            this,
            lifecycleScope,
            ivPlay4,
            ivPause4,
            videoView4,
            appVideoLoading4,
            appVideoStatus4,
            appVideoStatusText4,
            llPlayerHeaderFooter4,
            bindingScreen2?.screen4?.viewDialogShadow4,
            bindingScreen2?.screen4?.llAspectRatio4,
            bindingScreen2?.screen4?.appAspectRatioText4,
            loginSharedPreferences,
            bindingScreen2?.screen4?.customSubtitleTextView,
            appVideoBox4,
            bindingScreen2?.screen4?.subtitleContainer,
            bindingScreen2?.screen4?.tempView4
        )
    }
}
