package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.Common

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    /**
     * 0 is the main details screen and 1 is the episodes screen; the branches below set it.
     */
    private var screenNumber = 0

    private var adapterCastAndCrew: CastAndCrewAdapter? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null

    private var binding: ActivitySeriesInfoBinding? = null

    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null

    private var constraintSetMain = ConstraintSet()
    private var constraintSetEpisodes = ConstraintSet()

    /**
     * Shows the episodes screen only when an episodes adapter exists and the list has items.
     * Otherwise it falls back to the main screen with Watch Now focused.
     */
    private fun screenNo2_dpadUP() {
        try {
            // A null binding, list or adapter counts as zero items, so that case takes the
            // main-screen branch.
            if (adapterEpisodes != null && (binding?.rvEpisodes?.adapter?.itemCount ?: 0) > 0) {

                // Switch to the episodes screen
                screenNumber = 1
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetEpisodes.c(binding?.layout_2)

                // Block focus on the main screen controls
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)

                // Unblock focus on the episodes list
                Common.unBlockFocus(binding?.rvEpisodes)

                // Hide Seasons / Episodes text when empty
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                if (adapterCastAndCrew != null && (binding?.rvEpisodes?.adapter?.itemCount ?: 0) > 0) {
                    // De-emphasize the Cast & Crew header
                    binding?.tvCastAndCrew?.startAnimation(zoom_out_4)
                    binding?.tvCastAndCrew?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            AppResources.attr.blackAndWhiteText
                        )
                    )
                } else {
                    binding?.tvCastAndCrew?.visibility = View.GONE
                    binding?.rvCastAndCrew?.visibility = View.GONE
                }


                binding?.tvEpisodes?.startAnimation(zoom_in_4)
                binding?.tvEpisodes?.setTextColor(Common.getColorAccordingToTheme(this, AppResources.attr.blackAndWhiteText))
                // This comes after rvEpisodes is unblocked above.
                binding?.rvEpisodes?.requestFocus()

                // Cross-fade over 300 ms. Cast & Crew dims from 1 to 0.7 while Episodes rises from
                // 0.7 to 1, both at once.
                val s = AnimatorSet()
                val a1: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding?.tvCastAndCrew, "alpha", 1f, 0.7f
                )
                val a2: ObjectAnimator = ObjectAnimator.ofFloat(
                    binding?.tvEpisodes, "alpha", 0.7f, 1.0f
                )
                s.playTogether(a1, a2)
                s.duration = 300L
                s.start()

            } else {
                screenNumber = 0
                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetMain.c(binding?.layout_2)


                Common.unBlockFocus(binding?.clWatchNow)
                Common.unBlockFocus(binding?.clSeasons)
                Common.unBlockFocus(binding?.clAddToFav)

                // On the main screen only the three buttons stay focusable. The episodes list and
                // lower rows are blocked.
                Common.blockFocus(binding?.rvEpisodes)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)

                // Hide Seasons / Episodes text when empty
                if (binding?.tvSeasonEpisode?.text.isNullOrEmpty()) {
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                } else {
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                binding?.rvEpisodes?.visibility = View.GONE
                binding?.tvEpisodes?.visibility = View.GONE

                binding?.tvCastAndCrew?.startAnimation(zoom_out_4)

                // Uses the same 0.7 dimmed alpha as the episodes screen, over the same 300 ms.
                val objAnimator = ObjectAnimator.ofFloat(binding?.tvCastAndCrew, "alpha", 1f, 0.7f)
                objAnimator.duration = 300L
                objAnimator.start()
                toggleBtnViewMoreBtnVisibility()
                // Focus is requested last, after the view-more toggle.
                binding?.clWatchNow?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }
}
