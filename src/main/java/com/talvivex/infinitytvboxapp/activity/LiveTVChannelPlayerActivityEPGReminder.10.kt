package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var liveListDetailAvailableChannels = arrayListOf<LiveStreamsDBModel>()
    private var choosedCatFromLeftList = "0"
    private var shouldBlockSelectedCategoryChannels = false
    private var fullScreen = true
    private var trans_right_out: Animation? = null
    private var fade_out: Animation? = null
    private var episodesBoxSlideDown: Animation? = null
    /**
     * Loads the selected category's channels off the main thread. The block resumes on Main after
     * withContext, so the flag and the adapter are only touched on the UI thread.
     */
    fun loadSelectedCategoryChannels() {
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                loadSelectedCategoryChannelsData(this@LiveTVChannelPlayerActivityEPGReminder)
            }
            // Runs after the load so the adult flag is set before the adapter receives the list.
            // This method only ever sets it to true.
            if (Common.isAdultContent(choosedCatFromLeftList)) {
                shouldBlockSelectedCategoryChannels = true
            }
            setChannelListLeftSideAdapter(liveListDetailAvailableChannels)
        }
    }

    /**
     * Each back press closes one layer: the episodes box first, then the settings box, then the
     * player controls. Only after those does it leave the activity.
     */
    fun onBackPress() {
        try {
            // Runs on every press, even one that only closes a panel.
            stopHeaderFooterRunnable()
            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
                    episodesBoxSlideDown
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.GONE
                return
            } else if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(trans_right_out)
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.GONE
                return
            }
            // When not in full screen, nothing below runs and the press does nothing.
            if (fullScreen) {
                // If the controls are visible, they are hidden instead of leaving. Each fade
                // starts before its view is set to GONE.
                if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                    binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                        fade_out
                    )
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness
                            ?.visibility == View.VISIBLE
                    ) {
                        binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(
                            fade_out
                        )
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(fade_out)
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(fade_out)
                    }
                    binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility =
                        View.GONE
                    if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness
                            ?.visibility == View.VISIBLE
                    ) {
                        binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
                    }
                    if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
                    }
                    // If the click-to-play overlay is showing, the same press also closes the
                    // activity.
                    if (binding?.layoutSmartersPlayerLiveIjk?.llClickToPlay?.visibility == View.VISIBLE) {
                        finish()
                    }
                    return
                }
                finish()
            }
        } catch (e: Exception) {
        }
    }
}
