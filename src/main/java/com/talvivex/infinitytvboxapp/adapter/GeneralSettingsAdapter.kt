/*
 * Renders a list of settings sub-options and, as D-pad focus moves over the rows, drives the
 * detail panes of the hosting settings screen. Each row's container gets a focus listener at bind
 * time. On focus gain, the listener reports the row index through onChildFocusIndex, highlights
 * the row in white, sets the activity's third-pane title, and shows the detail fragment picked by
 * the item's fragmentNames key. On focus loss, it only restores the theme colour. itemsList is
 * shared: updateItemAtIndexWithSubtitle changes an item in place and sends a payload, so only that
 * row's subtitle text is refreshed.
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.AllowPushNotificationsFragment
import com.talvivex.infinitytvboxapp.fragment.AppStoragePreferencesFragment
import com.talvivex.infinitytvboxapp.fragment.AutoClearCacheFragment
import com.talvivex.infinitytvboxapp.fragment.AutoPlayNextEpisodeFragment
import com.talvivex.infinitytvboxapp.fragment.AutoUpdateContentFragment
import com.talvivex.infinitytvboxapp.fragment.CollapsibleSidebarMenuFragment
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.LanguageFragment
import com.talvivex.infinitytvboxapp.fragment.ManageEpgRemindersFragment
import com.talvivex.infinitytvboxapp.fragment.MasterSearchHistoryFragment
import com.talvivex.infinitytvboxapp.fragment.PlaylistAutoUpdateInBackgroundOptionsFragment
import com.talvivex.infinitytvboxapp.fragment.SortingFragment
import com.talvivex.infinitytvboxapp.fragment.StreamFormatFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleFragment
import com.talvivex.infinitytvboxapp.fragment.UserAgentFragment
import com.talvivex.infinitytvboxapp.fragment.WatchingHistoryFragment
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * onChildFocusIndex receives the adapter position of each row as it gains focus, before any
 * fragment swap is attempted. itemsList must be non-null by the time RecyclerView asks for the
 * item count.
 */
