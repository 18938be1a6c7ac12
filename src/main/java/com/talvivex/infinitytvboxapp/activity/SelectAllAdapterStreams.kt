/*
 * Toggles every stream in the active adapter's list in or out of that adapter's selection map. If
 * areAllStreamsSelected is true it removes each ID key; otherwise it adds each stream. It neither
 * flips areAllStreamsSelected nor refreshes the adapter.
 */
package com.talvivex.infinitytvboxapp.activity

fun AddIntoCustomCategoriesActivity.selectAllAdapterStreams() {
    // With type "live" but a null liveAdapter, control falls to the series branch when
    // seriesAdapter exists.
    if (adapterType == "live" && liveAdapter != null) {
        try {
            if (liveAdapter?.liveStreamsList!=null&& liveAdapter?.liveStreamsList?.isNotEmpty() == true)
                if (areAllStreamsSelected) {
                    liveAdapter?.liveStreamsList!!.forEach {
                        liveAdapter?.hashMappedOldSelectedData?.remove(it?.streamId.toString())
                    }
                } else {
                    liveAdapter?.liveStreamsList!!.forEach {
                        // Outside a custom category the stream's own categoryId is copied into
                        // customSid before it is selected.
                        if (!isCustomCategory) it?.customSid = it?.categoryId
                        // Keys are the stream ID as text, so reselecting a stream replaces its
                        // entry rather than duplicating it. A null element throws at it!!, and the
                        // catch ends the loop with earlier entries kept.
                        liveAdapter?.hashMappedOldSelectedData?.put(it?.streamId.toString(), it!!)
                    }
                }
        } catch (e: Exception) {
        }
    } else if (adapterType == "vod" && moviesAdapter != null) {
        try {
            if (moviesAdapter?.movieStreamsList!=null&&moviesAdapter?.movieStreamsList?.isNotEmpty() == true)
                if (areAllStreamsSelected) {
                    moviesAdapter?.movieStreamsList!!.forEach {
                        moviesAdapter?.hashMappedOldSelectedData?.remove(it?.streamId.toString())
                    }
                } else {
                    moviesAdapter?.movieStreamsList!!.forEach {
                        if (!isCustomCategory) it?.customSid = it?.categoryId
                        moviesAdapter?.hashMappedOldSelectedData?.put(it?.streamId.toString(), it!!)
                    }
                }
        } catch (e: Exception) {
        }
    } else if (seriesAdapter != null) {
        try {
            if (seriesAdapter?.seriesStreamsList!=null&&seriesAdapter?.seriesStreamsList?.isNotEmpty() == true)
                if (areAllStreamsSelected) {
                    seriesAdapter?.seriesStreamsList!!.forEach {
                        seriesAdapter?.hashMappedOldSelectedDataSeries?.remove(it?.seriesID.toString())
                    }
                } else {
                    seriesAdapter?.seriesStreamsList!!.forEach {
                        // Series store categoryId in refCatId and are keyed by seriesID.
                        if (!isCustomCategory) it?.refCatId = it?.categoryId
                        seriesAdapter?.hashMappedOldSelectedDataSeries?.put(
                            it?.seriesID.toString(),
                            it!!
                        )
                    }
                }
        } catch (e: Exception) {
        }
    }
}
