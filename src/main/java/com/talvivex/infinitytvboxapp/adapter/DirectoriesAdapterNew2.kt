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
import java.io.File

/**
 * Rows of the file chooser in its "new_versions" mode, where the list holds full paths. A row
 * shows the last part of its path; the row whose path carries the dialog's back marker is shown
 * as "..". The focused row is drawn in white.
 */
class DirectoriesAdapterNew2(
    private val context: Context?,
    private val items: ArrayList<String>?
) : BaseAdapter() {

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
        val path = items?.getOrNull(position) ?: ""
        val file = File(path)
        val isBackRow = path.endsWith(BACK_MARKER)
        val title = view.findViewById<TextView?>(R.id.tv_title)
        title?.text = if (isBackRow) ".." else file.name.ifEmpty { path }
        if (position == currentlyFocusedPosition && context != null) {
            title?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
        } else {
            title?.setTextColor(
                Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
            )
        }
        return view
    }

    companion object {
        /** Suffix FilesChooserDialog appends to the path of its "up one level" row. */
        private const val BACK_MARKER = "/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#"
    }
}
