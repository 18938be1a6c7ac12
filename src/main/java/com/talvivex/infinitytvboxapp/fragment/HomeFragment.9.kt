package com.talvivex.infinitytvboxapp.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.databinding.FragmentHomeBinding
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList

/**
 * Remote-control key handling for the home screen. onKeyDown returns true when the fragment has
 * consumed the key and false to let DashboardTVActivity handle it. contextt is cast to
 * DashboardTVActivity throughout, so this fragment only works inside that activity.
 */
class HomeFragment : Fragment(), CustomKeyboardCallbackListener {
    private var contextt: Context? = null
    /**
     * One timestamp throttles left/right on rl_outer and up/down. A press in one direction
     * therefore also delays the next press in another.
     */
    private var DPADLastPressTimeVOD: Long = 0
    private var blockDPAD = false
    internal var binding: FragmentHomeBinding? = null
    private var setSliderImages: ArrayList<RecentMoviesInfoModel> = ArrayList()
    private var pauseChangePhotoEffect = false
    /**
     * Down moves forward through 0 = slider/header, 1 = slider buttons, 2 = top picks, 3 =
     * continue-watching movies, 4 = continue-watching series. From 2 it can jump straight to 4
     * when there are no movies.
     */
    private var screenNumber = 0 // active view area.
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_4: Animation? = null
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private val constraintSetSeries = ConstraintSet()
    /**
     * Starts at -1. Leaving screen 0 sets it to 2, and the Up fallback checks it for 1.
     */
    private var rowIndex = -1
    /**
     * Both pause times are milliseconds compared with System.currentTimeMillis() differences.
     * DpadPauseTime covers up/down and DpadPauseTimeLeftRight covers rl_outer left/right.
     */
    private val DpadPauseTime: Int
    private val DpadPauseTimeLeftRight: Int
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                try {
                    // Left/right are mirrored for RTL locales. In LTR, left from the trailer moves
                    // back to the main button. In RTL, the same key advances the slide.
                    if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        } else {
                            binding?.button?.requestFocus()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            // In RTL the trailer button sits to the left of the main button, so it
                            // gets focus before any slide change. Slides change only when the
                            // trailer is hidden.
                            if (binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        } else {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            previousSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.rl_outer){
                        val currentTime = System.currentTimeMillis()
                        // Presses inside the window are consumed and dropped. For example, with a
                        // 300 ms pause, a press 200 ms after the last accepted one is swallowed.
                        if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        // The timestamp moves only for accepted presses. A held key therefore
                        // passes through at most once per window.
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false // pass to activity the event.
                    }else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE){ // the header is visible
                                                    Common.blockFocus(binding?.buttonContainer)
                                                    Common.blockFocus(binding?.rvTopAdded)
                                                    Common.blockFocus(binding?.rvMainContent)
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.tab_home) {
                            val currentTime = System.currentTimeMillis()
                            // This throttle timestamp lives in AppConst rather than in this
                            // fragment, so tab switches across all dashboard fragments share one
                            // pause window.
                            if (currentTime - AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD < AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD) {
                                return true
                            }
                            AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = System.currentTimeMillis()
                            // The tab order is mirrored: left from tab_home goes to tabLive in RTL
                            // and to tabSearch in LTR.
                            if (Common.isSelectedLocaleRTL(contextt)){
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }else {
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }
                        } else {
                            // Any other header tab is left to the activity to move focus.
                            return false
                        }
                    }else {
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.iv_profile) {
                            val homeManuFragment = activity as DashboardTVActivity?
                            homeManuFragment?.hideProfileFragment()
                        }
                        // if we are in profile fragment we hide it and return false to keep passing the key to the activity.
                        return false
                    }
                }catch (e: Exception) {
                    // Any failure, including contextt not being a DashboardTVActivity, hands the
                    // key to the activity.
                    return false
                }
                // This is reached only after focus left tab_home for another tab. Resetting the
                // top-picks selection means coming back starts at the first item.
                try {
                    binding?.rvTopAdded?.setSelectedPosition(0)
                }catch (_:Exception){}
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                try {
                    if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.button_trailer) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            binding?.button?.requestFocus()
                        } else {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.button) {
                        if (Common.isSelectedLocaleRTL(contextt)) {
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            previousSlide()
                        } else {
                            if (binding?.buttonTrailer != null && binding?.buttonTrailer?.visibility == View.VISIBLE) {
                                binding?.buttonTrailer?.requestFocus()
                                return true
                            }
                            val dashboardBinding = (contextt as DashboardTVActivity).binding
                            Common.blockFocus(dashboardBinding?.containerHeader)
                            nextSlide()
                        }
                        return true
                    } else if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.rl_outer){
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                            return true
                        }
                        DPADLastPressTimeVOD = System.currentTimeMillis()
                        return false // pass to activity the event.
                    }else if ((contextt as DashboardTVActivity).binding?.containerHeader != null && (contextt as DashboardTVActivity).binding?.containerHeader?.visibility == View.VISIBLE) {
                                                    Common.blockFocus(binding?.buttonContainer)
                                                    Common.blockFocus(binding?.rvTopAdded)
                                                    Common.blockFocus(binding?.rvMainContent)
                        if (activity?.currentFocus != null && activity?.currentFocus?.id == AppResources.id.tab_home) {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD < AppConst.DPAD_PAUSE_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD) {
                                return true
                            }
                            AppConst.DPAD_LAST_PRESSED_TIME_NAVIGATION_BETWEEN_FRAGMENTS_DASHBOARD = System.currentTimeMillis()
                            if (Common.isSelectedLocaleRTL(contextt)){
                                (contextt as DashboardTVActivity).binding?.tabSearch?.requestFocus()
                            }else {
                                (contextt as DashboardTVActivity).binding?.tabLive?.requestFocus()
                            }
                        } else {
                            return false
                        }
                    }else{
                        // Unlike left, right has no profile-fragment handling here.
                        return false
                    }
                }catch (e: Exception) {
                    return false
                }
                try {
                    binding?.rvTopAdded?.setSelectedPosition(0)
                }catch (_:Exception){}
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // Each screen calls the Up handler named for the screen below it. The exceptions
                // are screen 4, which calls screenNo4_dpadUP, and screen 3, which calls
                // screenNo2_dpadUP(false). Screen 0 is the top, so Up is consumed there with no
                // effect.
                when (screenNumber) {
                    0 -> return true
                    1 -> {
                        screenNo0_dpadUP()
                        return true
                    }
                    2 -> {
                        screenNo1_dpadUP()
                        return true
                    }
                    3 -> {
                        screenNo2_dpadUP(false)
                        return true
                    }
                    4 -> {
                        screenNo4_dpadUP(false)
                        return true
                    }
                    else -> if (rowIndex == 1) {
                        screenNumber = 4
                    }
                }
                return false
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // This is checked after the timestamp update, so a blocked press still restarts
                // the throttle window.
                if (blockDPAD) {
                    return true
                }
                when (screenNumber) {
                    // With no slider images, Down on screen 0 is consumed and the screen stays at
                    // 0.
                    0 -> if (setSliderImages.isNotEmpty()) {
                        try {
                            if (contextt is DashboardTVActivity) {
                                val dashboardBinding = (contextt as DashboardTVActivity).binding
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSliderView.applyTo(binding?.layout2)
                                binding?.sliderMovieDescription?.alpha = 0.7f
                                Common.unBlockFocus(binding?.buttonContainer)
                                binding?.button?.requestFocus()
                                dashboardBinding?.tabHome?.setBackgroundResource(AppResources.drawable.shape_header_titles_active)
                                binding?.tvTopPicks?.startAnimation(zoom_in)
                                rowIndex = 2
                                screenNumber++
                            }
                        }catch (e: Exception){}
                    }
                    1 -> {
                        try {
                            if (contextt is DashboardTVActivity) {
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetRecentlyAdded.applyTo(binding?.layout2)
                                Common.unBlockFocus(binding?.rvTopAdded)
                                Common.unBlockFocus(binding?.rvMainContent)
                                // The header is hidden here only when the slider has images.
                                // Otherwise it stays until the move from screen 2 hides it.
                                if (setSliderImages.isNotEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                binding?.tvTopPicks?.startAnimation(zoom_in_2)
                                // The series section is shown or hidden only when there are no
                                // movies. When movies exist, series visibility is not touched on
                                // this step.
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount !=0){
                                    showContinueWatchingMoviesRecyclerviewPreview()
                                }else{
                                    hideContinueWatchingMoviesSection()
                                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount !=0){
                                        showContinueWatchingSeriesRecyclerviewPreview()
                                }else{
                                        hideContinueWatchingSeriesSection()
                                    }
                                }
                                val animatorSet = AnimatorSet()
                                binding?.rvTopAdded?.requestFocus()
                                val containerAnimator = ObjectAnimator.ofFloat(binding?.containerTopPicks, "alpha", 0.0f, 1.0f)
                                val colorPickerAnimator = ObjectAnimator.ofFloat(binding?.imageView2, "alpha", 0.0f, 1.0f)
                                // Top picks and imageView2 fade in together over 500 ms.
                                animatorSet.duration = 500
                                animatorSet.playTogether(containerAnimator, colorPickerAnimator)
                                animatorSet.start()
                                screenNumber++ // now is 2
                            }
                        }catch (e: Exception){}
                    }
                    2 -> {
                        try {
                            // Screen 2 prefers movies, moving to screen 3. It falls back to
                            // series, moving to screen 4. With neither list filled, nothing
                            // changes and the key is still consumed.
                            if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!>0){ // has items
                                // Stops the photo-change effect from this step onward.
                                pauseChangePhotoEffect = true // pause change photo effect
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetMainContent.applyTo(binding?.layout2)
                                if (setSliderImages.isEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                binding?.imageView2?.visibility = View.GONE
                                binding?.tvContinueWatchingMovies?.startAnimation(zoom_in_4)
                                if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0) {
                                    showContinueWatchingSeriesRecyclerviewPreview()
                                }else{
                                    hideContinueWatchingSeriesSection()
                                }
                                showContinueWatchingMoviesRecyclerviewPreview()
                                if (AppConst.useColorPickerEffect) {
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE
                                    val set = AnimatorSet()
                                    val palleteOverlayAnimator = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0.0f, 1.0f)
                                    val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1.0f)
                                    set.playTogether(palleteOverlayAnimator, textAnimation)
                                    set.duration = 300
                                    set.start()
                                } else {
                                    binding?.palleteOverlayView?.visibility = View.GONE
                                    val textAnimator = ObjectAnimator.ofFloat(binding?.tvContinueWatchingMovies, "alpha", 0.5f, 1.0f)
                                    textAnimator.duration = 300
                                    textAnimator.start()
                                }
                                Common.unBlockFocus(binding?.rvMainContent)
                                binding?.rvMainContent?.requestFocus()
                                screenNumber++ // now is 3
                                return true
                            }
                            // Only reached when the movies list is absent or empty, so screen 3 is
                            // skipped.
                            if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0){ // has items
                                pauseChangePhotoEffect = true // pause change photo effect
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)
                                if (setSliderImages.isEmpty()) {
                                    (contextt as DashboardTVActivity).hideHeaderSection()
                                }
                                try {
                                    // A failed cast, for example when rvTopAdded is not in a
                                    // ConstraintLayout, just leaves the margins unchanged.
                                    val layoutParams = binding?.rvTopAdded?.layoutParams as ConstraintLayout.LayoutParams
                                    layoutParams.setMargins(0, 0, 0, 0)
                                    binding?.rvTopAdded?.layoutParams = layoutParams
                                }catch (_:Exception){}
                                binding?.imageView2?.visibility = View.GONE
                                showContinueWatchingSeriesRecyclerviewPreview()
                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)
                                var hideTopAddedSection = true
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!!=0){
                                    hideTopAddedSection = false
                                }else{
                                    hideContinueWatchingMoviesSection()
                                }
                                if(hideTopAddedSection){
                                    binding?.rvTopAdded?.visibility = View.VISIBLE
                                }
                                if (AppConst.useColorPickerEffect) {
                                    binding?.palleteOverlayView?.visibility = View.VISIBLE
                                    val set = AnimatorSet()
                                    val palleteOverlayAnimator = ObjectAnimator.ofFloat(binding?.palleteOverlayView, "alpha", 0.0f, 1.0f)
                                    val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                    set.playTogether(palleteOverlayAnimator, textAnimation)
                                    set.duration = 300
                                    set.start()
                                } else {
                                    binding?.palleteOverlayView?.visibility = View.GONE
                                    val textAnimator = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                    textAnimator.duration = 300
                                    textAnimator.start()
                                }
                                Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                                // Skips screen 3 because there are no movies to show. Up from 4
                                // then uses screenNo4_dpadUP.
                                screenNumber += 2 // now is 4
                            }
                        }catch (e: Exception){}
                    }
                    3 -> {
                        try {
                            // With no series items, Down on screen 3 is consumed and the screen
                            // stays at 3.
                            if (binding?.rvContinueWatchingSeries?.adapter != null && binding?.rvContinueWatchingSeries?.adapter?.itemCount!!>0){ // has items
                                Common.animationCompleteCallback(binding?.layout2)
                                constraintSetSeries.applyTo(binding?.layout2)
                                binding?.imageView2?.visibility = View.GONE
                                // Unlike the move from screen 2, the overlay is shown or hidden
                                // without a fade. Only the series title is animated.
                                binding?.palleteOverlayView?.visibility = if (!AppConst.useColorPickerEffect){View.GONE}else{View.VISIBLE}
                                binding?.tvContinueWatchingSeries?.startAnimation(zoom_in_4)
                                if (binding?.rvMainContent?.adapter != null && binding?.rvMainContent?.adapter?.itemCount!!!=0){
                                    showContinueWatchingMoviesRecyclerviewPreview() // display the section only if it has results.
                                }else{
                                    hideContinueWatchingMoviesSection()
                                }
                                showContinueWatchingSeriesRecyclerviewPreview()
                                val set = AnimatorSet()
                                val textAnimation = ObjectAnimator.ofFloat(binding?.tvContinueWatchingSeries, "alpha", 0.5f, 1.0f)
                                set.playTogether(textAnimation)
                                set.duration = 300
                                set.start()
                                Common.unBlockFocus(binding?.rvContinueWatchingSeries)
                                binding?.rvContinueWatchingSeries?.requestFocus()
                                screenNumber++ // now is 4
                            }
                        }catch (e: Exception){}
                    }
                    // Screen 4 is the bottom, so Down is consumed and does nothing.
                    4 -> {
                        // nothing
                    }
                    else -> return false
                }
                return true
            }
            KeyEvent.KEYCODE_BACK -> {
                // BACK is forwarded to backPressed() only below Android 13 (API 33). On 33 and
                // later the key is still consumed here, but nothing runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    try {
                        if (contextt is DashboardTVActivity) {
                            (contextt as DashboardTVActivity).backPressed()
                        }
                    }catch (e: Exception){}
                }
                return true
            }
            else -> return false
        }
    }
}
