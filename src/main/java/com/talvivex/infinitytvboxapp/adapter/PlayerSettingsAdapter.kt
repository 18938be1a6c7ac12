/*
 * Shows a list of player settings rows in a RecyclerView and reacts to focus on them: the focused
 * row turns white, reports its index through the callback and loads the matching settings fragment
 * into the host activity's fourth container. Rows come from itemsList into ViewHolder.bind, which
 * attaches a focus listener holding that row's position. On focus, the listener reads the row's
 * fragment name and passes it to loadFragment, which picks a fragment and commits it through
 * doFragmentTransaction. updateItemAtIndexWithSubtitle changes a row's subtitle in place with a
 * payload, so only that text view is refreshed. Fragment changes happen only when the context is a
 * SettingsActivity.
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
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.fragment.BufferSizeLimitFragment
import com.talvivex.infinitytvboxapp.fragment.EmptyFragment
import com.talvivex.infinitytvboxapp.fragment.FragmentHardwareAccelerationSupportVLC
import com.talvivex.infinitytvboxapp.fragment.FragmentOpenGL
import com.talvivex.infinitytvboxapp.fragment.FragmentOpenSL
import com.talvivex.infinitytvboxapp.fragment.PlayerDecoderFragment
import com.talvivex.infinitytvboxapp.fragment.ShowNetworkSpeedInPlayerFragment
import com.talvivex.infinitytvboxapp.fragment.SubtitleSettingsFragment
import com.talvivex.infinitytvboxapp.fragment.SwitchPlayerThresholdSettingsFragment
import com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel
import com.talvivex.infinitytvboxapp.utils.AppConst

/**
 * whiteColor tints the focused row and colorAccordingToTheme tints unfocused rows. A null
 * itemsList gives an empty list, and every row lookup on it yields a null item.
 */
