/*
 * Call-based API used where the code builds its own Retrofit instance (Common.retrofitObject for
 * the IPTV server, retrofitObjectFirebase for the panel, retrofitObjectTMDB for TMDB) and runs the
 * call with execute() or enqueue(). Paths and fields are those of network.AuthAPI; the panel
 * endpoint takes every operation as a JSON body whose "action" names it.
 *
 * It is a Java interface because its callers keep the same call both as Call<X> and Call<X?>;
 * the platform types of a Java signature fit both.
 */
package com.talvivex.infinitytvboxapp.webrequest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvivex.infinitytvboxapp.callback.AddDeviceFirebaseCallback;
import com.talvivex.infinitytvboxapp.callback.GetAllPublishedDataFromSBPPanelCallback;
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback;
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallback;
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCallbackOneStream;
import com.talvivex.infinitytvboxapp.callback.GetSeriesStreamCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamCategoriesCallbackOneStream;
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallback;
import com.talvivex.infinitytvboxapp.callback.LiveStreamsCallbackOneStreamAPI;
import com.talvivex.infinitytvboxapp.callback.MovieCreditsCallbackTMDB;
import com.talvivex.infinitytvboxapp.callback.ReadAnnouncementFirebaseCallback;
import com.talvivex.infinitytvboxapp.callback.SearchTMDBMoviesCallback;
import com.talvivex.infinitytvboxapp.callback.SearchTMDBTVShowsCallback;
import com.talvivex.infinitytvboxapp.callback.TMDBCastsCallback;
import com.talvivex.infinitytvboxapp.callback.TMDBGenreCallback;
import com.talvivex.infinitytvboxapp.callback.TMDBMovieImageCallback;
import com.talvivex.infinitytvboxapp.callback.TMDBPersonInfoCallback;
import com.talvivex.infinitytvboxapp.callback.TMDBTrailerCallback;
import com.talvivex.infinitytvboxapp.callback.TVCodeGenerateCallBack;
import com.talvivex.infinitytvboxapp.callback.TVCodeVerifyCallBack;
import com.talvivex.infinitytvboxapp.callback.VODSingleStreamInfoCallback;
import com.talvivex.infinitytvboxapp.callback.VodCategoriesCallback;
import com.talvivex.infinitytvboxapp.callback.VodInfoCallback;
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallback;
import com.talvivex.infinitytvboxapp.callback.VodStreamsCallbackOneStream;
import com.talvivex.infinitytvboxapp.model.CastSearchModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime from the annotations. A method call only builds a
 * Call, which sends nothing until execute() or enqueue() and can run once, so a retry needs
 * clone(). Paths have no leading slash, so they resolve under the base URL of the Retrofit
 * instance and keep any path it already has.
 */
public interface RetrofitPost {

