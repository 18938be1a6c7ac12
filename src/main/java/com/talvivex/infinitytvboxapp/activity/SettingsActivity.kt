/*
 * Runs a D-pad driven settings screen made of a settings list plus up to four more panels, the
 * second to fifth fragment containers, which slide across as the user moves right and left.
 * screenNumber, from 0 to 4, records how deep the view is. Each step applies one of five
 * ConstraintSets, fades a shadow or arrow view, and focuses the fragment found in the container
 * just revealed. Right presses go through slideToNextPage, which from screen 1 on moves only while
 * shouldNavigateToRight is true; each fragment type sets that flag as it gains focus. Left and
 * back presses go through the screenNoN_dpadLEFT methods, one step back each, and the update
 * methods step back and then write a changed value as the subtitle of the focused row.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.talvivex.infinitytvboxapp.R.color.white
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.id
import com.talvivex.infinitytvboxapp.R.layout
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.UpgradeAPKFragment
import com.talvivex.infinitytvboxapp.adapter.GeneralSettingsAdapter
import com.talvivex.infinitytvboxapp.adapter.PlayerSelectionFragmentAdapter
import com.talvivex.infinitytvboxapp.adapter.PlayerSettingsAdapter
import com.talvivex.infinitytvboxapp.adapter.SettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivitySettingsBinding
import com.talvivex.infinitytvboxapp.fragment.AboutFragment
import com.talvivex.infinitytvboxapp.fragment.AllPlayersListFragment
import com.talvivex.infinitytvboxapp.fragment.AllowPushNotificationsFragment
import com.talvivex.infinitytvboxapp.fragment.AppStoragePreferencesFragment
import com.talvivex.infinitytvboxapp.fragment.AutoClearCacheFragment
import com.talvivex.infinitytvboxapp.fragment.AutoPlayNextEpisodeFragment
import com.talvivex.infinitytvboxapp.fragment.AutoUpdateContentFragment
import com.talvivex.infinitytvboxapp.fragment.BufferSizeLimitFragment
import com.talvivex.infinitytvboxapp.fragment.ChannelsHistoryLimitFragment
import com.talvivex.infinitytvboxapp.fragment.CollapsibleSidebarMenuFragment
import com.talvivex.infinitytvboxapp.fragment.CustomizeFragment
import com.talvivex.infinitytvboxapp.fragment.EPGDaysFragment
import com.talvivex.infinitytvboxapp.fragment.EPGSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.EPGSourceFragment
import com.talvivex.infinitytvboxapp.fragment.EPGTimelineFragment
import com.talvivex.infinitytvboxapp.fragment.FragmentHardwareAccelerationSupportVLC
import com.talvivex.infinitytvboxapp.fragment.FragmentOpenGL
import com.talvivex.infinitytvboxapp.fragment.FragmentOpenSL
import com.talvivex.infinitytvboxapp.fragment.GeneralSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.LanguageFragment
import com.talvivex.infinitytvboxapp.fragment.ManageEpgRemindersFragment
import com.talvivex.infinitytvboxapp.fragment.MasterSearchHistoryFragment
import com.talvivex.infinitytvboxapp.fragment.ParentalControlFragment
import com.talvivex.infinitytvboxapp.fragment.PlayerDecoderFragment
import com.talvivex.infinitytvboxapp.fragment.PlayerSelectionFragment
import com.talvivex.infinitytvboxapp.fragment.PlayerSelectionFragmentCommon
import com.talvivex.infinitytvboxapp.fragment.PlayerSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.PlaylistAutoUpdateInBackgroundOptionsFragment
import com.talvivex.infinitytvboxapp.fragment.SchedulePlaylistAutoUpdateTimeInBackgroundFragment
import com.talvivex.infinitytvboxapp.fragment.ShowNetworkSpeedInPlayerFragment
import com.talvivex.infinitytvboxapp.fragment.SortingFragment
import com.talvivex.infinitytvboxapp.fragment.SpeedTestFragment
import com.talvivex.infinitytvboxapp.fragment.StreamFormatFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFontSizeFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFontStyleFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitlesBackgroundColorFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitlesFontColorFragment
import com.talvivex.infinitytvboxapp.fragment.SwitchPlayerThresholdSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.SwitchThemeFragment
import com.talvivex.infinitytvboxapp.fragment.UserAgentFragment
import com.talvivex.infinitytvboxapp.fragment.VPNFragmentSettings
import com.talvivex.infinitytvboxapp.fragment.ViewPlaylistUpdateStatusInBackgroundFragment
import com.talvivex.infinitytvboxapp.fragment.WatchingHistoryFragment
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.model.SettingsModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.talvivex.infinitytvboxapp.R
/**
 * Holds the navigation state shared by the key handler, the slide methods and the back steps:
 * screenNumber, shouldNavigateToRight, shouldNavigateBetweenScreens and one key-press timestamp.
 * The public setters and update methods are the entry points from outside this class, and they
 * change what the next D-pad press does.
 */
class SettingsActivity : BaseActivity() {

    /**
     * View binding created in onCreate. Every use goes through a safe call, so view work reached
     * before inflation is skipped rather than thrown, apart from the `!!` in the extra layout
     * space strategy.
     */
    var binding: ActivitySettingsBinding? = null
    /**
     * Explicit setter function for shouldNavigateBetweenScreens. The JvmName gives it a JVM name
     * that does not clash with the property's own setter, which has the same signature, so both
     * can exist side by side.
     */
    @JvmName("shouldNavigateBetweenScreensAssign") fun setShouldNavigateBetweenScreens(value: Boolean) { shouldNavigateBetweenScreens = value }
    /**
     * When false, D-pad left and right return false from onKeyDown without sliding, which leaves
     * the press unhandled. backPressed sets it back to true before it navigates.
     */
    var shouldNavigateBetweenScreens = true
    /**
     * Same pattern as above for shouldNavigateToRight, renamed on the JVM to avoid the clash with
     * the property setter.
     */
    @JvmName("shouldNavigateToRightAssign") fun setShouldNavigateToRight(value: Boolean) { shouldNavigateToRight = value }
    /**
     * Gate for sliding right from screens 1, 2 and 3; screen 0 ignores it. slideToNextPage sets it
     * according to the fragment that receives focus, and screenNo1_dpadLEFT resets it to true.
     * Example: sliding onto a ParentalControlFragment sets it false, so the next right press on
     * screen 1 returns false and the layout stays where it is.
     */
    var shouldNavigateToRight = true
    /**
     * Depth of the sliding layout, from 0 for the list alone up to 4 for the fifth panel. Each
     * screenNoN_dpadLEFT decrements it without checking, so the counter matches the applied
     * ConstraintSet only when that method runs while screenNumber is N + 1.
     */
    var screenNumber = 0
    /**
     * Root of the Firebase Realtime Database, set in onCreate only when the app storage mode is
     * Firebase. It stays null in other modes, and also when getInstance throws, because that
     * exception is swallowed.
     */
    var ref: DatabaseReference? = null
    /**
     * Login preference file opened in onCreate and handed out through sharedPrefs.
     */
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Adapter of the main settings list, built once in setSettingsAdapter.
     */
    var adapterSettings: SettingsAdapter? = null
    /**
     * Settings preference file opened in onCreate and handed out through settingsSharedPrefs.
     */
    private var settingsSharedPreferences: SharedPreferences? = null
    /**
     * Time in milliseconds of the last accepted D-pad press. All four directions read and write
     * this single value, so an up press that comes 100 ms after an accepted left press is
     * swallowed.
     */
    private var DPADLastPressTimeVOD: Long = 0
    /**
     * Minimum gap in milliseconds between accepted up or down presses.
     */
    private val DpadPauseTime = 150
    /**
     * Minimum gap for left and right presses. It equals the up and down gap and is checked against
     * the same shared timestamp.
     */
    private val DpadPauseTimeLeftRight = 150
    /**
     * Five layouts of the screen, one per screenNumber. Screen 0 is cloned from the inflated
     * layout itself, so applying it restores the starting positions. Screens 1 to 4 are read from
     * the activity_settings_1 to _4 layout files. They hold only constraints, which are applied to
     * binding.layout on each slide.
     */
    var constraintSetScreen0: ConstraintSet = ConstraintSet()
    var constraintSetScreen1: ConstraintSet = ConstraintSet()
    var constraintSetScreen2: ConstraintSet = ConstraintSet()
    var constraintSetScreen3: ConstraintSet = ConstraintSet()
    var constraintSetScreen4: ConstraintSet = ConstraintSet()
    /**
     * Java-visible getter for whiteColor, given a JvmName that keeps it apart from the property's
     * own getter.
     */
    @JvmName("whiteColorValue") fun getWhiteColor(): Int = whiteColor
    /**
     * White color resolved by initColors before the list adapter is created; it is 0 until then.
     */
    var whiteColor: Int = 0
        private set
    /**
     * Java-visible getter for colorAccordingToTheme under a separate JVM name, on the same pattern
     * as the white color getter.
     */
    @JvmName("colorAccordingToThemeValue") fun getColorAccordingToTheme(): Int = colorAccordingToTheme
    /**
     * Color resolved from the theme's primary fixed-dim attribute. It is passed to SettingsAdapter
     * together with whiteColor.
     */
    var colorAccordingToTheme: Int = 0
        private set
    /**
     * Layout manager of the settings list, refreshed after each completed layout pass. It is null
     * until the first pass finishes.
     */
    var layoutManagerSettings: RecyclerView.LayoutManager? = null
    /**
     * String flag compared with "true" in onKeyDown. Any other value, including "false", turns off
     * the jump from the last EPG source row to the refresh button.
     */
    var isLastItemInEPGSourcesAdapter = "false"
    /**
     * Setter for isLastItemInEPGSourcesAdapter, given its own JVM name.
     */
    @JvmName("lastItemInEPGSourcesAdapterAssign") fun setLastItemInEPGSourcesAdapter(value: String) { isLastItemInEPGSourcesAdapter = value }

