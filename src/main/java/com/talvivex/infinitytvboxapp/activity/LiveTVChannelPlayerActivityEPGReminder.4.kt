package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.Common

class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {


    /**
     * Nullable, so every helper call is a no-op until it is assigned.
     */
    private var playerHelper: SmartersLivePlayerHelper? = null

    /*Views*/
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null



    private var fade_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_top_out: Animation? = null


    private var context: Context? = null


    private var currentlyFocusedChannelIndex = 0
    /**
     * Compared against each entry's streamId to pick the starting channel.
     */
    private var opened_stream_id = "0"

    private var trans_bottom_in: Animation? = null

    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var firebaseDBReference: DatabaseReference? = null



    private var fade_out: Animation? = null
    private var trans_right_in: Animation? = null
    private var trans_right_out: Animation? = null

    private var trans_zoom_in: Animation? = null


    private var isPlayable = true

    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null
    /**
     * These lateinit fields must be assigned before setChannelListLeftSideAdapter runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    private lateinit var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>
    private lateinit var listViewType: String
    private lateinit var rootNode: String



    private fun playerSwitchdedByUserFromSettings() {

        // The default player is updated before setActivity, so the views are bound against the
        // newly chosen player.
        playerHelper?.updateDefaultPlayer()
        setActivityForPlayerView()

    }


    private fun restartCurrentLiveChannel(currentlyPlayingChannelIndex: Int?) {
        try {
            stopHeaderFooterRunnable()
            showHeaderFooterMobile()
            // Header and footer stay visible for 5000 ms (5 seconds) before hiding.
            autoHideAfterFewSeconds(5000)
            // A null index falls back to 0, which restarts from the first channel instead of the
            // current one.
            playNextChannel(currentlyPlayingChannelIndex ?: 0)
        } catch (e: Exception) {
        }
    }


    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {
            // A 180-degree rotation mirrors the arrow icons for right-to-left locales.
            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.rotation = 180f
            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.rotation = 180f
        }
    }


    private fun setActivityForPlayerView() {
        // When not playable the helper gets no views, so later helper calls have nothing to drive.
        if (isPlayable) {

            val layout = binding?.layoutSmartersPlayerLiveIjk
            val lifecycleCoroutineScope = lifecycleScope
            playerHelper?.setActivity(
                this,
                fade_in,
                fade_out,
                trans_bottom_in,
                trans_zoom_in,
                trans_right_in,
                trans_top_in,
                trans_top_out,
                trans_right_out,
                lifecycleCoroutineScope,
                layout?.sbBrightness,
                layout?.sbVolume,
                layout?.tvBrightness,
                layout?.tvVolume,
                layout?.ivPlay,
                layout?.ivPause,
                layout?.videoView,
                layout?.videoViewExoPlayer,
                layout?.llPausePlay,
                layout?.appVideoLoading,
                layout?.appVideoStatus,
                layout?.appVideoStatusText,
                layout?.llPlayerHeaderFooter,
                layout?.rlSettingsBox,
                layout?.rlEpisodesBox,
                layout?.llBrightness,
                layout?.llVolume,
                layout?.llBottomFooterIcons,
                layout?.llTopRightSetting,
                layout?.llTopRightSwitchPlayer,
                layout?.llTopLeftBack,
                layout?.tempView,
                layout?.tvEpisodeName,
                layout?.viewDialogShadow,
                layout?.llAspectRatio,
                layout?.appAspectRatioText,
                loginPreferencesSharedPref,
                layout?.ivBackSettings,
                layout?.customSubtitleTextView,
                layout?.subtitleContainer,
                layout?.videoViewVlcPlayer
            )
        }
    }


    private fun setChannelListLeftSideAdapter(allStreams: ArrayList<LiveStreamsDBModel>?) {
        // A null or empty list leaves the adapter unset and starts no playback.
        if (!allStreams.isNullOrEmpty()) {
            binding?.layoutSmartersPlayerLiveIjk?.tvRelatedChannels?.text =
                getString(R.string.related_channels)
            liveChannelsAdapter = LiveTVChannelsAdapter(
                context,
                allStreams,
                listViewType,
                lifecycleScope,
                firebaseDBReference,
                rootNode,
                Common.repo
            )
            setLiveChannelsRecyclerview()
        }
    }


    private fun setLiveChannelsRecyclerview() {

        try {
            // Without the recycler view the adapter is not attached and no channel is played.
            if (binding?.layoutSmartersPlayerLiveIjk?.rvChannels != null) {
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.adapter =
                    liveChannelsAdapter

                // Find the index of the channel that was opened, to start playback there
                if (liveListDetailAvailableChannels.isNullOrEmpty().not()) {
                    // On no match the index keeps its prior value, 0 by default, so playback
                    // starts at the first channel.
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        val liveStreamsDBModel: LiveStreamsDBModel? =
                            liveListDetailAvailableChannels.get(i)
                        // Each entry needs a non-null streamId; a null entry or id throws, and the
                        // catch below then skips playChannelFirstTime entirely.
                        if (liveStreamsDBModel?.streamId!! == opened_stream_id) {
                            currentlyFocusedChannelIndex = i
                            break
                        }
                    }
                }
                playChannelFirstTime(
                    currentlyFocusedChannelIndex,
                    liveListDetailAvailableChannels
                )

            }
        } catch (e: Exception) {
        }
    }






}
