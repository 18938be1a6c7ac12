/*
 * Fetches EPG data for one channel from the IJK player activity into a shared Ref holder, which
 * the caller reads after execute returns.
 */
package com.talvivex.infinitytvboxapp.activity

import kotlin.jvm.internal.Ref

class LiveTVIJKFetchEPGTask(
    private val map: Ref.ObjectRef<Any?>,
    private val ijk: LiveTVChannelPlayerActivityIJK,
    private val currentEpgChannelID: String
) {
    fun execute() {
        try {
            map.element = ijk.showEPGAsync(currentEpgChannelID)
        } catch (e: Exception) {
            // On failure an empty map replaces any earlier value, so the holder always gets a
            // fresh result.
            map.element = HashMap<Any, Any>()
        }
    }
}
