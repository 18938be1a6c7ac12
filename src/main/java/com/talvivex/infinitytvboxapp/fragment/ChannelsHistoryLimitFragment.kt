/*
 * Lets the user pick one of six fixed limits for recently watched live channels and keeps the pick
 * in the login preferences. On view creation it takes the theme and white colours from the hosting
 * SettingsActivity when it can, finds the row of the stored limit, and attaches an adapter that
 * ticks that row. A click on a row stores the new limit, passes it to SettingsActivity and rebinds
 * every row so the tick moves. requestFocusFirstItem reads the stored limit again before it
 * focuses the list, so the tick matches any change made elsewhere.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Settings page for how many recently watched live channels are kept. The choice is stored in the
 * login preferences (read back by Common.getRecentlyWatchedLimitLive) and reported to the
 * settings screen, which refreshes its row.
 */
class ChannelsHistoryLimitFragment : Fragment() {

    private var ivBack: ImageView? = null
    private var rvLimits: DpadRecyclerView? = null
    private var colorAccordingToTheme = 0
    private var whiteColor = 0
    /**
     * Index into list of the ticked row. It stays 0 (limit 10) when the stored limit is not one of
     * the list's values.
     */
    private var positionToSelect = 0
    /**
     * The offered limits. Row positions in the adapter, positionToSelect and saveLimit all index
     * this list.
     */
    private val list = arrayListOf(10, 20, 30, 40, 50, 100)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_channels_history_limit, container, false)
        ivBack = view.findViewById(R.id.iv_back)
        rvLimits = view.findViewById(R.id.rv_channels_history_limit)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both colours come from the hosting activity when it is SettingsActivity. Otherwise the
        // accent comes from the theme attribute and white from the colour resource.
        colorAccordingToTheme = if (context is SettingsActivity) {
            (context as SettingsActivity).colorAccordingToTheme
        } else {
            Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        }
        whiteColor = if (context is SettingsActivity) {
            (context as SettingsActivity).whiteColor
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }
        findStoredPosition()
        val config = ParentAlignment(ParentAlignment.Edge.MIN, 0, 0.5f, true, false)
        rvLimits?.setParentAlignment(config, true)
        val interpolator = LinearInterpolator()
        // Every dpad scroll, whatever its distance, runs linearly over 200 ms.
        rvLimits?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
            override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                return interpolator
            }

            override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                return 200
            }
        })
        rvLimits?.setHasFixedSize(true)
        // Keeps dpad focus inside the list at both of its ends.
        rvLimits?.setFocusOutAllowed(false, false)
        rvLimits?.adapter = LimitsAdapter()
    }

    private fun findStoredPosition() {
        // The stored limit maps to its row: 30 gives index 2. A value not in the list, such as 25,
        // gives -1, and positionToSelect keeps its previous value.
        val limit = Common.getRecentlyWatchedLimitLive(context)
        val index = list.indexOf(limit)
        if (index >= 0) positionToSelect = index
    }

    /**
     * The host calls this when the page takes focus. It fades the back arrow in, reloads the
     * stored limit, and rebinds so the tick is right. Only then does it focus the list and select
     * the ticked row.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        findStoredPosition()
        rvLimits?.adapter?.notifyDataSetChanged()
        rvLimits?.requestFocus()
        rvLimits?.setSelectedPosition(positionToSelect)
    }

    /**
     * Fades the back arrow out over 300 ms; showBackNavigation is the reverse. Each animation
     * starts from a fixed alpha, so a call made mid-fade jumps to 1 or 0 first.
     */
    fun hideBackNavigation() {
        ObjectAnimator.ofFloat(ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    fun showBackNavigation() {
        ObjectAnimator.ofFloat(ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    private fun saveLimit(limit: Int) {
        // Nothing is stored when the fragment is detached. The write uses apply, so it is
        // asynchronous. The settings row receives the limit as text, for example "50".
        val ctx = context ?: return
        ctx.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .edit().putInt(AppConst.LOGIN_PREF_RECENTLY_WATCHED_LIMIT_LIVE, limit).apply()
        if (ctx is SettingsActivity) {
            ctx.updateChannelsHistoryLimitSettings(limit.toString())
        }
    }

    private inner class LimitsAdapter : RecyclerView.Adapter<LimitsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_buffer_size_limit_adapter, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = list.size

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Binding sets the title to the accent colour whatever the row's focus; the focus
            // listener below recolours it when focus changes.
            holder.tvTitle?.text = list[position].toString()
            holder.tvTitle?.setTextColor(colorAccordingToTheme)
            // INVISIBLE rather than GONE keeps the tick's space, so titles line up on every row.
            holder.ivTick?.visibility =
                if (position == positionToSelect) View.VISIBLE else View.INVISIBLE
            holder.llContainer?.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time. A
                // click on a row that no longer has a position (NO_POSITION) is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                positionToSelect = pos
                saveLimit(list[pos])
                // Rebinds every row so the old tick hides and the new one shows.
                notifyDataSetChanged()
            }
            // The focused row draws its tick and title in white, and the others use the accent
            // colour.
            holder.llContainer?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    holder.ivTick?.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN)
                    holder.tvTitle?.setTextColor(whiteColor)
                } else {
                    holder.ivTick?.setColorFilter(colorAccordingToTheme)
                    holder.tvTitle?.setTextColor(colorAccordingToTheme)
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
            val ivTick: ImageView? = itemView.findViewById(R.id.iv_tick)
            val llContainer: View? = itemView.findViewById(R.id.ll_container)
        }
    }
}
