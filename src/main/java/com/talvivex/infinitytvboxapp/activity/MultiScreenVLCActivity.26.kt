package com.talvivex.infinitytvboxapp.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R

/**
 * The focus listeners here drive the highlight and scale of tagged views and record which of the
 * four video boxes holds focus.
 */
class MultiScreenVLCActivity : BaseActivity() {

    // Odaklanılan video kutusunun ID'si (sesi açılıp kapatılacak kutu)
    private var boxIDToMuteUnmute = 1

    // Set OnFocusChange listener.
    inner class OnFocusChangeListenerMain(view: View?) : View.OnFocusChangeListener {

        /**
         * This stored view is the one every branch styles and animates. The view passed to
         * onFocusChange is ignored, so a listener set on one view but built with another changes
         * the other view.
         */
        private val view: View? = view

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            // The mute target changes only when a video box gains focus. Losing focus leaves
            // boxIDToMuteUnmute unchanged, so it keeps the last focused box.
            if (hasFocus) {
                // Any exception on the focus-gain path is caught and dropped. If muteUnmute or a
                // drawable lookup throws, the view can stay partly styled and no error surfaces.
                try {
                    // A view with no tag matches no branch and is left untouched.
                    if (this@OnFocusChangeListenerMain.view != null &&
                        this@OnFocusChangeListenerMain.view!!.tag != null
                    ) {
                        // The == on the tag uses equals, so only a String tag with exactly this
                        // text matches. An Integer tag of 1 would not match "1" and would get no
                        // styling.
                        if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_1") {
                            boxIDToMuteUnmute = 1
                            // The field is set before muteUnmute is called, so it already holds
                            // the box number from 1 to 4 during that call.
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_2") {
                            boxIDToMuteUnmute = 2
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_3") {
                            boxIDToMuteUnmute = 3
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "app_video_box_4") {
                            boxIDToMuteUnmute = 4
                            muteUnmute(boxIDToMuteUnmute)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "1") {
                            // Tags "1", "2", "3" and "9" get the focused shadow and grow to 108%.
                            // With the default centre pivot, a 200 px wide view becomes 216 px,
                            // growing 8 px on each side. On blur they return to 1.0 and
                            // icon_shadow.
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view!!.tag == "2") {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "3"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "4"
                        ) {
                            // Tags "4" to "7", "13", "14" and "44" only switch to
                            // icon_shadow_light and are not scaled. On blur their background is
                            // set to null.
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "5"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "6"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "7"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "8"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "9"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.setBackgroundResource(R.drawable.icon_shadow_focused)
                            performScaleXAnimation(1.08f)
                            performScaleYAnimation(1.08f)
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "10"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "11"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "12"
                        ) {

                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "13"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "14"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        } else if (this@OnFocusChangeListenerMain.view != null &&
                            this@OnFocusChangeListenerMain.view!!.tag != null &&
                            this@OnFocusChangeListenerMain.view!!.tag == "44"
                        ) {
                            this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_shadow_light,
                                null
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // The safe call makes a null view or tag compare as null, so no branch runs and
                // nothing throws here.
                if (this@OnFocusChangeListenerMain.view?.tag == "1") {
                    // Scaled tags get icon_shadow back on blur, which differs from the focused
                    // drawable set on gain.
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    // Returning to 1f restores the layout size, because the focus-gain scale of
                    // 1.08 is an absolute property value and not a step on top of the current one.
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "2"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "3"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "4"
                ) {
                    // Clearing the background removes whatever background the view had, including
                    // one from the layout, and not only the focus highlight.
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "5"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "6"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "7"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "8"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "9"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)

                    performAlphaAnimation(hasFocus)
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "10"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "11"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "12"
                ) {

                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "13"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "14"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                } else if (this@OnFocusChangeListenerMain.view != null &&
                    this@OnFocusChangeListenerMain.view!!.tag != null &&
                    this@OnFocusChangeListenerMain.view!!.tag == "44"
                ) {
                    this@OnFocusChangeListenerMain.view!!.background = null
                }
            }
        }

        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha = if (hasFocus) 0.6f else 0.5f
                val alphaAnimator: Animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                // The alpha animation takes 150 ms, half the 300 ms used for scaling.
                alphaAnimator.duration = 150
                alphaAnimator.start()
            }
        }

        /**
         * With a single value, ObjectAnimator takes the current scaleX as the start. A focus
         * change that reverses mid-animation continues from the size already reached instead of
         * jumping.
         */
        private fun performScaleXAnimation(scale: Float) {
            val scaleXAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        /**
         * This uses the same 300 ms as the X animation so both axes grow together. Changing one
         * duration without the other would distort the view while it animates.
         */
        private fun performScaleYAnimation(scale: Float) {
            val scaleYAnimator: Animator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }
    }

    /**
     * This listener scales its stored view to 120% on focus and back to 1.0 on blur, each over 300
     * ms. A 100 px item becomes 120 px. As in the main listener, the view given to the constructor
     * is the one animated, not the one that fired the event.
     */
    inner class OnFocusChangeListenerMultiScreenChooserPopup(view: View?) : View.OnFocusChangeListener {

        private val view: View? = view

        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Only the focus-gain animations are wrapped in try. The blur path runs unguarded.
                try {
                    performScaleXAnimation(1.2f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                    performScaleYAnimation(1.2f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                } catch (e: Exception) {
                }
            } else {
                performScaleXAnimation(1f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
                performScaleYAnimation(1f, this@OnFocusChangeListenerMultiScreenChooserPopup.view)
            }
        }

        /**
         * The target view is passed in instead of read from the field, so the same helper could
         * animate any view handed to it.
         */
        private fun performScaleXAnimation(scale: Float, view: View?) {
            val scaleXAnimator: Animator =
                ObjectAnimator.ofFloat(view, "scaleX", scale)
            scaleXAnimator.duration = 300
            scaleXAnimator.start()
        }

        private fun performScaleYAnimation(scale: Float, view: View?) {
            val scaleYAnimator: Animator =
                ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleYAnimator.duration = 300
            scaleYAnimator.start()
        }
    }

}
