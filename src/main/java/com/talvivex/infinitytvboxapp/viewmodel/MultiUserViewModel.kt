/*
 * Drives a screen listing saved playlists: it validates a chosen playlist's login through
 * LoginValidationRepository, retries across several server URLs, deletes a playlist's stored data,
 * and reports every outcome as a UiEvent on a shared flow that the screen collects. Public entry
 * points launch coroutines in viewModelScope, call the repository and map each sealed result to
 * one or more events. For several server URLs, storeServerUrls fills serverList,
 * selectNextUrlAndProceedWithValidation saves and removes one URL, and validatePlaylist tries
 * again on failure until no URLs remain. Authorization, picture deletion and adapter building are
 * handed to same-package extension functions through private wrappers at the end.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.layerresponses.DNSAvailabilityResultFromPanelResponse
import com.talvivex.infinitytvboxapp.layerresponses.DNSResponseFromSBPPanel
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistAutoImportStatusResult
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistValidationResult
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository
import com.talvivex.infinitytvboxapp.repository.UserRepository
import com.talvivex.infinitytvboxapp.sealedclasses.OneStreamAuthTokenResult
import com.talvivex.infinitytvboxapp.utils.AppConst
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.talvivex.infinitytvboxapp.viewmodel.authorizePlaylist as authorizePlaylistTask
import com.talvivex.infinitytvboxapp.viewmodel.deletePlaylistPictureIfExists as deletePlaylistPictureTask
import com.talvivex.infinitytvboxapp.viewmodel.setMultiUserAdapter as setMultiUserAdapterTask

/**
 * loginSharedPrefs holds the current session (playlist name, username, password, server URL, icon)
 * that deletePlaylistInvoked compares against; settingsSharedPrefs is only cleared, and only
 * together with loginSharedPrefs.
 */
