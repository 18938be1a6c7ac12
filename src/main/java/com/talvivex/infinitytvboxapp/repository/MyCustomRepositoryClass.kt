/*
 * Gives screens one place to read and write the app's local data by passing each call to one of
 * two shared handlers on Common: liveStreamDBHandler for streams, categories, EPG, favourites,
 * watch history, parental passwords, sorting and import status, and multiUserDBHandler for
 * playlist and user records. Each handler is read through a safe call at the moment of use, so a
 * missing handler makes a call do nothing and return null, unless the method adds an Elvis default
 * (-1, 0, false or an empty list) or a non-null assertion. Only a few methods add logic of their
 * own: start and finish timestamps for background imports, removing duplicate recently watched
 * live streams, building favourite records for the current user and then reloading the cached
 * favourites through Common, and an exception-safe copy of the import status list. The class keeps
 * no state, and the trailing properties expose some getters under JVM names that do not clash with
 * them.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.model.EPGSourcesModel
import com.talvivex.infinitytvboxapp.model.FavouriteDBModel
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PasswordDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.MyCustomApplicationClass

/**
 * Has no fields, so any instance works on the same shared handlers as every other; nothing needs
 * to be set up or called first, but every call depends on Common's handlers having been assigned.
 */
class MyCustomRepositoryClass{


    /**
     * The status is always written first; the value of status then picks at most one follow-up
     * step. Note the argument order flips here, since the handler takes userID before status.
     */
    fun updatePlaylistImportStatusForBackgroundImport(status: String, userID: Int) {
        Common.multiUserDBHandler?.updatePlaylistImportStatusForBackgroundImport(userID, status)
        // The status "ongoing" records the start time as the current milliseconds since the epoch,
        // written as a decimal string.
        if(status == "ongoing"){
            Common.multiUserDBHandler?.updatePlaylistStartTimeInBackground(userID, System.currentTimeMillis().toString())
        }else if(status == ""){
            // An empty status is taken as completion: it stamps the finish time the same way and
            // clears the stored progress to "". Any status other than "ongoing" or "" writes only
            // the status itself.
            Common.multiUserDBHandler?.updatePlaylistCompleteTimeInBackground(userID, System.currentTimeMillis().toString())
            Common.multiUserDBHandler?.updatePlaylistImportProgressInBackground(userID, "")
        }

    }

    /**
     * Passes the status for program reminders of one playlist; as above, the handler takes userID
     * first.
     */
    fun updatePlaylistStatusForProgramReminders(status: String, userID: Int) {
        Common.liveStreamDBHandler?.updateProgramReminderPlaylistStatus(userID, status)
    }

    /**
     * Returns whatever the handler stores for the playlist, or null when no handler is assigned,
     * so callers must treat null as unknown.
     */
    fun getPanelEPGSource(playlistID: Int): Int? {
        return Common.liveStreamDBHandler?.getPanelEPGSource(playlistID)
    }

    /**
     * Seek time and duration arrive as strings and go on unchanged, in the handler's order of seek
     * time, stream ID, duration.
     */
    fun updateStreamRecentWatchTime(seektime: String, openedStreamID: String, duration: String) {
        Common.liveStreamDBHandler?.updateStreamRecentWatchTime(seektime, openedStreamID, duration)
    }

    /**
     * Removes the history entry for one episode; a null episode ID is passed on as null.
     */
    fun deleteSeriesRecentwatch(episodeID: String?) {
        Common.liveStreamDBHandler?.deleteSeriesRecentwatch(episodeID)
    }

    /**
     * The three strings go through in the same positions with no checks, so callers must keep the
     * handler's order.
     */
    fun updateSeriesEpisodeRecentWatchTime(s: String, s1: String, s2: String) {
        Common.liveStreamDBHandler?.updateSeriesEpisodeRecentWatchTime(s, s1, s2)
    }

    /**
     * Writes only name, username, password, magportal and magportal2; loggedInUsing, playlistIcon
     * and activationCode on the model are not passed. A null model sends null for every field.
     */
    fun updatePlaylistMultiUserdetails(playlistID: Int, playlist: MultiUserDBModel?) {
        Common.multiUserDBHandler?.updatePlaylistMultiUserdetails(
            playlistID,
            playlist?.name,
            playlist?.username,
            playlist?.password,
            playlist?.magportal,
            playlist?.magportal2
        )
    }

    /**
     * Clears the per-playlist parental skip state; the removal methods that follow are likewise
     * keyed by playlist ID.
     */
    fun deleteFromParentalPasswordSkipStatus(playlistID: Int) {
        Common.liveStreamDBHandler?.deleteFromParentalPasswordSkipStatus(playlistID)
    }

    /**
     * Removes parental password rows for a playlist, limited to the given login type.
     */
    fun deletePasswordDataForUser(playlistID: Int, currentUserLoginType: String) {
        Common.liveStreamDBHandler?.deletePasswordDataForUser(playlistID, currentUserLoginType)
    }

    /**
     * Clears recent movie and series info for the playlist; the next method does the same for the
     * OneStream table.
     */
    fun deleteFromRecentMoviesSeriesInfoTable(playlistID: Int) {
        Common.liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(playlistID)
    }

    fun deleteFromRecentMoviesSeriesInfoTableOneStream(playlistID: Int) {
        Common.liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTableOneStream(playlistID)
    }

    /**
     * Removes the playlist's data through a single handler call; which tables it covers is decided
     * by the handler.
     */
    fun deleteDataForUser(playlistID: Int) {
        Common.liveStreamDBHandler?.deleteDataForUser(playlistID)
    }

    /**
     * Takes every category ID in a single string rather than a list, so the caller must build it
     * in the format the handler expects.
     */
    fun deleteUnavailableCategoriesFromSortingTable(categoryIDsToDeleteFromDB: String) {
        Common.liveStreamDBHandler?.deleteUnavailableCategoriesFromSortingTable(categoryIDsToDeleteFromDB)
    }

    /**
     * Empties live categories for one playlist and login type; updatedFrom tells the handler which
     * path asked for it.
     */
    fun makeEmptyLiveCategory(
        playlistID: Int,
        currentUserLoginType: String,
        updatedFrom: String
    ) {
        Common.liveStreamDBHandler?.makeEmptyLiveCategory(
            playlistID,
            currentUserLoginType,
            updatedFrom
        )
    }

    /**
     * Same as the live version, for movie categories.
     */
    fun makeEmptyMovieCategory(playlistID: Int, currentUserLoginType: String, updatedFrom: String) {
        Common.liveStreamDBHandler?.makeEmptyMovieCategory(
            playlistID,
            currentUserLoginType, updatedFrom)
    }

