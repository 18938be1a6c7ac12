/*
 * Keeps the user's favourites and continue-watching data from a Firebase Realtime Database tree in
 * one app-wide object and hands it to the UI as LiveData. Each attach method builds its listeners,
 * either a value and child pair or, for series continue watching, a single value listener, and
 * registers the value listener on a path under rootNode. Each snapshot goes to a process method
 * that cancels the previous background job and launches a new one to run the matching task. The
 * listener fields double as the attached flag, so attach does nothing until the matching detach
 * has cleared them. Two helpers, getSeriesFromDB and getSingleMovieInfo, turn a local database row
 * plus Firebase values into a ContinueWatchingMoviesSeriesClass.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.FavoriteItemModelMovieSeriesFirebase
import android.annotation.SuppressLint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.pojo.FirebaseRecentSeriesEpisodesModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import java.util.concurrent.ConcurrentHashMap

/**
 * As a Kotlin object this is one process-wide instance, so its listeners, jobs and caches are
 * shared by every caller; only the detach methods reset anything, and they clear just the listener
 * fields.
 */
object FirebaseRepository {

    /**
     * Non-null from attachLiveFavoriteListener until detachLiveFavoriteListener; attach checks it,
     * together with the child listener, to decide whether to build new listeners.
     */
    private var liveFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Public, unlike the value listener field, so code outside this object can read or replace it;
     * detach removes whatever it holds from the live favourites path.
     */
    var liveFavoriteChildEventListener: ChildEventListener? = null

    /**
     * Public mutable source, so anything holding this object can push a value; observers get the
     * read-only view below.
     */
    val _seriesFavoritesStateMutable = MutableLiveData<FavoriteItemModelMovieSeriesFirebase>()
    @JvmName("seriesFavoriteObserverValue") fun getSeriesFavoriteObserver(): LiveData<FavoriteItemModelMovieSeriesFirebase> = seriesFavoriteObserver
    val seriesFavoriteObserver:LiveData<FavoriteItemModelMovieSeriesFirebase> = _seriesFavoritesStateMutable

    val _moviesFavoritesStateMutable = MutableLiveData<FavoriteItemModelMovieSeriesFirebase>()
    /**
     * Same renaming as for series; returns moviesFavoriteObserver.
     */
    @JvmName("moviesFavoriteObserverValue") fun getMoviesFavoriteObserver(): LiveData<FavoriteItemModelMovieSeriesFirebase> = moviesFavoriteObserver
    val moviesFavoriteObserver:LiveData<FavoriteItemModelMovieSeriesFirebase> = _moviesFavoritesStateMutable

    val _liveFavoritesStateMutable = MutableLiveData<FavoriteItemModelMovieSeriesFirebase>()
    /**
     * Live favourites have no renamed accessor function; Java reaches this only through the
     * property getter.
     */
    val liveFavoriteObserver:LiveData<FavoriteItemModelMovieSeriesFirebase> = _liveFavoritesStateMutable

    /**
     * Each emission is a whole map; updateContinueWatchingList posts a copy of the internal map
     * here.
     */
    val _moviesContinueWatchingStateMutable = MutableLiveData<ConcurrentHashMap<String,ContinueWatchingMoviesSeriesClass>>()
    @JvmName("moviesContinueWatchingObserverValue") fun getMoviesContinueWatchingObserver(): LiveData<ConcurrentHashMap<String,ContinueWatchingMoviesSeriesClass>> = moviesContinueWatchingObserver
    val moviesContinueWatchingObserver:LiveData<ConcurrentHashMap<String,ContinueWatchingMoviesSeriesClass>> = _moviesContinueWatchingStateMutable

    /**
     * Keyed by String and copied by updateContinueWatchingList; ConcurrentHashMap keeps each
     * single put or remove atomic when several threads write at once.
     */
    val internalHashMapContinueWatchingMovies = ConcurrentHashMap<String, ContinueWatchingMoviesSeriesClass>()
    /**
     * Registered for a single read of the recent-movies path ordered by timestamp; like the other
     * listener fields, non-null marks the listeners as built.
     */
    private var movieRecentlyWatchedValueEventListener: ValueEventListener? = null
    var movieRecentlyWatchedChildEventListener: ChildEventListener? = null

