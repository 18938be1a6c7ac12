package com.talvivex.infinitytvboxapp.fragment

import C4.e_2

import H.h_2

import U2.a_2 as ThemeAttrs

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.SubtitleSettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitleSettingsBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.a_2

import java.util.ArrayList

class SubtitleSettingsFragment : Fragment() {
    private var binding: FragmentSubtitleSettingsBinding? = null
    private var colorAccordingToTheme = 0
    private var subtitleSettingsAdapter: SubtitleSettingsAdapter? = null
    private var whiteColor = 0

    private fun setSubtitleSettingsAdapter() {
        val settingsSubOptionsModelList = ArrayList<SettingsSubOptionsModel>()
        // Rows appear in the order they are added; the third argument is each row's key string and
        // the fourth is left empty.
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(AppResources.string.background_color),
                AppResources.drawable.icon_subtitle_background_color,
                "fragment_subtitle_background",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(AppResources.string.font_color),
                AppResources.drawable.icon_subtitles_text_color,
                "fragment_font_color",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(AppResources.string.font_size),
                AppResources.drawable.icon_subtitles_font_size,
                "fragment_font_size",
                ""
            )
        )
        settingsSubOptionsModelList.add(
            SettingsSubOptionsModel(
                getString(AppResources.string.font_style),
                AppResources.drawable.icon_subtitles_font_style,
                "fragment_font_style",
                "")
        )
        subtitleSettingsAdapter = SubtitleSettingsAdapter(
            requireContext(),
            settingsSubOptionsModelList,
            whiteColor,
            colorAccordingToTheme
        )
        // A local copy lets the null check smart-cast the binding.
        val fragmentSubtitleSettingsBinding = binding
        if (fragmentSubtitleSettingsBinding != null) {
            val dpadRecyclerView = fragmentSubtitleSettingsBinding.rvSubtitleSettings

            // Extra layout space before the first item: half the list's width
            dpadRecyclerView?.setExtraLayoutSpaceStrategy(object : e_2 {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    val w = binding?.rvSubtitleSettings?.getWidth()
                    // Throws if the binding or list is null when layout asks for space. A list
                    // 1080 px wide gets 540 px of extra space before the first item.
                    return w!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int { return 0 }
            })
        }

        val scrollOffsetDp = Common.convertPixeltoDp(0, requireContext())
        val layoutManager = a_2(
            a_2.b_2.MIN_MAX,
            scrollOffsetDp,
            0.5f,
            true,
            false
        )

        binding?.rvSubtitleSettings?.d0(layoutManager, true)

        // One interpolator instance is shared by all smooth scrolls of this list.
        val interpolator = LinearInterpolator()
        // Every smooth scroll lasts 200 ms at a constant speed, whatever its distance.
        binding?.rvSubtitleSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.h_2 {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        })
        binding?.rvSubtitleSettings?.setHasFixedSize(true)
        binding?.rvSubtitleSettings?.b0(false, false)

        binding?.rvSubtitleSettings?.adapter =  subtitleSettingsAdapter

    }

    /**
     * Always starts from fully opaque, so calling this mid-fade makes the arrow jump back to full
     * opacity.
     */
    fun hideBackNavigation() {
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
            .apply { duration = 300 }
            .start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentSubtitleSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context
        // Inside SettingsActivity, the activity's already-resolved colours are reused; any other
        // host resolves them from the theme and resources.
        colorAccordingToTheme = if (context is SettingsActivity) {
            context.colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(
                context,
                ThemeAttrs.i
            )
        }
        whiteColor = if (context is SettingsActivity) {
            context.whiteColor
        } else {
            h_2.d(
                resources,
                AppResources.color.white,
                null
            )
        }
        binding?.tvInfoMessage1?.text = (getString(AppResources.string.these_customizations_are_not_supported_for) + " "
                + getString(AppResources.string.built_in_player_vlc))

        // Must run after both colours are set, because the adapter takes them as constructor
        // values; called earlier, it would receive 0 for each.
        setSubtitleSettingsAdapter()
    }

    /**
     * The back arrow fades in before focus moves to the list.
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