    /**
     * Looks up the row ID by matching every identifying field of the model. Returns -1 when the
     * handler is missing or yields null, so -1 means not found or not available. The argument
     * order here (magportal, loggedInUsing, magportal2) differs from addMultiUser and
     * checkRegistration, so don't copy one call into another.
     */
    fun getLoggedInUserAutoID(loggedInUser: MultiUserDBModel?): Int {
        return Common.multiUserDBHandler?.getAutoIdLoggedInUser(
            loggedInUser?.name,
            loggedInUser?.username,
            loggedInUser?.password,
            loggedInUser?.magportal,
            loggedInUser?.loggedInUsing,
            loggedInUser?.magportal2
        ) ?: -1
    }

    /**
     * Removes import status by playlist and login type; the overload below also filters by app
     * type.
     */
    fun deleteImportStatusForUser(playlistID: Int, currentUserLoginType: String?) {
        Common.liveStreamDBHandler?.deleteImportStatusForUser(playlistID, currentUserLoginType)
    }

    fun deleteImportStatusForUser(playlistID: Int, currentUserLoginType: String?,currentAPPType: String?) {
        Common.liveStreamDBHandler?.deleteImportStatusForUser(playlistID, currentUserLoginType,currentAPPType)
    }

    /**
     * Sets the download status for a stream type; the overload below also passes an EPG source
     * reference.
     */
    fun updateImportStatus(streamType: String, downloadedStatus: String) {
        Common.liveStreamDBHandler?.updateImportStatus(streamType, downloadedStatus)
    }

    fun updateImportStatus(streamType: String, downloadedStatus: String,sourceRef: String) {
        Common.liveStreamDBHandler?.updateImportStatus(streamType, downloadedStatus,sourceRef)
    }

    /**
     * Returns null both when the handler is missing and when the handler finds nothing, so callers
     * can't tell these apart.
     */
    fun getDateDBStatus(contentType: String, playlistID: Int): ImportStatusModel? {
        return Common.liveStreamDBHandler?.getdateDBStatus(contentType, playlistID)
    }

    /**
     * Overload that takes the playlist ID as a String together with a source reference, unlike the
     * Int-keyed versions around it.
     */
    fun getDateDBStatus(playlistID: String, sourceRef: String):ImportStatusModel? {
        return Common.liveStreamDBHandler?.getdateDBStatus(playlistID, sourceRef)
    }

    /**
     * Always returns a new, non-null list. A missing handler or a null result gives an empty list,
     * and any exception thrown by the handler is caught and also gives an empty list, so callers
     * never see a failure here.
     */
    fun getDateDBStatus(playlistID: Int): ArrayList<ImportStatusModel> {
        val numberList = arrayListOf<ImportStatusModel>()
        try {
            val getData = Common.liveStreamDBHandler?.getdateDBStatus(playlistID)
            // Copying into a new list means callers can change the result without touching the
            // handler's list.
            numberList.addAll(getData ?: arrayListOf())
            return numberList
        } catch (e: Exception) {
            return arrayListOf()
        }
    }

    /**
     * Empties series categories, scoped the same way as the live and movie versions.
     */
    fun makeEmptySeriesCategories(
        playlistID: Int,
        currentUserLoginType: String, updatedFrom: String
    ) {
        Common.liveStreamDBHandler?.makeEmptySeriesCategories(
            playlistID,
            currentUserLoginType, updatedFrom
        )
    }

    /**
     * shouldClearAllData goes to the handler unchanged; the VOD and series versions below take the
     * same four arguments.
     */
    fun makeEmptyLiveStreams(
        playlistID: Int,
        currentUserLoginType: String,
        updatedFrom: String,
        shouldClearAllData: Boolean,
    ) {
        Common.liveStreamDBHandler?.makeEmptyLiveStreams(
            playlistID,
            currentUserLoginType, updatedFrom, shouldClearAllData
        )
    }

    fun makeEmptyVODStreams(
        playlistID: Int,
        currentUserLoginType: String,
        updatedFrom: String,
        shouldClearAllData: Boolean,
    ) {
        Common.liveStreamDBHandler?.makeEmptyVODStreams(
            playlistID,
            currentUserLoginType, updatedFrom,shouldClearAllData
        )
    }

    fun makeEmptySeriesStreams(
        playlistID: Int,
        currentUserLoginType: String,
        updatedFrom: String,
        shouldClearAllData: Boolean,
    ) {
        Common.liveStreamDBHandler?.makeEmptySeriesStreams(
            playlistID,
            currentUserLoginType, updatedFrom,shouldClearAllData
        )
    }

    /**
     * Returns null when no handler is assigned; callers that compare against zero must handle null
     * first.
     */
    fun sortingTableCount(calledFrom: String, userID: Int): Int? {
        return Common.liveStreamDBHandler?.sortingTableCount(calledFrom,userID)
    }

    /**
     * Counts import rows for one content type, caller and user; null when no handler is assigned.
     */
    fun getImportTableCount(type: String, calledFrom: String, userID: Int): Int? {
        return Common.liveStreamDBHandler?.getImportTableCount(type, calledFrom, userID)
    }

    /**
     * Passes the whole status list in one call; type may be null.
     */
    fun importDataStatusArrayList(importStatusList: ArrayList<ImportStatusModel>, type: String?, calledFrom: String, userID: Int) {
        Common.liveStreamDBHandler?.importDataStatusArrayList(importStatusList, type,calledFrom, userID)
    }

    /**
     * Unlike the movie and series adders, this one returns nothing, so callers can't tell whether
     * the insert worked.
     */
    fun addLiveCategories(
        liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>,
        updatedFrom: String, userID: Int
    ) {
        Common.liveStreamDBHandler?.addLiveCategories(liveStreamCategoriesCallback, updatedFrom, userID)
    }

    /**
     * Returns null when no handler is assigned; otherwise the Boolean comes from the handler. The
     * other Boolean? adders in this class follow the same rule.
     */
    fun addMovieCategories(
        vodCategoriesCallback: List<VodCategoriesCallback>,
        updatedFrom: String, userID: Int
    ): Boolean? {
        return Common.liveStreamDBHandler?.addMovieCategories(vodCategoriesCallback, updatedFrom, userID)
    }

    /**
     * Accepts a null list and passes it on unchanged.
     */
    fun addSeriesCategories(
        getSeriesStreamCategoriesCallbacks: ArrayList<GetSeriesStreamCategoriesCallback>?,
        updatedFrom: String, userID: Int): Boolean? {
        return Common.liveStreamDBHandler?.addSeriesCategories(getSeriesStreamCategoriesCallbacks,
            updatedFrom, userID)
    }

