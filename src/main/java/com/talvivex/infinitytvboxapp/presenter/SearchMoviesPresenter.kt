/*
 * Runs movie and person lookups against TMDB for a screen that implements SearchMoviesInterface.
 * Each request method calls atStart and builds a RetrofitPost service from the Retrofit object
 * that Common supplies. It then stores the new Call in that request's own field and enqueues it.
 * The callback calls onFinish, then passes a non-null body to the matching interface method or
 * reports a failure. The stored Call fields are the only shared state, and cancelAllCallsIfRunning
 * reads them to cancel whatever was last started.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context

import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback
import com.talvivex.infinitytvboxapp.interfaces.SearchMoviesInterface
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context is used only to get the Retrofit object. The interface receives every lifecycle and
 * result callback, and results always arrive asynchronously rather than as return values.
 */
class SearchMoviesPresenter(
    private val context: Context,
    private val searchMoviesInterface: SearchMoviesInterface,
) {
    /**
     * Each field keeps the most recently enqueued Call for one kind of request. Starting the same
     * request again overwrites the field, so only the latest call of each kind can be cancelled
     * later.
     */
    private var callGetMovieInfo: Call<SearchTMDBMoviesCallback?>? = null
    private var callGetCasts: Call<TMDBCastsCallback?>? = null
    /**
     * Holds a cast request apart from callGetCasts, although both come from api.getCasts. Running
     * one does not replace the other's stored reference.
     */
    private var callGetCastImages: Call<TMDBCastsCallback?>? = null
    private var callGetGenre: Call<TMDBGenreCallback?>? = null
    private var callGetTrailer: Call<TMDBTrailerCallback?>? = null
    private var callGetMovieImages: Call<TMDBMovieImageCallback?>? = null
    private var callGetPersonInfo: Call<TMDBPersonInfoCallback?>? = null
    private var callGetMovieCredits: Call<MovieCreditsCallbackTMDB?>? = null

    /**
     * Cancels each stored call that is non-null; the safe calls skip requests that were never
     * started. In Retrofit, cancelling an enqueued call makes its callback run onFailure, so the
     * screen still gets onFinish and then a failure report for each cancelled request. An
     * exception thrown while cancelling is swallowed, and the cancels after it in the block are
     * skipped.
     */
    fun cancelAllCallsIfRunning() {
        try {
            callGetMovieInfo?.cancel()
            callGetCasts?.cancel()
            callGetCastImages?.cancel()
            callGetGenre?.cancel()
            callGetTrailer?.cancel()
            callGetMovieImages?.cancel()
            callGetPersonInfo?.cancel()
            callGetMovieCredits?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Searches by movie name. atStart always comes first. If the Retrofit object is missing, or an
     * exception is thrown while building the call, onFailed follows at once without onFinish.
     * Otherwise onFinish comes later, followed by getMovieInfo or onFailed.
     */
    fun getMovieInfo(movie_name: String?) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                // Returns before any Call is created, so callGetMovieInfo keeps its previous value
                // and onFinish is never called for this attempt.
                searchMoviesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // The key comes before the name here, while the id-based requests below pass the id
            // first. The argument order must match the RetrofitPost signatures.
            callGetMovieInfo = api.getMoviesInfo(AppConst.TMDB_API_KEY, movie_name)
            callGetMovieInfo?.enqueue(object : Callback<SearchTMDBMoviesCallback?> {
                override fun onFailure(call: Call<SearchTMDBMoviesCallback?>, t: Throwable) {
                    // Every callback runs onFinish before the result, so the screen can end its
                    // loading state before it handles data or an error.
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<SearchTMDBMoviesCallback?>,
                    response: Response<SearchTMDBMoviesCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    // A successful HTTP status with a null body is handled the same way as an
                    // error status.
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getMovieInfo(response.body())
                    } else {
                        searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions from creating the service or enqueueing. Callbacks run later and
            // are outside this catch.
            searchMoviesInterface.onFailed("")
        }
    }

    /**
     * Same flow as getMovieInfo, but keyed by a movie id given as a String; the cast body goes to
     * getCasts.
     */
    fun getCasts(movie_id: String?) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetCasts = api.getCasts(movie_id, AppConst.TMDB_API_KEY)
            callGetCasts?.enqueue(object : Callback<TMDBCastsCallback?> {
                override fun onFailure(call: Call<TMDBCastsCallback?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<TMDBCastsCallback?>,
                    response: Response<TMDBCastsCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getCasts(response.body())
                    } else {
                        searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            searchMoviesInterface.onFailed("")
        }
    }

    /**
     * Sends the same cast request as getCasts but hands the body to getCastImages, so the screen
     * receives the same data through a separate callback.
     */
    fun getCastsImages(movie_id: String?) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetCastImages = api.getCasts(movie_id, AppConst.TMDB_API_KEY)
            callGetCastImages?.enqueue(object : Callback<TMDBCastsCallback?> {
                override fun onFailure(call: Call<TMDBCastsCallback?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<TMDBCastsCallback?>,
                    response: Response<TMDBCastsCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getCastImages(response.body())
                    } else {
                        searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            searchMoviesInterface.onFailed("")
        }
    }

    /**
     * Takes the movie id as an Int, unlike the cast requests, which take a String.
     */
    fun getTrailer(movie_id: Int) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetTrailer = api.getTrailer(movie_id, AppConst.TMDB_API_KEY)
            callGetTrailer?.enqueue(object : Callback<TMDBTrailerCallback?> {
                override fun onFailure(call: Call<TMDBTrailerCallback?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<TMDBTrailerCallback?>,
                    response: Response<TMDBTrailerCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getTrailer(response.body())
                    } else if (response.body() == null) {
                        searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            searchMoviesInterface.onFailed("")
        }
    }

    /**
     * Same flow, keyed by an Int movie id; the body goes to getGenre.
     */
    fun getGenre(movie_id: Int) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.onFailed("")
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetGenre = api.getGenre(movie_id, AppConst.TMDB_API_KEY)
            callGetGenre?.enqueue(object : Callback<TMDBGenreCallback?> {
                override fun onFailure(call: Call<TMDBGenreCallback?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.onFailed(t.message)
                }

                override fun onResponse(
                    call: Call<TMDBGenreCallback?>,
                    response: Response<TMDBGenreCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getGenre(response.body())
                    } else {
                        searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                    }
                }
            })
        } catch (e: Exception) {
            searchMoviesInterface.onFailed("")
        }
    }

    /**
     * Every failure path goes to getMovieImagesFailed, which carries no message, instead of
     * onFailed. This covers a missing Retrofit object, a network error and an exception.
     */
    fun getMovieImages(movie_id: String) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.getMovieImagesFailed()
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            // The fixed third argument "en" is sent with every images request.
            callGetMovieImages = api.getMovieImages(movie_id, AppConst.TMDB_API_KEY, "en")
            callGetMovieImages?.enqueue(object : Callback<TMDBMovieImageCallback?> {
                override fun onFailure(call: Call<TMDBMovieImageCallback?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.getMovieImagesFailed()
                }

                override fun onResponse(
                    call: Call<TMDBMovieImageCallback?>,
                    response: Response<TMDBMovieImageCallback?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getMovieImages(response.body())
                    } else {
                        searchMoviesInterface.getMovieImagesFailed()
                    }
                }
            })
        } catch (e: Exception) {
            searchMoviesInterface.getMovieImagesFailed()
        }
    }

    /**
     * Unlike the other requests, this one has no try/catch. A null Retrofit object is reported
     * through onFailed, as in the other requests.
     */
    fun getPersonInfo(person_id: String?, commaSeparatedAppendToResponseParams: String) {
        // Without a try/catch, an exception while creating the service or the call reaches the
        // caller of getPersonInfo after atStart has already run.
        searchMoviesInterface.atStart()
        val retrofit = Common.retrofitObjectTMDB(context)
        if (retrofit == null) {
            searchMoviesInterface.onFailed("")
            return
        }
        val api = retrofit.create(RetrofitPost::class.java)
        // commaSeparatedAppendToResponseParams is forwarded unchanged; the presenter neither
        // builds nor checks its contents.
        callGetPersonInfo = api.getPersonInfo(
            person_id,
            AppConst.TMDB_API_KEY,
            commaSeparatedAppendToResponseParams
        )
        callGetPersonInfo?.enqueue(object : Callback<TMDBPersonInfoCallback?> {
            override fun onFailure(call: Call<TMDBPersonInfoCallback?>, t: Throwable) {
                searchMoviesInterface.onFinish()
                searchMoviesInterface.onFailed(t.message)
            }

            override fun onResponse(
                call: Call<TMDBPersonInfoCallback?>,
                response: Response<TMDBPersonInfoCallback?>,
            ) {
                searchMoviesInterface.onFinish()
                if (response.isSuccessful && response.body() != null) {
                    // The person body is delivered to getPerson, whose name differs from this
                    // method's.
                    searchMoviesInterface.getPerson(response.body())
                } else {
                    searchMoviesInterface.onFailed(AppConst.INVALID_REQUEST)
                }
            }
        })
    }

    /**
     * Like getMovieImages, reports every failure through getMovieCreditsFailed and never through
     * onFailed. For example, a network error leads to onFinish and then getMovieCreditsFailed.
     */
    fun getMovieCredits(person_id: Int) {
        try {
            searchMoviesInterface.atStart()
            val retrofit = Common.retrofitObjectTMDB(context)
            if (retrofit == null) {
                searchMoviesInterface.getMovieCreditsFailed()
                return
            }
            val api = retrofit.create(RetrofitPost::class.java)
            callGetMovieCredits = api.getMovieCredits(person_id, AppConst.TMDB_API_KEY)
            callGetMovieCredits?.enqueue(object : Callback<MovieCreditsCallbackTMDB?> {
                override fun onFailure(call: Call<MovieCreditsCallbackTMDB?>, t: Throwable) {
                    searchMoviesInterface.onFinish()
                    searchMoviesInterface.getMovieCreditsFailed()
                }

                override fun onResponse(
                    call: Call<MovieCreditsCallbackTMDB?>,
                    response: Response<MovieCreditsCallbackTMDB?>,
                ) {
                    searchMoviesInterface.onFinish()
                    if (response.isSuccessful && response.body() != null) {
                        searchMoviesInterface.getMovieCredits(response.body())
                    } else {
                        searchMoviesInterface.getMovieCreditsFailed()
                    }
                }
            })
        } catch (e: Exception) {
            // Reached when the service or the call cannot be created; onFinish is not called on
            // this path.
            searchMoviesInterface.getMovieCreditsFailed()
        }
    }
}