class GeneralSettingsAdapter(
    private val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>?,
    private val onChildFocusIndex: (Int) -> Unit
) : RecyclerView.Adapter<GeneralSettingsAdapter.ViewHolder>() {

    /**
     * Colour for unfocused titles, subtitles and icons. Inside SettingsActivity it reuses the
     * activity's value so every settings list matches. Any other context resolves it from the
     * md_theme_primary_fixed_dim theme attribute.
     */
    var colorAccordingToTheme: Int =
        if (context is SettingsActivity) context.colorAccordingToTheme else Common.getColorAccordingToTheme(
            context,
            R.attr.md_theme_primary_fixed_dim
        )
    /**
     * Colour applied to the whole row while it holds focus; it comes from SettingsActivity when
     * hosted there, otherwise from R.color.white.
     */
    var whiteColor: Int =
        if (context is SettingsActivity) context.whiteColor else ResourcesCompat.getColor(
            context.resources, R.color.white, null
        )

    //load empty fragment in fourth container of full screen
    private fun loadEmptyFragmentInFourthContainer(fragment: Fragment) {

        // Only SettingsActivity provides the fourth container, so under any other context nothing
        // is replaced.
        if (context is SettingsActivity) {
            val supportFragmentManager = this.context.supportFragmentManager
            val ft = supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            // replace() removes whatever currently sits in the fourth container, so passing an
            // EmptyFragment clears that pane; commit() schedules the transaction rather than
            // running it immediately.
            ft.replace(R.id.fl_fourth_container_fragments, fragment).commit()
        }
    }

    /**
     * One instance per bound row. It keeps the holder whose views it recolours and the position
     * captured at bind time, which indexes itemsList for the title and fragment key.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        //replace custom fragment in third container of full screen
        private fun replaceCustomFragment(fragment: Fragment) {
            // Same host check as the fourth-container helper. The third container is the detail
            // pane that follows the focused row.
            if (context is SettingsActivity) {
                val supportFragmentManager = context.supportFragmentManager
                val ft = supportFragmentManager.beginTransaction()
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                ft.replace(R.id.fl_third_container_fragments, fragment)
                    .commit()
            }
        }

        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {


            // Only focus gain changes fragments. Losing focus leaves the last shown detail
            // fragment in place, so the pane keeps the content of the most recently focused row.
            if (hasFocus) {

                // Everything after the callback depends on the context being SettingsActivity and
                // on position still being inside itemsList. A failed cast or out-of-range index is
                // swallowed here. For example, under another Activity the callback on the next
                // line still runs, but no recolouring or fragment swap happens.
                try {
                    onChildFocusIndex.invoke(position)
                    (context as SettingsActivity).let {
                        it.updateThirdFragmentTitle(itemsList?.get(position)?.settingsName)
                        // SRC_IN tints the icon's opaque pixels fully with white, keeping only the
                        // drawable's alpha shape.
                        holder?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        holder?.ivArrowRight?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                        holder?.tvSettingsTitle?.setTextColor(whiteColor)
                        // Selecting the title is what TextView marquee scrolling relies on, so a
                        // long name can scroll while focused; deselecting on focus loss stops it.
                        holder?.tvSettingsTitle?.isSelected = true
                        holder?.tvSettingsSubTitle?.setTextColor(whiteColor)
                        // The key is compared with each literal below in order. A null key never
                        // matches, so it falls through to the else branch and ends up showing an
                        // EmptyFragment.
                        val fragmentNames = itemsList?.get(position)?.fragmentNames
                        when {
                            //loading allow push notification fragment when user focuses on allow push notification setting
                            fragmentNames.equals("fragment_allow_push_notifications") -> {
                                // This type check repeats in most branches. When focus returns to
                                // a row whose fragment is already showing, the existing instance
                                // is kept. Without the check, each focus event would create a
                                // fresh fragment, losing its state and replaying the fade
                                // animation.
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is AllowPushNotificationsFragment) {
                                    replaceCustomFragment(
                                        AllowPushNotificationsFragment()
                                    )
                                }
                            }

                            //loading stream format fragment when user focuses on Stream Format setting
                            fragmentNames.equals("fragment_stream_format") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is StreamFormatFragment) {
                                    replaceCustomFragment(
                                        StreamFormatFragment()
                                    )
                                }
                            }

                            //loading subtitle fragment when user focuses on active subtitle setting
                            fragmentNames.equals("fragment_active_subtitle") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is SubtitleFragment) {
                                    replaceCustomFragment(
                                        SubtitleFragment()
                                    )
                                }
                            }
                            fragmentNames.equals("fragment_sort") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is SortingFragment) {
                                    replaceCustomFragment(
                                        SortingFragment()
                                    )
                                }
                            }
                            fragmentNames.equals("fragment_autoplay_next_episode") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is AutoPlayNextEpisodeFragment) {
                                    replaceCustomFragment(
                                        AutoPlayNextEpisodeFragment()
                                    )
                                }
                            }
                            //loading active auto update setting fragment when user focuses on auto update content setting option
                            fragmentNames.equals("fragment_auto_update_content") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is AutoUpdateContentFragment) {
                                    replaceCustomFragment(
                                        AutoUpdateContentFragment()
                                    )
                                }
                            }
                            //loading empty fragment in fourth container of full screen when user focuses on auto update content setting option in background
                            //after loading empty fragment,loading playlist auto update in background options fragment in third container
                            fragmentNames.equals("fragment_auto_update_content_in_bg") -> {
                                // This is the only branch that also clears the fourth container.
                                // The other keys leave whatever that pane holds untouched.
                                val emptyFragment = EmptyFragment()
                                this@GeneralSettingsAdapter.loadEmptyFragmentInFourthContainer(
                                    emptyFragment
                                )
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is PlaylistAutoUpdateInBackgroundOptionsFragment) {
                                    replaceCustomFragment(
                                        PlaylistAutoUpdateInBackgroundOptionsFragment()
                                    )
                                }
                            }

                            //loading collapsible sidebar menu setting fragment when user focuses on collapsible side bar setting option
                            fragmentNames.equals("fragment_collapsible_sidebar_menu") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is CollapsibleSidebarMenuFragment) {
                                    replaceCustomFragment(
                                        CollapsibleSidebarMenuFragment()
                                    )
                                }
                            }
                            //loading auto clear cache setting fragment when user focuses on auto clear cache setting option
                            fragmentNames.equals("fragment_auto_clear_cache") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is AutoClearCacheFragment) {
                                    replaceCustomFragment(
                                        AutoClearCacheFragment()
                                    )
                                }
                            }
                            //loading watching history setting fragment when user focuses on watching history  option
                            fragmentNames.equals("fragment_watching_history") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is WatchingHistoryFragment) {
                                    replaceCustomFragment(
                                        WatchingHistoryFragment()
                                    )
                                }
                            }
                            //loading master search history fragment when user focuses on master search history setting
                            fragmentNames.equals("fragment_master_search_history") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is MasterSearchHistoryFragment) {
                                    replaceCustomFragment(
                                        MasterSearchHistoryFragment()
                                    )
                                }
                            }
                            //loading manage epg reminders fragment when user focuses on manage epg reminders option
                            fragmentNames.equals("fragment_manage_program_reminders") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is ManageEpgRemindersFragment) {
                                    replaceCustomFragment(
                                        ManageEpgRemindersFragment()
                                    )
                                }
                            }
                            //loading app storage preferences fragment when user focuses on app storage preferences
                            fragmentNames.equals("fragment_app_storage_preferences") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is AppStoragePreferencesFragment) {
                                    replaceCustomFragment(
                                        AppStoragePreferencesFragment()
                                    )
                                }
                            }
                            //loading user agent fragment when user focuses on USER AGENT setting
                            fragmentNames.equals("fragment_user_agent") -> {
                                val mCurrentFragment: Fragment? = context.supportFragmentManager
                                    .findFragmentById(R.id.fl_third_container_fragments)
                                if (mCurrentFragment !is UserAgentFragment) {
                                    replaceCustomFragment(
                                        UserAgentFragment()
                                    )
                                }
                            }
                            //loading language fragment when user focuses on language setting option, otherwise an empty fragment
                            else -> {
                                // fragment_language is matched here rather than as its own case,
                                // but it behaves like the others. Any other key replaces the third
                                // pane with a new EmptyFragment on every focus gain, without
                                // checking what is already there.
                                if (fragmentNames.equals("fragment_language")) {
                                    val mCurrentFragment: Fragment? = context.supportFragmentManager
                                        .findFragmentById(
                                            R.id.fl_third_container_fragments
                                        )
                                    if (mCurrentFragment !is LanguageFragment) {
                                        replaceCustomFragment(
                                            LanguageFragment()
                                        )
                                    }
                                } else {
                                    replaceCustomFragment(
                                        EmptyFragment()
                                    )
                                }

                            }
                        }
                    }

                } catch (e: Exception) {

                }
            } else {
                // The unfocused state is restored outside the try block, so it runs for any
                // context.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsTitle?.isSelected = false
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)
                // The single-argument setColorFilter uses SRC_ATOP, not the SRC_IN mode used on
                // focus gain, so the icons are blended differently in the two states.
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)
            }
        }
    }

    /**
     * The RecyclerView calls this on every layout pass. A null itemsList throws here, while an
     * empty list yields zero rows.
     */
    override fun getItemCount(): Int {
        return itemsList?.size!!
    }

    /**
     * Looks up its child views once at creation so that binds and focus changes reuse the same
     * references.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = null
        var ivArrowRight: ImageView? = null
        var tvSettingsTitle: TextView? = null
        var tvSettingsSubTitle: TextView? = null
        var llContainer: ConstraintLayout? = null
        /**
         * Remembers the last bound item, so updateSubTitleText can re-read settingsExtraInfo after
         * the adapter has changed that same model object.
         */
        private var optionTitle: SettingsSubOptionsModel? = null


        init {
            this.ivSettings = itemView.findViewById(R.id.iv_settings)
            // Unlike the other lookups, this cast is non-null: the layout must contain an
            // ImageView with id iv_arrow_right or construction fails.
            this.ivArrowRight = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
            this.tvSettingsTitle = itemView.findViewById(R.id.tv_settings_title)
            this.tvSettingsSubTitle = itemView.findViewById(R.id.tv_settings_subtitle)
            this.llContainer = itemView.findViewById(R.id.ll_container)
        }


        /**
         * Full bind: sets the texts and icon, then attaches a new focus listener. Focus colours
         * are not reset here; they change only through the listener.
         */
        fun bind(item: SettingsSubOptionsModel?) {
            this.optionTitle = item
            tvSettingsTitle?.text = item?.settingsName
            tvSettingsSubTitle?.text = optionTitle?.settingsExtraInfo
            // A missing icon resource maps to 0, which leaves the ImageView without a drawable.
            ivSettings?.setImageResource(optionTitle?.settingsIcons ?: 0)



            llContainer?.let {
                // During a normal bind the position is valid. If it is NO_POSITION, no new
                // listener is set and any listener from the holder's earlier binding stays
                // attached. Replacing it on every full bind keeps a recycled holder's listener
                // pointing at its new position.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    it.onFocusChangeListener =
                        OnFocusChangeAccountListener(this, absoluteAdapterPosition)
            }


        }

        /**
         * Used only by the subtitle payload path; titles, icon, colours and listener are left as
         * they are.
         */
        fun updateSubTitleText() {
            tvSettingsSubTitle?.text = optionTitle?.settingsExtraInfo
        }


    }

    // This updates only the subtitle text for the specific item
    fun updateItemAtIndexWithSubtitle(index: Int, subtitle: String) {
        // An index outside the list, or a slot holding null, is ignored, so no notification is
        // sent for it.
        if (itemsList?.getOrNull(index) != null) {
            itemsList?.get(index)?.settingsExtraInfo = subtitle
            // The payload makes RecyclerView route this change to the partial-bind overload
            // instead of a full rebind. Skipping the full rebind avoids re-creating the row's
            // focus listener.
            notifyItemChanged(index, AppConst.PAYLOAD_SUBTITLE_TEXT)
        }
    }

    // For full rebind
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty payload list always reaches the full-bind fallback in the three-argument
        // overload.
        onBindViewHolder(holder, position, ArrayList())
    }

    // For partial updates
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Example: updateItemAtIndexWithSubtitle(3, "On") sets item 3's settingsExtraInfo and
        // notifies with the payload. This call then sees the payload and only copies "On" into the
        // subtitle. RecyclerView may merge several payloads or pass an empty list, for example
        // when the holder must be fully rebound. contains() finds the marker among merged
        // payloads, and an empty list goes on to bind().
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_SUBTITLE_TEXT)) {
            holder.updateSubTitleText()
            return
        }

        // fallback: bind full view
        holder.bind(itemsList?.get(position))
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself. Inflating with the
     * parent still applies the layout params from the row XML.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(rootView)
    }
}
