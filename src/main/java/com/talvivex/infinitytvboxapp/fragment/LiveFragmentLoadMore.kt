/*
 * Appends loadChannelsFromDB's results to the given list and returns true only if that list grew.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

internal suspend fun LiveFragment.loadMoreChannels(moreChannelsChunk: ArrayList<LiveStreamsDBModel>): Boolean =
    moreChannelsChunk.addAll(loadChannelsFromDB())
