/*
 * Decides where the splash screen goes next: it reads stored users, checks the last logged-in
 * playlist again through LoginValidationRepository, and reports each outcome as a UiEvent on one
 * shared flow that the screen collects. The usual path is checkUserAndProceed, then an
 * AuthorizeUser event, then the screen calls authorizeLastLoggedInUser. That call branches by
 * login type into Xtream validation or a OneStream token check. The OneStream path only goes on
 * when the screen passes the emitted token back to validatePlaylistOneStream. The DNS path runs
 * from handleDNSResponseFromPanel through storeServerUrls and
 * selectNextUrlAndProceedWithValidation to validatePlaylist. That loop tries each remaining server
 * URL, and serverURL and serverList carry state between those calls.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.layerresponses.DNSAvailabilityResultFromPanelResponse
import com.talvivex.infinitytvboxapp.layerresponses.DNSResponseFromSBPPanel
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistAutoImportStatusResult
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistValidationResult
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository
import com.talvivex.infinitytvboxapp.repository.UserRepository
import com.talvivex.infinitytvboxapp.sealedclasses.OneStreamAuthTokenResult
import com.talvivex.infinitytvboxapp.utils.AppConst

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Both SharedPreferences instances are injected, but only loginSharedPrefs is written in this
 * class: it stores the active code and the MAG server URL.
 */
