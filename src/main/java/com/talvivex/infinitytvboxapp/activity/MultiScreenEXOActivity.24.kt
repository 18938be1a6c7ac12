package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Key handling for the multi-screen player. screenChoice selects one of six box layouts, and the
 * arrow keys move focus between boxes to match that layout. In full screen, the keys move focus
 * between the player controls instead.
 */
class MultiScreenEXOActivity: BaseActivity() {
    private var ivPauseFinal: ImageView? = null


    private var ivPlayFinal: ImageView? = null


    private var ivBackFinal: ImageView? = null


    private var ivSettingsFinal: ImageView? = null


    private var settingsBoxFinal: RelativeLayout? = null


    private var llAspectRatioFinal: LinearLayout? = null


    private var headerFooterFinal: LinearLayout? = null


    private var appVideoBox1: ConstraintLayout? = null


    private var appVideoBox2: ConstraintLayout? = null


    private var appVideoBox3: ConstraintLayout? = null


    private var appVideoBox4: ConstraintLayout? = null


    /**
     * Media keys toggle playback only while this is true.
     */
    private var accessAllowed = false


    @JvmField
    var context: Context? = null


    /**
     * Expected to be "screen1" to "screen6". Any other value matches no layout branch, so D-pad
     * keys in the box view return false.
     */
    private var screenChoice: String = "screen1"
    /**
     * When set, every D-pad key is consumed before any other check, so focus never moves.
     */
    private var blockAllDPADEvents = false
    /**
     * Checked only in full screen, where it consumes Left and Right but still lets Up and Down
     * through.
     */
    private var blockLeftRightDPADEvent = false
    private var isFullScreenShowing = false

