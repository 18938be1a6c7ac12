/*
 * Lets the user choose between two live stream formats, "ts" and "m3u8", on a D-pad settings
 * panel. onViewCreated reads the stored format and checks the matching radio button. It then picks
 * focused and unfocused colours from a hosting SettingsActivity or from the theme, and only after
 * that wires the click and focus listeners. Clicking a row saves the format through Common,
 * mirrors it into selectedStreamFormat, raises AppConst.NOTIFY_STREAM_FORMAT_CHANGED_LIVE and
 * passes a display label to a SettingsActivity host. requestFocusFirstItem fades the back arrow in
 * and focuses the row of the current format, while hideBackNavigation fades the arrow out.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentStreamFormatBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class StreamFormatFragment : Fragment() {

    private var binding: FragmentStreamFormatBinding? = null
    /**
     * Mirrors the stored format. It stays "" until onViewCreated reads it, and any value other
     * than "" or "ts" is treated as m3u8.
     */
    private var selectedStreamFormat = "";
    /**
     * Tint for the radio button and label of a row without focus. whiteColor is the tint for the
     * focused row.
     */
    var colorAccordingToTheme = 0
    var whiteColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStreamFormatBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        try {
            selectedStreamFormat = Common.getStreamFormat(requireContext())

            // For example, "m3u8" checks the HLS row, while "" (nothing saved) or "ts" checks the
            // TS row. If reading the setting throws, the exception is swallowed and the layout's
            // default checked states stay.
            if (selectedStreamFormat != "" && selectedStreamFormat!="ts") {
                binding?.rbTs?.isChecked = false
                binding?.rbM3u8?.isChecked = true
            } else {
                binding?.rbTs?.isChecked = true
                binding?.rbM3u8?.isChecked = false
            }
        }catch (e:Exception){
        }


        // Reuses colours the SettingsActivity host has already resolved; any other host gets them
        // resolved here from the theme attribute and the colour resource.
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
        // Listeners are attached after both colours are set, so a focus callback never applies the
        // initial 0.
        setupclickListeners()

        setupFocusChangeListener()



    }

    private fun setupFocusChangeListener() {
        binding?.containerTs?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerM3u8?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Repaints a row when focus moves: the row gaining focus turns white and the row losing it
     * returns to the theme colour. Rows are told apart only by view tag, so a container whose tag
     * is not "container_ts" or "container_m3u8" is ignored.
     */
    inner class OnFocusChangeAccountListener :  View.OnFocusChangeListener{

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                when (v?.tag) {
                    "container_ts" -> {
                        binding?.rbTs?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvTs?.setTextColor(whiteColor)
                  }

                    "container_m3u8" -> {
                        binding?.rbM3u8?.buttonTintList = ColorStateList.valueOf(whiteColor)
                        binding?.tvM3u8?.setTextColor(whiteColor)
                    }
                }

            } else {
                when (v?.tag) {
                    "container_ts" -> {
                        binding?.rbTs?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvTs?.setTextColor(colorAccordingToTheme)
                    }

                    "container_m3u8" -> {
                        binding?.rbM3u8?.buttonTintList = ColorStateList.valueOf(colorAccordingToTheme)
                        binding?.tvM3u8?.setTextColor(colorAccordingToTheme)
                    }
                }
            }
        }
    }

    /**
     * Each click persists the format, updates the cached value and sets both radio buttons by
     * hand, so exactly one stays checked.
     */
    private fun setupclickListeners() {
        binding?.containerTs?.setOnClickListener {
            Common.setStreamFormat(requireContext(),"ts")
            selectedStreamFormat = "ts"
            binding?.rbTs?.isChecked = true
            binding?.rbM3u8?.isChecked = false


            // Set on every click, even when the chosen format was already stored.
            AppConst.NOTIFY_STREAM_FORMAT_CHANGED_LIVE = true
            if (context is SettingsActivity) {
                (context as SettingsActivity).updateStreamFormatSettings("MPEGTS (.ts)")
            }
        }
        binding?.containerM3u8?.setOnClickListener {
            Common.setStreamFormat(requireContext(),"m3u8")
            selectedStreamFormat = "m3u8"
            binding?.rbTs?.isChecked = false
            binding?.rbM3u8?.isChecked = true

            AppConst.NOTIFY_STREAM_FORMAT_CHANGED_LIVE = true

            if (context is SettingsActivity) {
                (context as SettingsActivity).updateStreamFormatSettings("HLS (.m3u8)")
            }
        }
    }

    /**
     * Re-applies the checked state from the cached format before moving focus, so the focused row
     * always matches the checked one.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (selectedStreamFormat != "" && selectedStreamFormat!="ts") {
                binding?.rbTs?.isChecked = false
                binding?.rbM3u8?.isChecked = true
                binding?.containerM3u8?.requestFocus()
            } else {
                binding?.rbTs?.isChecked = true
                binding?.rbM3u8?.isChecked = false
                binding?.containerTs?.requestFocus()
            }
        }catch (e:Exception){
        }
    }

    /**
     * Always animates alpha from 1 to 0 over 300 ms, starting from 1 whatever the arrow's current
     * alpha is.
     */
    fun hideBackNavigation() {
        val animation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).setDuration(300)
        animation.start()
    }

    fun showBackNavigation() {
        val animation: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).setDuration(300)
        animation.start()
    }
}
