/*
 * Asks a remote panel for the latest app version and tells a listener either to download an update
 * or to carry on. checkApkVersion starts on the main dispatcher and stores the saved primary
 * domain in the shared AppConst.SBP_PANEL_BASE_URL_DYNAMIC. It then awaits callCheckApkVersionAPI,
 * which makes a blocking Retrofit call on IO and switches back to Main to save the returned
 * version data and notify the listener. If no domain is saved, or the call returns false or
 * throws, the listener still receives alreadyInstalled and setApkVersion is passed null.
 */
package com.talvivex.infinitytvboxapp.presenter

import androidx.lifecycle.LifecycleCoroutineScope

import android.content.Context

import com.talvivex.infinitytvboxapp.interfaces.OnAPKDownloadListener
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.gson.JsonObject

/**
 * The context and listener may both be null; each listener call is skipped when the listener is
 * null.
 */
class APKDownloadPresenter(
    private val context: Context?,
    private val mDownloadListener: OnAPKDownloadListener?
) {

    /**
     * Returns true only when the HTTP call succeeds with a non-null body, after the listener has
     * been notified. It returns false for anything else, and any exception is logged before it
     * returns false.
     */
    private suspend fun callCheckApkVersionAPI(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val retrofitObject = Common.retrofitObjectFirebase(context)
                if (retrofitObject != null) {
                    val post = retrofitObject.create(RetrofitPost::class.java)
                    val date = Date()
                    val abc: String
                    var def = ""
                    val txtApiDate: String
                    var sc: String?
                    val sdf = SimpleDateFormat("yyyy-MM")
                    txtApiDate = sdf.format(date)
                    // This call comes before both reads of Common.randomNumber, so the hashed
                    // string and the "r" field use the value it leaves.
                    Common.GetRandomNumber()
                    // The four parts are joined with '*' and MD5-hashed into sc. The parts a, r
                    // and d are also sent on their own next to this hash.
                    val str = AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.randomNumber + "*" + txtApiDate
                    sc = Common.md5(str)
                    abc = AppConst.SBP_PANEL_API_USERNAME
                    def = AppConst.SBP_PANEL_API_PASSWORD
                    val rendomnubmer = Common.randomNumber

                    val params = JsonObject()
                    params.addProperty("a", abc)
                    params.addProperty("s", def)
                    params.addProperty("r", rendomnubmer)
                    params.addProperty("d", txtApiDate)
                    params.addProperty("sc", sc)
                    params.addProperty("action", AppConst.ACTION_DOWNLOAD)

                    val callback = post.getDownloadInfo(params)
                    // execute() blocks, which is why this runs on IO. A null call leaves response
                    // null, so isSuccess!! throws and the outer catch returns false.
                    val response = callback?.execute()
                    val isSuccess = response?.isSuccessful
                    if (isSuccess!! && response?.body() != null) {
                        val body = response.body()
                        if (body?.data != null) {
                            var updatedVersion = ""
                            var appDownloadLink = ""
                            var versionCode = 0
                            // If reading the fields throws, the version code is read again and
                            // both strings stay empty.
                            try {
                                updatedVersion = body?.data?.appversion ?: ""
                                appDownloadLink = body?.data?.appdownloadlink ?: ""
                                versionCode = Common.getAppVersionCode(context).versionCode
                            } catch (ex: Exception) {
                                versionCode = Common.getAppVersionCode(context).versionCode
                            }

                            withContext(Dispatchers.Main) {
                                if (updatedVersion.count() > 0) {
                                    // Only plain numeric versions are compared
                                    if (!updatedVersion.contains(".")) {
                                        // For example, a remote "12" against installed 10 starts a
                                        // download, while "10" or lower counts as already
                                        // installed. A non-numeric value throws, and the outer
                                        // catch returns false without notifying the listener.
                                        if (updatedVersion.toInt() > versionCode) {
                                            Common.setApkVersion(context, body.data)
                                            mDownloadListener?.startDownloading(appDownloadLink)
                                        } else {
                                            Common.setApkVersion(context, body.data)
                                            mDownloadListener?.alreadyInstalled()
                                        }
                                    } else {
                                        // A dotted version such as "2.1" never triggers a
                                        // download.
                                        Common.setApkVersion(context, body.data)
                                        mDownloadListener?.alreadyInstalled()
                                    }
                                } else {
                                    // An empty version notifies the listener before saving, which
                                    // is the reverse of the branches above.
                                    mDownloadListener?.alreadyInstalled()
                                    Common.setApkVersion(context, body.data)
                                }
                            }
                        } else {
                            // The body arrived but its data is null.
                            withContext(Dispatchers.Main) {
                                Common.setApkVersion(context, body?.data)
                                mDownloadListener?.alreadyInstalled()
                            }
                        }
                        // This is true even when no update was found.
                        return@withContext true
                    }
                    // An unsuccessful status or null body returns false without calling the
                    // listener.
                    return@withContext false
                }
                // There is no Retrofit object to call.
                return@withContext false
            } catch (e: Exception) {
                SmartersLog.e("abc", "APK version API failed : ${e.message}")
                return@withContext false
            }
        }
    }

    /**
     * The work runs in the caller's lifecycle scope, so it is cancelled along with that lifecycle.
     */
    fun checkApkVersion(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch(Dispatchers.Main) {
            var domainSuccess = false
            // Try last working domain
            try {
                // Only this one saved domain is tried.
                val lastDomain = Common.getPrimaryDomain(context)
                if (!lastDomain.isNullOrEmpty()) {
                    try {
                        AppConst.SBP_PANEL_BASE_URL_DYNAMIC = lastDomain
                        domainSuccess = callCheckApkVersionAPI()
                        if (domainSuccess) {
                            SmartersLog.e("abc", "Last working domain success : $lastDomain")
                            // Returning here skips the fallback below.
                            return@launch
                        }
                    } catch (e: Exception) {
                        SmartersLog.e("abc", "Last working domain failed : ${e.message}")
                    }
                }

                // If API fails, still allow the app to proceed
                mDownloadListener?.alreadyInstalled()
                Common.setApkVersion(context, null)
            } catch (e: Exception) {
                // This also covers exceptions thrown by getPrimaryDomain.
                mDownloadListener?.alreadyInstalled()
                Common.setApkVersion(context, null)
            }
        }
    }

}
