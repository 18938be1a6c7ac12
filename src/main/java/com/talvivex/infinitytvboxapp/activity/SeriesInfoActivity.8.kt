package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * TV-box detail screen for a series; screenNumber, the applied ConstraintSet and which views may
 * take focus must change together.
 */
class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {
    private var binding: ActivitySeriesInfoBinding? = null

    // 0 = main screen, 1 = episodes list, 2 = cast and crew list
    private var screenNumber = 0

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private lateinit var adapterCastAndCrew: CastAndCrewAdapter

    private lateinit var adapterEpisodes: SeriesEpisodesAdapter

    private var constraintSetMain: ConstraintSet = ConstraintSet()

    private var constraintSetEpisodes: ConstraintSet = ConstraintSet()

    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()


    /**
     * Shows cast and crew if that list has items, else episodes if that list has items, else the
     * main screen.
     */
    private fun screenNo3_dpadUP() {
        try {
            // Checking isInitialized first keeps the lateinit adapter from throwing; a null
            // adapter or count counts as zero.
            if (::adapterCastAndCrew.isInitialized && binding?.rvCastAndCrew?.adapter?.itemCount ?: 0 > 0) {
                screenNumber = 2
                Common.animationCompleteCallback(binding?.layout2)
                // Focus is blocked on everything but the target list so D-pad moves stay inside
                // it.
                constraintSetCastAndCrew.c(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.unBlockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }
                // With no episodes, the episodes list and its header are hidden so the cast
                // section is the only one shown.
                if (!::adapterEpisodes.isInitialized || binding?.rvEpisodes?.adapter?.itemCount ?: 0 <= 0) {
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.startAnimation(zoom_out_4)
                    binding?.tvEpisodes?.visibility = View.GONE
                }
                binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                binding?.tvRelatedMovies?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this, R.attr.blackAndWhiteText
                    )
                )
                binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this, R.attr.blackAndWhiteText
                    )
                )

                // Focus is requested only after the list is unblocked; a blocked view would not
                // take it.
                binding?.rvCastAndCrew?.requestFocus()
                val set = AnimatorSet()
                // The header being left dims from 1 to 0.7 while the target header brightens from
                // 0.7 to 1, both over 300 ms.
                set.playTogether(
                    ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                    ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 0.7f, 1f)
                )
                set.duration = 300
                set.start()
            } else {
                // Reached when there are no cast items, so the cast section is hidden before
                // falling back.
                binding?.rvCastAndCrew?.visibility = View.GONE
                binding?.tvCastAndCrew?.visibility = View.GONE
                if (::adapterEpisodes.isInitialized && binding?.rvEpisodes?.adapter?.itemCount ?: 0 > 0) {
                    screenNumber = 1
                    Common.animationCompleteCallback(binding?.layout2)
                    constraintSetEpisodes.c(binding?.layout2)
                    Common.blockFocus(
                        binding?.clWatchNow
                    )
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    } else {
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }
                    Common.unBlockFocus(binding?.rvEpisodes)
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                    binding?.tvRelatedMovies?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this, R.attr.blackAndWhiteText
                        )
                    )
                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this, R.attr.blackAndWhiteText
                        )
                    )
                    binding?.rvEpisodes?.requestFocus()

                    val set = AnimatorSet()
                    set.playTogether(
                        ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f),
                        ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f)
                    )
                    set.duration = 300
                    set.start()
                } else {
                    // Neither list has items, so the main screen is shown and only its buttons can
                    // take focus.
                    screenNumber = 0
                    Common.animationCompleteCallback(binding?.layout2)
                    constraintSetMain.c(binding?.layout2)
                    Common.unBlockFocus(binding?.clWatchNow)
                    Common.unBlockFocus(binding?.clSeasons)
                    Common.unBlockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    // The season/episode label shows only when it has text.
                    if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    } else {
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE

                    binding?.tvRelatedMovies?.startAnimation(zoom_out_4)
                    val animator = ObjectAnimator.ofFloat(binding?.tvRelatedMovies, "alpha", 1f, 0.7f)
                    animator.duration = 300
                    animator.start()
                    toggleBtnViewMoreBtnVisibility()

                    // Focus returns to the Watch Now button as the entry point of the main screen.
                    binding?.clWatchNow?.requestFocus()
                }
            }

        }catch (exc: Exception){
        }

    }
}
