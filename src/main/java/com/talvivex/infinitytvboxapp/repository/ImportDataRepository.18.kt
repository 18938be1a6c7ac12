/*
 * Prepares an import by loading a user's last-added movies or series into a buffer and then either
 * starting the per-item info requests or emitting an empty-list event. Each initializer clears the
 * buffer matching the login type and refills it from userRepo on the IO dispatcher. A non-empty
 * buffer hands control to the matching getNext method with the same credentials. An empty buffer
 * or an unknown login type emits an event through _events instead. userRepo, _events and the four
 * lists are lateinit, so they must be assigned before either initializer runs.
 */
package com.talvivex.infinitytvboxapp.repository

import G7.o_2
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ImportDataRepository {

    /**
     * Both counters are reset to zero only in initializeMoviesInfoRequestFromImport; the series
     * initializer leaves them unchanged.
     */
    private var moviesRequestCountNumber: Int = 0
    private var seriesRequestCountNumber: Int = 0

    internal lateinit var userRepo: UserRepository

    /**
     * Every path that does not call a getNext method ends with an emit here, so callers always get
     * either a request chain or an empty-list event.
     */
    private lateinit var _events: o_2<RepoEvent>

    /**
     * The buffers are reused across calls and cleared before each load, so a repeated import does
     * not append to the previous results.
     */
    private lateinit var lastAddedMoviesListXtreamCodes: ArrayList<LiveStreamsDBModel>
    private lateinit var lastAddedSeriesListXtreamCodes: ArrayList<SeriesDBModel>

    private lateinit var lastAddedMoviesListOneStream: ArrayList<VodStreamDBModelOneStream>
    private lateinit var lastAddedSeriesListOneStream: ArrayList<SeriesDBModelOneStream>


    // Loads the user's last-added movies, then requests the next movie info or reports an empty list.
    suspend fun initializeMoviesInfoRequestFromImport(loginType: String, userID: Int, username: String, password: String, oneStreamToken: String) {
        moviesRequestCountNumber = 0
        seriesRequestCountNumber = 0
        if (loginType == AppConst.TYPE_API) {
            lastAddedMoviesListXtreamCodes.clear()


            // The read runs on Dispatchers.IO, and a null result is replaced by an empty list.
            // Null is therefore handled the same way as no rows and leads to the empty event.
            withContext(Dispatchers.IO) {
                lastAddedMoviesListXtreamCodes.addAll( userRepo.getLastAddedMovies("user", userID) ?: java.util.ArrayList())

            }

            // For example, three rows lead to getNextMoviesInfo, while zero rows skip the requests
            // and emit OnEmptyMoviesListFound.
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo(username, password, userID, oneStreamToken, loginType)
            }else{
                _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
            }




        }else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            lastAddedMoviesListOneStream.clear()


            withContext(Dispatchers.IO) {
                lastAddedMoviesListOneStream.addAll( userRepo.getLastAddedMoviesOneStreamAPI("user", userID) ?: java.util.ArrayList() )



            }
            if (lastAddedMoviesListOneStream.size > 0) {
                getNextMoviesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)
            }else{
                _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))}


        } else {
            // A login type that matches neither constant loads nothing and is reported as an empty
            // movie list.
            _events.emit(RepoEvent.OnEmptyMoviesListFound(username, password, loginType, oneStreamToken, userID))
        }
    }

    // Loads the user's last-added series, then requests the next series info or reports an empty list.
    suspend fun initializeSeriesInfoRequestFromImport(loginType: String, userID: Int, username: String, password: String, oneStreamToken: String) {

        // No counters are reset here; this method relies on whatever state the movie initializer
        // left.
        if (loginType == AppConst.TYPE_API) {
            lastAddedSeriesListXtreamCodes.clear()


            withContext(Dispatchers.IO) {
                lastAddedSeriesListXtreamCodes.addAll( userRepo.getLastAddedSeries("user", userID) ?: java.util.ArrayList()  )


            }

            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo(username, password, userID, oneStreamToken, loginType)

            }else{
                _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
            }

        }else if (loginType == AppConst.TYPE_ONESTREAM_API) {
            lastAddedSeriesListOneStream.clear()


            withContext(Dispatchers.IO) {
                lastAddedSeriesListOneStream.addAll( userRepo.getLastAddedSeriesOneStreamAPI("user", userID) ?: java.util.ArrayList() )

            }

            if (lastAddedSeriesListOneStream.size > 0) {
                getNextSeriesInfoOneStreamAPI(username, password, userID, oneStreamToken, loginType)

            }else{
                _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
            }


        } else {
           // An unrecognised login type is reported as an empty series list, which mirrors the
           // movie path.
           _events.emit(RepoEvent.OnEmptySeriesListFound(username, password, loginType, oneStreamToken, userID))
        }
    }




}
