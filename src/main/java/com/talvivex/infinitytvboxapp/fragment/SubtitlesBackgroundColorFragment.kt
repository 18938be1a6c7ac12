/*
 * Lets the user pick a subtitle background or text colour and a background opacity, and shows the
 * result on a sample text view. All settings are read and written through Common; the fragment
 * holds only the view binding, the adapter, a pending opacity job and the current option. When the
 * view is created it first paints the sample from stored settings, then builds the colour grid
 * with itself as the pick callback, then hooks up the opacity slider. Picks and slider moves both
 * write settings first and then repaint the sample by reading them back, so the sample shows what
 * is stored.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.google.android.material.slider.Slider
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
import androidx.lifecycle.lifecycleScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.ColorPallateAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentSubtitlesBackgroundColorBinding
import com.talvivex.infinitytvboxapp.interfaces.OnColorSelectedFromPallete
import com.talvivex.infinitytvboxapp.model.ColorPalleteModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Receives colour picks from the palette adapter through OnColorSelectedFromPallete. Its views
 * come from the binding, so its methods act only while a view exists.
 */
class SubtitlesBackgroundColorFragment : Fragment(), OnColorSelectedFromPallete {
    private var binding: FragmentSubtitlesBackgroundColorBinding?=null
    private var colorPalleteAdapter: ColorPallateAdapter?=null
    /**
     * Holds the pending delayed save of the slider value, so that a newer slider change can cancel
     * it.
     */
    private var opacityUpdateJob: Job? = null
    private var shouldUpdateOpacity = true

    val OPTION_BACKGROUND_COLOR = "subtitle_bg_color"
    val OPTION_TEXT_COLOR = "subtitle_text_color"
    val OPTION_BOTH = "subtitle_bg_text_color"

