package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.DateFormat
import java.util.Date

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {


    private var binding: FragmentHomeBinding? = null
    private var screenNumber = 1
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var pauseChangePhotoEffect = false
    private var currentlyZoomRecyclerViewIndex = 0
    private var animatorMovieInfoGenreReleaseDate : ObjectAnimator? = null
    private var animatorMovieInfoTitleText : ObjectAnimator? = null
    private var animatorMovieInfoTitleImage : ObjectAnimator? = null
    private var dateFormat : DateFormat? = null
    private var date : Date? = null
    private var elv : String?=null
    private var fmw : String? = null
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private var setSliderImages : ArrayList<RecentMoviesInfoModel> = ArrayList()
    fun screenNo2_dpadUP(fromBackpress: Boolean) {
        // Any exception stops the transition where it happened and is dropped; screenNumber keeps
        // whatever value it reached by then.
        try {


            //from back press
            if (fromBackpress) {
                // Back press ends this method at 2 instead of going one step below the current
                // value.
                screenNumber = 3//cause we will reduce it again below

                // A null adapter counts as empty, so nothing is selected on a list with no items.
                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                    binding?.rvMainContent?.setSelectedPosition(0)
                }
            }


            screenNumber--

            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetRecentlyAdded.applyTo(binding?.layout_2)

            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            // -1 lies outside every adapter position.
            currentlyZoomRecyclerViewIndex = -1

            ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f).apply { duration = 500 }.start()

            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //show continue watching movies as preview
                showContinueWatchingMoviesRecyclerviewPreview()

                binding?.tvContinueWatchingSeries?.clearAnimation()
                // The movies row shrinks and dims to 0.5 because it becomes a preview under the
                // header, not the focused row.
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f   , 0.5f)
                )


                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        // GONE is set only after the fade to 0 ends, so the overlay fades out
                        // visibly before it leaves the layout.
                        binding?.palleteOverlayView?.visibility = View.GONE

                    }
                })


                animatorSet.duration = 300
                animatorSet.start()

            } else hideContinueWatchingMoviesSection()

            // A missing adapter is treated like an empty one, and the series section is hidden in
            // both cases.
            if (binding?.rvContinueWatchingSeries?.adapter == null || binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 == 0)
                hideContinueWatchingSeriesSection()

            //give focus back to the top added list
            binding?.rvTopAdded?.requestFocus()

            // The header is animated in only when there are no slider images.
            if(setSliderImages.isEmpty()){
                showHeaderSectionWithAnimation()
            }

        } catch (ignored: Exception) {
        }
    }
    fun screenNo4_dpadUP(fromBackpress: Boolean) {
        try {


            //from back press
            if (fromBackpress) {
                // Back press forces 4 here, so the steps below leave 3 when movies are present and
                // 2 when they are not, whatever value it held before.
                screenNumber = 4//cause we will reduce it again below

                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    binding?.rvContinueWatchingSeries?.setSelectedPosition(0)
                }
            }

            // With movies present the count drops by one and focus stays on that row. Otherwise
            // this block is skipped and the count drops by two, passing over the empty movies row
            // to the header.
            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //go up to the continue watching movies
                screenNumber--

                Common.animationCompleteCallback(binding?.layout_2)
                constraintSetMainContent.applyTo(binding?.layout_2)

                // The movies row gains focus here, so it zooms in and returns to full alpha,
                // reversing the 0.5 preview dimming.
                pauseChangePhotoEffect = true
                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                showContinueWatchingMoviesRecyclerviewPreview()

                ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1f).apply { duration = 300 }.start()

                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    showContinueWatchingSeriesRecyclerviewPreview()

                    // Series becomes the preview row under the focused movies row, so it zooms out
                    // and dims to 0.5.
                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f)
                    )
                    animatorSet.duration = 300
                    animatorSet.start()

                } else hideContinueWatchingSeriesSection()

                binding?.rvMainContent?.requestFocus()
                // Return so the header transition below never runs after moving to the movies row.
                return
            }

            //no continue watching movies, go up to the header section
            screenNumber -= 2

            Common.animationCompleteCallback(binding?.layout_2)
            constraintSetRecentlyAdded.applyTo(binding?.layout_2)

            pauseChangePhotoEffect = false
            binding?.posterBGColorPalleteView?.visibility = View.GONE
            currentlyZoomRecyclerViewIndex = -1

            ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0f, 1f).apply { duration = 500 }.start()

            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount ?: 0 > 0) {
                //show continue watching movies as preview
                showContinueWatchingMoviesRecyclerviewPreview()

                binding?.tvContinueWatchingMovies?.startAnimation(zoom_out_4)

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 1f   , 0.5f)
                )


                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)

                        binding?.palleteOverlayView?.visibility = View.GONE

                    }
                })


                animatorSet.duration = 300
                animatorSet.start()

            } else {
                // Neither movies nor a preview of them is shown, so the series row, if it has
                // items, takes the preview slot under the header.
                hideContinueWatchingMoviesSection()

                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount ?: 0 > 0) {
                    //show continue watching series as preview
                    showContinueWatchingSeriesRecyclerviewPreview()

                    binding?.tvContinueWatchingSeries?.startAnimation(zoom_out_4)

                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 1f, 0.5f)
                    )


                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            binding?.palleteOverlayView?.visibility = View.GONE

                        }
                    })


                    animatorSet.duration = 300
                    animatorSet.start()

                } else hideContinueWatchingSeriesSection()
            }

            //give focus back to the top added list
            binding?.rvTopAdded?.requestFocus()

        } catch (ignored: Exception) {
        }
    }
    fun setAnimatorMovieInfoGenreReleaseDate(animatorMovieInfoGenreReleaseDate: ObjectAnimator?) {
        this.animatorMovieInfoGenreReleaseDate = animatorMovieInfoGenreReleaseDate
    }

    fun setAnimatorMovieInfoTitleText(animatorMovieInfoTitleText: ObjectAnimator?) {
        this.animatorMovieInfoTitleText = animatorMovieInfoTitleText
    }

    fun setAnimatorMovieInfoTitleImage(animatorMovieInfoTitleImage: ObjectAnimator?) {
        this.animatorMovieInfoTitleImage = animatorMovieInfoTitleImage
    }

    fun setDf(df: DateFormat?) {
        this.dateFormat = df
    }

    fun setDt(dt: Date?) {
        this.date = dt
    }

    fun setElv(elv: String?) {
        this.elv = elv
    }

    fun setFmw(fmw: String?) {
        this.fmw = fmw
    }
}
