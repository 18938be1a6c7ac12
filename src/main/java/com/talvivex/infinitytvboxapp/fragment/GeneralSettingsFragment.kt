/*
 * Builds the general settings list. It reads each option's current value from shared preferences,
 * Common helpers and the continue-watching sources, turns it into a display string, and fills a
 * DpadRecyclerView with one SettingsSubOptionsModel row per option. onCreateView inflates the
 * binding before it calls setupGeneralSettingsRecyclerview, so every binding access there finds a
 * view. The adapter reports focus changes through a callback that stores the row index, and
 * currentlyFocusedItemIndex exposes it to the host. Several reads cast the context directly to
 * SettingsActivity, so the fragment must be hosted by one.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.GeneralSettingsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentGeneralSettingsBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment

import java.util.concurrent.ConcurrentHashMap
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/**
 * GeneralSettingsFragment is the class that loads all the general settings data in its layout using its recyclerview.
 */
class GeneralSettingsFragment : Fragment() {
    /**
     * Set in onCreateView; later accesses go through safe calls, so they do nothing while it is
     * null.
     */
    var binding: FragmentGeneralSettingsBinding? = null
    /**
     * Replaced with a new instance each time setupGeneralSettingsRecyclerview runs.
     */
    var generalSettingsAdapter: GeneralSettingsAdapter? = null
    /**
     * Returns -1 until the adapter has reported a focused row. Because some rows are optional, the
     * index counts only the rows actually added.
     */
    // Property form of getCurrentlyFocusedItemIndex(), as read by SettingsActivity.
    val currentlyFocusedItemIndex: Int
        /**
         * The JvmName is required because the default getter name getCurrentlyFocusedItemIndex
         * would clash on the JVM with the explicit function of the same signature below.
         */
        @JvmName("currentlyFocusedItemIndexProperty") get() = getCurrentlyFocusedItemIndex()
    fun getCurrentlyFocusedItemIndex(): Int {
        return currentlyFocusedItem
    }

    /**
     * Written only by the adapter's focus callback passed in setupGeneralSettingsRecyclerview.
     */
    private var currentlyFocusedItem = -1 // -1: means no item has been focused yet.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentGeneralSettingsBinding.inflate(inflater, container, false)

