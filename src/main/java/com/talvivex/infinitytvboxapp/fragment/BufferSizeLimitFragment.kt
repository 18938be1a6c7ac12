/*
 * Shows a fixed list of buffer-size choices in a D-pad driven RecyclerView and marks the value
 * saved in the host activity's shared preferences. onCreateView inflates the binding, and
 * onViewCreated resolves the two colors before building the list and adapter.
 * requestFocusFirstItem rereads the saved value, moves focus and selection to the matching row and
 * fades the back icon in. hideBackNavigation fades the icon out again.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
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
import com.talvivex.infinitytvboxapp.adapter.BufferSizeLimitAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentBufferSizeLimitBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class BufferSizeLimitFragment : Fragment() {
    private var binding: FragmentBufferSizeLimitBinding? = null
    private var adapterBufferSizeLimit: BufferSizeLimitAdapter? = null
    private var colorAccordingToTheme = 0
    private var bufferSize = 0
    private var positionToSelect = 0
    private var whiteColor = 0
    private val list = ArrayList<Int>()

    private fun setBufferSizeAdapter() {
        // The host must be a SettingsActivity with non-null sharedPrefs, or the forced unwraps
        // throw.
        bufferSize = (context as SettingsActivity?)!!.sharedPrefs!!.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)

        // Clearing first stops repeated calls from appending a second copy of the choices.
        list.clear()
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        list.add(5)
        list.add(10)
        list.add(20)
        list.add(30)
        list.add(40)
        list.add(50)
        list.add(100)

        val size = list.size
        // Linear search for the saved value's index. If the value is not in the list, for example
        // 7, positionToSelect keeps its previous value, which is 0 on first use, so the row for 1
        // gets selected.
        for (i in 0 until size) {
            if (list[i] == bufferSize) {
                positionToSelect = i
                break
            }
        }

        adapterBufferSizeLimit = BufferSizeLimitAdapter(
            requireContext(),
            list,
            positionToSelect,
            whiteColor,
            colorAccordingToTheme
        )
        // Lays out extra items before the start, equal to half the list's width; an 800px-wide
        // list gets 400px. Nothing extra is laid out past the end.
        binding?.rvBufferSize?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvBufferSize?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        val padding = Common.convertPixeltoDp(0, requireContext())
        // Aligns the selected item against the parent at the MIN edge with a zero offset and a 0.5
        // fraction.
        val config = ParentAlignment(ParentAlignment.Edge.MIN, padding, 0.5f, true, false)
        binding?.rvBufferSize?.setParentAlignment(config, true)
        val interpolator = LinearInterpolator()
        // Every smooth scroll uses the same linear interpolator and a fixed 200 ms, whatever the
        // distance.
        binding?.rvBufferSize?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(minDx: Int, minDy: Int): Interpolator {
                return interpolator
            }

            override fun configSmoothScrollByDuration(minDx: Int, minDy: Int): Int {
                return 200
            }
        })
        binding?.rvBufferSize?.setHasFixedSize(true)
        // Keeps D-pad focus from leaving the list past either of its ends.
        binding?.rvBufferSize?.setFocusOutAllowed(false, false)
        binding?.rvBufferSize?.adapter = adapterBufferSizeLimit
    }

    fun hideBackNavigation() {
        // Fades the back icon's alpha from 1 to 0 over 300 ms.
        val fadeAnimation =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBufferSizeLimitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the color cached by the host activity when there is one, and otherwise resolves it
        // from the theme attribute.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        // Runs after both colors are set, because the adapter receives them when it is
        // constructed.
        setBufferSizeAdapter()
    }

    fun requestFocusFirstItem() {
        showBackNavigation()
        // Rereads the preference because it may have changed since the list was built.
        bufferSize = (context as SettingsActivity?)!!.sharedPrefs!!.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)

        val size = list.size
        for (i in 0 until size) {
            if (list[i] == bufferSize) {
                positionToSelect = i
                break
            }
        }

        binding?.rvBufferSize?.requestFocus()
        // Selects the row for the saved value right after the list takes focus.
        binding?.rvBufferSize?.setSelectedPosition(positionToSelect)
    }

    fun showBackNavigation() {
        val fadeAnimation =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }
}
