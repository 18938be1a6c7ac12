/*
 * Drives a playlist import for one user and reports every outcome through a single event flow. Per
 * content type it fetches categories and streams from one of two login-type back ends, and records
 * a downloaded or failed status for each type. Each public method launches a fire-and-forget
 * coroutine in viewModelScope and returns at once, so results reach the caller only as UiEvent
 * values on importAction. Events emitted by the import repository are forwarded into the same
 * flow, so one collector sees both sources. Most events carry the credentials, login type and user
 * ID back, so the receiver can make the next request without holding that state itself.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.repository.ImportDataRepository
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository
import com.talvivex.infinitytvboxapp.repository.UserRepository
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.sealedclasses.GetStreamsResponseModel
import com.talvivex.infinitytvboxapp.utils.AppConst

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import kotlin.time.Duration.Companion.milliseconds

import java.net.URLEncoder
import java.util.ArrayList

/**
 * Depends on the user repository for local status, EPG and cleanup tables, and on the import
 * repository for remote fetches and its own event stream.
 */
class ImportDataViewModel(
    private val loginSharedPrefs: SharedPreferences,
    private val settingsSharedPrefs: SharedPreferences,
    private val authRepo: AuthRepositoryInterface,
    private val userRepo: UserRepository,
    private val importRepo: ImportDataRepository,
    private val loginValidationRepository: LoginValidationRepository

) : ViewModel() {

    /**
     * Outcomes the screen reacts to. Fetch results are tagged with responseType ("live", "vod" or
     * "series") so one handler can tell which step finished.
     */
    sealed class UiEvent{

        /**
         * Emitted after a stream fetch. The three empty flags are real values only for the series
         * step; live and vod results always carry true for all three, because
         * sendStreamsResponseBackToCaller defaults them.
         */
        data class StreamsResponse(
            val loginType: String,
            val username: String,
            val password: String,
            val oneStreamToken: String,
            val responseType: String,
            val isStreamSavedToDB: Boolean,
            val emptyLive: Boolean,
            val emptyMovies: Boolean,
            val emptySeries: Boolean,
            val userID: Int,
        ): UiEvent()

        /**
         * Emitted after a category fetch has returned its success variant.
         */
        data class CategoriesResponse(
            val loginType: String,
            val username: String,
            val password: String,
            val oneStreamToken: String,
            val responseType: String,
            val userID: Int,
        ): UiEvent()

        data class OnRecentlyAddedMoviesListEmptyFound(
            val username: String,
            val password: String,
            val oneStreamToken: String,
            val responseType: String,
            val loginType: String,
            val userID: Int,
        ): UiEvent()

        data class OnRecentlyAddedSeriesListEmptyFound(
            val username: String,
            val password: String,
            val oneStreamToken: String,
            val responseType: String,
            val loginType: String,
            val userID: Int,
        ): UiEvent()

        /**
         * No method of this class builds this event; it reaches importAction only if the forwarded
         * repository flow emits it.
         */
        data class UpdateCurrentlyCompletedStreamTypeProgress(
            val streamType: String,
            val requestCount: Int,
            val lastAddedMoviesListXtreamCodesSize: Int,
            val lastAddedSeriesListXtreamCodesSize: Int,
            val lastAddedMoviesListOneStreamAPISize: Int,
            val lastAddedSeriesListOneStreamAPISize: Int,
            val loginType: String,
        ): UiEvent()

        data class OnAPIResponseError(val errorType: ErrorType): UiEvent()
        data class SetUserID(val userID: Int): UiEvent()
        data class AllMoviesInfoFetchedSuccessfully(
            val username: String,
            val password: String,
            val userID: Int,
            val oneStreamToken: String,
            val loginType: String,
        ): UiEvent()

        data class SetCurrentAppType(val appType: String): UiEvent()
        data object CheckPlaylistImportStatus: UiEvent()
        data object AllSeriesInfoFetchedSuccessfully: UiEvent()
        data object ProceedToDashboard: UiEvent()
        data object ProceedToLogin: UiEvent()
        data object OnDeletedCurrentPlaylistDataSuccess: UiEvent()
        data object onAddedImportStatusList: UiEvent()
    }

    /**
     * Has no replay and no buffer. emit suspends until every current subscriber has taken the
     * value, and a value emitted while nobody collects is dropped, so the UI must already be
     * collecting before it calls any method here.
     */
    val _uiEventAction = MutableSharedFlow<UiEvent>()
    /**
     * Read-only view for the UI; only this class can emit into it.
     */
    val importAction = _uiEventAction.asSharedFlow()

    init {
        // Runs for the whole life of viewModelScope. Because emit suspends, a slow UI collector
        // also slows how fast repository events are taken from the repository flow.
        viewModelScope.launch {
            // Forward events raised by the import repository to the UI
            importRepo.getEvents().collect { event ->
                RepoEventCollector(this@ImportDataViewModel).emit(event as ImportDataRepository.RepoEvent)
            }
        }
    }

    /**
     * Seeds the four import status rows for this type and user when none exist yet. Existing rows
     * are left as they are, so calling this again does not reset their statuses. The recent-movies
     * table is cleared and onAddedImportStatusList is emitted on every call, whatever the count
     * was.
     */
    fun getImportTableCount(type: String, userID: Int)
    {
        viewModelScope.launch {
            // A count of 0 is the only case that triggers seeding; any positive count skips
            // straight to the clear-and-emit steps.
            val countImportTableRows = userRepo.getImportTableCount(type, "user", userID)
            if (countImportTableRows == 0) {
                // Built in a fixed order, live, movies, series, all_content, at indexes 0 to 3,
                // and all marked not downloaded.
                val importsList: ArrayList<ImportStatusModel> = ArrayList()
                val importLiveStatusModel: ImportStatusModel = ImportStatusModel()
                importLiveStatusModel.setType("live")
                importLiveStatusModel.setStatus(AppConst.NOT_DOWNLOADED_STATUS)
                importLiveStatusModel.setDate("")
                importLiveStatusModel.setSourceRef("")
                val importMoviesStatusModel: ImportStatusModel = ImportStatusModel()
                importMoviesStatusModel.setType("movies")
                importMoviesStatusModel.setStatus(AppConst.NOT_DOWNLOADED_STATUS)
                importMoviesStatusModel.setDate("")
                importMoviesStatusModel.setSourceRef("")
                val importSeriesStatusModel: ImportStatusModel = ImportStatusModel()
                importSeriesStatusModel.setType("series")
                importSeriesStatusModel.setStatus(AppConst.NOT_DOWNLOADED_STATUS)
                importSeriesStatusModel.setDate("")
                importSeriesStatusModel.setSourceRef("")
                val importAllContentStatusModel: ImportStatusModel = ImportStatusModel()
                importAllContentStatusModel.setType("all_content")
                importAllContentStatusModel.setStatus(AppConst.NOT_DOWNLOADED_STATUS)
                importAllContentStatusModel.setDate("")
                importAllContentStatusModel.setSourceRef("")
                importsList.add(0, importLiveStatusModel)
                importsList.add(1, importMoviesStatusModel)
                importsList.add(2, importSeriesStatusModel)
                importsList.add(3, importAllContentStatusModel)
                // Stores all four rows in one call, keyed by the given type and user ID.
                userRepo.addImportDataStatusList(importsList, type, "user", userID)
            }
        // Sits outside the count check, so this clear happens on every call.
        userRepo.clearRecentMoviesInfoTable("user")
        _uiEventAction.emit(UiEvent.onAddedImportStatusList)
        }
    }

    /**
     * Wraps the parameters into a CategoriesResponse. Suspends until current collectors take it,
     * so the calling fetch does not finish before delivery.
     */
    private suspend fun sendCategoriesResponseBackToCaller(
        loginType: String,
        username: String,
        password: String,
        oneStreamToken: String,
        responseType: String,
        userID: Int
    ) {
        _uiEventAction.emit(UiEvent.CategoriesResponse(
            loginType = loginType,
            username = username,
            password = password,
            oneStreamToken = oneStreamToken,
            responseType = responseType,
            userID = userID
        ))
    }

    /**
     * The empty flags default to true. Only the series paths pass real values, so a live or vod
     * event always reports emptyLive, emptyMovies and emptySeries as true.
     */
    private suspend fun sendStreamsResponseBackToCaller(
        loginType: String,
        username: String,
        password: String,
        oneStreamToken: String,
        responseType: String,
        isStreamSavedToDB: Boolean,
        emptyLive: Boolean = true,
        emptyMovies: Boolean = true,
        emptySeries: Boolean = true,
        userID: Int
    ) {
            _uiEventAction.emit(UiEvent.StreamsResponse(
                loginType = loginType,
                username = username,
                password = password,
                oneStreamToken = oneStreamToken,
                responseType = responseType,
                isStreamSavedToDB = isStreamSavedToDB,
                emptyLive = emptyLive,
                emptyMovies = emptyMovies,
                emptySeries = emptySeries,
                userID = userID
            ))
    }
    /**
     * Adds the panel EPG source only when the repository reports exactly zero for this user. A
     * null count or any positive count leaves the EPG sources unchanged.
     */
    fun addEPGSourceIfNotExists(
        currentAPPType: String?,
        urlEPG: String?,
        formattedURL: String,
        password: String,
        oneStreamToken: String,
        userid: Int,
        username: String,
        playlistName: String?,
    ) {
        viewModelScope.launch {
            val epgSourceCount: Int? = userRepo.getPanelEPGSource(userid)
            if (epgSourceCount != null && epgSourceCount == 0) {
                // The URL depends on the app type. With base B, user u and password p, the first
                // branch gives "Bxmltv.php?username=u&password=p". The base is prepended as is, so
                // it must already end with its own separator.
                val epgUrl: String = if (currentAPPType == AppConst.TYPE_API) {
                    String.format(
                        "%sxmltv.php?username=%s&password=%s",
                        urlEPG,
                        URLEncoder.encode(username, "UTF-8"),
                        URLEncoder.encode(password, "UTF-8")
                    )
                } else if (currentAPPType == AppConst.TYPE_ONESTREAM_API) {
                    // For the other API type, formattedURL replaces urlEPG as the base and only
                    // the token is appended as a query parameter.
                    String.format(
                        "%splay/b2c/v1/xml-epg?token=%s",
                        formattedURL,
                        oneStreamToken
                    )
                } else {
                    ""
                }
                userRepo.addEPGSource(playlistName, AppConst.EPG_SOURCE_TYPE_PANEL, epgUrl, "1")
            }
        }
    }

    /**
     * Clears the current playlist process status by passing an empty value, then checks the
     * all_content row, and after a 500 ms pause tells the UI to move to the dashboard.
     */
    fun updateAllContentImportedStatusInDB(userID: Int) {
        viewModelScope.launch {
            importRepo.updateCurrentPlaylistImportProcessStatus("", userID)
            // Runs after the process status has been cleared, since the steps inside the coroutine
            // run one after another.
            userRepo.checkAndUpdateAllContentStatusInDB("all_content", userID)
            delay(500.milliseconds)
            _uiEventAction.emit(UiEvent.ProceedToDashboard)
        }
    }

    /**
     * Dispatches on requestType. Any value other than "live", "vod" or "series" does nothing and
     * emits no event, so a caller waiting for CategoriesResponse would get no reply.
     */
    fun getCategories(username: String, password: String, requestType: String, loginType: String, oneStreamToken: String, userID: Int) {
        viewModelScope.launch {
            when (requestType) {
                "live" -> getLiveCategories(username, password, loginType, oneStreamToken, userID)
                "vod" -> getMovieCategories(username, password, loginType, oneStreamToken, userID)
                "series" -> getSeriesCategories(username, password, loginType, oneStreamToken, userID)
            }
        }
    }

    suspend fun getLiveCategories(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
           // Only the live path marks the process as ongoing. Movie and series category fetches
           // leave the status unchanged, so it becomes ongoing only after a live request.
           importRepo.updateCurrentPlaylistImportProcessStatus("ongoing", userID)
           // A loginType other than the two known constants falls through silently, with no fetch
           // and no event.
           when(loginType){
               AppConst.TYPE_API -> {
                   // Only the getCategoriesResponse variant is handled. Any other result variant
                   // ends the call without emitting, so the UI hears nothing for that step.
                   when(val value = importRepo.getLiveCategories(username,password,loginType,oneStreamToken,userID)) {
                       is GetCategoriesResponseModel.getCategoriesResponse -> {
                           println(value.message)
                           sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"live",userID)
                       }
                   }
               }

               AppConst.TYPE_ONESTREAM_API -> {
                   when(val value = importRepo.getLiveCategoriesOneStream(username,password,loginType,oneStreamToken,userID)) {
                       is GetCategoriesResponseModel.getCategoriesResponse -> {
                           println(value.message)
                           sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"live",userID)
                       }
                   }
               }
           }
    }

    /**
     * Same shape as the live path, with the other API's endpoint chosen by loginType. The event is
     * tagged "vod" rather than "movies".
     */
    suspend fun getMovieCategories(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
            when(loginType){
                AppConst.TYPE_API -> {
                    when(val value = importRepo.getMovieCategories(username,password,loginType, oneStreamToken,userID)) {
                        is GetCategoriesResponseModel.getCategoriesResponse -> {
                            println(value.message)
                            sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"vod",userID)
                        }
                        else -> {}
                    }
                }

                AppConst.TYPE_ONESTREAM_API -> {
                    when(val value = importRepo.getMovieCategoriesOneStreamAPI(username,password,loginType,oneStreamToken,userID)) {
                        is GetCategoriesResponseModel.getCategoriesResponse -> {
                            println(value.message)
                            sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"vod",userID)
                        }
                        else -> {}
                    }
                }
            }
    }

    /**
     * Same shape again, tagged "series"; the import process status is not touched here.
     */
    suspend fun getSeriesCategories(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
            when(loginType){
                AppConst.TYPE_API -> {

                    when(val value = importRepo.getSeriesCategories(username,password,loginType, oneStreamToken, userID)) {
                        is GetCategoriesResponseModel.getCategoriesResponse -> {
                            println(value.message)
                            sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"series",userID)
                        }
                        else -> {}
                    }
                }

                AppConst.TYPE_ONESTREAM_API -> {
                    when(val value =
                        importRepo.getSeriesCategoriesOneStreamAPI(username,password,loginType, oneStreamToken, userID)) {
                        is GetCategoriesResponseModel.getCategoriesResponse -> {
                            println(value.message)
                            sendCategoriesResponseBackToCaller(loginType, username, password, oneStreamToken,"series",userID)
                        }
                        else -> {}
                    }

                }
            }
    }

    /**
     * Mirrors getCategories. An unknown requestType or loginType emits nothing.
     */
    fun getStreams(username: String, password: String, requestType: String, loginType: String, oneStreamToken: String, userID: Int) {
        viewModelScope.launch {
            when (requestType) {
                "live" -> getLiveStreams(username, password, loginType, oneStreamToken, userID)
                "vod" -> getVodStreams(username, password, loginType, oneStreamToken, userID)
                "series" -> getSeriesStreams(username, password, loginType, oneStreamToken, userID)
            }
        }
    }

    /**
     * Turns the fetch result into a status row update and then an event. The status is written
     * before the event is sent, so a collector reacting to the event can already read the new
     * status.
     */
    suspend fun getLiveStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
            when(loginType){
                AppConst.TYPE_API -> {

                    when(val value = importRepo.getLiveStreams(username,password, loginType,oneStreamToken,userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            // Maps the saved flag to the "live" row: true becomes
                            // DOWNLOADED_STATUS, false becomes FAILED_STATUS. An event is sent in
                            // both cases, carrying the same flag.
                            if(value.isStreamSavedToDB){
                                userRepo.updateImportStatus("live", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("live", AppConst.FAILED_STATUS)
                            }
                            // The empty flags are omitted here, so they arrive as true.
                            sendStreamsResponseBackToCaller(loginType, username, password, oneStreamToken,"live",value.isStreamSavedToDB,userID = userID)
                        }
                    }
                }

                AppConst.TYPE_ONESTREAM_API -> {
                    when(val value = importRepo.getLiveStreamsOneStreamAPI(username, password, loginType, oneStreamToken,userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            if(value.isStreamSavedToDB){
                                userRepo.updateImportStatus("live", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("live", AppConst.FAILED_STATUS)
                            }
                            sendStreamsResponseBackToCaller(loginType, username, password, oneStreamToken,"live",value.isStreamSavedToDB,userID = userID)
                        }
                    }
                }
            }
    }

    /**
     * The only stream path that forwards the result's emptyLive, emptyMovies and emptySeries
     * flags. That lets the receiver see, once the series step ends, which content types returned
     * nothing.
     */
    suspend fun getSeriesStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
            when(loginType){
                AppConst.TYPE_API -> {

                    when(val value = importRepo.getSeriesStreams(username,password, loginType, oneStreamToken, userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            if(value.isStreamSavedToDB){
                                // Writes the "series" status row, whose key matches the request
                                // type here.
                                userRepo.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("series", AppConst.FAILED_STATUS)
                            }
                            sendStreamsResponseBackToCaller(
                                loginType,
                                username,
                                password,
                                oneStreamToken,
                                "series",
                                value.isStreamSavedToDB,
                                emptyLive = value.emptyLive,
                                emptyMovies = value.emptyMovies,
                                emptySeries = value.emptySeries,
                                userID = userID
                            )
                        }
                    }
                }

                AppConst.TYPE_ONESTREAM_API -> {
                    when(val value = importRepo.getSeriesStreamsOneStreamAPI(username,password,loginType, oneStreamToken, userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            if(value.isStreamSavedToDB){
                                userRepo.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("series", AppConst.FAILED_STATUS)
                            }
                            sendStreamsResponseBackToCaller(
                                loginType,
                                username,
                                password,
                                oneStreamToken,
                                "series",
                                value.isStreamSavedToDB,
                                emptyLive = value.emptyLive,
                                emptyMovies = value.emptyMovies,
                                emptySeries = value.emptySeries,
                                userID = userID
                            )
                        }
                    }
                }
            }
    }

    /**
     * Request type "vod" maps to the "movies" status row, while the event is still tagged "vod".
     * Both keys must be kept in step if either changes.
     */
    suspend fun getVodStreams(username: String, password: String, loginType: String, oneStreamToken: String, userID: Int) {
            when(loginType){
                AppConst.TYPE_API -> {
                    when(val value = importRepo.getVodStreams(username,password, loginType, oneStreamToken, userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            if(value.isStreamSavedToDB){
                                // Uses the "movies" key seeded by getImportTableCount, not "vod".
                                userRepo.updateImportStatus("movies", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("movies", AppConst.FAILED_STATUS)
                            }
                            sendStreamsResponseBackToCaller(loginType, username, password, oneStreamToken,"vod",value.isStreamSavedToDB,userID = userID)
                        }
                    }
                }

                AppConst.TYPE_ONESTREAM_API -> {
                    when(val value = importRepo.getVodStreamsOneStreamAPI(username,password,loginType, oneStreamToken,userID)) {
                        is GetStreamsResponseModel.onStreamsResponseSavedToDB -> {
                            println(value.message)
                            if(value.isStreamSavedToDB){
                                userRepo.updateImportStatus("movies", AppConst.DOWNLOADED_STATUS)
                            }
                            else{
                                userRepo.updateImportStatus("movies", AppConst.FAILED_STATUS)
                            }
                            sendStreamsResponseBackToCaller(loginType, username, password, oneStreamToken , "vod", value.isStreamSavedToDB, userID = userID)
                        }
                    }
                }
            }
    }

    /**
     * Waits 200 ms before handing over to the repository. It emits no event itself, so any
     * progress the UI sees must come through the forwarded repository flow.
     */
    fun startSeriesInfoRequest(username: String, password: String, requestType: String, loginType: String, oneStreamToken: String, userID: Int) {
        viewModelScope.launch {
            delay(200)
            importRepo.initializeSeriesInfoRequestFromImport(loginType, userID, username, password, oneStreamToken)
        }
    }

    /**
     * Same hand-off as the series version, with a 500 ms wait. The requestType argument is not
     * passed on.
     */
    fun startMoviesInfoRequest(username: String, password: String, requestType: String, loginType: String, oneStreamToken: String, userID: Int) {
        viewModelScope.launch {
            delay(500)
            importRepo.initializeMoviesInfoRequestFromImport(loginType, userID, username, password, oneStreamToken)
        }
    }

    /**
     * Removes this user's categories, streams, EPG data and sources, and parental, sorting,
     * password, import-status and API records, in the order written. Then it emits
     * OnDeletedCurrentPlaylistDataSuccess.
     */
    fun makeCurrentPlaylistEmpty(userID: Int, currentUserLoginType: String, updatedFrom: String){
        viewModelScope.launch {
            // Steps run one after another inside one try. An exception in any step skips every
            // later step, so the user's data can be left partly removed; the success event is
            // then not sent.
            try{
                userRepo.makeEmptyLiveCategory(userID,currentUserLoginType,updatedFrom)
                userRepo.makeEmptyLiveStreams(userID,currentUserLoginType,updatedFrom,true)
                userRepo.makeEmptyMovieCategory(userID,currentUserLoginType,updatedFrom)
                userRepo.makeEmptyVODStreams(userID,currentUserLoginType,updatedFrom, true)
                userRepo.makeEmptySeriesCategories(userID,currentUserLoginType,updatedFrom)
                userRepo.makeEmptySeriesStreams(userID,currentUserLoginType,updatedFrom, true)
                userRepo.makeEmptyEPGWithUserID(userID,currentUserLoginType)
                userRepo.deleteAllEPGSources(userID, currentUserLoginType)
                userRepo.deleteFromParentalPasswordSkipStatus(userID)
                // Takes no user ID, unlike the steps around it.
                userRepo.makeEmptySortingTable(true)
                userRepo.deleteDataForUser(userID)
                userRepo.deletePasswordDataForUser(userID, currentUserLoginType)
                userRepo.deleteImportStatusForUser(userID, currentUserLoginType)
                // Deletes the user's API record only after all the data tied to that user ID has
                // been cleared.
                userRepo.deleteUserAPI(userID)
                _uiEventAction.emit(UiEvent.OnDeletedCurrentPlaylistDataSuccess)
            }catch (e: Exception){
                // The error is logged and the success event is not sent
                e.printStackTrace()
            }
        }
    }
}
