package com.talvivex.infinitytvboxapp.activity

import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6ExoBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultExoBinding
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Hosts six multiscreen layouts, one binding each; screenChoice decides which binding's rootLayout
 * the shared fields below belong to. The llScreen and appVideoBox fields are shared by all
 * layouts, so they must point at the views of the layout that is currently shown.
 */
class MultiScreenEXOActivity : BaseActivity() {
    /**
     * One set is reused for every layout: each restore in smallScreenPlayerView clones the active
     * rootLayout into it, overwriting whatever an earlier layout left there.
     */
    private val constraintSetSmallScreen1: ConstraintSet = ConstraintSet()
    private var bindingScreen1: MultiscreenLayoutDefaultExoBinding? = null
    private var bindingScreen2: MultiscreenLayout2ExoBinding? = null
    private var bindingScreen3: MultiscreenLayout3ExoBinding? = null
    private var bindingScreen4: MultiscreenLayout4ExoBinding? = null
    private var bindingScreen5: MultiscreenLayout5ExoBinding? = null
    private var bindingScreen6: MultiscreenLayout6ExoBinding? = null

    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    /**
     * Holds "1" to "4" as text, not a number. It must be assigned before smallScreenPlayerView
     * runs with a matching screenChoice, or reading it throws
     * UninitializedPropertyAccessException. Any other value matches no branch, and the call does
     * nothing.
     */
    private lateinit var selectedBoxID: String
    private var fade_out: Animation? = null
    private var settingsBoxFadeOut: Animation? = null
    private var settingsBoxFinal: RelativeLayout? = null
    /**
     * The empty string is handled like "screen1". Any value outside "screen1" to "screen6" makes
     * smallScreenPlayerView a no-op.
     */
    private var screenChoice: String = "screen1"

    private var headerFooterFinal: LinearLayout? = null

    /**
     * Cleared only when the small layout is actually restored. An exit that only closes the header
     * or the settings box leaves this flag as it was.
     */
    private var isFullScreenShowing = false

    /**
     * Reset here only when the settings box is closed. The header/footer exit does not touch it.
     */
    private var blockLeftRightDPADEvent = false

    // Leaves full screen for the selected box: a visible header or settings overlay is
    // hidden first; otherwise the small layout is restored and the box gets the focus.
    private fun smallScreenPlayerView() {
        // Each layout has its own branch because the margin sides differ per layout. Box 3, for
        // example, gets top and right in screen1 but left, top and right in screen2. The branches
        // cannot share one side pattern.
        if (screenChoice == "screen1" || screenChoice == "") {
            // Set Focus in case its not there already for layout with 4 boxes
            if (selectedBoxID == "1") {
                // Overlays are closed one per call, header/footer before settings, and each close
                // returns early. If both are visible, it takes three calls to get back to the
                // small layout: header, then settings, then the restore.
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                // Reached only when the header/footer is not visible. Closing settings also lifts
                // the left/right DPAD block, so box navigation works again.
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // This runs before the clone below, so the constraint set captures the root layout
                // as it stands after the call.
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen1?.rootLayout))
                // Cleared only on this path, after both overlay checks have passed.
                isFullScreenShowing = false
                // The gap is given in dp so it looks the same at any density. For example, 5 dp at
                // density 2.0 gives 10f, and toInt() gives 10 px.
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                // This nullable cast gives null when llScreen1 is null, and the margin line is
                // then skipped. If llScreen1 exists but its parent is not a ConstraintLayout, the
                // cast throws ClassCastException.
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, px.toInt(), px.toInt())
                // The params are assigned back so the new margins take effect. Changing the params
                // object alone does not trigger a relayout.
                llScreen1?.layoutParams = paramsTemp
                // Here px is reused for the padding. For example, 3 dp at density 1.5 gives 4.5f,
                // and toInt() truncates it to 4, not 5.
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                // The padding insets the content, leaving a band of about 3 dp on each side where
                // the selector_outline background shows.
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // All four boxes are made focusable again so the DPAD can move between them. Box 1
                // is also made focusable before requestFocus, since a view that is not focusable
                // cannot take focus.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }

                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), 0, 0, px.toInt())
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            } else if (selectedBoxID == "4") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen1?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen1?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen4?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox4?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox4?.requestFocus()
            }
        } else if (screenChoice == "screen2") {
            // Set Focus in case its not there already for layout with 4 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen2 branches work on bindingScreen2's rootLayout. The llScreen and
                // appVideoBox fields must then point at views inside that layout.
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), px.toInt(), 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            } else if (selectedBoxID == "4") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen2?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen2?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen4?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox4?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox4?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox4?.requestFocus()
            }
        } else if (screenChoice == "screen3") {
            // Set Focus in case its not there already for layout with 3 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen3 branches use bindingScreen3's rootLayout and only boxes 1 to 3.
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only boxes 1 to 3 are made focusable here. appVideoBox4 is not touched in this
                // layout.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen3?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen3?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            }
        } else if (screenChoice == "screen4") {
            // Set Focus in case its not there already for layout with 3 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen4 branches use bindingScreen4's rootLayout. Margins and focus are the
                // same as in screen3.
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only boxes 1 to 3 are made focusable again in this layout.
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            } else if (selectedBoxID == "3") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen4?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen4?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(px.toInt(), px.toInt(), 0, 0)
                llScreen3?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox3?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox3?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox3?.requestFocus()
            }
        } else if (screenChoice == "screen5") {
            // Set Focus in case its not there already for layout with 2 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen5 branches use bindingScreen5's rootLayout and only boxes 1 and 2.
                Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen5?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only two boxes exist in this layout, so only appVideoBox1 and appVideoBox2 are
                // made focusable.
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen5?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen5?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            }
        } else if (screenChoice == "screen6") {
            // Set Focus in case its not there already for layout with 2 boxes
            if (selectedBoxID == "1") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                // The screen6 branches use bindingScreen6's rootLayout. Margins and focus are the
                // same as in screen5.
                Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen6?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, 0, 0, px.toInt())
                llScreen1?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox1?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)
                // Only appVideoBox1 and appVideoBox2 are made focusable in this layout.
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox1?.requestFocus()
            } else if (selectedBoxID == "2") {
                if (headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE) {
                    headerFooterFinal?.startAnimation(fade_out)
                    headerFooterFinal?.visibility = View.GONE
                    return
                }
                if (settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE) {
                    settingsBoxFinal?.startAnimation(settingsBoxFadeOut)
                    settingsBoxFinal?.visibility = View.GONE
                    blockLeftRightDPADEvent = false
                    return
                }
                Common.animationCompleteCallback(bindingScreen6?.rootLayout)
                constraintSetSmallScreen1.clone((bindingScreen6?.rootLayout))
                isFullScreenShowing = false
                var px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                var paramsTemp = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                paramsTemp?.setMargins(0, px.toInt(), px.toInt(), 0)
                llScreen2?.layoutParams = paramsTemp
                px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    3f,
                    resources.displayMetrics
                )
                appVideoBox2?.setPadding(px.toInt(), px.toInt(), px.toInt(), px.toInt())
                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                appVideoBox2?.isFocusable = true
                appVideoBox1?.isFocusable = true
                appVideoBox2?.requestFocus()
            }
        }
    }

}
