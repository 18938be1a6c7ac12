package com.talvivex.infinitytvboxapp.activity

import compat.ColorCompat
import theme.ThemeAttrs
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
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.text.SimpleDateFormat

/**
 * Hosts four player boxes, each with its own player, loading spinner, file path and playing flag,
 * numbered 1 to 4.
 */
class MultiScreenEXOActivity : BaseActivity() {

    var context: Context? = null
    var isFullScreenShowing = false
    private var isFirstBoxAlreadyPlaying: Boolean = false
    private var isSecondBoxAlreadyPlaying: Boolean = false
    private var isThirdBoxAlreadyPlaying: Boolean = false
    private var isFourthBoxAlreadyPlaying: Boolean = false

    private lateinit var mFilePath1: String
    private lateinit var mFilePath2: String
    private lateinit var mFilePath3: String
    private lateinit var mFilePath4: String

    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var appVideoLoading1: ProgressBar? = null
    private var appVideoLoading2: ProgressBar? = null
    private var appVideoLoading3: ProgressBar? = null
    private var appVideoLoading4: ProgressBar? = null

    var fade_in: Animation? = null
    var fade_out: Animation? = null
    private var viewDialogShadow: View? = null

    var fr: SimpleDateFormat? = null

    var blockAllDPADEvents: Boolean = false
    var blockLeftRightDPADEvent: Boolean = false
    private val DpadPauseTime: Int = 0
    private var DPADLastPressTime: Long = 0

    private lateinit var hideShowHeaderFooterHandler: Handler


    private var customDialogLiveChannels: CustomDialogLiveChannels? = null


    private var containerLoadingCategories: LinearLayout? = null
    private var rvCategories: DpadRecyclerView? = null
    private var tvNoLiveCategoryAvailable: TextView? = null

    private var containerLoadingChannels: LinearLayout? = null
    private var rvChannels: DpadRecyclerView? = null
    private var tvNoLiveChannelAvailable: TextView? = null

