/*
 * Shows two VPN buttons: one opens the VPN import screen and the other opens the VPN profile list.
 * onCreateView inflates the binding. onViewCreated then resolves two colours and attaches the
 * listeners. Each focus change retints the button's icon and label between white (focused) and the
 * theme colour (unfocused). The colours must be assigned before the focus listeners can run, so
 * they are resolved first. requestFocusFirstItem lets the host move focus onto the first button.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentVPNSettingsBinding
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.vpn.activities.ImportVPNActivity
import com.talvivex.infinitytvboxapp.vpn.activities.VPNProfileActivity

/**
 * VPN Settings Fragment
 * Provides access to the VPN import screen and the VPN profile list
 */
class VPNFragmentSettings : Fragment() {
    /**
     * Null until onCreateView, and every access uses safe calls, so calls made before the view
     * exists do nothing.
     */
    private var binding: FragmentVPNSettingsBinding? = null
    /**
     * Both colours stay 0 until onViewCreated resolves them; white marks the focused button and
     * colorAccordingToTheme marks the unfocused one.
     */
    private var whiteColor = 0
    private var colorAccordingToTheme = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVPNSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When hosted by SettingsActivity, the colour the activity already holds is reused;
        // otherwise it is resolved from the theme attribute through Common.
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
        // Listeners are attached only after both colours are set, so the first focus callback
        // already uses resolved values.
        setupClickListeners()
        setupFocusChangeListener()
    }

    /**
     * Setup click listeners for buttons
     */
    private fun setupClickListeners() {
        // Import VPN button
        binding?.btnAddCertificate?.setOnClickListener {
            // Any exception from starting the activity is swallowed, so a failed launch leaves the
            // screen unchanged without crashing.
            try {
                val intent = Intent(activity, ImportVPNActivity::class.java)
                startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
        binding?.btnViewProfiles?.setOnClickListener {
            try {
                val intent = Intent(activity, VPNProfileActivity::class.java)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Setup focus change listeners for buttons
     */
    private fun setupFocusChangeListener() {
        // Each button gets its own listener instance, but the listener identifies the button only
        // by its view tag, so the layout tags must match the strings checked in onFocusChange or
        // nothing is recoloured.
        binding?.btnAddCertificate?.onFocusChangeListener =
            OnFocusChangeAccountListener()
        binding?.btnViewProfiles?.onFocusChangeListener =
            OnFocusChangeAccountListener()
    }

    /**
     * Focus change listener that recolours the icon and label of the focused button
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // For example, when the button tagged btn_add_certificate gains focus, its icon is
                // tinted white with SRC_IN, which keeps the icon's shape and alpha, and its label
                // turns white; losing focus applies the theme colour the same way.
                if (v?.tag == "btn_add_certificate") {
                    binding?.ivAddCertificate?.setColorFilter(
                        whiteColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvAddCertificate?.setTextColor(whiteColor)
                } else if (v?.tag == "btn_view_profiles") {
                    binding?.ivViewProfiles?.setColorFilter(
                        whiteColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvViewProfiles?.setTextColor(whiteColor)
                }
            } else {
                if (v?.tag == "btn_add_certificate") {
                    binding?.ivAddCertificate?.setColorFilter(
                        colorAccordingToTheme,
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvAddCertificate?.setTextColor(colorAccordingToTheme)
                } else if (v?.tag == "btn_view_profiles") {
                    binding?.ivViewProfiles?.setColorFilter(
                        colorAccordingToTheme,
                        PorterDuff.Mode.SRC_IN
                    )
                    binding?.tvViewProfiles?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

    /**
     * Does nothing if the view has not been created yet, and any exception from requesting focus
     * is ignored.
     */
    fun requestFocusFirstItem() {
        try {
            binding?.btnAddCertificate?.requestFocus()
        } catch (ignored: Exception) {
        }
    }
}
