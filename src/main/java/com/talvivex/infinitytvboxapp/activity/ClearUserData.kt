/*
 * Empties everything stored for one user through the shared repository. This covers live, movie
 * and series categories and streams, EPG data and sources, password and skip-status rows, sorting
 * data, import status, recent items and the saved API entry. The login type narrows only the calls
 * that take it.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.utils.Common

fun clearUserData(userID: Int, currentUserLoginType: String) {
    // Each call re-reads Common.repo, so while it is null every step is skipped without error.
    Common.repo?.makeEmptyLiveCategory(userID, currentUserLoginType, "user")
    Common.repo?.makeEmptyLiveStreams(userID, currentUserLoginType, "user", true)
    Common.repo?.makeEmptyMovieCategory(userID, currentUserLoginType, "user")
    Common.repo?.makeEmptyVODStreams(userID, currentUserLoginType, "user", true)
    Common.repo?.makeEmptySeriesCategories(userID, currentUserLoginType, "user")
    Common.repo?.makeEmptySeriesStreams(userID, currentUserLoginType, "user", true)
    Common.repo?.makeEmptyEPGWithUserID(userID, currentUserLoginType)
    Common.repo?.deleteAllEPGSources(userID, currentUserLoginType)
    Common.repo?.deleteFromParentalPasswordSkipStatus(userID)
    // Unlike the other calls, this one is given no user ID or login type.
    Common.repo?.makeEmptySortingTable(true)
    Common.repo?.deleteDataForUser(userID)
    Common.repo?.deletePasswordDataForUser(userID, currentUserLoginType)
    Common.repo?.deleteImportStatusForUser(userID, currentUserLoginType)
    Common.repo?.deleteFromRecentMoviesSeriesInfoTable(userID)
    Common.repo?.deleteFromRecentMoviesSeriesInfoTableOneStream(userID)
    Common.repo?.deleteUserAPI(userID)
}