    val _seriesContinueWatchingStateMutable = MutableLiveData<ArrayList<ContinueWatchingMoviesSeriesClass>>()
    @JvmName("seriesContinueWatchingObserverValue") fun getSeriesContinueWatchingObserver(): LiveData<ArrayList<ContinueWatchingMoviesSeriesClass>> = seriesContinueWatchingObserver
    val seriesContinueWatchingObserver:LiveData<ArrayList<ContinueWatchingMoviesSeriesClass>> = _seriesContinueWatchingStateMutable

    /**
     * Has no locking of its own, unlike the movie map.
     */
    val internalListContinueWatchingSeries = ArrayList<ContinueWatchingMoviesSeriesClass>()
    /**
     * The only listener for series continue watching; there is no child listener, so every change
     * arrives as a full snapshot.
     */
    private var seriesContinueWatchingValueEventListener: ValueEventListener? = null



    /**
     * Cleared together with the series list when the series snapshot does not exist.
     */
    val _seriesEpisodesContinueWatchingStateMutable = MutableLiveData<ArrayList<FirebaseRecentSeriesEpisodesModel>>()
    @JvmName("seriesEpisodesContinueWatchingObserverValue") fun getSeriesEpisodesContinueWatchingObserver(): LiveData<ArrayList<FirebaseRecentSeriesEpisodesModel>> = seriesEpisodesContinueWatchingObserver
    val seriesEpisodesContinueWatchingObserver:LiveData<ArrayList<FirebaseRecentSeriesEpisodesModel>> = _seriesEpisodesContinueWatchingStateMutable

    val internalListContinueWatchingSeriesEpisodes = ArrayList<FirebaseRecentSeriesEpisodesModel>()


    /**
     * Favourite listener pairs for series and movies, built and cleared in the same way as the
     * live pair.
     */
    private var seriesFavoriteValueEventListener: ValueEventListener? = null
    var seriesFavoriteChildEventListener: ChildEventListener? = null
    private var moviesFavoriteValueEventListener: ValueEventListener? = null
    var moviesFavoriteChildEventListener: ChildEventListener? = null

    /**
     * Returns the rows for streamIDsList in that list's order. An empty input, an unknown
     * category, a missing handler or a failure all give an empty list.
     */
    // Work behind the listeners above; the favourite tasks launch their own jobs, the others run
    // inside the job their listener launched.
    private fun liveFavoriteChildAddedTask(s: DataSnapshot) = LiveFavoriteChildEventListener().onChildAdded(s, null)
    /**
     * Each child task builds a new listener object per event, so nothing held in that object's
     * instance fields survives from one event to the next.
     */
    private fun liveFavoriteChildRemovedTask(s: DataSnapshot) = LiveFavoriteChildEventListener().onChildRemoved(s)
    /**
     * A suspend function, so it can only run inside a coroutine; processLiveFavoriteSnapshot
     * supplies one on Dispatchers.IO.
     */
    private suspend fun liveFavoriteSnapshotTask(s: DataSnapshot, ref: DatabaseReference?, rootNode: String) =
        runLiveFavoriteSnapshot(s, ref, rootNode)
    private suspend fun moviesFavoriteSnapshotTask(s: DataSnapshot, ref: DatabaseReference?, rootNode: String) =
        runMoviesFavoriteSnapshot(s, ref, rootNode)
    private fun moviesFavoriteChildAddedTask(s: DataSnapshot) = MoviesFavoriteChildListener().onChildAdded(s, null)
    private fun moviesFavoriteChildRemovedTask(s: DataSnapshot) = MoviesFavoriteChildListener().onChildRemoved(s)
    /**
     * The qualified name resolves to the package-level function, not to this object's
     * processSeriesFavoriteSnapshot, so there is no recursion.
     */
    private suspend fun seriesFavoriteSnapshotTask(s: DataSnapshot, ref: DatabaseReference?, rootNode: String) =
        com.talvivex.infinitytvboxapp.repository.processSeriesFavoriteSnapshot(s, ref, rootNode)
    private fun seriesFavoriteChildAddedTask(s: DataSnapshot) = SeriesFavoriteChildListener().onChildAdded(s, null)
    private fun seriesFavoriteChildRemovedTask(s: DataSnapshot) = SeriesFavoriteChildListener().onChildRemoved(s)
    /**
     * Public versions of the three movie continue-watching tasks below; they run the same work on
     * the caller's thread, with no job and no ordering against the listener jobs.
     */
    fun movieRecentlyWatchedChildAdded(s: DataSnapshot) = addMovieContinueWatching(s)
    fun movieRecentlyWatchedChildChanged(s: DataSnapshot) = updateMovieContinueWatching(s)
    fun movieRecentlyWatchedChildRemoved(s: DataSnapshot) = removeMovieContinueWatching(s)
    private fun movieContinueWatchingChildAddedTask(s: DataSnapshot) = addMovieContinueWatching(s)
    private fun movieContinueWatchingChildChangedTask(s: DataSnapshot) = updateMovieContinueWatching(s)
    private fun movieContinueWatchingChildRemovedTask(s: DataSnapshot) = removeMovieContinueWatching(s)
    /**
     * Like the series favourite task, this resolves to the package-level
     * proceedWithSeriesSnapshot, not the member that launches it.
     */
    private fun seriesContinueWatchingSnapshotTask(s: DataSnapshot) =
        com.talvivex.infinitytvboxapp.repository.proceedWithSeriesSnapshot(s)
    private suspend fun moviesRecentlyWatchedFullSnapshotTask(s: DataSnapshot, ref: DatabaseReference?, rootNode: String) =
        com.talvivex.infinitytvboxapp.repository.processMoviesRecentlyWatchedFullSnapshot(s, ref, rootNode)

