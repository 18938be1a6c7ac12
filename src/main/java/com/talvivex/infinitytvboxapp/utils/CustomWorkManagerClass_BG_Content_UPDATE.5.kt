package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

// This file is one part of a larger class that runs the background content update.
// This part holds the fetch steps for live streams, live TV categories and series
// categories.
// Members used here but declared in other parts of the class:
//   private suspend fun extractLiveStreamCategories1StreamResponse(liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream)
//   private suspend fun extractLiveStreamCategoriesResponse(liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>)
//   private suspend fun extractSeriesCategories1StreamResponse(getSeriesStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream)
//   private suspend fun extractSeriesCategoriesResponse(getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>)
//   private suspend fun getLiveStreams(liveStreamsCallbacks: List<LiveStreamsCallback>)
//   private suspend fun getLiveStreams1Stream(liveStreamsCallbacks: LiveStreamsCallbackOneStreamAPI)
//   private suspend fun proceedFromLiveCategoryResponse()
//   private suspend fun proceedFromLiveStreamsResponse(isSuccessfullyDownloaded: Boolean)
//   private suspend fun proceedFromSeriesCategoryResponse()
//   fun updateProgress(type: String, progress: String)
//   fun retrofitObject(context: Context?): Retrofit?
class CustomWorkManagerClass_BG_Content_UPDATE(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Kept as a property so the fetch steps can pass it to retrofitObject.
     */
    val context: Context = appContext


    /**
     * Empty until set. fetchLiveTVCategories sends no request while the values its login type
     * needs are still empty.
     */
    private var loginType = ""
    private var username = ""
    private var password = ""
    private var oneStreamToken = ""


    /**
     * Fetches the live stream list with username and password. A null Retrofit, a null body or a
     * thrown exception all end in proceedFromLiveStreamsResponse(false), so the update goes on
     * without live streams.
     */
    private suspend fun fetchLiveStreams() {

        // Checked before the try, so the CancellationException from a stopped worker is not caught
        // and treated as a failed download.
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<List<LiveStreamsCallback>?>? =
                    api?.liveStreams(
                        AppConst.CONTENT_TYPE,
                        username,
                        password,
                        AppConst.ACTION_GET_LIVE_STREAMS
                    )
                // execute() is synchronous. It blocks this thread until the server answers and
                // throws on network errors, which the catch below handles.
                val response: Response<List<LiveStreamsCallback>?>? = call?.execute()
                val liveStreamsCallbacks: List<LiveStreamsCallback>? = response?.body()
                // Retrofit gives a null body() for a non-2xx status, so the null branch covers
                // HTTP errors as well as an empty response.
                if (liveStreamsCallbacks != null && response?.isSuccessful == true) {
                    getLiveStreams(liveStreamsCallbacks)
                } else if (liveStreamsCallbacks == null) {
                    proceedFromLiveStreamsResponse(false)
                }
            } else {
                proceedFromLiveStreamsResponse(false)
            }
        } catch (e: Exception) {
            // Exceptions thrown inside getLiveStreams also land here and are reported as a failed
            // download.
            proceedFromLiveStreamsResponse(false)
        }
    }


    /**
     * Same flow as fetchLiveStreams, but it authenticates with oneStreamToken and receives one
     * wrapper object instead of a list.
     */
    private suspend fun fetchLiveStreams1Stream() {

        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<LiveStreamsCallbackOneStreamAPI?>? =
                    api?.liveStreamsOneStreamAPI(oneStreamToken, "all")
                val response: Response<LiveStreamsCallbackOneStreamAPI?>? = call?.execute()
                val liveStreamsCallbacks: LiveStreamsCallbackOneStreamAPI? = response?.body()
                if (liveStreamsCallbacks != null && response?.isSuccessful == true) {
                    getLiveStreams1Stream(liveStreamsCallbacks)
                } else if (liveStreamsCallbacks == null) {
                    proceedFromLiveStreamsResponse(false)
                }
            } else {
                proceedFromLiveStreamsResponse(false)
            }
        } catch (e: Exception) {
            proceedFromLiveStreamsResponse(false)
        }
    }



    suspend fun fetchLiveTVCategories() {

        // delay is cancellable, so a worker stopped during this pause exits before any request or
        // progress update.
        delay(150)
        currentCoroutineContext().ensureActive()
        // Progress is reset to 0% before the login type is checked, so it is shown even when no
        // request follows.
        updateProgress("Live TV", "0%")
        // No branch runs, and proceedFromLiveCategoryResponse is not called, in three cases:
        // TYPE_API with an empty username or password, TYPE_ONESTREAM_API with an empty token, or
        // any other login type.
        if (loginType == AppConst.TYPE_API) {
            if (username.isNotEmpty() && password.isNotEmpty()) {
                SmartersLog.e("Work Manager", "starting download live categories XC API")
                try {
                    if (retrofitObject(context) != null) {
                        val retrofit: Retrofit? = retrofitObject(context)
                        val api = retrofit?.create(RetrofitPost::class.java)
                        val call: Call<List<LiveStreamCategoriesCallback>?>? =
                            api?.liveStreamCategories(
                                AppConst.CONTENT_TYPE,
                                username,
                                password,
                                AppConst.ACTION_GET_LIVE_CATEGORIES
                            )
                        val response: Response<List<LiveStreamCategoriesCallback>?>? = call?.execute()
                        val liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>? =
                            response?.body()
                        // A null body here covers HTTP errors too, since Retrofit leaves body()
                        // null for a non-2xx status.
                        if (liveStreamCategoriesCallback != null && response?.isSuccessful == true) {
                            SmartersLog.e(
                                "Work Manager", "live categories 1Stream response success"
                            )
                            extractLiveStreamCategoriesResponse(liveStreamCategoriesCallback)
                        } else if (liveStreamCategoriesCallback == null) {
                            SmartersLog.e(
                                "Work Manager", "live categories 1Stream response failed"
                            )
                            proceedFromLiveCategoryResponse()
                        }
                    } else {
                        SmartersLog.e("Work Manager", "live categories 1Stream response failed")
                        proceedFromLiveCategoryResponse()
                    }
                } catch (e: Exception) {
                    SmartersLog.e("Work Manager", "live categories 1Stream response failed")
                    proceedFromLiveCategoryResponse()
                }
            }

        } else if (loginType == AppConst.TYPE_ONESTREAM_API && oneStreamToken.isNotEmpty()) {
            SmartersLog.e("Work Manager", "starting download live categories 1Stream API")
            try {
                if (retrofitObject(context) != null) {
                    val retrofit: Retrofit? = retrofitObject(context)
                    val api = retrofit?.create(RetrofitPost::class.java)
                    val call: Call<LiveStreamCategoriesCallbackOneStream?>? =
                        api?.liveStreamCategoriesOneStreamAPI(
                            oneStreamToken
                        )
                    val response: Response<LiveStreamCategoriesCallbackOneStream?>? =
                        call?.execute()
                    val liveStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream? =
                        response?.body()
                    if (liveStreamCategoriesCallback != null && response?.isSuccessful == true) {
                        SmartersLog.e(
                            "Work Manager", "live categories 1Stream response success"
                        )
                        extractLiveStreamCategories1StreamResponse(liveStreamCategoriesCallback)
                    } else if (liveStreamCategoriesCallback == null) {
                        SmartersLog.e(
                            "Work Manager", "live categories 1Stream response failed"
                        )
                        proceedFromLiveCategoryResponse()
                    }
                } else {
                    SmartersLog.e(
                        "Work Manager", "live categories 1Stream response failed"
                    )
                    proceedFromLiveCategoryResponse()
                }
            } catch (e: Exception) {
                SmartersLog.e(
                    "Work Manager", "live categories 1Stream response failed"
                )
                proceedFromLiveCategoryResponse()
            }
        }
    }

    /**
     * Fetches series categories with username and password. Any failure calls
     * proceedFromSeriesCategoryResponse instead of extracting.
     */
    private suspend fun fetchSeriesCategories() {

        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<List<GetSeriesStreamCategoriesCallback>?>? =
                    api?.seriesCategories(
                        AppConst.CONTENT_TYPE,
                        username,
                        password,
                        AppConst.ACTION_GET_SERIES_CATEGORIES
                    )
                val response: Response<List<GetSeriesStreamCategoriesCallback>?>? = call?.execute()
                val getSeriesStreamCategoriesCallback: List<GetSeriesStreamCategoriesCallback>? =
                    response?.body()
                if (getSeriesStreamCategoriesCallback != null && response?.isSuccessful == true) {
                    extractSeriesCategoriesResponse(getSeriesStreamCategoriesCallback)
                } else if (getSeriesStreamCategoriesCallback == null) {
                    proceedFromSeriesCategoryResponse()
                }
            } else {
                proceedFromSeriesCategoryResponse()
            }
        } catch (e: Exception) {
            proceedFromSeriesCategoryResponse()
        }
    }

    /**
     * Same flow as fetchSeriesCategories, authenticated with oneStreamToken.
     */
    private suspend fun fetchSeriesCategories1Stream() {
        currentCoroutineContext().ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val retrofit: Retrofit? = retrofitObject(context)
                val api = retrofit?.create(RetrofitPost::class.java)
                val call: Call<LiveStreamCategoriesCallbackOneStream?>? =
                    api?.seriesCategoriesOneStreamAPI(
                        oneStreamToken
                    )
                val response: Response<LiveStreamCategoriesCallbackOneStream?>? = call?.execute()
                // Series categories are parsed into the same LiveStreamCategoriesCallbackOneStream
                // type the live category request uses, which is the type
                // extractSeriesCategories1StreamResponse takes.
                val getSeriesStreamCategoriesCallback: LiveStreamCategoriesCallbackOneStream? = response?.body()
                if (getSeriesStreamCategoriesCallback != null && response?.isSuccessful == true) {
                    extractSeriesCategories1StreamResponse(getSeriesStreamCategoriesCallback)
                } else if (getSeriesStreamCategoriesCallback == null) {
                    proceedFromSeriesCategoryResponse()
                }
            } else {
                proceedFromSeriesCategoryResponse()
            }
        } catch (e: Exception) {
            proceedFromSeriesCategoryResponse()
        }
    }

}
