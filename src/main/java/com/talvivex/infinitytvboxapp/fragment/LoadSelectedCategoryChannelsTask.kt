/*
 * Refills the fragment's available-channel list for the category chosen on the left: recently
 * watched for "-6", favourites for "-1" when the app type is not M3U, otherwise that category's
 * streams.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun LiveFragment.loadSelectedCategoryChannelsTask(): Any? {
  // The list is cleared first, so the M3U "-1" case or any exception leaves it empty.
  synchronized(this.liveListDetailAvailableChannels) { this.liveListDetailAvailableChannels.clear() }

  return try {
    if (choosedCatFromLeftList != "-1") {
      if (choosedCatFromLeftList == "-6") {
        synchronized(this.liveListDetailAvailableChannels) {
          this.liveListDetailAvailableChannels.addAll(this.getAllLiveRecentlyWatchedStreams())
        }
      } else {
        synchronized(this.liveListDetailAvailableChannels) {
          this.liveListDetailAvailableChannels.addAll(this.getAllLiveStreamsWithCategoryID())
        }
      }
    } else if (!Common.getCurrentAPPType(requireContext()).equals(AppConst.TYPE_M3U)) {
      synchronized(this.liveListDetailAvailableChannels) {
        this.liveListDetailAvailableChannels.addAll(this.getAllLiveFavoriteStreams())
      }
    } else {
      Unit
    }
  } catch (unused: Exception) {
    Unit
  }
}
