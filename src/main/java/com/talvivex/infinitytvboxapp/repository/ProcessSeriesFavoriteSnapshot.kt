/*
 * Rebuilds the shared series favourites from a snapshot whose child keys are used as series ids,
 * then attaches the series favourite child-event listener. Each id is resolved through the stream
 * database handler. Misses and results lacking an id or name are dropped. The listener is added on
 * Main after the IO work, and only when both the listener and the reference are non-null.
 */
package com.talvivex.infinitytvboxapp.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processSeriesFavoriteSnapshot(
    rootSnapshot: DataSnapshot,
    listenersRef: DatabaseReference?,
    rootNode: String
) {
    withContext(Dispatchers.IO) {

        // A missing node only empties the favourites and skips the lookups; the listener below is
        // still attached.
        if (!rootSnapshot.exists()) {
            AppConst.seriesFavouritesList.clear()
            return@withContext
        }

        val streamIds = ArrayList<String?>()
        val streamTimestampList = HashMap<String?, Any>()

        for (child in rootSnapshot.children) {
            val timeStamp = child.value
            if (timeStamp is Long) {
                streamTimestampList[child.key] = timeStamp
            } else {
                streamIds.add(child.key)
            }
        }

        // Timestamped entries are ordered by their timestamp and appended after the plain ones
        if (streamTimestampList.isNotEmpty()) {
            val sortByTimeStamp =
                streamTimestampList.toList().sortedBy { it.second as Long }
            // Reversing the ascending sort puts the newest first: timestamps 5, 9, 7 yield keys in
            // the order 9, 7, 5.
            streamIds.addAll(sortByTimeStamp.mapNotNull { it.first }.reversed())
        }

        val seriesList = streamIds.mapNotNull { id ->
            id?.let { Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(it) }
        }

        if (seriesList.isEmpty()) {
            AppConst.seriesFavouritesList.clear()
        } else {
            AppConst.seriesFavouritesList.clear()
            seriesList.forEach { streams ->
                if (streams.seriesID
                        .isNullOrEmpty() || streams.name.isNullOrEmpty()
                ) return@forEach
                // A repeated series id overwrites the earlier entry; the empty fallback is
                // unreachable after the check above.
                AppConst.seriesFavouritesList[streams.seriesID ?: ""] =
                    streams
            }
        }
    }

    withContext(Dispatchers.Main) {
        FirebaseRepository.seriesFavoriteChildEventListener
            ?.let {
                listenersRef?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.addChildEventListener(it)
            }

    }

}
