/*
 * Shows one day's archived programmes for a single channel in a DpadRecyclerView. newInstance puts
 * the day key, the channel details and the full programme list into the arguments bundle.
 * onCreateView inflates the binding and calls setAdapter, which reads those arguments back.
 * setAdapter keeps only the programmes whose start date, written as "dd MMM yyyy", equals the
 * category id, then builds the adapter and configures the list. On resume the page can fade in and
 * reports its fragmentPosition to a hosting TVArchiveActivity.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVArchiveActivity
import com.talvivex.infinitytvboxapp.adapter.TVArchiveProgramsAdapter
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback
import com.talvivex.infinitytvboxapp.databinding.FragmentSubTvCatchupBinding
import com.talvivex.infinitytvboxapp.interfaces.LiveStreamsInterface
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration

class TVArchiveFragment: Fragment(), LiveStreamsInterface {

    /**
     * Set in onCreateView and null before that, so every view access goes through safe calls.
     */
    private var binding: FragmentSubTvCatchupBinding?= null
    private var subTVCatchupAdapter: TVArchiveProgramsAdapter? = null
    /**
     * This and the next six fields are copied from the arguments in setAdapter and passed
     * unchanged to the adapter.
     */
    private var getActiveLiveStreamCategoryId: String? = null
    private var getActiveLiveStreamId: String? = null
    private var getActiveLiveStreamNum: String? = null
    private var getActiveLiveStreamName: String? = null
    private var getActiveLiveStreamIcon: String? = null
    private var getActiveLiveStreamChannelId: String? = null
    private var getActiveLiveStreamChannelDuration: String? = null
    /**
     * fragmentTag is set directly on the instance by newInstance and is not in the bundle, so an
     * instance recreated from its arguments starts with null. fragmentPosition travels in the
     * bundle and is read back in setAdapter.
     */
    var fragmentTag: String? = null
    private var fadeIn: Animation? = null
    var fragmentPosition: Int= 0

    companion object{
        /**
         * The bundle keys written here must match the ones read in setAdapter; the programme list
         * travels as a Serializable.
         */
        fun newInstance(category_id: String?, liveStreamEpgCallback: ArrayList<XMLTVProgrammePojo>?,
                        opened_stream_id: String?, opened_num: String?, opened_channel_name: String?, opened_channel_icon: String?,
                        opened_channel_id: String?, opened_channel_duration: String?, fragmentTagg: String, fragmentPosition: Int): TVArchiveFragment{
            val bundle = Bundle()
            bundle.putString("ACTIVE_LIVE_STREAM_CATEGORY_ID", category_id)
            bundle.putString("ACTIVE_LIVE_STREAM_ID", opened_stream_id)
            bundle.putString("ACTIVE_LIVE_STREAM_NUM", opened_num)
            bundle.putString("ACTIVE_LIVE_STREAM_NAME", opened_channel_name)
            bundle.putString("ACTIVE_LIVE_STREAM_ICON", opened_channel_icon)
            bundle.putString("ACTIVE_LIVE_STREAM_CHANNEL_ID", opened_channel_id)
            bundle.putString("ACTIVE_LIVE_STREAM_CHANNEL_DURATION", opened_channel_duration)
            bundle.putSerializable("LIVE_STREAMS_EPG", liveStreamEpgCallback)
            bundle.putInt("FRAGMENT_POSITION", fragmentPosition)

            val fragment = TVArchiveFragment()
            fragment.arguments =bundle
            fragment.fragmentTag = fragmentTagg
            fragment.fragmentPosition = fragmentPosition
            return fragment
        }
    }

    /**
     * Needs subTVCatchupAdapter to be assigned first, because it attaches that adapter;
     * nowPlayingPosition is used only for the initial selection.
     */
    private fun setupRecyclerView(nowPlayingPosition: Int) {
        binding?.rvCatchup?.apply {
            addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    binding?.rvCatchup?.resources?.getDimensionPixelOffset(
                        R.dimen.horizontal_item_spacing
                    )!!,
                    binding?.rvCatchup?.resources?.getDimensionPixelOffset(
                        R.dimen.edge_spacing_multiscreen_grid_cat
                    )!!
                )
            )
        }

        // Lays out extra items before the start equal to half the list width, so a 1920 px wide
        // list keeps 960 px of extra items ready behind it; none are added past the end.
        binding?.rvCatchup?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvCatchup?.width?.div(2)!!
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        // Keeps the selected item at the middle of the list (fraction 0.5), while the MIN edge
        // lets items near the start stay aligned to the start edge.
        val fadingEdge = ParentAlignment(ParentAlignment.Edge.MIN, fraction = 0.5f)
        binding?.rvCatchup?.setParentAlignment(fadingEdge, true)


        // One interpolator is shared by all scrolls, and every smooth scroll takes 150 ms whatever
        // its distance.
        val interpolator = LinearInterpolator()
        binding?.rvCatchup?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 150
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        })

        binding?.rvCatchup?.setHasFixedSize(true)
        binding?.rvCatchup?.setFocusOutAllowed(true, false);
        binding?.rvCatchup?.setFocusOutSideAllowed(false, false)
        // The adapter is attached only after spacing, alignment and scroll behaviour are
        // configured.
        binding?.rvCatchup?.adapter = subTVCatchupAdapter

        binding?.rvCatchup?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
            }
        })
        // Any exception from selecting the position is swallowed.
        try {
            binding?.rvCatchup?.setSelectedPosition(nowPlayingPosition)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentSubTvCatchupBinding.inflate(inflater, container, false)

        try {
            // If loading fails, fadeIn stays null; the later startAnimation call is wrapped in its
            // own try.
            fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in_2)
        } catch (e: Exception) {
        }

        // Runs after the binding exists, because setupRecyclerView works on binding.rvCatchup.
        setAdapter()

        return binding?.root
    }

    override fun onResume() {
        super.onResume()


        try{
            // A global flag in AppConst decides whether pages fade in on every resume.
            if (AppConst.shouldAnimateFragmentOnResume) {
                binding?.layout?.startAnimation(fadeIn)
            }
        }catch (e: Exception){}

        try {
            // Only a TVArchiveActivity host is told which page is current; any other host is
            // skipped.
            val fragActivity = context
            if (fragActivity is TVArchiveActivity) {
                fragActivity.setCurrentlySelectedPage(fragmentPosition)
            }
        }catch (e: Exception){}
    }

    /**
     * Moves the selection to index 0 without requesting focus; setFocusOnFirstItemRecyclerView
     * does the focus part.
     */
    fun resetFocusOnFirstItemRecyclerview(){
        try {
            binding?.rvCatchup?.setSelectedPosition(0)
        }catch (e: Exception){}
    }

    /**
     * Nothing is built when the arguments, the category id or the programme list is missing, or
     * when the list is empty; the adapter then stays null and the list is left unconfigured.
     */
    fun setAdapter() {
        if (arguments != null) {
            requireArguments().apply {
                getActiveLiveStreamCategoryId = getString("ACTIVE_LIVE_STREAM_CATEGORY_ID")
                getActiveLiveStreamId = getString("ACTIVE_LIVE_STREAM_ID")
                getActiveLiveStreamNum = getString("ACTIVE_LIVE_STREAM_NUM")
                getActiveLiveStreamName = getString("ACTIVE_LIVE_STREAM_NAME")
                getActiveLiveStreamIcon = getString("ACTIVE_LIVE_STREAM_ICON")
                getActiveLiveStreamChannelId = getString("ACTIVE_LIVE_STREAM_CHANNEL_ID")
                getActiveLiveStreamChannelDuration = getString("ACTIVE_LIVE_STREAM_CHANNEL_DURATION")
                fragmentPosition = getInt("FRAGMENT_POSITION")


                // Both branches make the same getSerializable call.
                val liveStreamsEpgCallback =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializable("LIVE_STREAMS_EPG")
                    } else {
                        getSerializable("LIVE_STREAMS_EPG")
                    }

                if (getActiveLiveStreamCategoryId != null && liveStreamsEpgCallback != null) {
                    val channels = liveStreamsEpgCallback as ArrayList<XMLTVProgrammePojo>
                    val allEpgPrograms = ArrayList<XMLTVProgrammePojo>()

                    if (channels.isNotEmpty()) {
                        for (i in 0 until channels.size) {
                            // start is split on whitespace and only its first token, the date part
                            // in "yyyy-MM-dd" form, is used for matching.
                            val firstEpgDetails = channels[i].start
                            val startParts = firstEpgDetails?.split("\\s+".toRegex())
                                ?.dropLastWhile { it.isEmpty() }?.toTypedArray()

                            val strtTime = channels[i].startTimeStamp!!.toLong()
                            val stpTime = channels[i].endTimeStamp!!.toLong()
                            val stopDetails = channels[i].stop
                            val startTimeParts = firstEpgDetails?.split("\\s+".toRegex())
                                ?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                            val title = channels[i].title
                            val desc = channels[i].desc

                            // The start date ("yyyy-MM-dd") reformatted as "dd MMM yyyy" for comparison with the selected day
                            val channelDateInFormattedForm = try {
                                val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                // The month abbreviation comes from the default locale, so the
                                // category id only matches if it was written with the same locale;
                                // a missing or unparseable start yields an empty string after the
                                // stack trace is printed.
                                outputFormat.format(inputFormat.parse(startParts?.get(0) ?: "")!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }


                            // Exact string comparison, so matching programmes keep their order
                            // from the input list.
                            if (channelDateInFormattedForm == getActiveLiveStreamCategoryId) {
                                allEpgPrograms.add(channels[i])
                            }
                        }


                        // The adapter receives only the filtered programmes of the selected day,
                        // together with the active channel details.
                        subTVCatchupAdapter = TVArchiveProgramsAdapter(
                            requireContext(),
                            allEpgPrograms,
                            0, false,
                            getActiveLiveStreamCategoryId, getActiveLiveStreamId,
                            getActiveLiveStreamNum, getActiveLiveStreamName,
                            getActiveLiveStreamIcon, getActiveLiveStreamChannelId, getActiveLiveStreamChannelDuration
                        )
                        // The list always opens with position 0 selected, even when the filtered
                        // list is empty.
                        setupRecyclerView(0)
                    }
                }
            }
        }
    }

    /**
     * This and the following interface callbacks are empty; the fragment gets all its data from
     * its arguments.
     */
    override fun liveStreamCategories(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>?) {

    }

    override fun liveStreams(
        liveStreamsCallback: List<LiveStreamsCallback>?,
        allFavourites: ArrayList<FavouriteDBModel>?
    ) {

    }

    override fun liveStreamsEpg(
        liveStreamsEpgCallback: LiveStreamsEpgCallback?,
        tvActiveChannel: TextView?,
        tvNextChannel: TextView?
    ) {

    }

    override fun atStart() {

    }

    override fun onFinish() {

    }

    override fun onFailed(errorMessage: String?) {

    }

    /**
     * Only requests focus for the list; the selection is not changed here.
     */
    fun setFocusOnFirstItemRecyclerView() {
        try {
            binding?.rvCatchup?.requestFocus()
        }catch (e: Exception){}
    }

    /**
     * requireContext throws if the fragment is not attached when this is called.
     */
    fun showToast() {
        Common.showToast(requireContext(), "Frag tag = $fragmentTag")
    }
}
