package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.SimpleDateFormat

class MultiScreenEXOActivity : BaseActivity() {

    var context: Context? = null

    private var viewDialogShadow: View? = null

    private var programTimeFormat: SimpleDateFormat? = null

    // Keys of the result: "0" now/next lines, "1" the current and following programmes,
    // "3" the elapsed percentage of the current programme.
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String?>> {
        val epgNowNextList = ArrayList<String?>()
        val epgList = ArrayList<String?>()
        val epgNowNextPercentageLeftList = ArrayList<String?>()
        val epgStringListHashMap = HashMap<String, ArrayList<String?>>()

        val liveStreamDBHandler = Common.liveStreamDBHandler
        // A null or empty channel ID, or no EPG rows, still returns all three keys, each mapped to
        // an empty list.
        if (liveStreamDBHandler != null && epgChannelID != null && epgChannelID != "") {
            val epgList1 = liveStreamDBHandler.getEPG(epgChannelID)
            if (epgList1 != null && epgList1.isNotEmpty()) {
                val epgListCount = epgList1.size
                var i = 0
                // The rows are scanned in order, and only the first row that Common.isEventVisible
                // accepts is used. Up to three rows after it fill the rest of list "1".
                while (i < epgListCount) {
                    val strStartTime = epgList1[i].start
                    val strStopTime = epgList1[i].stop
                    val strTitle = epgList1[i].title
                    val strDescription = epgList1[i].desc
                    val strStartTimeEPG = Common.epgTimeConverter(strStartTime, context)
                    val strStopTimeEPG = Common.epgTimeConverter(strStopTime, context)
                    val isVisibleEvent = Common.isEventVisible(strStartTimeEPG, strStopTimeEPG, context)
                    if (isVisibleEvent) {
                        // The stored value is 100 minus what getPercentageLeft returns. For
                        // example, 30 is stored as "70". A raw result of 0 or 100 adds no
                        // percentage and no now/next lines.
                        var percentageLeft = Common.getPercentageLeft(strStartTimeEPG, strStopTimeEPG, context)
                        if (percentageLeft != 0) {
                            percentageLeft = 100 - percentageLeft
                            if (percentageLeft != 0) {
                                if (strTitle != null && strTitle != "") {
                                    epgNowNextPercentageLeftList.add(0, percentageLeft.toString())
                                    epgNowNextList.add(0, resources?.getString(R.string.now) + " " + strTitle)
                                    epgNowNextList.add(1, programTimeFormat?.format(strStartTimeEPG) + " - " + programTimeFormat?.format(strStopTimeEPG))
                                    epgNowNextList.add(2, strDescription)
                                }
                            }
                        }

                        // List "1" holds three entries per programme: time range, title and
                        // description. Slots 0-2 are the visible programme, and each following
                        // programme takes the next three slots.
                        epgList.add(0, programTimeFormat?.format(strStartTimeEPG) + " - " + programTimeFormat?.format(strStopTimeEPG))
                        epgList.add(1, strTitle)
                        epgList.add(2, strDescription)

                        // These are declared outside the branches so that the i+2 and i+3 blocks
                        // can reuse them.
                        var strStartTimeNext: String?
                        var strStopTimeNext: String?
                        var strTitleNext: String?
                        var strDescriptionNext: String?
                        var strStartTimeEPGNext: Long
                        var strStopTimeEPGNext: Long
                        if (i + 1 < epgList1.size) {
                            strStartTimeNext = epgList1[i + 1].start
                            strStopTimeNext = epgList1[i + 1].stop
                            strTitleNext = epgList1[i + 1].title
                            strDescriptionNext = epgList1[i + 1].desc
                            strStartTimeEPGNext = Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext = Common.epgTimeConverter(strStopTimeNext, context)

                            // This repeats the checks at 44-47 on the inverted value. Entries 3-5
                            // are only inserted after entries 0-2 exist; otherwise add(3) on a
                            // shorter list would throw.
                            if (percentageLeft != 0 && 100 - percentageLeft != 0) {
                                if (strTitle != null && strTitle != "") {
                                    epgNowNextList.add(3, resources?.getString(R.string.next) + " " + strTitleNext)
                                    epgNowNextList.add(4, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                                    epgNowNextList.add(5, strDescriptionNext)
                                }
                            }

                            epgList.add(3, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(4, strTitleNext)
                            epgList.add(5, strDescriptionNext)
                        }

                        // Reaching this block means i+1 also existed, so slots 3-5 are already
                        // filled before add(6).
                        if (i + 2 < epgList1.size) {
                            strStartTimeNext =
                                epgList1[i + 2].start
                            strStopTimeNext =
                                epgList1[i + 2].stop
                            strTitleNext =
                                epgList1[i + 2].title
                            strDescriptionNext =
                                epgList1[i + 2].desc
                            strStartTimeEPGNext =
                                Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext =
                                Common.epgTimeConverter(strStopTimeNext, context)
                            epgList.add(6, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(7, strTitleNext)
                            epgList.add(8, strDescriptionNext)
                        }

                        if (i + 3 < epgList1.size) {
                            strStartTimeNext =
                                epgList1[i + 3].start
                            strStopTimeNext =
                                epgList1[i + 3].stop
                            strTitleNext =
                                epgList1[i + 3].title
                            strDescriptionNext =
                                epgList1[i + 3].desc
                            strStartTimeEPGNext = Common.epgTimeConverter(strStartTimeNext, context)
                            strStopTimeEPGNext = Common.epgTimeConverter(strStopTimeNext, context)
                            epgList.add(9, programTimeFormat?.format(strStartTimeEPGNext) + " - " + programTimeFormat?.format(strStopTimeEPGNext))
                            epgList.add(10, strTitleNext)
                            epgList.add(11, strDescriptionNext)
                        }

                        // The loop stops after the first visible programme, so later visible rows
                        // never overwrite these slots.
                        break
                    }
                    i++
                }
            }
        }

        epgStringListHashMap["0"] = epgNowNextList
        epgStringListHashMap["1"] = epgList
        epgStringListHashMap["3"] = epgNowNextPercentageLeftList

        return epgStringListHashMap
    }

    private fun showMaxConnectionsReachedDialog() {
        // The shadow view is shown before the dialog opens, and the dismiss listener hides it
        // again.
        viewDialogShadow?.visibility = View.VISIBLE

        val playStreamErrorDialog = CustomDialogMaxConnectionsReached(this)
        playStreamErrorDialog.show()
        playStreamErrorDialog.setOnDismissListener { viewDialogShadow?.visibility = View.GONE }
        playStreamErrorDialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // Returning false leaves every key unconsumed, so the dialog keeps its default key
            // handling, such as dismissing on back.
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return false
            }
        })
    }

}
