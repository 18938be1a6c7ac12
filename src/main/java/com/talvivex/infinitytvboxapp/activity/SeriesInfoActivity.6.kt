package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.Common

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding? = null
    private var constraintSetMain = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()
    private var zoom_out_4: Animation? = null
    private var zoom_in_4: Animation? = null
    private var screenNumber = 0
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null

    /**
     * Returns to the top state (screenNumber 0) with only the three buttons focusable. Any
     * exception is swallowed, so a failure partway leaves the steps before it applied.
     */
    private fun screenNo1_dpadUP() {
        try {
            screenNumber = 0
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetMain.c(binding?.layout2)
            Common.unBlockFocus(binding?.clWatchNow)
            Common.unBlockFocus(binding?.clSeasons)
            Common.unBlockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            Common.blockFocus(binding?.rvRelatedSeries)

            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) binding?.tvSeasonEpisode?.visibility = View.GONE else binding?.tvSeasonEpisode?.visibility = View.VISIBLE

            // A section with no adapter or no items is hidden along with its title, so it takes no
            // space on screen.
            if (adapterEpisodes == null || (binding?.rvEpisodes?.adapter?.itemCount ?: 0) <= 0) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.clearAnimation()
            } else {
                // Dims the title from 1.0 to 0.7 alpha over 300 ms.
                binding?.tvEpisodes?.startAnimation(zoom_out_4)
                binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
                ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1.0f, 0.7f).apply {
                    duration = 300
                }.start()
            }

            if (adapterCastAndCrew == null || (binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) <= 0) {
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
            } else {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f).apply {
                    duration = 300
                }.start()
                binding?.tvCastAndCrew?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
            }

            toggleBtnViewMoreBtnVisibility()
            // This runs after the buttons are unblocked above, and Watch Now takes the focus.
            binding?.clWatchNow?.requestFocus()
            ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 1.0f, 0.7f).apply {
                duration = 300
            }.start()
        } catch (e: Exception) {
        }
    }


    /**
     * Moves to the related-series state (screenNumber 3). If there are no related items, this
     * returns before anything changes.
     */
    private fun screenNo2_dpadDown() {
        try {
            // If rvRelatedSeries has no adapter, this throws, and the catch below ends the method
            // with nothing changed.
            if (binding?.rvRelatedSeries?.adapter!!.itemCount <= 0 || adapterRelatedSeries == null)
                return
            screenNumber = 3
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetRelatedMovies.c(binding!!.layout2)
            Common.blockFocus(binding?.clWatchNow)
            Common.blockFocus(binding?.clSeasons)
            Common.blockFocus(binding?.clAddToFav)
            Common.blockFocus(binding?.rvEpisodes)
            Common.blockFocus(binding?.rvCastAndCrew)
            // Only the related list is left focusable, so the D-pad stays inside it.
            Common.unBlockFocus(binding?.rvRelatedSeries)

            if ((binding?.rvEpisodes?.adapter?.itemCount ?: 0) <= 0 || adapterEpisodes == null) {
                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE
            }

            if ((binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) > 0 && adapterCastAndCrew != null) {
                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
            } else {
                binding?.tvCastAndCrew?.visibility = View.GONE
                binding?.rvCastAndCrew?.visibility = View.GONE
            }

            binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
            binding?.tvRelatedMovies?.setTextColor(Common.getColorAccordingToTheme(this, R.attr.blackAndWhiteText))
            // This runs after rvRelatedSeries is unblocked above.
            binding?.rvRelatedSeries?.requestFocus()
            if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                binding?.tvSeasonEpisode?.visibility = View.GONE
            } else {
                binding?.tvSeasonEpisode?.visibility = View.VISIBLE
            }
            // Dims the cast title to 0.7, raises the related title to 1.0 and fades the bottom
            // shadow out, all together over 300 ms.
            val set = AnimatorSet()
            val animation6 = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1.0f, 0.7f)
            val animation7 = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 0.7f, 1.0f)
            val animation8 = ObjectAnimator.ofFloat(binding?.viewMainShadowBottomUp, "alpha", 1.0f, 0.0f)
            set.playTogether(animation6, animation7, animation8)
            set.duration = 300
            set.start()
        } catch (e: Exception) {
        }
    }

}
