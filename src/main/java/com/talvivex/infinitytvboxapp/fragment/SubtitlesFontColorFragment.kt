/*
 * Lets the user pick a subtitle color from a fixed palette and previews the result on a sample
 * text view. onCreateView inflates the binding. It then checks the text-color radio button, paints
 * the sample from the subtitle settings stored through Common, and builds the palette list. The
 * palette adapter calls back into onColorSelected. That method stores the chosen color through
 * Common under selectedOption and repaints the sample by reading the stored value back. Every view
 * access goes through the binding with safe calls, so nothing visible happens before inflation.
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

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ColorPallateAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitlesFontColorBinding
import com.talvivex.infinitytvboxapp.interfaces.OnColorSelectedFromPallete
import com.talvivex.infinitytvboxapp.model.ColorPalleteModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

/**
 * Serves as the palette's selection listener, so the adapter receives this fragment as its
 * callback.
 */
class SubtitlesFontColorFragment : Fragment(), OnColorSelectedFromPallete {
    /**
     * These keys are the values compared in every when block below, and selectedOption starts at
     * the text-color key.
     */
    val OPTION_BACKGROUND_COLOR = "subtitle_bg_color"
    val OPTION_TEXT_COLOR = "subtitle_text_color"
    val OPTION_BOTH = "subtitle_bg_text_color"
    private var selectedOption = OPTION_TEXT_COLOR
    /**
     * Null until onCreateView runs, so helpers called earlier change nothing on screen.
     */
    private var binding: FragmentSubtitlesFontColorBinding? = null
    private var colorPalleteAdapter: ColorPallateAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root itself.
        binding = FragmentSubtitlesFontColorBinding.inflate(inflater, container, false)
        // Must follow inflation, since both helpers reach their views through the binding created
        // just above.
        initialize()
        initColorPaletteRecyclerview()
        return binding?.root
    }

    private fun initColorPaletteRecyclerview() {
        // Each entry pairs a display name with a hex string in the form Color.parseColor reads,
        // and the third argument is 0 for every entry.
        val colorsList = arrayListOf<ColorPalleteModel>()
        colorsList.add(ColorPalleteModel("Black", "#000000", 0))
        colorsList.add(ColorPalleteModel("White", "#FFFFFF", 0))
        colorsList.add(ColorPalleteModel("Navy Blue", "#1A2CAC", 0))
        colorsList.add(ColorPalleteModel("Blue", "#236DFF", 0))
        colorsList.add(ColorPalleteModel("Midnight Indigo", "#6A73AD", 0))
        colorsList.add(ColorPalleteModel("Pink", "#E80074", 0))
        colorsList.add(ColorPalleteModel("French Rose", "#F25181", 0))
        colorsList.add(ColorPalleteModel("Onion", "#B1598A", 0))
        colorsList.add(ColorPalleteModel("Rose Gold", "#BA586A", 0))
        colorsList.add(ColorPalleteModel("Green", "#196930", 0))
        colorsList.add(ColorPalleteModel("Parrot Green", "#418700", 0))
        colorsList.add(ColorPalleteModel("Olive Green", "#7A7B00", 0))
        colorsList.add(ColorPalleteModel("Pavlova", "#A39E69", 0))
        colorsList.add(ColorPalleteModel("Seagreen", "#00876F", 0))
        colorsList.add(ColorPalleteModel("Slate Green", "#5F7E6B", 0))
        colorsList.add(ColorPalleteModel("Red", "#E50914", 0))
        colorsList.add(ColorPalleteModel("Maroon", "#8E0000", 0))
        colorsList.add(ColorPalleteModel("Bittersweet", "#CD4A47", 0))
        colorsList.add(ColorPalleteModel("Orange", "#D64400", 0))
        colorsList.add(ColorPalleteModel("Salmon", "#F27151", 0))
        colorsList.add(ColorPalleteModel("Mustard", "#977100", 0))
        colorsList.add(ColorPalleteModel("Brown", "#B26319", 0))
        colorsList.add(ColorPalleteModel("Rustic Bronze", "#966E58", 0))
        colorsList.add(ColorPalleteModel("Purple", "#B636E7", 0))
        colorsList.add(ColorPalleteModel("Peacock Blue", "#0081A3", 0))


        binding?.rvColorPalleteSubtitlesBackground?.apply {
            // Spacing falls back to 0 pixels when resources is null.
            addItemDecoration(
                DpadGridSpacingDecoration.create(
                    resources?.getDimensionPixelOffset(R.dimen.grid_space_small)
                        ?: 0
                )
            )
        }

        // Parent and item alignment share the same 0.3 fraction, so the item's anchor and the
        // list's focus line sit at the same relative position.
        val pivotConfig = ParentAlignment(
            edge = ParentAlignment.Edge.MIN_MAX,
            fraction = 0.3f
        )
        val scrollConfig = ChildAlignment(
            fraction = 0.3f
        )
        binding?.rvColorPalleteSubtitlesBackground?.setParentAlignment(pivotConfig, true)
        binding?.rvColorPalleteSubtitlesBackground?.setChildAlignment(scrollConfig, true)
        val interpolator = LinearInterpolator()
        // Smooth scrolling uses a linear interpolator with a fixed short duration
        binding?.rvColorPalleteSubtitlesBackground?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                dx: Int,
                dy: Int
            ): Interpolator {
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // The same value is returned for any scroll distance, so a long jump lasts as long
                // as a one-item step.
                return 50
            }
        })
        // The palette is built once here and this class never adds or removes items, so the list
        // need not re-measure itself when the adapter content changes.
        binding?.rvColorPalleteSubtitlesBackground?.setHasFixedSize(true)
        // With no item animator, rebinding items redraws them immediately, with no change
        // animations.
        binding?.rvColorPalleteSubtitlesBackground?.setItemAnimator(null)
        binding?.rvColorPalleteSubtitlesBackground?.setFocusOutAllowed(false, false)
        binding?.rvColorPalleteSubtitlesBackground?.setFocusOutSideAllowed(false, false)

        // Passing this as the callback routes each pick to onColorSelected.
        colorPalleteAdapter = ColorPallateAdapter(
            requireContext(),
            colorsList,
            this
        )
        binding?.rvColorPalleteSubtitlesBackground?.adapter = colorPalleteAdapter

    }

    private fun initialize() {
        // Text color is the default target, matching the initial value of selectedOption.
        makeSelectionForOption(OPTION_TEXT_COLOR)
        updateSubtitleFontProperties()
    }

    private fun makeSelectionForOption(option: String) {
        // Only the two single-target options set the radio buttons, and any other value leaves
        // both as they were.
        when (option) {
            OPTION_BACKGROUND_COLOR -> {
                binding?.rbBackgroundColor?.isChecked = true
                binding?.rbTextColor?.isChecked = false
            }

            OPTION_TEXT_COLOR -> {
                binding?.rbBackgroundColor?.isChecked = false
                binding?.rbTextColor?.isChecked = true
            }
        }
    }

    /**
     * Colors are read back from Common rather than taken from the picked value, so the sample
     * reflects what was stored. The else branch repaints both background and text.
     */
    private fun updateSampleView(option: String) {
        when (option) {
            OPTION_BACKGROUND_COLOR -> {
                binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
            }

            OPTION_TEXT_COLOR -> {
                binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))
            }

            else -> {
                binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
                binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))
            }
        }
    }

    private fun updateSubtitleFontProperties() {
        binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
        binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))
        // Starts at the app default, so if reading or converting the stored size throws, the
        // sample still gets a size.
        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (e: Exception) {
        }
        // The TextView textSize setter interprets this value in scaled pixels.
        binding?.tvSample?.textSize = fontSize
        // The font is loaded from assets as fonts/<stored style>.ttf, and createFromAsset throws
        // when no asset has that name.
        binding?.tvSample?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/${Common.getSubtitlesFontStyle(requireContext())}.ttf"
        )
    }

    /**
     * Fades the back arrow in over 300 ms, and hideBackNavigation runs the reverse fade. Each call
     * starts a fresh animator on the alpha of ivBack.
     */
    fun showBackNavigation() {
        val alpha =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        alpha.duration = 300
        alpha.start()
    }

    fun hideBackNavigation() {
        val alpha =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        alpha.duration = 300
        alpha.start()
    }

    override fun onColorSelected(color: String) {
        // Only the two single-target options store the color. For any other selectedOption nothing
        // is saved, but the sample is still repainted from the stored values.
        when (selectedOption) {
            OPTION_BACKGROUND_COLOR -> {
                Common.setSubtitlesBackgroundColor(requireContext(), color)
            }

            OPTION_TEXT_COLOR -> {
                Common.setSubtitlesTextColor(requireContext(), color)

            }
        }
        updateSampleView(selectedOption)
    }

    /**
     * Hands focus into the palette and reveals the back arrow first, and any exception from the
     * focus request is swallowed.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.rvColorPalleteSubtitlesBackground?.requestFocus()
        } catch (e: Exception) {
        }
    }
}
