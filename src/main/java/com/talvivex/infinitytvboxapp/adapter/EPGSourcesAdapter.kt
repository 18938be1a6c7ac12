/*
 * Shows the EPG sources in a settings list and marks the default source with a checked radio
 * button and a "default" label. Each row also shows that source's download state, read from
 * `Common.repo` by the key "epg" plus the source's `idAuto`. `onCreateViewHolder` inflates the
 * rows. `onBindViewHolder` fills in the text, alignment and status colours, then attaches a click
 * listener and a focus listener. A click passes the source to `SettingsActivity.editEPGSource`.
 * Focus changes recolour the row, start a delayed marquee through one shared main-thread Handler,
 * and report to `SettingsActivity` whether the last row has focus.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
/**
 * The click and focus callbacks only work when `context` is a `SettingsActivity`. `epgSourceList`
 * may be null, in which case the list shows no rows.
 */
class EPGSourcesAdapter(
    private val context: Context,
    private val epgSourceList: ArrayList<EPGSourcesModel>?
) : RecyclerView.Adapter<EPGSourcesAdapter.ViewHolder>() {

    /**
     * All rows share this one Handler. Calling `removeCallbacksAndMessages(null)` on it cancels
     * every pending marquee start, so at most one delayed name selection is waiting at any time.
     */
    private var handlerEPGSourceNameScroller: Handler? = Handler(Looper.getMainLooper())

    /**
     * If the list is null, `!!` throws a NullPointerException, and the catch turns that into a
     * count of 0.
     */
    override fun getItemCount(): Int {
        return try {
            epgSourceList?.size!!
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Each bind first sets up the name area, choosing between the default and non-default
     * branches. It then overlays the download status from the repository and finally attaches the
     * listeners. An exception at any step is swallowed, so the steps after it are skipped for that
     * row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // This id is the key for the status lookup further down, where it is turned into a
            // string.
            val accountId = epgSourceList?.get(position)?.idAuto
            // Kotlin's nullable `equals` returns false for a null `default_source`, so such a
            // source is shown as non-default.
            if (epgSourceList?.get(position)?.default_source.equals("1")) {
                // Only default rows set this alignment, with END for right-to-left locales and
                // START otherwise.
                if (Common.isSelectedLocaleRTL(context)) {
                    holder.tvEPGSourceName?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    holder.tvEPGSourceLink?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    holder.tvEPGSourceStatus?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    holder.tvEPGSourceName?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    holder.tvEPGSourceLink?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    holder.tvEPGSourceStatus?.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                var defaultEpgSourceName = epgSourceList?.get(position)?.name
                // The `isNotEmpty` check keeps `substring(0, 1)` from throwing on an empty name.
                // For example, "xmltv" becomes "Xmltv".
                if (defaultEpgSourceName?.isNotEmpty() == true) {
                    defaultEpgSourceName =
                        defaultEpgSourceName.substring(0, 1).uppercase() + defaultEpgSourceName.substring(
                            1
                        )
                }

                // A panel-type source is labelled as the built-in source and has its link hidden.
                // Any other type shows its URL line.
                if (epgSourceList?.get(position)?.source_type == AppConst.EPG_SOURCE_TYPE_PANEL) {
                    holder.tvEPGSourceName?.text =
                        defaultEpgSourceName + " - " + context.resources.getString(R.string.inbuilt_epg_source) + " " + context.resources.getString(
                            R.string.default_option
                        )
                    holder.tvEPGSourceLink?.visibility = View.GONE
                } else {
                    holder.tvEPGSourceName?.text =
                        defaultEpgSourceName + " " + context.resources.getString(R.string.default_option)
                    holder.tvEPGSourceLink?.visibility = View.VISIBLE
                }
                holder.progress?.visibility = View.GONE
                holder.ivArrowRight?.visibility = View.VISIBLE
                holder.tvEPGSourceStatus?.visibility = View.GONE
                holder.tvLastUpdatedEPG?.visibility = View.GONE
                holder.rbEpgSource?.isChecked = true
            } else {
                var epgSourceName = epgSourceList?.get(position)?.name
                if (epgSourceName?.isNotEmpty() == true) epgSourceName =
                    epgSourceName.substring(0, 1).uppercase() + epgSourceName.substring(1)
                // Rows are recycled, so the progress, status and last-updated views are hidden
                // here first. The status block below shows again only the ones that apply.
                holder.progress?.visibility = View.GONE
                holder.tvEPGSourceStatus?.visibility = View.GONE
                holder.tvLastUpdatedEPG?.visibility = View.GONE
                holder.ivArrowRight?.visibility = View.VISIBLE
                holder.rbEpgSource?.isChecked = false
                if (epgSourceList?.get(position)?.source_type == AppConst.EPG_SOURCE_TYPE_PANEL) {
                    holder.tvEPGSourceName?.text =
                        epgSourceName + " - " + context.resources.getString(R.string.inbuilt_epg_source)
                    holder.tvEPGSourceLink?.visibility = View.GONE
                } else {
                    holder.tvEPGSourceName?.text = epgSourceName
                    holder.tvEPGSourceLink?.visibility = View.VISIBLE
                }
            }

            // When there is no status record, the views keep the state set above and the status
            // block is skipped.
            val dateDbStatus =
                Common.repo?.getDateDBStatus("epg", accountId.toString())
            // This stays 0 when no usable timestamp exists, so `toDuration` then receives 0.
            var timeEPG: Long = 0
            if (dateDbStatus != null) {
                if (dateDbStatus.status != null && dateDbStatus.status.equals(AppConst.PROCESSING_STATUS)) {
                    // The stored time is epoch milliseconds held as a string. If it is null, `!!`
                    // throws, and the outer catch then skips the link text and the listeners.
                    val dateDiff = System.currentTimeMillis() - dateDbStatus.time!!.toLong()
                    // A processing state older than ten minutes is shown as failed
                    if (dateDiff > 600000L) {
                        holder.progress?.visibility = View.GONE
                        holder.ivArrowRight?.visibility = View.VISIBLE
                        holder.tvEPGSourceLink?.visibility = View.GONE
                        holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                        holder.tvEPGSourceStatus?.text =
                            context.resources.getString(R.string.d_failed)
                        holder.tvEPGSourceStatus?.setTextColor(
                            ResourcesCompat.getColor(
                                context.resources,
                                R.color.red_status,
                                null
                            )
                        )
                        holder.tvLastUpdatedEPG?.visibility = View.GONE
                    } else {
                        // While processing is still under way, a spinner replaces the arrow.
                        // INVISIBLE keeps the arrow's space in the layout so the row does not
                        // shift.
                        holder.progress?.visibility = View.VISIBLE
                        holder.ivArrowRight?.visibility = View.INVISIBLE
                        holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                        holder.tvEPGSourceStatus?.text =
                            context.resources.getString(R.string.updating)
                        val colorInt =
                            Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        holder.tvEPGSourceStatus?.setTextColor(colorInt)
                        holder.tvLastUpdatedEPG?.visibility = View.GONE
                    }
                } else if (dateDbStatus.status != null && dateDbStatus.status.equals(AppConst.DOWNLOADED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.ivArrowRight?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text =
                        context.resources.getString(R.string.downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.green_status,
                            null
                        )
                    )
                    val dt = dateDbStatus.time
                    // The empty-string check avoids `toLong` on "". Example: a stored 1000000 with
                    // the clock at 4600000 gives 3600000 ms, which is passed to `toDuration`.
                    if (dt != null && !dt.equals("")) {
                        timeEPG = (System.currentTimeMillis() - dt.toLong())
                    }
                    holder.tvLastUpdatedEPG?.text =
                        context.resources.getString(R.string.last_updated) + " " + Common.toDuration(
                            timeEPG
                        )
                    holder.tvLastUpdatedEPG?.visibility = View.VISIBLE
                } else if (dateDbStatus.status != null && dateDbStatus.status.equals(AppConst.NOT_DOWNLOADED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.ivArrowRight?.visibility = View.INVISIBLE
                    holder.tvEPGSourceStatus?.text =
                        context.resources.getString(R.string.not_downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_status,
                            null
                        )
                    )
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                } else if (dateDbStatus.status != null && dateDbStatus.status.equals(AppConst.FAILED_STATUS)) {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.ivArrowRight?.visibility = View.INVISIBLE
                    holder.tvEPGSourceStatus?.text =
                        context.resources.getString(R.string.d_failed)
                    holder.tvEPGSourceStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_status,
                            null
                        )
                    )
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                } else {
                    holder.progress?.visibility = View.GONE
                    holder.tvEPGSourceStatus?.visibility = View.VISIBLE
                    holder.tvEPGSourceStatus?.text =
                        context.resources.getString(R.string.not_downloaded)
                    holder.tvEPGSourceStatus?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.red_status,
                            null
                        )
                    )
                    holder.tvLastUpdatedEPG?.visibility = View.GONE
                }
            }

            // The URL text is set for every row, even where the link view has been hidden above.
            holder.tvEPGSourceLink?.text = epgSourceList?.get(position)?.epgurl
            // The click handler captures the position as it was at bind time and passes the model
            // at that index to the activity for editing.
            holder.llContainer?.setOnClickListener {
                if (context is SettingsActivity) {
                    context.editEPGSource(epgSourceList?.get(position))
                }
            }
            // Each bind installs a new listener, replacing whichever one the recycled view had
            // before.
            holder.llContainer?.onFocusChangeListener =
                OnFocusChangeAccountListener(holder, position)
        } catch (e: Exception) {
        }
    }

    /**
     * As an inner class, the listener can reach the adapter's `context`, list and shared Handler.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        var position: Int
    ) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // On gaining focus, the row tells the activity about navigation and about being the
            // last item, restarts the marquee timer, and switches the row to white.
            if (hasFocus) {
                try {
                    // Only done when `context` is a `SettingsActivity`. The call enables the
                    // activity's navigation between screens.
                    if (context is SettingsActivity) context.setShouldNavigateBetweenScreens(true)
                } catch (e: Exception) {
                }
                try {
                    // The flag is passed as the string "true". If `context` is not a
                    // `SettingsActivity`, the cast throws and the catch ignores the error.
                    if (position == epgSourceList?.size!! - 1) {
                        (context as SettingsActivity).setLastItemInEPGSourcesAdapter("true")
                    }
                } catch (e: Exception) {
                }
                try {
                    // Cancelling first means that when focus moves quickly over several rows, only
                    // the last focused row's selection is still pending.
                    handlerEPGSourceNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
                try {
                    // Start the name marquee after a short delay
                    handlerEPGSourceNameScroller?.postDelayed({
                        // After 1500 ms, selecting the TextView lets a marquee-ellipsized name
                        // start scrolling.
                        holder?.tvEPGSourceName?.isSelected = true
                    }, 1500L)
                } catch (e: Exception) {
                }
                try {
                    // SRC_IN recolours the arrow's non-transparent pixels white, matching the
                    // white text set below.
                    holder?.ivArrowRight?.setColorFilter(
                        ResourcesCompat.getColor(context.resources, R.color.white, null),
                        PorterDuff.Mode.SRC_IN
                    )
                    holder?.tvEPGSourceLink?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                    holder?.tvEPGSourceName?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                    holder?.tvLastUpdatedEPG?.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                    // The radio button's tint is set to white to match the rest of the focused
                    // row.
                    holder?.rbEpgSource?.buttonTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white,
                            null
                        )
                    )
                } catch (e: Exception) {
                }
            } else {
                // Every row that loses focus sends "false", whether or not it is the last row.
                try {
                    (context as SettingsActivity).setLastItemInEPGSourcesAdapter("false")
                } catch (e: Exception) {
                }
                try {
                    // Deselecting stops the marquee. Clearing the Handler stops a delayed
                    // selection from firing after focus has left. Because the Handler is shared,
                    // this also drops any pending selection posted by another row.
                    holder?.tvEPGSourceName?.isSelected = false
                    handlerEPGSourceNameScroller?.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
                // The row's colours go back to the theme's text colour. Unlike the steps above,
                // these calls are not inside a try block.
                val textColor = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.ivArrowRight?.setColorFilter(textColor)
                holder?.tvEPGSourceName?.setTextColor(textColor)
                holder?.tvEPGSourceLink?.setTextColor(textColor)
                holder?.tvLastUpdatedEPG?.setTextColor(textColor)
                holder?.rbEpgSource?.buttonTintList = ColorStateList.valueOf(textColor)
            }
        }
    }

    /**
     * The view is inflated with `attachToRoot` set to false because the RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_epg_sources_adapter, parent, false)
        )
    }

    /**
     * The views are looked up once when the holder is created. The fields are nullable, and every
     * use goes through `?.`, so a view missing from the layout is simply skipped.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvEPGSourceName: TextView? = itemView.findViewById(R.id.tv_epg_source_name)
        var tvEPGSourceLink: TextView? = itemView.findViewById(R.id.tv_epg_source_link)
        var tvEPGSourceStatus: TextView? =
            itemView.findViewById(R.id.tv_epg_source_status)
        var tvLastUpdatedEPG: TextView? = itemView.findViewById(R.id.tv_last_updated_epg)
        var llContainer: ConstraintLayout? =
            itemView.findViewById(R.id.container_epg_source)
        var ivArrowRight: ImageView? = itemView.findViewById(R.id.iv_arrow_right)
        var rbEpgSource: RadioButton? = itemView.findViewById(R.id.rb_epg_source)
        var progress: ProgressBar? = itemView.findViewById(R.id.progress)
    }
}
