/*
 * Suspend extension on DashboardTVActivity that builds the dashboard's recent-content data in
 * three stages. If the user's background playlist import is marked completed, it first copies the
 * live, movie, series and sorting data into the original tables, clears the backups and resets the
 * import flags. It then fetches movie and series streams, sets isHomeFragmentEmpty and appends
 * mapped RecentMoviesInfoModel entries to the activity's recentMoviesInfoModelList. Last, it
 * appends to the three caller-supplied lists from the last-added queries. The function never
 * clears any of these lists, so callers must pass fresh lists to avoid duplicates.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.delay

// Moves a finished background import into the original tables, then fills the recent and home slider lists
suspend fun DashboardTVActivity.loadLastAddedMoviesSeries(
    tempMoviesList: ArrayList<RecentMoviesInfoModel>,
    tempSeriesList: ArrayList<RecentMoviesInfoModel>,
    tempHomeSliderList: ArrayList<RecentMoviesInfoModel>
): Boolean {
    // If the multi-user handler is null, userDetails is null and the whole copy stage is skipped.
    val userDetails = Common.getMultiUserDBHandler()?.getUserDetails(Common.getUserID(this))
    // A null status is treated as an empty string, so only the exact value "completed" starts the
    // copy.
    if (userDetails != null && (userDetails.importPlaylistDownloadStatusInBackground ?: "") == "completed") {
        val userID = Common.getUserID(this)
        val currentAPPType = Common.getCurrentAPPType(this)
        // Copies run in a fixed order: live, movies, series, then sorting. Backups are cleared
        // only after all four, so reordering would drop data. Each delay(100) suspends this
        // coroutine for 100 ms without blocking the thread.
        copyLiveContentToOriginalTables(userID, currentAPPType)
        delay(100)
        copyMoviesContentToOriginalTables(userID, currentAPPType)
        delay(100)
        copySeriesContentToOriginalTables(userID, currentAPPType)
        delay(100)
        copySortingTableContentIntoOriginalTable(userID, currentAPPType)
        delay(100)
        Common.clearBackupTables(
            Common.getUserID(
                this
            ), Common.getCurrentAPPType(this)
        )
        delay(100)
        // Blanking the status means the next call fails the "completed" check, so a finished
        // import is copied only once.
        Common.getMultiUserDBHandler()
            ?.updatePlaylistImportStatusForBackgroundImport(Common.getUserID(this), "")
        Common.getMultiUserDBHandler()
            ?.updatePlaylistImportProgressInBackground(Common.getUserID(this), "")
    }

    // Favorites are reloaded from the database only in local storage mode. Any exception is
    // swallowed so that the home lists are still built.
    try {
        if (Common.getAppStoragePreferenceMode(this) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
            Common.fetchUpdatedLiveFavoritesFromDB(this)
            Common.fetchUpdatedMovieFavoritesFromDB(this)
            Common.fetchUpdatedSeriesFavoritesFromDB(this)
        }
    } catch (ex:Exception){
    }

    // If getRepo() returns null, both lists are null, and the later steps receive nulls.
    val  tmpMovies = Common.getRepo()?.getAllLiveStreasWithCategoryId("-5","movie",false)
    val tmpSeries=Common.getRepo()?.getAllSeriesStreamsWithCategoryId("0",false)
    // The home fragment counts as non-empty when either list has at least one item. It is empty
    // only when both are null or empty. This is decided before the lists are trimmed below.
    if (( tmpMovies != null && !tmpMovies.isEmpty()) || ( tmpSeries != null && !tmpSeries.isEmpty())){


        isHomeFragmentEmpty = false
    }else{

        isHomeFragmentEmpty = true

    }

    // removeFirst6Movies and removeFirst6Series take the raw lists. getFirst15Movies and
    // getFirst15Series then produce the lists that are mapped below.
    removeFirst6Movies(tmpMovies)
    removeFirst6Series(tmpSeries)

    val tempLiveStreamList = getFirst15Movies(tmpMovies)
    val tempSeriesStreamList = getFirst15Series(tmpSeries)

    try {
        // context!! throws when the fragment context is null. The catch at the end of this block
        // then skips all mapping, silently.
        if (Common.getCurrentAPPType(context!!).contains(AppConst.TYPE_ONESTREAM_API)) {

            if (tempLiveStreamList != null && !tempLiveStreamList.isEmpty()) {
                for (index in tempLiveStreamList.indices) {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    // num!! throws on a null num, which ends the loop. Entries added before that
                    // item stay in recentMoviesInfoModelList.
                    recentMoviesInfoModel.num = Common.parseIntZero(tempLiveStreamList[index]?.num!!)
                    recentMoviesInfoModel.name = tempLiveStreamList[index]?.name
                    // In this branch, type comes from each stream's streamType. The other branch
                    // hard-codes "movies" and "series".
                    recentMoviesInfoModel.type = tempLiveStreamList[index]?.streamType
                    recentMoviesInfoModel.refCatID = tempLiveStreamList[index]?.customSid
                    recentMoviesInfoModel.streamID = tempLiveStreamList[index]?.streamId
                    recentMoviesInfoModel.tmdbID = tempLiveStreamList[index]?.tmdbID
                    recentMoviesInfoModel.cover = tempLiveStreamList[index]?.streamIcon
                    recentMoviesInfoModel.rating = tempLiveStreamList[index]?.ratingFromTen
                    recentMoviesInfoModel.isAdult = tempLiveStreamList[index]?.isAdult
                    recentMoviesInfoModel.categoryID = tempLiveStreamList[index]?.categoryId
                    recentMoviesInfoModel.genre = tempLiveStreamList[index]?.genre
                    recentMoviesInfoModel.url = tempLiveStreamList[index]?.links
                    recentMoviesInfoModel.containerExtension =
                        tempLiveStreamList[index]?.contaiinerExtension
                    // Kotlin's toString() on a null duration gives the text "null", not an empty
                    // value.
                    recentMoviesInfoModel.duration =
                        tempLiveStreamList[index]?.movieDuraton.toString()
                    // recentMoviesInfoModelList belongs to the activity and is only appended to
                    // here, so repeated calls accumulate entries.
                    recentMoviesInfoModelList.add(recentMoviesInfoModel)
                }
            }
            if (tempSeriesStreamList != null && !tempSeriesStreamList.isEmpty()) {
                for (index in tempSeriesStreamList.indices) {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.num = Common.parseIntZero(tempSeriesStreamList[index].num!!)
                    recentMoviesInfoModel.name = tempSeriesStreamList[index].name
                    // Series use streamID here, while the other branch builds the ID from
                    // seriesID.toString().
                    recentMoviesInfoModel.streamID = tempSeriesStreamList[index].streamID
                    recentMoviesInfoModel.cover = tempSeriesStreamList[index].cover
                    recentMoviesInfoModel.description = tempSeriesStreamList[index].plot
                    recentMoviesInfoModel.cast = tempSeriesStreamList[index].cast
                    recentMoviesInfoModel.refCatID = tempSeriesStreamList[index].refCatId
                    recentMoviesInfoModel.director = tempSeriesStreamList[index].director
                    recentMoviesInfoModel.genre = tempSeriesStreamList[index].genre
                    recentMoviesInfoModel.releaseDate = tempSeriesStreamList[index].releaseDate
                    recentMoviesInfoModel.lastModified = tempSeriesStreamList[index].last_modified
                    recentMoviesInfoModel.rating = tempSeriesStreamList[index].rating
                    recentMoviesInfoModel.categoryID = tempSeriesStreamList[index].categoryId
                    recentMoviesInfoModel.youtubeTrailer = tempSeriesStreamList[index].youTubeTrailer
                    recentMoviesInfoModel.backdropPath = tempSeriesStreamList[index].backdrop
                    recentMoviesInfoModel.type = tempSeriesStreamList[index].streamType
                    recentMoviesInfoModelList.add(recentMoviesInfoModel)
                }
            }


        } else {
            if (tempLiveStreamList != null && !tempLiveStreamList.isEmpty()) {
                for (index in tempLiveStreamList.indices) {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.cover = tempLiveStreamList[index]?.streamIcon
                    recentMoviesInfoModel.name = tempLiveStreamList[index]?.name
                    recentMoviesInfoModel.streamID = tempLiveStreamList[index]?.streamId
                    recentMoviesInfoModel.refCatID = tempLiveStreamList[index]?.customSid
                    recentMoviesInfoModel.categoryID = tempLiveStreamList[index]?.categoryId
                    recentMoviesInfoModel.containerExtension =
                        tempLiveStreamList[index]?.contaiinerExtension
                    recentMoviesInfoModel.num = Common.parseIntZero(tempLiveStreamList[index]?.num!!)
                    recentMoviesInfoModel.duration =
                        tempLiveStreamList[index]?.movieDuraton.toString()
                    recentMoviesInfoModel.rating = tempLiveStreamList[index]?.ratingFromTen
                    // Later consumers of this list can tell the two kinds apart by the literal
                    // types "movies" and "series".
                    recentMoviesInfoModel.type = "movies"
                    recentMoviesInfoModelList.add(recentMoviesInfoModel)
                }
            }
            if (tempSeriesStreamList != null && !tempSeriesStreamList.isEmpty()) {
                for (index in tempSeriesStreamList.indices) {
                    val recentMoviesInfoModel = RecentMoviesInfoModel()
                    recentMoviesInfoModel.num = Common.parseIntZero(tempSeriesStreamList[index].num!!)
                    recentMoviesInfoModel.name = tempSeriesStreamList[index].name
                    recentMoviesInfoModel.streamID = tempSeriesStreamList[index].seriesID.toString()
                    recentMoviesInfoModel.cover = tempSeriesStreamList[index].cover
                    recentMoviesInfoModel.description = tempSeriesStreamList[index].plot
                    recentMoviesInfoModel.cast = tempSeriesStreamList[index].cast
                    recentMoviesInfoModel.director = tempSeriesStreamList[index].director
                    recentMoviesInfoModel.genre = tempSeriesStreamList[index].genre
                    recentMoviesInfoModel.refCatID = tempSeriesStreamList[index].refCatId
                    recentMoviesInfoModel.releaseDate = tempSeriesStreamList[index].releaseDate
                    recentMoviesInfoModel.lastModified = tempSeriesStreamList[index].last_modified
                    recentMoviesInfoModel.rating = tempSeriesStreamList[index].rating
                    recentMoviesInfoModel.categoryID = tempSeriesStreamList[index].categoryId
                    recentMoviesInfoModel.youtubeTrailer = tempSeriesStreamList[index].youTubeTrailer
                    recentMoviesInfoModel.backdropPath = tempSeriesStreamList[index].backdrop
                    recentMoviesInfoModel.type = "series"
                    recentMoviesInfoModelList.add(recentMoviesInfoModel)
                }
            }
        }
    }catch (ex:Exception){
    }


    // These calls sit outside any try, so a null repository or a null query result throws out of
    // the function.
    tempMoviesList.addAll(Common.getRepo()?.getLastAddedMoviesSeriesFromDB("movies")!!)
    tempSeriesList.addAll(Common.getRepo()?.getLastAddedMoviesSeriesFromDB("series")!!)

    // At most three movies go to the slider. Both branches give the same result, because take(3)
    // on three or fewer items returns them all. For example, 5 movies and 2 series give a slider
    // of 3 movies followed by 2 series.
    if (tempMoviesList.size > 3)
        tempHomeSliderList.addAll(tempMoviesList.take(3))
    else
        tempHomeSliderList.addAll(tempMoviesList)

    // The Boolean result is only that of the series addAll. ArrayList.addAll returns false only
    // when the added collection is empty. So the function returns false whenever there are no
    // series, even if movies were added to the slider.
    return if (tempSeriesList.size > 3)
        tempHomeSliderList.addAll(tempSeriesList.take(3))
    else
        tempHomeSliderList.addAll(tempSeriesList)
}
