/*
 * Shows one list of player tracks in a D-pad-navigable RecyclerView inside a fragment.
 * onCreateView inflates the binding, loads the fade-in animation and calls setAdapter. setAdapter
 * asks the hosting activity for the track list at fragmentPosition, wraps it in an adapter with
 * trackSelectedListener, then has setupRecyclerView configure spacing, scrolling and the first
 * selection. The fields that setAdapter reads are filled by newInstance, so they must be set
 * before the view is created. On each resume the fragment can replay the fade-in and reports
 * fragmentPosition to its position listener.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenVLCActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.adapter.ExoPlayerSubTracksAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentExoTrackBinding
import com.talvivex.infinitytvboxapp.interfaces.ExoPlayerTrackSelectedListener
import com.talvivex.infinitytvboxapp.interfaces.ExoTrackFragmentPositionListener
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerVOD
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
class ExoTrackFragment : Fragment() {

    /**
     * Null until onCreateView inflates it; every use goes through safe calls, so calls made
     * earlier do nothing.
     */
    private var binding: FragmentExoTrackBinding? = null
    private var fadeIn: Animation? = null
    private var exoPLayerSubTracksAdapter: ExoPlayerSubTracksAdapter? = null
    private var trackSelectedListener: ExoPlayerTrackSelectedListener? = null
    private var fragmentPositionListener: ExoTrackFragmentPositionListener? = null
    /**
     * Chooses which list the host returns from getTracksList and is the value reported on resume;
     * it stays 0 unless newInstance sets it.
     */
    var fragmentPosition: Int = 0
    var fragmentTag: String? = null

    /**
     * Called only from setAdapter, after binding and exoPLayerSubTracksAdapter exist, because the
     * adapter is attached near the end.
     */
    private fun setupRecyclerView() {
        binding?.rvTracks?.addItemDecoration(
            DpadLinearSpacingDecoration.create(
                binding?.rvTracks?.resources?.getDimensionPixelOffset(R.dimen.horizontal_item_spacing)!!,
                binding?.rvTracks?.resources?.getDimensionPixelOffset(R.dimen.edge_spacing_multiscreen_grid_cat)!!
            )
        )
        binding?.rvTracks?.setExtraLayoutSpaceStrategy(
            object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // Recomputed from the current width on every layout pass, e.g. a 1000 px wide
                    // list lays out 500 extra px before its start and none after its end.
                    return binding?.rvTracks?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            }
        )
        val scrollConfig = ParentAlignment(
            ParentAlignment.Edge.MIN,
            fraction = 0.5f
        )
        binding?.rvTracks?.setParentAlignment(scrollConfig, true)

        // Customize the configuration for smooth scrolling
        val linearInterpolator = LinearInterpolator()
        // Every smooth scroll uses the same linear interpolator and a fixed 150 ms, whatever the
        // distance dx and dy.
        binding?.rvTracks?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return linearInterpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 150
            }
        })


        // Tells the RecyclerView that adapter content changes do not change its own size.
        binding?.rvTracks?.setHasFixedSize(true)
        binding?.rvTracks?.setFocusOutAllowed(
            true,
            true
        )
        binding?.rvTracks?.setFocusOutSideAllowed(
            false,
            false
        )

        // Attached only after decoration and scrolling are configured, so the first layout already
        // uses them.
        binding?.rvTracks?.adapter = exoPLayerSubTracksAdapter

        // An exception here, for example on an empty track list, is swallowed and nothing is
        // selected.
        try {
            // Select the first item of the recyclerview
            binding?.rvTracks?.setSelectedPosition(0)
        } catch (e: Exception) {
        }
    }

    /**
     * True only when an adapter is attached and has at least one item; before onCreateView, for an
     * empty list, or on any exception, it returns false.
     */
    // Property form of isRecyclerViewHasItems(), as read by the track selection dialog.
    val isRecyclerViewHasItems: Boolean
        @JvmName("isRecyclerViewHasItemsProperty") get() = isRecyclerViewHasItems()
    fun isRecyclerViewHasItems() : Boolean{
        try {
            val adapter = binding?.rvTracks?.adapter
            if(adapter != null && adapter.itemCount > 0) return true
        }catch (e : Exception) {}
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentExoTrackBinding.inflate(inflater, container ,false)
        try {
            // If loading fails, fadeIn stays null; onResume runs startAnimation inside its own
            // try.
            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
        } catch (e: Exception) {
        }
        setAdapter()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // The fade replays on every resume while the global flag is set, not only the first
            // time the fragment appears.
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        } catch (e: Exception) {
        }
        try {
            // The position is sent on every resume, so the listener hears from whichever track
            // fragment resumed last.
            fragmentPositionListener?.onSetCurrentFragmentPosition(fragmentPosition)
        }catch (e:Exception) {}
    }
    /**
     * Each supported host type is checked in turn and returns its own list for fragmentPosition.
     * With a null context or an unlisted host, the adapter gets an empty list instead.
     * requireContext throws if the fragment is not attached.
     */
    fun setAdapter() {

        val context = this.context
        var tracksArrayList: ArrayList<ExoTrackModel>? = null
        if(context != null) {
            when (context) {
                is SmartersPlayerVOD -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is LiveTVChannelPlayerActivityIJK -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is LiveTVChannelPlayerActivityEPGReminder -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is DashboardTVActivity -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is TVGuideActivity -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is MultiScreenEXOActivity -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is MultiScreenIJKActivity -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
                is MultiScreenVLCActivity -> {
                    tracksArrayList = context.getTracksList(fragmentPosition)
                }
            }
        }
        // The adapter always receives a non-null list, and trackSelectedListener is passed through
        // as it is, possibly null.
        exoPLayerSubTracksAdapter = ExoPlayerSubTracksAdapter(
            requireContext(),
            tracksArrayList ?: ArrayList(),
            trackSelectedListener
        )
        setupRecyclerView()
    }

    /**
     * Moves focus to the list itself; the item shown first is the one setupRecyclerView selected,
     * position 0.
     */
    fun setFocusOnFirstItemRecyclerView() {
        try {
            binding?.rvTracks?.requestFocus()
        } catch (e: Exception) {
        }
    }


    companion object {

        /**
         * The listeners, tag and position are stored as plain properties rather than in the
         * arguments Bundle. They must be set here before the fragment is added, because setAdapter
         * reads fragmentPosition and trackSelectedListener during onCreateView.
         */
        @JvmStatic
        fun newInstance(
            tracksArrayList: ArrayList<ExoTrackModel>?,
            fragmentTag: String,
            fragmentPositionListener: ExoTrackFragmentPositionListener,
            fragmentPosition: Int,
            trackSelectedListener: ExoPlayerTrackSelectedListener
        ): ExoTrackFragment {
            val args = Bundle()
            args.putSerializable("TRACKS", tracksArrayList)
            val fragment = ExoTrackFragment()
            fragment.arguments = args
            fragment.fragmentTag = fragmentTag
            fragment.fragmentPositionListener = fragmentPositionListener
            fragment.fragmentPosition = fragmentPosition
            fragment.trackSelectedListener = trackSelectedListener
            return fragment
        }
    }
}
