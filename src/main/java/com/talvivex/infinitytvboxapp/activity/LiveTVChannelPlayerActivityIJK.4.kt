package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.utils.Common

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener, SmartersLivePlayerHelperCallbackListener {

    private lateinit var listViewType: String
    private var firebaseDBReference: DatabaseReference? = null
    private lateinit var rootNode: String
    private var context: Context? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var opened_stream_id: String = "0"
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var autoPlay: Boolean = true

    private var fade_in: Animation? = null
    private var fade_out: Animation? = null
    private var trans_bottom_in: Animation? = null
    private var trans_top_in: Animation? = null
    private var trans_zoom_in: Animation? = null
    private var trans_right_in: Animation? = null
    private var trans_top_out: Animation? = null
    private var trans_right_out: Animation? = null

    private var playerHelper: SmartersLivePlayerHelper? = null
    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null
    private var currentlyFocusedChannelIndex: Int = 0

    /**
     * If this is read before it is assigned, the access throws. In setLiveChannelsRecyclerview
     * that exception is caught and playback is skipped.
     */
    private lateinit var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel>

    /**
     * The player views are handed to the helper again after the default player changes, so it gets
     * the ExoPlayer, IJK and VLC views for the new choice.
     */
    private fun playerSwitchdedByUserFromSettings() {
        playerHelper?.updateDefaultPlayer()
        setActivityForPlayerView()
    }

    private fun restartCurrentLiveChannel(currentlyPlayingChannelIndex: Int?) {
        // Any failure is swallowed, so a restart that throws leaves the current state as it was.
        try {
            // The pending header/footer task is stopped before showing them again and scheduling a
            // fresh hide with 5000.
            stopHeaderFooterRunnable()
            showHeaderFooterMobile()
            autoHideAfterFewSeconds(5000)

            // A null index falls back to 0, the first channel.
            playNextChannel(currentlyPlayingChannelIndex ?: 0)
        } catch (ignored: Exception) {
        }
    }

    private fun rotatePlayerIconsForRTL() {
        if (Common.isSelectedLocaleRTL(context)) {

            // The back and play icons are turned 180 degrees to mirror them for right-to-left
            // locales.
            binding?.layoutSmartersPlayerLiveIjk?.ivBack?.rotation = 180f
            binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.rotation = 180f

        }
    }

    private fun setActivityForPlayerView() {


        // When autoPlay is false, the helper never receives this activity or any of its views.
        if (autoPlay) playerHelper?.setActivity(
            activity = this@LiveTVChannelPlayerActivityIJK,
            fade_in = fade_in,
            fade_out = fade_out,
            trans_bottom_in = trans_bottom_in,
            trans_zoom_in = trans_zoom_in,
            trans_right_in = trans_right_in,
            trans_top_in = trans_top_in,
            trans_top_out = trans_top_out,
            trans_right_out = trans_right_out,
            context = this@LiveTVChannelPlayerActivityIJK.lifecycleScope,
            sb_brightness = binding?.layoutSmartersPlayerLiveIjk?.sbBrightness,
            sb_volume = binding?.layoutSmartersPlayerLiveIjk?.sbVolume,
            tv_brightness = binding?.layoutSmartersPlayerLiveIjk?.tvBrightness,
            tv_volume = binding?.layoutSmartersPlayerLiveIjk?.tvVolume,
            iv_play = binding?.layoutSmartersPlayerLiveIjk?.ivPlay,
            iv_pause = binding?.layoutSmartersPlayerLiveIjk?.ivPause,
            videoView = binding?.layoutSmartersPlayerLiveIjk?.videoView,
            exoplayerView = binding?.layoutSmartersPlayerLiveIjk?.videoViewExoPlayer,
            ll_pause_play = binding?.layoutSmartersPlayerLiveIjk?.llPausePlay,
            appVideoLoading = binding?.layoutSmartersPlayerLiveIjk?.appVideoLoading,
            ll_videoStatus = binding?.layoutSmartersPlayerLiveIjk?.appVideoStatus,
            tv_videoStatus = binding?.layoutSmartersPlayerLiveIjk?.appVideoStatusText,
            llPlayerHeaderFooter = binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter,
            rlSettingsBox = binding?.layoutSmartersPlayerLiveIjk?.rlSettingsBox,
            rlEpisodesBox = binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox,
            llBrightness = binding?.layoutSmartersPlayerLiveIjk?.llBrightness,
            llVolume = binding?.layoutSmartersPlayerLiveIjk?.llVolume,
            llBottom = binding?.layoutSmartersPlayerLiveIjk?.llBottomFooterIcons,
            llTopRight = binding?.layoutSmartersPlayerLiveIjk?.llTopRightSetting,
            llTopRight1 = binding?.layoutSmartersPlayerLiveIjk?.llTopRightSwitchPlayer,
            llTopLeft = binding?.layoutSmartersPlayerLiveIjk?.llTopLeftBack,
            emptyView = binding?.layoutSmartersPlayerLiveIjk?.tempView,
            tv_episodeName = binding?.layoutSmartersPlayerLiveIjk?.tvEpisodeName,
            view = binding?.layoutSmartersPlayerLiveIjk?.viewDialogShadow,
            llAspectRatio = binding?.layoutSmartersPlayerLiveIjk?.llAspectRatio,
            tv_aspectRatio = binding?.layoutSmartersPlayerLiveIjk?.appAspectRatioText,
            loginPreferencesSharedPref = loginPreferencesSharedPref,
            ivBackSettings = binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings,
            customSubtitlesTextView = binding?.layoutSmartersPlayerLiveIjk?.customSubtitleTextView,
            subtitleContainer = binding?.layoutSmartersPlayerLiveIjk?.subtitleContainer,
            videoViewVlc = binding?.layoutSmartersPlayerLiveIjk?.videoViewVlcPlayer
        )
    }

    private fun setChannelListLeftSideAdapter(allStreams: ArrayList<LiveStreamsDBModel>?) {
        // With a null or empty list, no adapter is built, the list view is left untouched and no
        // channel starts playing.
        if (!allStreams.isNullOrEmpty()) {

            binding?.layoutSmartersPlayerLiveIjk?.tvRelatedChannels?.text = getString(AppResources.string.related_channels)
            liveChannelsAdapter = LiveTVChannelsAdapter(
                context,
                allStreams,
                listViewType,
                this@LiveTVChannelPlayerActivityIJK.lifecycleScope,
                firebaseDBReference,
                rootNode,
                Common.repo
            )

            setLiveChannelsRecyclerview()
        }
    }

    private fun setLiveChannelsRecyclerview() {
        try {
            // If the channel list view is absent, the focus search and first playback are skipped
            // too.
            if (binding?.layoutSmartersPlayerLiveIjk?.rvChannels != null) {
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.apply {
                    adapter = liveChannelsAdapter
                }

                // Focus the channel that was opened, if it is in the list
                if (liveListDetailAvailableChannels.isNullOrEmpty().not()) {
                    // The first match wins. Later channels with the same streamId are never
                    // focused.
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        // Every entry must have a non-null streamId. A null one throws here, the
                        // catch below swallows it, and playChannelFirstTime never runs.
                        if (liveListDetailAvailableChannels[i]?.streamId!! == opened_stream_id) {
                            currentlyFocusedChannelIndex = i
                            break
                        }
                    }
                }


                // If no streamId matched opened_stream_id, the index keeps its earlier value, 0 on
                // first load, so playback starts at the first channel. The index points into
                // liveListDetailAvailableChannels, not into the list handed to the adapter.
                playChannelFirstTime(currentlyFocusedChannelIndex, liveListDetailAvailableChannels)
            }


        } catch (e: Exception) {
        }
    }

}
