/*
 * Shows a focusable, centre-aligned list of four subtitle options: background colour, font colour,
 * font size and font style. onCreateView inflates the binding. onViewCreated then resolves two
 * colours and builds the list. That order matters, because the adapter receives the colours as
 * constructor values. A host can call requestFocusFirstItem, showBackNavigation and
 * hideBackNavigation to move focus into the list and fade the back arrow in or out.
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
import com.talvivex.infinitytvboxapp.adapter.SubtitleSettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitleSettingsBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.util.ArrayList
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class SubtitleSettingsFragment : Fragment() {
    private var binding: FragmentSubtitleSettingsBinding? = null
    /**
     * Holds 0 until onViewCreated assigns it, so setSubtitleSettingsAdapter has to run after that
     * assignment or the adapter gets 0.
     */
    private var colorAccordingToTheme = 0
    private var subtitleSettingsAdapter: SubtitleSettingsAdapter? = null
    private var whiteColor = 0

    /**
     * Each model gets a localized title, an icon, a string key and an empty fourth value. The list
     * order here is the on-screen order.
     */
    private fun setSubtitleSettingsAdapter() {
        val settingsSubOptionsModelList = ArrayList<SettingsSubOptionsModel>()
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.background_color),
                R.drawable.icon_subtitle_background_color,
                "fragment_subtitle_background",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.font_color),
                R.drawable.icon_subtitles_text_color,
                "fragment_font_color",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.font_size),
                R.drawable.icon_subtitles_font_size,
                "fragment_font_size",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.font_style),
                R.drawable.icon_subtitles_font_style,
                "fragment_font_style",
                "")
        )
        // The adapter takes the colour values as they are now, so later changes to these fields do
        // not reach it.
        subtitleSettingsAdapter = SubtitleSettingsAdapter(
            requireContext(),
            settingsSubOptionsModelList,
            whiteColor,
            colorAccordingToTheme
        )
        val fragmentSubtitleSettingsBinding = binding
        if (fragmentSubtitleSettingsBinding != null) {
            val dpadRecyclerView = fragmentSubtitleSettingsBinding.rvSubtitleSettings

            // Extra layout space before the first item: half the list's width
            dpadRecyclerView?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                // Computed each time layout asks. For example, a list 1200 px wide lays out 600 px
                // of extra content before the first item.
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    val w = binding?.rvSubtitleSettings?.getWidth()
                    return w!! / 2
                }

                // No extra space is laid out past the last item.
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int { return 0 }
            })
        }

        val scrollOffsetDp = Common.convertPixeltoDp(0, requireContext())
        // With the MIN_MAX edge and a 0.5 fraction, the focused item is kept at the list's centre,
        // except where that would scroll past either end of the content.
        val layoutManager = ParentAlignment(
            ParentAlignment.Edge.MIN_MAX,
            scrollOffsetDp,
            0.5f,
            true,
            false
        )

        binding?.rvSubtitleSettings?.setParentAlignment(layoutManager, true)

        val interpolator = LinearInterpolator()
        // Every smooth scroll lasts 200 ms at constant speed, whatever its distance. All scrolls
        // share the one interpolator created above.
        binding?.rvSubtitleSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        })
        binding?.rvSubtitleSettings?.setHasFixedSize(true)
        // D-pad focus cannot leave the list through its first or last item.
        binding?.rvSubtitleSettings?.setFocusOutAllowed(false, false)

        // The adapter is attached last, after spacing, alignment and scroll behaviour are
        // configured.
        binding?.rvSubtitleSettings?.adapter =  subtitleSettingsAdapter

    }

    fun hideBackNavigation() {
        // The animation sets alpha to 1 first and then fades to 0 over 300 ms.
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
            .apply { duration = 300 }
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubtitleSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // A SettingsActivity host supplies its own colour. Any other host, or a null context,
        // falls back to resolving the theme attribute.
        colorAccordingToTheme = if (context is SettingsActivity) {
            context.colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context,
                R.attr.md_theme_primary_fixed_dim
            )
        }
        // Falls back to the white colour resource when the host is not a SettingsActivity.
        whiteColor = if (context is SettingsActivity) {
            context.whiteColor
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        }
        // Joins the two localized strings with a single space.
        binding?.tvInfoMessage1?.text = (getString(R.string.these_customizations_are_not_supported_for) + " "
                + getString(R.string.built_in_player_vlc))

        setSubtitleSettingsAdapter()
    }

    /**
     * Shows the back arrow before moving focus into the list.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        binding?.rvSubtitleSettings?.requestFocus()
    }

    fun showBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
            .apply { duration = 300 }
            .start()
    }
}