    // Media keys toggle playback; D-pad keys move focus between the video boxes
    // or, in full screen, between the player controls.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Every media key is consumed even when accessAllowed is false or playPause throws, so
            // none of them reach the default handling.
            KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                try {
                    if (accessAllowed) playPause(event)
                } catch (e: Exception) {
                }
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    // While the controls are hidden, the first D-pad press only reveals the header
                    // and footer and focuses Play or Pause, whichever is shown; it does not also
                    // move. If the settings box is open, this reveal is skipped and the focus
                    // checks below apply instead.
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Pause matches whatever the header's state, but Play matches only while the
                    // header is visible, because && binds tighter than ||. Up from either goes to
                    // Back.
                    if (currentFocus == ivPauseFinal || currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        ivBackFinal?.requestFocus()
                        return true
                    }
                    // Up on Settings is consumed whether or not the header is visible.
                    if (currentFocus == ivSettingsFinal) return true
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) return true
                    // Up from the aspect-ratio control returns to Play or Pause, but only while
                    // the header is visible.
                    if (currentFocus != llAspectRatioFinal || headerFooterFinal?.visibility != View.VISIBLE) return false
                    if (ivPlayFinal?.visibility == View.VISIBLE) {
                        ivPlayFinal?.requestFocus()
                        return true
                    }
                    if (ivPauseFinal?.visibility == View.VISIBLE) {
                        ivPauseFinal?.requestFocus()
                        return true
                    }
                    return false
                }
                when {
                    screenChoice.equals("screen1") -> {
                        // In screen1, Up from the bottom row goes to the box directly above: 3 to
                        // 1, 4 to 2. On the top row, Up is consumed.
                        if (currentFocus == appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus == appVideoBox4) {
                            appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        // In screen2, every box in the lower row leads up to box 1.
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            appVideoBox1?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen3") -> {
                        // In screen3, box 1 sits above the row of 2 and 3.
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            return true
                        }
                    }
                    screenChoice.equals("screen4") -> {
                        // In screen4, boxes 1 and 2 share the top row and 3 sits below. Up from 3
                        // always goes to 1, never to 2.
                        if (currentFocus === appVideoBox3) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen5") -> {
                        // In screen5, 1 and 2 sit side by side, so Up and Down are consumed.
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> {
                        // In screen6, box 1 sits above box 2, so Left and Right are consumed.
                        if (currentFocus === appVideoBox2) {
                            appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            return true
                        }
                    }
                }
                // Returning false leaves the key unhandled here, so focus can still move by
                // default, for example off the boxes.
                return false
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (blockLeftRightDPADEvent) return true
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Left on Pause is consumed and focus stays put. Left on Play is consumed the
                    // same way while the header is visible.
                    if (currentFocus != ivPauseFinal) {
                        if (currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) return true
                        if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                            // Back and Settings sit in a row whose order flips with the locale. In
                            // RTL, Left from Back goes to Settings; otherwise it is consumed and
                            // focus stays put.
                            if (Common.isSelectedLocaleRTL(context)) ivSettingsFinal?.requestFocus()
                            return true
                        }
                        if (currentFocus != ivSettingsFinal || headerFooterFinal?.visibility != View.VISIBLE) return false
                        if (!Common.isSelectedLocaleRTL(context)) ivBackFinal?.requestFocus()
                    }
                    return true
                }
                when {
                    screenChoice.equals("screen1") -> {
                        if (currentFocus === appVideoBox2) {
                            // In screen1, boxes 1 and 2 form the top row and 3 and 4 the bottom
                            // row. In LTR, Left from 2 reaches 1; in RTL the row is mirrored, so
                            // Left from 1 reaches 2 instead. A press toward the outer edge is
                            // consumed without moving.
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        // In screen2, box 1 sits above a row of 2, 3 and 4, with 3 in the middle.
                        // Left and Right from 1 are consumed. In LTR, Left from 3 goes to 2; in
                        // RTL it goes to 4.
                        if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                            else appVideoBox2?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen3") -> {
                        if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen4") -> {
                        if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3) return true
                    }
                    screenChoice.equals("screen5") -> {
                        if (currentFocus === appVideoBox1) {
                            if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) return true
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (blockLeftRightDPADEvent) return true
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Same precedence as Up: Pause always, Play only with the header visible.
                    // Right from either goes to the aspect-ratio control.
                    if (currentFocus == ivPauseFinal || currentFocus == ivPlayFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        llAspectRatioFinal?.requestFocus()
                        return true
                    }
                    // In RTL, Right from Settings reaches Back; in LTR it is consumed and focus
                    // stays put.
                    if (currentFocus == ivSettingsFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(context)) ivBackFinal?.requestFocus()
                        return true
                    }
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (!Common.isSelectedLocaleRTL(context)) ivSettingsFinal?.requestFocus()
                        return true
                    }
                    return false
                }
                if (screenChoice.equals("screen1")) {
                    if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox4?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox4) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen2")) {
                    if (currentFocus === appVideoBox1) {
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        // In screen2, box 3 has a neighbour on both sides: Right goes to 4 in LTR
                        // and to 2 in RTL.
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        else appVideoBox4?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox4) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen3")) {
                    if (currentFocus === appVideoBox1) return true else if (currentFocus === appVideoBox2) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox3?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen4")) {
                    if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox3) return true
                } else if (screenChoice.equals("screen5")) {
                    if (currentFocus === appVideoBox1) {
                        if (!Common.isSelectedLocaleRTL(context)) appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        if (Common.isSelectedLocaleRTL(context)) appVideoBox1?.requestFocus()
                        return true
                    }
                } else if (screenChoice.equals("screen6")) {
                    if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) return true
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (blockAllDPADEvents) return true
                if (isFullScreenShowing) {
                    if (headerFooterFinal?.visibility != View.VISIBLE && settingsBoxFinal?.visibility != View.VISIBLE) {
                        showHeaderFooter(headerFooterFinal)
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Down from Back returns to Play or Pause, whichever is shown. It returns
                    // false if neither is visible.
                    if (currentFocus == ivBackFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        if (ivPlayFinal?.visibility == View.VISIBLE) {
                            ivPlayFinal?.requestFocus()
                            return true
                        }
                        if (ivPauseFinal?.visibility == View.VISIBLE) {
                            ivPauseFinal?.requestFocus()
                            return true
                        }
                        return false
                    }
                    if (currentFocus == ivSettingsFinal && headerFooterFinal?.visibility == View.VISIBLE) {
                        llAspectRatioFinal?.requestFocus()
                        return true
                    }
                    // Pause always falls through to the aspect-ratio control. Play does so only
                    // while the header is visible; any other focus returns false.
                    if (currentFocus != ivPauseFinal) {
                        if (currentFocus != ivPlayFinal) return false
                        if (headerFooterFinal?.visibility != View.VISIBLE) return false
                    }
                    llAspectRatioFinal?.requestFocus()
                    return true
                }
                when {
                    screenChoice.equals("screen1") -> {
                        if (currentFocus === appVideoBox1) {
                            appVideoBox3?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            appVideoBox4?.requestFocus()
                            return true
                        } else if (currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            return true
                        }
                    }
                    screenChoice.equals("screen2") -> {
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3 || currentFocus === appVideoBox4) {
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            // In screen2, Down from box 1 lands on 3, the middle of the lower row.
                            appVideoBox3?.requestFocus()
                            return true
                        }
                        return false
                    }
                    screenChoice.equals("screen3") -> {
                        if (currentFocus === appVideoBox2 || currentFocus === appVideoBox3) {
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            appVideoBox2?.requestFocus()
                            return true
                        }
                        return false
                    }
                    screenChoice.equals("screen4") -> {
                        // In screen4, both top boxes lead down to box 3.
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            appVideoBox3?.requestFocus()
                            return true
                        }
                    }
                    screenChoice.equals("screen5") -> {
                        if (currentFocus === appVideoBox1 || currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                    screenChoice.equals("screen6") -> if (currentFocus === appVideoBox1) {
                        appVideoBox2?.requestFocus()
                        return true
                    } else if (currentFocus === appVideoBox2) {
                        return true
                    }
                }
                return false
            }
        }
        // Every D-pad and media branch above returns on its own, so only other keys reach here.
        return super.onKeyDown(keyCode, event)
    }
}
