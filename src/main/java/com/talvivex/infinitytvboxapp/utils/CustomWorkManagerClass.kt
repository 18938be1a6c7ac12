/*
 * Runs a background job that periodically fetches the panel's published data and stores its parts
 * in app preferences. enqueue schedules the worker under one unique name. On each run, doWork
 * takes the primary domain and calls callPublishedDataAPI, which signs and posts the request
 * through the Retrofit client from retrofitObjectFirebase, then hands a successful body to
 * allPublishedDataResponseFromPanel. That handler passes the parts to the announcement,
 * storage-preference and next-request-time handlers, which all write through Common. The SBP panel
 * update status flag is shared state: failures set it to true, and a successful payload with a
 * non-empty sc sets it to false.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.GetAllPublishedDataFromSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback
import com.talvivex.infinitytvboxapp.callback.GetAppStoragePreferencesCallback
import com.talvivex.infinitytvboxapp.callback.GetLastUpdatedTimeCallback
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class CustomWorkManagerClass(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * With the KEEP policy, this name makes repeated enqueue calls leave an already scheduled
         * request in place, so a newly stored next request time only takes effect once that work
         * is gone.
         */
        const val UNIQUE_WORK_NAME = "published_data_from_panel"

        /**
         * Keeps one periodic fetch of the panel's published data, every "next request time" hours the panel gave.
         * The dashboard has just fetched it, so the first run waits one period too (an at-once run signed its
         * request with the shared random number while the dashboard signed its device registration).
         */
        fun enqueue(context: Context) {
            // A missing or non-numeric stored value, such as "" or "6h", becomes 0, while "6"
            // gives a six-hour period and a six-hour first delay. WorkManager raises a periodic
            // interval below its fifteen-minute minimum up to that minimum.
            val hours = Common.getNextRequestTimeInHoursFromPanel(context).toLongOrNull() ?: 0L
            val request = PeriodicWorkRequest.Builder(CustomWorkManagerClass::class.java, hours, TimeUnit.HOURS)
                .setInitialDelay(hours, TimeUnit.HOURS).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }

    /**
     * Applies a parsed payload only when result equals "success", ignoring case, and sc is
     * non-empty; anything else leaves stored data unchanged. Exceptions from any step are
     * swallowed, so a failure in one sub-handler skips the ones after it.
     */
    private fun allPublishedDataResponseFromPanel(callbackResponse: GetAllPublishedDataFromSBPPanelCallback?) {
        try {
            if (callbackResponse != null && callbackResponse.result != null && callbackResponse.result.equals(
                    "success",
                    ignoreCase = true
                )
            ) {

                if (callbackResponse.sc != null && callbackResponse.sc.isNotEmpty()) {

                    // The timestamp and the cleared update flag are written before the
                    // sub-payloads, so they stay set even if a later handler throws.
                    Common.setLastUpdatedSBPPanelTimeInMillis(context, Date().time)
                    SmartersLog.e("Work Manager", "setSBPPanelAPIUpdateStatus = false")
                    Common.setSBPPanelAPIUpdateStatus(context, false)

                    //Published data from panel
                    newAnnouncementsReceivedFromPanel(callbackResponse.announcements)
                    appStoragePreferencesResponseFromPanel(callbackResponse.appStoragePreferences)
                    lastUpdatedTimeResponseFromPanel(callbackResponse.lastUpdatedTime)

                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Runs only when the nested result is "success". On each such response it clears the
     * modified-and-accept status with an empty string, and it writes the mode only when it differs
     * from the stored one. A null mode counts as different from a stored mode and is saved as
     * APP_STORAGE_PREF_MODE_LOCAL.
     */
    private fun appStoragePreferencesResponseFromPanel(callbackResponse: GetAppStoragePreferencesCallback?) {
        val appStoragePreferenceMode: String
        try {
            if (callbackResponse != null) {
                if (callbackResponse.result != null && callbackResponse.result.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    Common.setAppStoragePreferencesModifiedAndAcceptStatus(context, "")
                    if (Common.getAppStoragePreferenceMode(context) != (callbackResponse.data?.mode)) {
                        appStoragePreferenceMode =
                            (callbackResponse.data?.mode) ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL
                        Common.setAppStoragePreferenceMode(context, appStoragePreferenceMode)
                    }

                }
            }
        } catch (ignored: Exception) {

        }

    }


    /**
     * On a successful nested result, a non-empty list replaces the stored announcements and an
     * empty or null list stores null, so the panel can clear them; a non-success result keeps the
     * old list.
     */
    private fun newAnnouncementsReceivedFromPanel(callbackResponse: GetAnnouncementsSBPPanelCallback?) {
        try {
            if (callbackResponse != null) {
                if (callbackResponse.result != null && callbackResponse.result.equals(
                        "success",
                        ignoreCase = true
                    )
                ) {
                    if (callbackResponse.data != null && !callbackResponse.data.isEmpty()) {
                        Common.setAnnouncementsList(context, callbackResponse.data)
                    } else {
                        Common.setAnnouncementsList(context, null)
                    }
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Has no try block of its own; its only caller here wraps it. The stored next request time is
     * the string that enqueue later parses as hours, and an empty or null value keeps the previous
     * one.
     */
    private fun lastUpdatedTimeResponseFromPanel(callbackResponse: GetLastUpdatedTimeCallback?) {

        if (callbackResponse != null && callbackResponse.result != null && callbackResponse.result.equals(
                "success",
                ignoreCase = true
            )
        ) {
            if (callbackResponse.nextRequestTime != null && callbackResponse.nextRequestTime.isNotEmpty()) {

                SmartersLog.e(
                    "Work Manager",
                    "setNextRequestTimeInHoursFromPanel - " + callbackResponse.nextRequestTime + " "
                )
                Common.setNextRequestTimeInHoursFromPanel(context, callbackResponse.nextRequestTime)
            }
        }

    }

    /**
     * Only a non-empty primary domain leads to a request, and it is placed in the shared
     * AppConst.SBP_PANEL_BASE_URL_DYNAMIC before the call. Success is returned when
     * callPublishedDataAPI reports a successful HTTP response with a body, even if the panel's own
     * result field is not "success". Every other path marks the update status true and returns
     * failure.
     */
    override suspend fun doWork(): Result = coroutineScope {
        SmartersLog.e("Work Manager", "doWork() started")
        val result = withContext(Dispatchers.IO) {
            try {
                val mLatestAPIWorkingDomain =
                    Common.getPrimaryDomain(context)

                SmartersLog.e(
                    "abc",
                    "Last working domain : " + mLatestAPIWorkingDomain
                )
                if (mLatestAPIWorkingDomain != null && mLatestAPIWorkingDomain.isNotEmpty()) {
                    try {
                        AppConst.SBP_PANEL_BASE_URL_DYNAMIC = mLatestAPIWorkingDomain
                        if (callPublishedDataAPI()) {
                            SmartersLog.e(
                                "abc",
                                "Last working domain success : " + mLatestAPIWorkingDomain
                            )
                            // return@withContext leaves the IO block with success, skipping the
                            // flag update and the failure result below.
                            return@withContext Result.success()
                        }
                    } catch (e: Exception) {
                        SmartersLog.e("abc", "Last working domain failed : " + e.message)
                    }
                }
                Common.setSBPPanelAPIUpdateStatus(context, true)

            } catch (ignored: Exception) {
            }
            Result.failure()
        }
        result
    }


    /**
     * Builds an MD5 signature over the username, salt, random number and current year-month,
     * joined by "*", then posts it with the credentials, action and device UUID. Returns true only
     * for a successful HTTP response with a non-null body. A null Retrofit or a thrown exception
     * leaves false, and an unsuccessful response also sets the update status true.
     */
    private suspend fun callPublishedDataAPI(): Boolean {
        var callSuccessOrFailed = false
        withContext(Dispatchers.IO) {
            val hashTime: String
            try {

                // GetRandomNumber is called before getRandomNumber is read, and the same getter
                // feeds both the hash and the "r" field.
                Common.GetRandomNumber()
                // The same month string goes into both the hash and the "d" field.
                hashTime = SimpleDateFormat("yyyy-MM").format(Date())

                val hashValue =
                    AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.getRandomNumber() + "*" + hashTime
                val sc = Common.md5(hashValue)

                val retrofit: Retrofit? = this@CustomWorkManagerClass.retrofitObjectFirebase(context)
                if (retrofit != null) {

                    val retrofitPost: RetrofitPost = retrofit.create(
                        RetrofitPost::class.java
                    )

                    val params = JsonObject()

                    params.addProperty("a", AppConst.SBP_PANEL_API_USERNAME)
                    params.addProperty("s", AppConst.SBP_PANEL_API_PASSWORD)
                    params.addProperty("r", Common.getRandomNumber())
                    params.addProperty("d", hashTime)
                    params.addProperty("sc", sc)
                    params.addProperty("action", AppConst.ACTION_GET_PUBLISHED_DATA)
                    params.addProperty("deviceid", Common.getDeviceUUID(context))

                    val call: Call<GetAllPublishedDataFromSBPPanelCallback>? =
                        retrofitPost.getAllPublishedDataFromSBPPanel(params)

                    // execute() blocks this IO thread until the response arrives or the client's
                    // 60-second timeout fails it with an exception, which is caught below.
                    val response: Response<GetAllPublishedDataFromSBPPanelCallback>? =
                        call?.execute()

                    if (response?.isSuccessful!! && response.body() != null) {
                        callSuccessOrFailed = true
                        allPublishedDataResponseFromPanel(response.body())
                    } else {
                        Common.setSBPPanelAPIUpdateStatus(context, true)
                    }
                }
            } catch (e: Exception) {
                SmartersLog.e("abc", "Published data API failed : " + e.message)
            }
        }
        return callSuccessOrFailed
    }

    /**
     * Returns null when context is null or building fails, and callPublishedDataAPI then sends no
     * request. The base URL comes from AppConst.SBP_PANEL_BASE_URL.
     */
    fun retrofitObjectFirebase(context: Context?): Retrofit? {

        if (context != null) {
            try {


                // The interceptor sets User-Agent to the app name followed by "TV" on each
                // request. Connect, read and write timeouts are 60 seconds each, and OkHttp does
                // not retry after a connection failure.
                val httpClient = OkHttpClient.Builder()
                    .addInterceptor { chain ->
                        val original = chain.request()

                        // Request customization: add request headers
                        val requestBuilder: Request.Builder = original.newBuilder()
                            .header(
                                "User-Agent",
                                context.getString(R.string.app_name) + "TV"
                            )

                        val request: Request = requestBuilder.build()
                        chain.proceed(request)
                    }
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build()

                return Retrofit.Builder()
                    .baseUrl(AppConst.SBP_PANEL_BASE_URL)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()

            } catch (e: Exception) {
                return null
            }
        } else {
            return null
        }

    }

}
