/*
 * Shows a menu of three player-settings entries (ijk player, vlc player and common settings) and
 * drives the neighbouring panels from keyboard or remote focus. When an entry gains focus, it is
 * tinted white and marked selected, a PlayerSettingsFragment for its type opens in the third
 * container, and the fourth container is replaced with an EmptyFragment. When an entry loses
 * focus, it goes back to the theme colour. onViewCreated resolves both colours before it attaches
 * the focus listeners. The index of the last focused entry is kept so that requestFocusFirstItem
 * can send focus back to it.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentAllPlayersListBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class AllPlayersListFragment : Fragment() {
    private var binding: FragmentAllPlayersListBinding? = null
    /**
     * Tint for unfocused entries, set in onViewCreated; it stays 0 until then.
     */
    private var colorAccordingToTheme = 0
    private var whiteColor = 0
    /**
     * Index of the last entry to gain focus: 0 for ijk, 1 for vlc, 2 for common. Only
     * onFocusChange writes it and only requestFocusFirstItem reads it.
     */
    private var selectedIndexPosition = 0
    /**
     * Fades an EmptyFragment into the fourth container. requireActivity throws if the fragment is
     * not attached, unlike the null-safe activity lookup in replaceFragment.
     */
    private fun loadEmptyFragmentInFourthFifthContainer() {
        val fragmentTransaction6: FragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction()
        fragmentTransaction6.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out
        )
        fragmentTransaction6.replace(
                R.id.fl_fourth_container_fragments, EmptyFragment()
        ).commit()
    }

    /**
     * Opens the settings panel for one player type, using the entry's visible label as its title.
     * If the activity is null, the transaction is skipped, but the fourth container is still
     * cleared afterwards.
     */
    private fun replaceFragment(playerSettingsType: String, optionTitle: String) {
        val nextFragment: PlayerSettingsFragment = PlayerSettingsFragment.newInstance(playerSettingsType, optionTitle)
        val fragmentTransaction = activity?.supportFragmentManager
            ?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out
        )
        fragmentTransaction?.replace(
                R.id.fl_third_container_fragments,
                nextFragment
        )?.commit()
        loadEmptyFragmentInFourthFifthContainer()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAllPlayersListBinding.inflate(
                inflater, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the VLC flag is off, the VLC entry is GONE, so it cannot take focus and its branch
        // in the listener never runs.
        if (!AppConst.IS_VLC_PLAYER_ENABLED) binding?.containerPlayerVlc?.visibility =
            View.GONE else binding?.containerPlayerVlc?.visibility = View.VISIBLE
        // Inside SettingsActivity the colours come from the activity, so every menu shares them.
        // Otherwise they come from the theme attribute and the white colour resource.
        colorAccordingToTheme =
            if (context is SettingsActivity) (context as SettingsActivity?)!!.colorAccordingToTheme else Common.getColorAccordingToTheme(
                context, R.attr.md_theme_primary_fixed_dim
            )
        whiteColor =
            if (context is SettingsActivity) (context as SettingsActivity?)!!.whiteColor else ResourcesCompat.getColor(
                resources, R.color.white, null
            )
        // Listeners are attached only after both colours are resolved, so the first focus event
        // already uses real colours instead of 0.
        setupFocusChangeListener()
    }

    private fun setupFocusChangeListener() {
        binding?.containerPlayerIjk?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerPlayerVlc?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerCommonSettings?.onFocusChangeListener =
            OnFocusChangeAccountListener()
    }

    /**
     * Chooses the entry by its view tag string, not by its id. A view whose tag matches none of
     * the three strings is ignored.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // For example, focusing the VLC container sets the index to 1, tints its icon and text
            // white and calls replaceFragment("vlc", label). Every gain of focus reloads the third
            // panel, including focus that is given back by requestFocusFirstItem.
            if (hasFocus) {
                if (v?.tag == "container_player_ijk") {
                    selectedIndexPosition = 0
                    try {
                        binding?.ivPlayerIjk?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvPlayerIjk?.setTextColor(whiteColor)
                        binding?.tvPlayerIjk?.isSelected = true
                        replaceFragment("ijk", binding?.tvPlayerIjk?.text.toString())
                    } catch (e: Exception) {
                    }
                } else if (v?.tag == "container_player_vlc") {
                    selectedIndexPosition = 1
                    try {
                        binding?.ivPlayerVlc?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        binding?.tvPlayerVlc?.setTextColor(whiteColor)
                        binding?.tvPlayerVlc?.isSelected = true
                        replaceFragment("vlc", binding?.tvPlayerVlc?.text.toString())
                    } catch (e: Exception) {
                    }
                } else if (v?.tag == "container_common_settings") {
                    selectedIndexPosition = 2
                    try {
                        binding?.ivCommonSettings?.setColorFilter(
                            whiteColor,
                            PorterDuff.Mode.SRC_IN
                        )
                        binding?.tvCommonSettings?.setTextColor(whiteColor)
                        binding?.tvCommonSettings?.isSelected = true
                        replaceFragment("common", binding?.tvCommonSettings?.text.toString())
                    } catch (e: Exception) {
                    }
                }
            } else {
                // ImageView.setColorFilter(int) without a mode uses SRC_ATOP, while the focused
                // state uses SRC_IN.
                if (v?.tag == "container_player_ijk") {
                    binding?.ivPlayerIjk?.setColorFilter(colorAccordingToTheme)
                    binding?.tvPlayerIjk?.setTextColor(colorAccordingToTheme)
                    binding?.tvPlayerIjk?.isSelected = false
                } else if (v?.tag == "container_player_vlc") {
                    binding?.ivPlayerVlc?.setColorFilter(colorAccordingToTheme)
                    binding?.tvPlayerVlc?.setTextColor(colorAccordingToTheme)
                    binding?.tvPlayerVlc?.isSelected = false
                } else if (v?.tag == "container_common_settings") {
                    binding?.ivCommonSettings?.setColorFilter(colorAccordingToTheme)
                    binding?.tvCommonSettings?.setTextColor(colorAccordingToTheme)
                    binding?.tvCommonSettings?.isSelected = false
                }
            }
        }
    }

    /**
     * Gives focus back to the entry at selectedIndexPosition and falls back to ijk for any other
     * value. If the binding is null, the NullPointerException from binding!! is caught and nothing
     * happens. If the remembered entry is VLC and that entry is GONE, requestFocus does nothing.
     */
    fun requestFocusFirstItem() {
        try {
            when (selectedIndexPosition) {
                0 -> {
                    binding!!.containerPlayerIjk.requestFocus()
                }
                1 -> {
                    binding!!.containerPlayerVlc.requestFocus()
                }
                2 -> {
                    binding!!.containerCommonSettings.requestFocus()
                }
                else -> {
                    binding!!.containerPlayerIjk.requestFocus()
                }


            }
        } catch (_: java.lang.Exception) {
        }
    }
}
