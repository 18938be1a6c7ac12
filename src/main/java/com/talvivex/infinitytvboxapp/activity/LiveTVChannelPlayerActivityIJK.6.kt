package com.talvivex.infinitytvboxapp.activity

import L4.b_2
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

class LiveTVChannelPlayerActivityIJK : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {

    /**
     * Stays null until a channel is recorded, and the popup matches channels against it.
     */
    private var currentlyPlayingChannelStreamID: String? = null

    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null

    private var liveListDetailAvailableChannels: ArrayList<LiveStreamsDBModel> = ArrayList()

    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null

    private var fade_out: Animation? = null
    private var episodesBoxSlideUp: Animation? = null

    //Setup focus changers
    private fun setupFocusListeners() {
        // Each button's listener is handed that same button. When binding is null the safe call
        // skips the whole assignment, so the null branch never applies.
        binding?.layoutSmartersPlayerLiveIjk?.ivPlay?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivPlay
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivPause?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivPause
                else null
            )

        binding?.layoutSmartersPlayerLiveIjk?.ivBack?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivBack
                else null
            )

        binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivAudioSubtitleTrack
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivSwitchPlayer
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llPreviousChannel
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llNextChannel?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llNextChannel
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llRelatedChannels
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llCrop?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llCrop
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.llMultiScreen
                else null
            )
        binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings?.onFocusChangeListener =
            OnFocusChangeAccountListener(
                if (binding != null) binding?.layoutSmartersPlayerLiveIjk?.ivBackSettings
                else null
            )
    }

    private fun setupRelatedChannelsRecyclerviewPlayerForOneTime(
    ) {
        // Each call appends another decoration, so running this method twice doubles the spacing.
        // The !! throws if binding, rvChannels or its resources is null.
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.addItemDecoration(
            b_2.d.a(
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    AppResources.dimen.horizontal_item_spacing
                )!!,
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    AppResources.dimen.horizontal_edge_spacing_player_channel_list
                )!!,
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources?.getDimensionPixelOffset(
                    AppResources.dimen.perpendicular_item_spacing_player_channel_list
                )!!
            )
        )
        // Lay out half a list width of extra items ahead of the start edge
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setExtraLayoutSpaceStrategy(object :
            C4.e_2 {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Keeps half the list width laid out before the start edge, e.g. width 1000 px
                // gives 500 px. It returns 0 before the first layout, and the !! throws if the
                // binding is gone.
                return binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                // No extra space is laid out past the end edge.
                return 0
            }
        })
        val mFixedItemSelectedOffsetDp = Common.convertPixeltoDp(
            35,
            this
        )
        val mFixedItemSelectedOffset = com.rubensousa.dpadrecyclerview.a_2(
            com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
            mFixedItemSelectedOffsetDp,
            0.45F,
            true,
            false
        )
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.d0(
            mFixedItemSelectedOffset,
            true
        )


        val interpolator =
            LinearInterpolator()
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    // UNDEFINED_DURATION lets RecyclerView derive the duration from the scroll
                    // distance. Only the easing is fixed, to the one shared linear interpolator.
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                    return interpolator
                }
            }
        )
        // The list's own size is not recomputed when adapter contents change.
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.setHasFixedSize(true)
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.b0(
            false,
            false
        )
        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.S(
            object : RecyclerView.OnScrollListener() {}
        )
    }

    private fun showCurrentCategoryChannelsPopup() {
        // The header/footer fade-out only runs when it is currently shown, so a hidden bar is not
        // animated again.
        if (binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility == View.VISIBLE) {
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.startAnimation(
                fade_out
            )
            // Set to GONE straight after the animation starts. A null fade_out hides it with no
            // animation.
            binding?.layoutSmartersPlayerLiveIjk?.llPlayerHeaderFooter?.visibility = View.GONE
        }
        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.startAnimation(
            episodesBoxSlideUp
        )
        binding?.layoutSmartersPlayerLiveIjk?.rlEpisodesBox?.visibility = View.VISIBLE

        // With an empty list the box still slides up, but no scroll position is set.
        if (liveListDetailAvailableChannels.size > 0) {
            try {
                val rv: DpadRecyclerView? = binding?.layoutSmartersPlayerLiveIjk?.rvChannels
                if (rv != null && liveChannelsAdapter != null) {
                    // Stays -1 when the playing channel is not in this list, and then no scroll is
                    // scheduled. A null currentlyPlayingChannelStreamID matches the first channel
                    // whose streamId is also null.
                    var selectedPosition = -1
                    for (i in 0 until liveListDetailAvailableChannels.size) {
                        val liveStreamsDBModel: LiveStreamsDBModel? = liveListDetailAvailableChannels[i]
                        if (liveStreamsDBModel?.streamId == currentlyPlayingChannelStreamID) {
                            selectedPosition = i
                            break
                        }
                    }

                    if (selectedPosition != -1) {
                        // The scroll is deferred by 100 ms instead of running in the same pass
                        // that made rlEpisodesBox visible. The index was captured above, so a list
                        // changed in between scrolls to that old position.
                        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.postDelayed({
                            binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.scrollToPosition(
                                selectedPosition
                            )
                        }, 100)
                    }
                }
            } catch (ignored: Exception) {
            }
        }


    }

}
