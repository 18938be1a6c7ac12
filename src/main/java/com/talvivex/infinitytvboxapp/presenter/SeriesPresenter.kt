/*
 * Two requests fetch series info: one with user name and password, and one with a one-stream
 * token. Both build RetrofitPost from Common.retrofitObject, store the Call and enqueue it. An
 * answer from Retrofit calls onFinish first, then passes the raw JsonElement on success. A failure
 * goes to seriesError for the plain request and to seriesErrorOneStream for the other. When no
 * Retrofit can be built, or the setup throws, both requests fall back to onFailed with an empty
 * message and skip onFinish, so a screen has to handle both kinds of error callback.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context

import com.google.gson.JsonElement
import com.talvivex.infinitytvboxapp.interfaces.SeriesInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps the series info request of the IPTV server (get_series_info, or series-info of the
 * one-stream API); the raw JSON goes to seriesInterface. Every request calls atStart first; each
 * kind keeps its own Call so it can be cancelled.
 */
class SeriesPresenter(
    private val context: Context,
    private val seriesInterface: SeriesInterface,
) {
    /**
     * Latest Call of each kind; a new request overwrites the field without cancelling the earlier
     * one.
     */
    private var callSeriesEpisode: Call<JsonElement?>? = null
    private var callSeriesEpisodeOneStream: Call<JsonElement?>? = null

    /**
     * A call cancelled in flight still reaches onFailure, so seriesError or seriesErrorOneStream
     * runs with Retrofit's cancellation message.
     */
    fun cancelAllCallsIfRunning() {
        try {
            callSeriesEpisode?.cancel()
            callSeriesEpisodeOneStream?.cancel()
        } catch (e: Exception) {
        }
    }

    fun getSeriesEpisode(userName: String?, password: String?, seriesID: String?) {
        try {
            seriesInterface.atStart()
            val retrofit = Common.retrofitObject(context)
            if (retrofit == null) {
                seriesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // Sends CONTENT_TYPE, the credentials and ACTION_GET_SERIES_INFO with seriesID; null
            // arguments are passed on unchanged.
            callSeriesEpisode = api.seasonsEpisode(
                AppConst.CONTENT_TYPE, userName, password, AppConst.ACTION_GET_SERIES_INFO, seriesID
            )
            callSeriesEpisode?.enqueue(object : Callback<JsonElement?> {
                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    seriesInterface.onFinish()
                    seriesInterface.seriesError(t.message)
                }

                override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                    seriesInterface.onFinish()
                    // An error status and a success status with no body both end in
                    // seriesError(AppConst.INVALID_REQUEST).
                    if (response.isSuccessful && response.body() != null) {
                        seriesInterface.getSeriesEpisodeInfo(response.body())
                    } else {
                        seriesInterface.seriesError(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            // Goes to onFailed, not seriesError, so this path looks different to the screen from a
            // failed answer.
            seriesInterface.onFailed("")
        }
    }

    fun getSeriesEpisodeInfoOneStream(seriesID: String?, token: String?) {
        try {
            seriesInterface.atStart()
            val retrofit = Common.retrofitObject(context)
            if (retrofit == null) {
                seriesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // Only the series id and the token are sent, with no user name or password.
            callSeriesEpisodeOneStream = api.seasonsEpisodeOneStream(seriesID, token)
            callSeriesEpisodeOneStream?.enqueue(object : Callback<JsonElement?> {
                override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                    seriesInterface.onFinish()
                    seriesInterface.seriesErrorOneStream(t.message)
                }

                override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                    seriesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        seriesInterface.getSeriesEpisodeInfoOneStream(response.body())
                    } else {
                        seriesInterface.seriesErrorOneStream(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            seriesInterface.onFailed("")
        }
    }
}
