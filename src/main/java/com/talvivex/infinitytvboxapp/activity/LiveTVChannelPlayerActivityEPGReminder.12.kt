package com.talvivex.infinitytvboxapp.activity

import android.view.KeyEvent
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Live TV player screen; this part maps remote keys to control visibility, focus moves, play/pause
 * and channel switching.
 */
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(),
    ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener{

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var currentEpgChannelID: String? = null

    private var isPlayable:Boolean = true
    /**
     * All DPAD handling below does something only while fullScreen is true.
     */
    private var fullScreen = true
    private var shouldBlockSelectedCategoryChannels:Boolean = false

    private var playerHelper: SmartersLivePlayerHelper?=null

    /**
     * One timestamp is shared by all four DPAD directions, so a press in any direction restarts
     * the throttle window for the others.
     */
    private var DPADLastPressTimeVOD : Long = 0
    /**
     * With DpadPauseTime at 0, the throttle checks only return early if the system clock moves
     * backwards, so every press gets through.
     */
    private val DpadPauseTime = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Ignore DPAD presses that arrive faster than DpadPauseTime
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    // Both nested conditions must hold to show the controls. If the footer icons
                    // are hidden but the header/footer is visible, nothing is returned here and
                    // the key falls through to super.onKeyDown.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                        ) {
                            // The runnable is stopped before the toggle and a 5000 ms auto-hide is
                            // scheduled after it, in that order.
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_play) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R.id.iv_pause) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                            binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                        ) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                                return true
                            } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                                return true
                            }
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            // The next-channel control is preferred when visible; otherwise focus
                            // drops to the crop control.
                            if (binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                                return true
                            }
                            // Also reached when llNextChannel is null, because the visibility
                            // check above fails for a missing view.
                            binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                                return true
                            }
                            binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                // When not playable, media keys are not consumed here and go to super.onKeyDown.
                if (isPlayable) {
                    if (fullScreen) {
                        // In full screen the EPG is fetched before the play/pause toggle, for
                        // every media key listed above.
                        fetchEPGFromDB(currentEpgChannelID)
                    }

                    playerHelper?.mediaPlayPauseButtonTriggeredFromRemote(
                        event,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
                        binding?.layoutSmartersPlayerLiveIjk?.ivPause
                    )

                    // Returns true even when playerHelper is null, so the media key is always
                    // consumed while playable.
                    return true

                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // The block check runs before the throttle, so a blocked press consumes the key
                // without updating DPADLastPressTimeVOD.
                if(isLeftRightDPADEventBlocked()) return true
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        // Only RIGHT refreshes the EPG when it opens the controls; LEFT, UP and
                        // DOWN open them without fetching.
                        fetchEPGFromDB(currentEpgChannelID)
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            // Under a right-to-left locale the focus order is mirrored, so RIGHT
                            // from the switch-player button goes to the back button.
                            if (Common.isSelectedLocaleRTL(this)) {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                                }
                            } else {
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                                }
                            } else {
                                // In left-to-right layouts the subtitle track button requests
                                // focus on itself, so RIGHT keeps focus there instead of letting
                                // the default focus search move it.
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.ll_next_channel) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            // Focus is pinned on the next-channel control; the key is consumed so
                            // focus cannot leave the controls.
                            binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                // Under a right-to-left locale RIGHT from the back button is
                                // consumed without moving focus.
                                return true
                            }
                            binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()

                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if(isLeftRightDPADEventBlocked()) return true
                if(System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime){
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE &&
                        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE
                    ) {
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    } else if (currentFocus?.id == R.id.iv_switch_player) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                // Focus moves only to a visible target, but the key is consumed
                                // either way, so focus stays put when the target is hidden.
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                                }

                            } else {
                                if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE) {
                                    binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                                }

                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_audio_subtitle_track) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                // Under a right-to-left locale LEFT from the subtitle track button
                                // is consumed without moving focus.
                                return true
                            }
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (Common.isSelectedLocaleRTL(this)) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                            }

                            return true
                        }
                    } else if (currentFocus?.id == R.id.ll_previous_channel) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()

                            } else if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                            }

                            return true
                        }
                    }
                }
            }
            KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (isPlayable) {
                    // Blocked channels still consume the key, so the system never sees the channel
                    // switch either.
                    if(shouldBlockSelectedCategoryChannels) return true
                    // performClick runs the same handler as the on-screen next-channel button.
                    binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.performClick()
                    return true
                }
            }

            KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (isPlayable) {
                    if(shouldBlockSelectedCategoryChannels) return true
                    binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.performClick()
                    return true
                }
            }
        }

        // Any key or focus state not handled above falls back to the default focus navigation and
        // key handling.
        return super.onKeyDown(keyCode, event)
    }
}
