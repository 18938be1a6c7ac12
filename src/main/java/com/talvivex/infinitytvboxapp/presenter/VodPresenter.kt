/*
 * Two requests fetch movie info. vodInfo sends the credentials, ACTION_GET_VOD_INFO and an Int
 * stream id, and vodInfoOneStream sends a String id and a token. An answer from Retrofit calls
 * onFinish first, and success needs both a success status and a non-null body. Other answers go to
 * vodInfoError or vodInfoErrorOneStream with AppConst.INVALID_REQUEST, and failures go there with
 * the throwable's message. Failing before enqueue, with no Retrofit or a thrown exception, calls
 * onFailed with an empty message and skips onFinish.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context

import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.interfaces.VodInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps the movie info request of the IPTV server (get_vod_info, or vod-info of the one-stream
 * API) for one screen. Every request calls atStart first and reports back through vodInterface;
 * each kind of request keeps its own Call so it can be cancelled.
 */
class VodPresenter(
    private val context: Context,
    private val vodInterface: VodInterface,
) {
    /**
     * Latest Call of each kind; a new request replaces it without cancelling the older one, which
     * can still call back.
     */
    private var callVodInfo: Call<VodInfoCallback?>? = null
    private var callVodInfoOneStream: Call<VODSingleStreamInfoCallback?>? = null

    /**
     * A call cancelled in flight still reaches onFailure, so the screen sees onFinish and then the
     * error callback with Retrofit's cancellation message.
     */
    fun cancelAllCallsIfRunning() {
        try {
            callVodInfo?.cancel()
            callVodInfoOneStream?.cancel()
        } catch (e: Exception) {
        }
    }

    fun vodInfo(userName: String?, password: String?, streamID: Int) {
        try {
            vodInterface.atStart()
            val retrofit = Common.retrofitObject(context)
            if (retrofit == null) {
                vodInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // streamID is sent as an Int together with the credentials as given, null included.
            callVodInfo = api.vodInfo(AppConst.CONTENT_TYPE, userName, password, AppConst.ACTION_GET_VOD_INFO, streamID)
            callVodInfo?.enqueue(object : Callback<VodInfoCallback?> {
                override fun onFailure(call: Call<VodInfoCallback?>, t: Throwable) {
                    vodInterface.onFinish()
                    vodInterface.vodInfoError(t.message)
                }

                override fun onResponse(call: Call<VodInfoCallback?>, response: Response<VodInfoCallback?>) {
                    vodInterface.onFinish()
                    // An HTTP 200 with an empty body is reported like an error status, through
                    // vodInfoError(AppConst.INVALID_REQUEST).
                    if (response.isSuccessful && response.body() != null) {
                        vodInterface.vodInfo(response.body())
                    } else {
                        vodInterface.vodInfoError(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            // Reported through onFailed rather than vodInfoError, and without onFinish.
            vodInterface.onFailed("")
        }
    }

    fun vodInfoOneStream(streamID: String?, token: String?) {
        try {
            vodInterface.atStart()
            val retrofit = Common.retrofitObject(context)
            if (retrofit == null) {
                vodInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // The one-stream call sends only the stream id and the token, and either may be null.
            callVodInfoOneStream = api.vodInfoOneStreamAPI(streamID, token)
            callVodInfoOneStream?.enqueue(object : Callback<VODSingleStreamInfoCallback?> {
                override fun onFailure(call: Call<VODSingleStreamInfoCallback?>, t: Throwable) {
                    vodInterface.onFinish()
                    vodInterface.vodInfoErrorOneStream(t.message)
                }

                override fun onResponse(
                    call: Call<VODSingleStreamInfoCallback?>,
                    response: Response<VODSingleStreamInfoCallback?>,
                ) {
                    vodInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        vodInterface.vodInfoOneStream(response.body())
                    } else {
                        vodInterface.vodInfoErrorOneStream(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            vodInterface.onFailed("")
        }
    }
}