    /**
     * Inserts every live channel from the API response for one user, tagged with updatedFrom.
     */
    fun addAllAvailableChannel(
        liveStreamsCallbacks: List<LiveStreamsCallback>,
        updatedFrom: String,userID: Int
    ): Boolean?{
        return Common.liveStreamDBHandler?.addAllAvailableChannel(
            liveStreamsCallbacks,
            updatedFrom,
            userID
        )
    }

    /**
     * The OneStream category adders take only the list, with no user ID or caller name.
     */
    fun addLiveCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean? {
        return Common.liveStreamDBHandler?.addLiveCategoriesOneStream(categoryList)
    }

    /**
     * OneStream version of the channel insert; it takes the caller name and user ID like the
     * standard one.
     */
    fun addAllAvailableChannelOneStreamAPI(
        liveStreamsList: ArrayList<LiveStreamsCallbackOneStreamAPI.Content>?,
        calledFrom: String,userID: Int): Boolean? {
        return Common.liveStreamDBHandler?.addAllAvailableChannelOneStreamAPI(liveStreamsList,calledFrom,userID)
    }

    /**
     * Returns recently added movies as LiveStreamsDBModel rows, while the OneStream version uses
     * VodStreamDBModelOneStream.
     */
    fun getLastAddedMovies(calledFrom: String,playlistID: Int): ArrayList<LiveStreamsDBModel>?{
        return Common.liveStreamDBHandler?.getLastAddedMovies(calledFrom,playlistID)
    }

    fun getLastAddedMoviesOneStreamAPI(calledFrom: String,playlistID: Int): ArrayList<VodStreamDBModelOneStream>?{
        return Common.liveStreamDBHandler?.getLastAddedMoviesOneStreamAPI(calledFrom,playlistID)
    }

    /**
     * The series versions return SeriesDBModel and SeriesDBModelOneStream rows in the same way.
     */
    fun getLastAddedSeries(updatedFrom: String,playlistID: Int): ArrayList<SeriesDBModel>?{
        return Common.liveStreamDBHandler?.getLastAddedSeries(updatedFrom,playlistID)
    }

    fun getLastAddedSeriesOneStream(updatedFrom: String,playlistID: Int): ArrayList<SeriesDBModelOneStream>?{
        return Common.liveStreamDBHandler?.getLastAddedSeriesOneStream(updatedFrom,playlistID)
    }

    /**
     * Inserts every movie from the API response for one user.
     */
    fun addAllAvailableMovies(
        vodStreamsCallbacks: List<VodStreamsCallback>,
        updatedFrom: String,
        userID: Int
    ): Boolean? {
        return Common.liveStreamDBHandler?.addAllAvailableMovies(
            vodStreamsCallbacks,
            updatedFrom,
            userID
        )
    }

    /**
     * Movie categories from OneStream use the same LiveStreamCategoriesCallbackOneStream.Content
     * type as live categories.
     */
    fun addMovieCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean? {
        return Common.liveStreamDBHandler?.addMovieCategoriesOneStream(categoryList)
    }

    /**
     * OneStream version of the movie insert.
     */
    fun addAllAvailableMoviesOneStreamAPI(
         vodStreamsList: ArrayList<VodStreamsCallbackOneStream.Content>?,
        calledFrom: String,
        userID: Int): Boolean? {
        return Common.liveStreamDBHandler?.addAllAvailableMoviesOneStreamAPI(
            vodStreamsList,
            calledFrom,
            userID
        )
    }

    /**
     * Inserts every series from the API response for one user; a null list is passed on.
     */
    fun addAllSeriesStreams(
        getSeriesStreamCallbacks: ArrayList<GetSeriesStreamCallback>?, updatedFrom: String,userID: Int): Boolean? {
        return Common.liveStreamDBHandler?.addAllSeriesStreams(
            getSeriesStreamCallbacks,
            updatedFrom,
            userID
        )
    }

