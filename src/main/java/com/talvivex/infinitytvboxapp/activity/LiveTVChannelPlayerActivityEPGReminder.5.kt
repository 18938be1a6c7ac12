package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.player.VideoInfo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var currentAPPType: String? = null
    private lateinit var currentProgramStreamID: String
    private lateinit var linkToPlay: String
    /**
     * Only the multi-screen click sets this to true, after a launch attempt.
     */
    private var replayChannelAfterMultiscreenClosed = false
    private var firstplayedChannelNumber = 0

    private var allowedFormat: String? = null

    private var playerHelper: SmartersLivePlayerHelper? = null

    private var isPlayable = true
    private var context: Context? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    /**
     * Each control stops the header/footer auto-hide timer before acting, so an earlier timer does
     * not hide the bar mid-action.
     */
    private fun setupClickListeners() {
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.setOnClickListener {
            stopHeaderFooterRunnable()
            hideHeaderFooter()

            // The popup opens 200 ms after the header and footer are hidden, on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                showCurrentCategoryChannelsPopup()
            }, 200)

        }

        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.setOnClickListener {
            try {
                var alreadyPaused = false
                if (playerHelper != null) {
                    // The helper's result picks the button state below; with no helper,
                    // alreadyPaused stays false.
                    alreadyPaused = playerHelper?.playButtonTriggered()!!
                }
                stopHeaderFooterRunnable()
                showHeaderFooter()
                // When it returns true, the controls hide after 1 s and the pause button takes
                // focus. Otherwise, the play button stays focused and the controls hide after 5 s.
                if (alreadyPaused) {
                    autoHideAfterFewSeconds(1000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.GONE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()

                } else {
                    autoHideAfterFewSeconds(5000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: Exception) {
            }
        }
        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.setOnClickListener {
            try {
                playerHelper?.pauseButtonTriggered()

                stopHeaderFooterRunnable()
                showHeaderFooter()

                binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.GONE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
            } catch (e: Exception) {
            }
        }

        binding?.layoutSmartersPlayerLiveIjk?.llBackClick?.setOnClickListener {
        }
        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.setOnClickListener {
            onBackPress()
            onBackPress()
        }
        binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings?.setOnClickListener {
        }
        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.setOnClickListener {
            stopHeaderFooterRunnable()
            hideHeaderFooter()
            playerHelper?.showSettingsBox()

        }


        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.setOnClickListener {

            switchPlayerEventTriggered()
        }

        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.setOnClickListener {
        }

        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.setOnClickListener {
            stopHeaderFooterRunnable()
            autoHideAfterFewSeconds(5000)
            playerHelper?.cropButtonTriggered()

        }
        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.setOnClickListener {
            // The player is released before any check, so it is stopped even when no multi-screen
            // view is launched.
            release()
            // Nothing launches, and the replay flag stays unset, when the stream ID is empty or
            // the channel is not playable.
            if (currentProgramStreamID != "" && isPlayable) {
                if (currentAPPType == AppConst.TYPE_API) {
                    // The API type builds the live URL from the numeric stream ID, while the
                    // one-stream type passes linkToPlay as it is.
                    val url = Common.getUrlLive(
                        context,
                        Common.parseIntZero(currentProgramStreamID), allowedFormat, "live"
                    )
                    // The stream ID is recorded as recently watched before the multi-screen view
                    // starts.
                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID
                    playerHelper?.launchMultiScreen(url, firstplayedChannelNumber)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {

                    VideoInfo.myObj.liveRecentlyWatchedStreamID_URL = currentProgramStreamID
                    playerHelper?.launchMultiScreen(linkToPlay, firstplayedChannelNumber)
                }
                // The current channel is played again once the multi-screen view is closed
                replayChannelAfterMultiscreenClosed = true
            }

        }
        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.setOnClickListener {
            onBackPress()
        }
    }

}