class PlayerSettingsAdapter(
    private val context: Context,
    private val itemsList: ArrayList<SettingsSubOptionsModel>?,
    private val whiteColor: Int,
    private val colorAccordingToTheme: Int,
    private val onChildFocusIndex: (Int) -> Unit
) :
    RecyclerView.Adapter<PlayerSettingsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.settings_adapter_sub_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * Passes an empty payload list, so the payload overload always does a full bind here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // If the payloads hold the subtitle marker, only the subtitle text is refreshed and the
        // icon, title and focus listener stay as they were; any other payload, or none, rebinds
        // the whole row.
        if (payloads.isNotEmpty() && payloads.contains(AppConst.PAYLOAD_SUBTITLE_TEXT))
            holder.updateSubTitleText()
        else
            holder.bind(itemsList?.get(position))
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = itemsList?.size ?: 0

    /**
     *Method to perform the fragment transaction with the given fragment.
     * @param [fragment] The fragment to be replaced with the current one.
     */
    private fun doFragmentTransaction(fragment: Fragment) {
        if (context != null) {
            if (context is SettingsActivity) {
                val fm = context.supportFragmentManager.beginTransaction()
                fm.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                // Replace drops whatever fragment is in the fourth container and shows the new one
                // with a fade in and fade out.
                fm.replace(R.id.fl_fourth_container_fragments, fragment).commit()
            }
        }
    }

    /**
     * Public version of the same replace on the fourth container; loadFragment uses it to show a
     * blank fragment for unknown names.
     */
    fun loadEmptyFragmentInFourthContainer(fragment: Fragment) {
        if (context is SettingsActivity) {
            val fm = context.supportFragmentManager.beginTransaction()
            fm.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            fm.replace(R.id.fl_fourth_container_fragments, fragment).commit()
        }
    }

    /**
     * Clears the fifth container, which loadFragment does before it opens subtitle settings.
     */
    private fun loadEmptyFragmentInFifthContainer(fragment: Fragment) {
        if (context is SettingsActivity) {
            val fm = context.supportFragmentManager.beginTransaction()
            fm.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            fm.replace(R.id.fl_fifth_container_fragments, fragment).commit()
        }
    }

    /**
     * An index out of range, or a null list, changes nothing: on a two-item list, index 3 gives
     * null from getOrNull, so nothing is notified.
     */
    fun updateItemAtIndexWithSubtitle(index: Int, subtitle: String) {
        itemsList?.getOrNull(index)?.let {
            it.setSettingsExtraInfo(subtitle)
            // This will trigger ONLY a text update, not a full layout refresh
            notifyItemChanged(index, AppConst.PAYLOAD_SUBTITLE_TEXT)
        }
    }

    /**
     * Method to decide which fragment to be loaded based on the provided fragment type.
     * @param [fragTypeToLoad] A string representing the type of fragment to load.
     */
    private fun loadFragment(fragTypeToLoad: String) {
        if (context != null) {
            if (context is SettingsActivity) {
                val fragmentInFourthContainer =
                    context.supportFragmentManager.findFragmentById(R.id.fl_fourth_container_fragments)
                // Each known name replaces the fragment only if one of that type is not already
                // shown, so focusing the same row again keeps the current instance. Any other
                // name, including the empty string used when the item or list is missing, shows
                // EmptyFragment.
                when (fragTypeToLoad) {
                    "fragment_network_speed" ->
                        if (fragmentInFourthContainer !is ShowNetworkSpeedInPlayerFragment)
                            doFragmentTransaction(ShowNetworkSpeedInPlayerFragment())
                    "fragment_switch_player_threshold" ->
                        if (fragmentInFourthContainer !is SwitchPlayerThresholdSettingsFragment)
                            doFragmentTransaction(SwitchPlayerThresholdSettingsFragment())
                    "fragment_hardware_acceleration_vlc" ->
                        if (fragmentInFourthContainer !is FragmentHardwareAccelerationSupportVLC)
                            doFragmentTransaction(FragmentHardwareAccelerationSupportVLC())

                    "fragment_player_decoder" ->
                        if (fragmentInFourthContainer !is PlayerDecoderFragment)
                            doFragmentTransaction(PlayerDecoderFragment())
                    "fragment_opengl" ->
                        if (fragmentInFourthContainer !is FragmentOpenGL)
                            doFragmentTransaction(FragmentOpenGL())
                    "fragment_opensl" ->
                        if (fragmentInFourthContainer !is FragmentOpenSL)
                            doFragmentTransaction(FragmentOpenSL())
                    "fragment_customize_subtitle" -> {
                        // The fifth container is cleared on every focus of this row, even when
                        // subtitle settings are already shown.
                        loadEmptyFragmentInFifthContainer(EmptyFragment())
                        if (fragmentInFourthContainer !is SubtitleSettingsFragment)
                            doFragmentTransaction(SubtitleSettingsFragment())
                    }

                    "fragment_buffer_size_limit" ->
                        if (fragmentInFourthContainer !is BufferSizeLimitFragment)
                            doFragmentTransaction(BufferSizeLimitFragment())
                    else ->
                        loadEmptyFragmentInFourthContainer(EmptyFragment())
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSettings: ImageView? = itemView.findViewById(R.id.iv_settings)
        /**
         * The layout must hold an ImageView with this id, because the non-null cast throws if the
         * lookup finds nothing; the other lookups just leave null.
         */
        var ivArrowRight: ImageView? = itemView.findViewById<View>(R.id.iv_arrow_right) as ImageView
        var tvSettingsTitle: TextView? = itemView.findViewById(R.id.tv_settings_title)
        var tvSettingsSubTitle: TextView? = itemView.findViewById(R.id.tv_settings_subtitle)
        var llContainer: ConstraintLayout? = itemView.findViewById(R.id.ll_container)
        /**
         * Keeps the bound model so updateSubTitleText can read its subtitle again after the model
         * has changed.
         */
        private var optionTitle: SettingsSubOptionsModel? = null
        fun bind(item: SettingsSubOptionsModel?) {
            optionTitle = item
            tvSettingsTitle?.text = item?.getSettingsName()
            tvSettingsSubTitle?.text = optionTitle?.getSettingsExtraInfo()
            // With no item, the resource id falls back to 0.
            ivSettings?.setImageResource(optionTitle?.getSettingsIcons() ?: 0)
            // The listener captures the position at bind time. When the holder has no position, no
            // new listener is set and any earlier one stays in place.
            if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                llContainer?.onFocusChangeListener =
                    OnFocusChangeAccountListener(this, absoluteAdapterPosition)
        }

        /**
         * Needs bind to have run first; before that optionTitle is null and the subtitle text is
         * set to null.
         */
        fun updateSubTitleText() {
            // This updates ONLY the subtitle text view
            tvSettingsSubTitle?.text =
                optionTitle?.getSettingsExtraInfo()
        }

    }

    /**
     * position is fixed when the listener is made, so it stays correct only while rows are rebound
     * after they move.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: PlayerSettingsAdapter.ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // On focus, the index callback runs first, then the white tint, then the fragment
            // load. An exception at any step is swallowed and the steps after it are skipped.
            if (hasFocus)
                try {
                    onChildFocusIndex.invoke(position)
                    ((context as? SettingsActivity)?.setShouldNavigateToRight(true))
                    // SRC_IN replaces the icon's colours with whiteColor while keeping its
                    // transparency.
                    holder?.ivSettings?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.ivArrowRight?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder?.tvSettingsTitle?.setTextColor(whiteColor)
                    holder?.tvSettingsTitle?.isSelected = true
                    holder?.tvSettingsSubTitle?.setTextColor(whiteColor)
                    loadFragment(
                        itemsList?.get(position)?.getFragmentNames() ?: ""
                    )

                } catch (e: Exception) {
                    // no-op
                }
            else {
                // On losing focus, the title and subtitle return to the theme colour and the
                // title's selected state is cleared.
                holder?.tvSettingsTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsSubTitle?.setTextColor(colorAccordingToTheme)
                holder?.tvSettingsTitle?.isSelected = false
                // The one-argument setColorFilter uses SRC_ATOP, not the SRC_IN mode used for the
                // focused state.
                holder?.ivSettings?.setColorFilter(colorAccordingToTheme)
                holder?.ivArrowRight?.setColorFilter(colorAccordingToTheme)
            }
        }
    }
}

// Accessors in the get/set form used above, for properties of the Kotlin model classes.
private fun SettingsSubOptionsModel.getSettingsName(): String = settingsName
/**
 * These accessors read the model's properties directly. Each returns a non-null value, so the null
 * fallbacks above apply only when the item itself is null.
 */
private fun SettingsSubOptionsModel.getSettingsExtraInfo(): String = settingsExtraInfo
private fun SettingsSubOptionsModel.getSettingsIcons(): Int = settingsIcons
private fun SettingsSubOptionsModel.getFragmentNames(): String = fragmentNames

/**
 * Writes into the shared model object, so any holder that keeps the same object sees the new
 * subtitle the next time it refreshes.
 */
private fun com.talvivex.infinitytvboxapp.model.SettingsSubOptionsModel.setSettingsExtraInfo(value: String) { settingsExtraInfo = value }
