/*
 * Reports EPG source state through Ref out-parameters: whether any sources exist, the active
 * source id and its EPG channel count.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlin.jvm.internal.Ref

internal fun EPGSourceFragment1Body(
    allEPGSources: Ref.ObjectRef<java.util.ArrayList<EPGSourcesModel>?>,
    sourceRef: Ref.ObjectRef<String?>,
    isSourceAvailable: Ref.BooleanRef,
    epgChannelsCountForCurrentSourceRef: Ref.IntRef
) {
    try {
        allEPGSources.element = Common.repo?.epgSources
        if (allEPGSources.element != null) {
            if (allEPGSources.element!!.size > 0) {
                var activeSource: ArrayList<EPGSourcesModel>? = null
                activeSource = Common.repo?.activeEPGSource
                if (activeSource != null && activeSource.size > 0) {
                    // Set only when an active source exists; otherwise the caller's value stays
                    // and is used for the count below.
                    sourceRef.element = activeSource[0]!!.idAuto.toString()
                }
                isSourceAvailable.element = true
            } else {
                isSourceAvailable.element = false
            }
        } else {
            isSourceAvailable.element = false
        }
        // -1 when Common.repo is null or gives no count.
        epgChannelsCountForCurrentSourceRef.element =
            Common.repo?.getTotalNumberOFChannelsWithEPG(sourceRef.element)
                ?: -1
    } catch (e: Exception) {
        // Only the flag is reset; refs written before the exception keep their values.
        isSourceAvailable.element = false
    }
}
