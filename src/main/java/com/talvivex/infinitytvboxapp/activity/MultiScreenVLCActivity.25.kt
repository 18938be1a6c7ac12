package com.talvivex.infinitytvboxapp.activity

import H.h
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import theme.ThemeColors
import java.text.SimpleDateFormat

/**
 * Screen that plays up to four live streams side by side, one player, loading spinner, path and
 * playing flag for each of boxes 1 to 4.
 */
class MultiScreenVLCActivity : BaseActivity() {

    private val DpadPauseTime = Common.getDpadPauseTime()
    /**
     * Starts at 0, so the first up or down press in the channel popup is never held back by the
     * throttle.
     */
    private var DPADLastPressTime: Long = 0
    private lateinit var hideShowHeaderFooterHandler: Handler

    var isFullScreenShowing = false
    var context : Context? = null

    var fade_in : Animation? = null
    var fade_out : Animation? = null
    var fr : SimpleDateFormat? = null

    private var isFirstBoxAlreadyPlaying = false
    private var isSecondBoxAlreadyPlaying = false
    private var isThirdBoxAlreadyPlaying = false
    private var isFourthBoxAlreadyPlaying = false

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    /**
     * Box whose audio is applied again on every resume; 0 until a box is chosen.
     */
    private var boxIDToMuteUnmute = 0

    private var tvNoLiveChannelAvailable: TextView? = null
    private var tvNoLiveCategoryAvailable: TextView? = null
    private var rvChannels:DpadRecyclerView? = null
    private var rvCategories:DpadRecyclerView? = null
    private var maxConnectionsInTestline = 0
    var blockAllDPADEvents = false
    var blockLeftRightDPADEvent = false


    private var viewDialogShadow: View? = null
    private var containerLoadingChannels: LinearLayout? = null
    private var containerLoadingCategories: LinearLayout? = null
    private var customDialogLiveChannels : CustomDialogLiveChannels? = null

    private lateinit var mFilePath1: String
    private lateinit var mFilePath2: String
    private lateinit var mFilePath3: String
    private lateinit var mFilePath4: String

    var videoView1: SmartersPlayerVLCMultiscreen1? = null
    var videoView2: SmartersPlayerVLCMultiscreen2? = null
    var videoView3: SmartersPlayerVLCMultiscreen3? = null
    var videoView4: SmartersPlayerVLCMultiscreen4? = null

