/*
 * Declares the callbacks a screen implements to receive TMDB movie data: one method per kind of
 * response, each taking a parsed body that may be null, plus start, finish and failure hooks.
 * Implementations must accept null for every body parameter.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback

/**
 * Answers of the TMDB movie requests made by SearchMoviesPresenter.
 */
interface SearchMoviesInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun getMovieInfo(searchTMDBMoviesCallback: SearchTMDBMoviesCallback?)
    fun getGenre(tmdbGenreCallback: TMDBGenreCallback?)
    fun getTrailer(tmdbTrailerCallback: TMDBTrailerCallback?)
    fun getMovieCredits(movieCreditsCallbackTMDB: MovieCreditsCallbackTMDB?)
    /**
     * The credits request has its own failure hook, which carries no message, unlike onFailed.
     */
    fun getMovieCreditsFailed()
    fun getCasts(tmdbCastsCallbacks: TMDBCastsCallback?)
    /**
     * Receives the same callback type as getCasts, so the two are told apart only by which method
     * is invoked.
     */
    fun getCastImages(tmdbCastsCallbacks: TMDBCastsCallback?)
    fun getMovieImages(tmdbMovieImageCallback: TMDBMovieImageCallback?)
    fun getMovieImagesFailed()
    fun getPerson(tmdbPersonInfoCallback: TMDBPersonInfoCallback?)
}
