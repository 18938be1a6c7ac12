package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetEpisdoeDetailsCallback
import com.talvivex.infinitytvboxapp.model.ImportStatusModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Worker that builds Retrofit instances for the server URL and for TMDB. Both share one
 * OkHttpClient with 60-second timeouts, created by whichever builder runs first.
 */
class CustomWorkManagerClass_BG_Content_UPDATE(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    private var context = context
    var externalScope: CoroutineScope = CoroutineScope(Dispatchers.IO);
    lateinit var serverUrl: String
    var emptyLive = false
    var emptyMovies = false
    var emptySeries = false
    val importStatusList = ArrayList<ImportStatusModel>()

    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> =
        ArrayList<GetEpisdoeDetailsCallback>()

    private var retrofitTMDBGlobal: Retrofit? = null
    var okHttpClient: OkHttpClient? = null
    var retrofitGlobal: Retrofit? = null
    lateinit var episodeCover: String
    fun episodeSetFromJson(
        jsonArrayEpisode: JSONArray,
        length: Int,
    ) {
        // Stops at the first entry that cannot be parsed
        for (i in 0..<length) {
            try {
                val jsonObject = jsonArrayEpisode.getJSONObject(i)
                val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                if (jsonObject.getInt("season") != -1) {
                    getEpisdoeDetailsCallback.seasonNumber = jsonObject.getInt("season")
                }
                else {
                    getEpisdoeDetailsCallback.seasonNumber = -1
                }
                // Appends without clearing, so repeated calls add to the entries already in the
                // list.
                episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
            } catch (e: Exception) {
                break
            }
        }
    }

    fun retrofitObject(context: Context?): Retrofit? {
        var retrofit: Retrofit? = null
        if (context != null) {
            try {
                // If serverUrl was never set, the access throws, is caught, and null is returned.
                // A blank URL skips setup and returns whatever retrofitGlobal already holds,
                // possibly null.
                if (!serverUrl.isBlank()) {

                    serverUrl = serverUrl.lowercase(Locale.getDefault())
                    SmartersLog.e("URl from Back", ">>>>>>>>$serverUrl")
                    if (!serverUrl.startsWith("http://") && !serverUrl.startsWith(
                            "https://"
                        )
                    ) {
                        serverUrl = "http://" + serverUrl
                    }
                    if (!serverUrl.endsWith("/")) {
                        serverUrl = "$serverUrl/"
                    }
                    if (okHttpClient == null) {
                        okHttpClient =
                            OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                                .retryOnConnectionFailure(true).build()
                    }
                    // Built only once, so later changes to serverUrl do not reach the cached
                    // instance.
                    if (retrofitGlobal == null) {
                        retrofitGlobal = Retrofit.Builder().baseUrl(serverUrl).client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create()).build()
                    }
                }
                retrofit = retrofitGlobal
            } catch (ignore: Exception) {

            }
        }
        return retrofit
    }

    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        var retrofit: Retrofit? = null
        if (context != null) {
            try {
                val TMDB_BASE_URL: String = AppConst.TMDB_BASE_URL

                //OKHttpClient
                if (okHttpClient == null) {
                    okHttpClient =
                        OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true).build()
                }

                //RETROFIT
                if (retrofitTMDBGlobal == null) {
                    // Retrofit rejects a base URL without a trailing "/". That exception is caught
                    // here and null is returned.
                    retrofitTMDBGlobal =
                        Retrofit.Builder().baseUrl(TMDB_BASE_URL).client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create()).build()
                    retrofit = retrofitTMDBGlobal
                } else {
                    retrofit = retrofitTMDBGlobal
                }
            } catch (ignored: Exception) {
            }
        }
        return retrofit
    }

}
