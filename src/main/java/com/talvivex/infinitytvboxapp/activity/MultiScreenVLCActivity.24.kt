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
 * Key handling for a screen of up to four video boxes. Focus moves between boxes are mapped by
 * hand for each arrangement instead of being left to default focus search. Returning true consumes
 * the key, and returning false passes it on for the system to handle.
 */
class MultiScreenVLCActivity : BaseActivity() {

    /**
     * The key handler recognises only "screen1" to "screen6". With any other value, every box move
     * returns false and falls through to default focus search. The default maps four boxes as a
     * grid.
     */
    private var screenChoice: String = "screen1"

    /**
     * When true, the arrow keys drive the player controls (header/footer and aspect ratio) rather
     * than moving between video boxes.
     */
    private var isFullScreenShowing: Boolean = false;
    private var appVideoBox1: ConstraintLayout? = null;
    private var appVideoBox2: ConstraintLayout? = null;
    private var appVideoBox3: ConstraintLayout? = null;
    private var appVideoBox4: ConstraintLayout? = null;

    /**
     * While false, media keys are still consumed but playback is not toggled.
     */
    private var isAllowed: Boolean = false;

    var context: Context? = null;
    private var headerFooterFinal: LinearLayout? = null;
    private var settingsBoxFinal: RelativeLayout? = null;
    private var ivPauseFinal: ImageView? = null;
    private var ivPlayFinal: ImageView? = null;
    private var ivBackFinal: ImageView? = null;
    private var ivSettingsFinal: ImageView? = null;
    private var llAspectRatioFinal: LinearLayout? = null;

    /**
     * Checked first in every arrow branch, so all four arrows are swallowed in both box mode and
     * full screen.
     */
    private var blockAllDPADEvents = false;
    /**
     * Only left and right in full screen honour this flag. Up and down keep moving focus while it
     * is set.
     */
    private var blockLeftRightDPADEvent = false;

