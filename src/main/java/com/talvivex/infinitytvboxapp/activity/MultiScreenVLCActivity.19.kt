package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat

class MultiScreenVLCActivity : BaseActivity() {
    var context: Context? = null
    private var programTimeFormat: SimpleDateFormat? = null
    private var viewDialogShadow: View? = null

    /**
     * Returns key "0" with now/next lines (title, time range, description for each), "1" with up
     * to four programmes as three entries each, and "3" with the elapsed percent. There is no key
     * "2". A null or empty channel ID, or no visible programme, gives all three lists empty.
     */
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val mapNowAndNext = HashMap<String, ArrayList<String>>()
        val epgProgramNow = ArrayList<String>()
        val epgProgramNowStringPercent = ArrayList<String>()
        val epgListFull = ArrayList<String>()
        if (Common.liveStreamDBHandler != null && epgChannelID != null && epgChannelID != "") {
            val listEPG = if (Common.liveStreamDBHandler != null) Common.liveStreamDBHandler!!.getEPG(epgChannelID) else null
            if (listEPG != null && !listEPG.isEmpty()) {
                var percent = 0
                // find the programme that is currently airing
                for (i in listEPG.indices) {
                    val epgDescription = listEPG[i].desc
                    val epgStartTimeMillis = listEPG[i].start
                    val epgEndTimeMillis = listEPG[i].stop
                    val epgTitle = listEPG[i].title
                    val epgStartTime = Common.epgTimeConverter(epgStartTimeMillis, context)
                    val epgEndTime = Common.epgTimeConverter(epgEndTimeMillis, context)
                    if (Common.isEventVisible(epgStartTime, epgEndTime, context)) {
                        percent = Common.getPercentageLeft(epgStartTime, epgEndTime, context)
                        //now
                        if (percent != 0) {
                            // Turns the value from getPercentageLeft into elapsed percent. For
                            // example, 30 becomes 70. The now entries are skipped when this is 0
                            // or 100.
                            percent = 100 - percent
                            if (percent != 0) {
                                if (epgTitle != null && epgTitle != "") {
                                    // The percent goes at index 0 of key "3". The title, time
                                    // range and description go at indices 0–2 of key "0".
                                    epgProgramNowStringPercent.add(0, percent.toString())
                                    epgProgramNow.add(0, resources?.getString(AppResources.string.now) + " " + epgTitle)
                                    epgProgramNow.add(1, programTimeFormat?.format(epgStartTime) + " - " + programTimeFormat?.format(epgEndTime))
                                    epgProgramNow.add(2, epgDescription)
                                }
                            }
                        }
                        // The current programme always fills indices 0–2 of the full list, before
                        // any following programme is added.
                        epgListFull.add(0, programTimeFormat?.format(epgStartTime) + " - " + programTimeFormat?.format(epgEndTime))
                        epgListFull.add(1, epgTitle)
                        epgListFull.add(2, epgDescription)
                        //next program
                        if (i + 1 < listEPG.size) {
                            val nextEPGDescription = listEPG[i + 1].desc
                            val nextEPGStartTimeMillis = listEPG[i + 1].start
                            val nextEPGEndTimeMillis = listEPG[i + 1].stop
                            val nextEPGTitle = listEPG[i + 1].title
                            val nextEPGStartTime = Common.epgTimeConverter(nextEPGStartTimeMillis, context)
                            val nextEPGEndTime = Common.epgTimeConverter(nextEPGEndTimeMillis, context)
                            // only when the "now" entries were added above
                            if (percent != 0) {
                                val percent1 = 100 - percent
                                // This holds exactly when the now entries were added. add(3) needs
                                // indices 0–2 to exist, or it throws IndexOutOfBoundsException.
                                if (percent1 != 0) {
                                    if (epgTitle != null && epgTitle != "") {
                                        epgProgramNow.add(3, resources?.getString(AppResources.string.next) + " " + nextEPGTitle)
                                        epgProgramNow.add(4, programTimeFormat?.format(nextEPGStartTime) + " - " + programTimeFormat?.format(nextEPGEndTime))
                                        epgProgramNow.add(5, nextEPGDescription)
                                    }
                                }
                            }
                            epgListFull.add(3, programTimeFormat?.format(nextEPGStartTime) + " - " + programTimeFormat?.format(nextEPGEndTime))
                            epgListFull.add(4, nextEPGTitle)
                            epgListFull.add(5, nextEPGDescription)
                        }
                        // i + 2 < size implies the i + 1 block ran, so indices 3–5 exist before
                        // add(6).
                        if (i + 2 < listEPG.size) {
                            val nextNextEPGDescription = listEPG[i + 2].desc
                            val nextNextEPGStartTimeMillis = listEPG[i + 2].start
                            val nextNextEPGEndTimeMillis = listEPG[i + 2].stop
                            val nextNextEPGTitle = listEPG[i + 2].title
                            val nextNextEPGStartTime = Common.epgTimeConverter(nextNextEPGStartTimeMillis, context)
                            val nextNextEPGEndTime = Common.epgTimeConverter(nextNextEPGEndTimeMillis, context)
                            epgListFull.add(6, programTimeFormat?.format(nextNextEPGStartTime) + " - " + programTimeFormat?.format(nextNextEPGEndTime))
                            epgListFull.add(7, nextNextEPGTitle)
                            epgListFull.add(8, nextNextEPGDescription)
                        }
                        // Likewise, indices 6–8 exist here, so add(9) lands at the end.
                        if (i + 3 < listEPG.size) {
                            val nextNextNextEPGDescription = listEPG[i + 3].desc
                            val nextNextNextEPGStartTimeMillis = listEPG[i + 3].start
                            val nextNextNextEPGEndTimeMillis = listEPG[i + 3].stop
                            val nextNextNextEPGTitle = listEPG[i + 3].title
                            val nextNextNextEPGStartTime = Common.epgTimeConverter(nextNextNextEPGStartTimeMillis, context)
                            val nextNextNextEPGEndTime = Common.epgTimeConverter(nextNextNextEPGEndTimeMillis, context)
                            epgListFull.add(9, programTimeFormat?.format(nextNextNextEPGStartTime) + " - " + programTimeFormat?.format(nextNextNextEPGEndTime))
                            epgListFull.add(10, nextNextNextEPGTitle)
                            epgListFull.add(11, nextNextNextEPGDescription)
                        }
                        // Only the first visible programme and the ones after it are used.
                        break
                    }
                }
            }
        }
        mapNowAndNext["0"] = epgProgramNow
        mapNowAndNext["1"] = epgListFull
        mapNowAndNext["3"] = epgProgramNowStringPercent
        return mapNowAndNext
    }

    ////show dialogs here/////////////////////
    private fun showMaxConnectionsReachedDialog(){
        // The shadow is shown before the dialog and hidden only from the dismiss listener.
        viewDialogShadow?.visibility = View.VISIBLE
        val cdd = CustomDialogMaxConnectionsReached(this@MultiScreenVLCActivity)
        cdd.show()
        cdd.setOnDismissListener { dialog -> viewDialogShadow?.visibility = View.GONE }
        // Every key returns false, including left and right, so no key is consumed and the
        // dialog's default key handling still runs.
        cdd.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT ->
                        return@OnKeyListener false
                    KeyEvent.KEYCODE_DPAD_RIGHT ->
                        return@OnKeyListener false
                }
            }
            false
        })
    }

}
