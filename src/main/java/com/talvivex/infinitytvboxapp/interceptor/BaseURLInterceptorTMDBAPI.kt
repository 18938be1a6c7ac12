package com.talvivex.infinitytvboxapp.interceptor

import android.content.Context
import com.talvivex.infinitytvboxapp.utils.AppConst
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request of the TMDB client to AppConst.TMDB_BASE_URL.
 */
class BaseURLInterceptorTMDBAPI(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().withBaseUrl(AppConst.TMDB_BASE_URL))
    }
}
