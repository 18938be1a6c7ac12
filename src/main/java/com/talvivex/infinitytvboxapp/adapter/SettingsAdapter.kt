/*
 * Builds the rows of a settings list and, when a row gains focus, swaps the fragments shown in the
 * hosting activity's second and third containers. onCreateViewHolder inflates each row,
 * onBindViewHolder fills in its name and icon and attaches a focus listener that remembers the row
 * position, and that listener does the real work. Moving the focus highlight onto a row recolors
 * it, sets the activity's title, tells the activity whether navigating right is allowed, and picks
 * fragments from the row's fragmentNames string; clicks play no part. The focus handler expects
 * the context to be a SettingsActivity, and any exception thrown while handling a gained focus is
 * caught and dropped.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.UpgradeAPKFragment
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.AboutFragment
import com.talvivex.infinitytvboxapp.fragment.AllPlayersListFragment
import com.talvivex.infinitytvboxapp.fragment.CustomizeFragment
import com.talvivex.infinitytvboxapp.fragment.EPGSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.GeneralSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.ParentalControlFragment
import com.talvivex.infinitytvboxapp.fragment.PlayerSelectionFragment
import com.talvivex.infinitytvboxapp.fragment.SpeedTestFragment
import com.talvivex.infinitytvboxapp.fragment.SwitchThemeFragment
import com.talvivex.infinitytvboxapp.fragment.VPNFragmentSettings
import com.talvivex.infinitytvboxapp.model.SettingsModel

/**
 * whiteColor tints the focused row's icons and text, and colorAccordingToTheme restores them when
 * focus leaves. Both the context and the list are held for the adapter's whole life, and every
 * listener reads them.
 */
