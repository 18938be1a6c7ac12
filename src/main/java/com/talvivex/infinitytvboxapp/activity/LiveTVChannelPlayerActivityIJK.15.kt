package com.talvivex.infinitytvboxapp.activity

import H.h_2
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.databinding.SmartersPlayerIjkLiveTvBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener

// Inner focus-change listener that styles and animates the player's focusable controls by their tag.
class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    /**
     * Null until the layout is bound; every panel toggle below checks it first, so focus events
     * before binding only change styling.
     */
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    /**
     * Declared inner so it can read the activity's binding and resources.
     */
    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {

        private fun performAlphaAnimation(hasFocus: Boolean) {
            // Alpha is animated only on focus gain, to 0.6 over 150 ms; with hasFocus false this
            // returns before any animation starts.
            if (!hasFocus) return
            val alpha = if (hasFocus) .6f else .5f
            // Animates the view given to the constructor, while onFocusChange sets the background
            // on the callback's v; both affect the same view only when this listener is attached
            // to the view it was built with.
            val viewAnimator = ObjectAnimator.ofFloat(view, "alpha", alpha)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        private fun performScaleXAnimation(scaleX: Float) {

            val viewAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        private fun performScaleYAnimation(scaleY: Float) {

            val viewAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY)
            viewAnimator.duration = 150
            viewAnimator.start()
        }

        /**
         * Callback method to be invoked when the focus state of a view changed.
         *
         * @param v        The view whose state has changed.
         * @param hasFocus The new focus state of v.
         */
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Tags are matched with equals against String literals, so a tag set as an Integer
                // such as 1 never matches and the view keeps its current styling. Tags not listed
                // here leave the view unchanged.
                if (view != null && view.tag != null && view.tag == "1") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    // Grows the control by 8% over 150 ms, e.g. 100 px wide becomes 108 px; the
                    // focus-loss branch animates back to 1f.
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    // Focusing the tag "1" control shows llBack, and losing focus sets it GONE, so
                    // the panel is visible only while this control holds focus.
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llBack != null)
                        binding!!.layoutSmartersPlayerLiveIjk.llBack!!.setVisibility(View.VISIBLE)
                } else if (view != null && view.tag != null && view.tag == "2") {

                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    // Tag "2" ties focus to llAudioSubtitleSettings the same way: shown here, set
                    // GONE on focus loss.
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings != null) binding!!.layoutSmartersPlayerLiveIjk.llAudioSubtitleSettings!!.visibility =
                        View.VISIBLE
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llTvSwitchPlayer != null) {
                        // Tag "222" does the same for llTvSwitchPlayer.
                        binding!!.layoutSmartersPlayerLiveIjk.llTvSwitchPlayer!!.visibility =
                            View.VISIBLE
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // Tags 4 to 7, 13, 14 and 44 only swap backgrounds: icon_shadow_light on
                    // focus, none on loss, with no scaling.
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )

                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "8") {

                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)

                } else if (view != null && view.tag != null && view.tag == "10") {

                } else if (view != null && view.tag != null && view.tag == "11") {

                } else if (view != null && view.tag != null && view.tag == "12") {

                } else if (view != null && view.tag != null && view.tag == "13") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background =
                        h_2.f(
                            resources,
                            R.drawable.icon_shadow_light,
                            null
                        )
                }
            } else {
                if (view != null && view.tag != null && view.tag == "1") {
                    // Restores the icon_shadow background and normal scale for the controls that
                    // were enlarged on focus.
                    v.background = h_2.f(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llBack != null)
                        binding?.layoutSmartersPlayerLiveIjk?.llBack!!.setVisibility(View.GONE)
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.background = h_2.f(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings != null) binding!!.layoutSmartersPlayerLiveIjk.llAudioSubtitleSettings!!.visibility =
                        View.GONE
                } else if (view != null && view.tag != null && view.tag == "222") {

                    v.background = h_2.f(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null && binding?.layoutSmartersPlayerLiveIjk != null && binding?.layoutSmartersPlayerLiveIjk?.llTvSwitchPlayer != null) {
                        binding!!.layoutSmartersPlayerLiveIjk.llTvSwitchPlayer!!.visibility =
                            View.GONE
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {

                    v.background = h_2.f(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // Clearing to null removes the light background set on focus gain, leaving the
                    // view with no background at all.
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "5") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "6") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "7") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "8") {

                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.background = h_2.f(
                        resources,
                        R.drawable.icon_shadow,
                        null
                    )
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "10") {

                } else if (view != null && view.tag != null && view.tag == "11") {

                } else if (view != null && view.tag != null && view.tag == "12") {

                } else if (view != null && view.tag != null && view.tag == "13") {

                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background = null
                }
            }
        }
    }
}
