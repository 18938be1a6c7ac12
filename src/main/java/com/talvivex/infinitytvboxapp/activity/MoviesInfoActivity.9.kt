package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.View
import com.talvivex.infinitytvboxapp.databinding.ActivityMoviesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.interfaces.VodInterface

class MoviesInfoActivity : BaseActivity(), VodInterface, SearchMoviesInterface {

    /**
     * Every access uses safe calls, so focus events that arrive while this is null change only the
     * scale.
     */
    var binding: ActivityMoviesInfoBinding? = null

    // color according to currently set theme
    private var colorAccordingToTheme = 0

    // White color
    private var whiteColor = 0

    // Scales focused views and recolours the watch, trailer, favourite and description controls.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * Animates from the current scale to the absolute target over 300 ms, so a fast focus
         * change reverses mid-animation without jumping.
         */
        private fun performScaleXAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        /**
         * Any focus change rescales the view, tagged or not; the recolouring applies only to views
         * whose tag equals one of these strings.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                performScaleXAnimation(1.12f, view)
                performScaleYAnimation(1.12f, view)
                if (view != null && view.tag == "cl_watch_now") {
                    // On focus the icon is tinted white with SRC_IN. On focus loss the
                    // single-argument overload tints with SRC_ATOP.
                    binding?.ivWatchNow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvWatchNow?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }else if (view != null && view.tag == "cl_watch_trailer") {
                    binding?.ivWatchTrailer?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvWatchTrailer?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (view != null && view.tag == "cl_add_to_fav") {

                    // This control and the description button recolour only their text, with no
                    // icon tint.
                    binding?.tvAddToFav?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (view != null && view.tag == "btn_view_more_description") {

                    binding?.btnViewMoreDescription?.run {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
            }
            else {
                // Scale 1.0 restores the normal size whatever value focus left behind.
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
                if (view?.tag == "cl_watch_now") {
                    binding?.tvWatchNow?.run {
                       isSelected = false
                       setTextColor(colorAccordingToTheme)
                    }
                    binding?.ivWatchNow?.setColorFilter(colorAccordingToTheme)

                } else if (view?.tag == "cl_watch_trailer") {

                        binding?.tvWatchTrailer?.run {
                            isSelected = false
                            setTextColor(colorAccordingToTheme)
                        }
                    binding?.ivWatchTrailer?.setColorFilter(colorAccordingToTheme)
                }
                else if (view?.tag == "cl_add_to_fav") {

                    binding?.tvAddToFav?.run {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
            else if (view?.tag == "btn_view_more_description") {

                    binding?.btnViewMoreDescription?.run {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }

                }
            }
        }
    }
}
