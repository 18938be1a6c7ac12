/*
 * Runs the IJK activity's channel-and-category loader on the calling thread and returns its
 * string.
 */
package com.talvivex.infinitytvboxapp.activity

class LiveTVIJKLoadCategoryTask(private val ijk: LiveTVChannelPlayerActivityIJK) {
    fun execute(): String {
        return ijk.allChannelsWithCatLeftSideAsync()
    }
}
