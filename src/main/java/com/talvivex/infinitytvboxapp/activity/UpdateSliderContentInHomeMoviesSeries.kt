/*
 * Appends the repository's last added movies and series to the caller's lists on the default
 * dispatcher. It then copies up to three of each into the slider list, movies first. Results come
 * back only by changing the passed lists in place.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the last added movies and series and puts up to three of each into the home slider list.
suspend fun DashboardTVActivity.updateSliderContentInHomeMoviesSeries(
    tempMoviesList: ArrayList<RecentMoviesInfoModel>,
    tempSeriesList: ArrayList<RecentMoviesInfoModel>,
    tempHomeSliderList: ArrayList<RecentMoviesInfoModel>
) = withContext(Dispatchers.Default) {

        // A null repository makes !! throw, and the catch swallows it. Whatever was added before
        // the failure, such as the movies when only the series read fails, stays in the lists.
        try {
            tempMoviesList.addAll(
                Common.repo?.getLastAddedMoviesSeriesFromDB("movies")!!
            )
            tempSeriesList.addAll(
                Common.repo?.getLastAddedMoviesSeriesFromDB("series")!!
            )
            // take(3) keeps the first three items of the whole list. For example, five movies put
            // items one to three in the slider, and two movies put both.
            if (tempMoviesList.size > 3)
                tempHomeSliderList.addAll(tempMoviesList.take(3))
            else
                tempHomeSliderList.addAll(tempMoviesList)
            if (tempSeriesList.size > 3)
                tempHomeSliderList.addAll(tempSeriesList.take(3))
            else
                tempHomeSliderList.addAll(tempSeriesList)
        } catch (ignored: Exception) {
        }

    }
