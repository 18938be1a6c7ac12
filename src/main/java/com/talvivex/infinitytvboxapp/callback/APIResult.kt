package com.talvivex.infinitytvboxapp.callback

import retrofit2.Response

/**
 * Result of one API call as Common.safeApiCall reports it: the body, an error code and message,
 * an exception, or a redirect that was not retried.
 */
sealed class APIResult<out T> {
    data class Success<out T>(val data: T) : APIResult<T>()
    data class Error(val code: Int?, val message: String?) : APIResult<Nothing>()
    data class Exception(val throwable: Throwable) : APIResult<Nothing>()
    data class Redirect<out T>(val response: Response<out T>?) : APIResult<T>()
}
