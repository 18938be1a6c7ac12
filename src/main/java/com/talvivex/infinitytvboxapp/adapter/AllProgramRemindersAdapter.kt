/*
 * Shows a list of program-guide reminders as focusable cards, each with a title, start time,
 * channel name and logo, reminder lead time and a colored status badge. onBindViewHolder takes an
 * item from filteredData and passes it to ViewHolder.bind, which fills the card, loads the logo
 * with Glide and attaches a focus listener. While a card has focus, the listener turns its labels
 * white and reports its position to onItemFocused. A click on the card sends adapterType, the
 * bound reminder and its position to onItemClicked. filteredData is the caller's own ArrayList, so
 * every mutator here changes that list in place before notifying the RecyclerView.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.utils.Common
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
class AllProgramRemindersAdapter(
    private val context: Context?,
    private val filteredData: ArrayList<EPGReminderProgramModel>,
    private val adapterType: String,
    private val onItemFocused: (Int) -> Unit,
    private val onItemClicked: (String, EPGReminderProgramModel, Int) -> Unit
) :
    RecyclerView.Adapter<AllProgramRemindersAdapter.ViewHolder>() {

    /**
     * Resolved once, when the adapter is built, from the blackAndWhiteText theme attribute; it
     * restores the label colors when a card loses focus.
     */
    val colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)

    /**
     * The !! throws if no view is passed. Every child view is looked up once here, and the holder
     * is then reused for different reminders through bind.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var titleProgram: TextView? = null
        var titleTime: TextView? = null
        var titleChannel: TextView? = null
        var ivChannelIcon: ImageView? = null
        var titleRemindMeBefore: TextView? = null
        var titleStatus: TextView? = null

        var tvProgram: TextView? = null
        var tvTriggerAt: TextView? = null
        var tvTime: TextView? = null
        var tvChannel: TextView? = null
        var tvRemindMeBefore: TextView? = null
        var tvStatus: TextView? = null
        var containerReminder: ConstraintLayout? = null
        // Holds the last bound reminder. The click listener is created only once, so it reads this
        // field to report the holder's current item after recycling; it stays null until the first
        // bind, and a click before then does nothing.
        private var reminderModel: EPGReminderProgramModel? = null

        init {
            titleProgram = this.itemView.findViewById(R.id.title_program)
            titleTime = this.itemView.findViewById(R.id.title_time)
            titleChannel = this.itemView.findViewById(R.id.title_channel)
            ivChannelIcon = this.itemView.findViewById(R.id.iv_channel_logo)
            titleRemindMeBefore = this.itemView.findViewById(R.id.title_remindmebefore)
            titleStatus = this.itemView.findViewById(R.id.title_status)
            tvProgram = this.itemView.findViewById(R.id.tv_program)
            tvTriggerAt = this.itemView.findViewById(R.id.tv_triggerAt)
            tvTime = this.itemView.findViewById(R.id.tv_time)
            tvChannel = this.itemView.findViewById(R.id.tv_channel)
            tvRemindMeBefore = this.itemView.findViewById(R.id.tv_remindmebefore)
            tvStatus = this.itemView.findViewById(R.id.tv_status)
            
            containerReminder = this.itemView.findViewById(R.id.cl_reminder)
            // bindingAdapterPosition can be NO_POSITION while a removal such as
            // onItemDeletedFromAdapter is still pending layout, so such clicks are dropped.
            containerReminder?.setOnClickListener {
                reminderModel?.let { model ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                        onItemClicked(adapterType, model, bindingAdapterPosition)
                }
            }
        }

        // Every field is written on each bind, even when empty, so a recycled holder never keeps
        // text, visibility or colors from its previous reminder.
        fun bind(item: EPGReminderProgramModel) {
            this.reminderModel = item
            tvProgram?.text = item.programTitle
            tvStatus?.text = reminderModel?.status
            tvStatus?.alpha = .7f
            // The status is compared, ignoring case, with the localized "upcoming" string; only
            // then is the notify-at line shown.
            if (reminderModel?.status?.equals(context?.getString(R.string.upcoming), true) == true) {
                tvTriggerAt?.visibility = View.VISIBLE
                tvTriggerAt?.text =
                    context?.getString(R.string.reminder_notify_at, reminderModel?.triggerAT)
            } else {
                // GONE rather than INVISIBLE removes the line from the layout, and it must be set
                // explicitly because a recycled holder may still have it VISIBLE.
                tvTriggerAt?.visibility = View.GONE
            }
            tvTriggerAt?.alpha = .7f

            try {
                ivChannelIcon?.let { imageView ->
                    context?.let { ctx ->
                        val streamIcon = reminderModel?.streamIcon ?: ""

                        // A missing icon becomes an empty string for Glide to load. Both listener
                        // callbacks return false, so Glide still sets the bitmap or handles the
                        // failure itself.
                        Glide.with(ctx).asBitmap()
                            .load(streamIcon)
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    return false
                                }
                            })
                            .into(imageView)
                    }

                }
            } catch (_: Exception) {

            }

            context?.let {
                val color: Int
                val drawable: Drawable?
                if (reminderModel?.status.equals("completed", true)) {
                    color = ResourcesCompat.getColor(
                        it.resources,
                        R.color.signal_green,
                        null
                    )
                    drawable = ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.shape_epg_reminder_status_completed,
                        null
                    )

                } else {
                    color = ResourcesCompat.getColor(
                        it.resources,
                        R.color.signal_yellow,
                        null
                    )
                    drawable = ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.shape_epg_reminder_status_upcoming,
                        null
                    )
                }
                tvStatus?.setTextColor(color)
                drawable?.let { drawable ->
                    tvStatus?.background = drawable
                }
            }

            // A missing start time falls back to 0, which formats as the epoch instant in the
            // device time zone.
            tvTime?.text = formatTime(reminderModel?.startTime ?: 0) ?: "N/A"
            tvChannel?.text = reminderModel?.channelName
            val remindBeforeMinutes: Int = reminderModel?.remindBeforeMinutes ?: 0
            // A missing lead time becomes 0, which formatRemindBefore renders as "0 min".
            tvRemindMeBefore?.text = formatRemindBefore(remindBeforeMinutes) ?: ""
            // A new listener bound to this holder is attached on every bind, replacing the
            // previous one.
            containerReminder?.onFocusChangeListener =
                OnFocusChangeAccountListener(this@ViewHolder)
        }
    }

    /**
     * The time is formatted as 12-hour clock with AM/PM marker, followed by short weekday, day and
     * short month in the device zone and default locale. For example, 21:05 on a Tuesday, 3 March,
     * gives "09:05 PM - (Tue 3 Mar)".
     */
    private fun formatTime(startTime: Long): String? {
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE d MMM")
        val dateTime: ZonedDateTime = Instant.ofEpochMilli(startTime).atZone(ZoneId.systemDefault())
        return timeFormatter.format(dateTime) + " - (" + dateFormatter.format(dateTime) + ")"
    }

    /**
     * Splits minutes into whole hours and a remainder and adds a plural "s" only for counts above
     * 1. For example, 90 gives "1 hour 30 minutes", 120 gives "2 hours", 1 gives "1 minute", and
     * zero or negative gives "0 min".
     */
    fun formatRemindBefore(remindMeBeforeMinutes: Int): String {
        if (remindMeBeforeMinutes <= 0)
            return "0 min"

        val hours = remindMeBeforeMinutes / 60
        val remainingMinutes = remindMeBeforeMinutes % 60

        return if (hours > 0 && remainingMinutes > 0) {
            "$hours hour${if (hours > 1) "s" else ""} " +
                    "$remainingMinutes minute${if (remainingMinutes > 1) "s" else ""}"
        } else if (hours > 0) {
            "$hours hour${if (hours > 1) "s" else ""}"
        } else {
            "$remainingMinutes minute${if (remainingMinutes > 1) "s" else ""}"
        }
    }


    /**
     * Returns the adapter's live list, not a copy, so changes made through it bypass the notify
     * calls.
     */
    fun getAllDataSet(): ArrayList<EPGReminderProgramModel> {
        return filteredData
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    /**
     * Gaining focus reports the position and turns eight label views white; losing focus restores
     * the theme color. The status and notify-at views keep their colors in both cases.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // With a null holder the comparison is null against NO_POSITION, which passes, and
                // position 0 is reported.
                if (holder?.bindingAdapterPosition != RecyclerView.NO_POSITION)
                    onItemFocused(holder?.bindingAdapterPosition ?: 0)

                holder?.titleProgram?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.tvProgram?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.titleTime?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.tvTime?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.titleChannel?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.tvChannel?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )

                holder?.titleRemindMeBefore?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )
                holder?.tvRemindMeBefore?.setTextColor(
                    ResourcesCompat.getColor(
                        context?.resources!!,
                        R.color.white,
                        null
                    )
                )

            } else {
                // Restores the color captured in colorAccordingToTheme rather than reading the
                // theme again.
                holder?.titleProgram?.setTextColor(colorAccordingToTheme)
                holder?.tvProgram?.setTextColor(colorAccordingToTheme)
                holder?.titleTime?.setTextColor(colorAccordingToTheme)
                holder?.tvTime?.setTextColor(colorAccordingToTheme)
                holder?.titleChannel?.setTextColor(colorAccordingToTheme)
                holder?.tvChannel?.setTextColor(colorAccordingToTheme)
                holder?.titleRemindMeBefore?.setTextColor(colorAccordingToTheme)
                holder?.tvRemindMeBefore?.setTextColor(colorAccordingToTheme)

            }
        }
    }

    /**
     * The index must be valid, or removeAt throws. notifyItemRemoved lets the RecyclerView animate
     * the removal and shift the positions of later items.
     */
    fun onItemDeletedFromAdapter(indexPosition: Int) {
        filteredData.removeAt(indexPosition)
        notifyItemRemoved(indexPosition)
    }

    /**
     * A full refresh is needed because every item goes at once.
     */
    fun removeAllItemsFromAdapter() {
        filteredData.clear()
        notifyDataSetChanged()
    }

    /**
     * The list is cleared before copying, so passing the adapter's own list (for example, from
     * getAllDataSet) leaves it empty.
     */
    fun updateDataSet(list: ArrayList<EPGReminderProgramModel>) {
        filteredData.clear()
        filteredData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A null model leaves the stored item unchanged, but the row is still re-bound.
     */
    fun updateItemAt(index: Int, reminderModelFromDB: EPGReminderProgramModel?) {
        reminderModelFromDB?.let { filteredData[index] = it }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception from the lookup or from bind is swallowed, so the holder keeps whatever it
        // showed before, possibly part of an earlier reminder.
        try {
            val item = filteredData[position]
            holder.bind(item)
        } catch (_: Exception) {

        }
    }

    /**
     * Every row uses the same layout. The parent supplies layout params, and attachToRoot is false
     * because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(
                R.layout.custom_layout_view_all_reminders_adapter,
                parent,
                false
            )
        return ViewHolder(view)
    }
}
