package com.talvivex.infinitytvboxapp.activity

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTVChannelPlayerActivityIJK : BaseActivity(),
    ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? =
        null
    private var episodesBoxSlideDown: Animation? = null
    private var fade_out: Animation? = null
    private var shouldBlockSelectedCategoryChannels = false
    private var trans_right_out: Animation? = null
    private var choosedCatFromLeftList = "0"
    private var fullScreen = true
    private var liveListDetailAvailableChannels = ArrayList<LiveStreamsDBModel>()

    fun loadSelectedCategoryChannels() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Collects the channels of the selected category off the main thread
            withContext(Dispatchers.IO) {
                // The list is replaced with a new ArrayList rather than filled in place. After
                // withContext returns, it is read back on the main thread.
                liveListDetailAvailableChannels = ArrayList(
                    liveTvChannelList.filter {
                        // The category id "0" means no filter, so every channel in
                        // liveTvChannelList is kept.
                        choosedCatFromLeftList == "0" || it.categoryId == choosedCatFromLeftList
                    }
                )
            }
            if (Common.isAdultContent(
                    choosedCatFromLeftList
                )
            ) {
                // An adult category flags its channels for blocking before the list is handed to
                // the adapter.
                shouldBlockSelectedCategoryChannels = true
            }
            // This runs on Main because the coroutine was launched there, so the adapter is set
            // from the UI thread.
            setChannelListLeftSideAdapter(liveListDetailAvailableChannels)
        }
    }

    fun onBackPress() {
        try {
            stopHeaderFooterRunnable()
            // Each press closes one layer, in this order: episodes box, then settings box, then
            // the player controls.
            if (binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
                    episodesBoxSlideDown
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.GONE
            } else if (binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility == View.VISIBLE) {
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.startAnimation(
                    trans_right_out
                )
                binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox?.visibility = View.GONE
            } else {
                if (fullScreen) {
                    if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                            fade_out
                        )
                        if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.startAnimation(
                                fade_out
                            )
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.startAnimation(
                                fade_out
                            )
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llVolume?.startAnimation(
                                fade_out
                            )
                        }
                        // Visibility is changed only after the fade-out animations have been
                        // started on the still-visible views.
                        binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE
                        if (binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llBrightness?.visibility = View.GONE
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llPausePlay?.visibility = View.GONE
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility == View.VISIBLE) {
                            binding?.layoutSmartersPlayerLiveIjk?.llVolume?.visibility = View.GONE
                        }
                        if (binding?.layoutSmartersPlayerLiveIjk?.llClickToPlay?.visibility == View.VISIBLE) {
                            finish()
                        }
                        // The first back press in full screen only hides the controls and keeps
                        // the player open, unless the click-to-play overlay is showing.
                        return
                    }
                    // In full screen with the controls already hidden, back closes the activity.
                    // When not in full screen, nothing happens.
                    finish()
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
