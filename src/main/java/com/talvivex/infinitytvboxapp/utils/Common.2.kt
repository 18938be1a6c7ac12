package com.talvivex.infinitytvboxapp.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.util.TypedValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvivex.infinitytvboxapp.callback.GetAnnouncementsSBPPanelCallback.GetAnnouncementsSBPPanelPojo
import com.talvivex.infinitytvboxapp.callback.GetApkVersionCallback.ApkVersionPreference
import com.talvivex.infinitytvboxapp.database.LiveStreamDBHandler
import com.talvivex.infinitytvboxapp.model.GetAppVersionCodeAndNameModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.SeriesDBModel
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object Common {

    private var liveStreamDBHandler: LiveStreamDBHandler? = null

    private var progressDialog: CustomDialogProgressLoader? = null

    fun dismissProgressLoader() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            if (progressDialog != null) {
                progressDialog = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The result is truncated toward zero. For example, 10dp at density 1.5 gives 15px, but 1dp at
     * density 0.75 gives 0px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Returns 0 for a null input. Input shorter than 14 characters makes substring throw, which
     * the generic catch turns into 0, as it does for text the format cannot parse.
     */
    fun epgTimeConverter(str: String?, context: Context?): Long {
        if (str == null) {
            return 0L
        }
        return try {
            val simpleDateFormat = getSimpleDateFormatObjectIfAvailable(context)
            // Only the leading "yyyyMMddHHmmss" part is parsed
            val date = simpleDateFormat.parse(str.substring(0, 14))
            date?.time ?: 0L
        } catch (e: NumberFormatException) {
            SmartersLog.e("XMLTVReader", "Exception")
            0L
        } catch (e: Exception) {
            SmartersLog.e("XMLTVReader", "Exception")
            0L
        }
    }

    fun epgTimeConverterNew(str: String?, context: Context?): Long {
        var time = 0L
        if (str == null) {
            return 0L
        }
        try {
            val simpleDateFormat = getSimpleDateFormat2ObjectIfAvailable(context)
            // Only the first 19 characters are parsed. Shorter input throws inside the try, so the
            // result stays 0, the same as for null or unparseable text.
            val date = simpleDateFormat.parse(str.substring(0, 19))
            if (date != null) {
                time = date.time
            }
        } catch (ignored: Exception) {
        }
        return time
    }

    fun fetchUpdatedLiveFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
            // A null context makes the !! throw. The outer catch then skips the clear below, so
            // the cache keeps its previous contents.
            val liveFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "live",
                getUserID(context!!)
            ) ?: ArrayList()
            // This inner catch makes a failure on one row stop the loop but still publish the rows
            // gathered so far, replacing the whole cache.
            try {
                for (favouriteDBModel in liveFavouritesList) {
                    val liveStreamsDBModelInner =
                        liveStreamDBHandler?.getLiveStreamFavouriteRow(
                            favouriteDBModel.categoryID, favouriteDBModel.streamID.toString()
                        )
                    if (liveStreamsDBModelInner != null &&
                        liveStreamsDBModelInner.name != null &&
                        liveStreamsDBModelInner.name.length != 0
                    ) {
                        // LinkedHashMap keeps the database order. A duplicate stream id keeps the
                        // last row at the first row's position, and rows without a stream id
                        // collapse into one "" entry.
                        val key = liveStreamsDBModelInner.streamId ?: ""
                        hashMap[key] = liveStreamsDBModelInner
                    }
                }
            } catch (ignored: Exception) {
            }

            // The map is built first and swapped in at the end, so the cache never shows a
            // half-filled state from this method.
            AppConst.liveFavoriteMapLocalDB.clear()
            AppConst.liveFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    fun fetchUpdatedM3uFavoritesFromDB(context: Context?) {
        val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
        // Without a context the lookups use -1 as the user id instead of failing.
        val mId = if (context != null) getUserID(context) else -1
        try {
            val m3ufavouritesList = liveStreamDBHandler?.getAllFavouritesM3U(
                "all", mId
            ) ?: ArrayList()
            try {
                for (model in m3ufavouritesList) {
                    val liveStreamsDBModelInner =
                        liveStreamDBHandler?.getLiveStreamFavouriteRowM3U(model?.url, mId)
                    // M3U favourites are keyed by URL, so rows without a name or URL are left out.
                    if (liveStreamsDBModelInner != null &&
                        liveStreamsDBModelInner.name != null &&
                        liveStreamsDBModelInner.name.length != 0 &&
                        liveStreamsDBModelInner.url != null && liveStreamsDBModelInner.url.length != 0
                    ) {
                        val key = liveStreamsDBModelInner.url ?: ""
                        hashMap[key] = liveStreamsDBModelInner
                    }
                }
            } catch (ignored: Exception) {
            }

            AppConst.m3uFavouritesList.clear()
            AppConst.m3uFavouritesList.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    fun fetchUpdatedMovieFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, LiveStreamsDBModel>()
            val movieFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "vod",
                getUserID(context!!)
            ) ?: ArrayList()
            // Unlike the live version, this loop has no inner catch, so any row failure leaves the
            // previous movie cache untouched.
            for (favouriteDBModel in movieFavouritesList) {
                val liveStreamsDBModelInner =
                    liveStreamDBHandler?.getLiveStreamFavouriteRow(
                        favouriteDBModel.categoryID, favouriteDBModel.streamID.toString()
                    )
                if (liveStreamsDBModelInner != null &&
                    liveStreamsDBModelInner.name != null &&
                    liveStreamsDBModelInner.name.length != 0
                ) {
                    val key = liveStreamsDBModelInner.streamId ?: ""
                    hashMap[key] = liveStreamsDBModelInner
                }
            }

            AppConst.movieFavoriteMapLocalDB.clear()
            AppConst.movieFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    fun fetchUpdatedSeriesFavoritesFromDB(context: Context?) {
        try {
            val hashMap = LinkedHashMap<String, SeriesDBModel>()
            val seriesFavouritesList = liveStreamDBHandler?.getAllFavourites(
                "series",
                getUserID(context!!)
            ) ?: ArrayList()
            // Series favourites are resolved by stream id alone and keyed by series id. Any
            // failure here leaves the previous series cache untouched.
            for (favouriteDBModel in seriesFavouritesList) {
                val seriesDBModelInner =
                    liveStreamDBHandler?.getSeriesStreamsWithSeriesId(favouriteDBModel.streamID.toString())
                if (seriesDBModelInner != null &&
                    seriesDBModelInner.name != null &&
                    seriesDBModelInner.name.length != 0
                ) {
                    val key = seriesDBModelInner.seriesID ?: ""
                    hashMap[key] = seriesDBModelInner
                }
            }

            AppConst.seriesFavoriteMapLocalDB.clear()
            AppConst.seriesFavoriteMapLocalDB.putAll(hashMap)
        } catch (ignored: Exception) {
        }
    }

    fun getActiveSubtitle(context: Context): Boolean {
        val sharedPreferences =
            context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(
            AppConst.LOGIN_PREF_ACTIVE_SUBTITLES,
            AppConst.defaultActiveSubtitles
        )
    }

    fun getActivationRetrofit(context: Context?): Retrofit? {
        if (context != null) {
            try {
                // A new client is built on every call, with 30-second connect, read and write
                // timeouts.
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true).build()
                // Retrofit rejects a base URL that does not end in "/". That exception is caught
                // here and returns null, as a null context does.
                return Retrofit.Builder()
                    .baseUrl(AppConst.ACTIVATION_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create()).build()
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    fun getAdultBlockCategoryNamesToBlock(): String {
        // Returns a single comma-separated string of terms.
        return "adult,xxx,porn,sex,adults,+18,18+"
    }

    fun getAnnouncementsList(context: Context?): ArrayList<GetAnnouncementsSBPPanelPojo> {
        val sbpSharedPreferences =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        var response: ArrayList<GetAnnouncementsSBPPanelPojo> =
            ArrayList<GetAnnouncementsSBPPanelPojo>()
        try {
            val gson = Gson()
            val dataStr = sbpSharedPreferences?.getString("announcements", null)
            // The literal "null" is treated as absent because that is what Gson writes for a null
            // value. Malformed JSON is swallowed and yields an empty list.
            if (dataStr != null && !dataStr.equals("null", ignoreCase = true) && dataStr.length > 0) {
                val type = object : TypeToken<ArrayList<GetAnnouncementsSBPPanelPojo>>() {}.type
                response = gson.fromJson(dataStr, type)
            }
        } catch (ignored: Exception) {
        }

        return response
    }

    fun getApkVersionData(context: Context?): ApkVersionPreference? {
        val req_pref =
            context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val requestResponse = req_pref?.getString("apkversion", null)
        var response: ApkVersionPreference? = null
        // Missing, empty, "null" or malformed data all yield null.
        if (requestResponse != null && requestResponse.length != 0 &&
            !requestResponse.equals("null", ignoreCase = true)
        ) {
            try {
                val gson = Gson()
                response = gson.fromJson(requestResponse, ApkVersionPreference::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    fun getAppImportPlaylistContentStatusAfterAppKilledInBGOnHomePress(
        context: Context?,
        userID: Int
    ): Boolean {
        try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, 0)
            // The flag is stored per user id and defaults to false.
            return sharedPreferences?.getBoolean(
                "app_import_playlist_content_status_on_home_press_app_killed_$userID",
                false
            ) ?: false
        } catch (ignored: Exception) {
            return false
        }

    }

    fun getAppLanguage(context: Context?): String {
        if (context != null) {
            return context.getSharedPreferences(
                AppConst.LOGIN_SHARED_PREFERENCE,
                Context.MODE_PRIVATE
            ).getString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, AppConst.DEFAULT_LANGUAGE) ?: ""
        }
        // With no context the default language is returned. With a context, a missing preference
        // also gives the default.
        return AppConst.DEFAULT_LANGUAGE
    }

    fun getAppStoragePreferenceMode(context: Context?): String {
        return try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)
            // A null context, a missing key and an exception all fall back to local mode.
            sharedPreferences?.getString(
                "app_storage_preferences_mode",
                AppConst.APP_STORAGE_PREF_MODE_LOCAL
            ) ?: AppConst.APP_STORAGE_PREF_MODE_LOCAL
        } catch (ignored: Exception) {
            AppConst.APP_STORAGE_PREF_MODE_LOCAL
        }

    }

    fun getAppStoragePreferencesModifiedAndAcceptStatus(context: Context?): String {
        return try {
            val sharedPreferences =
                context?.getSharedPreferences(AppConst.SBP_SHARED_PREFERENCE, 0)
            // An empty string means no status has been stored.
            sharedPreferences?.getString("app_storage_preferences_accept_status", "") ?: ""
        } catch (ignored: Exception) {
            ""
        }

    }

    fun getAppVersionCode(context: Context?): GetAppVersionCodeAndNameModel {
        val getAppVersionCodeAndNameModel = GetAppVersionCodeAndNameModel()
        return try {
            var packageInfo: PackageInfo? = null
            if (context != null) {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val packageName = context.packageName
                    packageInfo = packageManager.getPackageInfoCompat(packageName, 0)
                }
            }
            // Missing package info leaves an empty version name and version code 0. If an
            // exception is thrown, the model is returned as far as it was filled.
            val code = packageInfo?.versionName ?: ""
            getAppVersionCodeAndNameModel.setVersionName(code)
            getAppVersionCodeAndNameModel.setVersionCode(packageInfo?.versionCode ?: 0)
            getAppVersionCodeAndNameModel
        } catch (ignored: Exception) {
            getAppVersionCodeAndNameModel
        }

    }

    fun getApplicationName(context: Context?): String {
        val charSequence =
            if (context != null) context.applicationInfo?.loadLabel(context.packageManager) else null
        // With no context this returns the text "null", not an empty string.
        return charSequence.toString()
    }

    fun getAutoClearCache(context: Context?): Boolean {
        val sharedPreferences =
            context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, 0)
        // The context must be non-null, because otherwise the !! throws.
        return sharedPreferences?.getBoolean(
            AppConst.LOGIN_PREF_AUTO_CLEAR_CACHE,
            AppConst.defaultAutoClearCache
        )!!
    }
}