class SplashViewModel(
    private val loginSharedPrefs: SharedPreferences,
    private val settingsSharedPrefs: SharedPreferences,
    private val authRepo: AuthRepositoryInterface,
    private val userRepo: UserRepository,
    private val loginValidationRepository: LoginValidationRepository
) : ViewModel() {

    /**
     * MutableSharedFlow() has no replay and no buffer, so emit suspends until every current
     * collector takes the event. An event emitted while nothing collects is dropped, so the screen
     * must be collecting before it calls any method here.
     */
    private val _uiEventAction = MutableSharedFlow<UiEvent>()
    val loginAction = _uiEventAction.asSharedFlow()

    private var loggedInUserID = -1

    /**
     * The server URL in use. authorizeLastLoggedInUser and selectNextUrlAndProceedWithValidation
     * write it, and handleDNSResponseFromPanel reads it, so that call sees whichever URL was
     * stored last.
     */
    private var serverURL = ""
    /**
     * Reused by storeServerUrls and handed by reference to selectNextUrlAndProceedWithValidation,
     * which removes entries from it, so it shrinks as URLs are tried.
     */
    private var serverList = ArrayList<String>()

    /**
     * Runs as one coroutine: it records the user's ID and portal, stops at ProceedToLogin on empty
     * credentials, and optionally asks for the authorizing message. It then reports the app type,
     * waits 250 ms, stores the portal URL and starts the check for that login type.
     */
    fun authorizeLastLoggedInUser(
        lastLoggedInUser: MultiUserDBModel?,
        shouldDisplayPlayListAuthorizingMessage: Boolean,
        deviceUUID: String?,
        currentAPPType: String?
    ) {
        viewModelScope.launch {
            loggedInUserID = userRepo.getLoggedInUserAutoID(lastLoggedInUser).toInt()
            serverURL = lastLoggedInUser?.magportal ?: ""

            val playlistUserName = lastLoggedInUser?.username
            val playlistPassword = lastLoggedInUser?.password

            // Missing credentials send the user back to the login screen
            if (playlistUserName?.isEmpty() == true || playlistPassword?.isEmpty() == true) {
                _uiEventAction.emit(UiEvent.ProceedToLogin)
                return@launch
            }

            // Emitted before any app-type event, so the screen can show the message while the
            // checks run.
            if (shouldDisplayPlayListAuthorizingMessage) {
                _uiEventAction.emit(UiEvent.ShouldDisplayPlayListAuthorizingMessage)
            }

            // A codes login stores its activation code and is reported to the screen as TYPE_API.
            // Every other login type is passed through as stored, or as an empty string when it is
            // null.
            when (lastLoggedInUser?.loggedInUsing) {
                AppConst.TYPE_CODES -> {
                    loginSharedPrefs.edit()
                        ?.putString(
                            AppConst.LOGIN_PREF_ACTIVE_CODE,
                            lastLoggedInUser?.activationCode
                        )
                        ?.apply()
                    _uiEventAction.emit(UiEvent.SetCurrentAppType(AppConst.TYPE_API))
                }

                else -> {
                    _uiEventAction.emit(
                        UiEvent.SetCurrentAppType(
                            lastLoggedInUser?.loggedInUsing ?: ""
                        )
                    )
                }
            }

            delay(250)

            // Stores an empty string when the user has no magportal, which replaces any earlier
            // URL in the preferences.
            loginSharedPrefs.edit()
                ?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURL)?.apply()

            // This branch reads the stored login type, not the type emitted above. Only
            // ONESTREAM_API and API start a check, so for TYPE_CODES or any other type the
            // coroutine ends after the events above.
            when (lastLoggedInUser?.loggedInUsing) {
                AppConst.TYPE_ONESTREAM_API -> {
                    validateOneStreamAuthToken(lastLoggedInUser, false, ArrayList<String>())
                }

                AppConst.TYPE_API -> {
                    validateLastLoggedInXtreamPlaylistFromSplash(lastLoggedInUser)
                }
            }
        }
    }

    /**
     * Validates with a new empty list that hides the serverList field, so this check never tries
     * other servers. Errors and successes become events, and app type or user ID results are
     * passed on.
     */
    private suspend fun validateLastLoggedInXtreamPlaylistFromSplash(lastLoggedInUser: MultiUserDBModel?) {
        val serverList = ArrayList<String>()
        val xtreamPlaylistValidationResponse = loginValidationRepository.validateLogin(
            lastLoggedInUser,
            false,
            serverList
        )

        when (xtreamPlaylistValidationResponse) {
            is PlaylistValidationResult.OnError -> {
                onPlaylistValidationError(xtreamPlaylistValidationResponse.messageRes)
            }

            is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                onPlaylistValidationSuccess(xtreamPlaylistValidationResponse)
            }

            is PlaylistValidationResult.SetCurrentAppType -> {
                _uiEventAction.emit(UiEvent.SetCurrentAppType(xtreamPlaylistValidationResponse.appType))
            }

            is PlaylistValidationResult.SetUserID -> {
                _uiEventAction.emit(UiEvent.SetUserID(xtreamPlaylistValidationResponse.userID))
            }

            // These results emit nothing, so the screen gets no further event from this check.
            PlaylistValidationResult.FetchDNSFromPanel,
            is PlaylistValidationResult.magFailedToLoginMultiDNS,
            is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {

            }
        }
    }

    /**
     * On success the token is sent back with the same model, flag and list, so the screen can pass
     * them to validatePlaylistOneStream. A null response gives an empty token. The multi-DNS
     * failure emits no event.
     */
    private suspend fun validateOneStreamAuthToken(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        arrayList: ArrayList<String>
    ) {
        when (val authTokenResult = loginValidationRepository.validateAndGetAuthTokenOneStream(
            playlistModel, isMultiDNSRequest, arrayList
        )) {
            is OneStreamAuthTokenResult.magFailedToLoginMultiDNS -> { /* no-op */
            }

            is OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed -> {
                onPlaylistValidationError(authTokenResult.messageRes)
            }

            is OneStreamAuthTokenResult.validateOneStreamAuthTokenSuccess -> {
                _uiEventAction.emit(
                    UiEvent.OneStreamAuthTokenResultSuccess(
                        authTokenResult.response?.authTokenOneStream ?: "",
                        playlistModel,
                        isMultiDNSRequest,
                        arrayList
                    )
                )
            }
        }
    }

    /**
     * Wraps a string resource ID as a login API error. Each validation path reports its failures
     * through here.
     */
    private suspend fun onPlaylistValidationError(messageRes: Int) {
        _uiEventAction.emit(UiEvent.OnAPIResponseError(ErrorType.ERROR_TYPE_LOGIN_API(messageRes)))
    }

    /**
     * Always emits the app type, then the playlist ID, then exactly one next step.
     * CheckPlaylistImportStatus is sent when the result asks for an auto-update check, and
     * ProceedToDashboard is sent otherwise.
     */
    private suspend fun onPlaylistValidationSuccess(loginValidationResponse: PlaylistValidationResult.OnPlaylistValidationSuccess) {
        _uiEventAction.emit(UiEvent.SetCurrentAppType(loginValidationResponse.playlistValidationSuccessParams.currentAppType))
        _uiEventAction.emit(UiEvent.SetUserID(loginValidationResponse.playlistValidationSuccessParams.playlistID))

        if (loginValidationResponse.playlistValidationSuccessParams.checkPlaylistAutoUpdateStatus) {
            _uiEventAction.emit(UiEvent.CheckPlaylistImportStatus)
        } else {
            _uiEventAction.emit(UiEvent.ProceedToDashboard)
        }
    }

    /**
     * Passes the four settings unchanged to the repository. An empty playlist and a due import
     * both lead to ProceedToImport, so a playlist with no content is always sent to import.
     */
    fun checkPlaylistImportStatus(
        userID: Int,
        autoUpdateContentHoursOrDays: String,
        autoUpdateContentDuration: Int,
        checkAutoUpdateContentStatus: Boolean
    ) {
        viewModelScope.launch {
            val autoImportResponse = loginValidationRepository.checkPlaylistImportStatus(
                userID,
                autoUpdateContentHoursOrDays,
                autoUpdateContentDuration,
                checkAutoUpdateContentStatus
            )

            when (autoImportResponse) {
                PlaylistAutoImportStatusResult.NoContentDownloadedInPlaylist, PlaylistAutoImportStatusResult.ProceedToImport -> {
                    _uiEventAction.emit(UiEvent.ProceedToImport)
                }

                PlaylistAutoImportStatusResult.ProceedToDashboard -> {
                    _uiEventAction.emit(UiEvent.ProceedToDashboard)
                }
            }
        }
    }

    /**
     * No users leads to login, and multi-user mode leads to the picker. Otherwise the first stored
     * user is authorized. getAllUsers runs before the try, so only failures in the checks and
     * emits below lead to ProceedToRouting.
     */
    fun checkUserAndProceed() {
        viewModelScope.launch {
            val multiUserList = userRepo.getAllUsers()
            try {
                if (multiUserList.isEmpty()) {
                    _uiEventAction.emit(UiEvent.ProceedToLogin)
                } else {
                    if (AppConst.MULTIUSER_ACTIVE) {
                        _uiEventAction.emit(UiEvent.ProceedToMultiUser)
                    } else {
                        val userModel = multiUserList[0]
                        _uiEventAction.emit(UiEvent.AuthorizeUser(userModel))
                    }
                }
            } catch (e: Exception) {
                _uiEventAction.emit(UiEvent.ProceedToRouting)
            }
        }
    }

    /**
     * Checks the panel URL against the current serverURL field. A verified result is validated by
     * type: ONESTREAM_API goes to the token check with no server list, and API, CODES and every
     * other type take the Xtream path. A panel DNS response starts the multi-server loop.
     */
    fun handleDNSResponseFromPanel(
        url: String,
        currentAPPType: String?,
        playlistModel: MultiUserDBModel,
        requestedFrom: String
    ) {
        viewModelScope.launch {
            val checkDNSAvailabilityResponse = loginValidationRepository.checkDNSAvailableInClientArea(
                url,
                currentAPPType,
                serverURL,
                requestedFrom,
                playlistModel
            )

            when (checkDNSAvailabilityResponse) {
                is DNSAvailabilityResultFromPanelResponse.OnDNSVerifiedFromPanelResponseFailed -> {
                    onPlaylistValidationError(checkDNSAvailabilityResponse.messageRes)
                }

                is DNSAvailabilityResultFromPanelResponse.OnDNSVerifiedFromPanelResponseSuccess -> {
                    when (checkDNSAvailabilityResponse.currentAppType) {
                        AppConst.TYPE_API -> {
                            validateXtreamLoginPlaylist(
                                checkDNSAvailabilityResponse.currentAppType,
                                checkDNSAvailabilityResponse.requestedFrom,
                                checkDNSAvailabilityResponse.playlistModel
                            )
                        }

                        AppConst.TYPE_ONESTREAM_API -> {
                            validateOneStreamAuthToken(
                                checkDNSAvailabilityResponse.playlistModel,
                                false,
                                ArrayList<String>()
                            )
                        }

                        AppConst.TYPE_CODES -> {
                            validateXtreamLoginPlaylist(
                                checkDNSAvailabilityResponse.currentAppType,
                                checkDNSAvailabilityResponse.requestedFrom,
                                checkDNSAvailabilityResponse.playlistModel
                            )
                        }

                        else -> {
                            validateXtreamLoginPlaylist(
                                checkDNSAvailabilityResponse.currentAppType,
                                checkDNSAvailabilityResponse.requestedFrom,
                                checkDNSAvailabilityResponse.playlistModel
                            )
                        }
                    }
                }

                is DNSAvailabilityResultFromPanelResponse.OnDNSResponseFromPanel -> {
                    // storeServerUrls starts its own coroutine, so this one ends without waiting
                    // for it.
                    storeServerUrls(checkDNSAvailabilityResponse.finalDNS, playlistModel, checkDNSAvailabilityResponse.found)
                }
            }
        }
    }

    /**
     * Stores the playlist status for program reminders before it emits anything. An error or an
     * expired status stores "expired", and a success stores "active". A null requestedFrom is sent
     * as an empty string.
     */
    private suspend fun validateXtreamLoginPlaylist(
        currentAppType: String?,
        requestedFrom: String?,
        playlistModel: MultiUserDBModel
    ) {
        val validateLoginResponse = loginValidationRepository.proceedToValidateXtreamLogin(
            requestedFrom ?: "",
            playlistModel
        )

        when (validateLoginResponse) {
            is PlaylistValidationResult.OnError -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "expired",
                    playlistModel.userID
                )

                onPlaylistValidationError(validateLoginResponse.messageRes)
            }

            is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "active",
                    playlistModel.userID
                )
                onPlaylistValidationSuccess(validateLoginResponse)
            }

            // These results leave the reminder status unchanged and emit no event.
            PlaylistValidationResult.FetchDNSFromPanel,
            is PlaylistValidationResult.magFailedToLoginMultiDNS,
            is PlaylistValidationResult.SetCurrentAppType,
            is PlaylistValidationResult.SetUserID -> {

            }

            is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                loginValidationRepository.updatePlaylistStatusForProgramReminders(
                    "expired",
                    playlistModel.userID
                )
                _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(validateLoginResponse.status))
            }
        }
    }

    /**
     * Rebuilds serverList from a comma-separated string. Each entry is trimmed and lowercased, and
     * blank entries are dropped, so " A.com, ,b.com " becomes [a.com, b.com]. An empty result
     * reports invalid credentials. When found is set, the playlist's current portal is tried
     * first, and otherwise the first list entry is tried.
     */
    fun storeServerUrls(urls: String?, playlistModel: MultiUserDBModel?, found: Boolean) {
        viewModelScope.launch {
            if (serverList.isNotEmpty()) {
                serverList.clear()
            }

            if (!urls.isNullOrEmpty()) {
                serverList.addAll(urls.split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() })
            }

            if (serverList.isEmpty()) {
                onPlaylistValidationError(R.string.invalid_playlist_credentials)
            } else {
                if (found) {
                    selectNextUrlAndProceedWithValidation(playlistModel?.magportal, serverList, playlistModel)
                } else {
                    selectNextUrlAndProceedWithValidation(serverList[0], serverList, playlistModel)
                }
            }
        }
    }

    /**
     * Makes currentUrl the active server in the field, the preferences and the playlist model, and
     * removes its first match from urlList. For example, [a, b] with current a leaves [b] as the
     * fallback list. A URL that is not in the list, for example a portal that differs only in
     * case, removes nothing. The validation that follows marks the request as multi-DNS.
     */
    private suspend fun selectNextUrlAndProceedWithValidation(
        currentUrl: String?,
        urlList: ArrayList<String>,
        playlistModel: MultiUserDBModel?
    ) {

        // validatePlaylist starts its own coroutine and returns at once, so this catch only covers
        // the steps before it. Errors thrown during that validation are not caught here.
        try {
            serverURL = currentUrl ?: ""
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, serverURL)
                ?.apply()
            val indexToRemove = urlList.indexOf(currentUrl)
            if (indexToRemove != -1) {
                urlList.removeAt(indexToRemove)
            }

            playlistModel?.let { mPlaylistModel ->
                mPlaylistModel.magportal = serverURL
            }

            validatePlaylist(playlistModel, true, urlList)
        } catch (e: Exception) {
            // Failures while switching servers are ignored
        }
    }

    /**
     * Starts a new coroutine for each attempt. On a multi-DNS failure, the first URL of the list
     * the repository returns is tried next. The loop repeats until the repository returns an empty
     * or null list, and that ends in the invalid credentials error.
     */
    private suspend fun validatePlaylist(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ) {
        viewModelScope.launch {
            val loginValidationResponse = loginValidationRepository.validateLoginMultiDns(
                playlistModel,
                isMultiDNSRequest, serverList
            )
            when (loginValidationResponse) {
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(loginValidationResponse.messageRes)
                }

                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(loginValidationResponse)
                }

                PlaylistValidationResult.FetchDNSFromPanel,
                is PlaylistValidationResult.SetCurrentAppType,
                is PlaylistValidationResult.SetUserID -> {

                }

                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {
                    val updatedMultiDnsArrayList = loginValidationResponse.urlList ?: ArrayList()
                    if (updatedMultiDnsArrayList.isNotEmpty()) {
                        selectNextUrlAndProceedWithValidation(updatedMultiDnsArrayList[0], updatedMultiDnsArrayList, playlistModel)
                    } else {
                        onPlaylistValidationError(R.string.invalid_playlist_credentials)
                    }
                }

                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    onPlaylistValidationError(R.string.invalid_playlist_credentials)
                }
            }
        }
    }

    /**
     * Called by the screen after OneStreamAuthTokenResultSuccess and tagged as coming from
     * "splash". An expired status shows its message but does not update the reminder status.
     */
    fun validatePlaylistOneStream(
        authToken: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ) {
        viewModelScope.launch {
            val loginValidationResponse = loginValidationRepository.validateLoginOneStream(
                playlistModel, isMultiDNSRequest, serverList, authToken, "splash"
            )

            when (loginValidationResponse) {
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(loginValidationResponse.messageRes)
                }

                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(loginValidationResponse)
                }

                PlaylistValidationResult.FetchDNSFromPanel,
                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {}

                is PlaylistValidationResult.SetCurrentAppType -> {
                    _uiEventAction.emit(UiEvent.SetCurrentAppType(loginValidationResponse.appType))
                }

                is PlaylistValidationResult.SetUserID -> {
                    _uiEventAction.emit(UiEvent.SetUserID(loginValidationResponse.userID))
                }

                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(loginValidationResponse.status))
                }
            }
        }
    }

    /**
     * A panel DNS success asks the screen to check whether that DNS is available. A panel failure
     * is reported as an SBP panel error, not a login error.
     */
    private suspend fun fetchDNSFromPanel(deviceUUID: String) {
        val getDNSFromPanelResponse = loginValidationRepository.fetchDNSFromSBPPanel(deviceUUID)
        when (getDNSFromPanelResponse) {
            is DNSResponseFromSBPPanel.OnDNSReceivedFromPanelSuccess -> {
                _uiEventAction.emit(UiEvent.CheckDNSAvailableInClientArea(getDNSFromPanelResponse.finalDNS))
            }

            is DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel -> {
                _uiEventAction.emit(UiEvent.OnAPIResponseError(ErrorType.ERROR_TYPE_SBP_PANEL_API(getDNSFromPanelResponse.messageRes)))
            }
        }
    }

    /**
     * One-shot messages from this model to the screen. Objects are bare steps or instructions, and
     * data classes carry the values the screen needs to act on them.
     */
    sealed class UiEvent {
        data object ProceedToLogin : UiEvent()
        data object ProceedToMultiUser : UiEvent()
        data object ProceedToImport : UiEvent()
        data object ProceedToRouting : UiEvent()
        data object ProceedToDashboard : UiEvent()
        data object CheckPlaylistImportStatus: UiEvent()
        data object ShouldDisplayPlayListAuthorizingMessage: UiEvent()
        data class OnAPIResponseError(val errorType: ErrorType) : UiEvent()
        data class SetCurrentAppType(val appType: String) : UiEvent()
        data class SetUserID(val userID: Int) : UiEvent()
        data class AuthorizeUser(val user: MultiUserDBModel) : UiEvent()
        data class ShowPlaylistExpiredStatusMessage(val status: String) : UiEvent()
        data class CheckDNSAvailableInClientArea(val url: String) : UiEvent()
        /**
         * Carries everything validatePlaylistOneStream takes, so the screen can pass it straight
         * back.
         */
        data class OneStreamAuthTokenResultSuccess(val authToken: String, val playlistModel: MultiUserDBModel?, val isMultiDNSRequest: Boolean, val serverList: ArrayList<String>): UiEvent()
    }
}
