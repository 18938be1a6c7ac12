/*
 * The three TMDB requests share one shape. Each calls atStart, builds a Retrofit object from
 * Common.retrofitObjectTMDB, stores the new Call in its field and enqueues it. Retrofit's
 * callbacks call onFinish before they pass on the body or the failure. When no Retrofit can be
 * built, or the setup throws, only the failure callback runs and onFinish is not called. A new
 * request of the same kind replaces the stored Call without cancelling the older one, so the older
 * call can still answer.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context

import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.interfaces.SearchTVShowsInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Wraps the TMDB TV lookups of the series details screen (search by title, cast of a show, its
 * images). Every request calls atStart first and reports back through searchTVShowsInterface;
 * each kind keeps its own Call so it can be cancelled.
 */
class SearchTVShowsPresenter(
    private val context: Context,
    private val searchTVShowsInterface: SearchTVShowsInterface,
) {
    /** The TV cast endpoint, which RetrofitPost (movie credits only) does not declare. */
    interface TVShowsCreditsAPI {
        /**
         * A relative path resolved against the TMDB base URL: for tvShowID 1399 the path ends in
         * tv/1399/credits, and api_key goes in the query string.
         */
        @GET("tv/{id}/credits")
        fun getTVShowsCasts(@Path("id") tvShowID: Int, @Query("api_key") apiKey: String): Call<TMDBCastsCallback?>
    }

    /**
     * Each field holds only the latest Call of its kind and is null until that request is first
     * made.
     */
    private var callGetTVShowsInfo: Call<SearchTMDBTVShowsCallback?>? = null
    private var callGetTVShowsCast: Call<TMDBCastsCallback?>? = null
    private var callGetSeriesImages: Call<TMDBMovieImageCallback?>? = null

    /**
     * Cancelling a Call that has already finished does nothing. A call cancelled while in flight
     * still ends in Retrofit's onFailure, so the screen gets onFinish and then its failure
     * callback with the cancellation message. Exceptions are swallowed so that cancelling cannot
     * fail the caller.
     */
    fun cancelAllCallsIfRunning() {
        try {
            callGetTVShowsInfo?.cancel()
            callGetTVShowsCast?.cancel()
            callGetSeriesImages?.cancel()
        } catch (e: Exception) {
        }
    }

    fun getTVShowsInfo(seriesName: String?) {
        try {
            searchTVShowsInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            // A null Retrofit means the screen saw atStart but gets no onFinish, only onFailed
            // with an empty message.
            if (retrofit == null) {
                searchTVShowsInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetTVShowsInfo = api.getTVShowsInfo(AppConst.TMDB_API_KEY, seriesName)
            // The anonymous callback holds searchTVShowsInterface until the Call ends or is
            // cancelled.
            callGetTVShowsInfo?.enqueue(object : Callback<SearchTMDBTVShowsCallback?> {
                override fun onFailure(call: Call<SearchTMDBTVShowsCallback?>, t: Throwable) {
                    searchTVShowsInterface.onFinish()
                    searchTVShowsInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<SearchTMDBTVShowsCallback?>,
                    response: Response<SearchTMDBTVShowsCallback?>,
                ) {
                    searchTVShowsInterface.onFinish()
                    // A success status with no body is treated like an error status: an HTTP 200
                    // with an empty body reports AppConst.INVALID_REQUEST.
                    if (response.isSuccessful && response.body() != null) {
                        searchTVShowsInterface.getTVShowsInfo(response.body())
                    } else {
                        searchTVShowsInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            // Catches failures while creating the API or the Call; the message is empty and
            // onFinish is not called.
            searchTVShowsInterface.onFailed("")
        }
    }

    fun getTVShowsCast(tvShowID: Int) {
        try {
            searchTVShowsInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchTVShowsInterface.onFailed("")
                return
            }
            // Built from the nested TVShowsCreditsAPI, so the id goes in the path as an Int rather
            // than as a String.
            val api = retrofit.create(TVShowsCreditsAPI::class.java)
            callGetTVShowsCast = api.getTVShowsCasts(tvShowID, AppConst.TMDB_API_KEY)
            callGetTVShowsCast?.enqueue(object : Callback<TMDBCastsCallback?> {
                override fun onFailure(call: Call<TMDBCastsCallback?>, t: Throwable) {
                    searchTVShowsInterface.onFinish()
                    searchTVShowsInterface.onFailed(t.message)
                }

                override fun onResponse(call: Call<TMDBCastsCallback?>, response: Response<TMDBCastsCallback?>) {
                    searchTVShowsInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchTVShowsInterface.getTVShowCasts(response.body())
                    } else {
                        searchTVShowsInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            searchTVShowsInterface.onFailed("")
        }
    }

    /**
     * Every failure here is reported only through getSeriesImagesFailed, as for the movie images.
     */
    fun getSeriesImages(tmdbID: String) {
        try {
            searchTVShowsInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchTVShowsInterface.getSeriesImagesFailed()
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // The tmdbID String and the fixed "en" are passed the same way for every series.
            callGetSeriesImages = api.getSeriesImages(tmdbID, AppConst.TMDB_API_KEY, "en")
            callGetSeriesImages?.enqueue(object : Callback<TMDBMovieImageCallback?> {
                override fun onFailure(call: Call<TMDBMovieImageCallback?>, t: Throwable) {
                    searchTVShowsInterface.onFinish()
                    // The failure reason t is dropped here, and on every other failure path of
                    // this method, so the screen learns only that the lookup failed.
                    searchTVShowsInterface.getSeriesImagesFailed()
                }

                override fun onResponse(
                    call: Call<TMDBMovieImageCallback?>,
                    response: Response<TMDBMovieImageCallback?>,
                ) {
                    searchTVShowsInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchTVShowsInterface.getSeriesImages(response.body())
                    } else {
                        searchTVShowsInterface.getSeriesImagesFailed()
                    }
                }
            })
        } catch (e: Exception) {
            searchTVShowsInterface.getSeriesImagesFailed()
        }
    }
}