    inner class CustomDialogLiveChannels(
        context: Activity,
        private val catID: String
    ) : Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.live_channels_popup_multiscreen)
            val window = this.window
            // Full-size window with no background drawable, so the popup layout fills the screen
            // without the default dialog frame.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(null)
            // Binds the activity's channel views to this dialog's layout. This must happen before
            // loadChannelsFromDB, which uses those fields.
            containerLoadingChannels = findViewById(R.id.container_loading_channels)
            rvChannels = findViewById(R.id.rv_channels)
            tvNoLiveChannelAvailable = findViewById(R.id.tv_no_record_found)
            loadChannelsFromDB(catID)

        }
    }

    /**
     * Arrow keys restart the three-second auto-hide timer and are always consumed. Center and
     * Enter are consumed only in full screen; otherwise they fall through to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                stopHeaderFooterRunnable()
                // 3 * 1000 = 3000 ms before the header and footer hide again.
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3 * 1000)
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }
            KeyEvent.KEYCODE_ENTER -> {
                if (isFullScreenShowing){
                    dPADCenterPressedInFullScreen()
                    return true
                }
            }

            else -> return super.onKeyUp(keyCode, event)
        }
        // Reached by Center or Enter when not in full screen.
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Multi Screen", "MultiScreenEXOActivity")
        // Re-applies the stored box choice after returning to the screen, since boxIDToMuteUnmute
        // survives the pause.
        muteUnmute(boxIDToMuteUnmute)

    }

    override fun onStop() {
        super.onStop()
        try {
            // 0 matches no box number, so the else branch releases all four players.
            release(0)
        } catch (e: Exception) {
        }
    }

    private var boxIDToMuteUnmute = 0

    /**
     * Box ids 1 to 4 release a single player; any other value releases all four. Each box is
     * paused before it is released. Its path is reset to "" only when its player exists, which
     * also initialises the lateinit path. Exceptions are swallowed, so a failure in one box stops
     * the rest in the same call without reaching the caller.
     */
    fun release(boxIDRelease: Int) {
        try {
            when (boxIDRelease) {
                1 -> {
                    isFirstBoxAlreadyPlaying = false
                    videoView1?.pause()
                    if (videoView1 != null) {
                        videoView1?.release(true)
                        mFilePath1 = ""
                        appVideoLoading1?.visibility = View.GONE
                    }
                }
                2 -> {
                    isSecondBoxAlreadyPlaying = false
                    videoView2?.pause()
                    if (videoView2 != null) {
                        videoView2?.release(true)
                        mFilePath2 = ""
                        appVideoLoading2?.visibility = View.GONE
                    }
                }
                3 -> {
                    isThirdBoxAlreadyPlaying = false
                    videoView3?.pause()
                    if (videoView3 != null) {
                        videoView3?.release(true)
                        mFilePath3 = ""
                        appVideoLoading3?.visibility = View.GONE
                    }
                }
                4 -> {
                    isFourthBoxAlreadyPlaying = false
                    videoView4?.pause()
                    if (videoView4 != null) {
                        videoView4?.release(true)
                        mFilePath4 = ""
                        appVideoLoading4?.visibility = View.GONE
                    }
                }
                else -> {
                    isFirstBoxAlreadyPlaying = false
                    videoView1?.pause()
                    if (videoView1 != null) {
                        videoView1?.release(true)
                        mFilePath1 = ""
                        appVideoLoading1?.visibility = View.GONE
                    }
                    isSecondBoxAlreadyPlaying = false
                    videoView2?.pause()
                    if (videoView2 != null) {
                        videoView2?.release(true)
                        mFilePath2 = ""
                        appVideoLoading2?.visibility = View.GONE
                    }
                    isThirdBoxAlreadyPlaying = false
                    videoView3?.pause()
                    if (videoView3 != null) {
                        videoView3?.release(true)
                        mFilePath3 = ""
                        appVideoLoading3?.visibility = View.GONE
                    }
                    isFourthBoxAlreadyPlaying = false
                    videoView4?.pause()
                    if (videoView4 != null) {
                        videoView4?.release(true)
                        mFilePath4 = ""
                        appVideoLoading4?.visibility = View.GONE
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun showChannelsPopup(catID: String) {
        customDialogLiveChannels = CustomDialogLiveChannels(this, catID)
        customDialogLiveChannels?.show()
        // The listeners are attached after show(), so they apply to this dialog instance only.
        customDialogLiveChannels?.setOnDismissListener { di: DialogInterface? ->

        }

        customDialogLiveChannels?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(arg0: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

                // Only the down half of an Up or Down press is throttled. Key-up events and other
                // keys pass straight through.
                if (((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.action == KeyEvent.ACTION_DOWN)
                            || (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.action == KeyEvent.ACTION_DOWN))
                ) {
                    val currentTime = System.currentTimeMillis() - DPADLastPressTime
                    // A press within DpadPauseTime ms of the last accepted one is swallowed. With
                    // the value 0, this holds only if the clock steps backwards.
                    if (currentTime < DpadPauseTime) {
                        return true
                    }
                    // Updated only for accepted presses, so swallowed presses do not extend the
                    // pause.
                    DPADLastPressTime = System.currentTimeMillis()
                }
                // Returning false lets the dialog handle the key as usual.
                return false
            }
        })
    }

    fun showHeaderFooter(headerFooterLayout: LinearLayout?) {
        // Acts only when the layout is GONE, so repeated calls do not restart the fade or reload
        // the EPG.
        if (headerFooterLayout != null && headerFooterLayout!!.visibility == View.GONE) {
            headerFooterLayout!!.startAnimation(fade_in)
            headerFooterLayout!!.visibility = View.VISIBLE
            reloadEPGForSelectedScreenLiveChannelFromDB()
        }
    }

    fun showShadowBehindDialog() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun stopHeaderFooterRunnable() {
        try {
            // A null token clears every pending callback and message on this handler. The catch
            // covers calls made before the lateinit handler is assigned.
            hideShowHeaderFooterHandler.removeCallbacksAndMessages(null)
        } catch (ex: java.lang.Exception) {
        }


    }

    fun ux(): Int {
        return 0
    }


    inner class CustomDialogLiveCategories(context: Activity) : Dialog(context) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup)
            val window = this.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(null)
            // Binds the activity's category views to the popup's layout before
            // loadCategoriesFromDB uses them.
            containerLoadingCategories = findViewById(R.id.container_loading_categories)
            rvCategories = findViewById(R.id.rv_categories)
            tvNoLiveCategoryAvailable = findViewById(R.id.tv_no_record_found)
            loadCategoriesFromDB()
        }
    }

    private var maxConnectionsInTestline: Int = 0

    inner class CustomDialogMaxConnectionsReached(private val c: Activity) :
        Dialog(c) {
        var btnOk: LinearLayout? = null
        var tvMaxConnectionLimit: TextView? = null
        var tvBtn: TextView? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_max_connections_reached)
            btnOk = findViewById(R.id.btn_ok)
            tvMaxConnectionLimit = findViewById(R.id.tv_max_connection_limit)
            tvBtn = findViewById(R.id.tv_ok)
            // Fills the message with the max_connections label and the current
            // maxConnectionsInTestline, which is 0 until assigned.
            tvMaxConnectionLimit?.text = this@MultiScreenEXOActivity.getString(
                R.string.max_connections_available,
                this@MultiScreenEXOActivity.getString(R.string.max_connections),
                maxConnectionsInTestline.toString()
            )
            btnOk?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnOk?.requestFocus()

            btnOk?.setOnClickListener {
                // Hides the shadow shown by showShadowBehindDialog before dismissing.
                viewDialogShadow?.visibility = View.GONE
                dismiss()
            }
        }

        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            /**
             * For the view tagged "btn_ok", the label turns white on focus and takes the theme
             * colour when focus is lost. A null view throws inside the try and is ignored.
             */
            override fun onFocusChange(viewChanged: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (viewChanged!!.tag == "btn_ok") {
                            if (tvBtn != null) tvBtn?.setTextColor(
                                ColorCompat.getColor(context.resources, R.color.white, null)
                            )
                        }
                    } else {
                        val color = Common.getColorAccordingToTheme(
                            context,
                            ThemeAttrs.colorAttr
                        )
                        if (viewChanged!!.tag == "btn_ok") {
                            if (tvBtn != null) tvBtn?.setTextColor(color)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

}