        // Setup GeneralSettings recyclerview
        setupGeneralSettingsRecyclerview()
        return binding?.root
    }

    /**
     * Gives focus to the list view; any exception is swallowed, so an early call simply has no
     * effect.
     */
    fun requestFocusFirstItem() {
        try {
            binding?.rvGeneralSettings?.requestFocus()
        } catch (e: Exception) {
        }
    }

    /**
     * Every value is read once, when the list is built, so the rows show a snapshot of the
     * settings at that moment. Optional rows are added only when their condition holds, which
     * shifts the index of every later row.
     */
    fun setupGeneralSettingsRecyclerview() {
        // get details
        val streamFormat: String = Common.getStreamFormat(requireContext())
        var tempStreamFormat = ""
        // The when has no else branch, so a stored value other than "", "ts" or "m3u8" leaves the
        // row's value empty. An empty stored value and "ts" both show the MPEG-TS label.
        when (streamFormat) {
            "" -> tempStreamFormat = "MPEGTS (.ts)"
            "ts" -> tempStreamFormat = "MPEGTS (.ts)"
            "m3u8" -> tempStreamFormat = "HLS (.m3u8)"
        }
        // The cast throws ClassCastException when the host is not a SettingsActivity, and the !!
        // throws when getSharedPrefs returns null. The same holds for the two reads below.
        val activeSubtitlesValue: Boolean =
            (context as SettingsActivity).getSharedPrefs()
                ?.getBoolean(
                    AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
                    AppConst.defaultActiveSubtitles
                )!!
        val activeSubtitlesStatus: String =
            if (activeSubtitlesValue) getString(R.string.enabled) else getString(
                R.string.disabled
            )
        val autoPlayValue: Boolean =
            (context as SettingsActivity).getSharedPrefs()
                ?.getBoolean(
                    AppConst.LOGIN_PREF_AUTOPLAY_VIDEOS,
                    AppConst.defaultAutoPlayVideos
                )!!
        val autoPlayStatus: String =
            if (autoPlayValue) getString(R.string.enabled) else getString(
                R.string.disabled
            )
        val autoClearCacheValue: Boolean =
            (context as SettingsActivity).getSharedPrefs()
                ?.getBoolean(AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE, AppConst.defaultAutoClearCache)!!
        val autoClearCacheStatus: String =
            if (autoClearCacheValue) getString(R.string.enabled) else getString(
                R.string.disabled
            )
        // The count is the sum of live recent entries, movies and series. It stays 0 when the
        // storage mode is neither Firebase nor local.
        var continueWatchingItemsCount = 0
        val appStoragePref: String? = Common.getAppStoragePreferenceMode(context)
        if (appStoragePref == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {

                // Retrieve data directly from Firebase
                val moviesCount =
                    (FirebaseRepository.getMoviesContinueWatchingObserver()
                        .value as ConcurrentHashMap<*, *>?)?.values?.size
                        ?: 0
                val seriesCount =
                    (FirebaseRepository.getSeriesContinueWatchingObserver()
                        .value as ArrayList<*>?)?.size ?: 0

                // A copy of the live recent list is taken and only its size is used.
                val histories =
                    AppConst.liveRecentList.toList()

                // For example, 2 live entries plus 3 movies plus 1 series gives 6, shown as "6
                // items".
                continueWatchingItemsCount = histories.size + moviesCount + seriesCount
            } catch (e: Exception) {
                // Any failure discards the whole total, including parts that were already read.
                continueWatchingItemsCount = 0
            }
        } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // Failures here are swallowed without a reset. If the second read throws after the
            // first has set 4, the row still shows 4.
            try {
                continueWatchingItemsCount =
                    Common.repo?.allRecentlyWatchedLiveStreams?.size ?: 0
                continueWatchingItemsCount +=
                    (Common.repo?.allStreamsFromRecentWatchForContinueWatchingAdapter
                        ?: ArrayList<ContinueWatchingMoviesSeriesClass>()).size
            } catch (e: Exception) {
            }
        }
        // Only local mode gives the local title; Firebase, null or any other mode gives the cloud
        // title. The literal strings are used only when the context is null.
        val appStorageTitle = if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            context?.getString(R.string.local_storage) ?: "Local Storage"
        } else {
            context?.getString(R.string.cloud_storage) ?: "Cloud Storage"
        }

        // Only counts above 1 take the plural word, so 0 and 1 are both shown with the singular.
        var itemText = getString(R.string.item)
        if (continueWatchingItemsCount > 1) {
            itemText = getString(R.string.items)
        }

        // Retrieve the current user-agent value from shared preferences
        val currentUserAgent =
            (context as SettingsActivity).getSharedPrefs()?.getString(
                AppConst.LOGIN_PREF_USER_AGENT,
                AppConst.USER_AGENT
            ) ?: ""

        // Retrieve the last used language from shared preferences
        val lastUsedLanguage =
            (context as SettingsActivity).getSharedPrefs()?.getString(
                AppConst.LOGIN_PREF_SELECTED_LANGUAGE,
                AppConst.DEFAULT_LANGUAGE
            ) ?: ""

        // Create a list of subSettingsOptions
        val generalSettingsSubOptions = ArrayList<SettingsSubOptionsModel>().apply {
            // pos: 0 push-notifications
            if (Common.checkGooglePlayServicesAvailability(requireContext())) {
                // This row is added only when Google Play services are available. Without it every
                // later row moves up one position, which is why the focus index counts only added
                // rows. Its value reflects the draw-over-other-apps permission.
                val permissionStatus: Boolean =
                    Common.getDrawOverOtherAppsPermissionStatus(requireContext())
                val status: String = if (permissionStatus) {
                    getString(R.string.allowed)
                } else {
                    getString(R.string.not_allowed)
                }
                add(
                    SettingsSubOptionsModel(
                        getString(R.string.display_over_other_apps),
                        R.drawable.icon_push_notifications,
                        "fragment_allow_push_notifications",
                        status
                    )
                )
            }

            // pos: 1 stream-format
            add(
                SettingsSubOptionsModel(
                    getString(R.string.stream_format),
                    R.drawable.icon_stream_format_live,
                    "fragment_stream_format",
                    tempStreamFormat
                )
            )

            // pos: 2 subtitle-track default values
            add(
                SettingsSubOptionsModel(
                    getString(R.string.subtitle_tracks),
                    R.drawable.icon_subtitles,
                    "fragment_active_subtitle",
                    activeSubtitlesStatus
                )
            )

            // pos: 3
            add(
                SettingsSubOptionsModel(
                    getString(R.string.sort_by),
                    R.drawable.icon_sorting,
                    "fragment_sort",
                    getString(R.string.live_channels_movies_series)
                )
            )

            // pos: 4 auto-play videos
            add(
                SettingsSubOptionsModel(
                    getString(R.string.autoplay_next_episode),
                    R.drawable.icon_autoplay_next_episode,
                    "fragment_autoplay_next_episode",
                    autoPlayStatus
                )
            )

            // pos: 5 auto-update-content option
            if (!AppConst.PLAYLIST_AUTO_UPDATE_IN_BACKGROUND_SUPPORT) {
                // auto update content
                val autoUpdateStatus: String = if (Common.checkAutoUpdateContentStatus(context)) {
                    // When background playlist updating is not supported, this row shows the
                    // auto-update status. Otherwise the row in the else branch uses a different
                    // key and shows the logged-in username instead.
                    getString(R.string.enabled)
                } else {
                    getString(R.string.disabled)
                }
                add(
                    SettingsSubOptionsModel(
                        getString(R.string.auto_update_content),
                        R.drawable.icon_refresh_content,
                        "fragment_auto_update_content",
                        autoUpdateStatus
                    )
                )
            } else {
                // Settings option for auto updating the playlist in background,
                // showing the username of the logged-in user as its value
                val loggedInUser =
                    (context as? SettingsActivity)?.getSharedPrefs()?.getString(
                        AppConst.LOGIN_PREF_USERNAME, ""
                    ) ?: ""
                // That username read uses a safe cast, so a different host gives an empty value
                // here instead of a crash.
                add(
                    SettingsSubOptionsModel(
                        getString(R.string.auto_update_playlist_in_background),
                        R.drawable.icon_refresh_content,
                        "fragment_auto_update_content_in_bg",
                        loggedInUser
                    )
                )
            }

            // pos: 6
            if (AppConst.SHOW_HIDE_COLLAPSIBLE_SIDEBAR_IN_SETTINGS) {
                // fragment to apply the Collapsible sidebar menu visibility [Show, Hide]
                val isVisible: String? =
                    Common.getCollapsibleSidebarMenuVisibilityStatus(requireContext())
                // Only the exact string "visible" shows Show; null or any other value shows Hide.
                val status = if (isVisible == "visible") {
                    getString(R.string.show)
                } else {
                    getString(R.string.hide)
                }
                add(
                    SettingsSubOptionsModel(
                        getString(R.string.collapsible_sidebar_menu),
                        R.drawable.icon_collapsible_sidebar_menu,
                        "fragment_collapsible_sidebar_menu",
                        status
                    )
                )
            }

            // pos: 7 auto clear cache periodically value
            add(
                SettingsSubOptionsModel(
                    getString(R.string.auto_clear_cache),
                    R.drawable.icon_auto_clear_cache,
                    "fragment_auto_clear_cache",
                    autoClearCacheStatus
                )
            )

            // pos: 8
            add(
                SettingsSubOptionsModel(
                    getString(R.string.watching_history),
                    R.drawable.icon_watching_history,
                    "fragment_watching_history",
                    continueWatchingItemsCount.toString() + " " + itemText
                )
            )

            // pos: 9
            val masterSearchHistoryLimitValue = context?.let {
                // For example, a limit of 5 gives "5 items" and a limit of 1 gives "1 item". A
                // null context leaves the value as an empty string.
                val masterSearchHistoryLimit: Int = Common.getMasterSearchHistoryLimit(it)
                val singleItemValue = "$masterSearchHistoryLimit " + getString(R.string.item)
                if (masterSearchHistoryLimit > 1) "$masterSearchHistoryLimit " + getString(
                    R.string.items
                ) else singleItemValue
            } ?: ""
            add(
                SettingsSubOptionsModel(
                    getString(R.string.search_history),
                    R.drawable.icon_master_search_history,
                    "fragment_master_search_history",
                    masterSearchHistoryLimitValue
                )
            )

            // pos: 10
            var enabled = ""
            context?.let {
                // When the context is null the value keeps its empty default.
                enabled = if (Common.getEpgProgramReminderAutoClearStatus(it)) {
                    getString(R.string.enabled)
                } else {
                    getString(R.string.disabled)
                }
            }
            add(
                SettingsSubOptionsModel(
                    getString(R.string.manage_program_reminders),
                    R.drawable.icon_manage_epg_reminders,
                    "fragment_manage_program_reminders",
                    enabled
                )
            )

            // pos: 11 app storage preference
            add(
                SettingsSubOptionsModel(
                    getString(R.string.app_storage_preferences),
                    R.drawable.icon_app_storage_preferences,
                    "fragment_app_storage_preferences",
                    appStorageTitle
                )
            )

            // pos: 12 user agent
            add(
                SettingsSubOptionsModel(
                    getString(R.string.user_agent),
                    R.drawable.icon_user_agent,
                    "fragment_user_agent",
                    currentUserAgent
                )
            )

            // pos: 13 language
            add(
                SettingsSubOptionsModel(
                    getString(R.string.mi_language),
                    R.drawable.icon_app_language,
                    "fragment_language",
                    lastUsedLanguage
                )
            )
        }
        // The callback receives the adapter's focused position and stores it, and the host reads
        // it through currentlyFocusedItemIndex.
        generalSettingsAdapter = GeneralSettingsAdapter(requireContext(),
            generalSettingsSubOptions, { focusedItemIndex: Int ->
                currentlyFocusedItem = focusedItemIndex
            })
        // Extra space is laid out only before the focused item. For example, a list 1000 px wide
        // lays out 500 px extra at the start and none at the end. The !! throws if the binding or
        // view is null when layout asks for this value.
        binding?.rvGeneralSettings?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                return (binding?.rvGeneralSettings?.width)!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        // Converting 0 yields the alignment offset passed below.
        val selectionPositionOffset =
            Common.convertPixeltoDp(0, requireContext())
        // Focused rows are aligned to a keyline at half of the list's size (fraction 0.5, fraction
        // enabled), with Edge.MIN as the edge preference.
        binding?.rvGeneralSettings?.setParentAlignment(
            ParentAlignment(
                ParentAlignment.Edge.MIN,
                selectionPositionOffset,
                0.5f,
                true,
                false
            ), true
        )
        // One interpolator instance is returned for every smooth scroll, so all scrolls run at
        // constant speed.
        val interpolator = LinearInterpolator()
        binding?.rvGeneralSettings?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }

            /**
             * @param dx Difference in pixels between the current position and the destination position along the horizontal axis
             * @param dy Difference in pixels between the current position and the destination position along the vertical axis
             * @return Duration of the smooth scroll in ms
             */
            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                // The duration is fixed whatever dx and dy are, so a longer jump moves faster than
                // a short one in the same 200 ms.
                return 200
            }
        })
        // Tells the RecyclerView that adapter changes do not change its own size.
        binding?.rvGeneralSettings?.setHasFixedSize(true)
        // With both flags false, D-pad focus cannot leave the list past its first or last row.
        binding?.rvGeneralSettings?.setFocusOutAllowed(
            false,
            false
        )
        // The adapter is set last, after the layout space, alignment and scroll behaviour are
        // configured.
        binding?.rvGeneralSettings?.setAdapter(generalSettingsAdapter)
    }
}
