package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVLCMultiscreen4

// This file shows part 18 of 26 of the class MultiScreenVLCActivity. This part holds the
// click and focus listeners for the player controls and the categories popup.
// Members used here, declared in other parts:
//   private fun autoHideAfterFewSeconds(sec: Int)
//   private fun hideHeaderFooter(headerFooterLayout: LinearLayout?)
//   private fun onBackKeyPressed()
//   fun showHeaderFooter(headerFooterLayout: LinearLayout?)
//   fun stopHeaderFooterRunnable()
//   inner class CustomDialogLiveCategories : Dialog
//   inner class OnFocusChangeListenerMain(view: View) : View.OnFocusChangeListener
class MultiScreenVLCActivity : BaseActivity() {
    private var isCategoryPopupShowing = false
    /**
     * Minimum gap, in milliseconds, between accepted DPAD up/down presses in the categories popup,
     * since it is compared against a currentTimeMillis difference.
     */
    private val DpadPauseTime = 0
    /**
     * Time of the last accepted press. Starting at 0 makes the first difference large, so the
     * first press is always accepted.
     */
    private var DPADLastPressTime: Long = 0
    private var customDialogLiveCategories: CustomDialogLiveCategories? = null

    private fun showCategoriesPopup(context: Context) {
        customDialogLiveCategories = CustomDialogLiveCategories(this)
        customDialogLiveCategories?.show()
        // Clears the showing flag however the popup closes, whether by back, an outside touch or
        // dismiss().
        customDialogLiveCategories?.setOnDismissListener {
            // Popup closed
            isCategoryPopupShowing = false
        }
        customDialogLiveCategories?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface, i: Int, ke: KeyEvent?): Boolean {
                // Only the ACTION_DOWN of DPAD up or down is throttled. Key-up events and all
                // other keys fall through to return false, so the dialog handles them normally.
                if ((i == KeyEvent.KEYCODE_DPAD_DOWN && ke != null && ke.getAction() == KeyEvent.ACTION_DOWN) ||
                    (i == KeyEvent.KEYCODE_DPAD_UP && ke != null && ke.getAction() == KeyEvent.ACTION_DOWN)
                ) {
                    val now = System.currentTimeMillis()
                    val diff = now - DPADLastPressTime
                    // A press inside the pause window is consumed by returning true, so the list
                    // does not move. With DpadPauseTime at 0, only a clock step backwards makes
                    // diff negative.
                    if (diff < DpadPauseTime) {
                        return true
                    }
                    // The timestamp is updated only for accepted presses, so consumed presses
                    // never extend the pause window.
                    DPADLastPressTime = System.currentTimeMillis()
                }
                return false
            }
        })
    }

    private var ivBackFinal: ImageView? = null
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var ivSettingsFinal: ImageView? = null
    private var ivCloseSettingsBoxFinal: ImageView? = null

    private fun setupPlayerComponentsClickListener() {
        ivBackFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackKeyPressed()
                onBackKeyPressed()
            }
        })

        ivPauseFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Pause Action - Support for all players
                try {
                    // The pending hide runnable is stopped before the header is shown, so an older
                    // timer cannot hide it straight away. Pause schedules no new auto-hide, so the
                    // header stays up while paused.
                    stopHeaderFooterRunnable()
                    showHeaderFooter(headerFooterFinal)

                    // Only the four multiscreen player types are handled. For a null or other view
                    // nothing is paused, but the icons below still swap to play.
                    when (val player = videoViewFinal) {
                        is SmartersPlayerVLCMultiscreen1 -> player.pause()
                        is SmartersPlayerVLCMultiscreen2 -> player.pause()
                        is SmartersPlayerVLCMultiscreen3 -> player.pause()
                        is SmartersPlayerVLCMultiscreen4 -> player.pause()
                    }

                    ivPauseFinal?.visibility = View.GONE
                    ivPlayFinal?.visibility = View.VISIBLE
                    ivPlayFinal?.requestFocus()
                } catch (e: Exception) {
                    // Safe fallback
                }
            }
        })

        ivPlayFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Play Action - Support for all players
                try {
                    val player = videoViewFinal

                    // Play starts only when the player reports it is prepared. Otherwise the play
                    // icon stays visible and focused, and the header gets the longer 3000
                    // auto-hide instead of 1000.
                    when (player) {
                        is SmartersPlayerVLCMultiscreen1 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen1).play(false)
                                ivPlayFinal?.visibility = View.GONE
                                ivPauseFinal?.visibility = View.VISIBLE
                                ivPauseFinal?.requestFocus()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(3000)
                                ivPlayFinal?.visibility = View.VISIBLE
                                ivPlayFinal?.requestFocus()
                            }
                        }
                        is SmartersPlayerVLCMultiscreen2 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen2).play(false)
                                ivPlayFinal?.visibility = View.GONE
                                ivPauseFinal?.visibility = View.VISIBLE
                                ivPauseFinal?.requestFocus()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(3000)
                                ivPlayFinal?.visibility = View.VISIBLE
                                ivPlayFinal?.requestFocus()
                            }
                        }
                        is SmartersPlayerVLCMultiscreen3 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen3).play(false)
                                ivPlayFinal?.visibility = View.GONE
                                ivPauseFinal?.visibility = View.VISIBLE
                                ivPauseFinal?.requestFocus()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(3000)
                                ivPlayFinal?.visibility = View.VISIBLE
                                ivPlayFinal?.requestFocus()
                            }
                        }
                        is SmartersPlayerVLCMultiscreen4 -> {
                            if (player.getPlayerIsPrepared()) {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(1000)
                                (videoViewFinal as SmartersPlayerVLCMultiscreen4).play(false)
                                ivPlayFinal?.visibility = View.GONE
                                ivPauseFinal?.visibility = View.VISIBLE
                                ivPauseFinal?.requestFocus()
                            } else {
                                stopHeaderFooterRunnable()
                                showHeaderFooter(headerFooterFinal)
                                autoHideAfterFewSeconds(3000)
                                ivPlayFinal?.visibility = View.VISIBLE
                                ivPlayFinal?.requestFocus()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Safe fallback
                }
            }
        })

        // The header is hidden and no auto-hide is scheduled, so it stays hidden while the track
        // dialog is open.
        ivSettingsFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Settings Action - Support for all players
                stopHeaderFooterRunnable()
                hideHeaderFooter(headerFooterFinal)

                when (val player = videoViewFinal) {
                    is SmartersPlayerVLCMultiscreen1 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen2 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen3 -> player.showTrackSelectionDialog()
                    is SmartersPlayerVLCMultiscreen4 -> player.showTrackSelectionDialog()
                }
            }
        })

        // The auto-hide timer is restarted without showing the header, so repeated taps keep it
        // from hiding early.
        llAspectRatioFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Aspect Ratio Action - Support for all players
                stopHeaderFooterRunnable()
                autoHideAfterFewSeconds(3000)

                when (val player = videoViewFinal) {
                    is SmartersPlayerVLCMultiscreen1 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen2 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen3 -> player.toggleAspectRatio()
                    is SmartersPlayerVLCMultiscreen4 -> player.toggleAspectRatio()
                }
            }
        })

        // Tapping the video area is treated as a back press.
        videoViewFinal?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Video View Action
                onBackKeyPressed()
            }
        })
    }

    private fun setupPlayerComponentsFocusChangeListener() {
        // Each control gets its own listener built with that control, so focus handling applies to
        // the view it belongs to.
        ivBackFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPauseFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPlayFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivSettingsFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivCloseSettingsBoxFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        llAspectRatioFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
    }

    private var headerFooterFinal: LinearLayout? = null
    private var videoViewFinal: FrameLayout? = null
    private var llAspectRatioFinal: LinearLayout? = null
}
