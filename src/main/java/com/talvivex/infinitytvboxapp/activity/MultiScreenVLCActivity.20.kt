package com.talvivex.infinitytvboxapp.activity

import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout2VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout3VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout4VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout5VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayout6VlcBinding
import com.talvivex.infinitytvboxapp.databinding.MultiscreenLayoutDefaultVlcBinding

class MultiScreenVLCActivity : BaseActivity() {
    /**
     * Only the binding picked by screenChoice is read in smallScreenPlayerView. "screen1" and an
     * empty choice both use bindingScreen1.
     */
    private var bindingScreen1: MultiscreenLayoutDefaultVlcBinding? = null
    private var bindingScreen2: MultiscreenLayout2VlcBinding? = null
    private var bindingScreen3: MultiscreenLayout3VlcBinding? = null
    private var bindingScreen4: MultiscreenLayout4VlcBinding? = null
    private var bindingScreen5: MultiscreenLayout5VlcBinding? = null
    private var bindingScreen6: MultiscreenLayout6VlcBinding? = null

    /**
     * Cleared only when the selected box is put back into the small layout. Dismissing the
     * header/footer or the settings box leaves it unchanged.
     */
    private var isFullScreenShowing = false

    /**
     * One constraint set serves all six layouts. Each call passes the root of the binding that
     * matches screenChoice.
     */
    private val constraintSetSmallScreen1 = ConstraintSet()
    /**
     * smallScreenPlayerView handles "screen1" to "screen6" and the empty string. Any other value
     * makes it do nothing, and it does not even hide an open overlay.
     */
    private var screenChoice: String = "screen1"
    private var headerFooterFinal: LinearLayout? = null
    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null
    private var fade_out: Animation? = null

    private var settingsBoxFadeOut: Animation? = null
    /**
     * Every path in smallScreenPlayerView reads this, so it must be assigned first. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedBoxID: String
    /**
     * Each of these must sit directly in a ConstraintLayout. The margin code casts its
     * layoutParams to ConstraintLayout.LayoutParams, and any other type throws ClassCastException.
     * A null view only skips the margin change.
     */
    private var llScreen1: LinearLayout? = null
    private var llScreen2: LinearLayout? = null
    private var llScreen3: LinearLayout? = null
    private var llScreen4: LinearLayout? = null
    private var settingsBoxFinal: RelativeLayout? = null

    /**
     * smallScreenPlayerView resets this to false only when it hides the settings box. Hiding the
     * header/footer leaves it as it was.
     */
    private var blockLeftRightDPADEvent = false

