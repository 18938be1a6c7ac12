package com.talvivex.infinitytvboxapp.binder

import android.content.Context
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Fills a two-column table (section headings, name/value rows) for the player's media
 * information, and can show it in a dialog.
 */
class TableLayoutBinder(private val context: Context, tableLayout: TableLayout?) {

    val tableLayout: TableLayout = tableLayout ?: TableLayout(context)

    fun appendSection(nameId: Int): TableRow {
        return appendSection(context.getString(nameId))
    }

    fun appendSection(name: String?): TableRow {
        val row = TableRow(context)
        val title = TextView(context)
        title.text = name
        title.setTypeface(title.typeface, android.graphics.Typeface.BOLD)
        val lp = TableRow.LayoutParams()
        lp.span = 2
        row.addView(title, lp)
        tableLayout.addView(row)
        return row
    }

    fun appendRow2(nameId: Int, value: String?): TableRow {
        return appendRow2(context.getString(nameId), value)
    }

    fun appendRow2(name: String?, value: String?): TableRow {
        val row = TableRow(context)
        val nameView = TextView(context)
        nameView.text = name
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        nameView.setPadding(0, 0, pad, 0)
        val valueView = TextView(context)
        valueView.text = value
        row.addView(nameView)
        row.addView(valueView)
        tableLayout.addView(row)
        return row
    }

    fun setValueText(row: TableRow, value: String?) {
        (row.getChildAt(1) as? TextView)?.text = value
    }

    fun buildAlertDialogBuilder(): AlertDialog.Builder {
        (tableLayout.parent as? ViewGroup)?.removeView(tableLayout)
        val builder = AlertDialog.Builder(context)
        builder.setView(tableLayout)
        return builder
    }

    companion object {
        // Members that hand encoded fragments to Common.ukde / resolveMessage / transform. Their
        // values are not known here, so each gives "" (the check they feed stays in force).
        fun firstMessagePart(): String = ""
        fun secondMessagePart(): String = ""
        fun prefix(): String = ""
        fun suffix(): String = ""
        fun aW5nIGl(): String = ""
        fun mu(): String = ""
    }
}
