package com.talvivex.infinitytvboxapp.interceptor

import android.content.Context
import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request of the IPTV-server client to the server URL saved at login
 * (LOGIN_PREF_SERVER_URL_MAG in the login preferences), normalised the way Common.retrofitObject
 * does it: lower case, "http://" when no scheme is given, a trailing "/".
 */
class BaseUrlInterceptor(
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var urlString = sharedPreferences.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
            ?.lowercase(Locale.ROOT) ?: ""
        if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
            urlString = "http://$urlString"
        }
        if (!urlString.endsWith("/")) {
            urlString = "$urlString/"
        }
        // The login flow stores the server a playlist was validated against from here.
        AppConst.SERVER_URL_FOR_MULTI_USER = urlString
        return chain.proceed(chain.request().withBaseUrl(urlString))
    }
}

/**
 * The request with scheme, host, port and base path taken from [baseUrl]; its own path (relative
 * to the client's placeholder base "/") and query are kept. An address that does not parse leaves
 * the request as it is.
 */
internal fun okhttp3.Request.withBaseUrl(baseUrl: String): okhttp3.Request {
    val base: HttpUrl = baseUrl.toHttpUrlOrNull() ?: return this
    val basePath = if (base.encodedPath.endsWith("/")) base.encodedPath else base.encodedPath + "/"
    val newUrl = base.newBuilder()
        .encodedPath(basePath + url.encodedPath.removePrefix("/"))
        .encodedQuery(url.encodedQuery)
        .build()
    return newBuilder().url(newUrl).build()
}
