/*
 * Lets the user choose which built-in player (native, hardware/software decoder or VLC) is the
 * default for one content category: movies, series, live, catch-up or TV guide. The category comes
 * from the "fragment_type" argument and can be switched later through
 * reloadFragmentWithFragmentType. Opening or reloading the fragment only reads the stored choice
 * for that category and ticks the matching radio button. A click on a player row saves that player
 * through Common, re-reads the saved value to refresh the radios, and tells a hosting
 * SettingsActivity the player's display name. Focus changes recolour the focused row white and
 * return unfocused rows to a theme colour; the host can also fade a back arrow in and out.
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
import com.talvivex.infinitytvboxapp.databinding.FragmentPlayerSelectionCommonBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class PlayerSelectionFragmentCommon : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through ?., so calls
     * that arrive while there is no view change nothing on screen.
     */
    private var binding: FragmentPlayerSelectionCommonBinding? = null
    /**
     * Picks the branch in updateCurrentFragmentPlayerSelection. If it is null or an unlisted
     * value, no branch matches, so the title and radios stay as the layout defines them.
     */
    private var fragmentType: String? = null
    private var defaultSelectedPlayer: String? = null
    /**
     * Theme colour for unfocused rows. It stays 0 until onCreateView resolves it.
     */
    private var colorAccordingToTheme: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(fragmentType: String): PlayerSelectionFragmentCommon {
            val fragment = PlayerSelectionFragmentCommon()
            val args = Bundle()
            args.putString("fragment_type", fragmentType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without arguments leaves fragmentType null.
        fragmentType = arguments?.getString("fragment_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlayerSelectionCommonBinding.inflate(inflater, container, false)
        val context = requireContext()
        // Resolved once for each view creation and reused by every unfocus event in
        // OnFocusChangeAccountListener.
        colorAccordingToTheme = Common.getColorAccordingToTheme(
            context,
            R.attr.md_theme_primary_fixed_dim
        )

        // Only the VLC row is hidden. The other two rows stay visible whatever the flag says.
        if (!AppConst.IS_VLC_PLAYER_ENABLED)
            binding?.containerBuiltInPlayerVlc?.visibility = View.GONE

        // Passing false means the call only reads the stored preference and writes nothing. The
        // empty player string is never used on this path.
        updateCurrentFragmentPlayerSelection(false, "")

        // Both listener setups need binding, so they run only after inflation.
        setupClickListeners()
        setupFocusChangeListener()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. Later calls from the host then
        // touch no views.
        binding = null
    }

    /**
     * Lets the host reuse one fragment for another category. It reloads the title and the radio
     * state from that category's stored preference without saving anything.
     */
    fun reloadFragmentWithFragmentType(fragmentTypeToLoad: String) {
        fragmentType = fragmentTypeToLoad
        updateCurrentFragmentPlayerSelection(false, "")
    }

    fun hideBackNavigation() {
        // Fades the back arrow from fully opaque to transparent over 300 ms. showBackNavigation
        // runs the reverse.
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Moves focus to the row whose radio is checked, testing native first and then VLC. If neither
     * is checked, the hardware/software decoder row gets focus. Any exception is caught and
     * ignored, so focus may simply not move.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            if (binding?.rbBuiltInPlayerNative != null &&
                binding?.rbBuiltInPlayerNative?.isChecked!!
            ) {
                binding?.containerBuiltInPlayerNative?.requestFocus()
            } else if (binding?.rbBuiltInPlayerVlc != null &&
                binding?.rbBuiltInPlayerVlc?.isChecked!!
            ) {
                binding?.containerBuiltInPlayerVlc?.requestFocus()
            } else {
                binding?.containerBuiltInPlayerHardwareSoftwareDecoder?.requestFocus()
            }
        } catch (e: Exception) {
        }
    }

    fun showBackNavigation() {
        val animator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        animator.duration = 300
        animator.start()
    }

    /**
     * Both paths set the category title. When the user picks a player, it is saved, then read
     * back, and that stored value drives the radios, so the screen shows what was actually kept.
     * If the fragment has no context, only the title changes. Example: type "series" with a click
     * on VLC saves PLAYER_VLC for series, ticks only the VLC radio and sends the VLC display name
     * to a SettingsActivity host.
     */
    fun updateCurrentFragmentPlayerSelection(
        shouldUpdateNewSelectionByUser: Boolean,
        playerToUpdate: String
    ) {
        when (fragmentType) {
            "movies" -> {
                binding?.tvTitle?.text = getString(R.string.movies)
                context?.let { context ->
                    if (shouldUpdateNewSelectionByUser) {
                        Common.setDefaultPlayerForMovies(context, playerToUpdate)
                        updateRadioStatus(Common.getDefaultPlayerForMovies(context))
                        // Only a SettingsActivity host is told about the change. Any other host
                        // sees only the stored preference.
                        if (context is SettingsActivity)
                            context.updatePlayerSelectionSettings(
                                getSelectedPlayerFullName(
                                    playerToUpdate
                                )
                            )
                    } else {
                        updateRadioStatus(Common.getDefaultPlayerForMovies(context))
                    }
                }
            }

            "series" -> {
                binding?.tvTitle?.text = getString(R.string.series)
                context?.let { context ->
                    if (shouldUpdateNewSelectionByUser) {
                        Common.setDefaultPlayerForSeries(context, playerToUpdate)
                        updateRadioStatus(Common.getDefaultPlayerForSeries(context))
                        if (context is SettingsActivity)
                            context.updatePlayerSelectionSettings(
                                getSelectedPlayerFullName(
                                    playerToUpdate
                                )
                            )
                    } else {
                        updateRadioStatus(Common.getDefaultPlayerForSeries(context))
                    }
                }
            }

            "live" -> {
                binding?.tvTitle?.text = getString(R.string.live)
                context?.let { context ->
                    if (shouldUpdateNewSelectionByUser) {
                        Common.setDefaultPlayerForLive(context, playerToUpdate)
                        updateRadioStatus(Common.getDefaultPlayerForLive(context))
                        // Among all five categories, only the live branch raises this shared flag,
                        // and only after a user selection.
                        AppConst.notifyLivePlayerSwitched = true
                        if (context is SettingsActivity)
                            context.updatePlayerSelectionSettings(
                                getSelectedPlayerFullName(
                                    playerToUpdate
                                )
                            )
                    } else {
                        updateRadioStatus(Common.getDefaultPlayerForLive(context))
                    }
                }
            }

            "catch_up" -> {
                binding?.tvTitle?.text = getString(R.string.catch_up)
                context?.let { context ->
                    if (shouldUpdateNewSelectionByUser) {
                        Common.setDefaultPlayerForCatchup(context, playerToUpdate)
                        updateRadioStatus(Common.getDefaultPlayerForCatchup(context))
                        if (context is SettingsActivity)
                            context.updatePlayerSelectionSettings(
                                getSelectedPlayerFullName(
                                    playerToUpdate
                                )
                            )
                    } else {
                        updateRadioStatus(Common.getDefaultPlayerForCatchup(context))
                    }
                }
            }

            "tv_guide" -> {
                binding?.tvTitle?.text = getString(R.string.tv_guide)
                context?.let { context ->
                    if (shouldUpdateNewSelectionByUser) {
                        Common.setDefaultPlayerForTvGuide(context, playerToUpdate)
                        updateRadioStatus(Common.getDefaultPlayerForTvGuide(context))
                        if (context is SettingsActivity)
                            context.updatePlayerSelectionSettings(
                                getSelectedPlayerFullName(
                                    playerToUpdate
                                )
                            )
                    } else {
                        updateRadioStatus(Common.getDefaultPlayerForTvGuide(context))
                    }
                }
            }
        }
    }

    /**
     * Each row passes its own player constant with the flag true, so a click always saves a new
     * default for the current category.
     */
    private fun setupClickListeners() {
        binding?.containerBuiltInPlayerNative?.setOnClickListener {
            updateCurrentFragmentPlayerSelection(true, AppConst.PLAYER_NATIVE)
        }
        binding?.containerBuiltInPlayerHardwareSoftwareDecoder?.setOnClickListener {
            updateCurrentFragmentPlayerSelection(true, AppConst.PLAYER_IJK)
        }
        binding?.containerBuiltInPlayerVlc?.setOnClickListener {
            updateCurrentFragmentPlayerSelection(true, AppConst.PLAYER_VLC)
        }
    }

    /**
     * Each row gets its own listener instance. The listener tells rows apart by view tag, not by
     * which instance was attached.
     */
    private fun setupFocusChangeListener() {
        binding?.containerBuiltInPlayerNative?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        binding?.containerBuiltInPlayerVlc?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
        binding?.containerBuiltInPlayerHardwareSoftwareDecoder?.setOnFocusChangeListener(
            OnFocusChangeAccountListener()
        )
    }

    /**
     * Keeps the three radios mutually exclusive by hand, ticking one and clearing the other two.
     * Example: PLAYER_IJK ticks only the decoder radio. A value that matches none of the three
     * constants leaves the radios as they were.
     */
    private fun updateRadioStatus(playerType: String) {
        defaultSelectedPlayer = playerType
        if (playerType == AppConst.PLAYER_IJK) {
            binding?.rbBuiltInPlayerHardwareSoftwareDecoder?.isChecked = true
            binding?.rbBuiltInPlayerNative?.isChecked = false
            binding?.rbBuiltInPlayerVlc?.isChecked = false
        } else if (playerType == AppConst.PLAYER_NATIVE) {
            binding?.rbBuiltInPlayerHardwareSoftwareDecoder?.isChecked = false
            binding?.rbBuiltInPlayerNative?.isChecked = true
            binding?.rbBuiltInPlayerVlc?.isChecked = false
        } else if (playerType == AppConst.PLAYER_VLC) {
            binding?.rbBuiltInPlayerHardwareSoftwareDecoder?.isChecked = false
            binding?.rbBuiltInPlayerNative?.isChecked = false
            binding?.rbBuiltInPlayerVlc?.isChecked = true
        }
    }

    /**
     * Rows are matched by their tag strings, so a tag renamed in the layout silently stops the
     * recolouring for that row. A focused row turns its radio tint and label white. An unfocused
     * row goes back to colorAccordingToTheme.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                if (v?.tag == "container_built_in_player_native") {
                    binding?.rbBuiltInPlayerNative?.buttonTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvBuiltInPlayerNative?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "container_built_in_player_vlc") {
                    binding?.rbBuiltInPlayerVlc?.buttonTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                    binding?.tvBuiltInPlayerVlc?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (v?.tag == "container_built_in_player_hardware_software_decoder") {
                    binding?.rbBuiltInPlayerHardwareSoftwareDecoder?.buttonTintList =
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    binding?.tvBuiltInPlayerHardwareSoftwareDecoder?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                // The same three tags are checked on focus loss, so a row focused earlier is
                // restored to the theme colour.
                if (v?.tag == "container_built_in_player_native") {
                    binding?.rbBuiltInPlayerNative?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvBuiltInPlayerNative?.setTextColor(
                        colorAccordingToTheme
                    )
                } else if (v?.tag == "container_built_in_player_vlc") {
                    binding?.rbBuiltInPlayerVlc?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvBuiltInPlayerVlc?.setTextColor(
                        colorAccordingToTheme
                    )
                } else if (v?.tag == "container_built_in_player_hardware_software_decoder") {
                    binding?.rbBuiltInPlayerHardwareSoftwareDecoder?.buttonTintList =
                        ColorStateList.valueOf(colorAccordingToTheme)
                    binding?.tvBuiltInPlayerHardwareSoftwareDecoder?.setTextColor(
                        colorAccordingToTheme
                    )
                }
            }
        }
    }

    /**
     * Turns a player constant into the text that is passed to SettingsActivity. An unrecognised
     * value returns the PLAYER_IJK constant itself, not a display string.
     */
    private fun getSelectedPlayerFullName(selectedPlayer: String): String {
        return when (selectedPlayer) {
            AppConst.PLAYER_IJK -> {
                getString(R.string.built_in_player_hardware_software_decoder)
            }

            AppConst.PLAYER_NATIVE -> {
                getString(R.string.built_in_player_native)
            }

            AppConst.PLAYER_VLC -> {
                getString(R.string.built_in_player_vlc)
            }

            else -> {
                AppConst.PLAYER_IJK
            }
        }
    }
}
