/*
 * Declares the callbacks a screen implements to receive TMDB TV show data, one method per response
 * kind with a nullable body, plus the same start, finish and failure hooks as the movie contract.
 */
package com.talvivex.infinitytvboxapp.interfaces

import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTVShowsInfoCallback
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback

/**
 * Answers of the TMDB TV requests made by SearchTVShowsPresenter.
 */
interface SearchTVShowsInterface {
    fun atStart()
    fun onFinish()
    fun onFailed(errorMessage: String?)
    fun getTVShowsInfo(searchTMDBTVShowsCallback: SearchTMDBTVShowsCallback?)
    fun getTVShowsGenreAndDirector(response: TMDBTVShowsInfoCallback?)
    fun getTrailerTVShows(model: TMDBTrailerCallback?)
    fun getTVShowCasts(tmdbCastsCallback: TMDBCastsCallback?)
    fun getSeriesImages(tmdbMovieImageCallback: TMDBMovieImageCallback?)
    /**
     * Image failure has its own hook, which carries no message and is separate from onFailed.
     */
    fun getSeriesImagesFailed()
}
