/*
 * Callback interface for login results. atStart, onFinish and onFailed bracket a request, and the
 * other methods report single outcomes: Xtream validation, multi-DNS retries carrying the URL
 * list, one-stream token and login steps, activation, and MAG failures.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.LoginCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken

/**
 * Answers of the login requests made by LoginPresenter.
 */
interface LoginInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun validateLogin(loginCallback: LoginCallback?, validateLogin: String?)
    /**
     * This carries the retry count and the URL list so the receiver can continue with the next
     * URL.
     */
    fun reValidateLogin(loginCallback: LoginCallback?, validateLogin: String?, urlCountValue: Int, urls: ArrayList<String>?)
    fun validateloginMultiDNS(loginCallback: LoginCallback?, validateLogin: String?, urls: ArrayList<String>?)
    fun validateLoginOneStreamAPI(loginCallback: LoginCallbackOneStream?)
    fun validateOneStreamAuthTokenSuccess(responseBody: LoginCallbackOneStreamAuthToken?)
    fun validateOneStreamAuthTokenFailed(error: String?)
    /**
     * This overload adds the URL list for the multi-DNS path.
     */
    fun validateOneStreamAuthTokenFailed(error: String?, urls: ArrayList<String>?)
    fun validateLoginActivation(username: String?, password: String?)
    fun validateLoginActivationFailed(message: String?)
    fun magFailedtoLogin(message: String?)
    fun magFailedtoLoginMultiDNS(urls: ArrayList<String>?, message: String?)
    fun stopLoader(message: String?)
    fun stopLoaderMultiDNS(urls: ArrayList<String>?, message: String?)
}