    /**
     * Builds the screen in a fixed order. The binding must exist before constraintSetScreen0
     * clones binding.layout, and initColors must run before setSettingsAdapter because the adapter
     * receives both colors when it is constructed. The activity starts at screen 0 with focus on
     * the settings list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        loginSharedPreferences =
            getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        settingsSharedPreferences =
            getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // Only the Firebase storage mode opens a database reference, and a failure there leaves
        // ref null.
        if (Common.getAppStoragePreferenceMode(this) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                ref = FirebaseDatabase.getInstance().reference
            } catch (e: Exception) {
            }
        }

        initColors()
        // Captures the constraints of the live layout as screen 0. Doing this after a slide had
        // been applied would record the shifted positions instead.
        constraintSetScreen0.clone(binding?.layout)
        // ConstraintSet applies constraints by view id, so the views in these four layout
        // resources must share ids with the children of binding.layout for applyTo to move them.
        constraintSetScreen1.clone(this, layout.activity_settings_1)
        constraintSetScreen2.clone(this, layout.activity_settings_2)
        constraintSetScreen3.clone(this, layout.activity_settings_3)
        constraintSetScreen4.clone(this, layout.activity_settings_4)
        setSettingsAdapter()
        // Screen 0 starts with focus on the list, so the first D-pad press moves through its rows.
        binding?.rvSettings?.requestFocus()
        // Clears a global flag held in AppConst each time this activity is created.
        AppConst.shouldAnimateFragmentOnResume = false

        // Handle back press for both API levels
        handleBackPress()
    }

    /**
     * Java-visible getter for sharedPrefs under a distinct JVM name.
     */
    @JvmName("sharedPrefsValue") fun getSharedPrefs(): SharedPreferences? = sharedPrefs
    /**
     * Returns the login preference file, not the settings one. Both files are null until onCreate
     * has run.
     */
    val sharedPrefs: SharedPreferences?
        get() {
            return loginSharedPreferences
        }
    /**
     * Returns the settings preference file opened in onCreate.
     */
    val settingsSharedPrefs: SharedPreferences?
        get() {
            return settingsSharedPreferences
        }