class MultiUserViewModel(
    private val loginSharedPrefs: SharedPreferences,
    private val settingsSharedPrefs: SharedPreferences,
    val userRepo: UserRepository,
    private val loginValidationRepository: LoginValidationRepository
) : ViewModel() {
    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * has taken the event, and an event emitted while nothing collects is dropped.
     */
    val _uiEventAction = MutableSharedFlow<UiEvent>()
    /**
     * Read-only view of the same flow for the screen to collect.
     */
    val multiUserAction = _uiEventAction.asSharedFlow()
    /**
     * Last URL chosen by selectNextUrlAndProceedWithValidation; a null URL is stored as the empty
     * string.
     */
    private var serverURL = ""
    /**
     * Written by fetchDNSFromSBPPanel and setCurrentlySelectedPlaylistIDAndType whenever a
     * playlist is acted on.
     */
    private var currentPlaylist = MultiUserDBModel()
    /**
     * Candidate URLs shared across calls: storeServerUrls clears and refills it, and
     * selectNextUrlAndProceedWithValidation removes the URL it is about to try.
     */
    private var serverList: ArrayList<String> = arrayListOf()

    /**
     * Although suspend, it starts a new coroutine and returns at once, so callers carry on before
     * the panel answers; success becomes OnDNSReceivedFromPanel with the panel's final DNS and the
     * same playlist, failure an SBP panel error carrying the message resource.
     */
    private suspend fun fetchDNSFromSBPPanel(deviceUUID: String, playlistModel: MultiUserDBModel) {
        viewModelScope.launch {
            currentPlaylist = playlistModel
            when (val response = loginValidationRepository.fetchDNSFromSBPPanel(deviceUUID)) {
                is DNSResponseFromSBPPanel.OnDNSReceivedFromPanelSuccess -> {
                    _uiEventAction.emit(
                        UiEvent.OnDNSReceivedFromPanel(
                            response.finalDNS,
                            playlistModel
                        )
                    )
                }

                is DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel -> {
                    _uiEventAction.emit(
                        UiEvent.OnAPIResponseError(
                            ErrorType.ERROR_TYPE_SBP_PANEL_API(response.messageRes)
                        )
                    )
                }
            }
        }

    }

    /**
     * All validation failures in this class go through here, so each one reaches the screen as a
     * login API error wrapping the string resource id.
     */
    private suspend fun onPlaylistValidationError(messageRes: Int) {
        _uiEventAction.emit(
            UiEvent.OnAPIResponseError(
                ErrorType.ERROR_TYPE_LOGIN_API(messageRes)
            )
        )
    }

    /**
     * Emits app type, then user ID, then one navigation event, so collectors receive the type and
     * ID before they are told to check import status or open the dashboard.
     */
    private suspend fun onPlaylistValidationSuccess(response: PlaylistValidationResult.OnPlaylistValidationSuccess) {
        _uiEventAction.emit(UiEvent.SetCurrentAppType(response.playlistValidationSuccessParams.currentAppType))
        _uiEventAction.emit(UiEvent.SetUserID(response.playlistValidationSuccessParams.playlistID))
        if (response.playlistValidationSuccessParams.checkPlaylistAutoUpdateStatus)
            _uiEventAction.emit(UiEvent.CheckPlaylistImportStatus)
        else
            _uiEventAction.emit(UiEvent.ProceedToDashboard)
    }

    /**
     * Saves the URL to the session prefs, removes it from urlList, writes it into the model's
     * magportal and validates again in multi-DNS mode with the shorter list. With list [a, b, c]
     * and currentUrl b, the prefs get b and validation runs with [a, c]; a URL not in the list
     * leaves the list as it was.
     */
    private suspend fun selectNextUrlAndProceedWithValidation(
        currentUrl: String?,
        urlList: ArrayList<String>,
        playlistModel: MultiUserDBModel?
    ) {
        try {
            val loginSharedPrefsEditor = loginSharedPrefs.edit()
            serverURL = currentUrl ?: ""
            // apply updates the in-memory prefs at once and writes to disk in the background.
            loginSharedPrefsEditor?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURL)?.apply()
            val index = urlList.indexOf(currentUrl)
            if (index != -1) {
                urlList.removeAt(index)
            }
            // The model passed on to validatePlaylist now names the URL being tried.
            playlistModel?.magportal = serverURL
            validatePlaylist(playlistModel, true, urlList)
        } catch (e: Exception) {

        }
    }

    /**
     * Used at start-up for the last playlist: a plain error or an expired status does not reach
     * the screen as an error here, but triggers a DNS request to the panel instead; success
     * follows the usual success events.
     */
    internal suspend fun validateLastLoggedInXtreamPlaylistFromSplash(
        currentAppType: String,
        requestedFrom: String,
        playlistModel: MultiUserDBModel,
        deviceUUID: String
    ) {
        when (val response =
            loginValidationRepository.proceedToValidateXtreamLogin(requestedFrom, playlistModel)) {
            is PlaylistValidationResult.OnError -> {
                fetchDNSFromSBPPanel(deviceUUID, playlistModel)
            }

            is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                onPlaylistValidationSuccess(response)
            }

            is PlaylistValidationResult.SetCurrentAppType -> {

            }

            is PlaylistValidationResult.SetUserID -> {

            }

            is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                fetchDNSFromSBPPanel(deviceUUID, playlistModel)
            }

            is PlaylistValidationResult.magFailedToLoginMultiDNS -> {

            }

            PlaylistValidationResult.FetchDNSFromPanel -> {
            }
        }
    }

    /**
     * Failure becomes a login error; success emits the token with the same playlist, flag and
     * list, whose fields match the parameters of validatePlaylistOneStream.
     */
    internal suspend fun validateOneStreamAuthToken(
        playlistModel: MultiUserDBModel,
        isMultiDNSRequest: Boolean,
        arrayList: ArrayList<String>
    ) {
        when (val response = loginValidationRepository.validateAndGetAuthTokenOneStream(
            playlistModel, isMultiDNSRequest, arrayList
        )
        ) {
            is OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed -> {
                onPlaylistValidationError(response.messageRes)
            }

            is OneStreamAuthTokenResult.validateOneStreamAuthTokenSuccess -> {
                // A missing response or token yields an empty string.
                val authTokenDigest = response.response?.authTokenOneStream ?: ""
                _uiEventAction.emit(
                    UiEvent.OneStreamAuthTokenResultSuccess(
                        authTokenDigest, playlistModel, isMultiDNSRequest, arrayList
                    )
                )
            }

            is OneStreamAuthTokenResult.magFailedToLoginMultiDNS -> {

            }
        }
    }

    /**
     * Starts its own coroutine, so the caller does not wait for the result; this is the retry step
     * of the multi-DNS chain.
     */
    private suspend fun validatePlaylist(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ) {
        viewModelScope.launch {
            when (val response = loginValidationRepository.validateLoginMultiDns(
                playlistModel, isMultiDNSRequest, serverList
            )) {
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(response.messageRes)
                }

                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(response)
                }

                is PlaylistValidationResult.SetCurrentAppType -> {

                }

                is PlaylistValidationResult.SetUserID -> {

                }

                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {
                    // A null URL list counts as empty. Example: storeServerUrls with "Alpha, Beta"
                    // and found false tries alpha with [beta]; if that fails and the repository
                    // returns [beta], beta is tried with []; a further failure with an empty or
                    // null list ends in the invalid-credentials error.
                    val urlList = response.urlList ?: arrayListOf()
                    if (urlList.isNotEmpty()) {
                        // The first URL is always in the list, so each round removes one entry
                        // from it.
                        selectNextUrlAndProceedWithValidation(urlList[0], urlList, playlistModel)
                    } else {
                        onPlaylistValidationError(R.string.invalid_playlist_credentials)
                    }
                }

                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    // On this path an expired status is reported as invalid credentials, not as
                    // the status text.
                    onPlaylistValidationError(R.string.invalid_playlist_credentials)
                }

                PlaylistValidationResult.FetchDNSFromPanel -> {
                }
            }
        }
    }

    /**
     * Before telling the screen, it records the playlist's status for program reminders under its
     * userID: "expired" on error or expired status, "active" on success.
     */
    internal suspend fun validateXtreamLoginPlaylist(
        currentAppType: String,
        requestedFrom: String,
        playlistModel: MultiUserDBModel
    ) {
        when (val response =
            loginValidationRepository.proceedToValidateXtreamLogin(requestedFrom, playlistModel)) {
            is PlaylistValidationResult.OnError -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "expired",
                    playlistModel.userID
                )
                onPlaylistValidationError(response.messageRes)
            }

            is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "active",
                    playlistModel.userID
                )
                onPlaylistValidationSuccess(response)
            }

            is PlaylistValidationResult.SetCurrentAppType -> {

            }

            is PlaylistValidationResult.SetUserID -> {

            }

            is PlaylistValidationResult.magFailedToLoginMultiDNS -> {

            }

            is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "expired",
                    playlistModel.userID
                )
                // The status string from the repository goes straight into the message event.
                _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(response.status))
            }

            PlaylistValidationResult.FetchDNSFromPanel -> {}
        }
    }

    /**
     * Runs the authorization extension in viewModelScope; the wrapper at the end of the file turns
     * a null deviceUUID into an empty string.
     */
    fun authorizePlaylist(playlist: MultiUserDBModel, deviceUUID: String?) {
        viewModelScope.launch {
            authorizePlaylistCoroutine(
                playlist, this@MultiUserViewModel, deviceUUID
            )
        }
    }

    /**
     * Maps the repository's auto-import check to navigation: both "no content downloaded" and
     * "proceed to import" lead to ProceedToImport; only ProceedToDashboard opens the dashboard.
     */
    fun checkPlaylistImportStatus(
        userID: Int,
        autoUpdateContentHoursOrDays: String,
        autoUpdateContentDuration: Int,
        checkAutoUpdateContentStatus: Boolean
    ) {
        viewModelScope.launch {
            when (loginValidationRepository.checkPlaylistImportStatus(userID,autoUpdateContentHoursOrDays,autoUpdateContentDuration,checkAutoUpdateContentStatus)) {
                PlaylistAutoImportStatusResult.NoContentDownloadedInPlaylist -> {
                    _uiEventAction.emit(UiEvent.ProceedToImport)
                }

                PlaylistAutoImportStatusResult.ProceedToDashboard -> {
                    _uiEventAction.emit(UiEvent.ProceedToDashboard)
                }

                PlaylistAutoImportStatusResult.ProceedToImport -> {
                    _uiEventAction.emit(UiEvent.ProceedToImport)
                }
            }
        }
    }

    /**
     * Clears the playlist's content, EPG, passwords, import status, recent-watch and sorting data
     * step by step inside one try, so an exception skips the steps after it, while the session
     * check and the final event below still run.
     */
    fun deletePlaylistInvoked(
        currentUserLoginType: String,
        userID: Int,
        playlist: MultiUserDBModel?
    ) {
        viewModelScope.launch {
            try {
                userRepo.makeEmptyLiveCategory(userID, currentUserLoginType, "user")
                userRepo.makeAllM3uTablesEmpty(userID)
                userRepo.makeEmptyLiveStreams(userID, currentUserLoginType, "user", true)
                userRepo.makeEmptyMovieCategory(userID, currentUserLoginType, "user")
                userRepo.makeEmptyVODStreams(userID, currentUserLoginType, "user", true)
                userRepo.makeEmptySeriesCategories(userID, currentUserLoginType, "user")
                userRepo.makeEmptySeriesStreams(userID, currentUserLoginType, "user", true)
                userRepo.makeEmptyEPGWithUserID(userID, currentUserLoginType)
                userRepo.deleteAllEPGSources(userID, currentUserLoginType)
                userRepo.deleteFromParentalPasswordSkipStatus(userID)
                userRepo.makeEmptySortingTable(true)
                userRepo.deleteDataForUser(userID)
                userRepo.deletePasswordDataForUser(userID, currentUserLoginType)
                userRepo.deleteImportStatusForUser(userID, currentUserLoginType)
                userRepo.deleteALLLiveRecentlyWatched()
                userRepo.deleteALLRecentwatchMoviesSeries()
                userRepo.deleteFromRecentMoviesSeriesInfoTable(userID)
                userRepo.deleteFromRecentMoviesSeriesInfoTableOneStream(userID)
                // Picture deletion launches its own coroutine and does not inform the screen
                // (false), so deleteUserAPI runs without waiting for it; the username serves as
                // the picture ID, empty when absent.
                try {
                    deletePlaylistPictureIfExists(playlist?.username ?: "", userID, false)
                    userRepo.deleteUserAPI(userID)
                } catch (e: Exception) {

                }
            } catch (e: Exception) {

            }

            // Current session values, each defaulting to an empty string when unset.
            val responseLoginType: String? =
                loginSharedPrefs.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
            val responseLoginUser: String? = loginSharedPrefs.getString(AppConst.LOGIN_PREF_USERNAME, "")
            val responseLoginPass: String? = loginSharedPrefs.getString(AppConst.LOGIN_PREF_PASSWORD, "")
            val responseLoginUrl: String? =
                loginSharedPrefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
            // The deleted playlist counts as the logged-in one only when its name, username and
            // password equal the stored ones and its portal contains the stored URL; a substring
            // test, so an empty stored URL matches any portal.
            if (playlist?.name != null && playlist.username != null && playlist.password != null && playlist.magportal != null && playlist.name == responseLoginType) {
                if (playlist.magportal?.contains(
                        responseLoginUrl ?: ""
                    ) == true && playlist.username == responseLoginUser && playlist.password == responseLoginPass
                ) {
                    //If the playlist being deleted is the one currently logged in, clear the login session
                    loginSharedPrefs.edit()?.clear()?.apply()
                    // Its settings go with it; deleting another playlist keeps them.
                    settingsSharedPrefs.edit()?.clear()?.apply()
                }
            }
            // Sent last, after cleanup and the session check, with the value checkUserExists
            // returns for the deleted ID.
            _uiEventAction.emit(UiEvent.OnVerifyCountAfterPlaylistDeletion(userRepo.checkUserExists(userID)))
        }
    }

    /**
     * Launches the picture-deletion extension; shouldInformCallerActivity is passed through
     * unchanged.
     */
    fun deletePlaylistPictureIfExists(
        pictureID: String,
        userID: Int,
        shouldInformCallerActivity: Boolean
    ) {
        viewModelScope.launch {
            deletePlaylistPictureCoroutine(
                pictureID, this@MultiUserViewModel, userID, shouldInformCallerActivity
            )
        }
    }

    /**
     * Asks the repository whether the panel's URLs fit the playlist's portal (an empty string when
     * it has none). A returned URL list goes to storeServerUrls; a verified result is dispatched
     * by app type.
     */
    fun handleDNSResponseFromPanel(
        urls: String,
        currentAPPType: String?,
        playlistModel: MultiUserDBModel,
        requestedFrom: String
    ) {
        viewModelScope.launch {
            when (val response = loginValidationRepository.checkDNSAvailableInClientArea(
                urls, currentAPPType, playlistModel.magportal ?: "", requestedFrom, playlistModel
            )) {
                is DNSAvailabilityResultFromPanelResponse.OnDNSVerifiedFromPanelResponseFailed -> {
                    onPlaylistValidationError(response.messageRes)
                }

                is DNSAvailabilityResultFromPanelResponse.OnDNSResponseFromPanel -> {
                    // found tells storeServerUrls whether to start from the playlist's own portal
                    // or from the first listed URL.
                    storeServerUrls(response.finalDNS, playlistModel, response.found)
                }

                is DNSAvailabilityResultFromPanelResponse.OnDNSVerifiedFromPanelResponseSuccess -> {
                    // TYPE_ONESTREAM_API is the only type that goes to token validation, with
                    // multi-DNS off and no URLs; TYPE_API, TYPE_CODES and any other type all use
                    // validateXtreamLoginPlaylist.
                    if (response.currentAppType == AppConst.TYPE_API) {
                        validateXtreamLoginPlaylist(
                            response.currentAppType, response.requestedFrom, response.playlistModel
                        )
                    } else if (response.currentAppType == AppConst.TYPE_ONESTREAM_API) {
                        validateOneStreamAuthToken(
                            response.playlistModel, false, arrayListOf()
                        )
                    } else if (response.currentAppType == AppConst.TYPE_CODES) {
                        validateXtreamLoginPlaylist(
                            response.currentAppType, response.requestedFrom, response.playlistModel
                        )
                    } else {
                        validateXtreamLoginPlaylist(
                            response.currentAppType, response.requestedFrom, response.playlistModel
                        )
                    }
                }
            }
        }


    }

    /**
     * Emits the user ID and selection first, then whether the playlist has a picture, as the text
     * "true" or "false".
     */
    fun onLongClickPerformedOnPlaylist(playlist: MultiUserDBModel, calledFrom: String) {
        viewModelScope.launch {
            val setUserID = userRepo.getLoggedInUserAutoID(playlist)
            _uiEventAction.emit(UiEvent.SetUserID(setUserID))
            _uiEventAction.emit(UiEvent.SelectedLoginType(playlist, calledFrom))
            // With the picture feature off, no lookup is made and "false" is sent.
            if (!AppConst.ENABLE_PROFILE_PICTURE_FEATURE) {
                _uiEventAction.emit(UiEvent.IsPlaylistPictureUpdatedForTheUser("false"))
            } else {
                try {
                    val dbModelPlaylistPicture =
                        userRepo.checkPlaylistPictureExists(playlist.username ?: "", setUserID)
                    // Both the stored flag and the file check on the path must hold; any exception
                    // in the lookup also gives "false".
                    val result =
                        dbModelPlaylistPicture.isFileExists && dbModelPlaylistPicture.filePath.isFile
                    if (result) _uiEventAction.emit(UiEvent.IsPlaylistPictureUpdatedForTheUser("true"))
                    else _uiEventAction.emit(UiEvent.IsPlaylistPictureUpdatedForTheUser("false"))
                } catch (e: Exception) {
                    _uiEventAction.emit(UiEvent.IsPlaylistPictureUpdatedForTheUser("false"))
                }
            }
        }
    }

    /**
     * After emitting the user ID and selection it waits, then branches by login type: for non-M3U
     * playlists it authorizes only when some import status is downloaded, and M3U playlists go
     * straight to their own screen.
     */
    fun setCurrentlySelectedPlaylistIDAndType(
        playlist: MultiUserDBModel,
        calledFrom: String,
        deviceUUID: String?
    ) {
        viewModelScope.launch {
            currentPlaylist = playlist
            val setUserID = userRepo.getLoggedInUserAutoID(playlist)
            _uiEventAction.emit(UiEvent.SetUserID(setUserID))
            _uiEventAction.emit(UiEvent.SelectedLoginType(playlist, calledFrom))
            //Wait for 400ms and then check whether any content has been downloaded.
            //If nothing is downloaded, show a dialog that no content is available
            delay(400)
            if (playlist.loggedInUsing != AppConst.TYPE_M3U) {
                // The when has only an else branch, so it just binds the list, with null turned
                // into an empty list.
                when (val dbStatusData =
                    loginValidationRepository.getDateDBStatus(setUserID) ?: arrayListOf()) {
                    else -> {
                        if (dbStatusData.isNotEmpty()) {
                            //Check whether at least one status is downloaded
                            var downloadStatus = false
                            // Keeps scanning after a match; the result is the same as stopping at
                            // the first downloaded entry.
                            for (i in dbStatusData) {
                                if (i.status == AppConst.DOWNLOADED_STATUS) {
                                    downloadStatus = true
                                }
                            }
                            if (downloadStatus) {
                                //Since One status value is downloaded, Proceed with Auto Login
                                val setPlaylistIcon: SharedPreferences.Editor? =
                                    loginSharedPrefs.edit()
                                setPlaylistIcon?.putString(
                                    AppConst.LOGIN_PREF_PLAYLIST_ICON, playlist.playlistIcon
                                )?.apply()
                                val setPlaylistName: SharedPreferences.Editor? =
                                    loginSharedPrefs.edit()
                                setPlaylistName?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlist.name)
                                    ?.apply()
                                // authorizePlaylist launches another coroutine, so this one ends
                                // without waiting for authorization.
                                authorizePlaylist(playlist, deviceUUID)
                            } else {
                                _uiEventAction.emit(UiEvent.DismissProgressLoader)
                                _uiEventAction.emit(UiEvent.ShowNoContentAvailableDialog)
                            }
                        } else {
                            _uiEventAction.emit(UiEvent.DismissProgressLoader)
                            _uiEventAction.emit(UiEvent.ShowNoContentAvailableDialog)
                        }
                    }
                }
            } else {
                // M3U playlists skip the download-status check; the category count travels in
                // ProceedToM3UScreen, after favorites are reloaded.
                val totalCategories = userRepo.checkM3UCategoriesExists()
                userRepo.fetchUpdatedM3uFavoritesFromDB()
                _uiEventAction.emit(UiEvent.DismissProgressLoader)
                _uiEventAction.emit(UiEvent.ProceedToM3UScreen(totalCategories))
            }
        }
    }

    /**
     * Builds two empty lists and a mutable int box that starts at -1, not a valid list index, then
     * hands them to the adapter extension inside viewModelScope.
     */
    fun setMultiUserAdapter(
        isFirstTime: Boolean, calledFrom: String, autoProceedUserID: Int
    ) {
        val getMultiUserData: ArrayList<MultiUserDBModel> = arrayListOf()
        val intermediateMultiUserList: ArrayList<MultiUserDBModel> = arrayListOf()
        val indexReferenceCounterForAutoProceed = Ref.IntRef()
        indexReferenceCounterForAutoProceed.element = -1
        viewModelScope.launch {
            setMultiUserAdapterCoroutine(
                intermediateMultiUserList,
                this@MultiUserViewModel,
                getMultiUserData,
                autoProceedUserID,
                indexReferenceCounterForAutoProceed,
                isFirstTime,
                calledFrom
            )
        }
    }

    /**
     * Replaces serverList with the comma-separated URLs trimmed, lowercased and with blank entries
     * dropped: "  Alpha , ,Beta" gives [alpha, beta]. An empty result is reported as invalid
     * credentials.
     */
    fun storeServerUrls(urls: String?, playlistModel: MultiUserDBModel?, found: Boolean) {
        viewModelScope.launch {
            if (serverList.isNotEmpty()) {
                serverList.clear()
            }

            val serverUrlsLowerCasePadList = urls?.split(",")?.map {
                it.trim().lowercase()
            }?.filter {
                it.isNotEmpty()
            }
            serverUrlsLowerCasePadList?.let { serverList.addAll(it) }
            if (serverList.isEmpty()) {
                onPlaylistValidationError(R.string.invalid_playlist_credentials)
            } else {
                if (found) {
                    // When found, the first attempt uses the playlist's own portal, which is not
                    // lowercased, so it is removed from the list only if it matches an entry
                    // exactly.
                    val currentUrl = playlistModel?.magportal
                    selectNextUrlAndProceedWithValidation(currentUrl, serverList, playlistModel)
                } else {
                    val currentUrl = serverList[0]
                    selectNextUrlAndProceedWithValidation(currentUrl, serverList, playlistModel)
                }
            }
        }
    }

    /**
     * Validates with the token and "multi-user" as the request origin; unlike validatePlaylist,
     * the SetCurrentAppType and SetUserID results each emit their own event, and an expired status
     * shows its text.
     */
    fun validatePlaylistOneStream(
        authToken: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ) {
        viewModelScope.launch {
            when (val response = loginValidationRepository.validateLoginOneStream(
                playlistModel, isMultiDNSRequest, serverList, authToken, "multi-user"
            )) {
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(response.messageRes)
                }

                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(response)
                }

                is PlaylistValidationResult.SetCurrentAppType -> {
                    _uiEventAction.emit(UiEvent.SetCurrentAppType(response.appType))
                }

                is PlaylistValidationResult.SetUserID -> {
                    _uiEventAction.emit(UiEvent.SetUserID(response.userID))
                }

                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {

                }

                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(response.status))
                }

                PlaylistValidationResult.FetchDNSFromPanel -> {

                }
            }
        }
    }

    /**
     * Every event the screen receives from this view model; data classes carry a payload, data
     * objects are bare signals.
     */
    sealed class UiEvent {
        /**
         * Holds the value checkUserExists returned after deletion.
         */
        data class OnVerifyCountAfterPlaylistDeletion(val count: Int) : UiEvent()
        data class OnDNSReceivedFromPanel(
            val url: String, val playlistModel: MultiUserDBModel
        ) : UiEvent()

        data class ShowPlaylistExpiredStatusMessage(val message: String) : UiEvent()
        /**
         * In this file the error is either a login API error or an SBP panel error, each wrapping
         * a string resource id.
         */
        data class OnAPIResponseError(val errorType: ErrorType) : UiEvent()
        data class SetUserID(val userID: Int) : UiEvent()
        data class SetCurrentAppType(val appType: String) : UiEvent()
        data class SelectedLoginType(val playlist: MultiUserDBModel, val calledFrom: String) :
            UiEvent()

        data class OneStreamAuthTokenResultSuccess(
            val authToken: String,
            val playlistModel: MultiUserDBModel?,
            val isMultiDNSRequest: Boolean,
            val serverList: ArrayList<String>
        ) : UiEvent()

        /**
         * Carries the list and auto-proceed position built by the adapter extension;
         * autoProceedIndexPostion is a var.
         */
        data class SetAdapter(
            val multiuserList: java.util.ArrayList<MultiUserDBModel>,
            val isFirstTime: Boolean,
            val calledFrom: String,
            var autoProceedIndexPostion: Int
        ) : UiEvent()

        data object ShowNoContentAvailableDialog : UiEvent()
        /**
         * The flag is the text "true" or "false", not a Boolean.
         */
        data class IsPlaylistPictureUpdatedForTheUser(val isPlaylistPictureAvailableForCurrentPlaylist: String) :
            UiEvent()

        data object OnPlaylistPictureDeleted : UiEvent()

        /**
         * Holds the count from checkM3UCategoriesExists.
         */
        data class ProceedToM3UScreen(val count: Int) : UiEvent()
        data object ProceedToDashboard : UiEvent()
        data object ProceedToLogin : UiEvent()
        data object ProceedToImport : UiEvent()
        data object DismissProgressLoader : UiEvent()
        data object CheckPlaylistImportStatus : UiEvent()
    }
}

// The work each launch above runs; the extension files hold it under the member's own name.
private suspend fun authorizePlaylistCoroutine(playlist: MultiUserDBModel, vm: MultiUserViewModel, deviceUUID: String?) =
    vm.authorizePlaylistTask(playlist, deviceUUID ?: "")

/**
 * Passes the arguments through with the view model as receiver.
 */
private suspend fun deletePlaylistPictureCoroutine(pictureID: String, vm: MultiUserViewModel, userID: Int, shouldInform: Boolean) =
    vm.deletePlaylistPictureTask(pictureID, userID, shouldInform)

/**
 * Reorders the arguments so the view model becomes the receiver; the same int box created in
 * setMultiUserAdapter is passed, so changes made through it stay in that object.
 */
private suspend fun setMultiUserAdapterCoroutine(
    tempUsersList: ArrayList<MultiUserDBModel>, vm: MultiUserViewModel, multiUserList: ArrayList<MultiUserDBModel>,
    autoProceedUserID: Int, autoProceedItemPosition: Ref.IntRef, isFirstTime: Boolean, calledFrom: String
) = vm.setMultiUserAdapterTask(tempUsersList, multiUserList, autoProceedUserID, autoProceedItemPosition, isFirstTime, calledFrom)
