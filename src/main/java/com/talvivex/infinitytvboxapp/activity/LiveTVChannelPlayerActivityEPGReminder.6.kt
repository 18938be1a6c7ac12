package com.talvivex.infinitytvboxapp.activity

import L4.b_2
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.LiveTVChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityLiveTvchannelPlayerIjkBinding
import com.talvivex.infinitytvboxapp.interfaces.ITrafficSpeedListener
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2
import C4.e_2
import java.util.ArrayList

/**
 * Player screen for live channels. It receives traffic speed and player helper callbacks and
 * drives the related-channels list and its popup.
 */
class LiveTVChannelPlayerActivityEPGReminder : BaseActivity(), ITrafficSpeedListener,
    SmartersLivePlayerHelperCallbackListener {
    /**
     * Every access to this is null-checked, so the methods below do nothing until it is set.
     */
    private var binding: ActivityLiveTvchannelPlayerIjkBinding? = null
    private var liveChannelsAdapter: LiveTVChannelsAdapter? = null
    /**
     * Compared against each channel's streamId to locate the playing channel in the list.
     */
    private var currentlyPlayingChannelStreamID: String? = null
    /**
     * When this is empty, the popup opens without scrolling the list.
     */
    private var liveListDetailAvailableChannels = ArrayList<LiveStreamsDBModel>()
    private var fade_out: Animation? = null
    private var episodesBoxSlideUp: Animation? = null


    /**
     * Each control gets its own listener built with that same view. Any control missing from the
     * layout is skipped, so this is a no-op while binding is null.
     */
    private fun  setupFocusListeners() {
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivPlay else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPause != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivPause.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivPause != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivPause else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBack != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivBack.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBack != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivBack else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivAudioSubtitleTrack else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivSwitchPlayer else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel != null) binding!!.layoutSmartersPlayerLiveIjk!!.llPreviousChannel else null)

        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel != null) binding!!.layoutSmartersPlayerLiveIjk!!.llNextChannel else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels != null) binding!!.layoutSmartersPlayerLiveIjk!!.llRelatedChannels else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llCrop != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llCrop.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llCrop != null) binding!!.layoutSmartersPlayerLiveIjk!!.llCrop else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen != null) binding!!.layoutSmartersPlayerLiveIjk!!.llMultiScreen else null)

        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings.onFocusChangeListener =
                OnFocusChangeAccountListener(if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings != null) binding!!.layoutSmartersPlayerLiveIjk!!.ivBackSettings else null)

        }
    }




    /**
     * Meant to run once. addItemDecoration stacks, so a second call would add the spacing again
     * and double the gaps between channels.
     */
    private fun setupRelatedChannelsRecyclerviewPlayerForOneTime() {
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.addItemDecoration(
            b_2.d.a(
                binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.getResources().getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.getResources()
                        .getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.resources
                        ?.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)!!
            )
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setExtraLayoutSpaceStrategy(object : e_2 {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Half the list's width is laid out beyond the start edge, so channels before
                    // the focused one are already built when the user scrolls back. It is read on
                    // every call, so it follows width changes; a width of 1920 px gives 960 px.
                    return binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    // No extra space is laid out past the end edge, only the normal visible area.
                    return 0
                }
            })
        }
        val spaceInPixels: Int = Common.convertPixeltoDp(35, this)
        val layoutConfig: a_2 = a_2(
            a_2.b_2.MIN,
            spaceInPixels,
            0.45f, true, false
        )
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // apply the config built above to the channel list
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.d0(
                layoutConfig,
                true
            )
        }

        val interpolator: LinearInterpolator = LinearInterpolator()
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // The linear interpolator keeps the scroll speed constant instead of easing in and
            // out.
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setSmoothScrollBehavior(
                RelatedChannelsSmoothScrollBehavior(interpolator)
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            // The list will not re-measure itself when adapter contents change, so its size must
            // not depend on how many channels are loaded.
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.setHasFixedSize(true)
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.b0(
                false,
                false
            )
        }

        // The scroll listener is added on every call, which is one more reason this setup must
        // stay one-time.
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rvChannels.S(
                RelatedChannelsScrollListener()
            )
        }
    }



    /**
     * Hides the header/footer, slides up the episodes box and brings the currently playing channel
     * into view in the list.
     */
    private fun  showCurrentCategoryChannelsPopup() {


        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
            // The fade only starts when the bar is currently shown, so it never replays on a bar
            // that is already hidden.
            if (binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.getVisibility() == View.VISIBLE) {
                if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
                    binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.startAnimation(
                        fade_out
                    )
                }
                if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter != null) {
                    // The bar goes GONE right after the fade starts, so it stops taking layout
                    // space at once rather than when the fade ends.
                    binding!!.layoutSmartersPlayerLiveIjk!!.llPlayerHeaderFooter!!.setVisibility(
                        View.GONE
                    )
                }
            }
        }

        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox.startAnimation(
                episodesBoxSlideUp
            )
        }
        if (binding != null && binding!!.layoutSmartersPlayerLiveIjk != null && binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox != null) {
            binding!!.layoutSmartersPlayerLiveIjk!!.rlEpisodesBox.setVisibility(View.VISIBLE)
        }

        // scroll category list items upto current playing item
        // if current playing channel index is valid index in current category list
        if (liveListDetailAvailableChannels.size > 0) {
            // Any exception here is swallowed. The popup still shows, but the list is not moved to
            // the current channel.
            try {
                val rv_detail: DpadRecyclerView? = binding?.layoutSmartersPlayerLiveIjk?.rvChannels
                if (rv_detail != null && liveChannelsAdapter != null) {
                    var up_movie_position = -1
                    val listSize = liveListDetailAvailableChannels.size
                    // Linear search by streamId where the first match wins, so with duplicate IDs
                    // the earliest entry is used. If the current ID is null, a channel whose
                    // streamId is also null matches.
                    for (index in 0 until listSize) {
                        val model = liveListDetailAvailableChannels[index]
                        if (model?.streamId == currentlyPlayingChannelStreamID){
                            up_movie_position = index
                            break
                        }
                    }

                    // When no channel matches, nothing is scrolled and the list keeps its previous
                    // position.
                    if (up_movie_position != -1){
                        // The scroll is deferred 100 ms so it runs after the episodes box has been
                        // made visible and laid out, not in the same pass.
                        binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.postDelayed(
                            {
                                // scroll the list to the currently playing channel
                                var validPosition: Int = up_movie_position
                                if (validPosition == -1) {
                                    validPosition = 0
                                }
                                // This uses the smooth scroll behavior installed during setup, so
                                // the list moves at constant speed to the channel.
                                binding?.layoutSmartersPlayerLiveIjk?.rvChannels?.smoothScrollToPosition(validPosition)
                            },
                            100
                        )

                    }
                }
            } catch (e: Exception) {
                // silence
            }
        }
    }




}
