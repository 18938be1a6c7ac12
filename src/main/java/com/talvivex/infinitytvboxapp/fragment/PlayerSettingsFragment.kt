/*
 * Shows one screen of player settings (IJK, VLC or common), chosen by the type string that
 * newInstance puts into the arguments. onCreate reads the type and title, onViewCreated resolves
 * the two row colors and then calls initView, which builds a list of SettingsSubOptionsModel rows
 * from stored values and hands it to setupAdapter, which in turn configures the D-pad list. The
 * adapter's focus callback writes currentlyFocusedItem, which the host reads back through
 * getCurrentlyFocusedItemIndex. The IJK and common lists read preferences through a cast of the
 * context to SettingsActivity, so those two screens need that activity as host.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.PlayerSettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentPlayerSettingsBinding
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
class PlayerSettingsFragment : Fragment() {
    /**
     * Both colors are assigned in onViewCreated before initView runs, because setupAdapter passes
     * them to the adapter when it constructs it.
     */
    private var whiteColor = 0
    private var colorAccordingToTheme = 0
    /**
     * These stay empty when no arguments were set; an empty type then matches no branch in
     * initView, so no adapter is created.
     */
    private var selectedPlayerSettingsType = ""
    private var selectedPlayerTitle = ""

    /**
     * initView compares selectedPlayerSettingsType against these strings, so callers of
     * newInstance must pass exactly "ijk", "vlc" or "common".
     */
    private var SETTINGS_TYPE_IJK = "ijk"
    private var SETTINGS_TYPE_VLC = "vlc"
    private var SETTINGS_TYPE_COMMON = "common"
    var binding: FragmentPlayerSettingsBinding? = null
    var playerSettingsAdapter: PlayerSettingsAdapter? = null
    /**
     * Holds -1 until the adapter reports a focused row; after that it keeps the last position
     * reported.
     */
    private var currentlyFocusedItem = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys read here must match the ones newInstance writes.
        arguments?.let {
            selectedPlayerSettingsType = it.getString("selected_player_settings_type", "")
            selectedPlayerTitle = it.getString("selected_player_title", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so that later calls such as requestFocusFirstItem and the
        // fade methods can reach the views; it is null until this runs.
        binding = FragmentPlayerSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When hosted by SettingsActivity, the activity's colors are used; otherwise the color
        // comes from the theme's primary-fixed-dim attribute.
        colorAccordingToTheme = if (context is SettingsActivity) (context as SettingsActivity).getColorAccordingToTheme()
        else Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

        whiteColor =
            if (context is SettingsActivity) (context as SettingsActivity).getWhiteColor() else ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        // This runs last because the list setup reads the colors assigned just above.
        initView()

    }

    /**
     * Fades the back arrow in and moves focus into the list; any exception thrown while requesting
     * focus is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.rvPlayerSettings?.requestFocus()
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        binding?.tvTitle?.text = selectedPlayerTitle

        // A type outside the three constants builds nothing, which leaves the list without an
        // adapter.
        when (selectedPlayerSettingsType) {
            SETTINGS_TYPE_IJK -> {
                showIJKPlayerSettingsOptions()
            }

            SETTINGS_TYPE_COMMON -> {
                showCommonSettingsOptions()
            }

            SETTINGS_TYPE_VLC -> {
                showVLCPlayerSettingsOptions()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(selectedPlayer: String, optionTitle: String) =
            PlayerSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("selected_player_settings_type", selectedPlayer)
                    putString("selected_player_title", optionTitle)
                }
            }
    }


    /**
     * The lambda stores every position the adapter reports, which is how the host later learns the
     * focused row.
     */
    private fun setupAdapter(settingsModels: ArrayList<SettingsSubOptionsModel>) {
        playerSettingsAdapter = PlayerSettingsAdapter(
            requireContext(),
            settingsModels,
            whiteColor,
            colorAccordingToTheme
        ) { position ->
            currentlyFocusedItem = position
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Extra layout space is added only at the start, equal to half the list width: an 800 px
        // wide list lays out 400 px beyond its start edge and nothing beyond its end.
        binding?.rvPlayerSettings?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            // Lay out half the list width ahead at the start
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return binding?.rvPlayerSettings?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        val scrollPadding = Common.convertPixeltoDp(0, requireContext())
        // The 0.5 fraction keeps the focused row at the list's midpoint, while MIN_MAX lets the
        // first and last rows align to the list edges instead of being centered.
        val scrollConfig = ParentAlignment(
            ParentAlignment.Edge.MIN_MAX,
            scrollPadding,
            0.5f,
            true,
            false
        )

        binding?.rvPlayerSettings?.setParentAlignment(scrollConfig, true)

        // A single interpolator instance is created once and returned for every smooth scroll.
        val interpolator = LinearInterpolator()

        binding?.rvPlayerSettings?.setSmoothScrollBehavior(object :
            DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(
                dx: Int,
                dy: Int
            ): Interpolator {
                return interpolator
            }

            // Every smooth scroll takes 200 ms with linear speed, whatever the distance dx or dy.
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return (200)
            }
        })

        // Passing false for both directions keeps D-pad focus inside the list at the first and
        // last rows.
        binding?.rvPlayerSettings?.setHasFixedSize(true)
        binding?.rvPlayerSettings?.setFocusOutAllowed(
            false,
            false
        )
        // The adapter is attached only after alignment, scrolling and focus rules are set.
        binding?.rvPlayerSettings?.adapter = playerSettingsAdapter
    }

    /**
     * Returns -1 until some row has gained focus.
     */
    // Property form of getCurrentlyFocusedItemIndex(), as read by SettingsActivity.
    val currentlyFocusedItemIndex: Int
        /**
         * A JVM name is required here because the default getter would compile to
         * getCurrentlyFocusedItemIndex() and clash with the explicit function below.
         */
        @JvmName("currentlyFocusedItemIndexProperty") get() = getCurrentlyFocusedItemIndex()
    fun getCurrentlyFocusedItemIndex(): Int {
        return currentlyFocusedItem
    }

    private fun showCommonSettingsOptions() {
        val settingsOptionModelList = ArrayList<SettingsSubOptionsModel>()

        // The preference is stored as a string, and only the exact value "true" is shown as
        // enabled; any other value is shown as disabled.
        val isNetworkSpeedEnabled =
            (context as SettingsActivity).getSharedPrefs()?.getString(
                AppConst.LOGIN_PREF_NETWORK_SPEED,
                AppConst.defaultNetworkSpeed
            )!!

        val networkSpeedDesc = if (isNetworkSpeedEnabled == "true") {
            // Enabled
            getString(R.string.enabled)
        } else {
            // Disabled
            getString(R.string.disabled)
        }

        //Configure Subtitle
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.customize_subtitle),
                R.drawable.icon_customize_subtitles,
                "fragment_customize_subtitle",
                "Font Color, Style, Background Color etc."
            )
        )

        // Show Network Speed
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.show_network_speed),
                R.drawable.icon_show_hide_network_connection_in_player,
                "fragment_network_speed",
                networkSpeedDesc
            )
        )

        //Switch player threshold
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.switch_player_threshold),
                R.drawable.icon_switch_player_threshold,
                "fragment_switch_player_threshold",
                "${Common.getSwitchPlayerThresholdCount(requireContext())} "
            )
        )

        setupAdapter(settingsOptionModelList)
    }

    private fun showIJKPlayerSettingsOptions() {
        val settingsOptionModelList = ArrayList<SettingsSubOptionsModel>()

        // Media Codec
        var decoderValue = (context as SettingsActivity).getSharedPrefs()?.getString(
            AppConst.LOGIN_PREF_MEDIA_CODEC,
            AppConst.defaultDecoder
        )!!
        // The stored English values are replaced with localized labels; any other stored value is
        // displayed unchanged.
        if (decoderValue == "Hardware Decoder") {
            decoderValue = getString(R.string.hardware_decoder)
        } else if (decoderValue == "Software Decoder") {
            decoderValue = getString(R.string.software_decoder)
        }

        //OpenSl ES
        val openSlValue = (context as SettingsActivity).getSharedPrefs()?.getString(
            AppConst.LOGIN_PREF_OPENSL_ES,
            ""
        )!!
        // Only the value "checked" counts as enabled; an empty string or any other value shows as
        // disabled.
        val openSlESDesc = if (openSlValue == "") {
            getString(R.string.disabled)
        } else if (openSlValue == "checked") {
            getString(R.string.enabled)
        } else {
            getString(R.string.disabled)
        }

        //Open GL
        val openGLValue = (context as SettingsActivity).getSharedPrefs()?.getString(
            AppConst.LOGIN_PREF_OPENGL,
            ""
        )!!
        // This follows the same rule as OpenSL ES: only "checked" is enabled.
        val openGLDesc = if (openGLValue == "") {
            getString(R.string.disabled)
        } else if (openGLValue == "checked") {
            getString(R.string.enabled)
        } else {
            getString(R.string.disabled)
        }

        // Buffer Size
        val bufferSize = (context as SettingsActivity).getSharedPrefs()
            ?.getInt(AppConst.LOGIN_PREF_BUFFER_SIZE, AppConst.defaultBufferSize)!!

        //Buffer Size Limit
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.buffer_size_limit),
                R.drawable.icon_buffer_limit,
                "fragment_buffer_size_limit",
                bufferSize.toString()
            )
        )

        // Player Decoder
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.player_decoder),
                R.drawable.icon_player_decoder,
                "fragment_player_decoder",
                decoderValue
            )
        )

        // Opensl es
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.opensl_es_hw_accelerated_audio),
                R.drawable.icon_open_sl_es_audio,
                "fragment_opensl",
                openSlESDesc
            )
        )

        // Open Gl
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.opengl_opengl_pixel_format),
                R.drawable.icon_open_gl_pixel,
                "fragment_opengl",
                openGLDesc
            )
        )

        // The rows appear in the order they were added (buffer, decoder, OpenSL ES, OpenGL), which
        // is not the order the values were read.
        setupAdapter(settingsOptionModelList)
    }

    private fun showVLCPlayerSettingsOptions() {
        val settingsOptionModelList = ArrayList<SettingsSubOptionsModel>()
        // The setting is compared without regard to case against two known values, and the lookup
        // is repeated for the second check; any other value is shown as disabled.
        val hardwareAcceleration =
            if (Common.getHardwareAccelerationSupportForVLCPlayer(requireContext())
                    .equals("automatic", ignoreCase = true)
            ) {
                getString(R.string.automatic)
            } else if (Common.getHardwareAccelerationSupportForVLCPlayer(requireContext())
                    .equals("decoding_acceleration", ignoreCase = true)
            ) {
                getString(R.string.decoding_acceleration)
            } else {
                getString(R.string.disabled)
            }

        //Hardware Acceleration
        settingsOptionModelList.add(
            SettingsSubOptionsModel(
                getString(R.string.hardware_acceleration),
                R.drawable.icon_player_decoder,
                "fragment_hardware_acceleration_vlc",
                hardwareAcceleration
            )
        )

        // The VLC screen has a single row, so its list has exactly one entry.
        setupAdapter(settingsOptionModelList)
    }

    /**
     * The fade always runs from alpha 1 to 0 over 300 ms, starting from full opacity whatever the
     * arrow's current alpha is.
     */
    fun hideBackNavigation() {
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        anim.duration = 300
        anim.start()
    }

    /**
     * This is the reverse fade, from 0 to 1 over 300 ms, and requestFocusFirstItem triggers it
     * each time focus moves into the list.
     */
    fun showBackNavigation() {
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        anim.duration = 300
        anim.start()
    }
}
