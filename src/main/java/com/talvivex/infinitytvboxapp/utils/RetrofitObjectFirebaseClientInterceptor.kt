/*
 * Replaces the User-Agent header on each request through this OkHttp client with a fixed string
 * built from the app-name resource, and returns the response unchanged.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import com.talvivex.infinitytvboxapp.R
import okhttp3.Interceptor
import okhttp3.Response

class RetrofitObjectFirebaseClientInterceptor(private val context: Context) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {


        val agent = " TV - (" + context.getString(R.string.app_name) + ")"

        val request: okhttp3.Request = chain.request()
        val builder = request.newBuilder()
        builder.header(
            "User-Agent",
            agent
        )
        val response: Response = chain.proceed(builder.build())

        return response

    }

}
