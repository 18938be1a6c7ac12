/*
 * Shows one announcement passed in through intent extras and, if it is not yet seen, reports it as
 * read to a remote panel and marks it seen in the locally stored announcement list. onCreate fills
 * the screen and fields through checkIntentData, then checks isSeen and signs a request.
 * announcementRead launches a coroutine in lifecycleScope, and callAnnouncementReadAPI posts on
 * the IO dispatcher. On a successful response with a body, it hands back to the main thread, where
 * readAnnouncementFirebaseSuccess rewrites the stored list.
 */
package com.talvivex.infinitytvboxapp.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.ReadAnnouncementFirebaseCallback
import com.talvivex.infinitytvboxapp.databinding.ActivityAnnouncementAlertBinding
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import com.talvivex.infinitytvboxapp.webrequest.RetrofitPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class AnnouncementAlertActivity : BaseActivity() {

    /**
     * Filled from the "announcementID" extra; sent as "announcement_id" and matched against stored
     * list ids to pick which entries to mark seen.
     */
    private var announcementID: String? = null
    private var date: String? = null
    private var title: String? = null
    private var description: String? = null
    /**
     * Raw extra string; "1" means already seen, and null or empty also skips the read request.
     */
    private var isSeen: String? = null
    private var binding: ActivityAnnouncementAlertBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnouncementAlertBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        if (AppConst.useCustomAppBackgrounds) {
            binding?.clRoot?.setBackgroundResource(R.drawable.custom_bg)
        }
        AppConst.shouldAnimateFragmentOnResume = false
        // Must run before the isSeen test below, because it is what sets isSeen and
        // announcementID.
        checkIntentData()
        SmartersLog.e("anouncement", "isSeen value - $isSeen")
        // For example, isSeen "0" sends the request, while "1" or a missing extra sends nothing.
        if (!isSeen.isNullOrEmpty() && isSeen != "1") {
            val date = Date()
            // Year and month only, so the signature below stays the same within a month; also sent
            // as "d".
            val modifiedDate = SimpleDateFormat("yyyy-MM").format(date)
            Common.GetRandomNumber()
            // Joins username, salt, random number and month with "*" and hashes them. The request
            // sends Common.getRandomNumber() again as "r", so the two only agree if both reads
            // return the same value.
            val sc = Common.md5(
                AppConst.SBP_PANEL_API_USERNAME + "*" + AppConst.SBP_PANEL_SALT + "*" + Common.getRandomNumber() + "*" + modifiedDate)
            announcementRead(AppConst.SBP_PANEL_API_USERNAME, AppConst.SBP_PANEL_API_PASSWORD,modifiedDate,sc,Common.getDeviceUUID(this) ?: "")
        }
        // Set whether or not a read request was started.
        AppConst.backPressedFromAnnouncementsDetailScreen = true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns at once; the outcome is not reported to the caller and any exception is ignored.
     */
    private fun announcementRead(sbpPanelApiUsername: String, sbpPanelApiPassword: String,modifiedDate : String,sc : String,deviceUUID : String) {
        lifecycleScope.launch {
            SmartersLog.e("anouncement", "requesting announcement read")
            val primaryUrl = Common.getPrimaryDomain(this@AnnouncementAlertActivity)
            // Without a primary domain no request is made and nothing changes locally.
            if (primaryUrl.isNullOrEmpty()) return@launch
            try {
                // Stored in shared AppConst state before the request is built.
                AppConst.SBP_PANEL_BASE_URL_DYNAMIC = primaryUrl
                val firebaseResponse = callAnnouncementReadAPI(
                    sbpPanelApiUsername,
                    sbpPanelApiPassword,
                    modifiedDate,
                    sc,
                    deviceUUID,
                )
                if (firebaseResponse) return@launch
            } catch (_: Exception) { }
        }
    }



    private suspend fun callAnnouncementReadAPI(
        sbpPanelApiUsername: String,
        sbpPanelApiPassword: String,modifiedDate : String,sc : String,deviceUUID : String
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            // If no Retrofit instance is available, the call reports false without sending
            // anything.
            val retrofit = Common.retrofitObjectFirebase(this@AnnouncementAlertActivity) ?: return@withContext false
            val retrofitPost = retrofit.create(RetrofitPost::class.java)
            val requestParams = JsonObject().apply {
                addProperty("a", sbpPanelApiUsername)
                addProperty("s", sbpPanelApiPassword)
                addProperty("r", Common.getRandomNumber())
                addProperty("d", modifiedDate)
                addProperty("sc", sc)
                addProperty("action", AppConst.FIREBASE_ACTION_READ_ANNOUNCEMENT)
                addProperty("deviceid", deviceUUID)
                addProperty("announcement_id",announcementID)
            }
            SmartersLog.e("anouncement",("announcement read params - $requestParams"))
            // execute() is a blocking call, which is why this whole function runs on
            // Dispatchers.IO.
            val response = retrofitPost.readAnnouncementFirebase(requestParams)?.execute()
            val body = response?.body()
            // A non-2xx status or null body returns false and leaves the stored list untouched.
            if (!response?.isSuccessful!! || body == null) {
                SmartersLog.e("anouncement","announcement read response not success")
                return@withContext false
            }
            // Moves to the main thread before running the success handler.
            withContext(Dispatchers.Main) {
                SmartersLog.e("anouncement","announcement read response success")
                readAnnouncementFirebaseSuccess(body)
            }
            true
        } catch (e: Exception) {
            SmartersLog.e("anouncement","announcement read response failure - ${e.message}")
            false
        }
    }

    /**
     * Check for intent data.
     */
    private fun checkIntentData() {
        if (intent != null) {
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title")
                binding?.announcementTitle?.text = title
            }
            if (intent.hasExtra("description")) {
                description = intent.getStringExtra("description")
                binding?.announcementMessage?.movementMethod = LinkMovementMethod.getInstance()
                binding?.announcementMessage?.text = Common.getTextSequenceFromHTML(description)
            }
            if (intent.hasExtra("date")) {
                date = intent.getStringExtra("date")
                binding?.announcementDate?.text = date
            }
            if (intent.hasExtra("announcementID")) {
                announcementID = intent.getStringExtra("announcementID")
            }
            if (intent.hasExtra("isSeen")) {
                isSeen = intent.getStringExtra("isSeen")
            }

        }
    }

    /**
     * Acts only when result is exactly "success". Every stored entry whose id equals
     * announcementID gets seen = 1, so duplicate ids are all marked. The list is saved back only
     * if it is non-empty, and any exception, such as a null list reaching the !! below, is caught
     * and printed.
     */
    fun readAnnouncementFirebaseSuccess(body: ReadAnnouncementFirebaseCallback?) {
        try {
            if (body != null && body.result != null && body.result.equals("success")) {
                val changedListAnnouncement =
                    Common.getAnnouncementsList(this@AnnouncementAlertActivity)
                if (!changedListAnnouncement?.isEmpty()!!) {
                    for (i in changedListAnnouncement.indices) {
                        if (changedListAnnouncement[i]?.id.equals(announcementID)) {
                            val announcementsPojo = changedListAnnouncement[i]
                            announcementsPojo?.seen = 1
                            changedListAnnouncement[i] = announcementsPojo
                        }
                    }
                    Common.setAnnouncementsList(
                        this@AnnouncementAlertActivity,
                        changedListAnnouncement
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows the shadow view behind a dialog; hideShadowBehindDialog sets it to GONE again.
     */
    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

}
