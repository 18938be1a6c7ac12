/*
 * Each of the three requests follows one pattern. It calls atStart, builds an AuthAPI, and if none
 * can be built it calls onFinish and then a failure callback at once. Otherwise the call runs in a
 * coroutine on the main dispatcher. A success answer with a body goes only to its success
 * callback, with no onFinish from here, while any other outcome calls onFinish followed by the
 * failure callback.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context

import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.interfaces.LoginInterface
import com.talvivex.infinitytvboxapp.network.AuthAPI
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Login requests of the screens that do not use LoginViewModel (LoginWithMobileActivity). Each
 * request goes to the server saved as LOGIN_PREF_SERVER_URL_MAG (Common.retrofitObject) and its
 * answer is handed to loginInterface on the main thread; a failure before any answer ends in
 * magFailedtoLogin / validateOneStreamAuthTokenFailed with a message, never null.
 */
class LoginPresenter(
    private val loginInterface: LoginInterface,
    private val context: Context?,
) {
    /**
     * Launching on Dispatchers.Main makes every callback below run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Builds a new AuthAPI on every request and returns null when Common.retrofitObject gives no
     * Retrofit. It runs outside the try blocks, so an exception thrown while building reaches the
     * caller after atStart has run.
     */
    private fun api(): AuthAPI? = Common.retrofitObject(context)?.create(AuthAPI::class.java)

    /**
     * Gives an empty string when context is null, so the failure callbacks still receive a
     * non-null String.
     */
    private fun errorMessage(): String =
        context?.getString(R.string.invalid_server_response) ?: ""

    fun validateLogin(username: String?, password: String?) {
        loginInterface.atStart()
        val api = api()
        if (api == null) {
            loginInterface.onFinish()
            loginInterface.magFailedtoLogin(errorMessage())
            return
        }
        scope.launch {
            try {
                // A null username or password is sent as an empty string.
                val response = api.validateLogin(AppConst.CONTENT_TYPE, username ?: "", password ?: "")
                // A success status with no body counts as a failure: an HTTP 200 with an empty
                // body ends in onFinish and magFailedtoLogin.
                if (response.isSuccessful && response.body() != null) {
                    loginInterface.validateLogin(response.body(), "validateLogin")
                } else {
                    loginInterface.onFinish()
                    loginInterface.magFailedtoLogin(errorMessage())
                }
            } catch (e: Exception) {
                loginInterface.onFinish()
                // Also catches an exception thrown by the success callback itself, which is then
                // reported as a failure after it. An exception with no message falls back to
                // errorMessage().
                loginInterface.magFailedtoLogin(e.message ?: errorMessage())
            }
        }
    }

    fun validateLoginOneStream(authToken: String?) {
        loginInterface.atStart()
        val api = api()
        if (api == null) {
            loginInterface.onFinish()
            loginInterface.magFailedtoLogin(errorMessage())
            return
        }
        scope.launch {
            try {
                val response = api.validateLoginOneStream(authToken ?: "")
                if (response.isSuccessful && response.body() != null) {
                    // This path reports every failure through magFailedtoLogin, like
                    // validateLogin; only validateAndGetAuthTokenOneStream uses
                    // validateOneStreamAuthTokenFailed.
                    loginInterface.validateLoginOneStreamAPI(response.body())
                } else {
                    loginInterface.onFinish()
                    loginInterface.magFailedtoLogin(errorMessage())
                }
            } catch (e: Exception) {
                loginInterface.onFinish()
                loginInterface.magFailedtoLogin(e.message ?: errorMessage())
            }
        }
    }

    fun validateAndGetAuthTokenOneStream(username: String?, password: String?) {
        loginInterface.atStart()
        val api = api()
        if (api == null) {
            loginInterface.onFinish()
            loginInterface.validateOneStreamAuthTokenFailed(errorMessage())
            return
        }
        scope.launch {
            try {
                // The credentials go through the same null-to-empty rule as validateLogin, but
                // without the CONTENT_TYPE argument.
                val response = api.validateAndGetAuthTokenOneStream(username ?: "", password ?: "")
                if (response.isSuccessful && response.body() != null) {
                    loginInterface.validateOneStreamAuthTokenSuccess(response.body())
                } else {
                    loginInterface.onFinish()
                    loginInterface.validateOneStreamAuthTokenFailed(errorMessage())
                }
            } catch (e: Exception) {
                loginInterface.onFinish()
                loginInterface.validateOneStreamAuthTokenFailed(e.message ?: errorMessage())
            }
        }
    }
}
