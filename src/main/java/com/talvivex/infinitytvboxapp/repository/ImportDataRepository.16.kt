/*
 * Loads movie and series category lists from two back ends, one reached with username and password
 * and one with a token, and gathers recently added movies and series for the import screen. Each
 * category method clears its empty flag, runs the fetch on the IO dispatcher, then maps the
 * APIResult variant to a GetCategoriesResponseModel. Failures become an error response with
 * message text, and success goes to a back-end-specific handler with the login type and user ID.
 * Recently added items come through the injected UserRepository instead.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.APIResult
import com.talvivex.infinitytvboxapp.sealedclasses.FetchRecentlyAddedMoviesSeriesOnImportScreenModel
import com.talvivex.infinitytvboxapp.sealedclasses.FetchRecentlyAddedMoviesSeriesOnImportScreenModel.OnFetchedRecentlyAddedMovieSeriesOneStreamAPI
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel
import com.talvivex.infinitytvboxapp.sealedclasses.GetCategoriesResponseModel.getCategoriesResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches movie and series categories from Xtream Codes and OneStream, and fetches recently
 * added movies and series.
 */
class ImportDataRepository(
    internal val userRepo: UserRepository
) {

    /**
     * These flags are shared by every call on this instance, and the category methods set them
     * back to false before each fetch so an earlier call's value does not carry over.
     */
    private var emptyMovies: Boolean = false
    private var emptySeries: Boolean = false

    suspend fun getMovieCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptyMovies = false

        // withContext suspends the caller until the fetch finishes on the IO dispatcher and then
        // resumes on the caller's own context, so this method can be called from the main thread.
        val job = withContext(Dispatchers.IO) {
            fetchMovieCategories(username, password)
        }

        return when (job) {

            is APIResult.Error -> {
                // If the message is null, Kotlin's nullable toString gives the text "null" rather
                // than a null value.
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                // A thrown failure is reported by its message, and a throwable without one yields
                // the text "null".
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                // A redirect is reported as an error response whose message is empty, so callers
                // get no detail text for it.
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val vodCategories = job.data
                // On success, the raw categories, the login type and the user ID go to the Xtream
                // Codes handler, and its result is returned unchanged, which the nullable return
                // type allows.
                handleVodCategoriesResponseSuccessXtreamCodes(
                    vodCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                // This catches any APIResult variant not matched above and reports it with the
                // fixed text "failed".
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getMovieCategoriesOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptyMovies = false

        // The result mapping is the same as in getMovieCategories, but the fetch uses the
        // OneStream token and success goes to the OneStream handler.
        val job = withContext(Dispatchers.IO) {
            fetchMovieCategoriesOneStreamAPI(oneStreamToken)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val vodCategories = job.data
                handleVodCategoriesResponseSuccessOneStreamAPI(
                    vodCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getRecentlyAddedMoviesAndSeriesOneStreamAPI(
        userID: Int,
        calledFrom: String
    ): FetchRecentlyAddedMoviesSeriesOnImportScreenModel {

        // Each lookup falls back to an empty ArrayList when the repository returns null, so the
        // model always gets two lists, and the movie query finishes before the series query
        // starts.
        val moviesList = userRepo.getLastAddedMoviesOneStreamAPI(calledFrom, userID) ?: ArrayList()
        val seriesList = userRepo.getLastAddedSeriesOneStreamAPI(calledFrom, userID) ?: ArrayList()

        return OnFetchedRecentlyAddedMovieSeriesOneStreamAPI(
            moviesList,
            seriesList
        )
    }

    suspend fun getSeriesCategories(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptySeries = false

        // These are the same steps as getMovieCategories, applied to series.
        val job = withContext(Dispatchers.IO) {
            fetchSeriesCategories(username, password)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                getCategoriesResponse("")
            }
            is APIResult.Success -> {

                val seriesCategories = job.data
                handleSeriesCategoriesResponseSuccessXtreamCodes(
                    seriesCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }

    suspend fun getSeriesCategoriesOneStreamAPI(
        username: String,
        password: String,
        loginType: String,
        oneStreamToken: String,
        userID: Int
    ): GetCategoriesResponseModel? {

        emptySeries = false

        val job = withContext(Dispatchers.IO) {
            fetchSeriesCategoriesOneStreamAPI(oneStreamToken)
        }

        return when (job) {

            is APIResult.Error -> {
                getCategoriesResponse(job.message.toString())
            }
            is APIResult.Exception -> {
                getCategoriesResponse(job.throwable.message.toString())
            }
            is APIResult.Redirect -> {
                // On a redirect the live categories are fetched instead
                getLiveCategories(username, password, loginType, oneStreamToken, userID)
            }
            is APIResult.Success -> {

                val seriesCategories = job.data
                // Successful OneStream series data is passed to its own handler along with the
                // login type and user ID.
                handleSeriesCategoriesResponseSuccessOneStreamAPI(
                    seriesCategories,
                    loginType,
                    userID
                )
            }
            else -> {
                getCategoriesResponse("failed")
            }
        }
    }
}
