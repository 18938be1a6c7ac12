package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.ensureActive

// Worker that fetches series, movie and category data over the network and
// hands the results to the next step.
class CustomWorkManagerClass_BG_Content_UPDATE(
    private val context: Context, workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {


    /**
     * These start empty. The username/password requests send whatever these fields hold at the
     * time they run.
     */
    private var username: String = ""
    private var password: String = ""
    /**
     * Used only by the 1Stream requests, in place of username and password.
     */
    private var oneStreamToken: String = ""


    private suspend inline fun fetchVodCategories() {
        // Checked before the try so that a cancelled worker stops here without starting a request.
        // The CancellationException is thrown outside the handler below, so it is not caught
        // there.
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                // execute() is a synchronous call, so it blocks the worker's thread until a
                // response or an exception arrives.
                val vodCategoriesCallback = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodCategories(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_CATEGORIES)
                    ?.execute()
                val vodCategoriesCallbackArrayList = vodCategoriesCallback?.body()
                // Retrofit returns a null body for non-2xx responses, so an HTTP error takes the
                // else branch and still moves on to the movie-category step.
                if (vodCategoriesCallback != null && vodCategoriesCallback.isSuccessful && vodCategoriesCallbackArrayList != null) {
                    extractVODStreamCategoriesResponse(vodCategoriesCallbackArrayList)
                } else if (vodCategoriesCallbackArrayList == null) proceedFromMovieCategoryResponse()
            } else proceedFromMovieCategoryResponse()
        } catch (e: Exception) {
            // Any failure, including I/O and parse errors, goes to the same step as an empty
            // response. The update chain moves on instead of the exception escaping the worker.
            proceedFromMovieCategoryResponse()
        }

    }

    private suspend inline fun fetchVodCategories1Stream() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodCategoriesCallback = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.vodCategoriesOneStreamAPI(oneStreamToken)?.execute()
                val vodCategoriesCallbackArrayList = vodCategoriesCallback?.body()
                // Uses the same success test and fallback as fetchVodCategories. Only the request
                // and the extractor differ.
                if (vodCategoriesCallback != null && vodCategoriesCallback.isSuccessful && vodCategoriesCallbackArrayList != null) {
                    extractVODStreamCategories1StreamResponse(vodCategoriesCallbackArrayList)
                } else if (vodCategoriesCallbackArrayList == null) proceedFromMovieCategoryResponse()
            } else proceedFromMovieCategoryResponse()
        } catch (e: Exception) {
            proceedFromMovieCategoryResponse()
        }

    }

    private suspend inline fun fetchVODStreams() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodStreamsCallBack = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allVODStreams(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_STREAMS)
                    ?.execute()
                val vodStreamCallbackArrayList = vodStreamsCallBack?.body()
                if (vodStreamsCallBack != null && vodStreamsCallBack.isSuccessful && vodStreamCallbackArrayList != null) {
                    getVODStreams(vodStreamCallbackArrayList)
                } else if (vodStreamCallbackArrayList == null) proceedFromMovieStreamsResponse(false)
            } else proceedFromMovieStreamsResponse(false)
        } catch (e: Exception) {
            // Every failure path in this method passes false, whether the cause is a missing
            // client, a null body or an exception.
            proceedFromMovieStreamsResponse(false)
        }

    }

    private suspend inline fun fetchVODStreams1Stream() {
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val vodStreamsCallBack = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allVODStreamsOneStreamAPI(oneStreamToken, "all")
                    ?.execute()
                val vodStreamCallbackArrayList = vodStreamsCallBack?.body()
                if (vodStreamsCallBack != null && vodStreamsCallBack.isSuccessful && vodStreamCallbackArrayList != null) {
                    getVODStreams1Stream(vodStreamCallbackArrayList)
                } else if (vodStreamCallbackArrayList == null) proceedFromMovieStreamsResponse(false)
            } else proceedFromMovieStreamsResponse(false)
        } catch (e: Exception) {
            proceedFromMovieStreamsResponse(false)
        }

    }

    private suspend inline fun fetchSeriesStreams() {
        SmartersLog.e("Work Manager", "called fetchSeriesStreams() ")
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val getSeriesStreamCallbackList = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allSeriesStreams(
                        AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_STREAMS
                    )?.execute()
                val seriesStreamsCallBack = getSeriesStreamCallbackList?.body()
                if (getSeriesStreamCallbackList != null && getSeriesStreamCallbackList.isSuccessful && seriesStreamsCallBack != null) {
                    extractSeriesStreamsResponse(seriesStreamsCallBack)
                } else if (seriesStreamsCallBack == null) proceedFromSeriesStreamsResponse(false)
            } else proceedFromSeriesStreamsResponse(false)
        } catch (e: Exception) {
            // As in the other fetchers, failures are not retried here. Control is handed to the
            // next step with false.
            proceedFromSeriesStreamsResponse(false)
        }
    }

    private suspend inline fun fetchSeriesStreams1Stream() {
        SmartersLog.e("Work Manager", "called fetchSeriesStreams1Stream() ")
        kotlin.coroutines.coroutineContext.ensureActive()
        try {
            if (retrofitObject(context) != null) {
                val getSeriesStreamCallbackOneStream = retrofitObject(context)?.create(RetrofitPost::class.java)
                    ?.allSeriesStreamsOneStreamAPI(oneStreamToken, "all")?.execute()
                val seriesStreamsCallBack = getSeriesStreamCallbackOneStream?.body()
                if (getSeriesStreamCallbackOneStream != null && getSeriesStreamCallbackOneStream.isSuccessful && seriesStreamsCallBack != null) {
                    extract1StreamSeriesStreamsResponse(seriesStreamsCallBack)
                } else if (seriesStreamsCallBack == null) proceedFromSeriesStreamsResponse(false)
            } else proceedFromSeriesStreamsResponse(false)
        } catch (e: Exception) {
            proceedFromSeriesStreamsResponse(false)
        }
    }
}
