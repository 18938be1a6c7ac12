/*
 * Builds the dashboard's profile side panel: it inflates its views, fills in the version and
 * profile name, and turns each menu row into a launcher for an account, settings, multiscreen,
 * catch-up, guide, reminder or announcement screen, or into a call back into DashboardTVActivity.
 * onCreateView creates the binding and attaches a shared focus listener that recolors each row's
 * icon and text, and onViewCreated resolves the two colors that listener uses, then wires the
 * clicks and the reminder badge. The host activity must forward D-pad and back keys to onKeyDown
 * along with its current focus, which moves focus between row pairs or closes the panel depending
 * on the locale's direction. The binding is the shared state: it is set in onCreateView, cleared
 * in onDestroyView, and reached only through safe calls, so late callbacks do nothing.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AllAnnouncementsSBPPanelActivity
import com.talvivex.infinitytvboxapp.activity.CatchUpActivity
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenEXOActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenIJKActivity
import com.talvivex.infinitytvboxapp.activity.MultiScreenVLCActivity
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity
import com.talvivex.infinitytvboxapp.activity.MyAccountActivity
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.activity.ViewProgramRemindersActivity
import com.talvivex.infinitytvboxapp.databinding.ActivityDashboardTvBinding
import com.talvivex.infinitytvboxapp.databinding.FragmentProfileBinding
import com.talvivex.infinitytvboxapp.repository.EpgReminderRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

class ProfileFragment : Fragment() {

    /**
     * Holds the inflated views from onCreateView until onDestroyView; every use goes through ?. so
     * code running without a view silently skips its UI updates.
     */
    var binding: FragmentProfileBinding? = null
    /**
     * Only read by closeProfileFragment to return focus to the series tab; this class never
     * assigns it, so the value comes from whoever sets the public property, and while it is null
     * that focus move is skipped.
     */
    var mainBinding: ActivityDashboardTvBinding? = null
    /**
     * Opened in onCreateView and read only there for the name shown in the profile row.
     */
    private var loginPreferencesSharedPref: SharedPreferences? = null

    /**
     * Color for rows without focus, resolved in onViewCreated; if that lookup throws, it keeps its
     * initial 0 and focus-loss recoloring uses that value.
     */
    private var colorAccordingToTheme:Int = 0
    /**
     * Color applied to a row's icon and text while it holds focus.
     */
    private var whiteColor:Int = 0

    /**
     * Keeps the reminder badge in sync with the repository's list; bound to viewLifecycleOwner, so
     * it must be called once the view exists and is detached automatically when the view is
     * destroyed. Example: a list of 3 reminders sets the text "3" and shows the badge; a null or
     * empty list hides it and resets the text to "0".
     */
    private fun addUpcomingEpgProgramReminderObserver() {
        val upcomingEpgReminderObserver = EpgReminderRepository.upcomingEpgReminderObserver
        upcomingEpgReminderObserver.observe(viewLifecycleOwner
        ) { allUpcomingReminder ->
            if (allUpcomingReminder != null && !allUpcomingReminder.isEmpty()) {
                binding?.tvUpcomingRemindersCount?.text = allUpcomingReminder.size.toString()
                binding?.containerUpcomingRemindersCount?.visibility = View.VISIBLE
            } else {
                binding?.containerUpcomingRemindersCount?.visibility = View.GONE
                binding?.tvUpcomingRemindersCount?.text = "0"
            }
        }
    }

    /**
     * One class serves every row: it reads the row's layout tag and repaints that row's icon and
     * label, white on focus gain and the theme color on loss. It is inner so it can reach the
     * fragment's binding and both color fields; a tag with no matching branch leaves the row
     * untouched.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Tags are compared with ==, which calls equals, so any tag object equal to the
                // String matches.
                if (v.tag != null && v.tag == "cl_profile_name") {
                    binding?.tvProfileName?.setTextColor(whiteColor)
                } else if (v.tag != null && v.tag == "cl_settings") {
                    // SRC_IN keeps the icon's shape and replaces its pixels with the highlight
                    // color.
                    binding?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvSettings?.setTextColor(whiteColor)
                    // Selected state is set alongside the focus color and cleared on focus loss
                    // below, so the label's selected state tracks focus.
                    binding?.tvSettings?.setSelected(true)
                } else if (v.tag != null && v.tag == "cl_my_account") {
                    binding?.ivMyAccount?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvMyAccount?.setTextColor(whiteColor)
                    binding?.tvMyAccount?.setSelected(true)
                } else if (v.tag != null && v.tag == "cl_switch_playlist") {
                    binding?.ivSwitchPlaylist?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvSwitchPlaylist?.setTextColor(whiteColor)
                    binding?.tvSwitchPlaylist?.setSelected(true)
                } else if (v.tag != null && v.tag == "cl_multiscreen") {
                    binding?.ivMultiscreen?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvMultiscreen?.setTextColor(whiteColor)
                    binding?.tvMultiscreen?.isSelected = true
                } else if (v.tag != null && v.tag == "cl_catchup") {
                    binding?.ivCatchup?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvCatchup?.setTextColor(whiteColor)
                    binding?.tvCatchup?.isSelected = true
                } else if (v.tag != null && v.tag == "cl_tv_guide") {
                    binding?.ivGuide?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvGuide?.setTextColor(whiteColor)
                    binding?.tvGuide?.setSelected(true)
                } else if (v.tag != null && v.tag == "cl_reminders") {
                    binding?.ivReminder?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    binding?.tvReminder?.setTextColor(whiteColor)
                    // The reminder row also whitens the count badge text so it stays readable on
                    // the focused background.
                    binding?.tvUpcomingRemindersCount?.setTextColor(whiteColor)
                }
            } else {
                if (v.tag != null && v.tag == "cl_profile_name") {
                    // Unfocus repaints are skipped while the fragment has no context; the
                    // reminders branch below has no such check and always repaints.
                    if(context != null) {
                        binding?.tvProfileName?.setTextColor(colorAccordingToTheme)
                    }
                } else if (v.tag != null && v.tag == "cl_settings") {
                    if(context != null) {
                        binding?.tvSettings?.setTextColor(colorAccordingToTheme)
                        // The single-argument setColorFilter uses SRC_ATOP blending, unlike the
                        // SRC_IN used when gaining focus.
                        binding?.ivSettings?.setColorFilter(colorAccordingToTheme)
                        binding?.tvSettings?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_my_account") {
                    if(context != null) {
                        binding?.tvMyAccount?.setTextColor(colorAccordingToTheme)
                        binding?.ivMyAccount?.setColorFilter(colorAccordingToTheme)
                        binding?.tvMyAccount?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_switch_playlist") {
                    if(context != null) {
                        binding?.tvSwitchPlaylist?.setTextColor(colorAccordingToTheme)
                        binding?.ivSwitchPlaylist?.setColorFilter(colorAccordingToTheme)
                        binding?.tvSwitchPlaylist?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_multiscreen") {
                    if(context != null) {
                        binding?.tvMultiscreen?.setTextColor(colorAccordingToTheme)
                        binding?.ivMultiscreen?.setColorFilter(colorAccordingToTheme)
                        binding?.tvMultiscreen?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_catchup") {
                    if(context != null) {
                        binding?.tvCatchup?.setTextColor(colorAccordingToTheme)
                        binding?.ivCatchup?.setColorFilter(colorAccordingToTheme)
                        binding?.tvCatchup?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_tv_guide") {
                    if(context != null) {
                        binding?.tvGuide?.setTextColor(colorAccordingToTheme)
                        binding?.ivGuide?.setColorFilter(colorAccordingToTheme)
                        binding?.tvGuide?.setSelected(false)
                    }
                } else if (v.tag != null && v.tag == "cl_reminders") {
                    binding?.ivReminder?.setColorFilter(colorAccordingToTheme)
                    binding?.tvReminder?.setTextColor(colorAccordingToTheme)
                    binding?.tvUpcomingRemindersCount?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }


    /**
     * Hides the panel through the dashboard and moves focus to the series tab; when the host is
     * not DashboardTVActivity nothing happens. It always returns true, so key branches that return
     * its result always report the key as consumed.
     */
    private fun closeProfileFragment(): Boolean {
        if (context is DashboardTVActivity) {
            (context as DashboardTVActivity?)!!.hideProfileFragment()
            mainBinding?.tabSeries?.requestFocus()
        }
        return true
    }


    /**
     * Shows the app version in the panel; any lookup failure is swallowed and leaves the name
     * empty. Example: versionName "2.1" shows "v 2.1"; a failure or null versionName shows "v ".
     */
    private fun initialize() {
        var versionName = ""
        try {
            // With no context the safe calls produce null and the label still gets the empty
            // version.
            val packageInfo = context?.packageManager?.getPackageInfoCompat(context?.packageName!!, 0)
            if (packageInfo != null)
                versionName = packageInfo.versionName ?: ""
        } catch (e: Exception) {
        }
        binding?.tvVersion?.text = "v $versionName"
    }

    /**
     * Chooses the PackageInfoFlags overload on API 33 and later and the older int overload below
     * it, so one call site works on both.
     */
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(packageName, flags)
        }


    /**
     * Order matters: the binding must exist before initialize, the label setup and the listener
     * wiring, all of which go through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Reads the login preferences of the host activity; with no activity this stays null and
        // the profile name below gets no text.
        loginPreferencesSharedPref = activity?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE,  Context.MODE_PRIVATE)

        initialize()
        // The multi-user flag picks both this row's icon and label and, in the click handler,
        // whether the row switches playlists or logs out.
        if (AppConst.MULTIUSER_ACTIVE) {
            binding?.ivSwitchPlaylist?.setImageResource(R.drawable.switch_add_playlist_icon)
            binding?.tvSwitchPlaylist?.setText(resources.getString(R.string.switch_playlist))
        } else {
            binding?.ivSwitchPlaylist?.setImageResource(R.drawable.icon_logout)
            binding?.tvSwitchPlaylist?.setText(resources.getString(R.string.logoutt))
        }

        // Each row gets its own listener instance; the listener keeps no state, so sharing one
        // would behave the same.
        binding?.clProfileName?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clSettings?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clRefreshContent?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clSwitchPlaylist?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clMultiscreen?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clCatchup?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clTvGuide?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        binding?.clReminders?.setOnFocusChangeListener(OnFocusChangeAccountListener())
        // Profile name takes the initial focus so D-pad navigation starts in the left column, once the
        // view is attached (a request before that is lost).
        binding?.clProfileName?.post { binding?.clProfileName?.requestFocus() }

        // Multi-user mode shows the stored playlist name, otherwise the stored username; a missing
        // key shows an empty string.
        if (AppConst.MULTIUSER_ACTIVE)
            binding?.tvProfileName?.setText(loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, ""))
        else
            binding?.tvProfileName?.setText(loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, ""))

        // Null only if inflation above did not complete, in which case no view is returned.
        return binding?.root
    }

    /**
     * Dropping the binding releases the view tree and turns any later safe-call access into a
     * no-op; the reminder observer is removed by the view lifecycle on its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            binding = null
        } catch (e: Exception) {
        }
    }

    /**
     * Not a Fragment override: the host must call it with its own focused view. The rows form a
     * grid of pairs (settings|refresh, switch playlist|multiscreen, catch-up|guide) plus single
     * rows. In a left-to-right locale, left from a first column closes the panel and right from a
     * second column is swallowed; a right-to-left locale mirrors this. True means the key was
     * handled.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?, currentFocus: View?): Boolean {
        when (keyCode) {
            // Below API 33 back is forwarded to the dashboard and consumed; on API 33 and later
            // this branch falls through to return false.
            KeyEvent.KEYCODE_BACK -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val dashboardTVActivity =  context as? DashboardTVActivity
                    dashboardTVActivity?.backPressed()
                    return true
                }
            }

            // Example, left-to-right: focus on cl_settings, right moves focus to
            // cl_refresh_content and returns true; in a right-to-left locale the same key closes
            // the panel.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                // With no focused view or an untagged one, nothing matches and the method returns
                // false.
                if (currentFocus != null && currentFocus.tag != null) {
                    // The profile row has no partner, so in left-to-right the key is consumed with
                    // no move, which keeps focus from leaving the panel.
                    if (currentFocus.tag == "cl_profile_name") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return closeProfileFragment()
                        } else {
                            return true
                        }
                    } else if (currentFocus.tag == "cl_settings") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return closeProfileFragment()
                        } else {
                            binding?.clRefreshContent?.requestFocus()
                            return true
                        }
                    } else if (currentFocus.tag == "cl_refresh_content") {
                        // From a second-column row, right only moves back to its partner in
                        // right-to-left; otherwise it is consumed so focus stays inside the panel.
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clSettings?.requestFocus()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_switch_playlist") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return closeProfileFragment()
                        } else {
                            binding?.clMultiscreen?.requestFocus()
                            return true
                        }
                    } else if (currentFocus.tag == "cl_multiscreen") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clSwitchPlaylist?.requestFocus()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_catchup") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return closeProfileFragment()
                        } else {
                            binding?.clTvGuide?.requestFocus()
                            return true
                        }
                    } else if (currentFocus.tag == "cl_tv_guide") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clCatchup?.requestFocus()
                        }
                        return true
                    } else if (currentFocus.tag == "container_announcement") {
                        if (Common.isSelectedLocaleRTL(context)) {
                            return closeProfileFragment()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_announcements") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return closeProfileFragment()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_reminders") {
                        // Unlike the other rows, the close result is ignored here, but true is
                        // returned either way, so the outcome is the same.
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            closeProfileFragment()
                        }
                        return true
                    }
                }
            }

            // Mirror of the right-key table. Example, left-to-right: focus on cl_tv_guide, left
            // moves to cl_catchup; on cl_catchup, left closes the panel.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (currentFocus != null && currentFocus.tag != null) {
                    if (currentFocus.tag == "cl_profile_name") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return true
                        } else {
                            return closeProfileFragment()
                        }
                    } else if (currentFocus.tag == "cl_settings") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clRefreshContent?.requestFocus()
                            return true
                        } else {
                            return closeProfileFragment()
                        }
                    } else if (currentFocus.tag == "cl_refresh_content") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return true
                        } else {
                            binding?.clSettings?.requestFocus()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_switch_playlist") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clMultiscreen?.requestFocus()
                            return true
                        } else {
                            return closeProfileFragment()
                        }
                    } else if (currentFocus.tag == "cl_multiscreen") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return true
                        } else {
                            binding?.clSwitchPlaylist?.requestFocus()
                            return true
                        }
                    } else if (currentFocus.tag == "cl_catchup") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            binding?.clTvGuide?.requestFocus()
                            return true
                        } else {
                            return closeProfileFragment()
                        }
                    } else if (currentFocus.tag == "cl_tv_guide") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return true
                        } else {
                            binding?.clCatchup?.requestFocus()
                        }
                        return true
                    } else if (currentFocus.tag == "cl_announcements") {
                        if (Common.isSelectedLocaleRTL(getContext())) {
                            return true
                        }
                        return closeProfileFragment()
                    } else if (currentFocus.tag == "cl_reminders") {
                        // Closes only in left-to-right; in right-to-left left on reminders is
                        // consumed with no move.
                        if (!Common.isSelectedLocaleRTL(getContext())) {
                            closeProfileFragment()
                        }
                        return true
                    }
                }
            }

        }
        // Other keys, and tags not listed for the pressed direction, are left to the caller's
        // default handling.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // Resolved here, after the view exists, but the focus listeners are attached earlier;
            // any exception is swallowed and the colors keep their previous values.
            colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
            whiteColor = ResourcesCompat.getColor(resources, R.color.white, null)
        } catch (e: Exception) {
        }

        binding?.clProfileName?.setOnClickListener {
            startActivity(Intent(activity, MyAccountActivity::class.java))
        }

        binding?.clSettings?.setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }

        // Refreshing is delegated to a dialog owned by the dashboard; with another host the click
        // does nothing.
        binding?.clRefreshContent?.setOnClickListener {
            if (context is DashboardTVActivity) {
                (context as DashboardTVActivity?)!!.showRefreshAllContentDialog()
            }
        }

        // In multi-user mode this opens the user picker and finishes the host activity so it does
        // not stay on the back stack; otherwise it asks the dashboard for the logout dialog. Any
        // exception is swallowed.
        binding?.clSwitchPlaylist?.setOnClickListener {
            try {
                if (AppConst.MULTIUSER_ACTIVE) {
                    startActivity(Intent(getActivity(), MultiUserActivity::class.java))
                    getActivity()?.finish()
                } else {
                    if (context is DashboardTVActivity) {
                        (context as DashboardTVActivity?)!!.showUserLogoutDialog()
                    }
                }
            } catch (e: Exception) {
            }
        }

        binding?.clMultiscreen?.setOnClickListener {
            // Multiscreen is offered only when the current app type is not M3U; for M3U the click
            // is ignored.
            val APP_TYPE = Common.getCurrentAPPType(requireContext())

            if (APP_TYPE != AppConst.TYPE_M3U) {
                val i: Intent
                // The default live player decides which multiscreen activity opens; it is read
                // again for each comparison, and an unmatched value falls back to the IJK screen.
                if (Common.getDefaultPlayerForLive(requireContext()) == AppConst.PLAYER_IJK) {
                    i = Intent(activity, MultiScreenIJKActivity::class.java)
                } else if (Common.getDefaultPlayerForLive(requireContext()) == AppConst.PLAYER_NATIVE) {
                    i = Intent(activity, MultiScreenEXOActivity::class.java)
                } else if (Common.getDefaultPlayerForLive(requireContext()) == AppConst.PLAYER_VLC) {
                    i = Intent(activity, MultiScreenVLCActivity::class.java)
                } else {
                    i = Intent(activity, MultiScreenIJKActivity::class.java)
                }
                // Every launch from here starts at channel number 0.
                i.putExtra("CHANNEL_NUM", 0)
                startActivity(i)
            }
        }


        // Like multiscreen, catch-up and the TV guide below open only for non-M3U types and give
        // no feedback otherwise.
        binding?.clCatchup?.setOnClickListener {
            if (Common.getCurrentAPPType(requireContext()) != AppConst.TYPE_M3U) {
                startActivity(Intent(activity, CatchUpActivity::class.java))
            }
        }


        binding?.clTvGuide?.setOnClickListener {
            if (Common.getCurrentAPPType(requireContext()) != AppConst.TYPE_M3U) {
                startActivity(Intent(activity, TVGuideActivity::class.java))
            }
        }

        binding?.clReminders?.setOnClickListener {
            startActivity(Intent(activity, ViewProgramRemindersActivity::class.java))
        }

        // Exceptions from launching the announcements screen are swallowed.
        binding?.clAnnouncements?.setOnClickListener {
            try {
                startActivity(Intent(activity, AllAnnouncementsSBPPanelActivity::class.java))
            } catch (e: Exception) {
            }
        }

        // Registered last, once viewLifecycleOwner is available, so the badge is up to date as
        // soon as the panel shows.
        addUpcomingEpgProgramReminderObserver()
    }

}
