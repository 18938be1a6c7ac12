package com.talvivex.infinitytvboxapp.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList

class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    private var contextt: Context? = null
    private lateinit var handler: Handler
    private var onCreate = false
    private var runnable: Runnable? = null
    private var screenNumber = 0
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetEmptyHomeSlider = ConstraintSet()
    private var rowIndex = -1
    private val posterAutoScrollTime = AppConst.posterAutoScrollTime

    private lateinit var setSliderImages: ArrayList<RecentMoviesInfoModel>
    var  binding: FragmentHomeBinding?= null

    fun resetSeriesInfo(){
        binding?.movieNameTopPics?.text = ""
        binding?.movieGenreTopPics?.text = ""
        binding?.movieTitleImageInfo?.visibility = View.GONE
        binding?.movieNameTopPics?.visibility = View.GONE

    }
    fun resumeSliderHandler(){
        try {
            // The first call after creation only clears the flag, so the slider is not re-posted
            // while the initial schedule is still pending.
            if (!onCreate){
                if (screenNumber == 0) {
                    // If setSliderImages was never assigned, this throws and the catch below
                    // leaves the slider unscheduled.
                    if (!setSliderImages.isEmpty()) {
                        // The flag is a string compared with "true" and is reset first, so an
                        // immediate restart happens once per request; later resumes wait the full
                        // posterAutoScrollTime in milliseconds.
                        if (AppConst.resumeHomeSliderInstantly == "true"){
                            AppConst.resumeHomeSliderInstantly = "false"
                            runnable?.let { handler.post(it) }
                        }else{
                            runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
                        }
                    }
                }
            }else {
                onCreate = false
            }
        }catch (e: Exception){}
    }
    /**
     * Moves focus from the content rows up to the header tabs. Casting contextt requires the host
     * to be DashboardTVActivity; any other host throws and the whole step is skipped.
     */
    fun screenNo0_dpadUP(){
        try {
            Common.animationCompleteCallback(binding?.layout2)
            constraintSetHeadertitles.c(binding?.layout2)
            // The header is unblocked and the content areas blocked so D-pad focus cannot fall
            // back into the rows while the header is shown.
            Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)
            Common.blockFocus(binding?.rvMainContent)
            Common.blockFocus(binding?.rvTopAdded)
            Common.blockFocus(binding?.buttonContainer)
            Common.blockFocus(binding?.containerTopPicks)
            (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
            (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
            AppConst.shouldRefreshHomeSectionAdapters = true
            if (AppConst.useColorPickerEffect)
                // The !! throws when the view is missing, and the catch then skips the animation
                // and the index updates below.
                Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            binding?.tvTopPicks?.startAnimation(zoom_out)
            rowIndex = 1
            screenNumber = 0
        }catch (e: Exception){}
    }
    /**
     * Handles D-pad up from the first content row: with slider images it returns to the slider,
     * otherwise to the header tabs.
     */
    fun screenNo1_dpadUP(){
        try {
            if (!setSliderImages.isEmpty()) {
                // Slider has images: bring the slider back and fade the header in
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetSliderView.c(binding?.layout2)
                Common.unBlockFocus(binding?.buttonContainer)
                binding?.button?.requestFocus()
                (contextt as DashboardTVActivity).showHeaderSection()
                // All six header views fade from alpha 0 to 1 together over 1000 ms.
                val scaleDownX1: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.containerHeader,
                    "alpha",
                    0f, 1f
                )
                val scaleDownY1: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.ivLogo,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX3: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvProfile,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX4: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvVpn,
                    "alpha",
                    0f, 1f
                )
                val scaleDownX5: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.cvAnnouncement,
                    "alpha",
                    0f, 1f
                )
                val scaleDownY5: Animator = ObjectAnimator.ofFloat(
                    (contextt as DashboardTVActivity).binding?.announcementDot,
                    "alpha",
                    0f, 1f
                )
                val scaleDown = AnimatorSet()
                scaleDown.playTogether(
                    scaleDownX1,
                    scaleDownY1,
                    scaleDownX3,
                    scaleDownX4,
                    scaleDownX5,
                    scaleDownY5
                )
                scaleDown.duration = 1000
                scaleDown.start()
                binding?.tvTopPicks?.startAnimation(zoom_out_2)
                if (handler != null) {
                    binding?.imageView2?.visibility = View.GONE
                    // The slider image fades in over 400 ms and is forced visible at the end in
                    // case it was hidden.
                    val scaleImageView1: Animator = ObjectAnimator.ofFloat(
                        binding?.sliderImageView1,
                        "alpha",
                        0f, 1f
                    )
                    (scaleImageView1 as ObjectAnimator).duration = 400
                    scaleImageView1.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (binding?.sliderImageView1?.visibility == View.GONE) {
                                binding?.sliderImageView1?.visibility = View.VISIBLE
                            }
                        }
                    })
                    scaleImageView1.start()
                    // Auto-scroll restarts after a full posterAutoScrollTime delay rather than
                    // immediately.
                    runnable?.let { handler.postDelayed(it, posterAutoScrollTime.toLong()) }
                }
                rowIndex = 2
                screenNumber--
            }else{
                // No slider images: move focus to the header tabs instead
                Common.animationCompleteCallback(binding?.layout2)
                constraintSetEmptyHomeSlider.c(binding?.layout2)
                Common.unBlockFocus((contextt as DashboardTVActivity).binding?.containerHeader)

                binding?.tvTopPicks?.startAnimation(zoom_out_2)
                (contextt as DashboardTVActivity).binding?.tabHome?.setBackgroundResource(R.drawable.selector_header_titles)
                (contextt as DashboardTVActivity).binding?.tabHome?.requestFocus()
                AppConst.shouldRefreshHomeSectionAdapters = true
                Common.setDefaultThemeBackgroundColor(binding?.posterBGColorPalleteView!!)
            // This inner try lets a failure in the continue-watching previews still reach the
            // rowIndex and screenNumber updates below.
            try {
                // A null adapter gives a null itemCount, which passes the first test but fails the
                // second, so a missing adapter is treated as empty. Movies take priority; series
                // are checked only when movies are empty.
                if (binding?.rvMainContent?.adapter?.itemCount != 0 && binding?.rvMainContent?.adapter != null) {
                    showContinueWatchingMoviesRecyclerviewPreview()
                }else{
                    hideContinueWatchingMoviesSection()
                    if (binding?.rvContinueWatchingSeries != null && binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount != 0) {
                        showContinueWatchingSeriesRecyclerviewPreview()
                    }else{
                        hideContinueWatchingSeriesSection()
                    }
                }
            } catch (e: Exception) {
            }
                binding?.imageView2?.visibility = View.GONE
                rowIndex = 1
                screenNumber = 1
            }
        } catch (e: Exception) {
        }
    }
}
