/*
 * Fills the full guide dialog for one channel. A progress bar shows while the worker loads epgList
 * on the IO dispatcher. Then a header row and the first chunk of programmes are added to the
 * table; if nothing was loaded, the table is hidden and emptyEpg is shown. hasMoreEPG and
 * epgLoadedIntoList are set from how much of the list goes into the table.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.util.Locale

suspend fun MasterSearchAdapter.fullEpgDialogLoader(
    progressBar: ProgressBar?,
    adapter: MasterSearchAdapter,
    tableLayout: TableLayout,
    emptyEpg: TextView,
    currentEpgChannelID: String
) {
    // The holder starts at "false", and the worker sets it to "true" only when entries were
    // loaded. So a thrown error or an empty guide ends in the empty view.
    val isEPGAvailable = Ref.ObjectRef<String>()
    isEPGAvailable.element = "false"
    progressBar?.setVisibility(View.VISIBLE)
    // Everything below waits for this block, so the progress bar is hidden and the table is built
    // only after loading ends.
    withContext(Dispatchers.IO){
        fullEpgDialogLoadWorker(adapter, currentEpgChannelID, isEPGAvailable)
    }

    progressBar?.setVisibility(View.GONE)

    if (isEPGAvailable.element == "true") {

        if (!adapter.epgList.isEmpty()) {
            /* only the first chunk is shown when there are more entries */
            var listToDisplay: ArrayList<XMLTVProgrammePojo>?
            if (adapter.epgTotalCount > adapter.epgChunkToLoad) {
                adapter.hasMoreEPG = true
                listToDisplay = adapter.epgList.take(adapter.epgChunkToLoad) as ArrayList<XMLTVProgrammePojo>?
                adapter.epgLoadedIntoList = listToDisplay?.size ?: 0
            } else {
                adapter.hasMoreEPG = false
                // The adapter's own list is passed on by reference here, not copied.
                listToDisplay = adapter.epgList
                adapter.epgLoadedIntoList = listToDisplay.size
            }

            if (listToDisplay != null && listToDisplay.isNotEmpty()) {
                var row: TableRow
                var tv: TextView
                row = TableRow(adapter.context)
                // The header row takes no focus, so focus cannot land on the column titles.
                row.isFocusable = false
                row.isFocusableInTouchMode = false

                tv = TextView(adapter.context)
                // The four header cells share one style. They differ only in their upper-cased
                // title: start time, end time, title and description.
                tv.text = adapter.context.getString(R.string.start_time).uppercase(Locale.ROOT)
                tv.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                tv.textSize = 17f
                tv.setTypeface(null, Typeface.BOLD)
                tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                tv.setPadding(25, 20, 25, 20)
                tv.setTextColor(adapter.colorAccordingToTheme)
                row.addView(tv)

                tv = TextView(adapter.context)
                tv.text = adapter.context.getString(R.string.end_time).uppercase(Locale.ROOT)
                tv.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                tv.textSize = 17f
                tv.setTypeface(null, Typeface.BOLD)
                tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                tv.setPadding(25, 20, 25, 20)
                tv.setTextColor(adapter.colorAccordingToTheme)
                row.addView(tv)

                tv = TextView(adapter.context)
                tv.text = adapter.context.getString(R.string.title).uppercase(Locale.ROOT)
                tv.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                tv.textSize = 17f
                tv.setTypeface(null, Typeface.BOLD)
                tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                tv.setPadding(25, 20, 25, 20)
                tv.setTextColor(adapter.colorAccordingToTheme)
                row.addView(tv)

                tv = TextView(adapter.context)
                tv.text = adapter.context.getString(R.string.description).uppercase(Locale.ROOT)
                tv.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                tv.textSize = 17f
                tv.setTypeface(null, Typeface.BOLD)
                tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                tv.setPadding(25, 20, 25, 20)
                tv.setTextColor(adapter.colorAccordingToTheme)
                row.addView(tv)

                // The header is added before the entries, so it is child 0 of the table.
                tableLayout.addView(row)
                adapter.addMoreEPGIntoTableLayout(listToDisplay)

                try {
                    // Child 0 is the header, so index 1 is the first row after it. Any exception
                    // while focusing is ignored, and the table stays as built.
                    if (tableLayout.childCount != 0 && tableLayout.getChildAt(1) != null) {
                        tableLayout.getChildAt(1).requestFocus()
                    }
                } catch (e: Exception) {

                }
            } else {
                // Each empty case here and below hides the table and shows emptyEpg instead.
                tableLayout.visibility = View.GONE
                emptyEpg.visibility = View.VISIBLE
            }

        } else {
            tableLayout.visibility = View.GONE
            emptyEpg.visibility = View.VISIBLE
        }
    } else {
        tableLayout.visibility = View.GONE
        emptyEpg.visibility = View.VISIBLE
    }
}
