package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.AppResources

class MultiScreenEXOActivity : BaseActivity() {

    /**
     * Number (1 to 4) of the video box that last gained focus. It stays 0 until one does, and
     * losing focus never resets it.
     */
    private var boxIDToMuteUnmute = 0

    // Highlights focused buttons; focusing one of the four video boxes switches the audio to that box.
    inner class OnFocusChangeListenerMain(private val view: View?) : View.OnFocusChangeListener {

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha = if (hasFocus) 0.6f else 0.5f
                val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animator.duration = 150L
                animator.start()
            }
        }

        /**
         * With one value, ObjectAnimator starts from the property's current value. A blur that
         * interrupts the focus grow therefore shrinks from wherever the scale stands.
         */
        private fun performScaleXAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    if (view != null && view.tag != null) {
                        // Video box tags act only when focus arrives. Leaving a box changes
                        // nothing, so its audio stays active until another box takes focus.
                        when (view.tag) {
                            "app_video_box_1" -> {
                                boxIDToMuteUnmute = 1
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_2" -> {
                                boxIDToMuteUnmute = 2
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_3" -> {
                                boxIDToMuteUnmute = 3
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "app_video_box_4" -> {
                                boxIDToMuteUnmute = 4
                                muteUnmute(boxIDToMuteUnmute)
                            }
                            "1", "2", "3", "9" -> {
                                view.setBackgroundResource(AppResources.drawable.icon_shadow_focused)
                                performScaleXAnimation(1.08f)
                                performScaleYAnimation(1.08f)
                            }
                            "4", "5", "6", "7", "13", "14", "44" -> {
                                view.background = ResourcesCompat.getDrawable(
                                    resources,
                                    AppResources.drawable.icon_shadow_light,
                                    null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // A null view has a null tag and matches no branch, so the non-null assertions
                // below only run when view is set.
                when (view?.tag) {
                    "1", "2", "3", "9" -> {
                        view!!.background = ResourcesCompat.getDrawable(
                            resources,
                            AppResources.drawable.icon_shadow,
                            null
                        )
                        performScaleXAnimation(1.0f)
                        performScaleYAnimation(1.0f)
                        performAlphaAnimation(hasFocus)
                    }
                    "4", "5", "6", "7", "13", "14", "44" -> {
                        view!!.background = null
                    }
                }
            }
        }
    }

    // Enlarges the focused option of the multi screen chooser popup.
    inner class OnFocusChangeListenerMultiScreenChooserPopup(private val view: View?) : View.OnFocusChangeListener {

        private fun performScaleXAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 300L
            animator.start()
        }

        private fun performScaleYAnimation(to: Float, view: View?) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 300L
            animator.start()
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                try {
                    // Focused popup options grow 20% over 300 ms.
                    performScaleXAnimation(1.2f, view)
                    performScaleYAnimation(1.2f, view)
                } catch (e: Exception) {
                }
                // Returning keeps the reset to 1.0 below from overriding the grow just started.
                return
            }
            performScaleXAnimation(1.0f, view)
            performScaleYAnimation(1.0f, view)
        }
    }
}
