/*
 * Shows a settings list where the user picks a switch-player threshold from the fixed values 1 to
 * 5, with the stored count passed in as the current choice. onCreateView inflates the binding, and
 * onViewCreated resolves two colours before building the list. The colours come from the host
 * SettingsActivity when it is one, and from the theme and resources otherwise. The list is set up
 * for D-pad use: extra layout space, centre alignment, a 200 ms linear smooth scroll and focus
 * kept inside the list. The host moves focus in with requestFocusFirstItem and fades the back icon
 * with hideBackNavigation or showBackNavigation.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.SwitchPlayerThresholdAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSwitchPlayerThresholdSettingsBinding
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SwitchPlayerThresholdSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and never cleared here, so every later use goes through safe calls.
     */
    private var binding: FragmentSwitchPlayerThresholdSettingsBinding? = null
    private var whiteColor = 0
    private var colorAccordingToTheme = 0
    private var switchPlayerThresholdAdapter: SwitchPlayerThresholdAdapter?= null
    /**
     * The 3 only lasts until setSwitchPlayerThresholdAdapter replaces it with the stored count.
     */
    private var switchPlayerThresHoldCount = 3
    /**
     * Cleared before refilling so that calling setup again does not duplicate the values 1 to 5.
     */
    private val list = ArrayList<Int?>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSwitchPlayerThresholdSettingsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both colours must be set before setSwitchPlayerThresholdAdapter runs, because the
        // adapter takes them as constructor values.
        colorAccordingToTheme =
            if (context is SettingsActivity) (context as SettingsActivity).colorAccordingToTheme else Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )

        whiteColor =
            if (context is SettingsActivity) (context as SettingsActivity).whiteColor else ResourcesCompat.getColor(
                resources, R.color.white, null
            )

        setSwitchPlayerThresholdAdapter()
    }

    private fun setSwitchPlayerThresholdAdapter() {
        switchPlayerThresHoldCount = Common.getSwitchPlayerThresholdCount((requireContext()))
        list.clear()
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        list.add(5)
        switchPlayerThresholdAdapter = SwitchPlayerThresholdAdapter(requireContext(),list,switchPlayerThresHoldCount,whiteColor,colorAccordingToTheme)
        // Lay out half the list width ahead of the first item
        binding?.rvBufferSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // The !! throws if the binding or list is gone when space is requested; a list 800
                // px wide gets 400 px here.
                return binding?.rvBufferSize?.width?.div(2)!!
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                // No extra space is laid out past the last item.
                return 0
            }
        })

        // Converting 0 gives an offset of 0, so only the 0.5f fraction positions the focused item.
        val padding = Common.convertPixeltoDp(0,requireContext())
        // With a 0.5f fraction the focused item lines up with the centre of the list.
        val snapConfig =
            ParentAlignment(ParentAlignment.Edge.MIN, padding, 0.5f, true, false)

        binding?.rvBufferSize?.setParentAlignment(snapConfig, true)

        val interpolator = LinearInterpolator()
        // The same interpolator instance serves every scroll, and every scroll takes 200 ms
        // whatever its distance.
        binding?.rvBufferSize?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }
        })
        binding?.rvBufferSize?.setHasFixedSize(true)
        // Focus cannot leave the list past either end.
        binding?.rvBufferSize?.setFocusOutAllowed(false, false)
        binding?.rvBufferSize?.adapter = switchPlayerThresholdAdapter

    }


    /**
     * Fades the back icon in, then focuses the list, which passes focus on to its items.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        binding?.rvBufferSize?.requestFocus()
    }

    /**
     * The fade always starts from alpha 1, so a call while the icon is already hidden makes it
     * flash visible first; showBackNavigation likewise starts from 0.
     */
    fun hideBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    fun showBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

}
