/*
 * Appends to list the channels that filterLiveFavRecents returns for the given recent stream IDs,
 * and does nothing when the ID list is empty.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

private fun LiveFragment.addFilteredRecentChannels(recentIds: ArrayList<String>, list: ArrayList<LiveStreamsDBModel>) {
    if (!recentIds.isNullOrEmpty()) {

        val poppedChannelsList = filterLiveFavRecents(recentIds.toList())
        list.addAll(poppedChannelsList)

    }
}