    /**
     * Key-up events drive this screen. Each arrow key keeps the header and footer visible for
     * another 3000 ms after the last press.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Outside full screen, centre and enter fall through to super so the focused view
                // still gets the click.
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Pending hide callbacks are cleared first so only one timer is ever queued;
                // without this, an earlier timer could hide the bars early.
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT ->{
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Multi Screen","MultiScreenVLCActivity")
        // Called on every resume so the chosen box's mute state is applied again when the screen
        // returns.
        muteUnmute(boxIDToMuteUnmute)
    }


    override fun onStop() {
        super.onStop()
        try {
            // Code 0 is not a box number, so release() takes its else branch and frees all four
            // players when the screen stops.
            release(0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Codes 1 to 4 free only that box; any other value frees all four in order. The playing flag
     * is cleared even when the player is null, but the path is reset only when a player exists.
     * Errors are swallowed so one failing player cannot abort the rest.
     */
    fun release(releaseCode: Int){
        try{
            when(releaseCode){
                1 -> {
                    isFirstBoxAlreadyPlaying = false
                    if (videoView1 != null) {
                        videoView1!!.pause()

                        if (videoView1 != null) {
                            videoView1!!.release(true)
                        }
                        mFilePath1 = ""
                        if (appVideoLoading1 != null) {
                            appVideoLoading1!!.visibility = View.GONE
                        }
                    }
                }
                2 -> {
                    isSecondBoxAlreadyPlaying = false
                    if (videoView2 != null) {
                        videoView2!!.pause()

                        if (videoView2 != null) {
                            videoView2!!.release(true)
                        }
                        mFilePath2 = ""
                        if (appVideoLoading2 != null) {
                            appVideoLoading2!!.visibility = View.GONE
                        }
                    }
                }
                3 -> {
                    isThirdBoxAlreadyPlaying = false
                    if (videoView3 != null) {
                        videoView3!!.pause()

                        if (videoView3 != null) {
                            videoView3!!.release(true)
                        }
                        mFilePath3 = ""
                        if (appVideoLoading3 != null) {
                            appVideoLoading3!!.visibility = View.GONE
                        }
                    }
                }
                4 -> {
                    isFourthBoxAlreadyPlaying = false
                    if (videoView4 != null) {
                        videoView4!!.pause()

                        if (videoView4 != null) {
                            videoView4!!.release(true)
                        }
                        mFilePath4 = ""
                        if (appVideoLoading4 != null) {
                            appVideoLoading4!!.visibility = View.GONE
                        }
                    }
                }
                else ->{
                    isFirstBoxAlreadyPlaying = false
                    if (videoView1 != null) {
                        videoView1!!.pause()

                        if (videoView1 != null) {
                            videoView1!!.release(true)
                        }
                        mFilePath1 = ""
                        if (appVideoLoading1 != null) {
                            appVideoLoading1!!.visibility = View.GONE
                        }
                    }

                    isSecondBoxAlreadyPlaying = false
                    if (videoView2 != null) {
                        videoView2!!.pause()

                        if (videoView2 != null) {
                            videoView2!!.release(true)
                        }
                        mFilePath2 = ""
                        if (appVideoLoading2 != null) {
                            appVideoLoading2!!.visibility = View.GONE
                        }
                    }

                    isThirdBoxAlreadyPlaying = false
                    if (videoView3 != null) {
                        videoView3!!.pause()

                        if (videoView3 != null) {
                            videoView3!!.release(true)
                        }
                        mFilePath3 = ""
                        if (appVideoLoading3 != null) {
                            appVideoLoading3!!.visibility = View.GONE
                        }
                    }

                    isFourthBoxAlreadyPlaying = false
                    if (videoView4 != null) {
                        videoView4!!.pause()

                        if (videoView4 != null) {
                            videoView4!!.release(true)
                        }
                        mFilePath4 = ""
                        if (appVideoLoading4 != null) {
                            appVideoLoading4!!.visibility = View.GONE
                        }
                    }
                }


            }
        } catch (ignored: Exception) {
        }
    }

