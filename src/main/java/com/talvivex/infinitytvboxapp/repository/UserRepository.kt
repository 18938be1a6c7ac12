/*
 * Wraps calls to a MyCustomRepositoryClass and a few Common helpers for users, categories,
 * streams, EPG sources, import status and recently watched items, running each call on
 * Dispatchers.IO through withContext so coroutine callers can suspend instead of blocking. Most
 * methods pass their arguments straight through. Where the repository can return null, lists
 * become empty ArrayLists, adders become false and counts become 0, so callers never need a null
 * check on those results. The class keeps no state of its own; the injected repo and Android
 * context are all its methods share. checkAndUpdateAllContentStatusInDB is the one method with its
 * own logic: it may create an "all_content" import-status row before marking that status as
 * downloaded.
 */
package com.talvivex.infinitytvboxapp.repository

import android.content.Context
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
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PlaylistPictureFilePathExistsModel
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModelOneStream
import com.talvivex.infinitytvboxapp.model.SortingModelClass
import com.talvivex.infinitytvboxapp.model.VodStreamDBModelOneStream
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The repo does every database operation, and the context is handed to Common for the app type,
 * M3U favourites and playlist picture files.
 */
class UserRepository (private val repo: MyCustomRepositoryClass,
    private val authRepo: AuthRepositoryInterface,
    private val context: Context) {

    /**
     * Each call switches to the IO dispatcher and back, so it can be awaited from a main-thread
     * coroutine; a null list from repo comes back as a new empty ArrayList.
     */
    suspend fun getLastAddedMovies(calledFrom: String, userID: Int): ArrayList<LiveStreamsDBModel> {
        return withContext(Dispatchers.IO) { repo.getLastAddedMovies(calledFrom,userID) ?: arrayListOf() }
    }
    suspend fun getLastAddedSeries(calledFrom: String, userID: Int): ArrayList<SeriesDBModel> {
        return withContext(Dispatchers.IO) { repo.getLastAddedSeries(calledFrom,userID) ?: arrayListOf() }
    }
    /**
     * Same null-to-empty rule as the plain variant, but for the OneStream model type.
     */
    suspend fun getLastAddedMoviesOneStreamAPI(calledFrom: String, userID: Int): ArrayList<VodStreamDBModelOneStream> {
        return withContext(Dispatchers.IO) { repo.getLastAddedMoviesOneStreamAPI(calledFrom,userID) ?: arrayListOf() }
    }
    suspend fun getLastAddedSeriesOneStreamAPI(calledFrom: String, userID: Int): ArrayList<SeriesDBModelOneStream> {
        // Delegates to repo.getLastAddedSeriesOneStream; a null result is turned into an empty
        // list.
        return withContext(Dispatchers.IO) { repo.getLastAddedSeriesOneStream(calledFrom,userID) ?: arrayListOf() }
    }

    suspend fun getAllUsers(): ArrayList<MultiUserDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllUsers() ?: arrayListOf() }
    }
    suspend fun deleteUserAPI(userID: Int) {
        withContext(Dispatchers.IO) { repo.deleteUserAPI(userID) }
    }
    suspend fun updateImportStatus(type: String, status: String) {
        withContext(Dispatchers.IO) { repo.updateImportStatus(type, status) }
    }
    /**
     * Unlike the list getters, the nullable status model is returned as is, so callers must handle
     * null themselves.
     */
    suspend fun getDateDBStatus(contentType: String, playlistID: Int): ImportStatusModel? {
        return withContext(Dispatchers.IO) { repo.getDateDBStatus(contentType,playlistID) }
    }
    /**
     * Ensures an "all_content" import-status entry exists, then sets it to DOWNLOADED_STATUS, all
     * inside one IO block.
     */
    suspend fun checkAndUpdateAllContentStatusInDB(contentType: String, userID: Int) {
        withContext(Dispatchers.IO) {
            try {
                // The userID is passed in the playlistID position of getDateDBStatus.
                val allContentDB = repo.getDateDBStatus(contentType,userID)
                // Seeding happens only when a row comes back with status, time and type all equal
                // to the empty string. If allContentDB is null, the first safe-call comparison is
                // false and seeding is skipped. For example, a model with status "", time "" and
                // type "" is seeded, while one whose status is "x" goes straight to the update
                // below. The unguarded allContentDB.type compiles because the earlier comparison
                // already proves the value is not null.
                if (allContentDB?.status == "" && allContentDB?.time == "" && allContentDB.type == "") {
                    // The new row starts as NOT_DOWNLOADED_STATUS with empty date, time and
                    // sourceRef, and the update after this block then moves it to downloaded.
                    var model = ImportStatusModel()
                    model.type = "all_content"
                    model.status = AppConst.NOT_DOWNLOADED_STATUS
                    model.date = ""
                    model.time = ""
                    model.sourceRef = ""
                    val allMModelArray = ArrayList<ImportStatusModel>()
                    // The list holds exactly one entry, at index 0.
                    allMModelArray.add(0,model)
                    val currentAppType = Common.getCurrentAPPType(context)
                    // The current app type goes in the type argument and "user" in the calledFrom
                    // argument, matching the argument order addImportDataStatusList uses.
                    repo.importDataStatusArrayList(allMModelArray, currentAppType, "user",userID)
                }
                // Runs whether or not a row was seeded; it is keyed only by the "all_content"
                // type, not by userID.
                repo.updateImportStatus("all_content", AppConst.DOWNLOADED_STATUS)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * A null from the repo passes through, so callers must handle the case where no EPG source is
     * stored.
     */
    suspend fun getPanelEPGSource(userID: Int): Int? {
        return withContext(Dispatchers.IO) { repo.getPanelEPGSource(userID) }
    }
    suspend fun addEPGSource(playlistName: String?, epgSourceTypePanel: String, source_url: String, defaultSource: String) {
        withContext(Dispatchers.IO) { repo.addEPGSource(playlistName,epgSourceTypePanel,source_url,defaultSource) }
    }
    /**
     * lastLoggedInUser may be null and is forwarded unchanged; the repo's Int is returned without
     * any fallback.
     */
    suspend fun getLoggedInUserAutoID(lastLoggedInUser: MultiUserDBModel?): Int {
        return withContext(Dispatchers.IO) { repo.getLoggedInUserAutoID(lastLoggedInUser) }
    }

    /**
     * Removes the EPG sources for one user, scoped by login type.
     */
    suspend fun deleteAllEPGSources(userID: Int, currentUserLoginType: String){
        withContext(Dispatchers.IO) { repo.deleteAllEPGSources(userID, currentUserLoginType) }
    }
    /**
     * The repo's Int result is returned directly, with no conversion to Boolean.
     */
    suspend fun checkUserExists(userID: Int): Int {
        return withContext(Dispatchers.IO) { repo.checkUserExists(userID) }
    }
    suspend fun deleteFromParentalPasswordSkipStatus(userID: Int){
        withContext(Dispatchers.IO) { repo.deleteFromParentalPasswordSkipStatus(userID) }
    }

    /**
     * A null loginType is forwarded to the repo; a null result becomes an empty ArrayList.
     */
    suspend fun getAllLiveCategoriesFromMainTable(calledFrom: String, userid: Int, loginType: String?): ArrayList<LiveStreamCategoryIdDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllLiveCategoriesFromMainTable(calledFrom, userid, loginType) ?: ArrayList() }
    }
    suspend fun getAllMovieCategoriesFromMainTable(calledFrom: String, userID: Int,loginType: String?): ArrayList<LiveStreamCategoryIdDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllMovieCategoriesFromMainTable(calledFrom,userID,loginType) ?: ArrayList() }
    }
    suspend fun getAllSeriesCategoriesFromMainTable(calledFrom: String, userid: Int, loginType: String?): ArrayList<LiveStreamCategoryIdDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllSeriesCategoriesFromMainTable(calledFrom,userid,loginType) ?: ArrayList() }
    }
    suspend fun getAllMovieCategoriesHavingParentIdZeroForParental(calledFrom: String, userID: Int): ArrayList<LiveStreamCategoryIdDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllMovieCategoriesHavingParentIdZeroForParental(calledFrom,userID) ?: ArrayList() }
    }
    suspend fun getAllSeriesCategoriesForParental(calledFrom: String, userID: Int): ArrayList<LiveStreamCategoryIdDBModel> {
        return withContext(Dispatchers.IO) { repo.getAllSeriesCategoriesForParental(calledFrom,userID) ?: ArrayList() }
    }
    /**
     * Runs the Common favourites refresh on the IO dispatcher, passing it this class's context.
     */
    suspend fun fetchUpdatedM3uFavoritesFromDB() {
        withContext(Dispatchers.IO) { Common.fetchUpdatedM3uFavoritesFromDB(context) }
    }

    suspend fun updatePlaylistImportStatusForBackgroundImport(status: String, userID: Int) {
        withContext(Dispatchers.IO) { repo.updatePlaylistImportStatusForBackgroundImport(status, userID) }
    }

    suspend fun getAllliveCategoriesForParental(calledFrom: String, userID: Int): ArrayList<LiveStreamCategoryIdDBModel>{
        return withContext(Dispatchers.IO) { repo.getAllliveCategoriesForParental(calledFrom, userID) ?: arrayListOf() }
    }
    /**
     * Unlike the other methods, this one is not suspend and is not wrapped in withContext, so the
     * Common check runs on whichever thread calls it.
     */
    fun checkPlaylistPictureExists(username: String, userID: Int): PlaylistPictureFilePathExistsModel {
        return Common.checkPlaylistPictureFileExists(context, username, userID)
    }

    /**
     * The make-empty methods for streams take a shouldClearAllData flag, which is passed on
     * unchanged; the category and EPG variants below have no such flag.
     */
    suspend fun makeEmptyLiveStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean){
        withContext(Dispatchers.IO) { repo.makeEmptyLiveStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData) }
    }
    suspend fun makeEmptyVODStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean){
        withContext(Dispatchers.IO) { repo.makeEmptyVODStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData) }
    }
    suspend fun makeEmptySeriesStreams(userID: Int, currentUserLoginType: String, updatedFrom: String, shouldClearAllData: Boolean){
        withContext(Dispatchers.IO) { repo.makeEmptySeriesStreams(userID, currentUserLoginType, updatedFrom, shouldClearAllData) }
    }
    /**
     * Clears the live categories for this user and login type, recording updatedFrom.
     */
    suspend fun makeEmptyLiveCategory(userID: Int, currentUserLoginType: String, updatedFrom: String) {
        withContext(Dispatchers.IO) { repo.makeEmptyLiveCategory(userID,currentUserLoginType,updatedFrom) }
    }
    suspend fun makeEmptyMovieCategory(userID: Int, currentUserLoginType:String, updatedFrom: String){
        withContext(Dispatchers.IO) {  repo.makeEmptyMovieCategory(userID, currentUserLoginType, updatedFrom) }
    }
    suspend fun makeEmptySeriesCategories(userID: Int, currentUserLoginType:String, updatedFrom: String){
        withContext(Dispatchers.IO) {  repo.makeEmptySeriesCategories(userID, currentUserLoginType, updatedFrom) }
    }
    /**
     * Clears EPG data for this user and login type only.
     */
    suspend fun makeEmptyEPGWithUserID(userID: Int, currentUserLoginType: String){
        withContext(Dispatchers.IO) { repo.makeEmptyEPGWithUserID(userID, currentUserLoginType) }
    }
    suspend fun deleteImportStatusForUser(userID: Int, currentUserLoginType: String){
        withContext(Dispatchers.IO) {  repo.deleteImportStatusForUser(userID, currentUserLoginType) }
    }
    /**
     * Takes only the user ID, with no login type, unlike the neighbouring delete methods.
     */
    suspend fun deleteDataForUser(userID: Int){
        withContext(Dispatchers.IO) {  repo.deleteDataForUser(userID) }
    }
    suspend fun deletePasswordDataForUser(userID: Int, currentUserLoginType: String){
        withContext(Dispatchers.IO) {  repo.deletePasswordDataForUser(userID, currentUserLoginType) }
    }

    //Import data methods
    suspend fun addImportDataStatusList(importStatusList: java.util.ArrayList<ImportStatusModel>, type: String, calledFrom: String, userID: Int) {
        withContext(Dispatchers.IO) { repo.importDataStatusArrayList(importStatusList, type, calledFrom, userID) }
    }
    /**
     * The add methods return the repo's Boolean, and a null result counts as false.
     */
    suspend fun addAllAvailableMovies(vodStreamsCallbacks: List<VodStreamsCallback>, updatedFrom:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addAllAvailableMovies(vodStreamsCallbacks,updatedFrom,userID) ?: false }
    }
    suspend fun addAllAvailableMoviesOneStreamAPI(vodStreamsList: java.util.ArrayList<VodStreamsCallbackOneStream.Content>?, updatedFrom:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addAllAvailableMoviesOneStreamAPI(vodStreamsList,updatedFrom,userID) ?: false }
    }
    /**
     * The string s is passed to the repo in the position the other adders use for updatedFrom.
     */
    suspend fun addAllAvailableChannel(liveStreamsCallbacks: List<LiveStreamsCallback>, s:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addAllAvailableChannel(liveStreamsCallbacks,s,userID) ?: false }
    }
    suspend fun addAllAvailableChannelOneStreamAPI(liveStreamsList: java.util.ArrayList<LiveStreamsCallbackOneStreamAPI.Content>?, calledFrom:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addAllAvailableChannelOneStreamAPI(liveStreamsList,calledFrom,userID) ?: false }
    }
    suspend fun addAllSeriesStreams(seriesStreamsCallbacks: List<GetSeriesStreamCallback>, updatedFrom:String, userID: Int): Boolean {
        // The List is cast to ArrayList before the call, so callers must pass an ArrayList; any
        // other List implementation fails the cast with ClassCastException.
        return withContext(Dispatchers.IO) { repo.addAllSeriesStreams(seriesStreamsCallbacks as ArrayList<GetSeriesStreamCallback>,updatedFrom,userID) ?: false }
    }
    suspend fun addAllSeriesStreamsOneStreamAPI(seriesStreamsList: java.util.ArrayList<GetSeriesStreamCallbackOneStream.Content>?, updatedFrom:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addAllSeriesStreamsOneStreamAPI(seriesStreamsList,updatedFrom,userID) ?: false }
    }
    suspend fun addMovieCategories(vodCategoriesCallback: List<VodCategoriesCallback>, updatedFrom:String, userID: Int): Boolean {
        return withContext(Dispatchers.IO) { repo.addMovieCategories(vodCategoriesCallback,updatedFrom,userID) ?: false }
    }
    /**
     * The OneStream category adders take only the category list, with no updatedFrom or userID.
     */
    suspend fun addMovieCategoriesOneStream(categoryList: java.util.ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean {
        return withContext(Dispatchers.IO) { repo.addMovieCategoriesOneStream(categoryList) ?: false }
    }
    suspend fun addSeriesCategories(seriesStreamCategoriesCallback: java.util.ArrayList<GetSeriesStreamCategoriesCallback>?, updatedFrom:String, userID: Int): Boolean {
        // The parameter is declared nullable, but the !! means passing null throws
        // NullPointerException inside the IO block instead of returning false.
        return withContext(Dispatchers.IO) { repo.addSeriesCategories(seriesStreamCategoriesCallback!!, updatedFrom, userID) ?: false }
    }
    suspend fun addSeriesCategoriesOneStream(categoryList: java.util.ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?): Boolean {
        return withContext(Dispatchers.IO) { repo.addSeriesCategoriesOneStream(categoryList) ?: false }
    }
    suspend fun addLiveCategories(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>, updatedFrom:String, userID: Int) {
        // Unlike the other adders, this one returns Unit, so callers get no success flag.
        return withContext(Dispatchers.IO) { repo.addLiveCategories(liveStreamCategoriesCallback, updatedFrom, userID) }
    }
    suspend fun addLiveCategoriesOneStream(categoryList: java.util.ArrayList<LiveStreamCategoriesCallbackOneStream.Content>?, s: String): Boolean {
        return withContext(Dispatchers.IO) { repo.addLiveCategoriesOneStream(categoryList) ?: false }
    }

    /**
     * A null loginType is forwarded to the repo as is.
     */
    suspend fun addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel: RecentMoviesInfoModel, updatedFrom:String, userID: Int, loginType: String?) {
        withContext(Dispatchers.IO) { repo.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel,updatedFrom,userID,loginType) }
    }
    /**
     * Clears the recent movies info table, recording updatedFrom.
     */
    suspend fun clearRecentMoviesInfoTable(updatedFrom:String) {
        withContext(Dispatchers.IO) { repo.clearRecentMoviesInfoTable(updatedFrom) }
    }
    suspend fun addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel: RecentMoviesInfoModel) {
        withContext(Dispatchers.IO) { repo.addToRecentMoviesSeriesInfoTableOneStream(recentMoviesInfoModel) }
    }
    /**
     * The plain and OneStream delete methods call separate repo methods, so the caller must pick
     * the one that matches the table the entry was written to.
     */
    suspend fun deleteFromRecentMoviesSeriesInfoTable(userID: Int) {
        withContext(Dispatchers.IO) { repo.deleteFromRecentMoviesSeriesInfoTable(userID) }
    }
    suspend fun deleteFromRecentMoviesSeriesInfoTableOneStream(userID: Int) {
        withContext(Dispatchers.IO) { repo.deleteFromRecentMoviesSeriesInfoTableOneStream(userID) }
    }
    /**
     * Takes no user ID, unlike the per-user recent-info deletes above.
     */
    suspend fun deleteALLRecentwatchMoviesSeries() {
        withContext(Dispatchers.IO) { repo.deleteALLRecentwatchMoviesSeries() }
    }
    suspend fun deleteALLLiveRecentlyWatched(){
        withContext(Dispatchers.IO) { repo.deleteALLLiveRecentlyWatched() }
    }
    /**
     * Stores the sorting entries for the categories shown on the screen named by calledFrom.
     */
    suspend fun addSortingCategories(sortingModelArray: ArrayList<SortingModelClass>, calledFrom:String) {
        withContext(Dispatchers.IO) { repo.addSortingCategories(sortingModelArray,calledFrom) }
    }
    suspend fun sortingTableCount(calledFrom: String, userID: Int): Int {
        // A null count from the repo becomes 0.
        return withContext(Dispatchers.IO) { repo.sortingTableCount(calledFrom,userID) ?: 0 }
    }
    /**
     * Boolean-only overload; the overload below also takes a stream type filter for the repo.
     */
    suspend fun makeEmptySortingTable(b: Boolean) {
        withContext(Dispatchers.IO) { repo.makeEmptySortingTable(b) }
    }
    suspend fun makeEmptySortingTable(shouldClearFullTable: Boolean, streamTypeFilter: String) {
        withContext(Dispatchers.IO) { repo.makeEmptySortingTable(shouldClearFullTable, streamTypeFilter) }
    }
    /**
     * The category IDs to delete are passed as a single String, in whatever form the repo expects.
     */
    suspend fun deleteUnavailableCategoriesFromSortingTable (categoryIDsToDeleteFromDB: String){
        withContext(Dispatchers.IO) { repo.deleteUnavailableCategoriesFromSortingTable(categoryIDsToDeleteFromDB) }
    }
    suspend fun getImportTableCount(type: String, calledFrom:String, userID: Int): Int {
        // A null count becomes 0, so "no rows" and "no result" look the same to callers.
        return withContext(Dispatchers.IO) { repo.getImportTableCount(type,calledFrom,userID) ?: 0 }
    }
    suspend fun checkM3UCategoriesExists(): Int {
        // Returns the repo's Int without any null fallback.
        return withContext(Dispatchers.IO) { repo.checkM3UCategoriesExists() }
    }
    /**
     * Clears the M3U tables for the given user.
     */
    suspend fun makeAllM3uTablesEmpty(userID: Int) {
        withContext(Dispatchers.IO) { repo.makeAllM3UTablesEmpty(userID) }
    }
    /**
     * Returns Common's Boolean result for deleting the picture at filePath, with the work done on
     * the IO dispatcher.
     */
    suspend fun deletePlaylistPicturePath(filePath: File): Boolean {
        return withContext(Dispatchers.IO)  { Common.deletePlaylistPicturePathTask(filePath) }
    }
}
