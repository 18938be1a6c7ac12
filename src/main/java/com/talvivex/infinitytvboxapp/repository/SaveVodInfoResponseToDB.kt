/*
 * Builds a recently watched movie record from a VOD info callback and stores it through userRepo,
 * all on the IO dispatcher. Each field of callback.info is read with a non-null assertion inside
 * try, so a missing or null value falls back to an empty string, zero or a blank quality name
 * instead of failing. The parsed fields are combined with the repository's currentMovie*
 * properties, which must already hold the selected movie before this runs.
 */
package com.talvivex.infinitytvboxapp.repository

import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.model.RecentMoviesInfoModel
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Random

suspend fun ImportDataRepository.saveVodInfoResponseToDB(callback: VodInfoCallback,tmdbMovieTitleImageUrl : String,
                                                 userID : Int, loginType : String){
    withContext(Dispatchers.IO) {
        var backdropImagePathList = ArrayList<String?>()
        // Both start as a plain placeholder object, not a number; if the width read fails, that
        // placeholder survives the zero check below and maps to an empty quality name.
        var videoQuality:Any? = Any()
        var videoQuality2:Any? = Any()
        try {
            videoQuality = callback.info?.video?.width!!
        }catch (e:java.lang.Exception){
        }
        val youtubeTrailerLink = try {
            callback.info?.youTubeTrailer!!
        }catch (e:Exception){
            ""
        }
        try {
            videoQuality2 = callback.info?.video?.codedWidth!!
        }catch (e:java.lang.Exception){
        }
        // Fall back to the coded width when the width is zero
        videoQuality =  if (videoQuality == 0 || videoQuality == 0.0){
            if (videoQuality2 == 0 || videoQuality2 == 0.0){
                null
            }else videoQuality2
        }else videoQuality
        // A Double width is truncated to Int before the lookup, and null or any other type gives
        // an empty name.
        val videoQualityConverted  = when(videoQuality){
            null -> ""
            is Double -> Common.getVideoQualityName(videoQuality.toInt())
            is Int -> Common.getVideoQualityName(videoQuality)
            else -> ""
        }
        val audioQuality = try {
            callback.info?.audio?.channelLayout!!
        }catch (e:java.lang.Exception){
            ""
        }

        // A missing duration becomes 0, which the formatter below turns into "0m".
        val movieDuration = try {
            callback.info?.durationSec!!
        }catch (e:java.lang.Exception){
            0
        }

        val movieTimeconverted = try {
            // Example: 5430 seconds gives hours 1, then 1830 seconds left over, 30.5 minutes,
            // which rounds to 31, so the result is "1h 31m".
            val hours = (movieDuration.toFloat() / 3600).toInt() // Number of hours
            val minutes = Math.round(((movieDuration.toFloat() % 3600) / 60)) // Remaining minutes

            if (hours == 0){
                "${minutes}m"
            }else{
                "${hours}h ${minutes}m"
            }
        }catch (e:java.lang.Exception){
            // If the conversion throws, the raw duration value is stored as text.
            movieDuration.toString()
        }

        val director = try {
            callback.info?.director!!
        }catch (e:java.lang.Exception){
            ""
        }

        val cast = try {
            callback.info?.cast!!
        }catch (e:java.lang.Exception){
            ""
        }

        val releaseDate = try {
            callback.info?.releasedate!!
        }catch (e:Exception){
            ""
        }

        val rating = try {
            callback.info?.rating!!
        }catch (e:java.lang.Exception){
            ""
        }

        val plot = try {
            callback.info?.plot!!
        }catch (e:java.lang.Exception){
            ""
        }

        val genre = try {
            callback.info?.genre!!
        }catch (e:java.lang.Exception){
            ""
        }

        // The cast to ArrayList, or a null entry picked at random, throws and gives an empty
        // backdrop.
        val backdrop = try {
            if (callback.info?.backdropPath != null){
                backdropImagePathList = callback.info?.backdropPath as ArrayList<String?>
            }

            if (backdropImagePathList.size > 0)
                // A random backdrop is chosen on each call, so saving the same movie twice can
                // store different images.
                backdropImagePathList[Random().nextInt(backdropImagePathList.size)]!!
            else ""
        }catch (e:java.lang.Exception){
            ""
        }
        // type is fixed to "movies", and lastModified holds the raw duration in seconds rather
        // than a time.
        val model = RecentMoviesInfoModel()
        model.name = currentMovieInfoName
        model.director = director
        model.backdropPath = backdrop
        model.cast = cast
        model.streamID = currentMovieInfoStreamID.toString()
        model.description = plot
        model.genre = genre
        model.categoryID = currentMovieInfoCategoryID
        model.releaseDate = releaseDate
        model.youtubeTrailer = youtubeTrailerLink
        model.rating = rating
        model.duration = movieTimeconverted
        model.lastModified = movieDuration.toString()
        model.containerExtension = currentMovieContainerExtension
        model.type = "movies"
        model.videoQualityName = videoQualityConverted
        model.audioQualityName = audioQuality
        model.cover = currentMovieCover
        model.url = currentMovieURL
        model.num = currentMovieNum
        model.tmdbMovieNameFilePath = tmdbMovieTitleImageUrl
        // The record is written under the "user" scope for the given user ID and login type.
        userRepo.addToRecentMoviesSeriesInfoTable(model, "user", userID, loginType)
    }
}
