package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.MyUtility
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

class MultiScreenVLCActivity : BaseActivity() {
    var context: Context? = null
    private var loginSharedPreferences: SharedPreferences? = null

    private val liveFavourites = HashMap<String, LiveStreamsDBModel?>()
    private val MyPREFERENCES = "MyPrefs"
    private var ref: DatabaseReference? = null
    /**
     * Assigned only on API 33 and above, so reading it on older versions throws.
     */
    private lateinit var customBackPressCallbackTiramisu: OnBackInvokedCallback

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per activity creation, so back goes to onBackKeyPressed for the
        // activity's whole life.
        handleBackPress()
    }

    private fun getFavouriteChannels(): ArrayList<LiveStreamsDBModel> {
        val finalChannelList = ArrayList<LiveStreamsDBModel>()
        val channelList = ArrayList<LiveStreamsDBModel>()
        try {
            //Loading the list of favorite channels
            if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                // The source of favourites depends on the storage mode. Any other mode leaves the
                // list empty, and an empty list is returned.
                val liveFavouritesValues = AppConst.liveFavouritesList.values
                channelList.addAll(liveFavouritesValues.toList())
            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {
                channelList.addAll(
                    ArrayList(
                        AppConst.liveFavoriteMapLocalDB.values
                    )
                )
            }

            // A fixed 14-digit, zero-padded stamp in the configured time zone. Among such stamps,
            // string order matches time order.
            val nowDateFormatForDBComparison = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.US
            )
            nowDateFormatForDBComparison.timeZone =
                TimeZone.getTimeZone(Common.getTimeZoneName(context))
            // The user's time shift is added before formatting, so the EPG lookup uses the shifted
            // "now".
            val EPG_CURRENT_TIME_NOW =
                nowDateFormatForDBComparison.format(
                    (LocalDateTime.now()
                        .toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
                            )
                )
            val isEpgInListEnabled = Common.getShowEPGInChannelsList(context)
            var epgList: ArrayList<XMLTVProgrammePojo>? = null
            if (isEpgInListEnabled) {
                epgList = Common.liveStreamDBHandler?.getEPGTesting(
                    null,
                    EPG_CURRENT_TIME_NOW
                )
            }
            if (channelList.isNotEmpty()) {
                for (i in channelList.indices) {
                    val liveStreamsDBModel = LiveStreamsDBModel()
                    liveStreamsDBModel.num = channelList[i].num
                    liveStreamsDBModel.name = channelList[i].name
                    liveStreamsDBModel.streamType = channelList[i].streamType
                    liveStreamsDBModel.streamId = channelList[i].streamId
                    liveStreamsDBModel.streamIcon = channelList[i].streamIcon
                    liveStreamsDBModel.epgChannelId = channelList[i].epgChannelId
                    // A null added value is stored as an empty string, so copies never carry null
                    // here.
                    liveStreamsDBModel.added = (
                            if (channelList[i].added == null) "" else channelList[i].added
                            )
                    liveStreamsDBModel.categoryId = channelList[i].categoryId
                    liveStreamsDBModel.customSid = channelList[i].customSid
                    liveStreamsDBModel.tvArchive = channelList[i].tvArchive
                    liveStreamsDBModel.directSource = channelList[i].directSource
                    liveStreamsDBModel.tvArchiveDuration = channelList[i].tvArchiveDuration
                    liveStreamsDBModel.typeName = channelList[i].typeName
                    liveStreamsDBModel.categoryName = channelList[i].categoryName
                    liveStreamsDBModel.seriesNo = channelList[i].seriesNo
                    liveStreamsDBModel.live = channelList[i].live
                    liveStreamsDBModel.contaiinerExtension =
                        channelList[i].contaiinerExtension
                    liveStreamsDBModel.url = channelList[i].url

                    // EPG fields stay unset when the setting is off or no programmes were found
                    // for "now".
                    if (isEpgInListEnabled) {
                        if (epgList != null && epgList.size > 0) {
                            for (j in epgList.indices) {
                                // Matching is a case-sensitive substring test, so a channel id
                                // that merely contains the programme's channel id also matches.
                                // The break below stops at the first matching programme in epgList
                                // order.
                                if (channelList[i].epgChannelId.contains(
                                        epgList[j].channel,
                                        false
                                    )
                                ) {

                                    val startTimeTimestamp = Common.epgTimeConverter(
                                        epgList[j].start, context
                                    )
                                    val endTimeTimestamp = Common.epgTimeConverter(
                                        epgList[j].stop, context
                                    )

                                    var epgPercentage = Common.getPercentageLeft(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    )

                                    // getPercentageLeft's result is flipped to the share already
                                    // played, so 30 becomes 70, but 0 is kept as 0 rather than
                                    // turned into 100.
                                    epgPercentage = if (epgPercentage == 0) {
                                        epgPercentage
                                    } else {
                                        100 - epgPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = epgPercentage
                                    liveStreamsDBModel.programName = epgList[j].title
                                    break
                                }
                            }
                        }
                    }

                    finalChannelList.add(liveStreamsDBModel)

                }
            }

            // The enriched copies replace the originals only on success. If anything above throws,
            // the unenriched favourites are returned.
            channelList.clear()
            channelList.addAll(finalChannelList)


        } catch (e: java.lang.Exception) {
        }
        return channelList
    }

    /**
     * A null list throws at the first non-null assertion it reaches, and the exception is caught
     * and only printed.
     */
    private fun onFavouriteListLoaded(channelArrayListNew: java.util.ArrayList<String?>?) {
        try {
            // The local favourites map is emptied on every load, even when the new list matches
            // the cached one.
            liveFavourites.clear()
            var isFavouriteUpdated = false
            var isAddedKeyNull = false
            // An empty cached map always counts as changed. Otherwise the list counts as changed
            // if a key exists on one side but not on the other.
            if (AppConst.liveFavouritesList.size > 0) {
                for ((key, value) in AppConst.liveFavouritesList) {
                    if (!channelArrayListNew!!.contains(
                            key
                        )
                    ) {
                        isFavouriteUpdated = true
                        break
                    }
                }
                if (!isFavouriteUpdated) {
                    for (i in channelArrayListNew.indices) {
                        if (!AppConst.liveFavouritesList.containsKey(
                                channelArrayListNew[i]
                            )
                        ) {
                            isFavouriteUpdated = true
                            break
                        }
                    }
                }

                // Missing added fields are only checked when the key sets match exactly.
                if (!isFavouriteUpdated) {
                    for ((_, value) in AppConst.liveFavouritesList) {
                        if (value?.added == null) {
                            isAddedKeyNull = true
                            break
                        }
                    }
                }


            } else {
                isFavouriteUpdated = true
                isAddedKeyNull = false
            }

            // From here on the map holds exactly the keys of the new list. Each key maps to a
            // model with only streamId set, so no value is null.
            AppConst.liveFavouritesList.clear()
            for (i in channelArrayListNew!!.indices) {

                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.streamId = channelArrayListNew[i]

                AppConst.liveFavouritesList[channelArrayListNew[i]] =
                    liveStreamsDBModel
            }

            var mTime = System.currentTimeMillis()
            if (isFavouriteUpdated && !isAddedKeyNull) {
                for (i in channelArrayListNew.indices) {
                    if (!AppConst.liveFavouritesList.containsKey(
                            channelArrayListNew[i]
                        )
                    ) {
                        val liveStreamsDBModel = LiveStreamsDBModel()
                        mTime -= 1000
                        val time = java.lang.Long.valueOf(mTime.toLong())
                        liveStreamsDBModel.streamId = channelArrayListNew[i]
                        liveStreamsDBModel.added = time.toString()
                        AppConst.liveFavouritesList[channelArrayListNew[i]] =
                            liveStreamsDBModel
                    }
                }
            }
            when {
                // When added keys are present, entries are re-inserted by key order through a
                // TreeMap. Otherwise a blank key clears all favourites, and in any other case
                // missing added times are filled in.
                Common.isAddedKeyPresentInMap(AppConst.liveFavouritesList) -> {
                    val liveFavoritesMapFirebase = HashMap<String, LiveStreamsDBModel?>()
                    val firestoreMap: MutableMap<String, LiveStreamsDBModel> =
                        TreeMap(AppConst.liveFavouritesList)
                    for (entry in firestoreMap.entries) {
                        liveFavoritesMapFirebase[entry.key] = entry.value
                    }
                    AppConst.liveFavouritesList.clear()
                    AppConst.liveFavouritesList.putAll(liveFavoritesMapFirebase)
                }
                Common.isFavMapClearedIfKeyBlank(AppConst.liveFavouritesList) -> {
                    AppConst.liveFavouritesList.clear()
                }
                else -> {
                    /*******Adding a field to sort the favorites based on time.
                     */
                    var streamIdWithoutAddedFieldSize = 0
                    val streamIdWithoutAdded: ArrayList<String> = ArrayList()

                    /*******To get the Stream Ids without the added field we need to
                     * loop thru firebase retrieved favorites.*/

                    for ((key, value) in AppConst.liveFavouritesList) {
                        // Every value here was created just above with a streamId, which is why
                        // the non-null assertion holds.
                        if (value!!.added.isNullOrBlank()) {
                            streamIdWithoutAdded.add(value.streamId)
                            streamIdWithoutAddedFieldSize++
                        }
                    }

                    /*******Using a HashMap so as to sort the favorites based on time.*/

                    var firebaseFavMap: HashMap<String?, LiveStreamsDBModel> = HashMap()
                    for (entry in AppConst.liveFavouritesList.entries) {
                        firebaseFavMap[entry.key] = entry.value
                    }
                    val sortedFirebaseFav: Map<String?, LiveStreamsDBModel?> =
                        MyUtility.sortSeriesFavouritesRecentTimeFirst(firebaseFavMap)
                    AppConst.liveFavouritesList.clear()
                    AppConst.liveFavouritesList.putAll((sortedFirebaseFav))


                    /********Adding a uniform time interval between each retrieved Stream ID.
                     * Starting from current time, going back in time and incrementing the
                     * time with which each of the Stream IDs are added.*/

                    if (streamIdWithoutAddedFieldSize > 0) {
                        /*******Adding the added field to the channels having Stream Ids without
                         * the added field.*/
                        var timeStream = System.currentTimeMillis()
                        // Each favourite lacking an added time gets one a whole second older than
                        // the previous one. The first gets now minus 1000 ms and the second now
                        // minus 2000 ms, so all times are distinct and keep list order.
                        for (i in streamIdWithoutAdded.indices) {
                            //Adding the added field to the remaining currently added channels
                            timeStream -= 1000
                            AppConst.liveFavouritesList[streamIdWithoutAdded[i]]?.added =
                                (timeStream).toString()
                        }

                        /*******Finally sort this list based on the Added time.*/

                        firebaseFavMap.clear()
                        for (entry in AppConst.liveFavouritesList.entries) {
                            firebaseFavMap[entry.key] = entry.value
                        }
                        val sortedFirebaseFavAddedLast: Map<String?, LiveStreamsDBModel?> =
                            sortSeriesFavourites(
                                firebaseFavMap
                            )
                        AppConst.liveFavouritesList.clear()
                        AppConst.liveFavouritesList.putAll(sortedFirebaseFavAddedLast)
                    }
                }
            }

            // This counter grows by the size of every loaded list. It is never reset by this
            // class.
            AppConst.longTimeFirebaseFavListSize += channelArrayListNew.size
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sortSeriesFavourites(inputMap: java.util.HashMap<String?, LiveStreamsDBModel>): Map<String?, LiveStreamsDBModel?> {
        val sortedMap: MutableMap<String?, LiveStreamsDBModel?> = java.util.TreeMap(inputMap)
        val comparator = kotlin.Comparator<String?> { k1, k2 ->
            val v1 = sortedMap[k1]!!.added
            val v2 = sortedMap[k2]!!.added
            val v1Int = v1?.length ?: 0
            val v2Int = v2?.length ?: 0

            // Both values are left-padded with zeros to the same length, so digit strings compare
            // in numeric order. For example, "999" vs "1000" becomes "0999" vs "1000", and the
            // older time sorts first.
            val maxLength = Integer.max(v1Int, v2Int)

            val number1 = v1!!.padStart(maxLength, '0')
            val number2 = v2!!.padStart(maxLength, '0')

            number1.compareTo(number2, ignoreCase = true)
        }
        // This map is keyed by the added-value comparator, so two favourites with equal added
        // strings count as one key and only one of them survives.
        val sortedByValue = java.util.TreeMap(comparator)
        sortedByValue.putAll(sortedMap)
        return sortedByValue
    }

    /**
     * Channels are read for one category with stream type "live". A missing database handler
     * yields an empty list.
     */
    private fun getAllChannelsFromDB(catID: String): java.util.ArrayList<LiveStreamsDBModel> {

        val defaultTimeFormat = loginSharedPreferences?.getString(
            AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat
        )

        // The programme time range uses the time format saved at login, falling back to the app
        // default.
        val sdf = SimpleDateFormat(defaultTimeFormat!!, Locale.US)

        val epgChannelList: java.util.ArrayList<LiveStreamsDBModel> = java.util.ArrayList()
        val channelList = java.util.ArrayList<LiveStreamsDBModel>()
        channelList.addAll(Common.liveStreamDBHandler
            ?.getAllLiveStreasWithCategoryId(
                catID,
                "live",
                (false)
            ) ?: arrayListOf())
        val nowDateFormatForDBComparison = SimpleDateFormat(
            "yyyyMMddHHmmss",
            Locale.US
        )
        nowDateFormatForDBComparison.timeZone = (TimeZone.getTimeZone(Common.getTimeZoneName(context)))
        val EPG_CURRENT_TIME_NOW =
            nowDateFormatForDBComparison.format(
                (LocalDateTime.now()
                    .toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
                        )
            )

        val isEpgInListEnabled = Common.getShowEPGInChannelsList(context)
        var epgList: ArrayList<XMLTVProgrammePojo>? = null

        if (isEpgInListEnabled) {
            epgList = Common.liveStreamDBHandler?.getEPGTesting(
                null,
                EPG_CURRENT_TIME_NOW
            )
        }


        if (channelList.isNotEmpty()) {
            for (i in channelList.indices) {

                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.num = (channelList[i].num)
                liveStreamsDBModel.name = (channelList[i].name)
                liveStreamsDBModel.streamType = (channelList[i].streamType)
                liveStreamsDBModel.streamId = (channelList[i].streamId)
                liveStreamsDBModel.streamIcon = (channelList[i].streamIcon)
                liveStreamsDBModel.epgChannelId = (channelList[i].epgChannelId)
                liveStreamsDBModel.added =
                    (if (channelList[i].added == null) "" else channelList[i].added)
                liveStreamsDBModel.categoryId = (channelList[i].categoryId)
                liveStreamsDBModel.customSid = (channelList[i].customSid)
                liveStreamsDBModel.tvArchive = (channelList[i].tvArchive)
                liveStreamsDBModel.directSource = (channelList[i].directSource)
                liveStreamsDBModel.tvArchiveDuration = (channelList[i].tvArchiveDuration)
                liveStreamsDBModel.typeName = (channelList[i].typeName)
                liveStreamsDBModel.categoryName = (channelList[i].categoryName)
                liveStreamsDBModel.seriesNo = (channelList[i].seriesNo)
                liveStreamsDBModel.live = (channelList[i].live)
                liveStreamsDBModel.contaiinerExtension = (channelList[i].contaiinerExtension)
                liveStreamsDBModel.url = (channelList[i].url)
                // Unlike the favourites copy, this copy also carries the stream links, the adult
                // flag and the genre.
                liveStreamsDBModel.tsLink = (channelList[i].tsLink)
                liveStreamsDBModel.m3u8Link = (channelList[i].m3u8Link)
                liveStreamsDBModel.isAdult = (channelList[i].isAdult)
                liveStreamsDBModel.genre = (channelList[i].genre)
                liveStreamsDBModel.links = (channelList[i].links)

                if (isEpgInListEnabled) {
                    if (epgList != null && epgList.size > 0) {
                        for (j in epgList.indices) {
                            if ((channelList[i].epgChannelId.contains(
                                    epgList[j].channel,
                                    false
                                ))
                            ) {
                                val startTimeTimestamp = (Common.epgTimeConverter(
                                    epgList[j].start, context
                                ))
                                val endTimeTimestamp = (Common.epgTimeConverter(
                                    epgList[j].stop, context
                                ))

                                // Only the programme currently on air fills in the EPG fields
                                if (Common.isEventVisible(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    )
                                ) {
                                    var epgPercentage = (Common.getPercentageLeft(
                                        startTimeTimestamp, endTimeTimestamp, context
                                    ))

                                    epgPercentage = if (epgPercentage == 0) {
                                        epgPercentage
                                    } else {
                                        100 - epgPercentage
                                    }
                                    liveStreamsDBModel.epgPercentage = epgPercentage
                                    liveStreamsDBModel.programName = (epgList[j].title)

                                    // The time range is built from the same converted timestamps
                                    // used for the visibility check.
                                    liveStreamsDBModel.programTime =
                                        (sdf.format(startTimeTimestamp) + " - " + sdf.format(
                                            endTimeTimestamp
                                        ))
                                }

                                // The search stops at the first programme whose channel matches,
                                // even when that programme is not on air now. A later on-air entry
                                // for the same channel is then never used.
                                break
                            }
                        }
                    }
                }

                epgChannelList.add(liveStreamsDBModel)

            }
        }

        channelList.clear()
        channelList.addAll(epgChannelList)
        return channelList
    }

    private fun getLiveFavoritesFromFirebaseOneTime() {
        try {
            ref = FirebaseDatabase.getInstance().reference
            val firebaseRootAddress = Common.getFirebaseRootNodeAddress(
                context, AppConst.useMD5forFirebaseEncryption
            )
            // Favourites are read once from the root node, then the favourites path, then the live
            // path. Later changes on the server are not observed.
            ref?.child(firebaseRootAddress!!)
                ?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)?.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(rootSnapshot: DataSnapshot) {
                        try {
                            if (rootSnapshot.exists()) {
                                val channelArrayList = java.util.ArrayList<String?>()
                                val unstructuredList = java.util.HashMap<String?, Long>()
                                for (dataSnapshotChild in rootSnapshot.children) {
                                    // Only children whose value is a Long are ordered by value.
                                    // Any other child contributes just its key, once, in snapshot
                                    // order.
                                    if (dataSnapshotChild.value != null && dataSnapshotChild.value is Long) {
                                        unstructuredList[dataSnapshotChild.key] = dataSnapshotChild.value as Long
                                    } else {
                                        if (!channelArrayList.contains(dataSnapshotChild.key)) {
                                            channelArrayList.add(dataSnapshotChild.key)
                                        }
                                    }
                                }

                                if (unstructuredList.isNotEmpty()) {
                                    // Children stored as Long values are ordered by that value,
                                    // ascending, and appended after the non-Long keys. The reverse
                                    // then puts the largest Long first and the non-Long keys last,
                                    // in reverse arrival order. For example, non-Long A and B with
                                    // C=5 and D=9 give [A,B,C,D], which becomes [D,C,B,A].
                                    val unstructuredListSorted: Map<String?, Long> =
                                        unstructuredList.toList()
                                            .sortedBy { it.second }
                                            .toMap()
                                    for ((key) in unstructuredListSorted) {
                                        channelArrayList.add(key)
                                    }
                                    channelArrayList.reverse()
                                }

                                // The favourites map in AppConst is rebuilt on the IO dispatcher,
                                // not on the main thread. Nothing is loaded when the node does not
                                // exist.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    onFavouriteListLoaded(channelArrayList)
                                }
                            }
                        } catch (ignored: java.lang.Exception) {
                        }
                    }

                    // Read errors are ignored, and the cached favourites stay as they were.
                    override fun onCancelled(error: DatabaseError) {}
                })
        } catch (ignored: java.lang.Exception) {
        }
    }

    private fun handleBackPress() {
        // On API 33 and above, back is handled through OnBackInvokedDispatcher. Older versions use
        // an always-enabled OnBackPressedCallback. Both routes call onBackKeyPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            customBackPressCallbackTiramisu =
                OnBackInvokedCallback { onBackKeyPressed() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, customBackPressCallbackTiramisu
            )
        } else {
            this.onBackPressedDispatcher.addCallback(
                this
            ,
                object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackKeyPressed()
                }
            })
        }
    }
}
