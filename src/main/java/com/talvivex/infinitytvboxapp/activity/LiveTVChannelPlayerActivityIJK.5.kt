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

class LiveTVChannelPlayerActivityIJK : BaseActivity(),
    ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var context: Context? = null
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var playerHelper: SmartersLivePlayerHelper? = null

    private var currentAPPType: String? = ""
    private var allowedFormat: String? = ""
    private var replayChannelAfterMultiscreenClosed = false
    private var rq = true
    private lateinit var linkToPlay: String
    private lateinit var currentProgramStreamID: String

    /**
     * Passed to launchMultiScreen as the first channel slot; defaults to 1.
     */
    private var firstplayedChannelNumber = 1


    private fun setupClickListeners() {

        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.setOnClickListener {
            // Cancels the pending auto-hide first so it cannot fire over the new header/footer
            // state.
            stopHeaderFooterRunnable()
            hideHeaderFooter()
            // Delayed 200 ms so the popup opens after the header and footer have been hidden.
            Handler(Looper.getMainLooper()).postDelayed({
                showCurrentCategoryChannelsPopup()
            }, 200)
        }

        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.setOnClickListener {
            try {
                // A null helper counts as not playing, so the play button stays shown.
                val playing = playerHelper?.playButtonTriggered() ?: false
                stopHeaderFooterRunnable()
                showHeaderFooter()
                // While playing, the controls hide after 1 s and focus moves to pause; otherwise
                // they stay 5 s with focus on play.
                if (playing) {
                    autoHideAfterFewSeconds(1000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.GONE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPause?.requestFocus()

                } else {
                    autoHideAfterFewSeconds(5000)
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.visibility = View.VISIBLE
                    binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.requestFocus()
                }
            } catch (e: java.lang.Exception) {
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
            } catch (e: java.lang.Exception) {
            }
        }


        binding?.layoutSmartersPlayerLiveIjk?.llBackClick?.setOnClickListener { }

        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.setOnClickListener { view ->
            onBackPress()
            onBackPress()
        }

        binding?.layoutSmartersPlayerLiveIjk?.llAudioSubtitleSettings?.setOnClickListener { }

        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.setOnClickListener { view ->
            stopHeaderFooterRunnable()
            hideHeaderFooter()

            playerHelper?.showSettingsBox()

        }

        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.setOnClickListener { view ->
            this.switchPlayerEventTriggered()
        }


        binding?.layoutSmartersPlayerLiveIjk?.llChannelsList?.setOnClickListener { }

        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.setOnClickListener { v ->
            stopHeaderFooterRunnable()
            // Crop restarts the 5 s auto-hide instead of hiding at once.
            autoHideAfterFewSeconds(5000)
            playerHelper?.cropButtonTriggered()
        }

        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.setOnClickListener { v ->
            release()
            // currentProgramStreamID is lateinit and must be assigned before this click, or
            // reading it throws; an empty ID or false rq skips multi-screen.
            if (currentProgramStreamID != "" && rq) {
                // API type builds the live URL from the numeric stream ID; OneStream type passes
                // linkToPlay as is, so linkToPlay must be assigned too.
                if (currentAPPType == AppConst.TYPE_API) {
                    val url: String = Common.getUrlLive(
                        context,
                        Common.parseIntZero(currentProgramStreamID),
                        allowedFormat,
                        "live"
                    )
                    VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)
                    playerHelper?.launchMultiScreen(url, firstplayedChannelNumber)
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    VideoInfo.myObj.setLiveRecentlyWatchedStreamID_URL(currentProgramStreamID)
                    playerHelper?.launchMultiScreen(linkToPlay, firstplayedChannelNumber)
                }
                // Set whenever the ID check passes, marking the channel for replay after
                // multi-screen closes.
                replayChannelAfterMultiscreenClosed = true
            }
        }

        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.setOnClickListener { view ->
            onBackPress()
        }


    }

}
