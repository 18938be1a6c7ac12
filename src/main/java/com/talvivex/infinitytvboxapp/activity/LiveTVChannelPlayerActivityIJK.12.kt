package com.talvivex.infinitytvboxapp.activity

import android.view.KeyEvent
import android.view.View
import com.talvivex.infinitytvboxapp.R_2
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.Common

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var playerHelper: SmartersLivePlayerHelper? = null

    /**
     * Gates the media and channel keys. When false, those keys skip this handler and go to the
     * default handling at the end.
     */
    private var autoPlay = true

    private var shouldBlockSelectedCategoryChannels = false

    // Minimum time in milliseconds between two handled D-pad presses
    private val DpadPauseTime: Int

    /**
     * Time of the last D-pad press that was acted on, shared by all four directions. Starting at 0
     * lets the first press through, so a quick LEFT after an UP is also dropped.
     */
    private var DPADLastPressTimeVOD = 0L

    private var fullScreen = true

    private var currentEpgChannelID: String? = null

    // Remote keys: the D-pad moves focus between the player controls or shows the header and footer,
    // media keys toggle play/pause and the channel keys switch to the next or previous channel.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // The EPG is reloaded before play/pause only in full screen.
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_STOP -> if (autoPlay) {
                if (fullScreen) fetchEPGFromDB(currentEpgChannelID)
                playerHelper?.mediaPlayPauseButtonTriggeredFromRemote(
                    event,
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause
                )
                return true
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                // Dropped presses return true without updating the timestamp, so a held key acts
                // at most once per DpadPauseTime window. If the window were 300 ms, a press 100 ms
                // after the last handled one would be ignored.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    // This branch covers the case where the footer icons and both side boxes are
                    // hidden. If the header and footer are hidden too, the press only reveals them
                    // and schedules a hide after 5000 ms. If the header is already showing,
                    // default focus search moves the focus.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                        return super.onKeyDown(keyCode, event)
                    }

                    // From play (header shown or not) or from pause with the header showing, UP
                    // jumps to the back button.
                    if (currentFocus?.id == R_2.id.iv_play || (currentFocus?.id == R_2.id.iv_pause && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE)) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                            stopHeaderFooterRunnable()
                            toggleHeaderAndFooter()
                            autoHideAfterFewSeconds(5000L)
                            return true
                        }
                        return super.onKeyDown(keyCode, event)
                    }

                    // DOWN from back goes to whichever of play or pause is visible, with play
                    // checked first.
                    if (currentFocus?.id == R_2.id.iv_back) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                            return true
                        } else if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                            return true
                        }
                    }

                    // DOWN from the track or switch-player button prefers the next-channel control
                    // and falls back to crop when it is not shown.
                    if (currentFocus?.id == R_2.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R_2.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R_2.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // The block check runs before the debounce, so a blocked LEFT or RIGHT leaves the
                // timestamp unchanged.
                if (isLeftRightDPADEventBlocked()) return true
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    // Unlike UP and DOWN, LEFT and RIGHT do not check the footer icons before
                    // revealing the header.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    }

                    // LEFT from previous-channel goes to play, or else to pause. The press is
                    // consumed even when neither is visible, so focus stays put.
                    if (currentFocus?.id == R_2.id.ll_previous_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE && binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                        return true
                    } else if (currentFocus?.id == R_2.id.ll_previous_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility == View.VISIBLE)
                            binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()
                        return true
                    }

                    // The header row runs back, switch player, audio/subtitle track from left to
                    // right, and is mirrored in an RTL locale. In LTR, back is the left edge, so
                    // LEFT is consumed without moving.
                    if (currentFocus?.id == R_2.id.iv_back && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        } else {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        }
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        // In RTL, the track button is the left edge.
                        if (Common.isSelectedLocaleRTL(this)) return true
                        else if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE)
                            binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (isLeftRightDPADEventBlocked()) return true
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) return true
                DPADLastPressTimeVOD = System.currentTimeMillis()

                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.GONE && binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.GONE) {
                        // Only RIGHT reloads the EPG when it reveals the header. LEFT does not.
                        fetchEPGFromDB(currentEpgChannelID)
                        stopHeaderFooterRunnable()
                        toggleHeaderAndFooter()
                        autoHideAfterFewSeconds(5000L)
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_switch_player && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivBack?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivBack?.requestFocus()
                        } else {
                            binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        }
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_audio_subtitle_track && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        if (Common.isSelectedLocaleRTL(this)) {
                            if (binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.visibility == View.VISIBLE)
                                binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        } else {
                            // In LTR, the track button is the right edge, so it keeps the focus.
                            binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.requestFocus()
                        }
                        return true
                    }

                    if (currentFocus?.id == R_2.id.ll_next_channel && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        // Next-channel is the right end of its row, so RIGHT keeps the focus
                        // there.
                        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.requestFocus()
                        return true
                    }

                    if (currentFocus?.id == R_2.id.iv_back && binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        // In RTL, back is the right edge.
                        if (Common.isSelectedLocaleRTL(this)) return true
                        else binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.requestFocus()
                        return true
                    }
                }
            }

            // Channel keys reuse the previous/next controls' click handlers. While switching is
            // blocked, the key is still consumed so the default handling does not act on it.
            KeyEvent.KEYCODE_CHANNEL_DOWN -> if (autoPlay) {
                if (shouldBlockSelectedCategoryChannels) {
                    return true
                }
                binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.performClick()
                return true
            }

            KeyEvent.KEYCODE_CHANNEL_UP -> if (autoPlay) {
                if (shouldBlockSelectedCategoryChannels) {
                    return true
                }
                binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.performClick()
                return true
            }
        }
        // This catches media and channel keys when autoPlay is false, any D-pad press outside full
        // screen, and any focus case not matched above.
        return super.onKeyDown(keyCode, event)
    }

}
