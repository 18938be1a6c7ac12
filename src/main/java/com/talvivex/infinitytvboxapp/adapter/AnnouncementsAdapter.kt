/*
 * Shows announcements from Common.getAnnouncementsList(context) as RecyclerView rows. The value of
 * calledFrom picks either the popup layout or the full layout. getItemCount and onBindViewHolder
 * read the list afresh on each call and index it by position, so both work from the same shared
 * source. Each row shows a title, the message rendered from HTML, an unseen badge and a relative
 * age. Clicking a row opens AnnouncementAlertActivity, and focusing a row stores its position in
 * currentlyFocusedItemIndex. Binding and counting swallow exceptions, so a failure leaves a row
 * unbound or gives a count of zero.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.AnnouncementAlertActivity
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs
class AnnouncementsAdapter(
    private val context: Context?,
    private val calledFrom: String
) : RecyclerView.Adapter<AnnouncementsAdapter.ViewHolder>() {
    /**
     * Position of the last row that gained focus, set by OnFocusChangeAccountListener. It starts
     * at 0 and keeps its value when focus leaves the list.
     */
    var currentlyFocusedItemIndex = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var messageHeaderTV: TextView? = itemView.findViewById(R.id.tv_message_header)
        var messageTV: TextView? = itemView.findViewById(R.id.tv_message)
        var createdDateTV: TextView? = itemView.findViewById(R.id.tv_created_date)
        var container: ConstraintLayout? = itemView.findViewById(R.id.container_announcement)
        var ivBadge: ImageView? = itemView.findViewById(R.id.iv_badge)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // If the position is out of range, the exception is caught below, and the recycled row
            // keeps whatever its views last showed.
            if (Common.getAnnouncementsList(context).isNotEmpty()) {
                val announcementInfo = Common.getAnnouncementsList(context)[position]
                val announcementId = announcementInfo?.id
                val title = announcementInfo?.title
                val message = announcementInfo?.message
                val isSeen = announcementInfo?.seen

                // Empty strings are set explicitly because holders are recycled, so a reused row
                // would otherwise keep the previous announcement's text.
                if (!title.isNullOrEmpty()) {
                    holder.messageHeaderTV?.text = title
                } else {
                    holder.messageHeaderTV?.text = ""
                }

                if (message.isNullOrEmpty()) {
                    holder.messageTV?.text = ""
                } else {
                    holder.messageTV?.text = Common.getTextSequenceFromHTML(message)
                }

                // The badge shows only when seen is exactly 0; a null value or any other number
                // hides it.
                if (isSeen == 0) {
                    holder.ivBadge?.visibility = View.VISIBLE
                } else {
                    holder.ivBadge?.visibility = View.GONE
                }
                val datediffence =
                    getdataDifference(announcementInfo?.createdOn)
                // Whole days are compared as strings. For example, an announcement created 36
                // hours ago gives "1" and shows "Yesterday". A parse failure returns "", which
                // falls to the last branch and shows " days ago".
                if (datediffence == "0") {
                    holder.createdDateTV?.text = "Today"
                } else if (datediffence == "1") {
                    holder.createdDateTV?.text = "Yesterday"
                } else {
                    holder.createdDateTV?.text = datediffence + " days ago"
                }

                // The extras carry the date text as displayed, not the raw createdOn value. isSeen
                // is sent as a string, so a null becomes "null".
                holder.container?.setOnClickListener {
                    val intent = Intent(context, AnnouncementAlertActivity::class.java)
                    intent.putExtra("title",title)
                    intent.putExtra("description",message)
                    intent.putExtra("date",holder.createdDateTV?.text.toString())
                    intent.putExtra("announcementID",announcementId)
                    intent.putExtra("isSeen",isSeen.toString())

                    context?.startActivity(intent)

                }

                // A new listener is attached on every bind and captures the position at bind time.
                holder.container?.onFocusChangeListener =
                    OnFocusChangeAccountListener(holder, position)
            }

        } catch (_: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Only the exact value "popup" selects the popup layout; any other caller gets the full
        // layout.
        return if (calledFrom == "popup") {
            val itemView =
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_announcements_popup, parent, false)
            ViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_announcements, parent, false)
            ViewHolder(itemView)
        }
    }

    /**
     * Returns the number of whole days between now and createdDate. The current time is formatted
     * and parsed with the same pattern, which drops its milliseconds. abs makes future dates count
     * as positive, and integer division truncates, so 47h59m gives "1". A null or unparsable date
     * returns "".
     */
    private fun getdataDifference(createdDate: String?): String {
        return try {
            val calendar = Calendar.getInstance()
            val s = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val datetime = s.format(calendar.time)

            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date1 = format.parse(datetime)
            val date2 = format.parse(createdDate)
            val difference = abs(date1.time - date2.time)
            (difference / (24 * 60 * 60 * 1000)).toString()

        } catch (_: Exception) {
            ""
        }
    }

    @SuppressLint("ResourceType")
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        private val index: Int
    ) : View.OnFocusChangeListener {
        /**
         * On focus, this marks the header selected and turns all three texts white. On blur, it
         * restores the theme's blackAndWhiteText color. context!! throws if the adapter was built
         * with a null context.
         */
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                currentlyFocusedItemIndex = index
                holder?.messageHeaderTV?.isSelected = true
                holder?.messageHeaderTV?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
                holder?.createdDateTV?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
                holder?.messageTV?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )
            } else {
                holder?.messageHeaderTV?.isSelected = false
                val defaultColor =
                    Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.messageHeaderTV?.setTextColor(defaultColor)
                holder?.createdDateTV?.setTextColor(defaultColor)
                holder?.messageTV?.setTextColor(defaultColor)
            }
        }
    }

    override fun getItemCount(): Int {
        return try {
            if (calledFrom == "popup") {
                // The popup shows at most four announcements
                if (Common.getAnnouncementsList(context).isEmpty())
                    0
                else if (Common.getAnnouncementsList(context).size > 4)
                    4
                else
                    Common.getAnnouncementsList(context).size
            } else {
                if (Common.getAnnouncementsList(context).isEmpty())
                    0
                else
                    Common.getAnnouncementsList(context).size
            }
        } catch (_: Exception) {
            // Any failure while reading the list shows no rows rather than crashing the layout
            // pass.
            0
        }
    }
}