    // ==== IPTV server, Xtream-style (player_api.php) ============================================
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamCategoriesCallback>> liveStreamCategories(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    /**
     * Each player_api.php method posts the same form and differs only in its response type, so the
     * action passed must name the list that type parses. A Content-Type header passed here
     * replaces the form body's media type, and Retrofit rejects a value it cannot parse as one. A
     * null header or field is left out of the request.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamsCallback>> liveStreams(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodCategoriesCallback>> vodCategories(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    /**
     * The response is parsed straight into a list, so a server that answers with a JSON object
     * instead of an array fails at conversion, not at the HTTP level.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodStreamsCallback>> allVODStreams(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCategoriesCallback>> seriesCategories(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCallback>> allSeriesStreams(@Header("Content-Type") String contentType,
            @Field("username") String userName, @Field("password") String password, @Field("action") String action);

    /**
     * Returned as a raw JsonElement tree, leaving the caller to read seasons and episodes from it.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<JsonElement> seasonsEpisode(@Header("Content-Type") String contentType, @Field("username") String userName,
            @Field("password") String password, @Field("action") String action, @Field("series_id") String seriesID);

    /**
     * The Integer id is form-encoded as its decimal text, and a null id drops the vod_id field.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<VodInfoCallback> vodInfo(@Header("Content-Type") String contentType, @Field("username") String userName,
            @Field("password") String password, @Field("action") String action, @Field("vod_id") Integer streamID);

    // ==== IPTV server, one-stream API ===========================================================
    @GET("play/b2c/v1/categories/live")
    Call<LiveStreamCategoriesCallbackOneStream> liveStreamCategoriesOneStreamAPI(@Query("token") String token);

    /**
     * Live, movie and series categories share one response type, so a change to that class affects
     * all three calls.
     */
    @GET("play/b2c/v1/categories/movie")
    Call<LiveStreamCategoriesCallbackOneStream> vodCategoriesOneStreamAPI(@Query("token") String token);

    @GET("play/b2c/v1/categories/series")
    Call<LiveStreamCategoriesCallbackOneStream> seriesCategoriesOneStreamAPI(@Query("token") String token);

    /**
     * The token travels in the query string, so it is part of the request URL. A null category
     * leaves that parameter out.
     */
    @GET("play/b2c/v1/streams/live")
    Call<LiveStreamsCallbackOneStreamAPI> liveStreamsOneStreamAPI(@Query("token") String token,
            @Query("category") String category);

    @GET("play/b2c/v1/streams/movie")
    Call<VodStreamsCallbackOneStream> allVODStreamsOneStreamAPI(@Query("token") String token,
            @Query("category") String category);

    @GET("play/b2c/v1/streams/series")
    Call<GetSeriesStreamCallbackOneStream> allSeriesStreamsOneStreamAPI(@Query("token") String token,
            @Query("category") String category);

    /**
     * Unlike the stream calls, the id comes before the token here and in vodInfoOneStreamAPI. Both
     * are Strings, so swapped arguments compile but send the wrong values.
     */
    @GET("play/b2c/v1/series-info")
    Call<JsonElement> seasonsEpisodeOneStream(@Query("series_id") String seriesID, @Query("token") String token);

    @GET("play/b2c/v1/vod-info")
    Call<VODSingleStreamInfoCallback> vodInfoOneStreamAPI(@Query("vod_id") String movieID, @Query("token") String token);

    // ==== Panel: one endpoint, the operation is the body's "action" =============================
    @POST("api")
    Call<GetAllPublishedDataFromSBPPanelCallback> getAllPublishedDataFromSBPPanel(@Body JsonObject params);

    /**
     * All panel calls share one URL, so the response type fixed by each method has to match
     * whatever the body's action produces. Nothing in these signatures links the two.
     */
    @POST("api")
    Call<ReadAnnouncementFirebaseCallback> readAnnouncementFirebase(@Body JsonObject params);

    @POST("api")
    Call<GetApkVersionCallback> getDownloadInfo(@Body JsonObject params);

    /**
     * These take a Map rather than a JsonObject. The Gson converter writes it as a JSON object,
     * with each value serialized by its runtime type.
     */
    @POST("api")
    Call<AddDeviceFirebaseCallback> addDeviceFirebase(@Body Map<String, Object> params);

    @POST("api")
    Call<TVCodeGenerateCallBack> generateTVCode(@Body Map<String, Object> params);

    @POST("api")
    Call<TVCodeVerifyCallBack> verifyTVCode(@Body Map<String, Object> params);

    /**
     * Left as a raw JsonElement, so the caller picks the fields it needs from the tree.
     */
    @POST("api")
    Call<JsonElement> getFirebaseVPNUrl(@Body Map<String, Object> params);

    // ==== TMDB (v3 paths) =======================================================================
    @GET("search/movie")
    Call<SearchTMDBMoviesCallback> getMoviesInfo(@Query("api_key") String apiKey, @Query("query") String movieName);

    @GET("movie/{id}/credits")
    Call<TMDBCastsCallback> getCasts(@Path("id") String movieID, @Query("api_key") String apiKey);

    /**
     * The id is Integer here and in getGenre and getMovieCredits but String in getCasts,
     * getMovieImages and getPersonInfo. Either way, Retrofit writes its text into the path.
     */
    @GET("movie/{id}/videos")
    Call<TMDBTrailerCallback> getTrailer(@Path("id") Integer movieID, @Query("api_key") String apiKey);

    @GET("movie/{id}")
    Call<TMDBGenreCallback> getGenre(@Path("id") Integer movieID, @Query("api_key") String apiKey);

    @GET("movie/{id}/images")
    Call<TMDBMovieImageCallback> getMovieImages(@Path("id") String tmdbID, @Query("api_key") String apiKey,
            @Query("language") String language);

    /**
     * Movie and TV images come from different paths but parse into the same response class.
     */
    @GET("tv/{id}/images")
    Call<TMDBMovieImageCallback> getSeriesImages(@Path("id") String tmdbID, @Query("api_key") String apiKey,
            @Query("language") String language);

    @GET("search/tv")
    Call<SearchTMDBTVShowsCallback> getTVShowsInfo(@Query("api_key") String apiKey,
            @Query("query") String seriesName);

    /**
     * append_to_response asks TMDB to embed extra sub-resources in the person reply, and a null
     * value omits it.
     */
    @GET("person/{id}")
    Call<TMDBPersonInfoCallback> getPersonInfo(@Path("id") String personID, @Query("api_key") String apiKey,
            @Query("append_to_response") String appendToResponse);

    @GET("person/{id}/movie_credits")
    Call<MovieCreditsCallbackTMDB> getMovieCredits(@Path("id") Integer personID, @Query("api_key") String apiKey);

    /**
     * Like every TMDB call here, the api_key goes in the query string. A null page leaves that
     * parameter out.
     */
    @GET("search/person")
    Call<CastSearchModel> getAllCasts(@Query("query") String castName, @Query("api_key") String apiKey,
            @Query("page") Integer page);
}