    /**
     * Resolves the two row colors: white from resources with no theme, and the theme's primary
     * fixed-dim attribute through Common.
     */
    private fun initColors() {
        whiteColor = ResourcesCompat.getColor(resources, white, null)
        colorAccordingToTheme = Common.getColorAccordingToTheme(this, R.attr.md_theme_primary_fixed_dim)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Routes the system back action to [backPressed] on every API level
     */
    private fun handleBackPress() {
        // The callback is enabled and tied to this activity's lifecycle, so every back press
        // reaches backPressed. The activity finishes only through that method's screen 0 branch.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    /**
     * Steps back one screen, or finishes the activity on screen 0. Example: at screenNumber 3,
     * back calls screenNo2_dpadLEFT, which lowers the counter to 2 and applies the screen 2
     * layout. It first re-enables screen sliding so later D-pad presses can slide again. A
     * screenNumber outside 0 to 4 does nothing.
     */
    fun backPressed() {
        if (!shouldNavigateBetweenScreens) {
            shouldNavigateBetweenScreens = true
        }
        when (screenNumber) {
            0 -> finish()
            1 -> screenNo0_dpadLEFT()
            2 -> screenNo1_dpadLEFT()
            3 -> screenNo2_dpadLEFT()
            4 -> screenNo3_dpadLEFT()
        }
    }

    /**
     * Returns from screen 1 to the list alone. It lowers screenNumber, calls unBlockFocus on the
     * list, restores the screen 0 constraints, fades the back arrow out and the second panel's
     * shadow in over 300 ms, then gives focus to the list. Any exception is swallowed.
     */
    fun screenNo0_dpadLEFT() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout)
            Common.unBlockFocus(binding?.rvSettings)
            constraintSetScreen0.applyTo(binding?.layout)
            // These two fades run opposite to the screen 0 branch of slideToNextPage, so a forward
            // step followed by a back step leaves both views at their starting alpha.
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.ivSecondContainerBackArrow, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding?.vSecondContainerShadow, "alpha", 0f, 1f)
            )
            animatorSet.duration = 300
            animatorSet.start()
            // Focus returns to the list last, after unBlockFocus has run on it at the start of
            // this method.
            binding?.rvSettings?.requestFocus()
        } catch (_: Exception) {
        }
    }

    /**
     * Returns from screen 2 to screen 1. It restores the screen 1 constraints, fades the third
     * panel's shadow in, re-allows a right slide, focuses the first item of the fragment in the
     * second container, and then tells the fragment in the third container to hide its back
     * navigation. Only the listed fragment types get these calls; any other type in a container is
     * left alone.
     */
    private fun screenNo1_dpadLEFT() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout)
            Common.unBlockFocus(binding?.rvSettings)
            constraintSetScreen1.applyTo(binding?.layout)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.vThirdContainerShadow, "alpha", 0f, 1f)
            )
            animatorSet.duration = 300
            animatorSet.start()
            // Reset so that the next right press on screen 1 opens the third panel again, whatever
            // value the third panel's fragment had set.
            shouldNavigateToRight = true
            val secondContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_second_container_fragments)
            // ParentalControlFragment, SpeedTestFragment, SwitchThemeFragment and
            // VPNFragmentSettings are absent from this chain, so none of them gets a focus request
            // here.
            if (secondContainerFragment is GeneralSettingsFragment) {
                val generalSettingsFragment: GeneralSettingsFragment = secondContainerFragment
                generalSettingsFragment.requestFocusFirstItem()
            } else if (secondContainerFragment is AllPlayersListFragment) {
                val fragment: AllPlayersListFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
            } else if (secondContainerFragment is PlayerSelectionFragment) {
                val fragment: PlayerSelectionFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
            } else if (secondContainerFragment is AboutFragment) {
                val fragment: AboutFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
            } else if (secondContainerFragment is EPGSettingsFragment) {
                val fragment: EPGSettingsFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
            } else if (secondContainerFragment is CustomizeFragment) {
                val fragment: CustomizeFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
            } else if (secondContainerFragment is UpgradeAPKFragment) {
                val fragment: UpgradeAPKFragment = secondContainerFragment
                fragment.requestFocusFirstItem()
                // An UpgradeAPKFragment ends the method here, so the third container is not asked
                // to hide its back navigation.
                return
            }
            // The fragment now in the third panel is told to hide its back navigation, but only if
            // it is one of the types listed below.
            val thirdContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_third_container_fragments)
            if (thirdContainerFragment is StreamFormatFragment) {
                val streamFormatFragment: StreamFormatFragment = thirdContainerFragment
                streamFormatFragment.hideBackNavigation()
            } else if (thirdContainerFragment is SubtitleFragment) {
                val subtitleFragment: SubtitleFragment = thirdContainerFragment
                subtitleFragment.hideBackNavigation()
            } else if (thirdContainerFragment is CollapsibleSidebarMenuFragment) {
                val collapsibleSidebarMenuFragment: CollapsibleSidebarMenuFragment =
                    thirdContainerFragment
                collapsibleSidebarMenuFragment.hideBackNavigation()
            } else if (thirdContainerFragment is AllowPushNotificationsFragment) {
                val allowPushNotificationsFragment: AllowPushNotificationsFragment =
                    thirdContainerFragment
                allowPushNotificationsFragment.hideBackNavigation()
            } else if (thirdContainerFragment is SortingFragment) {
                val sortingFragment: SortingFragment = thirdContainerFragment
                sortingFragment.hideBackNavigation()
            } else if (thirdContainerFragment is PlaylistAutoUpdateInBackgroundOptionsFragment) {
                val playlistAutoUpdateInBackgroundOptionsFragment: PlaylistAutoUpdateInBackgroundOptionsFragment =
                    thirdContainerFragment
                playlistAutoUpdateInBackgroundOptionsFragment.hideBackNavigation()
            } else if (thirdContainerFragment is AutoPlayNextEpisodeFragment) {
                val autoPlayNextEpisodeFragment: AutoPlayNextEpisodeFragment =
                    thirdContainerFragment
                autoPlayNextEpisodeFragment.hideBackNavigation()
            } else if (thirdContainerFragment is AutoUpdateContentFragment) {
                val autoUpdateContentFragment: AutoUpdateContentFragment =
                    thirdContainerFragment
                autoUpdateContentFragment.hideBackNavigation()
            } else if (thirdContainerFragment is AutoClearCacheFragment) {
                val autoClearCacheFragment: AutoClearCacheFragment = thirdContainerFragment
                autoClearCacheFragment.hideBackNavigation()
            } else if (thirdContainerFragment is WatchingHistoryFragment) {
                val watchingHistoryFragment: WatchingHistoryFragment = thirdContainerFragment
                watchingHistoryFragment.hideBackNavigation()
            } else if (thirdContainerFragment is MasterSearchHistoryFragment) {
                val masterSearchHistoryFragment: MasterSearchHistoryFragment =
                    thirdContainerFragment
                masterSearchHistoryFragment.hideBackNavigation()
            } else if (thirdContainerFragment is ManageEpgRemindersFragment) {
                val manageEpgRemindersFragment: ManageEpgRemindersFragment = thirdContainerFragment
                manageEpgRemindersFragment.hideBackNavigation()
            } else if (thirdContainerFragment is AppStoragePreferencesFragment) {
                val appStoragePreferencesFragment: AppStoragePreferencesFragment =
                    thirdContainerFragment
                appStoragePreferencesFragment.hideBackNavigation()
            } else if (thirdContainerFragment is ChannelsHistoryLimitFragment) {
                val channelsHistoryLimitFragment: ChannelsHistoryLimitFragment =
                    thirdContainerFragment
                channelsHistoryLimitFragment.hideBackNavigation()
            } else if (thirdContainerFragment is UserAgentFragment) {
                val userAgentFragment: UserAgentFragment = thirdContainerFragment
                userAgentFragment.hideBackNavigation()
            } else if (thirdContainerFragment is LanguageFragment) {
                val languageFragment: LanguageFragment = thirdContainerFragment
                languageFragment.hideBackNavigation()
            } else if (thirdContainerFragment is SubtitleSettingsFragment) {
                val subtitleSettingsFragment: SubtitleSettingsFragment = thirdContainerFragment
                subtitleSettingsFragment.hideBackNavigation()
            } else if (thirdContainerFragment is PlayerSelectionFragmentCommon) {
                val playerSelectionFragmentCommon: PlayerSelectionFragmentCommon =
                    thirdContainerFragment
                playerSelectionFragmentCommon.hideBackNavigation()
            } else if (thirdContainerFragment is PlayerSettingsFragment) {
                val playerSettingsFragment: PlayerSettingsFragment = thirdContainerFragment
                playerSettingsFragment.hideBackNavigation()
            } else if (thirdContainerFragment is EPGSourceFragment) {
                val epgSourceFragment: EPGSourceFragment = thirdContainerFragment
                epgSourceFragment.hideBackNavigation()
            } else if (thirdContainerFragment is EPGDaysFragment) {
                val epgDaysFragment: EPGDaysFragment = thirdContainerFragment
                epgDaysFragment.hideBackNavigation()
            } else if (thirdContainerFragment is EPGTimelineFragment) {
                val epgTimelineFragment: EPGTimelineFragment = thirdContainerFragment
                epgTimelineFragment.hideBackNavigation()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns from screen 3 to screen 2. It restores the screen 2 constraints, fades the fourth
     * panel's shadow in, refocuses the third panel for its three listed fragment types, and tells
     * the fourth panel's fragment to hide its back navigation. Unlike screenNo1_dpadLEFT, it
     * leaves shouldNavigateToRight as the last focused fragment set it.
     */
    private fun screenNo2_dpadLEFT() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout)
            Common.unBlockFocus(binding?.rvSettings)
            constraintSetScreen2.applyTo(binding?.layout)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.vFourthContainerShadow, "alpha", 0f, 1f)
            )
            animatorSet.duration = 300
            animatorSet.start()
            // These are the three third-panel types for which slideToNextPage sets
            // shouldNavigateToRight to true on reaching screen 2.
            val thirdContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_third_container_fragments)
            if (thirdContainerFragment is SubtitleSettingsFragment) {
                val subtitleSettingsFragment: SubtitleSettingsFragment = thirdContainerFragment
                subtitleSettingsFragment.requestFocusFirstItem()
            } else if (thirdContainerFragment is PlaylistAutoUpdateInBackgroundOptionsFragment) {
                val playlistAutoUpdateInBackgroundOptionsFragment: PlaylistAutoUpdateInBackgroundOptionsFragment =
                    thirdContainerFragment
                playlistAutoUpdateInBackgroundOptionsFragment.requestFocusFirstItem()
            } else if (thirdContainerFragment is PlayerSettingsFragment) {
                val playerSettingsFragment: PlayerSettingsFragment = thirdContainerFragment
                playerSettingsFragment.requestFocusFirstItem()
            }
            // Every fourth-panel type that slideToNextPage can focus on screen 3 is listed here,
            // so it is told to hide its back navigation.
            val fourthContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_fourth_container_fragments)
            if (fourthContainerFragment is SubtitleSettingsFragment) {
                val subtitleSettingsFragment: SubtitleSettingsFragment = fourthContainerFragment
                subtitleSettingsFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SubtitlesBackgroundColorFragment) {
                val subtitlesBackgroundColorFragment: SubtitlesBackgroundColorFragment =
                    fourthContainerFragment
                subtitlesBackgroundColorFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SubtitlesFontColorFragment) {
                val subtitlesFontColorFragment: SubtitlesFontColorFragment = fourthContainerFragment
                subtitlesFontColorFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SubtitleFontSizeFragment) {
                val subtitleFontSizeFragment: SubtitleFontSizeFragment = fourthContainerFragment
                subtitleFontSizeFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SubtitleFontStyleFragment) {
                val subtitleFontStyleFragment: SubtitleFontStyleFragment = fourthContainerFragment
                subtitleFontStyleFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SchedulePlaylistAutoUpdateTimeInBackgroundFragment) {
                val schedulePlaylistAutoUpdateTimeInBackgroundFragment: SchedulePlaylistAutoUpdateTimeInBackgroundFragment =
                    fourthContainerFragment
                schedulePlaylistAutoUpdateTimeInBackgroundFragment.hideBackNavigation()
            } else if (fourthContainerFragment is ViewPlaylistUpdateStatusInBackgroundFragment) {
                val viewPlaylistUpdateStatusInBackgroundFragment: ViewPlaylistUpdateStatusInBackgroundFragment =
                    fourthContainerFragment
                viewPlaylistUpdateStatusInBackgroundFragment.hideBackNavigation()
            } else if (fourthContainerFragment is ShowNetworkSpeedInPlayerFragment) {
                val showNetworkSpeedInPlayerFragment: ShowNetworkSpeedInPlayerFragment =
                    fourthContainerFragment
                showNetworkSpeedInPlayerFragment.hideBackNavigation()
            } else if (fourthContainerFragment is PlayerDecoderFragment) {
                val playerDecoderFragment: PlayerDecoderFragment = fourthContainerFragment
                playerDecoderFragment.hideBackNavigation()
            } else if (fourthContainerFragment is BufferSizeLimitFragment) {
                val bufferSizeLimitFragment: BufferSizeLimitFragment = fourthContainerFragment
                bufferSizeLimitFragment.hideBackNavigation()
            } else if (fourthContainerFragment is SwitchPlayerThresholdSettingsFragment) {
                val settingsFragment: SwitchPlayerThresholdSettingsFragment =
                    fourthContainerFragment
                settingsFragment.hideBackNavigation()
            } else if (fourthContainerFragment is FragmentOpenSL) {
                val fragmentOpenSL: FragmentOpenSL = fourthContainerFragment
                fragmentOpenSL.hideBackNavigation()
            } else if (fourthContainerFragment is FragmentOpenGL) {
                val fragmentOpenGL: FragmentOpenGL = fourthContainerFragment
                fragmentOpenGL.hideBackNavigation()
            } else if (fourthContainerFragment is FragmentHardwareAccelerationSupportVLC) {
                val fragmentHardwareAccelerationSupportVLC: FragmentHardwareAccelerationSupportVLC =
                    fourthContainerFragment
                fragmentHardwareAccelerationSupportVLC.hideBackNavigation()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns from screen 4 to screen 3. It restores the screen 3 constraints, fades the fifth
     * panel's shadow in, and refocuses the fourth panel when it holds a SubtitleSettingsFragment
     * or a PlaylistAutoUpdateInBackgroundOptionsFragment. It then tells the subtitle color, font
     * size or font style fragment in the fifth panel to hide its back navigation.
     */
    private fun screenNo3_dpadLEFT() {
        try {
            screenNumber--
            Common.animationCompleteCallback(binding?.layout)
            Common.unBlockFocus(binding?.rvSettings)
            constraintSetScreen3.applyTo(binding?.layout)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.vFifthContainerShadow, "alpha", 0f, 1f)
            )
            animatorSet.duration = 300
            animatorSet.start()
            val fourthContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_fourth_container_fragments)
            if (fourthContainerFragment is SubtitleSettingsFragment) {
                val subtitleSettingsFragment: SubtitleSettingsFragment = fourthContainerFragment
                subtitleSettingsFragment.requestFocusFirstItem()
            } else if (fourthContainerFragment is PlaylistAutoUpdateInBackgroundOptionsFragment) {
                val playlistAutoUpdateInBackgroundOptionsFragment: PlaylistAutoUpdateInBackgroundOptionsFragment =
                    fourthContainerFragment
                playlistAutoUpdateInBackgroundOptionsFragment.requestFocusFirstItem()
            }
            val fifthContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_fifth_container_fragments)
            if (fifthContainerFragment is SubtitlesBackgroundColorFragment) {
                val subtitlesBackgroundColorFragment: SubtitlesBackgroundColorFragment =
                    fifthContainerFragment
                subtitlesBackgroundColorFragment.hideBackNavigation()
            } else if (fifthContainerFragment is SubtitlesFontColorFragment) {
                val subtitlesFontColorFragment: SubtitlesFontColorFragment = fifthContainerFragment
                subtitlesFontColorFragment.hideBackNavigation()
            } else if (fifthContainerFragment is SubtitleFontSizeFragment) {
                val subtitleFontSizeFragment: SubtitleFontSizeFragment = fifthContainerFragment
                subtitleFontSizeFragment.hideBackNavigation()
            } else if (fifthContainerFragment is SubtitleFontStyleFragment) {
                val subtitleFontStyleFragment: SubtitleFontStyleFragment = fifthContainerFragment
                subtitleFontStyleFragment.hideBackNavigation()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Handles D-pad keys that the focused views did not consume. Each direction first applies the
     * 150 ms throttle: a press that arrives sooner after the last accepted one returns true, which
     * consumes it so focus does not move. Example: after a press accepted at 1000 ms, a press at
     * 1100 ms is eaten and one at 1160 ms is accepted and stamped. Left and right then slide
     * screens, swapped in right-to-left locales; up falls through to super, and so do all other
     * keys.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Ignore presses that arrive before the pause time has passed
                if (System.currentTimeMillis() - DPADLastPressTimeVOD >= DpadPauseTime) {
                    // The time is stamped only when a press is accepted, so a held key that
                    // repeats faster than 150 ms gets through about once every 150 ms.
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                } else {
                    return true
                }
                val focusedView = this.currentFocus
                // On the last EPG source item, move the focus to the refresh EPG source button
                if (focusedView != null && focusedView.id == id.container_epg_source && isLastItemInEPGSourcesAdapter == "true") {
                    try {
                        // Looks for the fragment in the third panel. If that is not an
                        // EPGSourceFragment, the press falls through to normal focus movement.
                        val secondContainerFragment: Fragment? =
                            supportFragmentManager.findFragmentById(id.fl_third_container_fragments)
                        if (secondContainerFragment is EPGSourceFragment) {
                            val epgSourceFragment: EPGSourceFragment = secondContainerFragment
                            epgSourceFragment.setFocusOnRefreshEpgSourceButton()
                            return true
                        }
                    } catch (ex: Exception) {
                    }
                }
                // Returns false without calling super, which leaves the press unhandled so the
                // default focus movement applies.
                return false
            }

            // Up is only throttled. An accepted press leaves the when block and reaches
            // super.onKeyDown.
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD >= DpadPauseTime) {
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                } else {
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD >= DpadPauseTimeLeftRight) {
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                } else {
                    return true
                }
                // In a right-to-left locale the panels open toward the left, so left means
                // forward. When sliding is turned off, false is returned without calling super.
                if (shouldNavigateBetweenScreens) {
                    if (Common.isSelectedLocaleRTL(this)) {
                        return slideToNextPage()
                    }
                    return slideToPreviousPage()
                }
                return false
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (System.currentTimeMillis() - DPADLastPressTimeVOD >= DpadPauseTimeLeftRight) {
                    DPADLastPressTimeVOD = System.currentTimeMillis()
                } else {
                    return true
                }
                if (shouldNavigateBetweenScreens) {
                    // Mirror of the left case: right goes back in a right-to-left locale and
                    // forward otherwise. slideToNextPage returns false at screen 4 or when the
                    // focused panel does not lead further, which leaves the press unhandled.
                    return if (Common.isSelectedLocaleRTL(this)) {
                        slideToPreviousPage()
                    } else {
                        slideToNextPage()
                    }
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds the rows of the main settings list in display order, each with a title, an icon and a
     * string key handed to SettingsAdapter, and then sets how the list lays out, aligns and
     * scrolls. There are nine rows, or ten when AppConst.ENABLE_VPN adds the VPN row after switch
     * theme. The app update row therefore sits at index 8 or 9 depending on that flag.
     */
    private fun setSettingsAdapter() {
        val list = ArrayList<SettingsModel>()
        list.add(
            SettingsModel(
                getString(string.general_settings), drawable.icon_general_settings,
                "fragment_general_settings"
            )
        )
        list.add(SettingsModel(getString(string.epg), drawable.icon_epg, "fragment_epg"))
        list.add(
            SettingsModel(
                getString(string.parental_control), drawable.icon_parental_control,
                "fragment_parental_control"
            )
        )
        list.add(
            SettingsModel(
                getString(string.customize_categories), drawable.icon_customize_categories,
                "fragment_customize"
            )
        )
        list.add(
            SettingsModel(
                getString(string.player_settings), drawable.icon_player_settings,
                "fragment_player_settings"
            )
        )
        list.add(
            SettingsModel(
                getString(string.player_selection), drawable.icon_player_selection,
                "fragment_player_selection"
            )
        )
        list.add(
            SettingsModel(
                getString(string.speed_test), drawable.icon_speed_test,
                "fragment_speed_test"
            )
        )
        list.add(
            SettingsModel(
                getString(string.switch_theme), drawable.icon_switch_theme,
                "fragment_switch_theme"
            )
        )
        if (AppConst.ENABLE_VPN) {
            list.add(SettingsModel(getString(string.vpn), drawable.icon_vpn_settings, "fragment_vpn"))
        }
        list.add(
            SettingsModel(
                getString(string.check_app_update), drawable.icon_upgrade_apk,
                "fragment_upgrade_apk"
            )
        )

        // The two colors from initColors are passed in here, which is why onCreate calls
        // initColors first.
        adapterSettings = SettingsAdapter(this, list, whiteColor, colorAccordingToTheme)
        // Lays out extra space before the start of the visible area equal to half the list's width
        // in pixels, and none after the end. For a list 600 px wide that is 300 px. The `!!`
        // throws if the binding or the list is null when this is computed.
        binding?.rvSettings?.setExtraLayoutSpaceStrategy(
            object : ExtraLayoutSpaceStrategy {
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvSettings?.width!! / 2
                }
            })

        // Aligns the focused row at a fraction of 0.5 of the list with a zero offset, using the
        // MIN edge setting. The trailing true requests that the alignment change be applied with
        // smooth scrolling.
        binding?.rvSettings?.setParentAlignment(
            ParentAlignment(
                ParentAlignment.Edge.MIN, Common.convertPixeltoDp(0, this),
                0.5f, true, false
            ), true
        )
        // Every smooth scroll takes 200 ms at constant speed, whatever the distances dx and dy.
        // One interpolator instance is reused for all scrolls.
        val interpolator: Interpolator = LinearInterpolator()
        binding?.rvSettings?.smoothScrollBehavior = object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }

            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }
        }
        // Tells the RecyclerView that adapter changes do not change its own size.
        binding?.rvSettings?.setHasFixedSize(true)
        // Focus cannot leave the list through its first or last row, so up on the first row and
        // down on the last row stay in the list.
        binding?.rvSettings?.setFocusOutAllowed(false, false)
        binding?.rvSettings?.setAdapter(adapterSettings)
        // Stores the layout manager after every completed layout, so layoutManagerSettings stays
        // current.
        binding?.rvSettings?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                layoutManagerSettings = binding?.rvSettings?.getLayoutManager()
            }
        })
    }

    /**
     * Moves one screen deeper and returns whether the press was consumed. From screen 0 it always
     * moves. From screens 1 to 3 it moves only when shouldNavigateToRight is true, and otherwise
     * returns false; at screen 4 it returns false. Each move raises screenNumber, blocks focus on
     * the settings list, applies the next ConstraintSet, fades a shadow out over 300 ms, and
     * focuses the first item of the fragment in the container just revealed.
     */
    private fun slideToNextPage(): Boolean {
        if (screenNumber == 0) {
            screenNumber++
            Common.animationCompleteCallback(binding?.layout)
            // Paired with Common.unBlockFocus on the same list, which each back step calls.
            Common.blockFocus(binding?.rvSettings)
            constraintSetScreen1.applyTo(binding?.layout)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(binding?.ivSecondContainerBackArrow, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding?.vSecondContainerShadow, "alpha", 1f, 0f)
            )
            animatorSet.duration = 300
            animatorSet.start()
            try {
                val secondContainerFragment: Fragment? =
                    supportFragmentManager.findFragmentById(id.fl_second_container_fragments)
                // The fragment type decides whether a further right press may open the third
                // panel. General settings, EPG settings, the all players list and player selection
                // allow it; the other listed types do not.
                when (secondContainerFragment) {
                    is GeneralSettingsFragment -> {
                        val generalSettingsFragment: GeneralSettingsFragment =
                            secondContainerFragment
                        generalSettingsFragment.requestFocusFirstItem()
                        shouldNavigateToRight = true
                        return true
                    }
                    is EPGSettingsFragment -> {
                        val epgSettingsFragment: EPGSettingsFragment = secondContainerFragment
                        epgSettingsFragment.requestFocusFirstItem()
                        shouldNavigateToRight = true
                        return true
                    }
                    is ParentalControlFragment -> {
                        val parentalControlFragment: ParentalControlFragment =
                            secondContainerFragment
                        parentalControlFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is CustomizeFragment -> {
                        val customizeFragment: CustomizeFragment = secondContainerFragment
                        customizeFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is AllPlayersListFragment -> {
                        val allPlayersListFragment: AllPlayersListFragment = secondContainerFragment
                        allPlayersListFragment.requestFocusFirstItem()
                        shouldNavigateToRight = true
                        return true
                    }
                    is PlayerSelectionFragment -> {
                        val playerSelectionFragment: PlayerSelectionFragment = secondContainerFragment
                        playerSelectionFragment.requestFocusFirstItem()
                        shouldNavigateToRight = true
                        return true
                    }
                    is AboutFragment -> {
                        val aboutFragment: AboutFragment = secondContainerFragment
                        aboutFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is SpeedTestFragment -> {
                        val speedTestFragment: SpeedTestFragment = secondContainerFragment
                        speedTestFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is SwitchThemeFragment -> {
                        val switchThemeFragment: SwitchThemeFragment = secondContainerFragment
                        switchThemeFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is VPNFragmentSettings -> {
                        val overlayFragment: VPNFragmentSettings = secondContainerFragment
                        overlayFragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                    is UpgradeAPKFragment -> {
                        val fragment: UpgradeAPKFragment = secondContainerFragment
                        fragment.requestFocusFirstItem()
                        shouldNavigateToRight = false
                        return true
                    }
                }
            } catch (ignored: Exception) {
            }
            // Reached when the container holds none of the listed types or when the lookup threw.
            // The layout has still moved, so the press counts as handled and shouldNavigateToRight
            // keeps its previous value.
            return true
        } else if (screenNumber == 1) {
            if (shouldNavigateToRight) {
                screenNumber++
                Common.animationCompleteCallback(binding?.layout)
                Common.blockFocus(binding?.rvSettings)
                constraintSetScreen2.applyTo(binding?.layout)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.vThirdContainerShadow, "alpha", 1f, 0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
                try {
                    val thirdContainerFragment: Fragment? =
                        supportFragmentManager.findFragmentById(id.fl_third_container_fragments)
                    // The third-panel types that lead to a fourth panel set the flag to true:
                    // PlayerSettingsFragment, PlaylistAutoUpdateInBackgroundOptionsFragment and
                    // SubtitleSettingsFragment. Every other listed type sets it to false.
                    when (thirdContainerFragment) {
                        is StreamFormatFragment -> {
                            val streamFormatFragment: StreamFormatFragment = thirdContainerFragment
                            streamFormatFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is SubtitleFragment -> {
                            val subtitleFragment: SubtitleFragment = thirdContainerFragment
                            subtitleFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is PlayerSettingsFragment -> {
                            val playerSettingsFragment: PlayerSettingsFragment = thirdContainerFragment
                            playerSettingsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = true
                            return true
                        }
                        is CollapsibleSidebarMenuFragment -> {
                            val collapsibleSidebarMenuFragment: CollapsibleSidebarMenuFragment =
                                thirdContainerFragment
                            collapsibleSidebarMenuFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is AllowPushNotificationsFragment -> {
                            val allowPushNotificationsFragment: AllowPushNotificationsFragment =
                                thirdContainerFragment
                            allowPushNotificationsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is SortingFragment -> {
                            val sortingFragment: SortingFragment = thirdContainerFragment
                            sortingFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is PlaylistAutoUpdateInBackgroundOptionsFragment -> {
                            val playlistAutoUpdateInBackgroundOptionsFragment: PlaylistAutoUpdateInBackgroundOptionsFragment =
                                thirdContainerFragment
                            playlistAutoUpdateInBackgroundOptionsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = true
                            return true
                        }
                        is AutoPlayNextEpisodeFragment -> {
                            val autoPlayNextEpisodeFragment: AutoPlayNextEpisodeFragment =
                                thirdContainerFragment
                            autoPlayNextEpisodeFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is AutoUpdateContentFragment -> {
                            val autoUpdateContentFragment: AutoUpdateContentFragment =
                                thirdContainerFragment
                            autoUpdateContentFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is AutoClearCacheFragment -> {
                            val autoClearCacheFragment: AutoClearCacheFragment = thirdContainerFragment
                            autoClearCacheFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is WatchingHistoryFragment -> {
                            val watchingHistoryFragment: WatchingHistoryFragment =
                                thirdContainerFragment
                            watchingHistoryFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is MasterSearchHistoryFragment -> {
                            val masterSearchHistoryFragment: MasterSearchHistoryFragment =
                                thirdContainerFragment
                            masterSearchHistoryFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is ManageEpgRemindersFragment -> {
                            val manageEpgRemindersFragment: ManageEpgRemindersFragment =
                                thirdContainerFragment
                            manageEpgRemindersFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is AppStoragePreferencesFragment -> {
                            val appStoragePreferencesFragment: AppStoragePreferencesFragment =
                                thirdContainerFragment
                            appStoragePreferencesFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is ChannelsHistoryLimitFragment -> {
                            val channelsHistoryLimitFragment: ChannelsHistoryLimitFragment =
                                thirdContainerFragment
                            channelsHistoryLimitFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is UserAgentFragment -> {
                            val userAgentFragment: UserAgentFragment = thirdContainerFragment
                            userAgentFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is LanguageFragment -> {
                            val languageFragment: LanguageFragment = thirdContainerFragment
                            languageFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is SubtitleSettingsFragment -> {
                            val subtitleSettingsFragment: SubtitleSettingsFragment = thirdContainerFragment
                            subtitleSettingsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = true
                            return true
                        }
                        is PlayerSelectionFragmentCommon -> {
                            val playerSelectionFragmentCommon: PlayerSelectionFragmentCommon = thirdContainerFragment
                            playerSelectionFragmentCommon.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is EPGSourceFragment -> {
                            val epgSourceFragment: EPGSourceFragment = thirdContainerFragment
                            epgSourceFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is EPGDaysFragment -> {
                            val epgDaysFragment: EPGDaysFragment = thirdContainerFragment
                            epgDaysFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is EPGTimelineFragment -> {
                            val epgTimelineFragment: EPGTimelineFragment = thirdContainerFragment
                            epgTimelineFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
            // With the gate closed, the press is not consumed and the layout stays at screen 1.
            return false
        } else if (screenNumber == 2) {
            if (shouldNavigateToRight) {
                screenNumber++
                Common.animationCompleteCallback(binding?.layout)
                Common.blockFocus(binding?.rvSettings)
                constraintSetScreen3.applyTo(binding?.layout)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.vFourthContainerShadow, "alpha", 1f, 0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
                try {
                    val fourthContainerFragment: Fragment? =
                        supportFragmentManager.findFragmentById(id.fl_fourth_container_fragments)
                    // In the fourth panel only SubtitleSettingsFragment sets the flag to true. The
                    // subtitle background color, font color, font size and font style fragments
                    // leave it unchanged, and the remaining types set it to false.
                    when (fourthContainerFragment) {
                        is SubtitlesBackgroundColorFragment -> {
                            val subtitlesBackgroundColorFragment: SubtitlesBackgroundColorFragment =
                                fourthContainerFragment
                            subtitlesBackgroundColorFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitleSettingsFragment -> {
                            val subtitleSettingsFragment: SubtitleSettingsFragment = fourthContainerFragment
                            subtitleSettingsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = true
                            return true
                        }
                        is SubtitlesFontColorFragment -> {
                            val subtitlesFontColorFragment: SubtitlesFontColorFragment = fourthContainerFragment
                            subtitlesFontColorFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitleFontSizeFragment -> {
                            val subtitleFontSizeFragment: SubtitleFontSizeFragment = fourthContainerFragment
                            subtitleFontSizeFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitleFontStyleFragment -> {
                            val subtitleFontStyleFragment: SubtitleFontStyleFragment = fourthContainerFragment
                            subtitleFontStyleFragment.requestFocusFirstItem()
                            return true
                        }
                        is SchedulePlaylistAutoUpdateTimeInBackgroundFragment -> {
                            val schedulePlaylistAutoUpdateTimeInBackgroundFragment:
                                    SchedulePlaylistAutoUpdateTimeInBackgroundFragment = fourthContainerFragment
                            schedulePlaylistAutoUpdateTimeInBackgroundFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is ViewPlaylistUpdateStatusInBackgroundFragment -> {
                            val viewPlaylistUpdateStatusInBackgroundFragment:
                                    ViewPlaylistUpdateStatusInBackgroundFragment = fourthContainerFragment
                            viewPlaylistUpdateStatusInBackgroundFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is PlayerDecoderFragment -> {
                            val playerDecoderFragment: PlayerDecoderFragment = fourthContainerFragment
                            playerDecoderFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is BufferSizeLimitFragment -> {
                            val bufferSizeLimitFragment: BufferSizeLimitFragment = fourthContainerFragment
                            bufferSizeLimitFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is SwitchPlayerThresholdSettingsFragment -> {
                            val switchPlayerThresholdSettingsFragment:
                                    SwitchPlayerThresholdSettingsFragment = fourthContainerFragment
                            switchPlayerThresholdSettingsFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is FragmentOpenSL -> {
                            val fragmentOpenSL: FragmentOpenSL = fourthContainerFragment
                            fragmentOpenSL.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is FragmentOpenGL -> {
                            val fragmentOpenGL: FragmentOpenGL = fourthContainerFragment
                            fragmentOpenGL.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is ShowNetworkSpeedInPlayerFragment -> {
                            val showNetworkSpeedInPlayerFragment: ShowNetworkSpeedInPlayerFragment =
                                fourthContainerFragment
                            showNetworkSpeedInPlayerFragment.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                        is FragmentHardwareAccelerationSupportVLC -> {
                            val fragmentHardwareAccelerationSupportVLC: FragmentHardwareAccelerationSupportVLC =
                                fourthContainerFragment
                            fragmentHardwareAccelerationSupportVLC.requestFocusFirstItem()
                            shouldNavigateToRight = false
                            return true
                        }
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
            return false
        } else if (screenNumber == 3) {
            if (shouldNavigateToRight) {
                screenNumber++
                Common.animationCompleteCallback(binding?.layout)
                Common.blockFocus(binding?.rvSettings)
                constraintSetScreen4.applyTo(binding?.layout)
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding?.vFifthContainerShadow, "alpha", 1f, 0f)
                )
                animatorSet.duration = 300
                animatorSet.start()
                try {
                    val fifthContainerFragment: Fragment? =
                        supportFragmentManager.findFragmentById(id.fl_fifth_container_fragments)
                    // Screen 4 is the last one, so these branches only move focus and do not touch
                    // shouldNavigateToRight.
                    when (fifthContainerFragment) {
                        is SubtitlesBackgroundColorFragment -> {
                            val subtitlesBackgroundColorFragment: SubtitlesBackgroundColorFragment =
                                fifthContainerFragment
                            subtitlesBackgroundColorFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitlesFontColorFragment -> {
                            val subtitlesFontColorFragment: SubtitlesFontColorFragment = fifthContainerFragment
                            subtitlesFontColorFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitleFontSizeFragment -> {
                            val subtitleFontSizeFragment: SubtitleFontSizeFragment = fifthContainerFragment
                            subtitleFontSizeFragment.requestFocusFirstItem()
                            return true
                        }
                        is SubtitleFontStyleFragment -> {
                            val subtitleFontStyleFragment: SubtitleFontStyleFragment = fifthContainerFragment
                            subtitleFontStyleFragment.requestFocusFirstItem()
                            return true
                        }
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
            return false
        }
        // Screen 4, or any other value, has no further screen to move to.
        return false
    }

    /**
     * Routes a backward press to the back step for the current screen, from screen N to
     * screenNo(N-1)_dpadLEFT, and returns true. At screen 0 it returns false, so left on the bare
     * list is not consumed and, unlike back, does not finish the activity.
     */
    private fun slideToPreviousPage(): Boolean {
        if (screenNumber == 1) {
            screenNo0_dpadLEFT()
            return true
        } else if (screenNumber == 2) {
            screenNo1_dpadLEFT()
            return true
        } else if (screenNumber == 3) {
            screenNo2_dpadLEFT()
            return true
        } else if (screenNumber == 4) {
            screenNo3_dpadLEFT()
            return true
        }
        return false
    }

    /**
     * Hides the dialog shadow overlay. GONE also removes it from the layout.
     */
    fun hideDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    /**
     * Makes the dialog shadow overlay visible again.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    /**
     * Hides the soft keyboard for the window of the currently focused view, but only while the
     * input method manager reports that it is active. Any exception is swallowed.
     */
    fun hideSoftKeyboard() {
        try {
            val inputMethodManager: InputMethodManager = getSystemService(
                INPUT_METHOD_SERVICE
            ) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            }
        } catch (_: Exception) { }
    }

    /**
     * The update methods share one pattern. They step back a screen, then after 500 ms, longer
     * than the 300 ms slide, they write the value as the subtitle of the focused row in the panel
     * that is now current. Player settings sub-panels step back from screen 3 to 2 and update the
     * third container; general settings sub-panels step back from 2 to 1 and update the second.
     * The delayed block looks up the fragment when it runs, so it sees whatever fragment is in the
     * container at that moment.
     */
    fun updateNetworkSpeedInPlayerSettings(showHideNetworkConnectionSpeed: String?) {
        screenNo2_dpadLEFT()
        // Posted to the main looper, so the lookup and write run on the UI thread once the delay
        // has passed.
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), showHideNetworkConnectionSpeed
            )
        }, 500)
    }

    /**
     * Steps back to screen 1 and writes the subtitle status into the focused row of the second
     * panel's fragment.
     */
    fun updateSubtitlesSettings(subtitleStatus: String?) {
        screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), subtitleStatus
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the chosen buffer size into the focused row of the third
     * panel.
     */
    fun updateBufferSizeLimitSettings(bufferSize: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), bufferSize
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the chosen decoder into the focused row of the third
     * panel.
     */
    fun updatePlayerDecoderSettings(decoder: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), decoder
            )
        }, 500)
    }

    /**
     * Does not step back a screen. Only the delayed write into the second panel runs, and it
     * changes a row only when that panel holds one of the three types that
     * updateSettingsAdapterItem handles.
     */
    fun updatePlayerSelectionSettings(selectedPlayer: String?) {
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), selectedPlayer
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the hardware acceleration status into the focused row of
     * the third panel.
     */
    fun updateHardwareAccelarationSettingsVLC(status: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), status
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the OpenSL status into the focused row of the third panel.
     */
    fun updateOpenSLSettings(status: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), status
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the OpenGL status into the focused row of the third panel.
     */
    fun updateOpenGLSettings(status: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), status
            )
        }, 500)
    }

    /**
     * Steps back to screen 2 and writes the threshold count into the focused row of the third
     * panel.
     */
    fun updateSwitchPlayerThresholdCountSettings(thresholdCount: String?) {
        screenNo2_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_third_container_fragments
                ), thresholdCount
            )
        }, 500)
    }

    /**
     * Steps back to screen 1 and raises a global AppConst flag at once, before the delayed write
     * into the second panel.
     */
    fun updateChannelsHistoryLimitSettings(channelsHistoryLimit: String?) {
        screenNo1_dpadLEFT()
        AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistoryLimitChanged = true
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ),
                channelsHistoryLimit
            )
        }, 500)
    }

    /**
     * Steps back to screen 1 and writes the stream format into the focused row of the second
     * panel.
     */
    fun updateStreamFormatSettings(streamFormat: String?) {
        screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), streamFormat
            )
        }, 500)
    }

    /**
     * Steps back to screen 1 and, for a non-empty count, writes the count followed by a singular
     * or plural word. Example: "1" gives "1 item", "5" gives "5 items" and "0" gives "0 item". If
     * parsing throws, the number stays 0 and the word stays "item". A null or empty count only
     * steps back.
     */
    fun updateContinueWatchingSettings(count: String?) {
        screenNo1_dpadLEFT()
        if (count == null || count.length == 0) {
            return
        }
        var itemWord = "item"
        var countInNumber = 0
        try {
            countInNumber = Common.parseIntZero(count)
        } catch (ignored: Exception) {
        }
        if (countInNumber > 1) {
            itemWord = "items"
        }
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), "$count $itemWord"
            )
        }, 500)
    }

    /**
     * Steps back only when shouldNavigateScreen is true. The delayed write into the second
     * container runs in both cases.
     */
    fun updateAutoUpdateContentSettings(autoUpdateContentStatus: String?, shouldNavigateScreen: Boolean) {
        if (shouldNavigateScreen) {
            screenNo1_dpadLEFT()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), autoUpdateContentStatus
            )
        }, 500)
    }

    /**
     * Waits 500 ms after stepping back and 300 ms when it stays on the current screen.
     */
    fun updateAutoPLayNextEpisodeSettings(autoPlayNextEpisodeStatus: String?, shouldNavigateScreen: Boolean) {
        var delay = 300.toLong()
        if (shouldNavigateScreen) {
            screenNo1_dpadLEFT()
            delay = 500
        }
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), autoPlayNextEpisodeStatus
            )
        }, delay)
    }

    /**
     * Steps back to screen 1 and writes the cache clearing status into the focused row of the
     * second panel.
     */
    fun updateAutoClearCacheSettings(autoClearCacheStatus: String?) {
        screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), autoClearCacheStatus
            )
        }, 500)
    }

    /**
     * Writes at once, with no screen change and no delay. Exceptions from the lookup or the write
     * are swallowed.
     */
    fun updateAutoDeleteEpgRemindersSubText(enabledDisabled: String) {
        try {
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), enabledDisabled
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Same as above for the search history count. Calling toString on a null count yields the text
     * "null".
     */
    fun updateMasterSearchHistorySubText(count: String?) {
        try {
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), count.toString()
            )
        } catch (ex: Exception) {
        }
    }

    /**
     * Does not change screen, and writes into the second panel after 100 ms.
     */
    fun updateAllowPushNotificationSettings(permissionStatus: String?) {
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), permissionStatus
            )
        }, 100)
    }

    /**
     * Steps back to screen 1 and writes the user agent into the focused row of the second panel.
     */
    fun updateUserAgentSettings(userAgent: String?) {
        screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), userAgent
            )
        }, 500)
    }

    /**
     * Steps back to screen 1 and writes the sidebar visibility status into the focused row of the
     * second panel.
     */
    fun updateCollapsibleSidebarMenuSettings(sidebarVisibilityStatus: String?) {
        screenNo1_dpadLEFT()
        Handler(Looper.getMainLooper()).postDelayed({
            updateSettingsAdapterItem(
                supportFragmentManager.findFragmentById(
                    id.fl_second_container_fragments
                ), sidebarVisibilityStatus
            )
        }, 500)
    }

    /**
     * Puts value into the subtitle of the focused row of a GeneralSettingsFragment,
     * PlayerSettingsFragment or PlayerSelectionFragment, through that fragment's adapter. A null
     * fragment and any other fragment type are ignored, and a null value is written as an empty
     * string.
     */
    private fun updateSettingsAdapterItem(fragmentInstance: Fragment?, value: String?) {
        if (fragmentInstance != null) {
            val valueToSet = value ?: ""

            when (fragmentInstance) {
                is GeneralSettingsFragment -> {
                    val selectedPosition: Int = fragmentInstance.currentlyFocusedItemIndex
                    // A focused index of -1 means no row is focused, so nothing is written.
                    if (selectedPosition != -1) {
                        fragmentInstance.generalSettingsAdapter?.updateItemAtIndexWithSubtitle(selectedPosition, valueToSet)
                    }
                }
                is PlayerSettingsFragment -> {
                    val selectedPosition: Int = fragmentInstance.currentlyFocusedItemIndex
                    if (selectedPosition != -1) {
                        fragmentInstance.playerSettingsAdapter?.updateItemAtIndexWithSubtitle(selectedPosition, valueToSet)
                    }
                }
                is PlayerSelectionFragment -> {
                    val selectedPosition: Int = fragmentInstance.currentlyFocusedItemIndex
                    if (selectedPosition != -1) {
                        fragmentInstance.playerSelectionAdapter?.updateItemAtIndexWithSubtitle(selectedPosition, valueToSet)
                    }
                }
            }
        }
    }

    /**
     * Asks the EPGSourceFragment in the third panel to open its edit pop-up for the given source.
     * If another fragment is there, nothing happens.
     */
    fun editEPGSource(epgSourcesModel: EPGSourcesModel?) {
        try {
            val thirdContainerFragment: Fragment? =
                supportFragmentManager.findFragmentById(id.fl_third_container_fragments)
            if (thirdContainerFragment is EPGSourceFragment) {
                thirdContainerFragment.showEPGEditSourcePopUp(epgSourcesModel)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Sets the title text of the second panel. A null title leaves the text empty.
     */
    fun changeTitleOfFragment(title: String?) {
        try {
            binding?.tvSecondContainerTitle?.text = title
        } catch (ignored: Exception) {
        }
    }

    /**
     * Passes a background playlist update broadcast to the
     * ViewPlaylistUpdateStatusInBackgroundFragment in the fourth container. A work_manager
     * broadcast with a wm_status of 0 or 0% hides the next-update container, and one with 100 or
     * 100% refreshes the next-update text; both cases stop there. Any other broadcast needs a
     * userid other than -1 and a non-empty progress string.
     */
    fun updateViewPlaylistUpdateStatusInbackgroundFragment(broadcastIntent: Intent?) {
        try {
            val thirdContainerFragment: Fragment? = supportFragmentManager.findFragmentById(
                id.fl_fourth_container_fragments
            )
            if (thirdContainerFragment is ViewPlaylistUpdateStatusInBackgroundFragment && broadcastIntent != null) {
                var userId = -1
                if (broadcastIntent.hasExtra("type") && broadcastIntent.getStringExtra("type") == "work_manager") {
                    if (broadcastIntent.hasExtra("wm_status")) {
                        when (broadcastIntent.getStringExtra("wm_status")) {
                            "0", "0%" -> {
                                thirdContainerFragment.hideNextUpdateContainer()
                                return
                            }
                            "100", "100%" -> {
                                thirdContainerFragment.updateNextUpdateStatusOfBackgroundPlaylistUpdateText(false)
                                return
                            }
                        }
                    }
                }
                if (broadcastIntent.hasExtra("userid")) {
                    userId = broadcastIntent.getIntExtra("userid", -1)
                }
                // A userid of -1, whether sent in the extra or taken as the default when the extra
                // is missing, causes the broadcast to be ignored.
                if (userId != -1) {
                    var progress: String? = null
                    if (broadcastIntent.hasExtra("progress")) {
                        progress = broadcastIntent.getStringExtra("progress")
                    }
                    if (progress == null || progress.isEmpty()) {
                        return
                    }
                    // Only a progress string containing % is parsed. "45%" gives 45 and is
                    // forwarded, "63%" gives 63 and is dropped, and "63" without % leaves the
                    // number at 0, so it is forwarded.
                    var progressInt = 0
                    if (progress.contains("%")) {
                        val progressWithoutPercent = progress.replace("%", "")
                        progressInt = Common.parseIntZero(progressWithoutPercent)
                    }
                    // Values from 61 to 66 and from 95 to 99 are not passed on. The fragment
                    // receives the original string, percent sign included.
                    if (progressInt in 61..66) {
                        return
                    } else if (progressInt in 95..99) {
                        return
                    }
                    thirdContainerFragment.updateViewPlaylistUpdateStatus(userId, progress)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    fun updateThirdFragmentTitle(title: String?) { }
}
