/*
 * Shows an about screen with two focusable rows, terms of use and privacy policy, each of which
 * opens WebViewActivity with a "url" extra when clicked. onCreateView inflates the binding,
 * attaches a focus listener to each row and wires the click handlers. onViewCreated then fills in
 * the theme and white colours, taking them from the host when it is a SettingsActivity and
 * otherwise from a theme attribute and a colour resource. The focus listener reads those two
 * colour fields, so they hold 0 until onViewCreated has run. A host can call requestFocusFirstItem
 * to put focus on the privacy policy row.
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
import com.talvivex.infinitytvboxapp.activity.WebViewActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAboutBinding
import com.talvivex.infinitytvboxapp.utils.Common

class AboutFragment : Fragment() {

    /**
     * Nullable and always read with safe calls, so any access while it is null is skipped instead
     * of throwing.
     */
    var binding: FragmentAboutBinding? = null
    /**
     * Both colours start at 0 and are set only in onViewCreated.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0

    // Tints the icons and label of the focused row white, and back to the theme colour when focus leaves.
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // On focus the icons are tinted with SRC_IN; on blur the one-argument setColorFilter
            // is used, which ImageView applies with SRC_ATOP.
            if (hasFocus) {
                try {
                    // Rows are told apart by their view tag, so the layout tags must match these
                    // strings exactly; a view with any other tag is left unchanged.
                    if (v?.tag == "btn_terms_and_usage") {
                        binding?.ivTermsUsage?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.ivTermsUsageLink?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvTermsUsage?.setTextColor(whiteColor)
                    } else if (v?.tag == "btn_privacy_policy") {
                        binding?.ivPrivacyPolicy?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.ivPrivacyPolicyLink?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvPrivacyPolicy?.setTextColor(whiteColor)
                    }
                } catch (e: Exception) {
                }
            } else {
                // Restores the theme colour on the same views that were whitened when focus
                // arrived.
                try {
                    if (v?.tag == "btn_terms_and_usage") {
                        binding?.ivTermsUsage?.setColorFilter(colorAccordingToTheme)
                        binding?.ivTermsUsageLink?.setColorFilter(colorAccordingToTheme)
                        binding?.tvTermsUsage?.setTextColor(colorAccordingToTheme)
                    } else if (v?.tag == "btn_privacy_policy") {
                        binding?.ivPrivacyPolicy?.setColorFilter(colorAccordingToTheme)
                        binding?.ivPrivacyPolicyLink?.setColorFilter(colorAccordingToTheme)
                        binding?.tvPrivacyPolicy?.setTextColor(colorAccordingToTheme)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutBinding.inflate(layoutInflater, container, false)
        // Each row gets its own listener instance; being an inner class, it reads the fragment's
        // current binding and colour fields whenever focus changes.
        binding?.btnPrivacyPolicy?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.btnTermsAndUsage?.onFocusChangeListener = OnFocusChangeAccountListener()
        setupClickListener()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host activity is a SettingsActivity, its colours are reused; any other host falls
        // back to resolving them here.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).getColorAccordingToTheme()
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).getWhiteColor()
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        }
    }

    /**
     * Both clicks start the same activity and differ only in the "url" extra they pass.
     */
    private fun setupClickListener() {
        binding?.btnTermsAndUsage?.setOnClickListener {
            startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(
                    "url",
                    "https://tvapp.example/terms/"
                )
            )
        }
        binding?.btnPrivacyPolicy?.setOnClickListener {
            startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(
                    "url",
                    "https://tvapp.example/privacy"
                )
            )
        }
    }

    fun requestFocusFirstItem() {
        try {
            // Any exception from the focus request is swallowed, so a call made before the view
            // exists has no effect.
            binding?.btnPrivacyPolicy?.requestFocus()
        } catch (_: Exception) {
        }
    }
}
