package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.view.View
import com.talvivex.infinitytvboxapp.callback.TMDBTVShowsInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface

class SeriesInfoActivity : BaseActivity(),SearchTVShowsInterface,
    SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    override fun atStart() {

    }

    override fun getTVShowsGenreAndDirector(response: TMDBTVShowsInfoCallback?) {

    }

    override fun getTrailerTVShows(model: TMDBTrailerCallback?) {

    }

    override fun onFinish() {

    }

    fun ux(): Int {
        return 0
    }

    // Scales focused buttons up and tints their icon and label white; restores them on focus loss.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

        /**
         * With a single value, ObjectAnimator starts from the view's current scale, so a focus
         * change mid-animation continues smoothly instead of jumping.
         */
        private fun performScaleXAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        /**
         * Uses the same 300 ms as the X animation so both axes scale in step.
         */
        private fun performScaleYAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {

                // A scale of 1.12 grows the view by 12% around its pivot, so a 100 px button shows
                // at 112 px.
                performScaleXAnimation(1.12f, v)
                performScaleYAnimation(1.12f, v)

                // Matching is by view tag, so a focused view with any other tag is only scaled,
                // not recoloured.
                if (v?.tag == "cl_watch_now") {

                    getBinding()?.tvSeasonEpisode?.setTextColor(whiteColor)
                    // SRC_IN keeps the icon's shape and replaces its colours with white.
                    getBinding()?.ivWatchNow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.tvWatchNow?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (v?.tag == "cl_seasons") {

                    getBinding()?.ivSeasons?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.ivSeasonsArrow?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    getBinding()?.tvSeasons?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }
                else if (v?.tag == "cl_add_to_fav") {
                    getBinding()?.tvAddToFav?.apply {
                        isSelected = true
                        setTextColor(whiteColor)
                    }
                }

            } else {

                // Scale 1.0 returns the view to its layout size.
                performScaleXAnimation(1.0f, v)
                performScaleYAnimation(1.0f, v)

                if (v?.tag == "cl_watch_now") {
                    // Each focus branch is mirrored here, so every element tinted white is
                    // returned to the theme colour.
                    getBinding()?.tvSeasonEpisode?.setTextColor(colorAccordingToTheme)
                    getBinding()?.ivWatchNow?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.tvWatchNow?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
                else if (v?.tag == "cl_seasons") {
                    getBinding()?.ivSeasons?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.ivSeasonsArrow?.setColorFilter(colorAccordingToTheme)
                    getBinding()?.tvSeasons?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
                else if (v?.tag == "cl_add_to_fav") {
                    getBinding()?.tvAddToFav?.apply {
                        isSelected = false
                        setTextColor(colorAccordingToTheme)
                    }
                }
            }
        }
    }

}
