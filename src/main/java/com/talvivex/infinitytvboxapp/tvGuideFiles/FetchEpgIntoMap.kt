/*
 * This returns nothing, and callers read the outcome from map.element, which holds either
 * showEPGAsync's result or a new empty HashMap.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import kotlin.jvm.internal.Ref

// Loads the channel's EPG into map, falling back to an empty map on failure
internal fun ProgramGuideFragment<*>.fetchEpgIntoMap(map: Ref.ObjectRef<Any?>, currentEpgChannelID: String) {
    try {
        map.element = showEPGAsync(currentEpgChannelID)
    } catch (e: Exception) {
        map.element = HashMap<Any?, Any?>()
    }
}