    fun filterLiveFavRecents(streamIDsList: List<String?>, categoryTypes: String): ArrayList<LiveStreamsDBModel> {
        val filteredList = ArrayList<LiveStreamsDBModel>()
        try {
            if (streamIDsList.isNotEmpty()) {
                // Duplicates are dropped before the query and each id is wrapped in double quotes:
                // ids 12, 7, 12 become the text "12","7". A null element becomes the quoted word
                // null through the string template.
                val quotedStrings = streamIDsList.distinct().joinToString(separator = ",") { "\"$it\"" }
                // Only the category texts live and movie reach the database; any other value
                // yields null and so an empty result, as does a null handler.
                val liveStreamsDBModelArrayList = when {
                    categoryTypes == "live" -> {
                        Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDBWithCommaSeparatedStreams(quotedStrings, "live") ?: ArrayList()
                    }
                    categoryTypes == "movie" -> {
                        Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDBWithCommaSeparatedStreams(quotedStrings, "movie") ?: ArrayList()
                    }
                    else -> null
                }
                // If two valid rows share a stream id, associateBy keeps the last. The output
                // walks the original list, not the distinct one, so repeated ids repeat: ids 12,
                // 7, 12 give rows 12, 7, 12, and ids with no valid row are skipped.
                if (liveStreamsDBModelArrayList != null && liveStreamsDBModelArrayList.isNotEmpty()) {
                    //1. Filter valid models
                    val validModels = liveStreamsDBModelArrayList.filter {
                        // Rows with an empty name or stream id are dropped before the map is
                        // built, so they never appear in the output.
                        !(it.name.isNullOrEmpty() || it.streamId.isNullOrEmpty())
                    }
                    //2. Create Map for fast lookup
                    val streamMap = validModels.associateBy { it.streamId }
                    //3. Keep order from streamIDsList
                    streamIDsList.forEach { id ->
                        streamMap[id]?.let { filteredList.add(it) }
                    }
                }
            }
        } catch (_: Exception) {
            // ignore
        }
        // An exception is swallowed; rows added before it stay in the returned list.
        return filteredList
    }

