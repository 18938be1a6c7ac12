/*
 * Fetches stream info by ID from the shared database handler, always passing the type "live".
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

internal fun BaseActivity.getSingleChannelInfo(streamID: String) = Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamID, "live")
