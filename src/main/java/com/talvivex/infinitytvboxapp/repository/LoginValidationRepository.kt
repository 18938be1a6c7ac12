package com.talvivex.infinitytvboxapp.repository

import com.google.gson.JsonObject
import android.content.Context
import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.callback.GetAppDNSCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface
import com.talvivex.infinitytvboxapp.layerresponses.DNSAvailabilityResultFromPanelResponse
import com.talvivex.infinitytvboxapp.layerresponses.DNSResponseFromSBPPanel
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistAutoImportStatusResult
import com.talvivex.infinitytvboxapp.layerresponses.PlaylistValidationResult
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.model.PlaylistValidationSuccessParams
import com.talvivex.infinitytvboxapp.sealedclasses.OneStreamAuthTokenResult
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * repo backs every local playlist read and write, authRepo makes every network call, and the two
 * SharedPreferences hold login and settings values. firebaseDomainRepository is not referenced by
 * any method of this class.
 */
class LoginValidationRepository(
    internal val repo: MyCustomRepositoryClass,
    internal val authRepo: AuthRepositoryInterface,
    private val firebaseDomainRepository: FirebaseDomainRepository,
    private val context: Context,
    private val loginSharedPrefs: SharedPreferences,
    private val settingsSharedPrefs: SharedPreferences
) {
    /**
     * Assigned only in handleValidAuthResponse, from playlistModel or "" when absent. The
     * OneStream paths write this field to prefs and into new users, so they carry the value from
     * the most recent username/password validation on this instance, or "" if there has been none.
     */
    private var activationCode: String = ""

    /**
     * Passes requestedFrom "login" downstream, which sends a validated account into the branch
     * that checks registration and adds the playlist when it is not yet stored.
     */
    suspend fun validateLogin(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ): PlaylistValidationResult {
        // The result is captured in this var from inside withContext rather than returned from the
        // block; the non-null assertion below relies on the block having assigned it.
        var response: APIResult<LoginCallback>? = null
        withContext(Dispatchers.IO) {
            response = authRepo.validateLogin(
                username = playlistModel?.username.orEmpty(),
                password = playlistModel?.password.orEmpty()
            )
        }
        return handleXtreamAPILoginResponse(
            response!!,
            requestedFrom = "login",
            playlistModel = playlistModel,
            isMultiDNSRequest = isMultiDNSRequest,
            serverList = serverList
        )
    }

    /**
     * Same request as validateLogin, but requestedFrom "multi-user" sends a valid account into the
     * non-"login" branch, which updates the stored row for the current user and asks the caller to
     * check the playlist auto-update status.
     */
    suspend fun validateLoginMultiDns(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ): PlaylistValidationResult {
        var response: APIResult<LoginCallback>? = null
        withContext(Dispatchers.IO) {
            response = authRepo.validateLogin(
                username = playlistModel?.username.orEmpty(),
                password = playlistModel?.password.orEmpty()
            )
        }
        return handleXtreamAPILoginResponse(
            response!!,
            requestedFrom = "multi-user",
            playlistModel = playlistModel,
            isMultiDNSRequest = isMultiDNSRequest,
            serverList = serverList
        )
    }

    /**
     * The caller picks requestedFrom, while isMultiDNSRequest is fixed to false with an empty
     * server list. Failures therefore come back as OnError or as a status result, never as
     * magFailedToLoginMultiDNS.
     */
    suspend fun proceedToValidateXtreamLogin(
        requestedFrom: String,
        playlistModel: MultiUserDBModel
    ): PlaylistValidationResult {
        var response: APIResult<LoginCallback>? = null
        withContext(Dispatchers.IO) {
            response = authRepo.validateLogin(
                username = playlistModel.username.orEmpty(),
                password = playlistModel.password.orEmpty()
            )
        }
        // Unlike validateLogin and validateLoginMultiDns, a null response is mapped to OnError
        // with invalid_playlist_credentials here instead of reaching the non-null assertion.
        if (response == null) {
            return PlaylistValidationResult.OnError(R.string.invalid_playlist_credentials)
        }
        return handleXtreamAPILoginResponse(
            response!!,
            requestedFrom = requestedFrom,
            playlistModel = playlistModel,
            isMultiDNSRequest = false,
            serverList = ArrayList()
        )
    }

    /**
     * Maps the transport result. Success goes on to payload validation. Redirect repeats the
     * identical login request and feeds its result back through this same handler. Error,
     * Exception and any other variant end the flow with a failure result.
     */
    private suspend fun handleXtreamAPILoginResponse(
        response: APIResult<LoginCallback>,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>
    ): PlaylistValidationResult {
        // Outside multi-DNS mode, an Error yields invalid_playlist_credentials while an Exception
        // or any other variant yields something_wrong. In multi-DNS mode all three yield
        // could_not_connect together with serverList.
        return when (response) {
            is APIResult.Success -> {
                validateLoginResponseSuccess(
                    loginCallback = response.data,
                    requestedFrom = requestedFrom,
                    playlistModel = playlistModel,
                    isMultiDNSRequest = isMultiDNSRequest,
                    serverList = serverList
                )
            }

            is APIResult.Redirect -> handleXtreamAPILoginResponse(
                withContext(Dispatchers.IO) {
                    // The repeated request uses the same credentials from playlistModel, or empty
                    // strings when it is null. Its result is asserted non-null before recursing.
                    authRepo.validateLogin(
                        username = playlistModel?.username.orEmpty(),
                        password = playlistModel?.password.orEmpty()
                    )
                }!!,
                requestedFrom = requestedFrom,
                playlistModel = playlistModel,
                isMultiDNSRequest = isMultiDNSRequest,
                serverList = serverList
            )

            is APIResult.Error -> {
                // The code and message are only logged; the user-facing result depends on
                // isMultiDNSRequest, not on the error code.
                SmartersLog.e("API", "Error ${response.code}: ${response.message}")
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponse(R.string.invalid_playlist_credentials)
            }

            is APIResult.Exception -> {
                SmartersLog.e("API", "Exception: ${response.throwable.message}")
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponse(R.string.something_wrong)
            }

            else ->
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponse(R.string.something_wrong)
        }
    }

    /**
     * Checks that the login payload is usable and that auth equals 1 before any state is written.
     * Every rejection returns early, so prefs and the database are touched only on the path into
     * handleValidAuthResponse.
     */
    private suspend fun validateLoginResponseSuccess(
        loginCallback: LoginCallback?,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String> // server list for multi dns
    ): PlaylistValidationResult {
        // a refused login carries user_info (auth 0) without server_info
        if (loginCallback?.userLoginInfo == null || loginCallback.serverInfo == null && loginCallback.userLoginInfo?.auth == 1) {
            // Because && binds tighter than ||, this rejects when userLoginInfo is null, or when
            // serverInfo is null while auth is 1. Example: userLoginInfo present with auth 0 and
            // serverInfo null passes this test, because auth is not 1, and is then refused below
            // with invalid_details rather than invalid_server_response.
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                loginFailedOnSuccessRsponse(R.string.invalid_server_response)
            }
        }

        // Any auth value other than exactly 1, including null, counts as refused.
        val authValid = loginCallback.userLoginInfo?.auth == 1
        if (!authValid) {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                loginFailedOnSuccessRsponse(R.string.invalid_details)
            }
        }

        // loginCallback is smart-cast to non-null here, since the first check returned early when
        // it or its userLoginInfo was null.
        return handleValidAuthResponse(
            loginCallback = loginCallback,
            requestedFrom = requestedFrom,
            playlistModel = playlistModel,
            isMultiDNSRequest = isMultiDNSRequest,
            mServerList = serverList
        )
    }


    /**
     * Requires status "Active" and then persists the account, making this the only place that
     * writes server port, URL, protocol and HTTPS/RTMP ports to prefs. The final step branches on
     * requestedFrom: "login" checks registration and either reuses or adds the playlist, while any
     * other value updates the current user's stored row.
     */
    private suspend fun handleValidAuthResponse(
        loginCallback: LoginCallback,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        mServerList: ArrayList<String> // for multi DNS
    ): PlaylistValidationResult {
        val userLoginStatus =   loginCallback.userLoginInfo?.status

        // The comparison is exact and case-sensitive, so a null status or any other spelling is
        // treated as not active.
        if (userLoginStatus != "Active") {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    mServerList,
                    R.string.could_not_connect
                )
            } else {
                // The raw status string is handed on, or "" when it is null, so the caller can
                // show which state the account is in.
                PlaylistValidationResult.ShowPlaylistStatusExpiresStatus(userLoginStatus ?: "")
            }
        }

        // username stays nullable while password falls back to "". With SharedPreferences,
        // putString with a null value removes the key, so a missing username clears the stored
        // one.
        val username = loginCallback.userLoginInfo?.username
        val password = loginCallback.userLoginInfo?.password.orEmpty()
        val port = loginCallback.serverInfo?.port
        val serverUrl = loginCallback.serverInfo?.url
        val expiryDate = loginCallback.userLoginInfo?.expDate
        val isTrial = loginCallback.userLoginInfo?.isTrial
        val activeConnections = loginCallback.userLoginInfo?.activeCons
        val createdDate = loginCallback.userLoginInfo?.createdAt
        val maxConnections = loginCallback.userLoginInfo?.maxConnections
        // Kept in the field so the later pref writes, and the OneStream paths, use the same code.
        activationCode = playlistModel?.activationCode.orEmpty()
        val protocol = loginCallback.serverInfo?.serverProtocal
        val httpsPort = loginCallback.serverInfo?.httpsPort
        val rtmpPort = loginCallback.serverInfo?.rtmpPort
        val timezone = loginCallback.serverInfo?.timezone

        // Each value gets its own edit and apply. apply updates the in-memory preferences at once
        // and writes to disk in the background, so reads later in this method already see the new
        // values.
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_PORT, port)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL, serverUrl)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_EXP_DATE, expiryDate)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_IS_TRIAL, isTrial)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeConnections)
            ?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdDate)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)
            ?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, protocol)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, httpsPort)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, rtmpPort)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, timezone)?.apply()

        // Sets "ts" as the stream format only when none is stored as an empty string; an existing
        // choice is left alone.
        if (Common.getStreamFormat(context) == "") {
            Common.setStreamFormat(context, "ts")
        }

        // A missing key makes getString return defaultTimeFormat, so the write happens only when
        // the value read back is empty.
        if (settingsSharedPrefs.getString(
                AppConst.LOGIN_PREF_TIME_FORMAT,
                AppConst.defaultTimeFormat
            ) == ""
        ) {
            settingsSharedPrefs.edit()
                ?.putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)?.apply()
        }
        // -1 is only the starting value; every branch below overwrites it with
        // repo.getLoggedInUserAutoID before returning.
        var autoId = -1
        // Any requestedFrom other than exactly "login" comes here. The stored row for
        // Common.getUserID(context) is refreshed with the server-reported credentials and URL,
        // then its auto id is looked up with the incoming playlistModel.
        if (requestedFrom != "login") {
            var userDetail = MultiUserDBModel()
            // magportal keeps the playlist's own portal while magportal2 takes the URL reported by
            // the server.
            val dbModel = MultiUserDBModel().apply {
                this.name = playlistModel?.name
                this.username = username
                this.password = password
                this.magportal = playlistModel?.magportal
                this.magportal2 = serverUrl
                this.loggedInUsing = playlistModel?.loggedInUsing
            }
            withContext(Dispatchers.IO) {
                // The update runs before the lookup, and the lookup uses playlistModel rather than
                // dbModel. If getUserDetails finds nothing, a fresh MultiUserDBModel() is used,
                // and its playlistIcon is what gets stored below.
                repo.updatePlaylistMultiUserdetails(Common.getUserID(context), dbModel)
                autoId = repo.getLoggedInUserAutoID(playlistModel)
                val user = repo.getUserDetails(autoId)
                userDetail = user ?: MultiUserDBModel()
            }
            // call these prefs to show playlist name on titles
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
            // Together with the preceding password write, these add the playlist name and the icon
            // stored for this user next to the credentials written earlier in this method.
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)
                ?.apply()
            loginSharedPrefs.edit()?.putString(
                AppConst.LOGIN_PREF_PLAYLIST_NAME,
                playlistModel?.name
            )?.apply()
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
            loginSharedPrefs.edit()
                ?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, userDetail.playlistIcon)?.apply()

            // This branch passes 0 as the message resource and sets checkPlaylistAutoUpdateStatus
            // to true, so the caller goes on to decide about auto-update.
            return PlaylistValidationResult.OnPlaylistValidationSuccess(
                params = PlaylistValidationSuccessParams(
                    playlistID = autoId,
                    currentAppType = AppConst.TYPE_API,
                    checkPlaylistAutoUpdateStatus = true,
                    playlistAddedFirstTimeAddedMessageRes = 0
                )
            )

        } else {
            // The value from Common.getPlaylistIconForCurrentUser is used as the icon when the
            // stored user has none, and for a newly added user.
            val list = Common.getPlaylistIconForCurrentUser(context)
            var isExist = false
            // check for multi users
            val dbModel = MultiUserDBModel().apply {
                // The registration probe puts the constant SERVER_URL_FOR_MULTI_USER in magportal
                // and the server URL in magportal2; the add branch below stores them the other way
                // round.
                this.name = playlistModel?.name
                this.username = username
                this.password = password
                this.magportal = AppConst.SERVER_URL_FOR_MULTI_USER
                this.magportal2 = serverUrl
                this.loggedInUsing = playlistModel?.loggedInUsing
            }
            withContext(Dispatchers.IO) {
                // checkRegistration runs on Dispatchers.IO, and its answer alone picks between
                // reusing the stored playlist and adding a new one.
                isExist = repo.checkRegistration(dbModel)
            }
            // For an existing playlist, the auto id is looked up with playlistModel's own
            // magportal rather than the constant used in the probe.
            if (isExist) {
                // user data aready exists
                val user = MultiUserDBModel().apply {
                    this.name = playlistModel?.name
                    this.username = username
                    this.password = password
                    this.magportal = playlistModel?.magportal
                    this.magportal2 = serverUrl
                    this.loggedInUsing = playlistModel?.loggedInUsing
                }
                var userDetail = MultiUserDBModel()
                withContext(Dispatchers.IO) {
                    autoId = repo.getLoggedInUserAutoID(user)
                    val login = repo.getUserDetails(autoId)
                    userDetail = login ?: MultiUserDBModel()
                }
                // call these prefs to show playlist name on titles
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)
                    ?.apply()
                loginSharedPrefs.edit()?.putString(
                    AppConst.LOGIN_PREF_PLAYLIST_NAME,
                    playlistModel?.name
                )?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                // The stored icon wins; when it is null the current-user icon is used, and if both
                // are null putString removes the key.
                loginSharedPrefs.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_PLAYLIST_ICON,
                        userDetail.playlistIcon ?: list
                    )?.apply()
                // A returning playlist is sent to the dashboard with a logged_in message and no
                // auto-update check.
                return PlaylistValidationResult.OnPlaylistValidationSuccess(
                    params = PlaylistValidationSuccessParams(
                        playlistID = autoId,
                        currentAppType = AppConst.TYPE_API,
                        checkPlaylistAutoUpdateStatus = false,
                        playlistAddedFirstTimeAddedMessageRes = R.string.logged_in,
                        routeToScreen = "dashboard"
                    )
                )
            } else {
                // addUser
                val user = MultiUserDBModel().apply {
                    // A new row stores serverUrl in magportal and the constant in magportal2, and
                    // carries the icon and the activation code.
                    this.name = playlistModel?.name
                    this.username = username
                    this.password = password
                    this.magportal = serverUrl
                    this.magportal2 = AppConst.SERVER_URL_FOR_MULTI_USER
                    this.loggedInUsing = playlistModel?.loggedInUsing
                    this.playlistIcon = list
                    this.activationCode = this@LoginValidationRepository.activationCode
                }
                withContext(Dispatchers.IO) {
                    repo.addMultiUser(playlist = user)
                    // After the insert, magportal2 is set to serverUrl on this object before the
                    // lookup, so the auto id is queried with serverUrl in both portal fields.
                    user.magportal2 = serverUrl
                    autoId = repo.getLoggedInUserAutoID(user)
                }
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, password)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)
                    ?.apply()
                loginSharedPrefs.edit()?.putString(
                    AppConst.LOGIN_PREF_PLAYLIST_NAME,
                    playlistModel?.name
                )?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                // Here the icon falls back to "", so this write always stores a string rather than
                // removing the key.
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, list ?: "")?.apply()

                // A newly added playlist is routed to "import" with the user_added message.
                return PlaylistValidationResult.OnPlaylistValidationSuccess(
                    params = PlaylistValidationSuccessParams(
                        playlistID = autoId,
                        currentAppType = AppConst.TYPE_API,
                        checkPlaylistAutoUpdateStatus = false,
                        playlistAddedFirstTimeAddedMessageRes = R.string.user_added,
                        routeToScreen = "import"
                    )
                )
            }
        }
    }



    /**
     * Wraps a string resource id as the OnError result used by the username/password path.
     */
    private fun loginFailedOnSuccessRsponse(msg: Int): PlaylistValidationResult = PlaylistValidationResult.OnError(msg)
    // ==== OneStream Login Response for Login
    suspend fun validateLoginOneStream(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>, // for multi DNS
        authToken: String,
        requestedFrom: String
    ): PlaylistValidationResult {
        // Validates a OneStream account with an already obtained authToken. requestedFrom is
        // passed through unchanged and decides the registration branch, as in the
        // username/password path.
        var oneStreamLoginResponse: APIResult<LoginCallbackOneStream>? = null
        withContext(Dispatchers.IO) {
            oneStreamLoginResponse = authRepo.validateLoginOneStream(authToken)
        }
        // The non-null assertion depends on the IO block having assigned the response.
        return handleOneStreamAPILoginResponse(
            response = oneStreamLoginResponse!!,
            requestedFrom = requestedFrom,
            playlistModel = playlistModel,
            isMultiDNSRequest = isMultiDNSRequest,
            serverList = serverList,
            authToken = authToken
        )
    }

    /**
     * Same mapping as the username/password handler, except that Redirect calls
     * validateLoginOneStream again, which issues a fresh request with the same authToken.
     */
    private suspend fun handleOneStreamAPILoginResponse(
        response: APIResult<LoginCallbackOneStream>,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>, // server list for multi dns
        authToken: String
    ): PlaylistValidationResult {
        return when (response) {
            is APIResult.Success -> {
                validateOneStreamLoginResponseSuccess(
                    loginCallback = response.data,
                    requestedFrom = requestedFrom,
                    playlistModel = playlistModel,
                    isMultiDNSRequest = isMultiDNSRequest,
                    serverList = serverList
                )
            }

            is APIResult.Redirect ->
                validateLoginOneStream(
                    playlistModel = playlistModel,
                    isMultiDNSRequest = isMultiDNSRequest,
                    serverList = serverList,
                    authToken = authToken,
                    requestedFrom = requestedFrom
                )

            is APIResult.Error -> {
                // Outside multi-DNS mode an Error yields invalid_playlist_credentials, while an
                // Exception or any other variant yields something_wrong.
                SmartersLog.e("API", "Error ${response.code}: ${response.message}")
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponseOneStream(R.string.invalid_playlist_credentials)
            }

            is APIResult.Exception -> {
                SmartersLog.e("API", "Exception: ${response.throwable.message}")
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponseOneStream(R.string.something_wrong)
            }

            else ->
                if (isMultiDNSRequest) PlaylistValidationResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else loginFailedOnSuccessRsponseOneStream(R.string.something_wrong)
        }
    }

    /**
     * Unlike the username/password check, a missing userInfo or serverInfo is rejected whatever
     * the auth value is, and then auth must equal 1.
     */
    private suspend fun validateOneStreamLoginResponseSuccess(
        loginCallback: LoginCallbackOneStream?,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String> // server list for multi dns
    ): PlaylistValidationResult {
        // Both missing-data cases produce invalid_server_response outside multi-DNS mode.
        if (loginCallback?.userInfo == null || loginCallback.serverInfo == null) {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                loginFailedOnSuccessRsponse(R.string.invalid_server_response)
            }
        }

        // auth must be exactly 1; any other value, including null, gives invalid_details.
        val authValid = loginCallback.userInfo?.auth == 1
        if (!authValid) {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                loginFailedOnSuccessRsponse(R.string.invalid_details)
            }
        }

        // loginCallback is smart-cast to non-null here, since the null case returned above.
        return handleOneStreamValidAuthResponse(
                loginCallback = loginCallback,
        requestedFrom = requestedFrom,
        playlistModel = playlistModel,
        isMultiDNSRequest = isMultiDNSRequest,
        serverList = serverList
        )
    }

    /**
     * Persists the OneStream account and resolves or adds the local playlist. The password and
     * server URL written to prefs come from playlistModel, not from the response, and the trial
     * flag is fixed to "N/A".
     */
    private suspend fun handleOneStreamValidAuthResponse(
        loginCallback: LoginCallbackOneStream,
        requestedFrom: String,
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String> // for multi DNS
    ): PlaylistValidationResult {
        // Reached from validateOneStreamLoginResponseSuccess only after auth == 1 has held, so the
        // string conversion sees "1" and this test passes on that path.
        if (loginCallback.userInfo?.auth.toString().toInt() != 1) {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                loginFailedOnSuccessRsponse(R.string.invalid_playlist_credentials)
            }
        }

        // Exact, case-sensitive match on "Active"; anything else, including null, stops here
        // before any state is written.
        val userLoginStatus =   loginCallback.userInfo?.status
        if (userLoginStatus != "Active") {
            return if (isMultiDNSRequest) {
                PlaylistValidationResult.magFailedToLoginMultiDNS(
                    serverList,
                    R.string.could_not_connect
                )
            } else {
                // The raw status, or "" when it is null, is passed to the caller.
                PlaylistValidationResult.ShowPlaylistStatusExpiresStatus(userLoginStatus ?: "")
            }
        }

        val username = loginCallback.userInfo?.username
        val message = loginCallback.userInfo?.message
        val expiryDate = loginCallback.userInfo?.expireAt
        val activeConnections = loginCallback.userInfo?.activeConnections
        var createdDate = loginCallback.userInfo?.createdAt
        val maxConnections = loginCallback.userInfo?.maxConnections
        val allowedFormats = loginCallback.userInfo?.allowedOutputFormats
        val timezone = loginCallback.serverInfo?.timeZone

        // keep the raw creation date when it cannot be parsed
        val formattedDate = Common.convertOneStreamDateTimeStringToHumanReadableDate(createdDate)
        // Uses the default locale, so the stored creation date has a localized full month name, a
        // two-digit day, a comma and a four-digit year.
        val dateformat = SimpleDateFormat("MMMM dd, yyyy")
        if (formattedDate != null) {
            createdDate = dateformat.format(formattedDate).toString()
        }

        // updating the login details in sharedpreferences
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
        // Password and server URL are taken from playlistModel, since this path reads neither from
        // the response.
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, playlistModel?.password)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_URL, playlistModel?.magportal)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_EXP_DATE, expiryDate)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CONS, activeConnections)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_CREATE_AT, createdDate)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_MAX_CONNECTIONS, maxConnections)?.apply()
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_SERVER_TIME_ZONE, timezone)?.apply()
        // The trial flag is always "N/A" on this path.
        loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_IS_TRIAL, "N/A")?.apply()

        // The same defaults as the username/password path: "ts" stream format and the default time
        // format, each written only when the stored value is empty.
        if (Common.getStreamFormat(context) == "") {
            Common.setStreamFormat(context, "ts")
        }

        if (settingsSharedPrefs.getString(
                AppConst.LOGIN_PREF_TIME_FORMAT,
                AppConst.defaultTimeFormat
            ) == ""
        ) {
            settingsSharedPrefs.edit()
                ?.putString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)?.apply()
        }
        var autoId = -1
        // For any requestedFrom other than "login", the stored row is not updated; the auto id is
        // looked up with playlistModel and its stored details supply the icon.
        if (requestedFrom != "login") {
            var userDetail = MultiUserDBModel()
            withContext(Dispatchers.IO) {
                autoId = repo.getLoggedInUserAutoID(playlistModel)
                userDetail = repo.getUserDetails(autoId) ?: MultiUserDBModel()
            }
            // call these prefs to show playlist name on titles
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, playlistModel?.password)?.apply()
            // activationCode here is whatever the last username/password validation on this
            // instance stored, or "".
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)
                ?.apply()
            loginSharedPrefs.edit()?.putString(
                AppConst.LOGIN_PREF_PLAYLIST_NAME,
                playlistModel?.name
            )?.apply()
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
            loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, userDetail.playlistIcon)?.apply()

            // Returns to the dashboard with a logged_in message and asks the caller to check the
            // auto-update status.
            return PlaylistValidationResult.OnPlaylistValidationSuccess(
                params = PlaylistValidationSuccessParams(
                    playlistID = autoId,
                    currentAppType = AppConst.TYPE_ONESTREAM_API,
                    checkPlaylistAutoUpdateStatus = true,
                    playlistAddedFirstTimeAddedMessageRes = R.string.logged_in,
                    routeToScreen = "dashboard"
                )
            )

        } else {
            // The shared AppConst.homeFragmentPosterList is emptied on every "login" request
            // through this path, before registration is checked.
            val list = Common.getPlaylistIconForCurrentUser(context)
            AppConst.homeFragmentPosterList.clear()
            val isExist: Boolean
            // check for multi users
            val dbModel = MultiUserDBModel().apply {
                this.name = playlistModel?.name
                this.username = username
                this.password = playlistModel?.password
                this.magportal = playlistModel?.magportal
                this.magportal2 = AppConst.SERVER_URL_FOR_MULTI_USER
                // The probe is tagged with TYPE_ONESTREAM_API and the constant multi-user URL in
                // magportal2.
                this.loggedInUsing = AppConst.TYPE_ONESTREAM_API
            }
            // Unlike the username/password path, this lookup is not wrapped in
            // withContext(Dispatchers.IO), so it runs on the caller's dispatcher.
            isExist = repo.checkRegistration(dbModel)
            if (isExist) {
                // The lookup model puts playlistModel's magportal in both portal fields and keeps
                // playlistModel's loggedInUsing, not the constant type used in the probe.
                val user = MultiUserDBModel().apply {
                    this.name = playlistModel?.name
                    this.username = username
                    this.password = playlistModel?.password
                    this.magportal = playlistModel?.magportal
                    this.magportal2 = playlistModel?.magportal
                    this.loggedInUsing = playlistModel?.loggedInUsing
                }
                var userDetail = MultiUserDBModel()
                withContext(Dispatchers.IO){
                    autoId = repo.getLoggedInUserAutoID(user)
                    userDetail = repo.getUserDetails(autoId) ?: MultiUserDBModel()
                }

                // call these prefs to show playlist name on titles
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, playlistModel?.password)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_ACTIVE_CODE, activationCode)
                    ?.apply()
                loginSharedPrefs.edit()?.putString(
                    AppConst.LOGIN_PREF_PLAYLIST_NAME,
                    playlistModel?.name
                )?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                loginSharedPrefs.edit()
                    ?.putString(
                        AppConst.LOGIN_PREF_PLAYLIST_ICON,
                        userDetail.playlistIcon ?: list
                    )?.apply()
                // An existing playlist goes to the dashboard with logged_in and no auto-update
                // check.
                return PlaylistValidationResult.OnPlaylistValidationSuccess(
                    params = PlaylistValidationSuccessParams(
                        playlistID = autoId,
                        currentAppType = AppConst.TYPE_ONESTREAM_API,
                        checkPlaylistAutoUpdateStatus = false,
                        playlistAddedFirstTimeAddedMessageRes = R.string.logged_in,
                        routeToScreen = "dashboard"
                    )
                )
            } else {
                // addUser
                val user = MultiUserDBModel().apply {
                    // A new OneStream row uses the playlist's magportal in both portal fields, the
                    // OneStream type, the current-user icon or "", and the shared activation code.
                    this.name = playlistModel?.name
                    this.username = username
                    this.password = playlistModel?.password
                    this.magportal = playlistModel?.magportal
                    this.magportal2 = playlistModel?.magportal
                    this.loggedInUsing = AppConst.TYPE_ONESTREAM_API
                    this.playlistIcon = list ?: ""
                    this.activationCode = this@LoginValidationRepository.activationCode
                }
                withContext(Dispatchers.IO) {
                    repo.addMultiUser(playlist = user)
                    autoId = repo.getLoggedInUserAutoID(user)
                }
                // This branch does not write the activation code pref, and writing a null icon
                // removes the icon key.
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_NAME, playlistModel?.name)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_USERNAME, username)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PASSWORD, playlistModel?.password)?.apply()
                loginSharedPrefs.edit()?.putString(AppConst.LOGIN_PREF_PLAYLIST_ICON, list)?.apply()

                // A newly added OneStream playlist is routed to "import" with user_added.
                return PlaylistValidationResult.OnPlaylistValidationSuccess(
                    params = PlaylistValidationSuccessParams(
                        playlistID = autoId,
                        currentAppType = AppConst.TYPE_ONESTREAM_API,
                        checkPlaylistAutoUpdateStatus = false,
                        playlistAddedFirstTimeAddedMessageRes = R.string.user_added,
                        routeToScreen = "import"
                    )
                )
            }
        }
    }

    /**
     * Wraps a string resource id as OnError for the OneStream login handler.
     */
    private fun loginFailedOnSuccessRsponseOneStream(msg: Int): PlaylistValidationResult = PlaylistValidationResult.OnError(msg)

    // ==== OneStream Auth Token ===================
    suspend fun validateAndGetAuthTokenOneStream(
        playlistModel: MultiUserDBModel?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String> // for multi DNS
    ): OneStreamAuthTokenResult {
        // Requests an auth token with the playlist's username and password, using empty strings
        // when playlistModel is null.
        var authTokenResponse: APIResult<LoginCallbackOneStreamAuthToken>? = null
        withContext(Dispatchers.IO) {
            authTokenResponse = authRepo.validateAndGetAuthTokenOneStream(
                username = playlistModel?.username.orEmpty(),
                password = playlistModel?.password.orEmpty()
            )
        }
        // No non-null assertion here: a null response falls into the handler's else branch and
        // becomes a failure result.
        return handleOneStreamAuthTokenResponse(
            authTokenResponse,
            isMultiDNSRequest = isMultiDNSRequest,
            serverList = serverList,
            playlistModel = playlistModel
        )
    }

    /**
     * Success is handed to validateOneStreamAuthTokenSuccess with the raw data, and Redirect
     * repeats the whole token request. Every failure, Exception included, reports
     * invalid_playlist_credentials outside multi-DNS mode.
     */
    private suspend fun handleOneStreamAuthTokenResponse(
        response: APIResult<LoginCallbackOneStreamAuthToken>?,
        isMultiDNSRequest: Boolean,
        serverList: ArrayList<String>, // for multi DNS
        playlistModel: MultiUserDBModel?
    ): OneStreamAuthTokenResult {
        return when (response) {

            is APIResult.Success ->
                OneStreamAuthTokenResult.validateOneStreamAuthTokenSuccess(response.data)

            is APIResult.Redirect ->
                validateAndGetAuthTokenOneStream(
                    playlistModel = playlistModel,
                    isMultiDNSRequest = isMultiDNSRequest,
                    serverList = serverList
                )

            is APIResult.Error -> {
                // Only logged; the result depends on isMultiDNSRequest alone.
                SmartersLog.e("API", "Error ${response.code}: ${response.message}")
                if (isMultiDNSRequest) OneStreamAuthTokenResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed(R.string.invalid_playlist_credentials)
            }

            is APIResult.Exception -> {
                SmartersLog.e("API", "Exception: ${response.throwable.message}")
                if (isMultiDNSRequest) OneStreamAuthTokenResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed(R.string.invalid_playlist_credentials)
            }

            else ->
                if (isMultiDNSRequest) OneStreamAuthTokenResult.magFailedToLoginMultiDNS(serverList, R.string.could_not_connect)
                else OneStreamAuthTokenResult.validateOneStreamAuthTokenFailed(R.string.invalid_playlist_credentials)
        }
    }

    // for import playlist
    suspend fun checkPlaylistImportStatus(
        userID: Int,
        autoUpdateContentHoursOrDays: String,
        autoUpdateContentDuration: Int,
        checkAutoUpdateContentStatus: Boolean
    ): PlaylistAutoImportStatusResult {
        // Decides whether a playlist's content needs re-importing. With no status rows at all, the
        // answer is NoContentDownloadedInPlaylist.
        val list: ArrayList<ImportStatusModel> = getDateDBStatus(userID)
        var date = ""
        var time = ""
        var isDownloadedStatusAvailable = false
        if (list.isEmpty()) {
            return noContentDownloadedInPlaylist()
        }
        // The first row whose status equals DOWNLOADED_STATUS supplies the date and time; later
        // downloaded rows are ignored. Null fields become "".
        for (i in list.indices) {
            val status = list[i].status
            if (status == AppConst.DOWNLOADED_STATUS) {
                date = list[i].date ?: ""
                time = list[i].time ?: ""
                isDownloadedStatusAvailable = true
                break
            }
        }
            return if (isDownloadedStatusAvailable) {
                // Only the exact lowercase units "hour", "hours", "day" and "days" are recognised;
                // any other unit, such as "Hours", returns NoContentDownloadedInPlaylist even when
                // a downloaded row exists.
                when (autoUpdateContentHoursOrDays) {
                    "hour", "hours" -> verifyLastUpdatedTime(
                        lastUpdatedTimeStamp = time,
                        autoUpdateContentDuration,
                        checkAutoUpdateContentStatus
                    )

                    "day", "days" -> verifyLastUpdatedDate(
                        lastUpdatedDate = date,
                        autoUpdateContentDuration,
                        checkAutoUpdateContentStatus
                    )

                    else -> noContentDownloadedInPlaylist()
                }


            } else {
                // Status rows exist but none is marked downloaded.
                noContentDownloadedInPlaylist()
            }


    }

    /**
     * A single shared result object, so every no-content case returns the same value.
     */
    private fun noContentDownloadedInPlaylist(): PlaylistAutoImportStatusResult = PlaylistAutoImportStatusResult.NoContentDownloadedInPlaylist

    /**
     * The stored time must be a numeric timestamp string: toLong throws NumberFormatException on
     * anything else, including "", and this happens before checkAutoUpdateContentStatus is looked
     * at.
     */
    private fun verifyLastUpdatedTime(
        lastUpdatedTimeStamp: String,
        autoUpdateContentDuration: Int,
        checkAutoUpdateContentStatus: Boolean
    ): PlaylistAutoImportStatusResult {
        val convertedTime: String =
            Common.convertTimeStampValue(lastUpdatedTimeStamp.toLong(), true)
        val timeDifference: Long =
            Common.getTimeDifferenceBetweenTwoDates(convertedTime, Common.currentTimeValue())

        if (checkAutoUpdateContentStatus) {
            // The comparison is inclusive. Example: with duration 6, a difference of 6 or 7
            // returns ProceedToImport and a difference of 5 returns ProceedToDashboard. When
            // checkAutoUpdateContentStatus is false the result is always ProceedToDashboard.
            if (timeDifference >= autoUpdateContentDuration) {
                return PlaylistAutoImportStatusResult.ProceedToImport
            }
        }

        return PlaylistAutoImportStatusResult.ProceedToDashboard
    }

    /**
     * Uses the fixed dd/MM/yyyy pattern in Locale.US for the stored date and the current date
     * passed to Common.getDateDifference, and compares the day count with the duration
     * inclusively.
     */
    private fun verifyLastUpdatedDate(
        lastUpdatedDate: String,
        autoUpdateContentDuration: Int,
        checkAutoUpdateContentStatus: Boolean
    ): PlaylistAutoImportStatusResult {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val dayCount =
            Common.getDateDifference(dateFormat, lastUpdatedDate, Common.currentDateValue())

        if (checkAutoUpdateContentStatus) {
            // Example: with duration 1, a dayCount of 1 already returns ProceedToImport, while 0
            // keeps ProceedToDashboard.
            if (dayCount >= autoUpdateContentDuration) {
                return PlaylistAutoImportStatusResult.ProceedToImport
            }
        }

        return PlaylistAutoImportStatusResult.ProceedToDashboard

    }

    // for import playlist
    suspend fun getDateDBStatus(playlistID: Int): ArrayList<ImportStatusModel> =
        withContext(Dispatchers.IO) { repo.getDateDBStatus(playlistID) }


    /**
     * Asks the panel for DNS only through the last working domain; a null or empty domain fails at
     * once without a network call.
     */
    suspend fun fetchDNSFromSBPPanel(deviceUUID: String?): DNSResponseFromSBPPanel {
        val lastWorkingDomain = Common.getPrimaryDomain(context)
        SmartersLog.e("abc", "Last working domain  : $lastWorkingDomain")

        if (lastWorkingDomain == null || lastWorkingDomain.isEmpty()) {
            return DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel(R.string.could_not_connect)
        }

        return try {
            // The shared base URL is assigned before callDNSAPI runs and is left set whether the
            // call succeeds or fails.
            AppConst.SBP_PANEL_BASE_URL_DYNAMIC = lastWorkingDomain
            val response = callDNSAPI(deviceUUID)

            // Only a success passes through. Any other outcome, including the status_suspend
            // result from dnsResponseSuccess, is replaced by could_not_connect.
            if (response is DNSResponseFromSBPPanel.OnDNSReceivedFromPanelSuccess) {
                SmartersLog.e("abc", "Last working domain success : $lastWorkingDomain")
                return response
            }
            DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel(R.string.could_not_connect)
        } catch (e: Exception) {
            // Exceptions from the call are logged and reported as could_not_connect.
            SmartersLog.e("abc", "Last working domain failed : ${e.message}")
            DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel(R.string.could_not_connect)
        }
    }


    suspend fun callDNSAPI(deviceUUID: String?): DNSResponseFromSBPPanel {
        // GetRandomNumber updates the shared Common.randomNumber, which dnsResponseSuccess reads
        // again to verify the reply. A second GetRandomNumber call before the reply is checked
        // would change the expected value.
        Common.GetRandomNumber()
        val randomNumber = Common.randomNumber
        // Formatted as year and month in the default locale; the reply check recomputes it, so a
        // request and reply that fall in different months do not match.
        val date = SimpleDateFormat("yyyy-MM").format(Date())
        // The request check value is md5 over the API username, the panel salt, the random number
        // and the month, joined with "*".
        val salt = Common.md5(AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + randomNumber + "*" + date)
        // The request body carries the panel credentials, the random number, the month, the check
        // value, the action and the device id, with deviceid left null when none is given.
        val  params = JsonObject().apply {
            addProperty("a", AppConst.SBP_PANEL_API_USERNAME)
            addProperty("s", AppConst.SBP_PANEL_API_PASSWORD)
            addProperty("r", randomNumber)
            addProperty("d", date)
            addProperty("sc", salt)
            addProperty("action", AppConst.ACTION_GET_APP_DNS)
            addProperty("deviceid", deviceUUID)
        }
        // Assigned inside the IO block; a null result reaches the handler's else branch.
        var result: APIResult<GetAppDNSCallback>? = null
        withContext(Dispatchers.IO) {
            result = authRepo.getDNSFromPanel(params)
        }
        return handleDNSResponseFromPanel(result)
    }

    /**
     * Only Success is examined further. Error, Exception, Redirect and null all become
     * something_wrong, and a Redirect is not retried here.
     */
    private fun handleDNSResponseFromPanel(result: APIResult<GetAppDNSCallback>?): DNSResponseFromSBPPanel {
        return when (result) {
            is APIResult.Error -> dnsResponseError( R.string.something_wrong)
            is APIResult.Exception -> dnsResponseError( R.string.something_wrong)
            is APIResult.Redirect -> dnsResponseError( R.string.something_wrong)
            is APIResult.Success -> dnsResponseSuccess(result)
            else ->  dnsResponseError(R.string.something_wrong)

        }
    }
    /**
     * Accepts the panel reply only when it has DNS entries and its sc value matches the expected
     * check. Any exception while checking becomes could_not_connect.
     */
    private fun dnsResponseSuccess(result: APIResult.Success<GetAppDNSCallback>): DNSResponseFromSBPPanel {
        return try {
            val callback = result.data

            // A missing callback, or a null or empty dns list, is reported as status_suspend.
            if (callback == null ||callback.dns.isNullOrEmpty()) {
                return dnsResponseError( R.string.status_suspend)
            }

            // A missing sc compares as an empty string.
            val incomingSc = callback.sc ?: ""
            val expectedDate = SimpleDateFormat("yyyy-MM").format(Date())

            // The expected value uses FIREBASE_SALT_RETURNED in place of the request's panel salt,
            // with the same username, random number and current month joined by "*".
            val expectedValue =
                Common.md5(AppConst.SBP_PANEL_API_USERNAME + "*" +
                               AppConst.FIREBASE_SALT_RETURNED + "*" +
                               Common.randomNumber + "*" + expectedDate)

            if (expectedValue != incomingSc) {
                return dnsResponseError( R.string.could_not_connect)
            }

            // The emptiness check above guarantees at least one entry, so get(0) below has an
            // element.
            val dnsdataArrayListFromPanel: ArrayList<String>? = callback.dns

            // With both MULTIUSER_ACTIVE and MULTIDNS_ACTIVE off, only the first entry is kept.
            // Otherwise several entries are joined with commas. Example: dns ["a", "b"] gives "a"
            // with both flags off and "a,b" with either flag on; a single entry gives that entry
            // in both cases.
            val finalDNS = if (!AppConst.MULTIUSER_ACTIVE && !AppConst.MULTIDNS_ACTIVE) {
                dnsdataArrayListFromPanel?.get(0) ?: ""
            } else {
                if ((dnsdataArrayListFromPanel?.size ?: 0) > 1) dnsdataArrayListFromPanel?.joinToString(",") ?: ""
                else dnsdataArrayListFromPanel?.get(0) ?: ""
            }
            return DNSResponseFromSBPPanel.OnDNSReceivedFromPanelSuccess(finalDNS)

        } catch (e: Exception) {
            dnsResponseError( R.string.could_not_connect)
        }
    }
    private fun dnsResponseError( msg:Int): DNSResponseFromSBPPanel {
        return DNSResponseFromSBPPanel.ONDNSResponseErrorFromPanel(msg)
    }

    // Drops empty entries and the current server URL from the comma-separated DNS list
    fun checkDNSAvailableInClientArea(
        urls: String,
        currentAPPType: String?,
        serverURL: String,
        requestedFrom: String,
        playlistModel: MultiUserDBModel
    ): DNSAvailabilityResultFromPanelResponse {
        // Example: urls "x, ,y" with serverURL "Y" splits to ["x", "", "y"], drops the blank to
        // ["x", "y"], removes "y" because the match ignores case, and yields "x".
        val dnsdataArrayList = urls.split(",").map { it.trim() }
        val cleanedList = dnsdataArrayList.filter { it.isNotEmpty() }
        val resultdata = cleanedList.filter { !serverURL.equals(it, ignoreCase = true) }.joinToString(",")
        // The emptiness test looks at the raw input, so an input like "," still succeeds, with an
        // empty resultdata.
        if (urls.isEmpty()) {
           return DNSAvailabilityResultFromPanelResponse.OnDNSVerifiedFromPanelResponseFailed(R.string.invalid_playlist_credentials)
        } else {
           // currentAPPType null becomes "", and the filtered list is returned as one comma-joined
           // string.
           return DNSAvailabilityResultFromPanelResponse.OnDNSResponseFromPanel(currentAPPType ?: "", requestedFrom, playlistModel, resultdata, false)
        }
    }

    /**
     * Forwards the reminder status for userID to repo on Dispatchers.IO and returns nothing.
     */
    suspend fun updatePlaylistStatusForProgramReminders(status: String, userID: Int) {
        withContext(Dispatchers.IO) {
            repo.updatePlaylistStatusForProgramReminders(
                status,
                userID
            )
        }
    }


}