    /**
     * ref and rootNode are captured by the listeners built here; a later call with a different
     * rootNode changes nothing while the fields are set.
     */
    fun attachLiveFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        // Either field being null rebuilds both.
        if (liveFavoriteValueEventListener == null || liveFavoriteChildEventListener == null) {
            liveFavoriteValueEventListener = object : ValueEventListener {
                // Every delivered snapshot goes to processLiveFavoriteSnapshot, which replaces any
                // full-snapshot job still running.
                override fun onDataChange(snapshot: DataSnapshot) {
                    processLiveFavoriteSnapshot(snapshot,ref,rootNode)
                }
                // Errors are ignored: nothing is published and the fields stay set, so attach will
                // not read again until detach runs.
                override fun onCancelled(error: DatabaseError) {
                }
            }
            // Only additions and removals do work; changes and moves are ignored.
            liveFavoriteChildEventListener = object : ChildEventListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    // The task launches its own job, which waits for the previous add, so a burst
                    // of additions is applied in full.
                    liveFavoriteChildAddedTask(snapshot)
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onChildRemoved(snapshot: DataSnapshot) {
                    // The same applies to removals: each waits for the one before.
                    liveFavoriteChildRemovedTask(snapshot)
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }

            // addListenerForSingleValueEvent delivers one snapshot and then unregisters itself,
            // yet the field stays non-null, so a fresh read needs detach before attach.
            liveFavoriteValueEventListener?.let {
                ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)
                    ?.addListenerForSingleValueEvent(it)
            }
        }
    }

    /**
     * Works when nothing is attached; with a null ref nothing is removed from Firebase, but the
     * fields are still cleared, so the next attach builds new listeners.
     */
    fun detachLiveFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        liveFavoriteValueEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)
                ?.removeEventListener(it)
        }
        liveFavoriteChildEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)
                ?.removeEventListener(it)
        }
        liveFavoriteValueEventListener = null
        liveFavoriteChildEventListener = null
    }


    /**
     * Latest full live-favourites job; each new snapshot cancels it before replacing it.
     */
    private var liveAllFavoritesJob: Job? = null
    /**
     * Cancellation is cooperative: the old job stops only at a suspension point inside the task,
     * so work it did before that point stays applied.
     */
    fun processLiveFavoriteSnapshot(snapshot: DataSnapshot, ref:DatabaseReference?,rootNode:String){
        // 1. Cancel any ongoing job
        liveAllFavoritesJob?.cancel()

        // 2. Start a new background job
        liveAllFavoritesJob = CoroutineScope(Dispatchers.IO).launch {
            // CoroutineScope(Dispatchers.IO) has no parent job, so this work is tied to no
            // lifecycle; the stored Job is the only handle to stop it.
            liveFavoriteSnapshotTask(snapshot,ref,rootNode)
        }
    }

    var liveFavoritesChildAddedJob: Job? = null

    var liveFavoritesChildRemovedJob: Job? = null


    /**
     * Same cancel-and-replace pattern as the live favourites; the job field is declared further
     * down, which a Kotlin object allows.
     */
    fun processMoviesFavoriteSnapshot(snapshot: DataSnapshot, ref:DatabaseReference?,rootNode:String){
        // 1. Cancel any ongoing job
        movieAllFavoritesJob?.cancel()

        // 2. Start a new background job
        movieAllFavoritesJob = CoroutineScope(Dispatchers.IO).launch {
            moviesFavoriteSnapshotTask(snapshot,ref,rootNode)
        }
    }
    var movieFavoritesChildAddedJob: Job? = null

    var movieFavoritesChildRemovedJob: Job? = null

    /**
     * Built like the live favourite pair, reading the movies favourites path.
     */
    fun attachMoviesFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        if (moviesFavoriteValueEventListener == null || moviesFavoriteChildEventListener == null) {
            moviesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    processMoviesFavoriteSnapshot(snapshot,ref,rootNode)
                }
                override fun onCancelled(error: DatabaseError) {
                }
            }
            moviesFavoriteChildEventListener = object : ChildEventListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    moviesFavoriteChildAddedTask(snapshot)
                }
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onChildRemoved(snapshot: DataSnapshot) {
                    moviesFavoriteChildRemovedTask(snapshot)
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }

            moviesFavoriteValueEventListener?.let {
                ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)?.addListenerForSingleValueEvent(it)
            }
        }
    }

    /**
     * Clears the movie pair under the same rules as the live detach.
     */
    fun detachMoviesFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        moviesFavoriteValueEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.removeEventListener(it)
        }
        moviesFavoriteChildEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.removeEventListener(it)
        }
        moviesFavoriteValueEventListener = null
        moviesFavoriteChildEventListener = null
    }


    private var movieAllFavoritesJob: Job? = null
    /**
     * Member called by the series value listener; the task it launches runs the package-level
     * function with the same name.
     */
    fun processSeriesFavoriteSnapshot(snapshot: DataSnapshot, ref:DatabaseReference?,rootNode:String){
        // 1. Cancel any ongoing job
        seriesAllFavoritesJob?.cancel()

        // 2. Start a new background job
        seriesAllFavoritesJob = CoroutineScope(Dispatchers.IO).launch {
            seriesFavoriteSnapshotTask(snapshot,ref,rootNode)
        }
    }

    private var seriesAllFavoritesJob: Job? = null

    var seriesFavoritesChildAddedJob: Job? = null

    /**
     * Series favourite pair, with the same guard and single read as the live pair.
     */
    fun attachSeriesFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        if (seriesFavoriteValueEventListener == null || seriesFavoriteChildEventListener == null) {
            seriesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    processSeriesFavoriteSnapshot(snapshot,ref,rootNode)
                }
                override fun onCancelled(error: DatabaseError) {
                }
            }
            seriesFavoriteChildEventListener = object : ChildEventListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    seriesFavoriteChildAddedTask(snapshot)
                }
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onChildRemoved(snapshot: DataSnapshot) {
                    seriesFavoriteChildRemovedTask(snapshot)
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }

            seriesFavoriteValueEventListener?.let {
                ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)?.addListenerForSingleValueEvent(it)
            }
        }
    }

    var seriesFavoritesChildRemovedJob: Job? = null


    fun detachSeriesFavoriteListener(ref: DatabaseReference?, rootNode:String) {
        seriesFavoriteValueEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)?.removeEventListener(it)
        }
        seriesFavoriteChildEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)?.removeEventListener(it)
        }
        seriesFavoriteValueEventListener = null
        seriesFavoriteChildEventListener = null
    }

    fun attachMovieContinueWatchingListener(ref: DatabaseReference?, rootNode:String) {
        if (movieRecentlyWatchedValueEventListener == null || movieRecentlyWatchedChildEventListener == null) {
            movieRecentlyWatchedValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    processMoviesRecentlyWatchedFullSnapshot(snapshot,ref,rootNode)
                }
                override fun onCancelled(error: DatabaseError) {
                }
            }
            // Adds and removals each wait on their own chain, but the two chains are independent,
            // so an add and a removal can run at the same time.
            movieRecentlyWatchedChildEventListener = object : ChildEventListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    // Each job waits for the previous one, so a burst of additions is applied in full.
                    val previousJob = movieRecentlyWatchedChildAddedJob
                    // The previous job is read before the new one is stored, so each new job joins
                    // exactly its predecessor: three quick adds A, B and C run A, then B, then C.
                    movieRecentlyWatchedChildAddedJob = CoroutineScope(Dispatchers.IO).launch {
                        previousJob?.join()
                        movieContinueWatchingChildAddedTask(snapshot)
                    }
                }

                // Changes are not queued: a new change cancels the pending change job, which is
                // skipped if it has not started; the task is not a suspend call, so a job already
                // running finishes.
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                    movieRecentlyWatchedChildChangedJob?.cancel()
                    movieRecentlyWatchedChildChangedJob = CoroutineScope(Dispatchers.IO).launch {
                        movieContinueWatchingChildChangedTask(snapshot)
                    }
                }

                override fun onChildRemoved(snapshot: DataSnapshot) {
                    val previousJob = movieRecentlyWatchedChildRemovedJob
                    movieRecentlyWatchedChildRemovedJob = CoroutineScope(Dispatchers.IO).launch {
                        previousJob?.join()
                        movieContinueWatchingChildRemovedTask(snapshot)
                    }
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }

            // The ordered query lists children in ascending timestamp order in the delivered
            // snapshot.
            movieRecentlyWatchedValueEventListener?.let {
                ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_MOVIES)?.orderByChild("timestamp")?.addListenerForSingleValueEvent(it)
            }
        }
    }

    /**
     * Same clearing rule as the favourite detach methods.
     */
    fun dettachMovieContinueWatchingListener(ref: DatabaseReference?, rootNode:String) {
        movieRecentlyWatchedValueEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.removeEventListener(it)
        }
        movieRecentlyWatchedChildEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_MOVIES)?.removeEventListener(it)
        }
        movieRecentlyWatchedValueEventListener = null
        movieRecentlyWatchedChildEventListener = null
    }

    /**
     * Unlike the other attach methods this registers a persistent listener, so every later change
     * under the path delivers a new full snapshot until detach.
     */
    fun attachSeriesContinueWatchingListener(ref: DatabaseReference?, rootNode:String) {
        // Guarded on the single value listener only.
        if (seriesContinueWatchingValueEventListener == null) {
            seriesContinueWatchingValueEventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    proceedWithSeriesSnapshot(snapshot)
                }

                override fun onCancelled(error: DatabaseError) {
                }
            }
            seriesContinueWatchingValueEventListener?.let {
                ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                    ?.child(AppConst.CHILD_PATH_SERIES)?.addValueEventListener(it)
            }
        }
    }

    fun dettachSeriesContinueWatchingListener(ref: DatabaseReference?, rootNode:String) {
        seriesContinueWatchingValueEventListener?.let {
            ref?.child(rootNode)?.child(AppConst.PARENT_PATH_RECENT)
                ?.child(AppConst.CHILD_PATH_SERIES)?.removeEventListener(it)
        }
        seriesContinueWatchingValueEventListener = null
    }

    /**
     * Latest series processing job; it runs on Dispatchers.Default, not IO.
     */
    private var seriesAllContinueWatchingJob: Job? = null
    fun proceedWithSeriesSnapshot(snapshot: DataSnapshot){
        // Firebase delivers value callbacks on the main thread, which setValue requires; a missing
        // node publishes two empty lists at once and launches no job.
        if (snapshot.exists().not()) {
            _seriesContinueWatchingStateMutable.value = ArrayList()
            _seriesEpisodesContinueWatchingStateMutable.value = ArrayList()
            return
        }
        // The catch covers only cancel and launch; an exception thrown inside the task is raised
        // in the coroutine, not here.
        try {
            // The task is not a suspend function, so cancelling stops a job only if it has not
            // started yet.
            seriesAllContinueWatchingJob?.cancel()
            seriesAllContinueWatchingJob = CoroutineScope(Dispatchers.Default).launch {
                seriesContinueWatchingSnapshotTask(snapshot)
            }
        } catch (exception: Exception) {

        }
    }

    var movieRecentlyWatchedChildRemovedJob: Job? = null
    private var movieAllRecentlyWatchedJob: Job? = null

    /**
     * Same cancel-and-replace pattern on IO, called from the recent-movies single-read listener.
     */
    fun processMoviesRecentlyWatchedFullSnapshot(snapshot: DataSnapshot, ref:DatabaseReference?,rootNode:String){
        // 1. Cancel any ongoing job
        movieAllRecentlyWatchedJob?.cancel()

        // 2. Start a new background job
        movieAllRecentlyWatchedJob = CoroutineScope(Dispatchers.IO).launch {
            moviesRecentlyWatchedFullSnapshotTask(snapshot,ref,rootNode)
        }
    }

    /**
     * Latest change job; onChildChanged cancels it before storing the next.
     */
    var movieRecentlyWatchedChildChangedJob: Job? = null
    
    /**
     * Tail of the add chain; each new add job joins whatever is stored here.
     */
    var movieRecentlyWatchedChildAddedJob: Job? = null
    
    /**
     * postValue keeps only the newest pending value, so several calls before the main thread runs
     * deliver just the last copy.
     */
    fun updateContinueWatchingList(){
        // A copy is published, so observers hold a map that later writes to the internal map do
        // not change. Posted, as the child listeners' jobs call this on a background thread.
        _moviesContinueWatchingStateMutable.postValue(ConcurrentHashMap(internalHashMapContinueWatchingMovies))
    }

    /**
     * Builds a series entry from a local series record and an episode record; timeStamp and
     * shouldShowInRecentWatchList are copied as given.
     */
    fun getSeriesFromDB(series: SeriesDBModel, e: FirebaseRecentSeriesEpisodesModel, timeStamp:Long, shouldShowInRecentWatchList:String): ContinueWatchingMoviesSeriesClass {
        val m = ContinueWatchingMoviesSeriesClass()
        m.timestamp = timeStamp
        m.showInContinueWatchingList = shouldShowInRecentWatchList
        m.seriesID = e.seriesID
        // The episode id fills both the episode number and the id.
        m.episodeNumber = e.episodeID
        m.id = e.episodeID

        m.movieElapsedTime = e.episodeElapsedTime
        m.movieDuration = e.episodeTotalDuration
        var episodeImage = e.episodeThumbnail
        // A thumbnail that is null, empty or the word null in any case (such as NULL) falls back
        // to the series cover, then to an empty string if the cover is null too.
        if (episodeImage.isNullOrEmpty().not() && episodeImage.equals("null", ignoreCase = true).not()) {
        } else {
            episodeImage = series.cover ?: ""
        }

        m.categoryID = series.categoryId
        // One image serves as main series image, stream icon and movie image.
        m.mainSeriesImage = episodeImage
        m.streamIcon = episodeImage
        m.movieImage = episodeImage

        m.recentlyWatchedStatus = e.isLastWatched
        m.name = e.episodeName
        m.refCatID = series.refCatId
        m.seasonNumber = Common.parseIntZero(e.seasonNum)
        // Fixed stream type for series entries; getSingleMovieInfo sets movie instead.
        m.streamType = "series"
        m.rating = series.rating

        m.seriesName = series.name

        return m
    }

    /**
     * Looks up the movie by streamID in the local database and adds progress values read from
     * getMap.
     */
    fun getSingleMovieInfo(streamID: String, getMap: LinkedHashMap<String, Any>): ContinueWatchingMoviesSeriesClass {
        val continueWatchingMoviesSeriesClass = ContinueWatchingMoviesSeriesClass()
        // A null handler or a missing row gives a blank model, whose empty streamId skips all
        // copying below.
        val getMovieInfoFromDB = Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(streamID,"movie")
            ?: LiveStreamsDBModel()
        if (!getMovieInfoFromDB.streamId.isNullOrEmpty()) {
            // Each copy has its own try, so one failing field does not stop the rest.
            try {continueWatchingMoviesSeriesClass.streamID = getMovieInfoFromDB.streamId} catch (_: Exception) {}

            try {continueWatchingMoviesSeriesClass.categoryID = getMovieInfoFromDB.categoryId} catch (_: Exception) {}

            try {continueWatchingMoviesSeriesClass.isAdult = getMovieInfoFromDB.isAdult} catch (_: Exception) {}

            try {continueWatchingMoviesSeriesClass.tmdbID = getMovieInfoFromDB.tmdbID} catch (_: Exception) {}

            try {continueWatchingMoviesSeriesClass.genre = getMovieInfoFromDB.genre} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.url = getMovieInfoFromDB.links} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.num = getMovieInfoFromDB.num} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.name = getMovieInfoFromDB.name} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.refCatID = getMovieInfoFromDB.customSid} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.streamType = "movie"} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.containerExtension = getMovieInfoFromDB.contaiinerExtension} catch (_: Exception) {}
            try {continueWatchingMoviesSeriesClass.rating = getMovieInfoFromDB.ratingFromTen} catch (_: Exception) {}

            try {
                // Any Number is accepted, so whole and decimal values both work: 1234.7 becomes
                // 1234 because toLong truncates. A missing key or a non-number gives 0.
                continueWatchingMoviesSeriesClass.movieElapsedTime = (getMap["timeline"] as? Number)?.toLong() ?: 0L
            } catch (_: Exception) {
            }
            try {
                continueWatchingMoviesSeriesClass.movieDuration = (getMap["duration"] as? Number)?.toLong() ?: 0L
            } catch (_: Exception) {
            }

            try {
                // A missing or non-text thumbnail becomes an empty string.
                continueWatchingMoviesSeriesClass.streamIcon = getMap["thumbnail"] as? String? ?: ""
            } catch (_: Exception) {
            }

            try {
                // Same Number rule as timeline and duration.
                continueWatchingMoviesSeriesClass.timestamp = (getMap["timestamp"] as? Number)?.toLong() ?: 0L
            } catch (_: Exception) {
            }
        }
        // Returned in every case; when the row was missing, none of the fields above were set.
        return continueWatchingMoviesSeriesClass
    }

}
