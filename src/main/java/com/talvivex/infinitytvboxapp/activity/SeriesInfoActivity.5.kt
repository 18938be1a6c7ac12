package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.adapter.CastAndCrewAdapter
import com.talvivex.infinitytvboxapp.adapter.RelatedSeriesAdapter
import com.talvivex.infinitytvboxapp.adapter.SeriesEpisodesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySeriesInfoBinding
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.Common

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    private var binding: ActivitySeriesInfoBinding?=null
    private var adapterEpisodes : SeriesEpisodesAdapter?=null
    private var adapterCastAndCrew : CastAndCrewAdapter?=null
    private var adapterRelatedSeries : RelatedSeriesAdapter?=null


    private var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    private var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    private var screenNumber:Int=0
    private var zoomIn4: Animation?=null
    private var zoomOut4: Animation?=null




    // Moves down from the first screen: to cast & crew if present, otherwise to related series
    private fun screenNo1_dpadDown(){
        try{
            // Both the list's item count and the adapter field must be set. If neither this branch
            // nor the related-series branch matches, nothing changes and screenNumber keeps its
            // old value.
            if((binding?.rvCastAndCrew?.adapter?.itemCount ?: 0) >0 && adapterCastAndCrew!=null){
                // Screen 2 is the cast & crew section and screen 3 is related series. The value is
                // set before any view work, so it is updated even if a later step throws.
                screenNumber=2
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetCastAndCrew.c(binding?.layout2)
                // Only the target list stays focusable. This has to run before requestFocus below,
                // otherwise focus could land on a blocked view.
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.unBlockFocus(binding?.rvCastAndCrew)
                Common.blockFocus(binding?.rvRelatedSeries)
                // The episodes row stays visible above cast & crew when it has items. It is
                // de-emphasised rather than hidden.
                if((binding?.rvEpisodes?.adapter?.itemCount ?: 0) >0 && adapterEpisodes!=null){
                    binding?.rvEpisodes?.visibility=View.VISIBLE
                    binding?.tvEpisodes?.visibility=View.VISIBLE
                    binding?.tvEpisodes?.startAnimation(zoomOut4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            AppResources.attr.blackAndWhiteText
                        )
                    )
                }else{
                    binding?.rvEpisodes?.visibility=View.GONE
                    binding?.tvEpisodes?.visibility=View.GONE
                }
                // Related series is hidden only when it is empty. When it has items, its
                // visibility is left as it was.
                if((binding?.rvRelatedSeries?.adapter?.itemCount ?: 0) <=0 || adapterRelatedSeries==null){
                    binding?.rvRelatedSeries?.visibility=View.GONE
                    binding?.tvRelatedMovies?.visibility=View.GONE
                }

                binding?.tvCastAndCrew?.startAnimation(zoomIn4)
                binding?.tvCastAndCrew?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        AppResources.attr.blackAndWhiteText
                    )
                )
                binding?.rvCastAndCrew?.requestFocus()

                // The season/episode label collapses when it has no text, so it takes no space in
                // the new layout.
                if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                }else{
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }


                // set the animator
                val animatorSet = AnimatorSet()

                // create animation
                val objectAnimateZoomOut =
                    ObjectAnimator.ofFloat(
                        binding?.tvEpisodes,
                        "alpha",
                        1.0f, 0.7f
                    )
                // The incoming header goes from 0.7 to 1.0 alpha while the episodes header drops
                // from 1.0 to 0.7. Both run together over 300 ms.
                val objectAnimateZoomIn =
                    ObjectAnimator.ofFloat(
                        binding?.tvCastAndCrew,
                        "alpha",
                        0.7f, 1.0f
                    )

                // add to animatorset
                animatorSet.playTogether(objectAnimateZoomOut, objectAnimateZoomIn)
                animatorSet.duration = 300

                // start animation
                animatorSet.start()

            }else if((binding?.rvRelatedSeries?.adapter?.itemCount ?: 0) >0 && adapterRelatedSeries!=null){
                // This branch is reached only when cast & crew is empty or has no adapter, so that
                // section is skipped and hidden.
                screenNumber=3
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetRelatedMovies.c(binding?.layout2)
                Common.blockFocus(binding?.clWatchNow)
                Common.blockFocus(binding?.clSeasons)
                Common.blockFocus(binding?.clAddToFav)
                Common.blockFocus(binding?.rvEpisodes)
                Common.blockFocus(binding?.rvCastAndCrew)
                Common.unBlockFocus(binding?.rvRelatedSeries)
                // Here the episodes row fades out but its visibility is not changed.
                if((binding?.rvEpisodes?.adapter?.itemCount ?: 0) >0 && adapterEpisodes!=null){
                    binding?.tvEpisodes?.startAnimation(zoomOut4)
                    binding?.tvEpisodes?.setTextColor(
                        Common.getColorAccordingToTheme(
                            this,
                            AppResources.attr.blackAndWhiteText
                        )
                    )

                    // set the animator
                    val animatorSet = AnimatorSet()

                    // create animation
                    val objectAnimateZoomOut =
                        ObjectAnimator.ofFloat(
                            binding?.tvEpisodes,
                            "alpha",
                            1.0f, 0.7f
                        )

                    // add to animatorset
                    animatorSet.play(objectAnimateZoomOut)
                    animatorSet.duration = 300

                    // start animation
                    animatorSet.start()
                }else{
                    binding?.rvEpisodes?.visibility=View.GONE
                    binding?.tvEpisodes?.visibility=View.GONE
                }
                // Cast & crew is collapsed because this jump bypasses it.
                binding?.tvCastAndCrew?.visibility=View.GONE
                binding?.rvCastAndCrew?.visibility=View.GONE

                if(binding?.tvSeasonEpisode?.text.isNullOrEmpty()){
                    binding?.tvSeasonEpisode?.visibility = View.GONE
                }else{
                    binding?.tvSeasonEpisode?.visibility = View.VISIBLE
                }

                // The related-series header gets the same emphasis as cast & crew gets in screen
                // 2.
                binding?.tvRelatedMovies?.startAnimation(zoomIn4)
                binding?.tvRelatedMovies?.setTextColor(
                    Common.getColorAccordingToTheme(
                        this,
                        AppResources.attr.blackAndWhiteText
                    )
                )

                binding?.rvRelatedSeries?.requestFocus()

                // set the animator
                val animatorSet = AnimatorSet()

                // create animation
                val objectAnimateZoomIn =
                    ObjectAnimator.ofFloat(
                        binding?.tvRelatedMovies,
                        "alpha",
                        0.7f, 1.0f
                    )
                // The bottom shadow fades fully out, from 1.0 to 0.0, only when moving to related
                // series.
                val objectAnimateFadeOutShadow =
                    ObjectAnimator.ofFloat(
                        binding?.viewMainShadowBottomUp,
                        "alpha",
                        1.0f, 0.0f
                    )

                // add to animatorset
                animatorSet.playTogether(objectAnimateZoomIn, objectAnimateFadeOutShadow)
                // This uses the same 300 ms as the other transitions so the fades stay in step.
                animatorSet.duration = 300

                // start animation
                animatorSet.start()
            }
        }catch (e:Exception){

        }

    }

}
