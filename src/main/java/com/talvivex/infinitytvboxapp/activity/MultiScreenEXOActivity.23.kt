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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts up to four multiscreen players and a row of chooser buttons (deafult, screen1 to screen5).
 * The chosen layout is stored through Common, and picking a screen button ends the activity.
 */
class MultiScreenEXOActivity : BaseActivity() {

    private lateinit var mFilePath1: String
    private var channelNum1: String? = null
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback
    private var settingsPreferences: SharedPreferences? = null
    private var viewDialogShadow: View? = null
    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null
    private var loginSharedPreferences: SharedPreferences? = null
    var context: Context? = null
    private var rootBinding: ActivityMultiScreenBinding? = null
    private var constraintSetMultiscreenLayout1 = ConstraintSet()
    private var constraintSetMultiscreenLayout2 = ConstraintSet()
    private var constraintSetMultiscreenLayout3 = ConstraintSet()
    private var constraintSetMultiscreenLayout4 = ConstraintSet()
    private var constraintSetMultiscreenLayout5 = ConstraintSet()
    private var constraintSetMultiscreenLayout6 = ConstraintSet()
    /**
     * Placeholder only. onCreate overwrites it with the stored choice before any click listener
     * can read it.
     */
    private var screenChoice: String = "screen1"
    private var isFullScreenShowing: Boolean = false
    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }

    fun isFullScreenShowing(): Boolean {
        return isFullScreenShowing
    }

    // Unmutes the player of the given screen and mutes the others
    fun muteUnmute(screen: Int) {
        // Only 1 to 4 are handled. Any other value leaves every player as it was. Null players are
        // skipped, so the call is harmless before the players exist.
        when (screen) {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the constraint sets below, which receive this field rather than
        // the activity.
        context = this@MultiScreenEXOActivity

        // Read before the click listeners are attached, because every listener branches on this
        // value.
        screenChoice = Common.getScreenTypeMultiScreen(this@MultiScreenEXOActivity)
        rootBinding = ActivityMultiScreenBinding.inflate(layoutInflater)
        setContentView(rootBinding?.root)
        // A failure while reading extras is swallowed, so the activity still starts with whatever
        // fields were already set.
        try {
            if (intent != null) {
                if (intent.hasExtra(AppConst.URL)) {
                    // Assigned only when the URL extra is present. Without it, reading mFilePath1
                    // throws UninitializedPropertyAccessException. A present but null value throws
                    // here and is caught below.
                    val filePath: String = intent.getStringExtra(AppConst.URL)!!
                    mFilePath1 = filePath
                }
                if (intent.hasExtra("CHANNEL_NUM")) {
                    // Read as an Int and kept as text. If the extra was stored under another type,
                    // the default 0 is used, giving "0".
                    channelNum1 = intent.getIntExtra("CHANNEL_NUM", 0).toString()
                }
            }
        } catch (ex: Exception) {
        }

        // Load the constraint sets of the multiscreen layouts
        constraintSetMultiscreenLayout1!!.g(context, R.layout.activity_multi_screen_layout_1)
        constraintSetMultiscreenLayout2!!.g(context, R.layout.activity_multi_screen_layout_2)
        constraintSetMultiscreenLayout3!!.g(context, R.layout.activity_multi_screen_layout_3)
        constraintSetMultiscreenLayout4!!.g(context, R.layout.activity_multi_screen_layout_4)
        constraintSetMultiscreenLayout5!!.g(context, R.layout.activity_multi_screen_layout_5)
        constraintSetMultiscreenLayout6!!.g(context, R.layout.activity_multi_screen_layout_6)

        // Mode 0 is Context.MODE_PRIVATE.
        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
        settingsPreferences = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)

        setUserMaxConnectionsValue()

        // Focus listeners are attached before the focus request below, so the initial focus on
        // deafult already reaches its listener.
        rootBinding?.deafult?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.deafult))
        rootBinding?.screen1?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen1))
        rootBinding?.screen2?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen2))
        rootBinding?.screen3?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen3))
        rootBinding?.screen4?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen4))
        rootBinding?.screen5?.setOnFocusChangeListener(OnFocusChangeListenerMultiScreenChooserPopup(rootBinding?.screen5))
        // The chooser starts with focus on deafult so a remote or D-pad can move between the
        // buttons right away.
        rootBinding?.deafult?.requestFocus()
        // Switches from the default view to the stored layout. The deafult button is hidden, the
        // stored screen's button is shown and focused, and the activity stays open. If the stored
        // choice matches none of screen1 to screen5, only the collapsed flag below is cleared.
        rootBinding?.deafult?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                // Every chooser button clears the collapsed control window flag before storing a
                // layout.
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen2?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen2)
                rootBinding?.screen2?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen3?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen3)
                rootBinding?.screen3?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen4?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen4)
                rootBinding?.screen4?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen5?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen5)
                rootBinding?.screen5?.requestFocus()
            } else if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
                rootBinding?.deafult?.setVisibility(View.GONE)
                rootBinding?.screen1?.setVisibility(View.VISIBLE)
                screenChoice = getString(R.string.screen1)
                rootBinding?.screen1?.requestFocus()
            }
        }
        // Each screenN button toggles. If screenN is already the stored choice, deafult is stored.
        // Otherwise screenN is stored. For example, pressing screen1 while screen3 is stored
        // stores screen1, and pressing it again later stores deafult. The activity finishes in
        // every case, even when no branch matched and nothing was stored.
        rootBinding?.screen1?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen1)
                )
            }
            // Hidden before finish() so the pressed button does not stay visible while the
            // activity closes.
            rootBinding?.screen1?.setVisibility(View.GONE)
            finish()
        }
        rootBinding?.screen2?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen2)
                )
            }
            rootBinding?.screen2?.setVisibility(View.GONE)
            finish()
        }
        rootBinding?.screen3?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen3)
                )
            }
            rootBinding?.screen3?.setVisibility(View.GONE)
            finish()
        }
        rootBinding?.screen4?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen4)
                )
            }
            rootBinding?.screen4?.setVisibility(View.GONE)
            finish()
        }
        rootBinding?.screen5?.setOnClickListener { v: View? ->
            if (AppConst.collapsed_control_window) {
                Common.setCollapsedControlWindow(this@MultiScreenEXOActivity, false)
            }
            if (screenChoice!!.equals(getString(R.string.screen1), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen2), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen3), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice.equals(getString(R.string.screen4), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.screen5)
                )
            } else if (screenChoice!!.equals(getString(R.string.screen5), ignoreCase = true)) {
                Common.setScreenTypeMultiScreen(
                    this@MultiScreenEXOActivity,
                    getString(R.string.deafult)
                )
            }
            rootBinding?.screen5?.setVisibility(View.GONE)
            finish()
        }

        // Runs after the listeners and stored preferences are in place.
        prepareChannelPlayingParams()
        initializeVariables()

        AppConst.shouldAnimateFragmentOnResume = false
        // Called last in onCreate. If onCreate throws before this point,
        // customBackPressCallbackTiramisu is never assigned.
        handleBackPress()
    }

    /**
     * Each teardown step has its own try, so a failure in one step never skips the next or
     * super.onDestroy().
     */
    override fun onDestroy() {
        try {
            // The callback is only touched on Android 13 (TIRAMISU) and above. If it was never
            // assigned, reading the lateinit field throws, and the catch below absorbs it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(
                    customBackPressCallbackTiramisu
                )
            }
        } catch (ignored: Exception) {
        }
        try {
            // Any exception from releasing is swallowed so that super.onDestroy() is still
            // reached.
            release(0)
        } catch (ignored: Exception) {
        }
        // Always reached, because both steps above catch their exceptions.
        super.onDestroy()
    }
}
