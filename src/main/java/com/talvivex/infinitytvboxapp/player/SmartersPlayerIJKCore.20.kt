package com.talvivex.infinitytvboxapp.player

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.MediaController
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.AppResources

class SmartersPlayerIJKCore(context: Context) : FrameLayout(context),
    MediaController.MediaPlayerControl, View.OnClickListener {

    private var negativeButton: Button? = null

    private fun endGesture() {}

    private fun hideAll() {}

    private fun onVolumeSlide(percent: Float) {}

    private fun touchListner() {}

    @SuppressLint("ResourceType", "InflateParams")
    fun AutoPlayNextPopup() {
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    // Scales focused views; tagged views get special background handling.
    inner class OnFocusChangeAccountListener(private val view: View?) :
        View.OnFocusChangeListener {

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alphaValue = if (hasFocus) 0.6f else 0.5f

                val alpha: ObjectAnimator =
                    ObjectAnimator.ofFloat(view, "alpha", alphaValue)
                alpha.duration = 150
                alpha.start()
            }
        }

        private fun performScaleXAnimation(scaleValue: Float) {
            val scaleXAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", scaleValue)
            scaleXAnimation.duration = 150
            scaleXAnimation.start()
        }

        private fun performScaleYAnimation(scaleValue: Float) {
            val scaleXAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", scaleValue)
            scaleXAnimation.duration = 150
            scaleXAnimation.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(currentView: View, hasFocus: Boolean) {
            if (hasFocus) {

                // Tag values are compared as the string "2", so any other tag, such as an Integer
                // 2, falls through to the scale branch. The background goes on currentView, while
                // the scale animations target the view held by this listener.
                if (view?.tag != null && view.tag == "2") {
                    // Setting button gets the tracks selector background
                    currentView.background =
                        ResourcesCompat.getDrawable( resources, AppResources.drawable.selector_tracks_layout, null)
                } else {
                    // Both axes grow to 1.12 (12% larger) over the same 150 ms, so the view keeps
                    // its proportions.
                    performScaleXAnimation(1.12f)
                    performScaleYAnimation(1.12f)
                    // Negative button gets the focus effect
                    if (view?.tag != null && view.tag == "1") {
                        // While negativeButton is null, the tag "1" background change does
                        // nothing.
                        if (negativeButton != null)
                            negativeButton?.setBackgroundResource(AppResources.drawable.back_btn_effect)
                    }
                }

            } else {
                // Focus loss always resets the scale to 1f, even for tag "2" views that were never
                // scaled up.
                if (view?.tag != null && view.tag == "1") {
                    if (negativeButton != null)
                        negativeButton?.setBackgroundResource(AppResources.drawable.black_button_dark)
                }
                performScaleXAnimation(1f)
                performScaleYAnimation(1f)
            }
        }

    }


    /**
     * Empty open defaults let a subclass override only the callbacks it needs.
     */
    abstract class MovieListener {

        open fun onMovieStarted() {}

        open  fun onMovieStopped() {}

        open  fun onMovieMinimized() {}
    }

}
