/*
 * Drives the login flow for a playlist and reports every outcome to the screen as UiEvent values
 * on loginAction. It can ask the repository for a DNS from the panel, then validate the playlist
 * against one server URL or several. AppConst.LOGIN_TYPE picks the path: TYPE_API validates
 * directly, while TYPE_ONESTREAM_API first gets an auth token, hands it to the screen in
 * OneStreamAuthTokenResultSuccess, and validates only once validateLoginOneStream is called with
 * that token. With multi-user or multi-DNS active, the comma-separated DNS string becomes
 * serverList, and each failed attempt retries with the next URL until none remain. The chosen URL
 * is kept both in loginSharedPrefs and in serverURL.
 */
package com.talvivex.infinitytvboxapp.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ErrorType
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.layerresponses.DNSResponseFromSBPPanel
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistValidationResult
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository
import com.talvivex.infinitytvboxapp.sealedclasses.OneStreamAuthTokenResult
import com.talvivex.infinitytvboxapp.utils.AppConst

import java.util.Locale

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LoginViewModel(private val loginSharedPrefs: SharedPreferences,
                     private val settingsSharedPrefs: SharedPreferences,
                     private val authRepo: AuthRepositoryInterface,
                     private val loginValidationRepository: LoginValidationRepository) : ViewModel() {
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the event, and an event emitted while nothing collects is lost; the screen must be
     * collecting loginAction before it starts any login call.
     */
    private val _uiEventAction = MutableSharedFlow<UiEvent>()
    val loginAction: SharedFlow<UiEvent> = _uiEventAction.asSharedFlow()
    private var loggedInUserID = -1
    /**
     * Set by selectNextUrlAndProceedWithValidation, handleDNSResponseFromPanel and by the form's one-stream start (the typed
     * server), and read by validateLoginOneStream, which copies it into the playlist's magportal.
     */
    private var serverURL = ""
    private var currentPlaylist = MultiUserDBModel()
    /**
     * Holds the parsed multi-DNS URLs. The same instance is passed down the retry chain, and
     * selectNextUrlAndProceedWithValidation removes its head, so after the first attempt it holds
     * only URLs not yet tried.
     */
    private var serverList: ArrayList<String> = ArrayList()

    /**
     * One-shot instructions for the screen; their emission order is the order the screen receives
     * them, which matters in onPlaylistValidationSuccess.
     */
    sealed class UiEvent {
        data class SetCurrentAppType(val appType: String) : UiEvent()
        data class SetUserID(val userID: Int) : UiEvent()
        data object DismissProgressLoader : UiEvent() {
            override fun toString(): String {
                return "DismissProgressLoader"
            }
        }
        data class ShowToast(val messageRes: Int) : UiEvent()
        data object ProceedToDashboard : UiEvent() {
            override fun toString(): String {
                return "ProceedToDashboard"
            }
        }
        data object ProceedToImport : UiEvent() {
            override fun toString(): String {
                return "ProceedToImport"
            }
        }
        data class OnAPIResponseError(val errorType: ErrorType) : UiEvent()
        data class OnDNSReceivedFromPanel(val url: String) : UiEvent()
        data class ShowPlaylistExpiredStatusMessage(val message: String): UiEvent()
        // Carries what validateLoginOneStream needs for the second OneStream step: the token
        // (empty when the response had none), the playlist, the multi-DNS flag and the remaining
        // URL list.
        data class OneStreamAuthTokenResultSuccess(val authToken: String, val playlistModel: MultiUserDBModel?, val isMultiDNSRequest: Boolean, val serverList: ArrayList<String>)
            : UiEvent()
    }

    /**
     * Wraps a string resource id as a login-API error so the screen can tell it apart from panel
     * errors, which are sent as ERROR_TYPE_SBP_PANEL_API.
     */
    private suspend fun onPlaylistValidationError(messageRes: Int) {
        _uiEventAction.emit(UiEvent.OnAPIResponseError(ErrorType.ERROR_TYPE_LOGIN_API(messageRes)))
    }

    /**
     * Emits four events in fixed order: app type and user id first, so the screen has them before
     * navigating, then the first-time-added toast, then the route. Only a routeToScreen equal to
     * "import" goes to import; every other value goes to the dashboard.
     */
    private suspend fun onPlaylistValidationSuccess(playlistValidationResult: PlaylistValidationResult.OnPlaylistValidationSuccess) {
        _uiEventAction.emit(UiEvent.SetCurrentAppType(playlistValidationResult.playlistValidationSuccessParams.currentAppType))
        _uiEventAction.emit(UiEvent.SetUserID(playlistValidationResult.playlistValidationSuccessParams.playlistID))
        _uiEventAction.emit(UiEvent.ShowToast(playlistValidationResult.playlistValidationSuccessParams.playlistAddedFirstTimeAddedMessageRes))
        if (playlistValidationResult.playlistValidationSuccessParams.routeToScreen == "import") {
            _uiEventAction.emit(UiEvent.ProceedToImport)
        } else {
            _uiEventAction.emit(UiEvent.ProceedToDashboard)
        }
    }

    /**
     * Makes currentMagUrl the active server by saving it trimmed to prefs and untrimmed (or empty
     * for null) to serverURL, then drops index 0 and restarts validation with isMultipleDNSRequest
     * true. Callers pass a list whose first element is currentMagUrl, so with ["a","b","c"] it
     * saves "a" and validates with ["b","c"]. The list is changed in place, so passing serverList
     * shrinks the field too. Any exception, such as removeAt on an empty list, ends the chain with
     * no event.
     */
    private suspend fun selectNextUrlAndProceedWithValidation(currentMagUrl: String?, subServerList: ArrayList<String>, playlistModel: MultiUserDBModel?) {
        try {
            val prefsEditor = loginSharedPrefs.edit()
            prefsEditor?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, currentMagUrl?.trim())?.apply()
            serverURL = currentMagUrl?:""
            subServerList.removeAt(0)
            // When LOGIN_TYPE matches neither constant, nothing is validated and no event is sent.
            if (AppConst.LOGIN_TYPE == AppConst.TYPE_API) {
                validatePlaylist(playlistModel, true, subServerList)
            } else if (AppConst.LOGIN_TYPE == AppConst.TYPE_ONESTREAM_API) {
                validateAndGetAuthTokenOneStream(playlistModel, true, subServerList)
            }
        } catch (e: Exception) {}
    }

    /**
     * Runs in a new coroutine, so the caller returns before the repository answers. A token is
     * passed to the screen rather than validated here; a multi-DNS failure moves on to the list
     * the repository returned, or reports errorMessageRes when that list is null or empty.
     */
    private suspend fun validateAndGetAuthTokenOneStream(playlistModel: MultiUserDBModel?, isMultipleDNSRequest: Boolean, serverList: java.util.ArrayList<String>) {
        viewModelScope.launch {
            when (val resp = loginValidationRepository.validateAndGetAuthTokenOneStream(playlistModel, isMultipleDNSRequest, serverList)) {
                is OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed -> {
                    onPlaylistValidationError(resp.messageRes)
                }
                is OneStreamAuthTokenResult.validateOneStreamAuthTokenSuccess -> {
                    _uiEventAction.emit(UiEvent.OneStreamAuthTokenResultSuccess(resp.response?.authTokenOneStream?:"", playlistModel, isMultipleDNSRequest, serverList))
                }
                is OneStreamAuthTokenResult.magFailedToLoginMultiDNS -> {
                    val urlsList = resp.serverList ?: ArrayList()
                    try {
                        if (urlsList.isEmpty()) {
                            onPlaylistValidationError(resp.errorMessageRes)
                        } else {
                            selectNextUrlAndProceedWithValidation(urlsList[0], urlsList, playlistModel)
                        }
                    } catch (e: Exception) {}
                }
            }
        }
    }

    /**
     * Launches and returns like the OneStream token step. FetchDNSFromPanel ends the coroutine
     * without any event. SetCurrentAppType and SetUserID are ignored here, unlike in
     * validatePlaylistOneStream.
     */
    private suspend fun validatePlaylist(
        playlistModel: MultiUserDBModel?,
        isMultipleDNSRequest: Boolean,
        urlList: ArrayList<String>
    ) {
        viewModelScope.launch {
            val result = loginValidationRepository.validateLogin(
                playlistModel,
                isMultipleDNSRequest,
                urlList
            )
            when (result) {
                PlaylistValidationResult.FetchDNSFromPanel -> return@launch
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(result.messageRes)
                }
                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(result)
                }
                // Not acted upon for this login type
                is PlaylistValidationResult.SetCurrentAppType, is PlaylistValidationResult.SetUserID -> {}
                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {
                    // The retry uses the repository's list rather than urlList, so the repository
                    // decides which URLs remain.
                    val nextSubServerList = result.urlList ?: ArrayList()
                    if (nextSubServerList.isNotEmpty()) {
                        val urlToTry = nextSubServerList[0]
                        selectNextUrlAndProceedWithValidation(
                            urlToTry,
                            nextSubServerList,
                            playlistModel
                        )
                    } else { // No more URLs to try
                        _uiEventAction.emit(
                            UiEvent.OnAPIResponseError(
                                ErrorType.ERROR_TYPE_LOGIN_API(
                                    result.errorMessageRes
                                )
                            )
                        )
                    }
                }
                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(result.status))
                }
            }
        }
    }

    /**
     * Second OneStream step, reached through validateLoginOneStream with the token; the repository
     * call is tagged "login". Unlike validatePlaylist, it forwards SetCurrentAppType and SetUserID
     * results to the screen.
     */
    private suspend fun validatePlaylistOneStream(
        playlistModel: MultiUserDBModel?,
        isMultipleDNSRequest: Boolean,
        urlList: ArrayList<String>,
        authToken: String
    ) {
        viewModelScope.launch {
            val result = loginValidationRepository.validateLoginOneStream(
                playlistModel,
                isMultipleDNSRequest,
                urlList,
                authToken,
                "login"
            )
            when (result) {
                PlaylistValidationResult.FetchDNSFromPanel -> return@launch
                is PlaylistValidationResult.OnError -> {
                    onPlaylistValidationError(result.messageRes)
                }
                is PlaylistValidationResult.SetCurrentAppType -> _uiEventAction.emit(
                    UiEvent.SetCurrentAppType(result.appType))
                is PlaylistValidationResult.SetUserID -> _uiEventAction.emit(
                    UiEvent.SetUserID(result.userID))
                is PlaylistValidationResult.OnPlaylistValidationSuccess -> {
                    onPlaylistValidationSuccess(result)
                }
                is PlaylistValidationResult.magFailedToLoginMultiDNS -> {
                    // A null list counts as empty, so the error path runs and the chain stops.
                    val nextUrlList = result.urlList ?: ArrayList()
                    if (nextUrlList.isNotEmpty()) {
                        selectNextUrlAndProceedWithValidation(
                            nextUrlList[0],
                            nextUrlList,
                            playlistModel
                        )
                    } else {
                        _uiEventAction.emit(
                            UiEvent.OnAPIResponseError(
                                ErrorType.ERROR_TYPE_LOGIN_API(result.errorMessageRes))
                        )
                    }
                }
                is PlaylistValidationResult.ShowPlaylistStatusExpiresStatus -> {
                    _uiEventAction.emit(UiEvent.ShowPlaylistExpiredStatusMessage(result.status))
                }
            }
        }
    }

    /**
     * Stores the playlist in currentPlaylist and asks the panel for a DNS keyed by deviceUUID. It
     * only reports the result and validates nothing, so handleDNSResponseFromPanel has to be
     * called with the received DNS to continue the login.
     */
    fun fetchDNSFromSBPPanel(deviceUUID: String?, playlistModel: MultiUserDBModel) {
        currentPlaylist = playlistModel
        viewModelScope.launch {
            when (val dnsResponse = loginValidationRepository.fetchDNSFromSBPPanel(deviceUUID)) {
                is DNSResponseFromSBPPanel.OnDNSReceivedFromPanelSuccess -> {
                    _uiEventAction.emit(UiEvent.OnDNSReceivedFromPanel(dnsResponse.finalDNS))
                }
                is DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel -> {
                    _uiEventAction.emit(
                        UiEvent.OnAPIResponseError(
                            ErrorType.ERROR_TYPE_SBP_PANEL_API(
                                dnsResponse.messageRes
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Always saves the raw DNS to prefs first. With both multi-user and multi-DNS off, it
     * validates once with isMultipleDNSRequest false and the current serverList, and any
     * LOGIN_TYPE other than TYPE_API takes the OneStream token path. Otherwise the DNS is handled
     * as a comma-separated list.
     */
    fun handleDNSResponseFromPanel(finalDNS: String, playlistModel: MultiUserDBModel?) {
        viewModelScope.launch {
            val prefsEditor = loginSharedPrefs.edit()
            prefsEditor?.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, finalDNS)?.apply()
            serverURL = finalDNS

            if (!AppConst.MULTIUSER_ACTIVE && !AppConst.MULTIDNS_ACTIVE) {
                if (AppConst.LOGIN_TYPE == AppConst.TYPE_API) {
                    validatePlaylist(playlistModel, false, serverList)
                } else {
                    validateAndGetAuthTokenOneStream(playlistModel, false, serverList)
                }
            } else {
                // Multi-user or multi-DNS: try each URL from the panel in turn
                storeServerUrls(finalDNS, playlistModel)
            }
        }
    }

     /**
      * Rebuilds serverList from urls: lowercased with the root locale, split on commas,
      * trimmed, blanks dropped, so "A1, ,b2" gives ["a1","b2"]. The first entry starts the retry
      * chain. When no entry is left, the loader is dismissed and the please_check_portal toast is
      * shown.
      */
     fun storeServerUrls(urls: String?, playlistModel: MultiUserDBModel?) {
        viewModelScope.launch {
            if (serverList.isNotEmpty()) {
                serverList.clear()
            }
            if (!urls.isNullOrEmpty()) {
                serverList.addAll(
                    urls.lowercase(Locale.ROOT).split(",").map { it.trim() }.filter { it.isNotEmpty() })
            }
            if (serverList.isNotEmpty()) {
                selectNextUrlAndProceedWithValidation(serverList.first(), serverList, playlistModel)
            } else {
                _uiEventAction.emit(UiEvent.DismissProgressLoader)
                _uiEventAction.emit(UiEvent.ShowToast(R.string.please_check_portal))
            }
        }
    }

    /**
     * Starts the OneStream token step directly, single-DNS, with whatever serverList currently
     * holds and without a panel lookup; the playlist's typed server becomes serverURL.
     */
    fun validateAndGetAuthTokenOneStreamHardcodedUser(playlistModel: MultiUserDBModel?) {
        serverURL = playlistModel?.magportal ?: ""
        viewModelScope.launch {
            validateAndGetAuthTokenOneStream(playlistModel, false, serverList)
        }
    }

    /**
     * The serverList parameter shadows the field. serverURL is written into magportal before
     * validating, so the playlist carries the URL picked last by the retry chain.
     */
    fun validateLoginOneStream(authToken: String, playlistModel: MultiUserDBModel? , isMultiDNSRequest: Boolean, serverList: ArrayList<String>) {

        viewModelScope.launch {
            playlistModel?.magportal = serverURL
            validatePlaylistOneStream(playlistModel, isMultiDNSRequest, serverList, authToken)
        }

    }

    /**
     * TYPE_API counterpart of validateAndGetAuthTokenOneStreamHardcodedUser: validates once,
     * single-DNS, with the current serverList.
     */
    fun validatePlaylistHardcoded(playlistModel: MultiUserDBModel) {
        viewModelScope.launch {
            validatePlaylist(playlistModel, false, serverList)
        }
    }

}
