package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedCallback
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityMultiScreenBinding
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts up to four VLC players on one screen. Their arrangement is switched between six
 * ConstraintSets, each loaded from its own layout file.
 */
class MultiScreenVLCActivity : BaseActivity() {
    private var channelNum1: String? = null
    var context: Context? = null
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback
    var isFullScreenShowing: Boolean = false
        private set
    private var loginSharedPreferences: SharedPreferences? = null
    private var rootBinding: ActivityMultiScreenBinding? = null
    private var settingsPreferences: SharedPreferences? = null
    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    var videoView4: SmartersPlayerVLCMultiscreen4? = null
    private var viewDialogShadow: View? = null

    private var constraintSetMultiscreenLayout1: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout2: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout3: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout4: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout5: ConstraintSet = ConstraintSet()
    private var constraintSetMultiscreenLayout6: ConstraintSet = ConstraintSet()

    private var screenChoice: String = "screen1"

    private lateinit var mFilePath1: String

    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Leaves exactly one player audible. Options 1 to 4 pick videoView1 to videoView4, any other
     * value changes nothing, and a null player is skipped.
     */
    fun muteUnmute(muteOption: Int) {
        when (muteOption) {
            1 -> {
                videoView1?.unMutePlayer()
                videoView2?.mutePlayer()
                videoView3?.mutePlayer()
                videoView4?.mutePlayer()
            }

            2 -> {
                videoView1?.mutePlayer()
                videoView2?.unMutePlayer()
                videoView3?.mutePlayer()
                videoView4?.mutePlayer()
            }

            3 -> {
                videoView1?.mutePlayer()
                videoView2?.mutePlayer()
                videoView3?.unMutePlayer()
                videoView4?.mutePlayer()
            }

            4 -> {
                videoView1?.mutePlayer()
                videoView2?.mutePlayer()
                videoView3?.mutePlayer()
                videoView4?.unMutePlayer()
            }
        }
    }

    /**
     * This method is called at the time of activity creation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        // The saved screen type is read before the layout is inflated, so it holds the previous
        // session's choice.
        screenChoice = Common.getScreenTypeMultiScreen(this)
        rootBinding = ActivityMultiScreenBinding.inflate(layoutInflater)
        setContentView(rootBinding?.root)

        try {
            if (intent != null) {
                if (intent.hasExtra(AppConst.URL)) {
                    // mFilePath1 is lateinit and is set only when the URL extra is present.
                    // Reading it without that extra throws UninitializedPropertyAccessException. A
                    // null extra fails the !! and is swallowed by the catch below.
                    mFilePath1 = intent.getStringExtra(AppConst.URL)!!
                }
                if (intent.hasExtra("CHANNEL_NUM")) {
                    // The extra is read as an Int and kept as text. getIntExtra falls back to 0 if
                    // the stored value is not an Int.
                    channelNum1 = intent.getIntExtra("CHANNEL_NUM", 0).toString()
                }
            }
        } catch (e: Exception) {
        }

        //Set layout parameters
        constraintSetMultiscreenLayout1.load(context, R.layout.activity_multi_screen_layout_1)
        // The constraints are loaded after setContentView and before initializeVariables, so every
        // layout is ready before the players are set up.
        constraintSetMultiscreenLayout2.load(context, R.layout.activity_multi_screen_layout_2)
        constraintSetMultiscreenLayout3.load(context, R.layout.activity_multi_screen_layout_3)
        constraintSetMultiscreenLayout4.load(context, R.layout.activity_multi_screen_layout_4)
        constraintSetMultiscreenLayout5.load(context, R.layout.activity_multi_screen_layout_5)
        constraintSetMultiscreenLayout6.load(context, R.layout.activity_multi_screen_layout_6)

        loginSharedPreferences = getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE
        )

        settingsPreferences = getSharedPreferences(
            AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE
        )

        setUserMaxConnectionsValue()

        rootBinding?.deafult?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.deafult)
        rootBinding?.screen1?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen1)
        rootBinding?.screen2?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen2)
        rootBinding?.screen3?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen3)
        rootBinding?.screen4?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen4)
        rootBinding?.screen5?.onFocusChangeListener =
            OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen5)

        // Starts focus on the first chooser option so a remote's D-pad has a starting point.
        rootBinding?.deafult?.requestFocus()

        rootBinding?.deafult?.setOnClickListener {
            // The old screen type must be read before it is overwritten, because the dismiss
            // action receives the previous choice, not the new one. The same order holds in every
            // listener below.
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            // The key "deafult" is stored exactly as spelled, so anything that reads it back must
            // match this spelling.
            Common.setScreenTypeMultiScreen("deafult", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }
        rootBinding?.screen1?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen1", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }
        rootBinding?.screen2?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen2", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }
        rootBinding?.screen3?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen3", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }
        rootBinding?.screen4?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen4", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }
        rootBinding?.screen5?.setOnClickListener {
            val screenToOpen = Common.getScreenTypeMultiScreen(this@MultiScreenVLCActivity)
            Common.setScreenTypeMultiScreen("screen5", this@MultiScreenVLCActivity)
            channelChooserPopupDismissAction(screenToOpen, true)
        }

        // Firebase favourites are fetched only in Firebase storage mode, before the playing
        // parameters are prepared.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE)
            getLiveFavoritesFromFirebaseOneTime()

        prepareChannelPlayingParams()

        // Initialize all UI variables and objects
        initializeVariables()

        AppConst.shouldAnimateFragmentOnResume = false

        handleBackPress()
    }

    /**
     * This method is called at the time of activity Destroy
     */
    override fun onDestroy() {
        // Remove the custom back press callback
        try {
            // onBackInvokedDispatcher exists only from API 33. If the callback was never assigned,
            // the lateinit access throws and the catch ignores it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val onBackInvokedDispatcher = this.onBackInvokedDispatcher
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(customBackPressCallbackTiramisu)
            }
        } catch (e: Exception) {
        }
        // Release errors are swallowed so super.onDestroy is always reached.
        try {
            release(0)
        } catch (e: Exception) { //Do nothing
        }

        //Call the onDestroy method of base class
        super.onDestroy()
    }
}
