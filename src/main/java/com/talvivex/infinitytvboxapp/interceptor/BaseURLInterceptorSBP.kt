package com.talvivex.infinitytvboxapp.interceptor

import android.content.Context
import android.content.SharedPreferences
import com.talvivex.infinitytvboxapp.utils.AppConst
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request of the panel client to the working panel domain
 * (AppConst.SBP_PANEL_BASE_URL_DYNAMIC, set before the panel calls) or, without one, to
 * AppConst.SBP_PANEL_BASE_URL (which a redirect from the panel replaces).
 */
class BaseURLInterceptorSBP(
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val baseUrl = AppConst.SBP_PANEL_BASE_URL_DYNAMIC.ifEmpty { AppConst.SBP_PANEL_BASE_URL }
        return chain.proceed(chain.request().withBaseUrl(baseUrl))
    }
}