    // Media keys toggle playback; D-pad keys move focus between the video boxes
    // or, in full screen, between the header/footer controls.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The numbers are Android KeyEvent codes: 19 to 22 are DPAD_UP, DPAD_DOWN, DPAD_LEFT and
        // DPAD_RIGHT.
        when (keyCode) {
            // MEDIA_PLAY_PAUSE, MEDIA_PLAY, MEDIA_PAUSE, HEADSETHOOK, MEDIA_STOP and SPACE all go
            // to the same toggle.
            85, 126, 127, 79, 86, 62 -> {
                // An exception from playPause is dropped and the key is still reported as handled,
                // so a failed toggle never reaches super.onKeyDown.
                try {
                    if (isAllowed) {
                        playPause(event)
                    }
                } catch (e: Exception) {
                }
                return true
            }

            // DPAD_LEFT.
            21 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    // This is tested after the full-screen check, so in box mode left still moves
                    // between boxes.
                    if(blockLeftRightDPADEvent) return true;

                    // && binds tighter than ||, so this reads as "header/footer visible, or
                    // settings box visible". Either panel counts as already showing.
                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    // The first arrow press while the controls are hidden only reveals them and
                    // puts focus on whichever of play or pause is visible, without moving
                    // anywhere. If neither is visible, false hands the key to the system.
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Left is consumed on pause always, and on play only while the header/footer
                    // is up. Focus stays on the button.
                    if(currentFocus == ivPauseFinal){
                        return true;
                    }else if(currentFocus == ivPlayFinal &&
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        // Back and settings share the top row. In LTR, back sits left of settings,
                        // so left moves settings→back in LTR only and back→settings in RTL only.
                        // The other direction is an edge and is consumed.
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(ivSettingsFinal != null) ivSettingsFinal!!.requestFocus();
                        }
                        return true;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(ivBackFinal != null) ivBackFinal!!.requestFocus();
                        }
                        return true;
                    }
                    // Any other focused view, such as the aspect-ratio control, gets default focus
                    // search.
                    return false;
                }
                // For the boxes, returning true without requestFocus pins focus at an edge so it
                // cannot leave the layout. In RTL every horizontal pair is mirrored. For screen1
                // the moves treat the boxes as 1|2 over 3|4 in LTR.
                if(screenChoice == "screen1"){
                    if (currentFocus === appVideoBox2) {
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true
                    } else if(currentFocus === appVideoBox4) {
                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox1) {
                        if(Common.isSelectedLocaleRTL(context)) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true
                    } else if(currentFocus === appVideoBox3) {
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(appVideoBox4 != null) appVideoBox4!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen2"){
                    // For screen2, box 1 sits alone above a row of 2, 3 and 4 with 3 in the
                    // middle, so box 1 has no horizontal neighbour.
                    if(currentFocus === appVideoBox1) {
                        return true;
                    }
                    if(currentFocus === appVideoBox2){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox4){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox4 != null) appVideoBox4!!.requestFocus();
                        } else {
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen3"){
                    // For screen3, box 1 sits above boxes 2 and 3.
                    if(currentFocus === appVideoBox1) {
                        return true;
                    }
                    if(currentFocus === appVideoBox2){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox3 != null) appVideoBox3!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen4"){
                    // For screen4, boxes 1 and 2 sit side by side above box 3, which has no
                    // horizontal neighbour.
                    if(currentFocus === appVideoBox1){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox3){
                        return true;
                    }
                } else if(screenChoice == "screen5"){
                    // For screen5, there are only boxes 1 and 2, side by side.
                    if(currentFocus === appVideoBox1){
                        if(Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                        }
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        if(!Common.isSelectedLocaleRTL(context)){
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                        }
                        return true;
                    }
                } else if(screenChoice == "screen6"){
                    // For screen6, box 1 sits above box 2, so left and right never leave the
                    // focused box.
                    if(currentFocus === appVideoBox1){
                        return true;
                    }else if(currentFocus === appVideoBox2){
                        return true;
                    }
                }
                // This is reached when focus is outside the boxes or screenChoice is unrecognised.
                return false;
            }

            // DPAD_RIGHT is the mirror image of the left branch.
            22 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    if (blockLeftRightDPADEvent) return true;

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if (!alreadyShowing) {
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Right from the play/pause button goes to the aspect-ratio control. Pause
                    // does not require the header to be visible.
                    if (currentFocus == ivPauseFinal) {
                        if (llAspectRatioFinal != null)
                            llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        if (llAspectRatioFinal != null)
                            llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        // Right moves settings→back only in RTL, and back→settings only in LTR.
                        if(Common.isSelectedLocaleRTL(context)) {
                            if(ivBackFinal != null) ivBackFinal!!.requestFocus();
                        }
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){

                        if(!Common.isSelectedLocaleRTL(context)) {
                            if(ivSettingsFinal != null) ivSettingsFinal!!.requestFocus();
                        }
                        return true;
                    }
                    return false;
                } else {
                    // The box maps here are the left-key maps reversed. For example, in screen2
                    // LTR, right goes 2→3→4 and left goes 4→3→2.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            }
                            return true
                        } else  if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen2") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            } else {
                                if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox4) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            return true
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1) {
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            }
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (Common.isSelectedLocaleRTL(context)) {
                                if (appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            }
                            return true
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox1) {
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            return true
                        }
                    }
                }
                return false

            }
            // DPAD_UP does not check blockLeftRightDPADEvent.
            19 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Up from the play row goes to back in the top row.
                    if (currentFocus == ivPauseFinal || (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE)) {
                        if (ivBackFinal != null) ivBackFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivSettingsFinal){
                        return true;
                    } else if(currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        return true;
                    } else if(currentFocus == llAspectRatioFinal){
                        if(headerFooterFinal!= null && headerFooterFinal!!.visibility == View.VISIBLE) {
                            if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                                ivPlayFinal!!.requestFocus()
                                return true;
                            } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                                ivPauseFinal!!.requestFocus()
                                return true;
                            }
                            return false;
                        }
                    }
                    return false;

                } else {
                    // Vertical moves are the same in LTR and RTL, so the up and down maps have no
                    // locale checks.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true
                        } else if(currentFocus === appVideoBox4) {
                            if(appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            return true
                        } else if(currentFocus === appVideoBox1){
                            return true;
                        } else if(currentFocus === appVideoBox2){
                            return true;
                        }
                    } else if (screenChoice == "screen2") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3 ||
                            currentFocus === appVideoBox4) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if(currentFocus === appVideoBox1) {
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        if (currentFocus === appVideoBox3) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox2) {
                            if(appVideoBox1 != null) appVideoBox1!!.requestFocus();
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            return true;
                        }
                    }
                }
                return false

            }
            // DPAD_DOWN.
            20 -> {
                if (blockAllDPADEvents) return true;
                if(isFullScreenShowing) {

                    var alreadyShowing = headerFooterFinal != null &&
                            headerFooterFinal!!.visibility == View.VISIBLE ||
                            (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE);
                    if(!alreadyShowing){
                        showHeaderFooter(headerFooterFinal);
                        if (ivPlayFinal != null && ivPlayFinal!!.visibility == View.VISIBLE) {
                            ivPlayFinal!!.requestFocus()
                            return true;
                        } else if (ivPauseFinal != null && ivPauseFinal!!.visibility == View.VISIBLE) {
                            ivPauseFinal!!.requestFocus()
                            return true;
                        }
                        return false;
                    }

                    // Down from back lands on the play/pause button below it. Down from settings
                    // skips the play row and goes to aspect ratio.
                    if (currentFocus == ivBackFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                        if(ivPlayFinal != null && ivPlayFinal!!.visibility==View.VISIBLE) {
                            ivPlayFinal!!.requestFocus();
                            return true;
                        } else if(ivPauseFinal != null && ivPauseFinal!!.visibility==View.VISIBLE){
                            ivPauseFinal!!.requestFocus();
                            return true;
                        }
                        return false;
                    } else if(currentFocus == ivSettingsFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE){
                        if(llAspectRatioFinal != null) llAspectRatioFinal!!.requestFocus();
                        return true;
                    } else if(currentFocus == ivPauseFinal || (currentFocus == ivPlayFinal &&
                        headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE)){
                        if(llAspectRatioFinal != null) llAspectRatioFinal!!.requestFocus();
                        return true;
                    }
                    return false;
                } else {
                    // In screen1, the bottom boxes 3 and 4 are an edge, so down is consumed there.
                    if (screenChoice == "screen1") {
                        if (currentFocus === appVideoBox1) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true
                        } else if (currentFocus === appVideoBox2) {
                            if (appVideoBox4 != null) appVideoBox4!!.requestFocus();
                            return true
                        } else if (currentFocus === appVideoBox3) {
                            return true;
                        } else if (currentFocus === appVideoBox4) {
                            return true;
                        }
                    } else if (screenChoice == "screen2") {
                        // In screen2, every bottom-row box is an edge for down, and box 1 always
                        // drops to the middle box, 3.
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3 ||
                            currentFocus === appVideoBox4) {
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true
                        }
                    } else if (screenChoice == "screen3") {
                        if (currentFocus === appVideoBox2 ||
                            currentFocus === appVideoBox3) {
                            return true;
                        } else if (currentFocus === appVideoBox1) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus();
                            return true
                        }
                    } else if (screenChoice == "screen4") {
                        // In screen4, both top boxes drop to box 3, and down from 3 falls through
                        // to false.
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            if (appVideoBox3 != null) appVideoBox3!!.requestFocus();
                            return true;
                        }
                    } else if (screenChoice == "screen5") {
                        if (currentFocus === appVideoBox1 ||
                            currentFocus === appVideoBox2) {
                            return true;
                        }
                    } else if (screenChoice == "screen6") {
                        if (currentFocus === appVideoBox1) {
                            if (appVideoBox2 != null) appVideoBox2!!.requestFocus()
                            return true;
                        } else if (currentFocus === appVideoBox2) {
                            return true;
                        }
                    }
                }

                // This is reached for an unrecognised screenChoice, or for focus outside the boxes
                // that are mapped.
                return false

            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

}
