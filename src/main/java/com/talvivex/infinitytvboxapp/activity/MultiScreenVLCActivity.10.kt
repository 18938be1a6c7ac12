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
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2

class MultiScreenVLCActivity : BaseActivity() {

    private var bindingScreen6: MultiscreenLayout6VlcBinding? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoStatus1: LinearLayout? = null
    private var appVideoStatus2: LinearLayout? = null
    private var appVideoStatusText1: TextView? = null
    private var appVideoStatusText2: TextView? = null
    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var ivBack1: ImageView? = null
    private var ivBackSettings1: ImageView? = null
    private var ivPlay1: ImageView? = null
    private var ivPause1: ImageView? = null
    private var ivBack2: ImageView? = null
    private var ivBackSettings2: ImageView? = null
    private var ivPlay2: ImageView? = null
    private var ivPause2: ImageView? = null
    private var llPlayerHeaderFooter1: LinearLayout? = null
    private var llPlayerHeaderFooter2: LinearLayout? = null
    private var ivAudioSubtitleTrack1: ImageView? = null
    private var ivAudioSubtitleTrack2: ImageView? = null
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var rlSettingsBox1: RelativeLayout? = null
    private var rlSettingsBox2: RelativeLayout? = null
    private var llCrop1: LinearLayout? = null
    private var llCrop2: LinearLayout? = null
    private var llAddChannel1: LinearLayout? = null
    private var llAddChannel2: LinearLayout? = null
    private var loginSharedPreferences: SharedPreferences? = null
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    private var viewDialogShadow: View? = null

    /**
     * Every lookup goes through safe calls, so a null bindingScreen6 leaves all fields null. The
     * setActivity calls are then skipped, because videoView1 and videoView2 are null too.
     */
    private fun initializeScreen6Params() {

        viewDialogShadow = bindingScreen6?.tempOverlay
        appVideoBox1 = bindingScreen6?.screen1?.appVideoBox1
        appVideoBox2 = bindingScreen6?.screen2?.appVideoBox2
        // Both includes use the same id, videoViewVlcPlayer, so only the screen1/screen2 prefix
        // tells the two players apart.
        videoView1 = bindingScreen6?.screen1?.videoViewVlcPlayer
        videoView2 = bindingScreen6?.screen2?.videoViewVlcPlayer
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
        
        // These two come from the root binding, not from the per-screen includes.
        llScreen1 = bindingScreen6?.llScreen1
        llScreen2 = bindingScreen6?.llScreen2

        // With a safe-call assignment, the right side is never evaluated when appVideoBox1 is
        // null, so the !! here cannot throw.
        appVideoBox1?.onFocusChangeListener =
            OnFocusChangeListenerMain(appVideoBox1!!)
        appVideoBox2?.onFocusChangeListener =
            OnFocusChangeListenerMain(appVideoBox2!!)
        // Both header/footer bars start hidden.
        llPlayerHeaderFooter1?.visibility = View.GONE
        llPlayerHeaderFooter2?.visibility = View.GONE
        // Only the first box takes focus, so screen 1 is selected at start.
        appVideoBox1?.requestFocus()

        // The arguments are passed positionally and read at call time. Every field above must be
        // assigned before this call, and assigning one later does not reach the player.
        // loginSharedPreferences goes in with whatever value it holds now, null included.
        videoView1?.setActivity(
            this@MultiScreenVLCActivity,
            this@MultiScreenVLCActivity.lifecycleScope,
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
            bindingScreen6?.screen1?.customSubtitleTextView,appVideoBox1, bindingScreen6?.screen1?.subtitleContainer,bindingScreen6?.screen1?.tempView1
        )

        // The arguments match the screen 1 call in the same order, using only screen 2 views, so
        // the two players never share a view.
        videoView2?.setActivity(
            this@MultiScreenVLCActivity,
            this@MultiScreenVLCActivity.lifecycleScope,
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
            bindingScreen6?.screen2?.customSubtitleTextView,appVideoBox2, bindingScreen6?.screen2?.subtitleContainer,bindingScreen6?.screen2?.tempView2
        )

    }
}
