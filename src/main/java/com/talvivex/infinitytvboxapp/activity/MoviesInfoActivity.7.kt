package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.utils.Common

class MoviesInfoActivity : BaseActivity(), VodInterface,
    SearchMoviesInterface {
    var binding: ActivityMoviesInfoBinding? = null

    /**
     * 0 is the button row and description, 1 is the raised cast-and-crew row, and 2 is the raised
     * related-movies row. Screen 2 can be reached from 0 directly when the cast row is hidden.
     */
    private var screenNumber: Int = 0
    var context: Context? = null


    // Animation
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    private val DpadPauseTime = 100
    private val DpadPauseTimeLeftRight = 100
    /**
     * One timestamp for every direction. Only presses that pass the pause check update it, so a
     * held key still moves at most once per pause.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private var isAllInfoLoaded = false




    //-----------------------------------------------------------------------------
    // DPAD Keys
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

            // Check if the activity is already loaded
            if (!isAllInfoLoaded)
                // Until every section has loaded, keys get the default handling, so none of the
                // screen logic below runs against half-built views.
                return super.onKeyDown(keyCode, event)

            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_UP -> {

                    // Presses within 100 ms of the last handled press are swallowed. For example,
                    // a press at 1080 ms after one at 1000 ms gives 80 < 100 and is dropped. The
                    // timestamp is shared by all four directions, so a quick UP after a LEFT is
                    // also ignored.
                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    if (screenNumber == 0) {
                        if(binding?.btnViewMoreDescription?.visibility == View.VISIBLE) {
                            binding?.btnViewMoreDescription?.requestFocus()
                        }
                        // UP on screen 0 is always consumed, even when the description button is
                        // hidden, so focus stays where it is.
                        return true
                    } else if (screenNumber == 1) {
                        screenNo1_dpadUP()
                        return true
                    }
                    else if (screenNumber == 2) {
                        // With no cast adapter there is no cast row to return to, so screen 2
                        // falls back to screen 1's up handling.
                        if (binding?.rvCastAndCrew?.adapter != null)
                            screenNo2_dpadUP()
                        else {
                            screenNumber = 1
                            screenNo1_dpadUP()
                        }
                        return true
                    }

                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 0) {

                        var isDownDone = false
                        // From the description button, DOWN goes back to Watch Now and stays on
                        // screen 0.
                        if (currentFocus?.id == (R.id.btn_view_more_description)) {
                            if(binding?.clWatchNow!= null) binding?.clWatchNow?.requestFocus()
                            return true
                        }

                        // The cast row takes priority. The related-movies branch below runs from
                        // screen 0 only when this one did not.
                        if ((binding?.rvCastAndCrew != null
                                    && binding?.rvCastAndCrew?.visibility == View.VISIBLE)
                        ) {
                            screenNumber += 1

                            Common.animationCompleteCallback(binding?.layout2)
                            constraintSetCastAndCrew.applyTo(binding?.layout2)

                            //unBlockFocus
                            Common.unBlockFocus(binding?.rvCastAndCrew)
                            //blockFocus
                            Common.blockFocus(binding?.clWatchNow)
                            Common.blockFocus(binding?.clWatchTrailer)
                            Common.blockFocus(binding?.clAddToFav)

                            binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                            binding?.tvCastAndCrew?.setTextColor(
                                Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                            )
                            binding?.rvCastAndCrew?.requestFocus()

                            // The shadow starts transparent and fades in with the heading over 300
                            // ms.
                            binding?.viewParentTopShadow?.visibility = View.VISIBLE

                            // Slide to top animation
                            val transition = AnimatorSet()

                            transition.playTogether(
                                ObjectAnimator.ofFloat(
                                    binding?.viewParentTopShadow,
                                    "alpha", 0f, 1f
                                ),
                                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                            )

                            transition.duration = 300
                            transition.start()

                            isDownDone = true
                        }

                        if (binding?.rvRelatedMovies != null && binding?.rvRelatedMovies?.visibility == View.VISIBLE
                            && !isDownDone
                        ) {
                            // A null adapter counts as 0 items. With nothing to show, the screen
                            // does not change, but the key is still consumed below.
                            if ((binding?.rvRelatedMovies?.adapter?.itemCount ?: 0) > 0) {
                                // Jumps straight from 0 to 2 because the cast row was not shown.
                                screenNumber = 2

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRelatedMovies.applyTo(binding?.layout2)

                                //blockFocus
                                Common.blockFocus(binding?.rvCastAndCrew)
                                Common.blockFocus(binding?.clWatchNow)
                                Common.blockFocus(binding?.clWatchTrailer)
                                Common.blockFocus(binding?.clAddToFav)

                                //unBlockFocus
                                Common.unBlockFocus(binding?.rvRelatedMovies)

                                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                                binding?.tvRelatedMovies?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                // The skipped cast heading is shrunk and made transparent so only
                                // the related-movies heading stands out.
                                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                                binding?.tvCastAndCrew?.setTextColor(
                                    ResourcesCompat.getColor(resources, R.color.transparent, null)
                                )
                                binding?.rvRelatedMovies?.requestFocus()

                                // Slide to top animation
                                val transition = AnimatorSet()

                                transition.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.tvRelatedMovies,
                                        "alpha", 0.7f, 1f
                                    )
                                )

                                transition.duration = 300
                                transition.start()
                            }
                        }

                        // DOWN on screen 0 is always consumed, even when neither row is visible,
                        // so focus never leaves the button area by default search.
                        return true
                    }
                    if (screenNumber == 1) {

                        if (binding?.rvRelatedMovies != null && binding?.rvRelatedMovies?.visibility == View.VISIBLE) {
                            if ((binding?.rvRelatedMovies?.adapter?.itemCount ?: 0) > 0) {
                                screenNumber += 1

                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRelatedMovies.applyTo(binding?.layout2)

                                //blockFocus
                                Common.blockFocus(binding?.rvCastAndCrew)
                                Common.blockFocus(binding?.clWatchNow)
                                Common.blockFocus(binding?.clWatchTrailer)
                                Common.blockFocus(binding?.clAddToFav)

                                //unBlockFocus
                                Common.unBlockFocus(binding?.rvRelatedMovies)

                                binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                                binding?.tvRelatedMovies?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                                binding?.tvCastAndCrew?.setTextColor(
                                    Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText)
                                )
                                binding?.rvRelatedMovies?.requestFocus()

                                // Slide to top animation
                                val transition = AnimatorSet()

                                transition.playTogether(
                                    ObjectAnimator.ofFloat(
                                        binding?.tvRelatedMovies,
                                        "alpha", 0.7f, 1f
                                    )
                                )

                                transition.duration = 300
                                transition.start()
                            }
                        }

                        // Consumed even without related movies. DOWN on screen 2 falls through to
                        // the default handling.
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()

                    // LEFT and RIGHT are only steered on screen 0. On the raised rows the lists
                    // handle them by default.
                    if (screenNumber == 0) {

                        // Before moving, the cast list is blocked and the buttons unblocked so
                        // focus can only land among the three buttons.
                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)

                        // The LTR order is Watch Now, Watch Trailer, Add to Fav. LEFT from Add to
                        // Fav takes the nearest visible button, skipping a hidden trailer. In RTL,
                        // Add to Fav is already leftmost, so nothing moves but the key is
                        // consumed.
                        if (currentFocus?.id == (R.id.cl_add_to_fav)){
                            // Request focus on first button on left on screen 1
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clWatchNow?.visibility == View.VISIBLE )) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        }else if(currentFocus?.id == (R.id.cl_watch_trailer)){
                            // Right to left
                            // Request focus on first button on right on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            } else {
                                if ((binding?.clWatchNow?.visibility == View.VISIBLE)) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        } else if (currentFocus?.id == (R.id.cl_watch_now)) {

                            // Right to left
                            // Request focus on last button on right on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {

                    if ((System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight)) {
                        return true
                    }

                    DPADLastPressTimeVOD = System.currentTimeMillis()
                    if (screenNumber == 0){

                        Common.blockFocus(binding?.rvCastAndCrew)
                        Common.unBlockFocus(binding?.clWatchNow)
                        Common.unBlockFocus(binding?.clWatchTrailer)
                        Common.unBlockFocus(binding?.clAddToFav)

                        // RIGHT mirrors LEFT. In LTR, it moves toward Add to Fav, skipping a
                        // hidden trailer. In RTL, Watch Now is rightmost and stays put.
                        if (currentFocus?.id == (R.id.cl_watch_now)){
                            // Request focus on first button on right on screen 1
                            if (!Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        }else if(currentFocus?.id == (R.id.cl_watch_trailer)){
                            // Right to left
                            // Request focus on first button on left on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchNow?.visibility == View.VISIBLE)) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            } else {
                                if ((binding?.clAddToFav?.visibility == View.VISIBLE )) {
                                    binding?.clAddToFav?.requestFocus()
                                }
                            }
                            return true
                        } else if (currentFocus?.id == (R.id.cl_add_to_fav)) {

                            // Right to left
                            // Request focus on last button on left on screen 1
                            if (Common.isSelectedLocaleRTL(context)) {
                                if ((binding?.clWatchTrailer?.visibility == View.VISIBLE )) {
                                    binding?.clWatchTrailer?.requestFocus()
                                    return true
                                }

                                if ((binding?.clWatchNow?.visibility == View.VISIBLE )) {
                                    binding?.clWatchNow?.requestFocus()
                                }
                            }
                            return true
                        }
                    }

                }
            }

        // Other keys, and any direction not consumed above, get the default handling.
        return super.onKeyDown(keyCode, event)
    }


}