    fun showChannelsPopup(catID: String) {
        customDialogLiveChannels =
            CustomDialogLiveChannels(this@MultiScreenVLCActivity, catID)
        customDialogLiveChannels!!.show()
        // Listeners are attached after show(), and dismissing the popup always hides the shadow
        // drawn behind it.
        customDialogLiveChannels?.setOnDismissListener { di: DialogInterface? ->
            viewDialogShadow?.visibility = View.GONE
        }
        customDialogLiveChannels?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                run {
                    // Throttles up and down key-down events so a held key cannot race through the
                    // list. With a pause of 300 ms, a press 120 ms after the last accepted one is
                    // swallowed, and a press 350 ms after it goes through and resets the clock.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN
                    ) {
                        val timePassed = System.currentTimeMillis() - DPADLastPressTime
                        if (timePassed < DpadPauseTime) {
                            return true
                        }
                        DPADLastPressTime = System.currentTimeMillis()
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN) {
                        val timePassed = System.currentTimeMillis() - DPADLastPressTime
                        if (timePassed < DpadPauseTime) {
                            return true
                        }
                        DPADLastPressTime = System.currentTimeMillis()
                    }
                }
                // Every key that gets past the throttle is left to the dialog's normal handling.
                return false
            }
        })


    }

    fun showHeaderFooter(headerFooterLayout: LinearLayout?) {
        // Only acts while the bar is gone, so repeated calls neither restart the fade nor reload
        // the EPG.
        if (headerFooterLayout != null && headerFooterLayout.visibility == View.GONE) {
            headerFooterLayout.startAnimation(fade_in)
            headerFooterLayout.visibility = View.VISIBLE
            reloadEPGForSelectedScreenLiveChannelFromDB()
        }
    }

    fun showShadowBehindDialog() {
        if (viewDialogShadow != null) {
            viewDialogShadow!!.visibility = View.VISIBLE
        }
    }

    fun stopHeaderFooterRunnable() {
        try {
            // Passing null removes every queued callback and message on this handler. The try also
            // covers calls made before the lateinit handler is assigned.
            hideShowHeaderFooterHandler.removeCallbacksAndMessages(null)
        } catch (ignored: Exception) {
        }
    }

    fun ux(): Int {
        return 0
    }

    /**
     * Full-screen category picker. Its views are bound into the activity's fields before the load
     * call runs.
     */
    inner class CustomDialogLiveCategories internal constructor(c: Activity) :
        Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup)
            if (window != null) {
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (window != null) {
                // A null background drops the dialog's default frame, so the activity's shadow
                // view shows through instead.
                window!!.setBackgroundDrawable(null)
            }

            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)

            loadCategoriesFromDB()


        }


    }

    /**
     * Full-screen channel list for one category. It uses the same no-record id as the category
     * popup, but each popup looks it up in its own layout.
     */
    inner class CustomDialogLiveChannels(c: Activity, private val catID: String) :
        Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.live_channels_popup_multiscreen)
            if (window != null) {
                window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            if (window != null) {
                window!!.setBackgroundDrawable(null)
            }

            containerLoadingChannels = findViewById(R.id.container_loading_channels)
            rvChannels = findViewById(R.id.rv_channels)
            // The fields are assigned before loadChannelsFromDB() is called.
            tvNoLiveChannelAvailable = findViewById(R.id.tv_no_record_found)


            loadChannelsFromDB(catID)


        }


    }

    inner class CustomDialogMaxConnectionsReached internal constructor(c: Activity) :
        Dialog(
            c
        ) {
        private val activity: Activity = c
        var btnOk: LinearLayout? = null
        var tvMaxConnectionLimit: TextView? = null
        var tvBtn: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_max_connections_reached)


            btnOk = findViewById<View>(R.id.btn_ok) as LinearLayout?
            tvMaxConnectionLimit =
                findViewById<View>(R.id.tv_max_connection_limit) as TextView?
            tvBtn =
                findViewById<View>(R.id.tv_ok) as TextView?

            if (tvMaxConnectionLimit != null) {
                // Fills in the connection limit held in maxConnectionsInTestline.
                tvMaxConnectionLimit!!.text = getString(R.string.max_connections_available,
                   getString(R.string.max_connections), maxConnectionsInTestline.toString()
                )
            }
            if (btnOk != null) btnOk!!.onFocusChangeListener =
                OnFocusChangeAccountListener()
            // Focus goes straight to OK so a remote can dismiss the dialog with one press.
            btnOk?.requestFocus()
            if (btnOk != null) {
                btnOk!!.setOnClickListener {
                    // The shadow is hidden before dismissing, because this dialog sets no dismiss
                    // listener of its own.
                    if (viewDialogShadow != null) {
                        viewDialogShadow!!.visibility = View.GONE
                    }
                    dismiss()
                }
            }

        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * Recolours the OK label only for views tagged "btn_ok": white when focused, the
             * theme's focused-text colour otherwise. Any exception is swallowed so a focus change
             * can never crash the dialog.
             */
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v != null && v.tag == "btn_ok") {
                            if (tvBtn != null) {
                                tvBtn!!.setTextColor(
                                    h.d(
                                        context!!.resources,
                                        R.color.white, null
                                    )
                                )
                            }
                        }
                    } else {
                        //taking default color
                        val color = Common.getColorAccordingToTheme(
                            context!!, ThemeColors.FOCUSED_TEXT_COLOR_ACCORDING_TO_THEME
                        )
                        if (v != null && v.tag == "btn_ok") {
                            if (tvBtn != null) {
                                tvBtn!!.setTextColor(color)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }

    }
}
