/*
 * Saves a series into the recent info table using only the repository's cached currentSeries*
 * properties, running on the IO dispatcher. The calledFrom value picks between two property sets:
 * "player_api" uses the plain fields and the user-scoped insert, and any other value uses the
 * OneStream fields and the OneStream insert. Any exception is swallowed, so a failed save leaves
 * nothing stored and reports nothing.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportDataRepository.seriesInfoError(calledFrom : String, userID : Int, loginType : String){
    withContext(Dispatchers.IO) {
        try {
            // The comparison is exact, so any other string, including a differently cased one,
            // takes the OneStream branch.
            if (calledFrom == "player_api"){
                val model = RecentMoviesInfoModel()
                model.name = currentSeriesInfoName
                model.director = currentSeriesInfoDirector
                model.backdropPath = currentSeriesInfoBackdrop
                model.cast = currentSeriesInfoCast
                model.streamID = currentSeriesInfoSeriesID
                model.description = currentSeriesInfoPlot
                model.genre = currentSeriesInfoGenre
                model.categoryID = currentSeriesInfoCategoryID
                model.releaseDate = currentSeriesReleaseDate
                model.rating = currentSeriesInfoRating
                model.type = "series"
                // The URL is taken from currentMovieURL, and seasons is recorded as 0 in both
                // branches.
                model.url = currentMovieURL
                model.seasons = 0
                model.cover = currentSeriesInfoCover
                model.lastModified = currentSeriesInfoLastModified
                model.num = currentSeriesNum
                // The insert is scoped to "user" with the given user ID and login type, which the
                // OneStream branch does not pass.
                userRepo.addToRecentMoviesSeriesInfoTable(model, "user", userID, loginType)
            }else{
                val model = RecentMoviesInfoModel()
                model.name = currentSeriesInfoNameOneStream
                model.director = currentSeriesInfoDirectorOneStream
                model.backdropPath = currentSeriesInfoBackdropOneStream
                model.cast = currentSeriesInfoCastOneStream
                model.streamID = currentSeriesInfoSeriesIDOneStream
                model.description = currentSeriesInfoPlotOneStream
                model.genre = currentSeriesInfoGenreOneStream
                model.categoryID = currentSeriesInfoCategoryIDOneStream
                model.releaseDate = currentSeriesReleaseDateOneStream
                model.rating = currentSeriesInfoRatingOneStream
                model.type = "series"
                model.seasons = 0
                model.cover = currentSeriesInfoCoverOneStream
                // Trailer, TMDB ID and episode runtime are set only in this branch; the player_api
                // record leaves them at the model's defaults.
                model.youtubeTrailer = currentSeriesInfoTrailerOneStream
                model.lastModified = currentSeriesInfoLastModifiedOneStream
                model.tmdbID = currentSeriesInfoTmdbIDOneStream
                model.episodeRuntime = currentSeriesInfoEpisodeRuntimeOneStream
                model.num = currentSeriesNumOneStream
                userRepo.addToRecentMoviesSeriesInfoTableOneStream(model)
            }
        }catch (e:java.lang.Exception){
        }
    }
}