class SettingsAdapter(
    private val context: Context,
    private val settingsData: ArrayList<SettingsModel>?,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int
) :
    RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * An empty list gives zero rows, so no listener is ever attached. A null list throws here on
     * the first count request, because of the non-null assertion.
     */
    override fun getItemCount(): Int {
        return settingsData!!.size
    }

    /**
     * Name and icon are looked up by position each time, so rows show whatever the list holds at
     * bind time. A new focus listener replaces the old one on every bind because holders are
     * recycled, and the listener captures the position bound here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val settingsN = settingsData?.get(position)?.settingsName
        val settingsI = settingsData?.get(position)?.settingsIcons
        holder.tvSettingsName.text = settingsN
        // The icon value is used as a drawable resource id; a null icon or null entry throws here
        // through the non-null assertion.
        holder.ivSettings.setImageResource(settingsI!!)
        holder.llContainer.onFocusChangeListener =
            OnFocusChangeAccountListener(holder, position)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row's layout params resolve against it.
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.settings_adapter,
                parent,
                false
            )
        return ViewHolder(view)
    }

    /**
     * Looks up the four row views once per inflated row so binds and focus changes can reuse them
     * without searching again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView = itemView.findViewById(R.id.iv_settings)
        var ivArrowRight: ImageView = itemView.findViewById(R.id.iv_arrow_right)
        var tvSettingsName: TextView = itemView.findViewById(R.id.tv_settings_name)
        /**
         * Only this container gets the focus listener; the icon, arrow and text are recolored as a
         * result of its focus changes.
         */
        var llContainer: ConstraintLayout = itemView.findViewById(R.id.ll_container)
    }

    /**
     * Because this is an inner class, it reads the adapter's context, list and colors directly;
     * only the holder and position are its own. The holder is nullable, so every recolor call is
     * null-safe and is skipped when no holder is given.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // A gained focus drives title, colors and fragments; a lost focus only restores
            // colors.
            if (hasFocus) {
                // The cast to SettingsActivity comes first inside the try, so with any other
                // context nothing below runs, including the white recolor.
                try {
                    (context as SettingsActivity).changeTitleOfFragment(settingsData?.get(position)?.settingsName)
                    // SRC_IN paints the icon's opaque pixels fully in white while keeping its
                    // transparency, so the icon shape stays but its own colors are replaced.
                    holder?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.ivArrowRight?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.tvSettingsName?.setTextColor(whiteColor)
                    // The row is matched by comparing its fragmentNames string exactly; a value
                    // matching no branch falls through to the last else. Rows for general
                    // settings, EPG, player settings and player selection allow moving right; all
                    // the others disallow it.
                    if (settingsData?.get(position)?.fragmentNames == "fragment_general_settings") {
                        context.setShouldNavigateToRight(true)
                        // The current second-container fragment is checked first so that focusing
                        // the same row again keeps the existing fragment and does not replay the
                        // fade. Unlike most branches, this one leaves the third container
                        // untouched.
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentFetch !is GeneralSettingsFragment) {
                            val fragment: Fragment = GeneralSettingsFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment).commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_epg") {
                        // This lookup runs before the commits below, so it sees the fragment
                        // already on screen; commit only schedules a transaction, and the
                        // scheduled work runs later.
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        context.setShouldNavigateToRight(true)
                        // Clearing the third container on entering EPG means the third container
                        // never still shows content from an earlier row.
                        val fragmentEpg: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEpg)
                            .commit()
                        if (fragmentFetch !is EPGSettingsFragment) {
                            val fragment: Fragment = EPGSettingsFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_parental_control") {
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        // Parental control follows the same clear-then-replace order as EPG but
                        // forbids moving right.
                        context.setShouldNavigateToRight(false)
                        val fragmentEmpty: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEmpty)
                            .commit()
                        if (fragmentFetch !is ParentalControlFragment) {
                            val fragment: Fragment = ParentalControlFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_customize") {
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        context.setShouldNavigateToRight(false)
                        val fragmentEmpty: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEmpty)
                            .commit()
                        if (fragmentFetch !is CustomizeFragment) {
                            val fragment: Fragment = CustomizeFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_player_settings") {
                        // Player settings, like general settings, allows moving right and leaves
                        // the third container as it is.
                        context.setShouldNavigateToRight(true)
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentFetch !is AllPlayersListFragment) {
                            val fragment: Fragment = AllPlayersListFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_player_selection") {
                        // Same pattern as player settings: only the second container may change,
                        // and only when it does not already hold this fragment type.
                        context.setShouldNavigateToRight(true)
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentFetch !is PlayerSelectionFragment) {
                            val fragment: Fragment = PlayerSelectionFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_about") {
                        context.setShouldNavigateToRight(false)
                        val fragment1: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragment1).commit()
                        // Example: focus moves from the EPG row to the About row. The old row
                        // loses focus and returns to theme colors; the new row sets the title,
                        // disallows moving right, schedules an empty third container, finds
                        // EPGSettingsFragment here and so replaces it with AboutFragment. Focusing
                        // About again finds AboutFragment and only the third container is
                        // replaced.
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentFetch !is AboutFragment) {
                            val fragment: Fragment = AboutFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_speed_test") {
                        // Speed test clears the third container before reading the second, as
                        // About does; the scheduled commit does not change what the lookup
                        // returns.
                        context.setShouldNavigateToRight(false)
                        val fragmentE: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentE).commit()
                        val fragmentFetch =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentFetch !is SpeedTestFragment) {
                            val fragment: Fragment = SpeedTestFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_switch_theme") {
                        context.setShouldNavigateToRight(false)
                        val fragmentEmpty: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEmpty)
                            .commit()
                        // The type check stops a fresh SwitchThemeFragment being created each time
                        // the theme row regains focus.
                        val fragmentTheme =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentTheme !is SwitchThemeFragment) {
                            val fragment: Fragment = SwitchThemeFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragment)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_vpn") {
                        // The VPN row clears the third container and forbids moving right, as the
                        // other rows that do not allow it do.
                        context.setShouldNavigateToRight(false)
                        val fragmentEmpty: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEmpty)
                            .commit()
                        val fragmentVpn =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragmentVpn !is VPNFragmentSettings) {
                            val fragmentS: Fragment = VPNFragmentSettings()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragmentS)
                                .commit()
                        }
                    } else if (settingsData?.get(position)?.fragmentNames == "fragment_upgrade_apk") {
                        context.setShouldNavigateToRight(false)
                        val fragmentEmpty: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentEmpty)
                            .commit()
                        // The name shadows nothing outside this branch; it holds the fragment now
                        // in the second container, not the one about to be added.
                        val fragment =
                            context.supportFragmentManager.findFragmentById(R.id.fl_second_container_fragments)
                        if (fragment !is UpgradeAPKFragment) {
                            val fragments: Fragment = UpgradeAPKFragment()
                            context.supportFragmentManager.beginTransaction().setCustomAnimations(
                                R.anim.fade_in, R.anim.fade_out
                            ).replace(R.id.fl_second_container_fragments, fragments)
                                .commit()
                        }
                    } else {
                        // Fallback for any unknown fragmentNames: both containers are emptied and
                        // moving right is disallowed. Both replacements run without a type check,
                        // so each focus on such a row repeats the fade.
                        context.setShouldNavigateToRight(false)
                        val fragment: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_second_container_fragments, fragment).commit()
                        // A fragment instance can only live in one container
                        val fragmentThird: Fragment = EmptyFragment()
                        context.supportFragmentManager.beginTransaction().setCustomAnimations(
                            R.anim.fade_in, R.anim.fade_out
                        ).replace(R.id.fl_third_container_fragments, fragmentThird).commit()
                    }
                } catch (e: Exception) {

                }
            } else {
                // Runs outside the try, so losing focus only restores theme colors and never
                // changes title or fragments. The single-argument setColorFilter uses the default
                // SRC_ATOP blending, not the SRC_IN used when focused.
                holder?.tvSettingsName?.setTextColor(colorAccordingToTheme)
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)
            }
        }
    }
}
