/*
 * Picks the artwork the player shows once a TMDB image lookup ends. A successful response with
 * logos saves the first logo's path on the player and shows it with the flag true. A network
 * failure, an error response, an empty logo list or any exception while reading the body shows the
 * supplied cover with the flag false.
 */
package com.talvivex.infinitytvboxapp.player

import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoviePosterCallback(
    private val player: SmartersPlayerVOD,
    private val coverBig: String
) : Callback<TMDBMovieImageCallback> {

    override fun onFailure(call: Call<TMDBMovieImageCallback>, t: Throwable) {
        player.showMovieSeriesImage(coverBig, false)
    }

    override fun onResponse(call: Call<TMDBMovieImageCallback>, response: Response<TMDBMovieImageCallback>) {
        if (response.isSuccessful && response.body() != null) {
            val tmdbMovieImageCallback = response.body()!!
            try {
                if (tmdbMovieImageCallback.logos.isNullOrEmpty().not() &&
                    tmdbMovieImageCallback.logos?.size!! >= 0) {
                    // The path is stored on the player first, so the same value can be read there
                    // afterward.
                    player.tmdbMovieNameFilePath = tmdbMovieImageCallback.logos?.get(0)?.filePath.toString()
                    player.showMovieSeriesImage(player.tmdbMovieNameFilePath, true)
                } else {
                    player.showMovieSeriesImage(coverBig, false)
                }
            } catch (e: Exception) {
                player.showMovieSeriesImage(coverBig, false)
            }
        } else {
            player.showMovieSeriesImage(coverBig, false)
        }
    }
}
