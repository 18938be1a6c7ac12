/*
 * Fills the shared recently-watched holder according to the app's storage mode; any other mode
 * leaves it untouched.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlin.jvm.internal.Ref

internal class RecentWatchedProgressUpdater(
    private val activity: MoviesInfoActivity,
    private val recentlyWatchedMovie: ContinueWatchingMoviesSeriesClass?,
    private val recentlyWatchedEpisode: Ref.ObjectRef<Any?>
) {

    fun run() {
        if (Common.getAppStoragePreferenceMode(activity.context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            if (recentlyWatchedMovie != null) {
                // Firebase mode appends only a movie with a non-empty ID and name, and needs the
                // holder to already contain an ArrayList, else the cast throws.
                if (recentlyWatchedMovie.streamID.isNullOrEmpty().not() && recentlyWatchedMovie.name.isNullOrEmpty().not()) {
                    (recentlyWatchedEpisode.element as ArrayList<ContinueWatchingMoviesSeriesClass>).add(
                        recentlyWatchedMovie
                    )
                }
            }
        } else if (Common.getAppStoragePreferenceMode(activity.context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            // Local mode replaces the holder with the repository lookup; a null repo or a null
            // result throws here.
            recentlyWatchedEpisode.element =
                Common.repo?.getRecentWatchedByStreamID(activity.streamID)!!
        }
    }
}
