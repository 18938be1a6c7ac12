/*
 * Lists the sub-options of the background playlist auto-update setting, with an icon and a title
 * on each row. Rows react to focus, not clicks. When a row gains focus, its icon, arrow and text
 * turn whiteColor, the hosting SettingsActivity gets shouldNavigateToRight set, and the fragment
 * named by the row's fragmentNames goes into the fl_fourth_container_fragments container. When the
 * row loses focus, colorAccordingToTheme comes back. Fragment swaps need the context to be a
 * SettingsActivity; with any other context the safe casts give null and no transaction runs.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.SchedulePlaylistAutoUpdateTimeInBackgroundFragment
import com.talvivex.infinitytvboxapp.fragment.ViewPlaylistUpdateStatusInBackgroundFragment
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import java.util.ArrayList

/**
 * whiteColor and colorAccordingToTheme are color ints that are already resolved, one for the
 * focused state and one for the unfocused state; the adapter only applies them.
 */
class PlaylistAutoUpdateInBackgroundOptionsAdapter(
    val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int
) : RecyclerView.Adapter<PlaylistAutoUpdateInBackgroundOptionsAdapter.CustomViewHolder>() {

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        try {
            // The subtitle is hidden on every row of this list, yet the focus listener still
            // recolors it, so the view must stay in the layout.
            holder.tvSettingsSubTitle?.visibility = View.GONE
            val settingsName = itemsList[position].settingsName
            holder.tvSettingsTitle?.text = settingsName
            holder.ivSettings?.setImageResource(itemsList[position].settingsIcons)
            // A fresh listener is attached on each bind and replaces the recycled one, so focus
            // always reads itemsList at the index this holder was last bound to.
            holder.llContainer?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)

        } catch (e: Exception) {
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val v: View =
            LayoutInflater.from(context)
                .inflate(R.layout.settings_adapter_sub_items, parent, false)
        return CustomViewHolder(v)
    }

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = itemView.findViewById(R.id.iv_settings)
        /**
         * Unlike the other lookups, this cast is not nullable, so the layout must contain
         * iv_arrow_right.
         */
        var ivArrowRight: ImageView? = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
        var tvSettingsTitle: TextView? = itemView.findViewById(R.id.tv_settings_title)
        var tvSettingsSubTitle: TextView? =
            itemView.findViewById(R.id.tv_settings_subtitle)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)

    }

    /**
     * position indexes itemsList, and each focus gain uses it to pick which fragment to show.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: CustomViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {

            if (hasFocus) {

                (context as? SettingsActivity)?.shouldNavigateToRight = true

                try {
                    holder?.ivSettings?.setColorFilter(
                        whiteColor, android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    holder?.ivArrowRight?.setColorFilter(
                        whiteColor, android.graphics.PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvSettingsTitle?.setTextColor(whiteColor)
                    holder?.tvSettingsSubTitle?.setTextColor(whiteColor)

                    // The row is matched by its fragmentNames string, and exactly one of three
                    // branches runs. An unknown or null name falls through to EmptyFragment.
                    if (itemsList[position].fragmentNames == "fragment_auto_update_playlist_in_background_time_duration") {
                        val fragment = (context as? SettingsActivity)?.supportFragmentManager?.findFragmentById(R.id.fl_fourth_container_fragments)
                        // Skipping the replace when the container already holds this fragment type
                        // means refocusing the same row keeps the existing fragment and its state,
                        // and does not replay the fade.
                        if(fragment !is SchedulePlaylistAutoUpdateTimeInBackgroundFragment) {
                            val newFragment = SchedulePlaylistAutoUpdateTimeInBackgroundFragment()
                            val transaction =
                                (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                            transaction?.setCustomAnimations(
                                R.anim.fade_in,
                                R.anim.fade_out
                            )
                            transaction?.replace(
                                R.id.fl_fourth_container_fragments,
                                newFragment
                            )?.commit()
                        }
                    }else if(itemsList[position].fragmentNames == "fragment_view_playlists_update_status"){
                        val fragment = (context as? SettingsActivity)?.supportFragmentManager?.findFragmentById(R.id.fl_fourth_container_fragments)
                        // Same guard as the schedule branch, so moving focus back and forth on
                        // this row does not rebuild the status fragment.
                        if(fragment !is ViewPlaylistUpdateStatusInBackgroundFragment) {
                            val newFragment = ViewPlaylistUpdateStatusInBackgroundFragment()
                            val transaction =
                                (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                            transaction?.setCustomAnimations(
                                R.anim.fade_in,
                                R.anim.fade_out
                            )
                            transaction?.replace(
                                R.id.fl_fourth_container_fragments,
                                newFragment
                            )?.commit()
                        }
                    } else {
                        // This branch has no type check, so every focus on such a row commits a
                        // new EmptyFragment with the fade animation.
                        val newFragment = EmptyFragment()
                        val transaction =
                            (context as? SettingsActivity)?.supportFragmentManager?.beginTransaction()
                        transaction?.setCustomAnimations(
                            R.anim.fade_in,
                            R.anim.fade_out
                        )
                        transaction?.replace(
                            R.id.fl_fourth_container_fragments, newFragment
                        )?.commit()
                    }
                } catch (e: Exception) {
                }

            } else {
                // The single-argument setColorFilter uses SRC_ATOP, while the focused state uses
                // SRC_IN, so the unfocused tint blends differently over the icon.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)

            }
        }
    }
}
