package com.talvivex.infinitytvboxapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Rows of the file chooser: one per name in the list the dialog holds ("..", "Internal Storage",
 * "SD Card" or a folder/file name). The dialog changes that list in place and calls
 * notifyDataSetChanged; the focused row is drawn in white.
 */
class DirectoriesAdapter2(
    private val context: Context?,
    private val items: ArrayList<String>?
) : BaseAdapter() {

    /** The directory shown, as set by the dialog each time it changes folder. */
    var p_list: ArrayList<String> = ArrayList()

    /** How many times the dialog has changed folder. */
    var inner_count = 0

    private var currentlyFocusedPosition = -1

    fun updateCurrentlyFocusedPosition(position: Int) {
        currentlyFocusedPosition = position
    }

    override fun getCount(): Int = items?.size ?: 0

    override fun getItem(position: Int): Any? = items?.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(parent?.context ?: context)
            .inflate(R.layout.select_dialog_item_folder_load_data_locally, parent, false)
        val name = items?.getOrNull(position) ?: ""
        val title = view.findViewById<TextView?>(R.id.tv_title)
        title?.text = name
        if (position == currentlyFocusedPosition && context != null) {
            title?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
        } else {
            title?.setTextColor(
                Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
            )
        }
        return view
    }
}
