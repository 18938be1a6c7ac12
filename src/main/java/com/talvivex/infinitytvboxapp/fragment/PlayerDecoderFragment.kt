/*
 * Lets the user choose between two player decoders on a settings screen and keeps the choice in
 * the host activity's shared preferences under the media codec key. onViewCreated resolves the
 * theme colours, checks the radio button matching the stored value, then attaches the click and
 * focus listeners. Clicking a row stores its fixed string, swaps the radio states and passes a
 * localized label to the activity. Focus tints the focused row white and restores the theme colour
 * when focus leaves, while requestFocusFirstItem and the fade methods are called from outside to
 * move focus in and show or hide the back arrow.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentPlayerDecoderBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
class PlayerDecoderFragment : Fragment() {
    /**
     * Both colours stay 0 until onViewCreated assigns them, so focus changes before then would
     * tint with colour 0.
     */
    private var whiteColor: Int = 0
    private var colorAccordingToTheme: Int = 0


    var binding: FragmentPlayerDecoderBinding? = null
    /**
     * Holds the raw stored string, compared against the same literals that the click listeners
     * write.
     */
    private var savedDecoder: String = ""
    /**
     * One class serves both rows and tells them apart only by the view's tag string, so the layout
     * tags must match these literals exactly.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener{
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, b: Boolean) {
            if(b){
                if(view?.tag == "container_hardware_decoder"){
                    binding?.rbHardwareDecoder?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvHardwareDecoder?.setTextColor(whiteColor)
                }else if(view?.tag ?: null == "container_software_decoder"){
                    binding?.rbSoftwareDecoder?.buttonTintList = ColorStateList.valueOf(whiteColor)
                    binding?.tvSoftwareDecoder?.setTextColor(whiteColor)
                }
            }else{
                if(view?.tag  == "container_hardware_decoder"){
                    binding?.rbHardwareDecoder?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvHardwareDecoder?.setTextColor(colorAccordingToTheme)
                }else if(view?.tag ?: null == "container_software_decoder"){
                    binding?.rbSoftwareDecoder?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvSoftwareDecoder?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }
    private fun setupFocusChangeListener() {
        binding?.containerHardwareDecoder?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerSoftwareDecoder?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    fun hideBackNavigation() {
        // Only alpha is animated, from 1 to 0 over 300 ms, so the arrow keeps its place in the
        // layout.
        val fadeOut = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        fadeOut.duration = 300
        fadeOut.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPlayerDecoderBinding.inflate(inflater, container, false)
        return binding?.root

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside a SettingsActivity host, the colour is resolved from the theme attribute through
        // Common instead.
        colorAccordingToTheme = if (context is SettingsActivity) (context as SettingsActivity).colorAccordingToTheme else Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        whiteColor = if (context is SettingsActivity) (context as SettingsActivity).whiteColor else{
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        try {
            // The cast and the `!!` both throw when the host is not a SettingsActivity or its
            // prefs are null; the catch below swallows this and leaves both radios in their layout
            // state.
            savedDecoder = (context as SettingsActivity).sharedPrefs?.getString(AppConst.LOGIN_PREF_MEDIA_CODEC, AppConst.defaultDecoder)!!
            if(savedDecoder == "Hardware Decoder"){
                binding?.rbHardwareDecoder?.isChecked = true
                binding?.rbSoftwareDecoder?.isChecked = false
            }else if(savedDecoder  == "Software Decoder"){
                binding?.rbHardwareDecoder?.isChecked = false
                binding?.rbSoftwareDecoder?.isChecked = true
            }else{
                binding?.rbHardwareDecoder?.isChecked = true
                binding?.rbSoftwareDecoder?.isChecked = false

            }
        }catch (e: Exception){}
        // Listeners are attached only after the initial radio state is set.
        setupclickListeners()
        setupFocusChangeListener()
    }

    fun requestFocusFirstItem() {
        showBackNavigation() // Animate in the back navigation
        try {
            // If the binding is gone, `!!` throws and no focus moves, but the back arrow has
            // already started fading in.
            if(binding?.rbHardwareDecoder?.isChecked!!){
                binding?.containerHardwareDecoder?.requestFocus()
            }else{
                binding?.containerSoftwareDecoder?.requestFocus()
            }
        }catch (e: Exception){}

    }

    fun setupclickListeners() {

        binding?.containerHardwareDecoder?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_MEDIA_CODEC, "Hardware Decoder")?.apply()
            binding?.rbHardwareDecoder?.isChecked = true
            binding?.rbSoftwareDecoder?.isChecked = false
            if (context is SettingsActivity) {
                (context as SettingsActivity).updatePlayerDecoderSettings(getString(R.string.hardware_decoder))
            }
        }

        binding?.containerSoftwareDecoder?.setOnClickListener {
            (context as SettingsActivity).sharedPrefs?.edit()?.putString(AppConst.LOGIN_PREF_MEDIA_CODEC, "Software Decoder")?.apply()
            binding?.rbHardwareDecoder?.isChecked = false
            binding?.rbSoftwareDecoder?.isChecked = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updatePlayerDecoderSettings(getString(R.string.software_decoder))
            }
        }
    }

    fun showBackNavigation() {
        // Mirrors hideBackNavigation, animating alpha from 0 to 1 over 300 ms.
        val fadeIn = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.start()
    }
}
