/*
 * Both public methods pass through request(), which builds the form POST, stores the Call and
 * enqueues it. A lambda then hands the answer back together with the caller's own arguments. Any
 * success status counts as success even when the body is null, so liveStreamsEpg and
 * liveStreamsEpgNew can receive null. An error status passes the HTTP reason phrase to onFailed.
 * One Call field is shared by both methods, so a second request replaces the first one stored
 * there.
 */
package com.talvivex.infinitytvboxapp.presenter

import android.content.Context
import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback
import com.talvivex.infinitytvboxapp.interfaces.LiveStreamsEpgInterface
import com.talvivex.infinitytvboxapp.utils.Common
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Asks the IPTV server for one channel's programme table with catch-up flags (Xtream-style
 * `player_api.php` action `get_simple_data_table`) and hands the answer to the screen. Every
 * request calls atStart first; onFinish follows each answer, onFailed each failure.
 */
class TvArchivePresenter(
    private val context: Context,
    private val liveStreamsEpgInterface: LiveStreamsEpgInterface
) {

    /**
     * The archive request; RetrofitPost has no such call, so it is declared here.
     */
    private interface TvArchiveApi {
        @FormUrlEncoded
        @POST("player_api.php")
        fun getSimpleDataTable(
            @Header("Content-Type") contentType: String,
            @Field("username") username: String?,
            @Field("password") password: String?,
            @Field("action") action: String,
            @Field("stream_id") streamId: Int
        ): Call<LiveStreamsEpgCallback?>
    }

    /**
     * Null until the first request; each later request overwrites it.
     */
    private var callTvArchive: Call<LiveStreamsEpgCallback?>? = null

    /**
     * onAnswer runs after onFinish and only for a success status, with the body exactly as
     * Retrofit parsed it, null included.
     */
    private fun request(
        username: String?,
        password: String?,
        streamID: Int,
        onAnswer: (LiveStreamsEpgCallback?) -> Unit
    ) {
        try {
            liveStreamsEpgInterface.atStart()
            val retrofit = Common.retrofitObject(context)
            // With no Retrofit, onFailed runs with an empty message and onFinish is not called.
            if (retrofit == null) {
                liveStreamsEpgInterface.onFailed("")
                return
            }
            val api = retrofit.create(TvArchiveApi::class.java)
            callTvArchive = api.getSimpleDataTable(
                "application/x-www-form-urlencoded",
                username,
                password,
                "get_simple_data_table",
                streamID
            )
            callTvArchive?.enqueue(object : Callback<LiveStreamsEpgCallback?> {
                override fun onResponse(
                    call: Call<LiveStreamsEpgCallback?>,
                    response: Response<LiveStreamsEpgCallback?>
                ) {
                    liveStreamsEpgInterface.onFinish()
                    // Unlike VodPresenter and SeriesPresenter, this check does not test the body
                    // for null.
                    if (response.isSuccessful) {
                        onAnswer(response.body())
                    } else {
                        // message() is the HTTP reason phrase, which can be empty: HTTP/2 answers
                        // carry none.
                        liveStreamsEpgInterface.onFailed(response.message())
                    }
                }

                override fun onFailure(call: Call<LiveStreamsEpgCallback?>, t: Throwable) {
                    liveStreamsEpgInterface.onFinish()
                    liveStreamsEpgInterface.onFailed(t.message)
                }
            })
        } catch (e: Exception) {
            // The exception's message, which can be null, is passed on as is; onFinish is not
            // called on this path.
            liveStreamsEpgInterface.onFailed(e.message)
        }
    }

    /**
     * The catch-up screen's request: the answer comes back with the channel details it was asked
     * for.
     */
    fun getTvArchive(
        username: String?,
        password: String?,
        opened_stream_id: String?,
        opened_channel_id: String?,
        opened_num: String?,
        opened_channel_name: String?,
        opened_channel_icon: String?,
        opened_channel_duration: String?
    ) {
        // A null stream id is turned into "" before parseIntZero. The caller's original String,
        // not the parsed number, is the one handed back with the answer.
        request(username, password, Common.parseIntZero(opened_stream_id ?: "")) { body ->
            liveStreamsEpgInterface.liveStreamsEpg(
                body,
                opened_channel_id,
                opened_stream_id,
                opened_num,
                opened_channel_name,
                opened_channel_icon,
                opened_channel_duration
            )
        }
    }

    /**
     * The TV guide's request for a past programme: every argument is handed back unchanged with
     * the answer, so the screen can find the programme by its start and end times.
     */
    fun getTvArchiveNew(
        username: String?,
        password: String?,
        selectedPlayer: String?,
        streamID: Int,
        num: String?,
        name: String?,
        epgChannelId: String?,
        channelLogo: String?,
        openedCategoryID: String?,
        videoURL: String?,
        catID: String?,
        tvArchive: String?,
        tvArchiveDuration: String?,
        vodBannerType: String?,
        searchString: String?,
        currentCatId: String?,
        selectedEventStartTimeStamp: Long?,
        selectedEventEndTimeStamp: Long?
    ) {
        // streamID is already an Int, so the same value is sent and handed back with no parsing.
        request(username, password, streamID) { body ->
            liveStreamsEpgInterface.liveStreamsEpgNew(
                body,
                selectedPlayer,
                streamID,
                num,
                name,
                epgChannelId,
                channelLogo,
                openedCategoryID,
                videoURL,
                catID,
                tvArchive,
                tvArchiveDuration,
                vodBannerType,
                searchString,
                currentCatId,
                selectedEventStartTimeStamp,
                selectedEventEndTimeStamp
            )
        }
    }
}