    /**
     * Series categories from OneStream also reuse the live category content type.
     */
    fun addSeriesCategoriesOneStream(categoryList: ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean? {
        return Common.liveStreamDBHandler?.addSeriesCategoriesOneStream(categoryList)
    }

    /**
     * OneStream version of the series insert.
     */
    fun addAllSeriesStreamsOneStreamAPI(
        seriesStreamsList: ArrayList<GetSeriesStreamCallbackOneStream.Content>?, calledFrom: String,userID: Int): Boolean? {
        return Common.liveStreamDBHandler?.addAllSeriesStreamsOneStreamAPI(seriesStreamsList,calledFrom,userID)
    }

    /**
     * Clears EPG data for one source reference; the next method clears it by playlist and login
     * type.
     */
    fun makeEmptyEPGWithSourceRef(sourceRef: String?) {
        Common.liveStreamDBHandler?.makeEmptyEPGWithSourceRef(sourceRef)
    }

    fun makeEmptyEPGWithUserID(playlistID: Int, currentUserLoginType: String) {
        Common.liveStreamDBHandler?.makeEmptyEPGWithUserID(playlistID, currentUserLoginType)
    }

    /**
     * Stores one parental password record.
     */
    fun addParentalPassword(passwordDBModel: PasswordDBModel) {
        Common.liveStreamDBHandler?.addParentalPassword(passwordDBModel)
    }

    /**
     * Stores the whole list of hidden-category states in one call.
     */
    fun addPasswordStatus(hiddenCategoriesListTemp: ArrayList<PasswordStatusDBModel>): Boolean? {
        return Common.liveStreamDBHandler?.addPasswordStatus(hiddenCategoriesListTemp)
    }

    /**
     * Both EPG counts are scoped by source reference; null means no handler.
     */
    fun getTotalNumberOFChannelsWithEPG(sourceRef: String?): Int? {
        return Common.liveStreamDBHandler?.getTotalNumberOFChannelsWithEPG(sourceRef)
    }

    /**
     * The middle string goes on unchanged as the status value.
     */
    fun updateParentalPasswordStatus(username: String, s: String, playlistID: Int): Boolean? {
        return Common.liveStreamDBHandler?.updateParentalPasswordStatus(username, s, playlistID)
    }

    /**
     * Replaces the stored parental password for this username and playlist.
     */
    fun upDatePassword(username: String, newPassword: String, playlistID: Int): Boolean? {
        return Common.liveStreamDBHandler?.upDatePassword(username, newPassword, playlistID)
    }

    fun getEPGCountWithSourceRef(sourceRef: String): Int? {
        return Common.liveStreamDBHandler?.getEPGCountWithSourceRef(sourceRef)
    }

    /**
     * Returns null when no handler is assigned or when the handler has no row.
     */
    fun getParentalPasswordStatus(usernameDB: String, playlistID: Int): PasswordStatusDBModel? {
        return Common.liveStreamDBHandler?.getParentalPasswordStatus(usernameDB,playlistID)
    }
    /**
     * Passes all four keys to the handler; what counts as a match is decided there.
     */
    fun checkFavourite(streamId: String?, categoryId: String?,streamType: String?, playlistID: Int): ArrayList<FavouriteDBModel>? {
        return Common.liveStreamDBHandler?.checkFavourite(streamId, categoryId,streamType,playlistID)
    }

    /**
     * The type travels as a separate argument from the model; the helpers below put the same type
     * in both.
     */
    fun addToFavourite(favourite: FavouriteDBModel?,type: String?){
        Common.liveStreamDBHandler?.addToFavourite(favourite,type)
    }

    /**
     * Deletes by stream ID and playlist only, with no stream type, so the type-specific helpers
     * below all end up here.
     */
    fun deleteFavourite(streamID: String?,playlistID: Int){
        Common.liveStreamDBHandler?.deleteFavourite(streamID, playlistID)
    }

    // Forms the continue-watching row uses: the logged-in user's favourites ("series", else "vod")
    // and its continue-watching flag.
    fun addToFavourites(streamID: String, categoryID: String, name: String, streamType: String) {
        // Builds the record with setters; streamType is not stored on the model, only turned into
        // the type argument, so "live" is also filed as "vod". The user ID is read from the
        // application instance at call time.
        val favourite = FavouriteDBModel()
        favourite.streamID = streamID
        favourite.categoryID = categoryID
        favourite.name = name
        favourite.userID = Common.getUserID(MyCustomApplicationClass.instance)
        addToFavourite(favourite, if (streamType == "series") "series" else "vod")
    }

    /**
     * streamType is accepted but not used; removal goes by stream ID and current user ID only.
     */
    fun deleteFromFavourites(streamID: String, streamType: String) {
        deleteFavourite(streamID, Common.getUserID(MyCustomApplicationClass.instance))
    }

    /**
     * "series" clears history by series number, any other type by stream ID; the Int? count from
     * either call is dropped.
     */
    fun deleteFromRecentlyWatched(streamID: String, streamType: String) {
        if (streamType == "series") updateAllRecordsBySeriesNumRecentWatchDB(streamID) else updateAllRecordsRecentWatchDB(streamID)
    }

    // Forms the search results use: movie favourites are stored as "vod", series as "series".
    fun addToFavouriteMovies(item: com.talvivex.infinitytvboxapp.model.FavouriteMoviesDBModel) {
        // Copies the movie model field by field into the positional constructor; the leading 0 and
        // trailing "" are the same for every favourite built in this class.
        addToFavourite(FavouriteDBModel(0, item.streamID, "vod", item.categoryID, item.name, item.userID, item.num, ""), "vod")
    }

    fun addToSeriesFavourite(item: com.talvivex.infinitytvboxapp.model.FavouriteSeriesDBModel) {
        // Same copy for series, filed under "series".
        addToFavourite(FavouriteDBModel(0, item.streamID, "series", item.categoryID, item.name, item.userID, item.num, ""), "series")
    }

    /**
     * Both delete aliases ignore type, so either one removes any favourite with that stream ID in
     * the playlist.
     */
    fun deleteFavouriteMovies(streamID: String?, playlistID: Int) = deleteFavourite(streamID, playlistID)

    fun deleteSeriesFavouriteLocal(streamID: String?, playlistID: Int) = deleteFavourite(streamID, playlistID)

    // Forms the live channel list uses (as FavAddTask/FavRemoveTask): store, then reload the cache.
    fun addLiveFavorite(categoryID: String?, streamID: String?, channelNum: String?, name: String?, streamType: String?) {
        // streamType is used both on the record and as the type argument, so a null type goes to
        // the handler as null; channelNum fills the number slot.
        val userID = Common.getUserID(MyCustomApplicationClass.instance)
        addToFavourite(FavouriteDBModel(0, streamID, streamType, categoryID, name, userID, channelNum, ""), streamType)
        Common.fetchUpdatedLiveFavoritesFromDB(MyCustomApplicationClass.instance)
    }

    /**
     * The current user ID is passed as the playlist ID, as in the other favourite helpers, and the
     * cached live favourites are reloaded afterwards.
     */
    fun deleteLiveFavorite(streamID: String?) {
        deleteFavourite(streamID, Common.getUserID(MyCustomApplicationClass.instance))
        Common.fetchUpdatedLiveFavoritesFromDB(MyCustomApplicationClass.instance)
    }

    /**
     * Alias of getEPG for callers that use this name.
     */
    fun getEPGForChannel(epgChannelID: String?): ArrayList<XMLTVProgrammePojo>? = getEPG(epgChannelID)

    // Forms the movie posters use: store or delete as "vod", then reload the movie favourites.
    fun addMovieToFavorites(streamID: String, categoryID: String) {
        // Name and number are stored as empty strings, so favourites added this way have no title
        // until one is read from elsewhere.
        val userID = Common.getUserID(MyCustomApplicationClass.instance)
        addToFavourite(FavouriteDBModel(0, streamID, "vod", categoryID, "", userID, "", ""), "vod")
        Common.fetchUpdatedMovieFavoritesFromDB(MyCustomApplicationClass.instance)
    }

    /**
     * Deletes by stream ID for the current user, then reloads the movie favourites so the cache
     * stops showing the removed item.
     */
    fun removeMovieFromFavorites(streamID: String) {
        deleteFavourite(streamID, Common.getUserID(MyCustomApplicationClass.instance))
        Common.fetchUpdatedMovieFavoritesFromDB(MyCustomApplicationClass.instance)
    }

    /**
     * Takes the stream ID as an Int, unlike the String IDs used elsewhere in the watch history
     * methods.
     */
    fun removeStreamIntoRecentWatchByUserIDAndStreamID(streamID: Int) {
        Common.liveStreamDBHandler?.removeStreamIntoRecentWatchByUserIDAndStreamID(streamID)
    }

    // The series rows the continue-watching list holds (local storage): none taken off it, each series' latest episode.
    fun getAllContinueWatchingEpisodes(): ArrayList<ContinueWatchingMoviesSeriesClass>? =
        getAllStreamsFromRecentWatchForContinueWatchingAdapter()?.filterTo(ArrayList()) { it.streamType == "series" }

    // The series of one category, as the related-series row shows them.
    fun getSeriesByCategory(categoryID: String?): ArrayList<SeriesDBModel> =
        getRelatedSeriesStreamsWithCategoryIdLimit(categoryID) ?: ArrayList()

    /**
     * Counts favourites of one type in a playlist; null when no handler is assigned.
     */
    fun getFavouriteCount(streamType: String,playlistID: Int): Int? {
        return Common.liveStreamDBHandler?.getFavouriteCount(streamType, playlistID)
    }

    fun getAllFavourites(streamType: String?, playlistID: Int): ArrayList<FavouriteDBModel>? {
        return Common.liveStreamDBHandler?.getAllFavourites(streamType, playlistID)
    }

    /**
     * Clears backup tables for one user and type; clearOriginalTables below takes no arguments, so
     * its scope is entirely up to the handler.
     */
    fun clearBackupTables(userID: Int, currentType: String?) {
        Common.liveStreamDBHandler?.clearBackupTables(userID, currentType)
    }

    fun clearOriginalTables() {
        Common.liveStreamDBHandler?.clearOriginalTables()
    }

    /**
     * Copies the named content back from the backup tables for the user and login type.
     */
    fun copyPlaylistContentFromBackupTables(contentToUpdate: String, userID: Int, loginType: String) {
        Common.liveStreamDBHandler?.copyPlaylistContentFromBackupTables(contentToUpdate, userID, loginType)
    }

    /**
     * Fetches watch history filtered by the given string; the next method takes no filter.
     */
    fun getAllStreamsFromRecentWatch(s: String): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getAllStreamsFromRecentWatch(s)
    }

