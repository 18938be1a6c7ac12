/*
 * Lets the user choose a subtitle font from a fixed list of bundled fonts, with a sample text that
 * previews the saved subtitle colours, size and font. onViewCreated resolves the two list colours,
 * styles the sample from the saved preferences, then fills fontStyleList and builds the adapter
 * around the saved choice. The adapter reports picks through onFontStyleSelected, which only swaps
 * the sample's typeface. The host drives focus and the back arrow through requestFocusFirstItem,
 * showBackNavigation and hideBackNavigation.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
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
import com.talvivex.infinitytvboxapp.adapter.SubtitleFontStyleAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitleFontStyleBinding
import com.talvivex.infinitytvboxapp.interfaces.SubtitleFontStyleSelectionListener
import com.talvivex.infinitytvboxapp.model.FontStyleModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import androidx.core.content.res.ResourcesCompat
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

class SubtitleFontStyleFragment : Fragment(), SubtitleFontStyleSelectionListener {

    /**
     * Set in onCreateView; most uses go through ?. so they do nothing when it is null.
     */
    private var binding: FragmentSubtitleFontStyleBinding? = null
    private val fontStyleList: ArrayList<FontStyleModel> = ArrayList()
    private var selectedFontStyle: String = AppConst.DEFAULT_SUBTITLE_FONT_STYLE
    private var colorAccordingToTheme = 0
    /**
     * Index of the saved font in fontStyleList; it keeps its old value, starting at 0, when no
     * entry matches.
     */
    private var positionToSelect = 0
    private var subtitleFontStyleAdapter: SubtitleFontStyleAdapter? = null
    private var whiteColor = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentSubtitleFontStyleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both colours must be resolved before setFontStyleAdapter, because the adapter receives
        // them at construction.
        colorAccordingToTheme = if (context is SettingsActivity) (context as SettingsActivity?)!!.getColorAccordingToTheme() else Common.getColorAccordingToTheme(
            context,
            R.attr.md_theme_primary_fixed_dim
        )
        whiteColor =
            if (context is SettingsActivity) (context as SettingsActivity?)!!.getWhiteColor() else ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        updateSubtitleFontProperties()
        setFontStyleAdapter()
    }

    /**
     * Linear search on fontStyle that stops at the first match; if the saved value equals the
     * fifth entry's fontStyle, positionToSelect becomes 4.
     */
    private fun getPositionToSelect() {
        if (fontStyleList.isNotEmpty()) {
            //Select the position of the saved font style
            for (i in fontStyleList.indices) {
                if (fontStyleList[i].fontStyle == selectedFontStyle) {
                    positionToSelect = i
                    break
                }
            }
        }
    }

    /**
     * [setFontStyleAdapter] is responsible for building the font style list and setting up its recycler view
     */
    private fun setFontStyleAdapter() {
        // Re-read on every build, so the highlighted row follows the stored preference.
        selectedFontStyle = Common.getSubtitlesFontStyle(requireContext())
        fontStyleList.clear()
        
        // Insertion order fixes each font's position; fontStyle also names the asset file loaded
        // as fonts/<fontStyle>.ttf in onFontStyleSelected.
        fontStyleList.add(FontStyleModel("Arial", "Arial"))
        fontStyleList.add(FontStyleModel("Pacifico", "Pacifico"))
        fontStyleList.add(FontStyleModel("Roboto", "Roboto"))
        fontStyleList.add(FontStyleModel("Satisfy", "Satisfy"))
        fontStyleList.add(FontStyleModel("Open Sans", "OpenSans"))
        fontStyleList.add(FontStyleModel("Montserrat", "Montserrat"))
        fontStyleList.add(FontStyleModel("Ubuntu", "Ubuntu"))
        fontStyleList.add(FontStyleModel("Lobster", "Lobster"))
        fontStyleList.add(FontStyleModel("AbrilFatface", "AbrilFatface"))
        fontStyleList.add(FontStyleModel("Courgette", "Courgette"))
        fontStyleList.add(FontStyleModel("Nosifer", "Nosifer"))
        fontStyleList.add(FontStyleModel("Creepster", "Creepster"))
        fontStyleList.add(FontStyleModel("RampartOne", "RampartOne"))
        fontStyleList.add(FontStyleModel("BungeeShade", "BungeeShade"))
        fontStyleList.add(FontStyleModel("Akronim", "Akronim"))
        fontStyleList.add(FontStyleModel("RubikGemstones", "RubikGemstones"))

        // Must run after the list is filled, or no entry can match.
        getPositionToSelect()
        //Extra layout space at the start: half of the list width
        binding?.rvFontStyle?.setExtraLayoutSpaceStrategy(
            object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // A list 800 px wide lays out 400 px of extra items before the start.
                    return binding?.rvFontStyle?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            }
        )
        val pixelToScroll: Int =
            Common.convertPixeltoDp(0, requireContext())
        // The 0.5f fraction aligns the selected item with the middle of the list.
        val scrollConfiguration: ParentAlignment =
            ParentAlignment(
                ParentAlignment.Edge.MIN,
                pixelToScroll,
                0.5f, true, false
            )
        binding?.rvFontStyle?.setParentAlignment(scrollConfiguration, true)
        val scrollInterpolator = LinearInterpolator()
        // Every smooth scroll is linear and lasts 200 ms whatever the distance dx/dy.
        binding?.rvFontStyle?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return scrollInterpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 200
                }
            }
        )
        binding?.rvFontStyle?.setHasFixedSize(true)
        // Focus does not leave the list through its start or end edge.
        binding?.rvFontStyle?.setFocusOutAllowed(false, false)
        // The adapter gets this same list, the initial position and this fragment as its selection
        // listener.
        subtitleFontStyleAdapter = SubtitleFontStyleAdapter(
            requireContext(),
            fontStyleList,
            positionToSelect,
            this,
            whiteColor,
            colorAccordingToTheme
        )
        binding?.rvFontStyle?.setAdapter(subtitleFontStyleAdapter)
    }

    /**
     * [updateSubtitleFontProperties] is responsible for applying the saved subtitle colors, size and font to the sample text
     */
    private fun updateSubtitleFontProperties() {
        // Color.parseColor throws on an unparsable stored colour; unlike the font size, this call
        // is not caught.
        binding?.tvSample?.setBackgroundColor(
            Color.parseColor(
                Common.getSubtitlesBackgroundColor(
                    requireContext()
                )
            )
        )
        binding?.tvSample?.setTextColor(
            Color.parseColor(
                Common.getSubtitlesTextColor(
                    requireContext()
                )
            )
        )
        // The default stays in use when reading the stored size throws.
        var fontSize: Float = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (_: Exception) {
        }
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        binding?.tvSample?.textSize = fontSize.toFloat()
        // createFromAsset throws if no matching .ttf exists under assets/fonts.
        binding?.tvSample?.typeface =
            Typeface.createFromAsset(
                context?.assets,
                "fonts/" + Common.getSubtitlesFontStyle(
                    requireContext()
                ) + ".ttf"
            )
    }

    /**
     * Implementing [hideBackNavigation] to fade out the back navigation arrow
     */
    fun hideBackNavigation() {
        // Animates alpha from 1 to 0 over 300 ms, starting from fully visible whatever the current
        // alpha.
        val objectAnimator = ObjectAnimator.ofFloat(
            binding?.ivBack,
            "alpha",
            1f,
            0f
        )
        objectAnimator.duration = 300L
        objectAnimator.start()
    }

    /**
     * Only previews the font on the sample; nothing is stored here.
     */
    override fun onFontStyleSelected(fontModel: FontStyleModel?) {
        binding?.tvSample?.typeface =
            Typeface.createFromAsset(context?.assets, "fonts/" + fontModel?.fontStyle + ".ttf")
    }

    /**
     * [requestFocusFirstItem] is responsible for requesting focus to the recycler view item and showing back navigation icon
     */
    fun requestFocusFirstItem() {
        // Recomputes the index from selectedFontStyle, which was last set when the adapter was
        // built, then focuses the list and selects that row.
        showBackNavigation()
        getPositionToSelect()
        binding?.rvFontStyle?.requestFocus()
        binding?.rvFontStyle?.setSelectedPosition(positionToSelect)
    }

    /**
     * Implementing [showBackNavigation] to fade in the back navigation arrow
     */
    fun showBackNavigation() {
        val objectAnimator: ObjectAnimator
        // Fades alpha from 0 to 1 over 300 ms, the reverse of hideBackNavigation.
        objectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        objectAnimator.duration = 300L
        objectAnimator.start()
    }
}
