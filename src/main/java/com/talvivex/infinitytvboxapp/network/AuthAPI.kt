/*
 * Declares each HTTP call of the app as a Retrofit suspend function, with Retrofit building each
 * request from the annotations. Each call returns a Response, so an HTTP error status comes back
 * as an unsuccessful Response, while a network failure throws from the suspending call. The
 * Xtream-style calls all POST form fields to player_api.php, and the action field chooses what is
 * returned. The one-stream calls are GETs that carry a token query parameter. seasonsEpisode and
 * seasonsEpisodeOneStream return raw JsonElement and leave parsing to the caller.
 */
package com.talvivex.infinitytvboxapp.network

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.talvivex.infinitytvboxapp.callback.GetAppDNSCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI
import com.talvivex.infinitytvboxapp.callback.LoginCallback
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStream
import com.talvivex.infinitytvboxapp.callback.LoginCallbackOneStreamAuthToken
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The suspend API behind AuthRepositoryInterfaceImpl. One interface serves three Retrofit
 * instances (di.AppModule): the IPTV server (Xtream-style `player_api.php` and the one-stream
 * `play/b2c/v1/` calls), the panel and TMDB. Paths are relative; each client's interceptor puts
 * the saved server, panel or TMDB address in front of them.
 */
interface AuthAPI {

    // ==== IPTV server, Xtream-style: form fields username/password/action ======================
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun validateLogin(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String
    ): Response<LoginCallback>

    /**
     * This uses the same endpoint and credentials as validateLogin. Only the action value makes
     * the server send categories, so a mismatched action yields a body that does not fit the
     * declared list type.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun liveStreamCategories(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<LiveStreamCategoriesCallback>>

    /**
     * Sends no category field, so the reply is a single list; liveStreamsOneStreamAPI instead
     * names a category.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun liveStreams(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<LiveStreamsCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun vodCategories(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<VodCategoriesCallback>>

    /**
     * Sends no category parameter, unlike allVODStreamsOneStreamAPI, which takes one per request.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun allVODStreams(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<VodStreamsCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun seriesCategories(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<GetSeriesStreamCategoriesCallback>>

    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun allSeriesStreams(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String
    ): Response<List<GetSeriesStreamCallback>>

    /**
     * series_id is sent as a fifth form field. The reply is kept as a JsonElement, so the caller
     * has to read its structure itself.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun seasonsEpisode(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String,
        @Field("series_id") seriesID: String
    ): Response<JsonElement>

    /**
     * vod_id is an Int here, which Retrofit writes as its decimal text. vodInfoOneStreamAPI takes
     * the id as a String instead.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    suspend fun vodInfo(
        @Header("Content-Type") contentType: String,
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("action") action: String,
        @Field("vod_id") streamID: Int
    ): Response<VodInfoCallback>

    // ==== IPTV server, one-stream API: the token travels as query parameter "token" ============
    @FormUrlEncoded
    @POST("play/b2c/v1/auth")
    suspend fun validateAndGetAuthTokenOneStream(
        @Field("username") username: String,
        @Field("password") password: String
    ): Response<LoginCallbackOneStreamAuthToken>

    /**
     * Sends no username or password, only the token, so a token must already be held. The form
     * POST to play/b2c/v1/auth is the one call in this group that takes credentials.
     */
    @GET("play/b2c/v1/user-info")
    suspend fun validateLoginOneStream(@Query("token") token: String): Response<LoginCallbackOneStream>

    @GET("play/b2c/v1/categories/live")
    suspend fun liveStreamCategoriesOneStreamAPI(
        @Query("token") token: String
    ): Response<LiveStreamCategoriesCallbackOneStream>

    /**
     * Movie categories are parsed into LiveStreamCategoriesCallbackOneStream, the same type as
     * live and series categories; only the path differs among the three.
     */
    @GET("play/b2c/v1/categories/movie")
    suspend fun vodCategoriesOneStreamAPI(
        @Query("token") token: String
    ): Response<LiveStreamCategoriesCallbackOneStream>

    @GET("play/b2c/v1/categories/series")
    suspend fun seriesCategoriesOneStreamAPI(
        @Query("token") token: String
    ): Response<LiveStreamCategoriesCallbackOneStream>

    /**
     * category is a required, non-null String. An empty string is still sent, as category= with no
     * value.
     */
    @GET("play/b2c/v1/streams/live")
    suspend fun liveStreamsOneStreamAPI(
        @Query("token") token: String,
        @Query("category") category: String
    ): Response<LiveStreamsCallbackOneStreamAPI>

    @GET("play/b2c/v1/streams/movie")
    suspend fun allVODStreamsOneStreamAPI(
        @Query("token") token: String,
        @Query("category") category: String
    ): Response<VodStreamsCallbackOneStream>

    @GET("play/b2c/v1/streams/series")
    suspend fun allSeriesStreamsOneStreamAPI(
        @Query("token") token: String,
        @Query("category") category: String
    ): Response<GetSeriesStreamCallbackOneStream>

    /**
     * The parameter order is series_id then token, the reverse of the list calls, so positional
     * arguments must follow it. The reply is a raw JsonElement, as with seasonsEpisode.
     */
    @GET("play/b2c/v1/series-info")
    suspend fun seasonsEpisodeOneStream(
        @Query("series_id") seriesID: String,
        @Query("token") token: String
    ): Response<JsonElement>

    @GET("play/b2c/v1/vod-info")
    suspend fun vodInfoOneStreamAPI(
        @Query("vod_id") movieID: String,
        @Query("token") token: String
    ): Response<VODSingleStreamInfoCallback>

    // ==== Panel: one endpoint, the operation is the body's "action" ============================
    @POST("api")
    suspend fun getAppDNS(@Body jsonObj: JsonObject): Response<GetAppDNSCallback>

    // ==== TMDB (v3 paths) ======================================================================
    @GET("movie/{id}/images")
    suspend fun getMovieImages(
        @Path("id") tmdbID: String,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<TMDBMovieImageCallback>

    /**
     * Shares TMDBMovieImageCallback with getMovieImages; only the tv/ path segment differs.
     */
    @GET("tv/{id}/images")
    suspend fun getSeriesImages(
        @Path("id") tmdbID: String,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<TMDBMovieImageCallback>

    /**
     * Takes no language, unlike the two image calls. Retrofit URL-encodes seriesName, so a title
     * with spaces or "&" reaches TMDB as one query value.
     */
    @GET("search/tv")
    suspend fun getTVShowsInfo(
        @Query("api_key") apiKey: String,
        @Query("query") seriesName: String
    ): Response<SearchTMDBTVShowsCallback>
}
