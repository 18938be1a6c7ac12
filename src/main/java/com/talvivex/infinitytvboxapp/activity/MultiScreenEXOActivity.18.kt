package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4

class MultiScreenEXOActivity : BaseActivity() {

    private var DPADLastPressTime: Long = 0
    private val DpadPauseTime: Int = 200

    private var isCategoryPopupShowing: Boolean = false

    private var customDialogLiveCategories: CustomDialogLiveCategories? = null

    private var videoViewFinal: FrameLayout? = null

    private var headerFooterFinal: LinearLayout? = null
    private var ivBackFinal: ImageView? = null
    private var ivPauseFinal: ImageView? = null
    private var ivPlayFinal: ImageView? = null
    private var ivSettingsFinal: ImageView? = null

    private var ivCloseSettingsBoxFinal: ImageView? = null
    private var llAspectRatioFinal: LinearLayout? = null

    // ---------------------------
// Player controls
// ---------------------------
    private fun setupPlayerComponentsClickListener() {
        ivPlayFinal?.setOnClickListener {
            try {
                // The four player classes are checked one at a time. If videoViewFinal matches
                // none of them, or is null, the tap does nothing.
                if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                    // A prepared player gets a short 1000 ms auto-hide, and focus moves to the
                    // pause button so the next select press pauses.
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen1).playerIsPrepared) {
                        // Any pending hide is stopped before the bars are shown, so the new delay
                        // is measured from this tap.
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen1).play(false)
                        ivPlayFinal?.visibility = View.GONE
                        ivPauseFinal?.visibility = View.VISIBLE
                        ivPauseFinal?.requestFocus()
                    } else {
                        // If the player is not ready, playback is not started and the play button
                        // keeps focus. The bars stay up for 3000 ms instead.
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(3000)
                        ivPlayFinal?.visibility = View.VISIBLE
                        ivPlayFinal?.requestFocus()
                    }
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen2).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen2).play(false)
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
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen3).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen3).play(false)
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
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                    if ((videoViewFinal as SmartersPlayerEXOMultiscreen4).playerIsPrepared) {
                        stopHeaderFooterRunnable()
                        showHeaderFooter(headerFooterFinal)
                        autoHideAfterFewSeconds(1000)
                        (videoViewFinal as SmartersPlayerEXOMultiscreen4).play(false)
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
            } catch (e1: Exception) {}
        }

        ivPauseFinal?.setOnClickListener {
            try {
                stopHeaderFooterRunnable()
                showHeaderFooter(headerFooterFinal)
                if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen1).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen2).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen3).pause()
                } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                    (videoViewFinal as SmartersPlayerEXOMultiscreen4).pause()
                }
                // The buttons swap even when no player type matched, so the icons can show play
                // while nothing was paused.
                ivPauseFinal?.visibility = View.GONE
                ivPlayFinal?.visibility = View.VISIBLE
                ivPlayFinal?.requestFocus()
            } catch (e1: Exception) {}
        }

        ivBackFinal?.setOnClickListener {
            // A single tap runs the back-key handling twice.
            onBackKeyPressed()
            onBackKeyPressed()
        }

        ivSettingsFinal?.setOnClickListener {
            stopHeaderFooterRunnable()
            // The bars are hidden and their timer stopped before the track dialog opens, so they
            // are not brought back over it.
            hideHeaderFooter(headerFooterFinal)
            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen1).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen2).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen3).showTrackSelectionDialog()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen4).showTrackSelectionDialog()
            }
        }

        llAspectRatioFinal?.setOnClickListener {
            stopHeaderFooterRunnable()
            // This restarts the 3000 ms hide timer without calling showHeaderFooter, so each
            // toggle keeps the controls up for another three seconds.
            autoHideAfterFewSeconds(3000)
            if (videoViewFinal is SmartersPlayerEXOMultiscreen1) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen1).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen2) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen2).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen3) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen3).toggleAspectRatio()
            } else if (videoViewFinal is SmartersPlayerEXOMultiscreen4) {
                (videoViewFinal as SmartersPlayerEXOMultiscreen4).toggleAspectRatio()
            }
        }

        ivCloseSettingsBoxFinal?.setOnClickListener {
            onBackKeyPressed()
        }
    }

    private fun setupPlayerComponentsFocusChangeListener() {
        // Each control gets its own listener instance bound to that view. Views that are null are
        // skipped.
        ivBackFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPauseFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivPlayFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivSettingsFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        ivCloseSettingsBoxFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
        llAspectRatioFinal?.let { it.onFocusChangeListener = OnFocusChangeListenerMain(it) }
    }

    // ---------------------------
// Category popup (CustomDialogLiveCategories)
// ---------------------------
    private fun showCategoriesPopup(context: Context) {
        // Each call builds a new dialog and replaces the stored reference. The listeners below are
        // attached after show().
        customDialogLiveCategories = CustomDialogLiveCategories(this)
        customDialogLiveCategories!!.show()

        // Clears the flag however the dialog closes, whether by back press, an outside touch or
        // dismiss().
        customDialogLiveCategories?.setOnDismissListener { dialog: DialogInterface? ->
            // mark popup as closed
            isCategoryPopupShowing = false
        }

        customDialogLiveCategories?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // Up and down share DPADLastPressTime, so an up press within 200 ms of a down press is
            // also dropped. Returning true consumes the event, and the dialog never sees it.
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // debounce D-pad up/down presses
                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    // Each press is compared with the last accepted press, not the last attempt.
                    // With presses at 1000, 1150 and 1250 ms, the 1150 press is swallowed (150 <
                    // 200), while the 1250 press passes (250 >= 200) and becomes the new reference
                    // time.
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                }
                // Key releases, other keys and accepted presses return false, so the dialog still
                // handles its normal navigation.
                return false
            }
        })
    }
}
