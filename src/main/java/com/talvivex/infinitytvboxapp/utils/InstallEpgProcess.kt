/*
 * Runs one EPG import for a source: it clears that source's stored programmes, downloads and
 * parses the XML, saves what was parsed and records a downloaded, failed or not-downloaded status.
 * The helper, parsed list and completion flag go back through the Ref holders for the caller to
 * read afterwards. Failures are caught and turned into status writes, never rethrown.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal suspend fun installEPGProcess(
    context: Context?,
    sourceRef: String,
    helper: ObjectRef<XMLHelper?>,
    postValueArrayList: ObjectRef<java.util.ArrayList<com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo>?>,
    isCompleted: BooleanRef
) {
    // Setup errors are ignored, and the import below still runs.
    try{
        Common.initLiveStreamDBHandler(context?.applicationContext)
        Common.setSourceRefEPG(sourceRef)
    }catch(e : Exception){

    }

    try{
        // With no job or an inactive job, this returns without writing any import status.
        // The job is this coroutine's own (the launcher sets Common.globalScopeJob only after launch returns).
        val job = kotlin.coroutines.coroutineContext[kotlinx.coroutines.Job] ?: return
        if (!job.isActive) return

        // For source ref "0" nothing is cleared, so its existing rows stay alongside the new ones.
        if(sourceRef!="0")
            Common.repo?.makeEmptyEPGWithSourceRef(sourceRef)

        //download epg
        val xmlHelper = XMLHelper()
        // Set before the download, so the caller holds the helper even if get throws.
        helper.element = xmlHelper
        xmlHelper.get(context!!)
        postValueArrayList.element = xmlHelper.postsList
        if (!postValueArrayList.element.isNullOrEmpty() && postValueArrayList.element?.size!! > 0) {//some value in list
            isCompleted.element = true
        } else {//nothing parsed, fall back to rows already stored
            try {
                val EPGCountWithSourceRef = Common.repo?.getEPGCountWithSourceRef(sourceRef)
                // With no repo the count is null, which is also not 0, so this counts as completed
                // without writing a status.
                if (EPGCountWithSourceRef!=0) {

                    Common.repo?.updateImportStatus(
                        "epg", AppConst.DOWNLOADED_STATUS,
                        sourceRef
                    )

                    isCompleted.element = true
                } else {
                    isCompleted.element = false
                }
            }catch (e : java.lang.Exception){
                isCompleted.element = false
            }
        }

        if (!isCompleted.element) {
            try {
                Common.repo?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
            } catch (e1: Exception) {
            }
        } else {
            AppConst.XML_Process_running = false
            val postValue = postValueArrayList.element
            // Empty when completion came from the stored-row fallback, so only freshly parsed data
            // is written.
            if (postValue!=null && !postValue.isEmpty() && postValue.size>0) {
                try {
                    Common.repo?.addEPG(postValue)

                    // This is the same list the caller holds through the Ref, so the caller also
                    // sees it empty.
                    postValue.clear()

                    Common.repo?.updateImportStatus(
                        "epg",
                        AppConst.DOWNLOADED_STATUS,
                        sourceRef
                    )

                    SmartersLog.e("dashboard", "epg downloaded successfully")
                } catch (e: Exception) {
                    try {
                        Common.repo?.updateImportStatus("epg", AppConst.NOT_DOWNLOADED_STATUS, sourceRef)
                    } catch (e1: Exception) {
                    }
                }

            }

        }
    } catch (e: Exception) {
        // Any error above, including a null context at get, records the source as failed.
        try {
            Common.repo?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRef)
        } catch (e1: Exception) {
        }
    }
}