    // Hides an open header/footer or settings box first; otherwise returns the
    // selected box to the small-screen layout and gives it the focus outline.
    private fun smallScreenPlayerView() {

        // Dispatch is by layout first, then by selected box. Each call does at most one thing: it
        // hides the header/footer first, else the settings box, else it restores the layout. With
        // both overlays open, it takes three calls to get back to the small layout.
        when (screenChoice) {
            "screen1", "" -> {
                // Boxes "1" to "4" are handled for this layout. Any other ID falls through with no
                // effect, even when an overlay is open.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            // This is checked before the settings box. When it matches, the layout
                            // is left untouched on this call.
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            // Reached only when the header/footer is null or not visible.
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                // Left/right D-pad blocking is lifted only together with the
                                // settings box.
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // This is called with the same root that the constraint set is
                                // applied to on the next line, and it runs first.
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.c(bindingScreen1?.rootLayout)
                                // Only this branch clears the flag; the two overlay branches keep
                                // its current value.
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                // The 5 dp margin above becomes pixels and toInt() truncates it.
                                // Density 2.0 gives 10 px; density 1.5 gives 7.5, which becomes 7
                                // px. The cast is to a nullable type, so a null llScreen1 gives
                                // null params and the steps that follow on them are skipped.
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, margin, margin)
                                // Here only the right and bottom edges get the margin. Reassigning
                                // the params triggers a new layout pass, while setMargins alone
                                // only changes the object.
                                llScreen1?.layoutParams = params

                                // The 3 dp padding is also truncated to whole pixels. Density 2.0
                                // gives 6 px; density 1.5 gives 4.5, which becomes 4 px.
                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                // Equal padding on all four sides insets the box's children, so a
                                // 3 dp frame of the background set next stays visible around them.
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                // Only the selected box gets the outline here. The other boxes'
                                // backgrounds and padding are not changed by this method.
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                // requestFocus() returns false on a view that is not focusable, so
                                // the target box is made focusable before focus is requested.
                                appVideoBox1?.isFocusable = true
                                // Focus returns to the box that was just taken out of full screen.
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // Box 2 follows the same steps as box 1 in this layout; only the
                                // margin edges, the outlined box and the focus target differ.
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.c(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, 0, 0, margin)
                                // Box 2 gets the margin on its left and bottom edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Every box was made focusable above, so this request can land on
                                // box 2.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.c(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                // LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 3 gets the margin on its top and right edges.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                    "4" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen1?.rootLayout)
                                constraintSetSmallScreen1.c(bindingScreen1?.rootLayout)
                                isFullScreenShowing = false

                                //LL-4
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 4 gets the margin on its left and top edges.
                                llScreen4?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox4?.setPadding(padding, padding, padding, padding)
                                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus goes to box 4, the last of the four handled in this
                                // layout.
                                appVideoBox4?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen2" -> {
                // Boxes "1" to "4" are handled here too, but the margin edges differ from
                // "screen1".
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                // This is the same constraint set as in the other layouts; only
                                // the root comes from bindingScreen2.
                                constraintSetSmallScreen1.c(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // In this layout box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus CHANGES
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, margin, 0)
                                // Box 3 is the only box here with margins on three edges: left,
                                // top and right.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                    "4" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen2?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen2?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-4
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen4?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 4 gets left and top margins, the same as in "screen1".
                                llScreen4?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox4?.setPadding(padding, padding, padding, padding)
                                appVideoBox4?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true
                                appVideoBox4?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox4?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen3" -> {
                // Only boxes "1" to "3" are handled in this layout. A selectedBoxID of "4" does
                // nothing here, not even hide an overlay.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // The root comes from bindingScreen3; the constraint set is the
                                // same one used everywhere.
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin, as in "screen2".
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                // Only boxes 1 to 3 are made focusable in this layout.
                                // appVideoBox4 keeps whatever focusability it already had.
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen3?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen3?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Here box 3 gets left and top margins, unlike "screen1", where
                                // box 3 gets top and right.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus returns to box 3, the last box handled in this layout.
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen4" -> {
                // This layout handles the same boxes "1" to "3" with the same margins as
                // "screen3"; only the binding is bindingScreen4.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                // As in "screen3", box 4's focusability is not touched.
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                    "3" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen4?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen4?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-3
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen3?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(margin, margin, 0, 0)
                                // Box 3 gets left and top margins.
                                llScreen3?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox3?.setPadding(padding, padding, padding, padding)
                                appVideoBox3?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true
                                appVideoBox3?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                appVideoBox3?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen5" -> {
                // Only boxes "1" and "2" are handled in this layout. Any other selectedBoxID
                // leaves overlays open and the layout unchanged.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                // The root comes from bindingScreen5; the constraint set is shared
                                // with every other layout.
                                animationCompleteCallback(bindingScreen5?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen5?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true

                                // Only boxes 1 and 2 are made focusable here. Boxes 3 and 4 keep
                                // whatever focusability they had.
                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen5?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen5?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                                //focus change
                                appVideoBox2?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus goes to box 2, the second of the two boxes handled here.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                }
            }
            "screen6" -> {
                // This layout behaves the same as "screen5", boxes "1" and "2" only, but uses
                // bindingScreen6.
                when (selectedBoxID) {
                    "1" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen6?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen6?.rootLayout
                                )
                                isFullScreenShowing = false

                                // LL-1
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen1?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, 0, 0, margin)
                                // Box 1 gets only a bottom margin.
                                llScreen1?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox1?.setPadding(padding, padding, padding, padding)
                                appVideoBox1?.setBackgroundResource(R.drawable.selector_outline)

                                //focus change
                                appVideoBox2?.isFocusable = true

                                // Only boxes 1 and 2 are made focusable in this layout.
                                appVideoBox1?.isFocusable = true
                                appVideoBox1?.requestFocus()
                            }
                        }
                    }
                    "2" -> {
                        when {
                            headerFooterFinal != null && headerFooterFinal!!.visibility == View.VISIBLE -> {
                                headerFooterFinal!!.startAnimation(fade_out)
                                headerFooterFinal!!.visibility = View.GONE
                            }
                            settingsBoxFinal != null && settingsBoxFinal!!.visibility == View.VISIBLE -> {
                                settingsBoxFinal!!.startAnimation(settingsBoxFadeOut)
                                settingsBoxFinal!!.visibility = View.GONE
                                blockLeftRightDPADEvent = false
                            }
                            else -> {
                                animationCompleteCallback(bindingScreen6?.rootLayout)
                                constraintSetSmallScreen1.c(
                                    bindingScreen6?.rootLayout
                                )
                                isFullScreenShowing = false

                                //LL-2
                                val margin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    5f,
                                    resources.displayMetrics
                                ).toInt()
                                val params = llScreen2?.layoutParams as ConstraintLayout.LayoutParams?
                                params?.setMargins(0, margin, margin, 0)
                                // Box 2 gets the margin on its top and right edges.
                                llScreen2?.layoutParams = params

                                val padding = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    3f,
                                    resources.displayMetrics
                                ).toInt()
                                appVideoBox2?.setPadding(padding, padding, padding, padding)
                                appVideoBox2?.setBackgroundResource(R.drawable.selector_outline)
                                //focus change
                                appVideoBox2?.isFocusable = true

                                appVideoBox1?.isFocusable = true
                                // Focus returns to box 2 once the layout has been restored.
                                appVideoBox2?.requestFocus()
                            }
                        }
                    }
                }
            }
        }
    }

}
