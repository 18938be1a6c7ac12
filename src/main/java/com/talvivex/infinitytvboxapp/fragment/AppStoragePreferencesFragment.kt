/*
 * Shows which storage mode the app is using, cloud or local, as a title and description, and
 * changes the title's color as its container gains or loses focus. onViewCreated reads the storage
 * mode and fills in the texts. It also works out the focused and unfocused colors, then attaches
 * the focus listener, which reads those two color fields. The host calls requestFocusFirstItem to
 * fade in the back arrow and move focus onto the container, and calls hideBackNavigation to fade
 * the arrow out again.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAppStoragePreferencesBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class AppStoragePreferencesFragment : Fragment() {

    /**
     * Null until onCreateView inflates the layout; every access uses safe calls, so a method
     * called before then changes nothing.
     */
    private var binding: FragmentAppStoragePreferencesBinding? = null
    private var fragmentContext: Context? = null
    /**
     * Title color while the container is unfocused; whiteColor is used while it is focused. Both
     * stay 0 until onViewCreated assigns them.
     */
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int = 0

    private fun setupFocusChangeListener() {
        binding?.containerStorageTitle?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    fun hideBackNavigation(){
        // The fade always starts at alpha 1, so an arrow that is already hidden shows for a moment
        // before it fades out over 300 ms.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppStoragePreferencesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentContext = context
        // When the host is SettingsActivity its resolved colors are reused; any other context
        // resolves the theme attribute here instead.
        colorAccordingToTheme = if (fragmentContext is SettingsActivity) {
            (fragmentContext as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(fragmentContext, R.attr.md_theme_primary_fixed_dim)
        }

        whiteColor = if (fragmentContext is SettingsActivity) {
            (fragmentContext as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(
                resources,
                R.color.white, null
            )
        }

        try {
            // Any stored mode other than the Firebase constant shows the local-storage texts. If
            // the lookup throws, the layout's own texts stay.
            if (Common.getAppStoragePreferenceMode(requireContext()) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE){
                binding?.appStoragePreferenceTitle?.text = getString(R.string.cloud_storage)
                binding?.appStoragePreferenceDescription?.text = getString(R.string.cloud_storage_description)
            } else {
                binding?.appStoragePreferenceTitle?.text = getString(R.string.local_storage)
                binding?.appStoragePreferenceDescription?.text = getString(R.string.local_storage_description)
            }
        } catch (e: Exception) {
            //nothing
        }

        // This runs after both colors are assigned, so the listener does not apply the initial 0
        // values.
        setupFocusChangeListener()
    }

    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            // Focusing the container makes the listener turn the title white.
            binding?.containerStorageTitle?.requestFocus()
        } catch (e: Exception) {
            //nothing
        }
    }

    fun showBackNavigation(){
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Matches the focused view by its tag string, not its id, so a view with any other tag is
     * ignored. Gaining focus turns the title white and losing focus returns it to the theme color.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            try {
                if (hasFocus) {
                   when (v?.tag ?: null) {
                        "container_storage_title" -> {
                            binding?.appStoragePreferenceTitle?.setTextColor(whiteColor)
                        }
                    }
                } else {
                    when (v?.tag ?: null) {
                        "container_storage_title" -> {
                            binding?.appStoragePreferenceTitle?.setTextColor(colorAccordingToTheme)
                        }
                    }
                }
            } catch (e: Exception) {
                //nothing
            }
        }
    }
}