    /**
     * Decides which setting a colour pick writes and which sample colour gets repainted. It starts
     * on the background option.
     */
    private var selectedOption = OPTION_BACKGROUND_COLOR
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubtitlesBackgroundColorBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        colorPalleteAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize runs first so the sample and slider show stored values before the grid and
        // slider listener can change them.
        initialize()
        initColorPaletteRecyclerview()
        setupClickListeners()
    }

    private fun initColorPaletteRecyclerview() {
        // Each entry is a six-digit #RRGGBB string with no alpha. Opacity is applied separately by
        // updateOpacity.
        val plateList = arrayListOf(
            ColorPalleteModel("Black", "#000000", 0),
            ColorPalleteModel("White", "#FFFFFF", 0),
            ColorPalleteModel("Navy Blue", "#1A2CAC", 0),
            ColorPalleteModel("Blue", "#236DFF", 0),
            ColorPalleteModel("Midnight Indigo", "#6A73AD", 0),
            ColorPalleteModel("Pink", "#E80074", 0),
            ColorPalleteModel("French Rose", "#F25181", 0),
            ColorPalleteModel("Onion", "#B1598A", 0),
            ColorPalleteModel("Rose Gold", "#BA586A", 0),
            ColorPalleteModel("Green", "#196930", 0),
            ColorPalleteModel("Parrot Green", "#418700", 0),
            ColorPalleteModel("Olive Green", "#7A7B00", 0),
            ColorPalleteModel("Pavlova", "#A39E69", 0),
            ColorPalleteModel("Seagreen", "#00876F", 0),
            ColorPalleteModel("Slate Green", "#5F7E6B", 0),
            ColorPalleteModel("Red", "#E50914", 0),
            ColorPalleteModel("Maroon", "#8E0000", 0),
            ColorPalleteModel("Bittersweet", "#CD4A47", 0),
            ColorPalleteModel("Orange", "#D64400", 0),
            ColorPalleteModel("Salmon", "#F27151", 0),
            ColorPalleteModel("Mustard", "#977100", 0),
            ColorPalleteModel("Brown", "#B26319", 0),
            ColorPalleteModel("Rustic Bronze", "#966E58", 0),
            ColorPalleteModel("Purple", "#B636E7", 0),
            ColorPalleteModel("Peacock Blue", "#0081A3", 0)
        )
        // Adds an item decoration sized from border_thickness_thin in pixels, or 0 px if the
        // binding or its resources are null.
        binding?.rvColorPalleteSubtitlesBackground?.addItemDecoration(
            DpadGridSpacingDecoration.create(
                    binding?.rvColorPalleteSubtitlesBackground?.resources
                        ?.getDimensionPixelOffset(R.dimen.border_thickness_thin) ?: 0
                )
        )
        val scrollConfig = ParentAlignment(
            ParentAlignment.Edge.MIN_MAX,
            0,
            0.3f
        )
        
        val scrollPaddingConfig = ChildAlignment(
            0,
            fraction = 0.3f
        )
        
        // Apply parent and child alignment
        binding?.rvColorPalleteSubtitlesBackground?.setParentAlignment(scrollConfig, true)
        binding?.rvColorPalleteSubtitlesBackground?.setChildAlignment(scrollPaddingConfig, true)
        
        // One interpolator instance is reused for every smooth scroll rather than created per
        // call.
        val interpolator = LinearInterpolator()
        
        binding?.rvColorPalleteSubtitlesBackground?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // Every D-pad smooth scroll lasts 50 ms, whatever its distance.
                return 50
            }
        })
        
        // The palette is a fixed list of 25 entries, so the list's size does not depend on adapter
        // changes.
        binding?.rvColorPalleteSubtitlesBackground?.setHasFixedSize(true)
            // Without an item animator, selection changes redraw at once instead of animating.
            binding?.rvColorPalleteSubtitlesBackground?.setItemAnimator(null)
            binding?.rvColorPalleteSubtitlesBackground?.setFocusOutAllowed(
                false,
                true
            )
            binding?.rvColorPalleteSubtitlesBackground?.setFocusOutSideAllowed(
                false,
                true
            )
        // Passing this as the listener sends palette picks to onColorSelected.
        colorPalleteAdapter = ColorPallateAdapter(requireContext(),plateList,this)
        binding?.rvColorPalleteSubtitlesBackground?.adapter = colorPalleteAdapter
    }

    private fun initialize() {
        // This only sets the radio buttons. The selectedOption field keeps its initial value.
        makeSelectionForOption(OPTION_BACKGROUND_COLOR)
        updateSubtitleFontProperties()

        // Update opacity slider
        try {
            val opacity = Common.getSubtitlesBackgroundColorOpacity(requireContext())
            // If reading or applying the stored opacity throws, the label and slider keep their
            // layout defaults.
            binding?.tvOpacity?.text = "$opacity%"
            binding?.seekbar?.value = opacity.toFloat()
        } catch (e: Exception) { }
    }

    private fun makeSelectionForOption(selectedOption: String) {
        if (selectedOption == OPTION_BACKGROUND_COLOR) {
            binding?.rbBackgroundColor?.isChecked = true
            binding?.rbTextColor?.isChecked = false
        } else if (selectedOption == OPTION_TEXT_COLOR) {
            binding?.rbBackgroundColor?.isChecked = false
            binding?.rbTextColor?.isChecked = true
        }
    }

    private fun setupClickListeners() {
        // Each change cancels the pending job, so only a value left unchanged for 250 ms is saved.
        // For example, a quick drag through 40, 45 and 50 saves only 50.
        binding?.seekbar?.addOnChangeListener(SubtitlesSliderListener(this))
    }

    private fun onSliderValueChanged(value: Float) {
            try {
                opacityUpdateJob?.cancel()
            } catch (e: Exception) { }
            // Debounce slider changes before saving the opacity
            opacityUpdateJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(250)
                try {
                    val progress = value.toInt()
                    Common.setSubtitlesBackgroundColorOpacity(requireContext(), progress)
                    // The stored background may already hold an alpha from an earlier save.
                    // updateOpacity keeps only its RGB and replaces the alpha.
                    updateOpacity(progress, Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
                } catch (e: Exception) { }
            }
    }

    companion object {
        // SubtitlesSliderListener hands each slider change on to this.
        @JvmStatic
        fun onSliderValueChanged(fragment: SubtitlesBackgroundColorFragment, slider: Slider, value: Float, fromUser: Boolean) =
            fragment.onSliderValueChanged(value)
    }
    internal fun updateOpacity(progress: Int, bgColor: Int) {
        binding?.tvOpacity?.text = "$progress%"
        // Converts a 0–100 percent value to a 0–255 alpha with integer division. For example, 50
        // gives 12750 / 100 = 127, which is 0x7F.
        val opacity = progress * 255 / 100
        val newColor = Color.argb(
            opacity,
            Color.red(bgColor),
            Color.green(bgColor),
            Color.blue(bgColor)
        )
        
        // Save to preferences
        val argbHex = String.format("#%08X", newColor)
        Common.setSubtitlesBackgroundColor(requireContext(), argbHex)
        // Repaints from the value just saved, so the sample shows exactly what is stored.
        updateSampleView(selectedOption)
    }
    /**
     * Any option other than the two named ones repaints both colours.
     */
    private fun updateSampleView(selectedOption: String) {
        if (selectedOption == OPTION_BACKGROUND_COLOR) {
            binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
        } else if (selectedOption == OPTION_TEXT_COLOR) {
            binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))
        } else {
            binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
            binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))
        }
    }
    private fun updateSubtitleFontProperties() {
        // Paints both colours regardless of the current option, so the first view shows the full
        // stored style.
        binding?.tvSample?.setBackgroundColor(Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext())))
        binding?.tvSample?.setTextColor(Color.parseColor(Common.getSubtitlesTextColor(requireContext())))

        var fontSize = AppConst.defaultSubtitleFontSize.toFloat()
        try {
            // If the stored size cannot be read, AppConst.defaultSubtitleFontSize is used instead.
            fontSize = Common.getSubtitlesFontSize(context).toFloat()
        } catch (_: java.lang.Exception) { }
        binding?.tvSample?.textSize = fontSize
        // The font is loaded from an asset path built from the stored style name,
        // fonts/<style>.ttf.
        binding?.tvSample?.typeface = Typeface.createFromAsset(
            context?.assets,
            "fonts/" + Common.getSubtitlesFontStyle(requireContext()) + ".ttf"
        )
    }
    
    /**
     * Fades the back arrow in, then gives focus to the palette list. Which child receives focus is
     * left to the list.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.rvColorPalleteSubtitlesBackground?.requestFocus()

        }catch (_: Exception){

        }
    }
    fun hideBackNavigation(){
        // Animates ivBack's alpha from fully opaque to transparent over 300 ms. showBackNavigation
        // runs the reverse.
        var oa1 = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        oa1.setDuration(300)
        oa1.start()
    }
    fun showBackNavigation(){
        var oa1 = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        oa1.setDuration(300)
        oa1.start()
    }

    override fun onColorSelected(color: String) {
        shouldUpdateOpacity = false
        
        if (selectedOption == OPTION_BACKGROUND_COLOR) {
            // Stores the picked opaque colour, then applies the stored opacity to it again. This
            // keeps the chosen transparency when the colour changes.
            Common.setSubtitlesBackgroundColor(requireContext(), color)
            updateOpacity(
                Common.getSubtitlesBackgroundColorOpacity(requireContext()),
                Color.parseColor(Common.getSubtitlesBackgroundColor(requireContext()))
            )
        } else if (selectedOption == OPTION_TEXT_COLOR) {
            // Text colour is stored as picked, with no opacity step.
            Common.setSubtitlesTextColor(requireContext(), color)
        }

        updateSampleView(selectedOption)
    }
}
