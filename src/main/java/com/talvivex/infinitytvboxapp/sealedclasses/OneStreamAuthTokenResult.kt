/*
 * A success carries the server's callback, which may be null; both failures carry a string
 * resource id for their message, and the multi-DNS failure also carries the server list, which may
 * be null.
 */
package com.talvivex.infinitytvboxapp.sealedclasses

import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken

/**
 * Outcome of asking the one-stream server for a token.
 */
sealed class OneStreamAuthTokenResult {
    data class validateOneStreamAuthTokenSuccess(val response: LoginCallbackOneStreamAuthToken?) :
        OneStreamAuthTokenResult()

    data class validateOneStreamAuthTokenFailed(val messageRes: Int) : OneStreamAuthTokenResult()

    data class magFailedToLoginMultiDNS(val serverList: ArrayList<String>?, val errorMessageRes: Int) :
        OneStreamAuthTokenResult()
}
