/*
 * Builds the EPG settings menu: once the view exists, it resolves two colors, creates three fixed
 * entries and gives them to EPGSettingsAdapter inside a DpadRecyclerView. The colors come from the
 * host SettingsActivity when the fragment sits in one, and otherwise from the theme and resources.
 * The list is set up for D-pad use: extra layout space before the start, a mid-view keyline,
 * linear 200 ms scrolls and focus kept inside the list. Callers can move focus into the list with
 * requestFocusFirstItem.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.EPGSettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentEPGOptionsBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.util.ArrayList
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class EPGSettingsFragment : Fragment() {

    /**
     * Set in onCreateView; every later use goes through ?., so calls made before the view exists
     * do nothing.
     */
    private var binding: FragmentEPGOptionsBinding? = null
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    /*Recyclerview Variables*/
    var epgSettingsAdapter: EPGSettingsAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentEPGOptionsBinding.inflate(inflater, container, false)

        return binding?.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the host is SettingsActivity, its already resolved color is reused; otherwise the
        // theme attribute is resolved here.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        }

        // Must run after both colors are set, because the adapter receives them when it is
        // constructed.
        setupEPGSettingsRecyclerview()
    }


    private fun setupEPGSettingsRecyclerview() {

        var epgSettingsArrayList: ArrayList<SettingsSubOptionsModel> = ArrayList()

        // Each entry holds a title, an icon, a tag string and an empty fourth value.
        epgSettingsArrayList.add(
            SettingsSubOptionsModel(
                getString(R.string.epg_source),
                R.drawable.icon_epg_source,
                "fragment_epg_source",
                ""
            )
        )
        epgSettingsArrayList.add(
            SettingsSubOptionsModel(
                getString(R.string.epg_days),
                R.drawable.icon_epg_days,
                "fragment_epg_days",
                ""
            )
        )
        epgSettingsArrayList.add(
            SettingsSubOptionsModel(
                getString(R.string.epg_timeline),
                R.drawable.icon_epg_timeline,
                "fragment_epg_timeline",
                ""
            )
        )


        epgSettingsAdapter = EPGSettingsAdapter(
            requireContext(),
            epgSettingsArrayList,
            whiteColor,
            colorAccordingToTheme
        )


        // Lays out extra content before the start edge equal to half the list's width, e.g. 400 px
        // for an 800 px list, and none after the end.
        binding?.rvEpgSettings?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvEpgSettings?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val pivot = Common.convertPixeltoDp(0, requireContext())

        // Fraction 0.5 is enabled, so the keyline sits at half the list's size, offset by pivot;
        // Edge.MIN sets how alignment behaves at the start edge.
        val layoutStrategy =
            ParentAlignment(
                ParentAlignment.Edge.MIN,
                pivot,
                0.5f,
                true,
                false
            )


        binding?.rvEpgSettings?.setParentAlignment(
            layoutStrategy,
            true
        )
        // One interpolator instance is shared by every smooth scroll.
        val linearInterpolator = LinearInterpolator()


        binding?.rvEpgSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                distanceX: Int,
                distanceY: Int
            ): Interpolator? {
                return linearInterpolator
            }

            // The duration is fixed whatever the distance, so a one-row move and a long jump take
            // the same time.
            override fun configSmoothScrollByDuration(distanceX: Int, distanceY: Int): Int {
                return 200
            }
        })

        binding?.rvEpgSettings?.setHasFixedSize(true)
        // Focus cannot leave the list through either end, so D-pad presses past the first or last
        // item stay inside it.
        binding?.rvEpgSettings?.setFocusOutAllowed(
            false,
            false
        )
        binding?.rvEpgSettings?.adapter = epgSettingsAdapter


        binding?.rvEpgSettings?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                //not needed
            }
        })
    }

    /**
     * Requests focus on the list view itself; does nothing if the view is not created yet, and any
     * exception is swallowed.
     */
    fun requestFocusFirstItem(){
        try {
            binding?.rvEpgSettings?.requestFocus()

        }catch (e:Exception){
            //ignored
        }
    }
}
