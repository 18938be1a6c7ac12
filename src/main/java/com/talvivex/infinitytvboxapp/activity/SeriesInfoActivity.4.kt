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

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,
    SeriesInterface {

    private var screenNumber: Int = 0
    private var binding: ActivitySeriesInfoBinding? = null
    private var zoom_in_4: Animation? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterRelatedSeries: RelatedSeriesAdapter? = null

    private var constraintSetEpisodes = ConstraintSet()
    private var constraintSetCastAndCrew = ConstraintSet()
    private var constraintSetRelatedMovies = ConstraintSet()

    /**
     * When down key is pressed on the first screen: moves to the first of the episode,
     * cast and related-series lists that has items
     */
    private fun screenNo0_dpadDown() {
        // Exceptions are swallowed, so a failure part-way leaves screenNumber, focus and
        // visibility as far as they had been set.
        try {
            // Branches are tried in order (episodes, then cast, then related series), so only the
            // first list with items is entered. A null adapter counts as zero items. If all three
            // are empty, nothing changes and screenNumber stays 0.
            when {
                adapterEpisodes != null && ((binding?.rvEpisodes?.adapter?.itemCount ?: 0)) > 0 -> {
                    // screenNumber records which list now holds focus: 1 for episodes, 2 for cast,
                    // 3 for related series.
                    screenNumber = 1

                    Common.animationCompleteCallback(binding?.layout)

                    constraintSetEpisodes.c(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)

                    // Only the target list is unblocked. The buttons and the other two lists stay
                    // blocked, so focus cannot jump to them.
                    Common.unBlockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    // The season/episode label is hidden whenever its text is null or empty, in
                    // every branch.
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    // Under the episodes list, the cast section is shown if it has items. Related
                    // series is only considered when cast is empty.
                    if (adapterCastAndCrew != null && ((binding?.rvCastAndCrew?.adapter?.itemCount
                            ?: 0)) > 0
                    ) {
                        binding?.tvCastAndCrew?.visibility = View.VISIBLE
                        binding?.rvCastAndCrew?.visibility = View.VISIBLE
                    } else {
                        binding?.tvCastAndCrew?.visibility = View.GONE
                        binding?.rvCastAndCrew?.visibility = View.GONE

                        if (adapterRelatedSeries != null && ((binding?.rvRelatedSeries?.adapter?.itemCount
                                ?: 0)) > 0
                        ) {
                            binding?.tvRelatedMovies?.visibility = View.VISIBLE
                            binding?.rvRelatedSeries?.visibility = View.VISIBLE
                        } else {
                            binding?.tvRelatedMovies?.visibility = View.GONE
                            binding?.rvRelatedSeries?.visibility = View.GONE
                        }
                    }


                    binding?.tvEpisodes?.startAnimation(zoom_in_4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )
                    // Focus is requested after the list has been unblocked above.
                    binding?.rvEpisodes?.requestFocus()

                    // The title fades from 0.7 to full alpha over 300 ms. The same values are used
                    // for the other two titles.
                    ObjectAnimator.ofFloat(binding?.tvEpisodes, "alpha", 0.7f, 1f).apply {
                        duration = 300
                        start()
                    }
                }
                adapterCastAndCrew != null && ((binding?.rvCastAndCrew?.adapter?.itemCount
                    ?: 0)) > 0 -> {
                    // Reached only when episodes are empty, so the episodes title and list are
                    // hidden rather than left blank.
                    screenNumber = 2

                    Common.animationCompleteCallback(binding?.layout)

                    constraintSetCastAndCrew.c(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    // Unblocked before requestFocus below moves focus into this list.
                    Common.unBlockFocus(binding?.rvCastAndCrew)

                    binding?.tvCastAndCrew?.startAnimation(zoom_in_4)
                    binding?.rvCastAndCrew?.requestFocus()

                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.tvCastAndCrew,
                                "alpha",
                                0.7f,
                                1f
                            )
                        )
                        duration = 300
                        start()
                    }
                }
                adapterRelatedSeries != null && ((binding?.rvRelatedSeries?.adapter?.itemCount
                    ?: 0)) > 0 -> {
                    // Reached only when both episodes and cast are empty, so both sections are
                    // hidden.
                    screenNumber = 3

                    Common.animationCompleteCallback(binding?.layout)

                    constraintSetRelatedMovies.c(binding?.layout)
                    Common.blockFocus(binding?.clWatchNow)
                    Common.blockFocus(binding?.clSeasons)
                    Common.blockFocus(binding?.clAddToFav)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.blockFocus(binding?.rvCastAndCrew)
                    binding?.rvEpisodes?.visibility = View.GONE
                    binding?.tvEpisodes?.visibility = View.GONE
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                    if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                        binding?.tvSeasonEpisode?.visibility = View.GONE
                    }else{
                        binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                    }

                    Common.unBlockFocus(binding?.rvRelatedSeries)

                    binding?.tvRelatedMovies?.startAnimation(zoom_in_4)
                    binding?.tvRelatedMovies?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            R.attr.blackAndWhiteText
                        )
                    )

                    // Together with the title fade-in, the bottom-up shadow fades from 1 to 0 in
                    // the same 300 ms.
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(
                                binding?.tvRelatedMovies,
                                "alpha",
                                0.7f,
                                1f
                            ),
                            ObjectAnimator.ofFloat(
                                binding?.viewMainShadowBottomUp,
                                "alpha",
                                1f,
                                0f
                            )
                        )
                        duration = 300
                        start()
                    }
                    // Here focus is requested after the animation starts, unlike the other two
                    // branches.
                    binding?.rvRelatedSeries?.requestFocus()
                }
            }
        } catch (e: Exception) {

        }
    }
}
