package com.talvivex.infinitytvboxapp.activity

import H.h_2
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener

// Holds the focus-change handling for the player's overlay buttons, which animates them and
// shows or hides the matching layouts. The binding field is declared here.
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    /**
     * Listens on focus for one overlay button. The tag is read from the view given here, and the
     * scale animations target it too. Backgrounds are set on the view passed to onFocusChange. If
     * the constructor view is null, no branch matches and focus changes do nothing.
     */
    inner class OnFocusChangeAccountListener(private val view: View?) : View.OnFocusChangeListener {
        private fun performAlphaAnimation(hasFocus: Boolean) {
            if (hasFocus) {
                val alpha: Float = if (hasFocus) 0.6f else 0.5f
                val animator = ObjectAnimator.ofFloat(view, "alpha", alpha)
                animator.duration = 150
                animator.start()
            }
        }

        /**
         * With a single value, ObjectAnimator starts from the property's current value. If focus
         * flips within 150 ms, the next animation resumes from wherever the last one stopped
         * instead of jumping.
         */
        private fun performScaleXAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 150
            animator.start()
        }

        private fun performScaleYAnimation(to: Float) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 150
            animator.start()
        }

        // Tags "8", "10", "11" and "12" are deliberately left without any change.
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Tags are compared with String equality, so a tag set as a non-String (such as the
            // Int 1) never matches "1". "222" is matched exactly and never confused with "2". An
            // unknown or null tag leaves the view untouched.
            if (hasFocus) {
                if (view != null && view.tag != null && view.tag == "1") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    // Grows the button by 8% on both axes around its pivot. For example, a 100 px
                    // wide button becomes 108 px. Losing focus animates it back to 1.
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    // The button is styled even if the binding or its nested layouts are null.
                    // Only this visibility change is skipped in that case.
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llBack != null) {
                                // Tags "1", "2" and "222" each reveal their own label layout on
                                // focus: llBack, llAudioSubtitleSettings and llTvSwitchPlayer. The
                                // matching branch below sets it to GONE on blur, so it takes no
                                // layout space while hidden.
                                binding!!.layoutSmartersPlayerLiveIjk!!.llBack!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer!!.visibility = View.VISIBLE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // Tags "4"–"7", "13", "14" and "44" only swap the background, with no scaling.
                    // On focus they get icon_shadow_light, fetched through h_2.f.
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.setBackgroundResource(R.drawable.icon_shadow_focused)
                    performScaleXAnimation(1.08f)
                    performScaleYAnimation(1.08f)
                } else if (view != null && view.tag != null && view.tag == "13") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "14") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                } else if (view != null && view.tag != null && view.tag == "44") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow_light, null)
                }
            } else {
                if (view != null && view.tag != null && view.tag == "1") {
                    // Blur restores the icon_shadow background and scale 1 for tags "1", "2",
                    // "222", "3" and "9". These are the tags that were scaled up on focus.
                    v.background = h_2.f(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llBack != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llBack!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "2") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llAudioSubtitleSettings!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "222") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                    if (binding != null) {
                        if (binding!!.layoutSmartersPlayerLiveIjk != null) {
                            if (binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer != null) {
                                binding!!.layoutSmartersPlayerLiveIjk!!.llTvSwitchPlayer!!.visibility = View.GONE
                            }
                        }
                    }
                } else if (view != null && view.tag != null && view.tag == "3") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
                } else if (view != null && view.tag != null && view.tag == "4") {
                    // For the background-only tags, blur clears the background to null rather than
                    // restoring a drawable. These views show no background until they are focused
                    // again.
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "5") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "6") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "7") {
                    v.background = null
                } else if (view != null && view.tag != null && view.tag == "9") {
                    v.background = h_2.f(resources, R.drawable.icon_shadow, null)
                    performScaleXAnimation(1f)
                    performScaleYAnimation(1f)
                    performAlphaAnimation(hasFocus)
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