    fun getAllStreamsFromRecentWatchForContinueWatchingAdapter(): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getAllStreamsFromRecentWatchForContinueWatchingAdapter()
    }

    /**
     * Movie-only history lookup filtered by the given string.
     */
    fun getAllMovieStreamsFromRecentWatchDB(s: String): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getAllMovieStreamsFromRecentWatchDB(s)
    }

    /**
     * Returns the handler's Int for this stream and playlist, or null when no handler is assigned.
     */
    fun isStreamAvailableInRecentWatch(
        openedStreamId: String,
        playlistID: Int
    ): Int? {
        return Common.liveStreamDBHandler?.isStreamAvailableInRecentWatch(openedStreamId,playlistID)
    }

    /**
     * Same kind of check, keyed by episode ID.
     */
    fun isRecentSeriesStreamAvailable(episodeId: String?): Int? {
        return Common.liveStreamDBHandler?.isRecentSeriesStreamAvailable(episodeId)
    }

    /**
     * Returns the history rows for one stream and user.
     */
    fun getStreamStatusInRecentWatch(
        openedStreamId: String,
        userIdReferred: Int
    ): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getStreamStatusInRecentWatch(openedStreamId,userIdReferred)
    }

    /**
     * The Int? comes from the handler, or null when no handler is assigned; the series version
     * below is keyed by series number.
     */
    fun updateAllRecordsRecentWatchDB(streamID: String): Int? {
        return Common.liveStreamDBHandler?.updateAllRecordsRecentWatchDB(streamID)
    }

    fun updateAllRecordsBySeriesNumRecentWatchDB(streamID: String?): Int? {
        return Common.liveStreamDBHandler?.updateAllRecordsBySeriesNumRecentWatchDB(streamID)
    }

    /**
     * Accepts a null model and passes it on unchanged.
     */
    fun addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass: ContinueWatchingMoviesSeriesClass?) {
        Common.liveStreamDBHandler?.addStreamIntoRecentWatch(continueWatchingMoviesSeriesClass)
    }

    /**
     * Removes all history for the given string key; the next method takes no key.
     */
    fun deleteALLRecentWatchedStreams(s: String) {
        Common.liveStreamDBHandler?.deleteALLRecentWatchedStreams(s)
    }

    fun deleteALLRecentwatchMoviesSeries() {
        Common.liveStreamDBHandler?.deleteALLRecentwatchMoviesSeries()
    }

    /**
     * Adds the given movies to the open custom category; a null list is passed on.
     */
    fun addAllAvailableMoviesFromAddIntoCustomPage(
        liveStreamsDBModels: List<LiveStreamsDBModel>?,
        openedCustomCategoryID: String?): Boolean? {
        return Common.liveStreamDBHandler?.addAllAvailableMoviesFromAddIntoCustomPage(liveStreamsDBModels,openedCustomCategoryID)
    }

    /**
     * Same for series.
     */
    fun addAllAvailableSeriesFromAddIntoCustomPage(
        seriesDBModels: List<SeriesDBModel>?,
        openedCustomCategoryID: String?): Boolean? {
        return Common.liveStreamDBHandler?.addAllAvailableSeriesFromAddIntoCustomPage(seriesDBModels,openedCustomCategoryID)
    }

    /**
     * Lists custom categories of one type.
     */
    fun getCustomCategories(type:String): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getCustomCategories(type)
    }

    /**
     * Lists custom categories as sorting models, keyed by stream type.
     */
    fun getCustomCategoriesByTimeStamp(streamType:String): ArrayList<SortingModelClass>? {
        return Common.liveStreamDBHandler?.getCustomCategoriesByTimeStamp(streamType)
    }

    /**
     * Stores one custom sorting row; the next method stores a batch tagged by caller.
     */
    fun addCustomSortingCategories(sortingModelClass: SortingModelClass): Boolean? {
        return Common.liveStreamDBHandler?.addCustomSortingCategories(sortingModelClass)
    }

    fun addSortingCategories(sortingModelArray: ArrayList<SortingModelClass>, calledFrom: String) {
        Common.liveStreamDBHandler?.addSortingCategories(sortingModelArray, calledFrom)
    }

    /**
     * The non-null return type relies on the !! here: if no handler is assigned, or the handler
     * returns null, this throws NullPointerException instead of returning null.
     */
    fun getAllLiveStreasWithCategoryId(
        categortID: String?,
        streamType: String,
        isLimitApplied: Boolean
    ): ArrayList<LiveStreamsDBModel> {
        return Common.liveStreamDBHandler?.getAllLiveStreasWithCategoryId(categortID,streamType,isLimitApplied)!!
    }

    /**
     * Same non-null assertion as the live version, for series of a category.
     */
    fun getAllSeriesStreamsWithCategoryId(
        categoryID: String?,isLimitApplied: Boolean
    ): ArrayList<SeriesDBModel> {
        return Common.liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(categoryID,isLimitApplied)!!
    }

    /**
     * Also asserted non-null, so it throws when no handler is assigned.
     */
    fun getAllPassword(playlistID: Int): ArrayList<PasswordDBModel> {
        return Common.liveStreamDBHandler?.getAllPassword(playlistID)!!
    }

    /**
     * Lists hidden categories for a playlist; null when no handler is assigned.
     */
    fun getAllHiddenCategoriesFromDB(playlistID: Int): ArrayList<PasswordStatusDBModel>? {
        return Common.liveStreamDBHandler?.getAllHiddenCategoriesFromDB(playlistID)
    }

    fun getAllMovieCategoriesHavingParentIdZero(): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllMovieCategoriesHavingParentIdZero()
    }

    /**
     * Holding the result in a local changes nothing; it returns the handler's value as is.
     */
    fun getAllMovieCategoriesHavingParentIdZeroForParental(calledFrom: String, userid: Int): ArrayList<LiveStreamCategoryIdDBModel>? {
        val result = Common.liveStreamDBHandler?.getAllMovieCategoriesHavingParentIdZeroForParental(
            calledFrom,
            userid
        )
        return result
    }

    /**
     * Series and live categories for the parental screen, scoped by caller and user.
     */
    fun getAllSeriesCategoriesForParental(calledFrom: String, userID: Int): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllSeriesCategoriesForParental(calledFrom, userID)
    }

    fun getAllSeriesCategoriesMain(): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllSeriesCategoriesMain()
    }

    fun getAllliveCategoriesForParental(calledFrom: String, userID: Int): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllliveCategoriesForParental(calledFrom, userID)
    }

    /**
     * Removes the streams of one custom category; the next method removes the category itself.
     */
    fun makeEmptyCustomStreams(catID: String?,streamType: String) {
        Common.liveStreamDBHandler?.makeEmptyCustomStreams(catID,streamType)
    }

    fun deleteCustomCategories(catID: String?) {
        Common.liveStreamDBHandler?.deleteCustomCategories(catID)
    }

    /**
     * Returns the handler's Int for streams of a category that are selected in the open custom
     * category.
     */
    fun getAllSelectedStreamsOfCustomCategories(
        categoryID: String?,
        openedCustomCategoryID: String?,
        streamType: String
    ): Int? {
        return Common.liveStreamDBHandler?.getAllSelectedStreamsOfCustomCategories(categoryID,openedCustomCategoryID,streamType)
    }

    /**
     * The live version below calls the handler's lower-case allliveCategoriesFromMainTable.
     */
    fun getAllMovieCategoriesFromMainTable(calledFrom: String, userid: Int, loginType: String?): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllMovieCategoriesFromMainTable(calledFrom, userid, loginType)
    }

    fun getAllSeriesCategoriesFromMainTable(
        calledFrom: String,
        userid: Int,
        loginType: String?
    ): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllSeriesCategoriesFromMainTable(calledFrom, userid, loginType)
    }

    fun getAllLiveCategoriesFromMainTable(calledFrom: String, userid: Int, loginType: String?): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.getAllliveCategoriesFromMainTable(calledFrom, userid, loginType)
    }

    /**
     * Lists archive-capable live streams for a category; the OneStream version reads the OneStream
     * data.
     */
    fun getAllLiveStreamsArchive(liveStreamCategoryID: String?): ArrayList<LiveStreamsDBModel>? {
        return Common.liveStreamDBHandler?.getAllLiveStreamsArchive(liveStreamCategoryID)
    }

    fun getAllLiveStreamsArchiveOneStream(liveStreamCategoryID: String?): ArrayList<LiveStreamsDBModel>? {
        return Common.liveStreamDBHandler?.getAllLiveStreamsArchiveOneStream(liveStreamCategoryID)
    }

    /**
     * Looks up a channel by the number typed for jumping, within one stream type.
     */
    fun getChannelDetails(channelNumJumping: String?,streamType: String): ArrayList<LiveStreamsDBModel>? {
        return Common.liveStreamDBHandler?.getChannelDetails(channelNumJumping,streamType)
    }

    /**
     * Lists the programme entries for one EPG channel ID.
     */
    fun getEPG(epgChannelID: String?): ArrayList<XMLTVProgrammePojo>? {
        return Common.liveStreamDBHandler?.getEPG(epgChannelID)
    }

    /**
     * Stores a batch of programme entries; a null list is passed on.
     */
    fun addEPG(postValueArrayList: ArrayList<XMLTVProgrammePojo>?): Boolean? {
        return Common.liveStreamDBHandler?.addEPG(postValueArrayList)
    }

    /**
     * channelID is typed Nothing?, so null is the only value a caller can pass.
     */
    fun getEPGTesting(channelID: Nothing?, currentTime: String): ArrayList<XMLTVProgrammePojo>? {
        return Common.liveStreamDBHandler?.getEPGTesting(channelID, currentTime)
    }

    /**
     * Returns a map from String keys to one programme each, for the given date.
     */
    fun getEPGTestingForLiveFragmentOnly(date: String): HashMap<String, XMLTVProgrammePojo>? {
        return Common.liveStreamDBHandler?.getEPGTestingForLiveFragmentOnly(date)
    }

    /**
     * Looks up a single stream row by key and type.
     */
    fun getSingleLiveMovieInfoFromDB(key: String?,streamType: String?): LiveStreamsDBModel? {
        return Common.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(key,streamType)
    }

    /**
     * Returns a limited list of series in the category; getSeriesByCategory wraps this with an
     * empty-list default.
     */
    fun getRelatedSeriesStreamsWithCategoryIdLimit(categoryID: String?): ArrayList<SeriesDBModel>? {
        return Common.liveStreamDBHandler?.getRelatedSeriesStreamsWithCategoryIdLimit(categoryID)
    }

    fun getRelatedLiveMoviesStreamsWithCategoryIdLimit(categoryID: String?, streamType: String): ArrayList<LiveStreamsDBModel>? {
        return Common.liveStreamDBHandler?.getRelatedLiveMoviesStreamsWithCategoryIdLimit(categoryID, streamType)
    }

    fun getSeriesStreamsWithSeriesId(seriesID: String): SeriesDBModel? {
        return Common.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(seriesID)
    }

    /**
     * Returns null when no handler is assigned or it returns null; otherwise a new list in the
     * handler's order. Because the seen set allows null, only the first entry with a null stream
     * ID is kept. Example: IDs [5, 7, 5, null, null] give [5, 7, null].
     */
    fun getAllRecentlyWatchedLiveStreams(): ArrayList<LiveStreamsDBModel>? {
        val streamsRecentWatched = Common.liveStreamDBHandler?.getAllRecentlyWatchedLiveStreams()
        var uniqueLiveStreamsList: ArrayList<LiveStreamsDBModel>? = null
        streamsRecentWatched?.run {
            // Keep only the first entry for each stream ID
            val seenIds = HashSet<String?>()
            uniqueLiveStreamsList = ArrayList()
            for (liveStream in streamsRecentWatched) {
                // HashSet.add returns false for an ID already seen, which is what drops the later
                // duplicates.
                if (seenIds.add(liveStream.streamId)) {
                    uniqueLiveStreamsList?.add(liveStream)
                }
            }
        }
        return uniqueLiveStreamsList
    }

    /**
     * Runs the same removal of duplicates as getAllRecentlyWatchedLiveStreams but returns only the
     * size. The result is never null, despite Int?: 0 when there is no handler or no data.
     * Example: IDs [5, 7, 5, null, null] count as 3.
     */
    fun liveRecentlyWatchedCount(): Int? {
        val streamsRecentWatched = Common.liveStreamDBHandler?.getAllRecentlyWatchedLiveStreams()
        var uniqueLiveStreamsList: ArrayList<LiveStreamsDBModel>? = null
        var count = 0
        streamsRecentWatched?.run {
            // Count each stream ID only once
            val seenIds = HashSet<String?>()
            uniqueLiveStreamsList = ArrayList()
            for (liveStream in streamsRecentWatched) {
                if (seenIds.add(liveStream.streamId)) {
                    uniqueLiveStreamsList?.add(liveStream)
                }
            }
            count = uniqueLiveStreamsList?.size ?: 0
        }
        return count
    }

    /**
     * Stores one recently watched live entry under the given value.
     */
    fun addLiveRecentlyWatched(liverecentlywatchedstreamidUrl: String?) {
        Common.liveStreamDBHandler?.addLiveRecentlyWatched(liverecentlywatchedstreamidUrl)
    }

    fun deleteALLLiveRecentlyWatched() {
        Common.liveStreamDBHandler?.deleteALLLiveRecentlyWatched()
    }

    fun deleteLiveRecentlyWatched(s: String?) {
        Common.liveStreamDBHandler?.deleteLiveRecentlyWatched(s)
    }

    /**
     * Leaves trimming of the live history to the handler.
     */
    fun deleteExtraLiveRecentlyWatched() {
        Common.liveStreamDBHandler?.deleteExtraLiveRecentlyWatched()
    }

    /**
     * Calls the handler's makeEmptyAllTablesRecordsM3U for the playlist.
     */
    fun makeAllM3UTablesEmpty(playlistID: Int) {
        Common.liveStreamDBHandler?.makeEmptyAllTablesRecordsM3U(playlistID)
    }

    /**
     * Returns the handler's Int for this URL, or null when no handler is assigned.
     */
    fun checkIfEPGSourceAlreadyExists(sourceUrl: String): Int? {
        return Common.liveStreamDBHandler?.checkIfEPGSourceAlreadyExists(sourceUrl)
    }

    /**
     * Passes the name, type, URL and default flag on unchanged, in the same order.
     */
    fun addEPGSource(
        playlistName: String?,
        epgSourceType: String,
        source_url: String,
        defaultSource: String
    ) {
        Common.liveStreamDBHandler?.addEPGSource(playlistName,epgSourceType,source_url,
            defaultSource)
    }

    /**
     * All sources, next to the method for the active one; both are also exposed as properties at
     * the end.
     */
    fun getEpgSources(): ArrayList<EPGSourcesModel>? {
        return Common.liveStreamDBHandler?.getEPGSources()
    }

    fun getActiveEPGSource(): ArrayList<EPGSourcesModel>? {
        return Common.liveStreamDBHandler?.getActiveEPGSource()
    }

    /**
     * sourceRef selects the row to change; the other four values replace its fields.
     */
    fun updateEPGSource(
        sourceName: String,
        sourceType: String?,
        sourceUrl: String,
        defaultSource: String,
        sourceRef: Int
    ) {
        Common.liveStreamDBHandler?.updateEPGSource(
            sourceName,
            sourceType,
            sourceUrl,
            defaultSource,
            sourceRef
        )
    }

    /**
     * Searches programmes by text and date string.
     */
    fun getEPGSearch(str: String?, strDate: String?): ArrayList<XMLTVProgrammePojo>? {
        return Common.liveStreamDBHandler?.getEPGSearch(str,strDate)
    }

    /**
     * Removes one EPG source by reference; the next method resets the panel source to the default.
     */
    fun deleteEPGSource(sourceRef: Int) {
        Common.liveStreamDBHandler?.deleteEPGSource(sourceRef)
    }

    fun updatePanelEPGSourceToDefault() {
        Common.liveStreamDBHandler?.updatePanelEPGSourceToDefault()
    }

    /**
     * Returns -1 when no handler is assigned, so callers can tell that case apart from any count.
     */
    fun checkM3UCategoriesExists(): Int {
        return Common.liveStreamDBHandler?.checkM3UCategoriesExists() ?: -1
    }

    /**
     * Counts all series; the next method counts streams of one type.
     */
    fun getAllSeriesStreamsCount(): Int? {
        return Common.liveStreamDBHandler?.getAllSeriesStreamsCount()
    }

    fun getStreamsCount(streamType: String): Int? {
        return Common.liveStreamDBHandler?.getStreamsCount(streamType)
    }

    /**
     * The handler takes magportal2 before magportal, then loggedInUsing, playlistIcon and
     * activationCode. A null model adds a row with every field null.
     */
    fun addMultiUser(playlist : MultiUserDBModel?){
        Common.multiUserDBHandler?.addmultiusers(
            playlist?.name,
            playlist?.username,
            playlist?.password,
            playlist?.magportal2,
            playlist?.magportal,
            playlist?.loggedInUsing,
            playlist?.playlistIcon,
            playlist?.activationCode
        )
    }

    /**
     * Returns false when no handler is assigned, the same as not registered. The order here is
     * magportal2, loggedInUsing, magportal.
     */
    fun checkRegistration(loggedInUser: MultiUserDBModel?): Boolean {
        return Common.multiUserDBHandler?.checkregistration(
            loggedInUser?.name,
            loggedInUser?.username,
            loggedInUser?.password,
            loggedInUser?.magportal2,
            loggedInUser?.loggedInUsing,
            loggedInUser?.magportal
        ) ?: false
    }

    /**
     * Returns 0 when no handler is assigned.
     */
    fun checkUserExists(playlistID: Int): Int {
        return Common.multiUserDBHandler?.checkUserExists(playlistID) ?: 0
    }

    fun deleteUserAPI(playlistID: Int) {
        Common.multiUserDBHandler?.deleteUserAPI(playlistID)
    }

    /**
     * Returns null when no handler is assigned or no such playlist exists.
     */
    fun getUserDetails(playlistID: Int): MultiUserDBModel? {
        return Common.multiUserDBHandler?.getUserDetails(playlistID)
    }

    /**
     * Renames one custom category by ID.
     */
    fun renameCustomCategory(catName: String, catID: String?): Boolean? {
        return Common.liveStreamDBHandler?.renameCustomCategory(catName,catID)
    }

    fun makeEmptyHiddenCategories() {
        Common.liveStreamDBHandler?.makeEmptyHiddenCategories()
    }

    /**
     * The three history lookups are keyed by stream, series and episode ID.
     */
    fun getRecentWatchedByStreamID(streamID: String): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getRecentWatchedByStreamID(streamID)
    }

    fun getRecentWatchedBySeriesID(seriesID: String?): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getRecentWatchedBySeriesID(seriesID)
    }

    fun getRecentWatchedByEpisodeID(episodeId: String?): ArrayList<ContinueWatchingMoviesSeriesClass>? {
        return Common.liveStreamDBHandler?.getRecentWatchedByEpisodeID(episodeId)
    }

    /**
     * Also asserted non-null, so it throws NullPointerException when no handler is assigned.
     */
    fun getLastAddedMoviesSeriesFromDB(streamType: String): ArrayList<RecentMoviesInfoModel> {
        return Common.liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB(streamType)!!
    }

    fun addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel: RecentMoviesInfoModel) {
        Common.liveStreamDBHandler?.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel)
    }

    /**
     * Adds the recent info row for one playlist and login type, tagged with the caller.
     */
    fun addToRecentMoviesSeriesInfoTable(
        recentMoviesInfoModel: RecentMoviesInfoModel,
        updatedFrom: String,
        playlistID: Int,
        loginType: String?
    ) {
        Common.liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel,updatedFrom,playlistID,
            loginType)
    }

    /**
     * Clears recent info for the given caller tag.
     */
    fun clearRecentMoviesInfoTable(updatedFrom: String) {
        Common.liveStreamDBHandler?.clearRecentMoviesInfoTable(updatedFrom)
    }

    /**
     * Searches streams by text; the next method searches series.
     */
    fun getSearchRecords(str:String?): ArrayList<LiveStreamsDBModel>? {
        return Common.liveStreamDBHandler?.getSearchRecords(str)
    }

    fun getSearchRecordsSeries(str:String?): ArrayList<SeriesDBModel>? {
        return Common.liveStreamDBHandler?.getSearchRecordsSeries(str)
    }

    /**
     * Fetches the stream row for a category and stream ID.
     */
    fun getLiveStreamFavouriteRow(categoryID:String?,streamID:String): LiveStreamsDBModel? {
        return Common.liveStreamDBHandler?.getLiveStreamFavouriteRow(categoryID,streamID)
    }

    /**
     * Removes all EPG sources for a playlist and login type.
     */
    fun deleteAllEPGSources(playlistID: Int, currentUserLoginType: String) {
        Common.liveStreamDBHandler?.deleteAllEPGSources(playlistID,currentUserLoginType)
    }

    /**
     * Here the seek time is a Long, unlike the string seek time in
     * updateSeriesEpisodeRecentWatchTime.
     */
    fun updateSeriesRecentWatch(episodeId: String?,seekTime:Long): Int? {
        return Common.liveStreamDBHandler?.updateSeriesRecentWatch(episodeId,seekTime)
    }

    /**
     * Never null: gives an empty list when no handler is assigned or its allUsers is null.
     */
    fun getAllUsers(): ArrayList<MultiUserDBModel> {
        return Common.multiUserDBHandler?.allUsers ?: ArrayList()
    }

    /**
     * Note the different argument orders: here app type comes before the settings flag, while the
     * series version puts the flag first.
     */
    fun getUncatCount(categoryID: String, streamType: String, currentAPPType: String?, calledFromSettings: Boolean): Int? {
        return Common.liveStreamDBHandler?.getUncatCount(
            categoryID,
            streamType,
            currentAPPType,
            calledFromSettings
        )
    }

    fun getUncatCountSeries(categoryID: String, calledFromSettings: Boolean, currentAPPType: String?): Int? {
        return Common.liveStreamDBHandler?.getUncatCountSeries(
            categoryID,
            calledFromSettings,
            currentAPPType
        )
    }

    /**
     * Returns the last sort position for the category type, or null when no handler is assigned.
     */
    fun getLastSortedCategoryPosition(categoryType: String): Int? {
        return Common.liveStreamDBHandler?.getLastSortedCategoryPosition(categoryType)
    }

    /**
     * Reads the handler's allliveCategories property instead of calling a method.
     */
    fun getAllLiveCategories(): ArrayList<LiveStreamCategoryIdDBModel>? {
        return Common.liveStreamDBHandler?.allliveCategories
    }

    /**
     * Maps a custom category and stream back to its original category ID.
     */
    fun getOriginalCatIDFromCustomID(categoryID: String?, type: String?, streamID: String?): Int? {
        return Common.liveStreamDBHandler?.getOriginalCatIDFromCustomID(categoryID,type,streamID)
    }

    /**
     * One overload empties all or part of the sorting table; the other also filters by stream
     * type.
     */
    fun makeEmptySortingTable(shouldClearFullTable: Boolean) {
        Common.liveStreamDBHandler?.makeEmptySortingTable(shouldClearFullTable)
    }

    fun makeEmptySortingTable(shouldClearFullTable: Boolean, streamTypeFilter: String) {
        Common.liveStreamDBHandler?.makeEmptySortingTable(shouldClearFullTable, streamTypeFilter)
    }

    // Property form of the getters above, as some callers read them.
    val activeEPGSource: ArrayList<EPGSourcesModel>?
        @JvmName("activeEPGSourceProperty") get() = getActiveEPGSource()
    val allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>?
        @JvmName("allLiveCategoriesProperty") get() = getAllLiveCategories()
    val allMovieCategoriesHavingParentIdZero: ArrayList<LiveStreamCategoryIdDBModel>?
        @JvmName("allMovieCategoriesHavingParentIdZeroProperty") get() = getAllMovieCategoriesHavingParentIdZero()
    val allRecentlyWatchedLiveStreams: ArrayList<LiveStreamsDBModel>?
        @JvmName("allRecentlyWatchedLiveStreamsProperty") get() = getAllRecentlyWatchedLiveStreams()
    val allSeriesCategoriesMain: ArrayList<LiveStreamCategoryIdDBModel>?
        @JvmName("allSeriesCategoriesMainProperty") get() = getAllSeriesCategoriesMain()
    val allSeriesStreamsCount: Int?
        @JvmName("allSeriesStreamsCountProperty") get() = getAllSeriesStreamsCount()
    val allStreamsFromRecentWatchForContinueWatchingAdapter: ArrayList<ContinueWatchingMoviesSeriesClass>?
        @JvmName("allStreamsFromRecentWatchForContinueWatchingAdapterProperty") get() = getAllStreamsFromRecentWatchForContinueWatchingAdapter()
    /**
     * The only property here with a non-null type, since getAllUsers falls back to an empty list.
     */
    val allUsers: ArrayList<MultiUserDBModel>
        @JvmName("allUsersProperty") get() = getAllUsers()
    /**
     * Reads every EPG source through getEpgSources, once per access.
     */
    val epgSources: ArrayList<EPGSourcesModel>?
        @JvmName("epgSourcesProperty") get() = getEpgSources()
}
