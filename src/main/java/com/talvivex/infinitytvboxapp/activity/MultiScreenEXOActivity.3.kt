package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen1
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen2
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen3
import com.talvivex.infinitytvboxapp.player.SmartersPlayerEXOMultiscreen4
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import org.joda.time.LocalDateTime

class MultiScreenEXOActivity : BaseActivity() {


    var context: Context? = null
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Only assigned on API 33 and above; reading it on older versions throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    private var videoView1: SmartersPlayerEXOMultiscreen1? = null
    private var videoView2: SmartersPlayerEXOMultiscreen2? = null
    private var videoView3: SmartersPlayerEXOMultiscreen3? = null
    private var videoView4: SmartersPlayerEXOMultiscreen4? = null

    private var appVideoBox1: ConstraintLayout? = null
    private var appVideoBox2: ConstraintLayout? = null
    private var appVideoBox3: ConstraintLayout? = null
    private var appVideoBox4: ConstraintLayout? = null

    private var currentlyActiveBox = 0
    private var boxIDToMuteUnmute = 0
    private var fade_out: Animation? = null




    fun getAllChannelsFromDB(catID: String?): ArrayList<LiveStreamsDBModel> {
        // Throws if loginSharedPreferences has not been set yet, because of the non-null
        // assertion.
        val dataTime: Format = SimpleDateFormat(loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)!!, Locale.US)
        val liveStreamsDBModelFilteredList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelArrayList = Common.liveStreamDBHandler?.getAllLiveStreasWithCategoryId(catID,
            "live", false) ?: ArrayList()
        liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelArrayList)
        // The current time as a yyyyMMddHHmmss string in the user's chosen time zone, shifted by
        // the configured offset. A shift of 3600000 ms moves it one hour ahead. This string is the
        // key for the EPG lookup.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context))
        simpleDateFormat.timeZone = timeZone
        val currentISODate = simpleDateFormat.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
        val showEPGInChannelsList = Common.getShowEPGInChannelsList(context)
        var xmltvProgrammePojoArrayList: ArrayList<XMLTVProgrammePojo>? = null
        // The EPG query runs only when the setting is on. Otherwise the channel rows carry no
        // programme data.
        if (showEPGInChannelsList) {
            xmltvProgrammePojoArrayList = Common.liveStreamDBHandler?.getEPGTesting(null, currentISODate)
        }
        if (!liveStreamsDBModelFilteredList.isEmpty()) {
            for (i in liveStreamsDBModelFilteredList.indices) {
                var currentProgramPercentage = 0
                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.num = liveStreamsDBModelFilteredList[i].num
                liveStreamsDBModel.name = liveStreamsDBModelFilteredList[i].name
                liveStreamsDBModel.streamType = liveStreamsDBModelFilteredList[i].streamType
                liveStreamsDBModel.streamId = liveStreamsDBModelFilteredList[i].streamId
                liveStreamsDBModel.streamIcon = liveStreamsDBModelFilteredList[i].streamIcon
                liveStreamsDBModel.epgChannelId = liveStreamsDBModelFilteredList[i].epgChannelId
                // A null added value is stored as an empty string, so later readers need not
                // null-check it.
                liveStreamsDBModel.added = if (liveStreamsDBModelFilteredList[i].added != null) liveStreamsDBModelFilteredList[i].added else ""
                liveStreamsDBModel.categoryId = liveStreamsDBModelFilteredList[i].categoryId
                liveStreamsDBModel.customSid = liveStreamsDBModelFilteredList[i].customSid
                liveStreamsDBModel.tvArchive = liveStreamsDBModelFilteredList[i].tvArchive
                liveStreamsDBModel.directSource = liveStreamsDBModelFilteredList[i].directSource
                liveStreamsDBModel.tvArchiveDuration = liveStreamsDBModelFilteredList[i].tvArchiveDuration
                liveStreamsDBModel.typeName = liveStreamsDBModelFilteredList[i].typeName
                liveStreamsDBModel.categoryName = liveStreamsDBModelFilteredList[i].categoryName
                liveStreamsDBModel.seriesNo = liveStreamsDBModelFilteredList[i].seriesNo
                liveStreamsDBModel.live = liveStreamsDBModelFilteredList[i].live
                liveStreamsDBModel.contaiinerExtension = liveStreamsDBModelFilteredList[i].contaiinerExtension
                liveStreamsDBModel.url = liveStreamsDBModelFilteredList[i].url
                liveStreamsDBModel.tsLink = liveStreamsDBModelFilteredList[i].tsLink
                liveStreamsDBModel.m3u8Link = liveStreamsDBModelFilteredList[i].m3u8Link
                liveStreamsDBModel.isAdult = liveStreamsDBModelFilteredList[i].isAdult
                liveStreamsDBModel.genre = liveStreamsDBModelFilteredList[i].genre //Genre
                liveStreamsDBModel.links = liveStreamsDBModelFilteredList[i].links
                if (showEPGInChannelsList) {
                    if (xmltvProgrammePojoArrayList != null && xmltvProgrammePojoArrayList.size > 0) {
                        for (j in xmltvProgrammePojoArrayList.indices) {
                            // The match is a substring test on epgChannelId, so a short channel
                            // code can match a longer id. The first matching programme in database
                            // order ends the search for this channel.
                            if (liveStreamsDBModelFilteredList[i].epgChannelId.contains(xmltvProgrammePojoArrayList[j].channel)){
                                val startTime = Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].start, context)
                                val stopTime = Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].stop, context)
                                if (Common.isEventVisible(startTime, stopTime, context)) {
                                    currentProgramPercentage = Common.getPercentageLeft(startTime, stopTime, context)
                                    // A non-zero result is flipped to its complement before it is
                                    // stored, so 30 becomes 70. Zero stays zero and is never
                                    // turned into 100.
                                    if (currentProgramPercentage != 0) {
                                        currentProgramPercentage = 100 - currentProgramPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = currentProgramPercentage
                                    liveStreamsDBModel.programName = xmltvProgrammePojoArrayList[j].title
                                    liveStreamsDBModel.programTime =
                                        (dataTime.format(startTime) + " - "
                                                + dataTime.format(stopTime))
                                }
                                // The loop stops at the first matching programme even when it is
                                // not on air. Later programmes for the same channel are then never
                                // checked, and the channel is left without EPG fields.
                                break
                            }
                        }
                    }
                }
                // Every channel is added whether or not a programme matched, so the result keeps
                // the size and order of the database rows.
                liveStreamsDBModelList.add(liveStreamsDBModel)
            }
        }
        // The list built from the database is reused as the return value and refilled with the
        // fresh copies.
        liveStreamsDBModelFilteredList.clear()
        liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelList)
        return liveStreamsDBModelFilteredList
    }

    fun getFavouriteChannels(): ArrayList<LiveStreamsDBModel> {
        val liveStreamsDBModelFilteredList = ArrayList<LiveStreamsDBModel>()
        val liveStreamsDBModelList = ArrayList<LiveStreamsDBModel>()
        try {
            // Favourites come from an in-memory map chosen by storage mode. Any other mode leaves
            // the list empty, so an empty list is returned.
            if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                liveStreamsDBModelFilteredList.addAll(AppConst.liveFavouritesList.values.toList())
            } else if(Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                liveStreamsDBModelFilteredList.addAll(ArrayList(AppConst.liveFavoriteMapLocalDB.values.toList()))
            }
            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
            val timeZone = TimeZone.getTimeZone(Common.getTimeZoneName(context))
            simpleDateFormat.timeZone = timeZone
            val currentISODate = simpleDateFormat.format(LocalDateTime.now().toDateTime().millis + Common.getTimeShiftMilliSeconds(context))
            val showEPGInChannelsList = Common.getShowEPGInChannelsList(context)
            var xmltvProgrammePojoArrayList: ArrayList<XMLTVProgrammePojo>? = null
            if (showEPGInChannelsList) {
                xmltvProgrammePojoArrayList = Common.liveStreamDBHandler?.getEPGTesting(null, currentISODate)
            }
            if (!liveStreamsDBModelFilteredList.isEmpty()) {
                for (i in liveStreamsDBModelFilteredList.indices) {
                    var currentProgramPercentage = 0

                    // Fewer fields are copied than in getAllChannelsFromDB: tsLink, m3u8Link,
                    // isAdult, genre and links stay at their defaults.
                    val liveStreamsDBModel = LiveStreamsDBModel()
                    liveStreamsDBModel.num = liveStreamsDBModelFilteredList[i].num
                    liveStreamsDBModel.name = liveStreamsDBModelFilteredList[i].name
                    liveStreamsDBModel.streamType = liveStreamsDBModelFilteredList[i].streamType
                    liveStreamsDBModel.streamId = liveStreamsDBModelFilteredList[i].streamId
                    liveStreamsDBModel.streamIcon = liveStreamsDBModelFilteredList[i].streamIcon
                    liveStreamsDBModel.epgChannelId = liveStreamsDBModelFilteredList[i].epgChannelId
                    liveStreamsDBModel.added = if (liveStreamsDBModelFilteredList[i].added != null) liveStreamsDBModelFilteredList[i].added else ""
                    liveStreamsDBModel.categoryId = liveStreamsDBModelFilteredList[i].categoryId
                    liveStreamsDBModel.customSid = liveStreamsDBModelFilteredList[i].customSid
                    liveStreamsDBModel.tvArchive = liveStreamsDBModelFilteredList[i].tvArchive
                    liveStreamsDBModel.directSource = liveStreamsDBModelFilteredList[i].directSource
                    liveStreamsDBModel.tvArchiveDuration = liveStreamsDBModelFilteredList[i].tvArchiveDuration
                    liveStreamsDBModel.typeName = liveStreamsDBModelFilteredList[i].typeName
                    liveStreamsDBModel.categoryName = liveStreamsDBModelFilteredList[i].categoryName
                    liveStreamsDBModel.seriesNo = liveStreamsDBModelFilteredList[i].seriesNo
                    liveStreamsDBModel.live = liveStreamsDBModelFilteredList[i].live
                    liveStreamsDBModel.contaiinerExtension = liveStreamsDBModelFilteredList[i].contaiinerExtension
                    liveStreamsDBModel.url = liveStreamsDBModelFilteredList[i].url
                    if (showEPGInChannelsList) {
                        if (xmltvProgrammePojoArrayList != null && xmltvProgrammePojoArrayList.size > 0) {
                            for (j in xmltvProgrammePojoArrayList.indices) {
                                if (liveStreamsDBModelFilteredList[i].epgChannelId.contains(xmltvProgrammePojoArrayList[j].channel)) {
                                    // Unlike the category list, this path has no isEventVisible
                                    // check. Any matching programme sets the percentage and title,
                                    // and programTime is never filled here.
                                    currentProgramPercentage = Common.getPercentageLeft(Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].start, context),
                                            Common.epgTimeConverter(xmltvProgrammePojoArrayList[j].stop, context), context)
                                    if (currentProgramPercentage != 0) {
                                        currentProgramPercentage = 100 - currentProgramPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = currentProgramPercentage
                                    liveStreamsDBModel.programName = xmltvProgrammePojoArrayList[j].title
                                    break
                                }
                            }
                        }
                    }
                    liveStreamsDBModelList.add(liveStreamsDBModel)
                }
            }
            liveStreamsDBModelFilteredList.clear()
            liveStreamsDBModelFilteredList.addAll(liveStreamsDBModelList)
        } catch (e: Exception) {
        }
        return liveStreamsDBModelFilteredList
    }



    private fun handleBackPress() {
        // On API 33 and above the platform back dispatcher is used. Older versions register with
        // the AndroidX dispatcher, which removes the callback with this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            customBackPressCallbackTiramisu = OnBackInvokedCallback { onBackKeyPressed() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                customBackPressCallbackTiramisu
            )
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackKeyPressed()
                    }
                })
        }
    }
    /**
     * The first click on a box makes it focusable and only selects it when a player is already
     * showing. Otherwise it opens the category picker. A second click on a focusable box with a
     * visible player switches to full screen. Audio is switched to the clicked box on every click.
     */
    private fun handleMultiScreenBoxClickEvent(boxID: Int) {
        // Set for any id, while the mute target and the other actions only change for ids 1 to 4.
        currentlyActiveBox = boxID;
        if(boxID == 1) {
            boxIDToMuteUnmute = 1;
            muteUnmute(1);
            if(! (appVideoBox1 != null && appVideoBox1!!.isFocusable)) {
                appVideoBox1?.isFocusable = true;

                if((videoView1 != null && videoView1!!.visibility == View.VISIBLE)) {
                    // The first click on a playing box only selects it and moves the audio, so
                    // playback is not interrupted by the picker.
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView1 != null && videoView1!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 2) {
            boxIDToMuteUnmute = 2;
            muteUnmute(2);
            if(! (appVideoBox2 != null && appVideoBox2!!.isFocusable)) {
                appVideoBox2?.isFocusable = true

                if((videoView2 != null && videoView2!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView2 != null && videoView2!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 3) {
            boxIDToMuteUnmute = 3;
            muteUnmute(3);
            if(! (appVideoBox3 != null && appVideoBox3!!.isFocusable)) {
                appVideoBox3?.isFocusable = true

                if((videoView3 != null && videoView3!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView3 != null && videoView3!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        } else if(boxID == 4) {
            boxIDToMuteUnmute = 4;
            muteUnmute(4);
            if(! (appVideoBox4 != null && appVideoBox4!!.isFocusable)) {
                appVideoBox4?.isFocusable = true

                if((videoView4 != null && videoView4!!.visibility == View.VISIBLE)) {
                    return;
                }
                checkMaxConnectionsStatusAndShowCategories();
            } else {
                // app_video_box is already focused
                if (videoView4 != null && videoView4!!.visibility == View.VISIBLE) {
                    fullScreenPlayerView(boxIDToMuteUnmute)
                } else {
                    checkMaxConnectionsStatusAndShowCategories()
                }
            }
        }
    }


    private fun hideHeaderFooter(linearLayout: LinearLayout?) {
        if (linearLayout != null) {
            // Only a visible layout is animated, so repeated calls do not restart the fade on a
            // hidden header or footer.
            if (linearLayout.visibility == View.VISIBLE) {
                linearLayout.startAnimation(fade_out)
                // Visibility is set right after the animation starts; the fade still plays on the
                // view while it is hidden.
                linearLayout.visibility = View.GONE
            }
        }
    }








}
