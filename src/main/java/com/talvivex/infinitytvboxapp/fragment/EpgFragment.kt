package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannedString
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback
import com.talvivex.infinitytvboxapp.entity.ProgramGuideChannel
import com.talvivex.infinitytvboxapp.entity.ProgramGuideSchedule
import com.talvivex.infinitytvboxapp.interfaces.LiveStreamsEpgInterface
import com.talvivex.infinitytvboxapp.model.EPGChannel
import com.talvivex.infinitytvboxapp.model.EPGEvent
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.model.ExoTrackModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.model.ProgramGuideChannelImpl
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.presenter.TvArchivePresenter
import com.talvivex.infinitytvboxapp.row.ProgramGuideRowAdapter
import com.talvivex.infinitytvboxapp.tvGuideFiles.ProgramGuideFragment
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogAddEPGReminder
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class EpgFragment : ProgramGuideFragment<EPGEvent>(), LiveStreamsEpgInterface,
    CustomKeyboardCallbackListener {

    /**
     * Link pointers used while building channels. prevChannel is the last channel built, so the
     * next one can be chained to it. resetOffset does not clear these, so a later chunk links onto
     * the last channel of the earlier one.
     */
    private var prevChannel: EPGChannel? = null
    /**
     * First channel ever built. After each chunk the last channel's next link points back here,
     * which closes the chain into a ring.
     */
    private var firstChannel: EPGChannel? = null
    /**
     * Channel currently being built by a fetch loop. After the loop it is the last channel of the
     * chunk and is linked back to firstChannel.
     */
    private var currentChannel: EPGChannel? = null
    /**
     * Last event appended for the channel being built. It is reset to null at the start of each
     * channel, so event chains never run from one channel into the next.
     */
    private var prevEvent: EPGEvent? = null
    /**
     * Login credentials read from the login preferences in onCreate. They are passed unchanged to
     * the catch-up request in onScheduleClicked.
     */
    private var password: String? = null
    private var username: String? = null
    /**
     * Theme text colour resolved in onCreate. The full EPG table uses it for text, and the popup
     * uses it for items that lose focus.
     */
    private var colorAccordingToTheme = 0
    /**
     * Running row index given to each channel in setupResults. It keeps growing across chunks, so
     * appended rows get new indexes, and resetOffset sets it back to 0.
     */
    private var channelIndex = 0
    /**
     * Heart icon in the detail panel. onScheduleSelected looks it up again on every selection, and
     * checkFavoriteStatus and updateFavoriteIcon tint it.
     */
    private var favIcon: ImageView? = null
    /**
     * Set by userChangedCategory for category ids that contain "custom" or equal "-1". When it is
     * true, onScheduleClicked checks the adult flag before it plays.
     */
    private var shouldCheckAdultContentStatus = false
    private var favoriteListenerJob: Job? = null
    /**
     * Serialises loadAndSetupEPGInAdapter runs, so two chunk loads never advance offset or rebuild
     * map at the same time. For example, a focus-triggered load waits until a date-triggered load
     * has finished setupResults.
     */
    private val epgLoadMutex = Mutex()

    /**
     * Created in onCreate with this fragment as its callback target. Catch-up results arrive in
     * liveStreamsEpgNew, and onFinish or onFailed close the loader.
     */
    private var tvArchivePresenter: TvArchivePresenter? =null
    /**
     * Options popup opened by a long press. showAddReminderPopup closes it when the reminder
     * dialog opens.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Full EPG table popup. The table rows' key listeners search its content view for the focused
     * row.
     */
    private var popupWindowEPG: PopupWindow? = null
    private var sharedPrefs: SharedPreferences? = null
    /**
     * Filled in onCreate only in Firebase storage mode. The favourite add and delete methods work
     * out their own local root node instead.
     */
    private var rootNode = ""
    /**
     * Row index of the focused channel, or -1 before any selection. It is used to remove a
     * favourite row, to find the channel when a schedule has no program, and to trigger chunk
     * loads.
     */
    private var currentlyFocusedChannelIndex = -1
    /**
     * Threshold for shouldResetFocusToTop. Focus on row 13 or lower in the list makes it return
     * true.
     */
    private var resetFocusToTopRangeStart = 12
    /**
     * Channels and events of the chunk just built. Each fetch clears it first, so setupResults
     * only turns the newest chunk into rows.
     */
    val map: LinkedHashMap<EPGChannel, List<EPGEvent>> = LinkedHashMap()
    /**
     * Exposed to Java callers as a field and through getTempMap. Its size counts toward the chunk
     * limit in the conditional fetch, and resetOffset clears it.
     */
    @JvmField
    val tempMap: LinkedHashMap<EPGChannel, List<EPGEvent>> = LinkedHashMap()
    /**
     * Channel rows of the active category, in display order. It is loaded once when empty and read
     * by index from offset up to totalCount.
     */
    var liveListDetailAvailable = ArrayList<LiveStreamsDBModel>()
    /**
     * Either "add" or "remove". checkFavoriteStatus sets it when called with "long_click", and the
     * popup's favourite click and focus handling read it.
     */
    var addOrRemoveFavorite = ""
    /**
     * Dialog shown while a catch-up request is in progress. dismissProgressLoader closes it.
     */
    private var progressDialog: CustomDialogProgressLoader? = null

    /**
     * Number of rows of liveListDetailAvailable already consumed by chunk fetches. The next chunk
     * starts at this index.
     */
    private var offset = 0
    /**
     * Size of liveListDetailAvailable. loadChannelsFromDB sets it only when the list is not empty.
     */
    private var totalCount = 0

    /**
     * Views of the long-press popup. They are bound each time showAddToFavPopup inflates it, and
     * the focus listener and icon updates use them.
     */
    private var iv_watch_now: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var iv_view_epg: ImageView? = null
    private var iv_add_to_program_reminder: ImageView? = null
    private var tv_watch_now: TextView? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_epg: TextView? = null
    private var tv_add_to_program_reminder: TextView? = null
    /**
     * Views of the full EPG popup, bound in showFullEPGDialog. epgNotAvailable and the paging code
     * switch their visibility.
     */
    private var empty_epg: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tableLayout: TableLayout? = null
    private var tvDownloadingSmartersEPG: TextView? = null
    /**
     * Number of rows in epgList for the full EPG dialog. Paging compares it with
     * epgLoadedIntoList, and clearEPGChunkParams resets it.
     */
    var epgTotalCount = 0
    /**
     * Running id given to each full EPG data row. It is increased before use, so the first data
     * row gets id 1 while the header row keeps no id.
     */
    private var globalIndexEPGList = 0
    /**
     * Number of epgList rows already added to the table. The next page starts at this index.
     */
    private var epgLoadedIntoList = 0
    /**
     * Item count reported through getTotalLoadedItems. Half of it is the focus position that
     * triggers the next chunk.
     */
    private var totalLoadedItemsInRecyclerview = 0

    /**
     * Date of the last guide request. Focus-triggered loads use it so that further chunks belong
     * to the same day.
     */
    private var finalSelectedLocalDate: LocalDate? = null

    /**
     * EPG timeline option read from preferences in onCreate. When it equals
     * AppConst.Default_EPG_TIMELINE_OPTION every channel is fetched and shown. Otherwise only
     * channels that have events are kept.
     */
    var loadChannelsWithCondition = "only_having_epg"
    /**
     * Cleared when a fetch finds no channels left or throws. onScheduleSelected only starts
     * another chunk load while it is true.
     */
    var isMoreEPGDataAvailable = true

    /**
     * Rows per page in the full EPG table.
     */
    private var epgChunkToLoad = 100
    /**
     * Whether epgList still holds rows that are not yet in the table. The D-pad down handler reads
     * it before loading a page.
     */
    private var hasMoreEPG = true

    /**
     * Reminder dialog currently shown. dismissReminderDialog closes it and drops the reference.
     */
    private var customDialogAddEPGReminder: CustomDialogAddEPGReminder? = null

    /**
     * Programmes of the one channel shown in the full EPG dialog. It is cleared before the dialog
     * opens and filled by loadFullEpgData.
     */
    var epgList = ArrayList<XMLTVProgrammePojo>()

    /**
     * 12-hour pattern with AM/PM and US locale. addMoreEPGIntoTableLayout uses it for the start
     * and end cells of each row.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)

    companion object {
        // Stores the category id and name in the arguments. onCreate copies them into the active
        // category fields only when they are not empty.
        fun newInstance(categoryID: String?, categoryName: String?): EpgFragment {
            val args = Bundle()

            args.putString("SELECTED_CATEGORY_ID", categoryID)
            args.putString("SELECTED_CATEGORY_NAME", categoryName)

            val fragment = EpgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Closes the reminder dialog and drops the reference only while it is showing. Any exception
     * is ignored, so calling it at any time is harmless.
     */
    fun dismissReminderDialog() {
        try {
            if (customDialogAddEPGReminder != null && customDialogAddEPGReminder!!.isShowing()) {
                customDialogAddEPGReminder?.dismiss()
                customDialogAddEPGReminder = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Writes streamID mapped to the current time in seconds under
     * rootNode/PARENT_PATH_FAV/CHILD_PATH_LIVE. updateChildren is used so that other favourites
     * under that node stay in place. The context must be a TVGuideActivity; otherwise the cast
     * throws, the exception is swallowed and no toast appears.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
        var rootNode = ""
        try {
            // If the root node lookup throws, the empty initial value is used as the path segment.
            rootNode = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }
        try {

            val ref = (context as TVGuideActivity).ref
            val referenceActual: DatabaseReference

            referenceActual = ref?.child(rootNode)!!.child(AppConst.PARENT_PATH_FAV)
                .child(AppConst.CHILD_PATH_LIVE)
            val childUpdates: MutableMap<String, Any?> = HashMap()
            // Timestamp in whole seconds. For example, 1,234,567,890 ms becomes 1,234,567.
            val timeStamp = (System.currentTimeMillis() / 1000)
            childUpdates.put(streamID, timeStamp)

            referenceActual.updateChildren(
                childUpdates,
                object : DatabaseReference.CompletionListener {
                    override fun onComplete(
                        databaseError: DatabaseError?,
                        databaseReference: DatabaseReference
                    ) {
                        // When the write fails, nothing is shown and the icon keeps its old state.
                        if (databaseError != null) {
                            return
                        }
                        Common.showToast(
                            context,
                            getString(R.string.added_to_favorites)
                        )
                        // The heart icon switches only after the database confirms the write.
                        updateFavoriteIcon(true)
                    }
                })
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Looks up streamID in the in-memory favourite map of the current storage mode:
     * liveFavouritesList for Firebase, liveFavoriteMapLocalDB otherwise. With "long_click" it sets
     * the popup label, addOrRemoveFavorite and both icons. With any other value it only sets the
     * detail panel heart, choosing the night or day variant for channels that are not favourites.
     */
    private fun checkFavoriteStatus(
        streamID: String,
        calledFrom: String
    ) {
        // The branches below are identical except for the map they search.
        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

            if (AppConst.liveFavouritesList.containsKey(
                    streamID
                )
            ) {


                // Popup case. "remove" makes the popup's favourite click delete the entry.
                if (calledFrom == "long_click") {
                    tv_add_to_fav?.text = context?.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {

                    favIcon?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.add_to_fav_heart,
                            null
                        )
                    )
                }
            } else {
                if (calledFrom == "long_click") {
                    tv_add_to_fav?.text = context?.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                } else {

                    // For channels that are not favourites, the icon variant follows the app's
                    // night mode.
                    if (Common.getNightMode(context)) {

                        favIcon?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_heart_livetv_favorite,
                                null
                            )
                        )
                    } else {
                        favIcon?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_heart_livetv_favorite_black,
                                null
                            )
                        )
                    }
                }
            }
        } else {

            // Local storage mode: the same logic against the local favourite map.
            if (AppConst.liveFavoriteMapLocalDB.containsKey(
                    streamID
                )
            ) {


                if (calledFrom == "long_click") {
                    tv_add_to_fav?.text = context?.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {

                    favIcon?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.add_to_fav_heart,
                            null
                        )
                    )
                }
            } else {
                if (calledFrom == "long_click") {
                    tv_add_to_fav?.text = context?.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                } else {

                    if (Common.getNightMode(context)) {

                        favIcon?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_heart_livetv_favorite,
                                null
                            )
                        )
                    } else {
                        favIcon?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.icon_heart_livetv_favorite_black,
                                null
                            )
                        )
                    }
                }
            }
        }
    }

    // Returns the duration between start and stop in minutes
    private fun datediffernce(getStart: String?, getStop: String?): Long {
        // Both strings must match "yyyy-MM-dd HH:mm:ss". For example, 20:00:00 to 21:30:00 on the
        // same day gives 5,400,000 ms, which is 90 minutes. If parsing fails, -1 ms is used, and
        // integer division turns it into 0 minutes.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val now = System.currentTimeMillis()
        val date = Date(now)
        val simpleDateFormat01 = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var d1 = Date()
        var d2 = Date()

        var startDate = 0L
        startDate = try {
            d1 = simpleDateFormat.parse(getStop ?: "")!!
            d2 = simpleDateFormat.parse(getStart ?: "")!!
            d1.time - d2.time
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            -1
        }

        // Long division truncates toward zero, so leftover seconds are dropped. For example, 119
        // seconds gives 1 minute.
        val diffSeconds = startDate / 1000
        val diffMinutes = diffSeconds / 60
        val remainingSeconds = diffSeconds % 60
        return diffMinutes

    }

    /**
     * Removes the single child rootNode/PARENT_PATH_FAV/CHILD_PATH_LIVE/streamID. Like the add
     * method, it needs the context to be a TVGuideActivity and swallows any failure.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {

        var rootNode = ""
        try {
            rootNode = Common.getFirebaseRootNodeAddress(
                context,
                AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: Exception) {

        }
        try {
            val ref = (context as TVGuideActivity).ref
            val referenceActual = ref?.child(rootNode)!!.child(AppConst.PARENT_PATH_FAV)
                .child(AppConst.CHILD_PATH_LIVE).child(streamID)
            // The completion handler calls updateFavoriteStatusAfterAddRemoval without checking
            // databaseError.
            referenceActual.removeValue(object : DatabaseReference.CompletionListener {
                override fun onComplete(
                    databaseError: DatabaseError?,
                    databaseReference: DatabaseReference
                ) {
                    updateFavoriteStatusAfterAddRemoval(AppConst.liveFavouritesList)
                }
            })
        } catch (ex: Exception) {

        }
    }

    /**
     * Wraps the value in single quotes and doubles any quotes inside it. For example, ids x and
     * y'z joined with commas become 'x','y''z', the string passed to
     * getEPGForCurrentDateOnlyCommaSeparatedIds.
     */
    private fun quoteSqlLiteral(value: String): String {
        return "'" + value.replace("'", "''") + "'"
    }

    /**
     * Switches the full EPG popup to its empty state: it hides the progress bar, the download text
     * and the table, and shows the empty message.
     */
    private fun epgNotAvailable() {
        try {
            tvDownloadingSmartersEPG?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            tableLayout?.visibility = View.GONE
            empty_epg?.visibility = View.VISIBLE
        } catch (e: Exception) {

        }
    }

    /**
     * Builds the next chunk of channels from list, covering indexes from offset up to offset plus
     * Common.chunkSize, capped at totalCount. It fetches the events of all their EPG ids with one
     * query and puts every channel into map, including channels without EPG. Channels with no rows
     * get a grid of 50 two-hour placeholder slots. Afterwards offset points past the chunk and
     * isMoreEPGDataAvailable reports whether to keep loading.
     */
    private fun fetchEPGFromDBInChunksAllChannels(
        list: ArrayList<LiveStreamsDBModel>,
        finalSelectedLocalDate: LocalDate
    ) {
        val dbfetchStartTime = SystemClock.elapsedRealtime()
        SmartersLog.e("EPG Fragment", "start time: fetchEPGFromDBInChunksAllChannels() = ${dbfetchStartTime}")

        // The query date is the start of the day after the selected day, formatted with the
        // formatter returned by Common.getDateTimeFormatterObjectIfAvailable. For a selected day D
        // this is midnight at the start of D+1.
        val calenderDate1 = finalSelectedLocalDate.plusDays(1).atStartOfDay()
        val date = calenderDate1.format(Common.getDateTimeFormatterObjectIfAvailable(requireContext()))


        try {
            // map holds only this chunk, so setupResults does not add channels it has already
            // turned into rows.
            map.clear()

            var i: Int

            // Once offset has reached totalCount, or the list is empty, nothing more is fetched
            // and loading stops.
            if (list.isNotEmpty() && offset < totalCount) {

                // Example: totalCount 230, chunkSize 100 and offset 200 give i = 300, which is
                // past the end. chunkSize becomes 30 and i becomes 230. The smaller
                // Common.chunkSize stays until resetOffset restores the default.
                i = offset + Common.chunkSize

                if (i > totalCount) {
                    Common.chunkSize = totalCount - offset
                    i = totalCount
                }

                val epgchannelids = ArrayList<String>()

                // Empty EPG ids are left out of the query, but their channels are still built
                // below, with placeholders.
                for (m in offset until i) {
                    val epgchannelid = list[m]?.epgChannelId
                    if (epgchannelid?.isNotEmpty() == true) {
                        epgchannelids.add(epgchannelid)
                    }
                }

                val commaSeparatedIds = epgchannelids.joinToString(",") {
                    quoteSqlLiteral(it)
                }


                // Result maps each EPG id to its rows. When the database handler is null the
                // result is null, and every channel in the chunk falls through to placeholders.
                val epgGroup =
                    Common.liveStreamDBHandler?.getEPGForCurrentDateOnlyCommaSeparatedIds(
                        commaSeparatedIds,
                        date
                    )

                // offset counts the channels already put into the map

                for (k in offset until i) {

                    // Per channel: epgList collects its events in the order they are appended.
                    // previousEpgEventEnd is the end of the last real row, used to detect gaps.
                    var event: EPGEvent
                    val epgList: ArrayList<EPGEvent> = ArrayList()
                    var previousEpgEventEnd: Long? = null

                    prevEvent = null
                    var channel: EPGChannel

                    val channelName = list[k]?.name
                    val streamIcon = list[k]?.streamIcon
                    val streamid = list[k]?.streamId
                    val tv_archive_duration = list[k]?.tvArchiveDuration
                    val num = list[k]?.num
                    val epgChannelId = list[k]?.epgChannelId ?: ""
                    val url = list[k]?.url
                    val catId = list[k]?.categoryId
                    val tvArchive = list[k]?.tvArchive


                    // k, the channel's position in list, becomes its index. Null columns become
                    // empty strings, so channels with missing data are still built.
                    channel = EPGChannel(
                        streamIcon ?: "", channelName ?: "",
                        k,
                        streamid ?: "",
                        num ?: "",
                        epgChannelId,
                        catId ?: "",
                        url ?: "",
                        getActiveLiveStreamCategoryId,
                        tvArchive ?: "",
                        tv_archive_duration ?: ""
                    )

                    // Every channel is chained both ways to the one built before it, across chunks
                    // as well.
                    currentChannel = channel


                    if (firstChannel == null) {
                        firstChannel = currentChannel
                    }
                    if (prevChannel != null) {
                        currentChannel!!.setPreviousChannel(prevChannel)
                        prevChannel!!.setNextChannel(currentChannel)
                    }
                    prevChannel = currentChannel


                    // Three cases fall back to the placeholder grid: an empty EPG id, an empty
                    // query result, or no rows for this id.
                    if (epgChannelId != "") {
                        if (!epgGroup.isNullOrEmpty()) {
                            val epgEventsList = epgGroup[epgChannelId]
                            if (!epgEventsList.isNullOrEmpty()) {
                                for (i1 in epgEventsList.indices) {

                                    val getStart = epgEventsList.get(i1).start
                                    val getStop = epgEventsList.get(i1).stop
                                    val title = epgEventsList.get(i1).title
                                    val description = epgEventsList.get(i1).desc
                                    // Start and stop strings are converted to epoch values. These
                                    // are compared against System.currentTimeMillis() below, so
                                    // they are in milliseconds.
                                    val start = Common.epgTimeConverter(getStart, context)
                                    val end = Common.epgTimeConverter(getStop, context)

                                    if (start != null) {
                                        // Back-to-back rows: this row starts exactly where the
                                        // previous one ended (for example 20:00 and 20:00), so it
                                        // is appended as is.
                                        if (previousEpgEventEnd != null && start == previousEpgEventEnd) {
                                            event = EPGEvent(
                                                currentChannel!!,
                                                start,
                                                end,
                                                title ?: "",
                                                streamIcon ?: "", description ?: ""
                                            )
                                            if (prevEvent != null) {
                                                event.setPreviousEvent(prevEvent!!)
                                                prevEvent!!.setNextEvent(event)
                                            }

                                            prevEvent = event
                                            currentChannel?.addEvent(event)
                                            epgList.add(event)
                                        } else {
                                            // A row that does not start where the previous one
                                            // ended gets a "no information" filler first. For
                                            // example, a previous end of 20:00 and a start of
                                            // 20:30 add a 20:00–20:30 filler, then the real row.
                                            if (previousEpgEventEnd != null) {
                                                // fill the gap since the previous event with a placeholder
                                                event = EPGEvent(
                                                    currentChannel!!,
                                                    previousEpgEventEnd,
                                                    start,
                                                    resources.getString(R.string.no_information),
                                                    streamIcon ?: "", ""
                                                )
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel?.addEvent(event)
                                                epgList.add(event)
                                                event = EPGEvent(
                                                    currentChannel!!,
                                                    start,
                                                    end,
                                                    title ?: "",
                                                    streamIcon ?: "", description ?: ""
                                                )
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel?.addEvent(event)
                                                epgList.add(event)
                                            } else {
                                                // The first row of the channel has no previous end
                                                // to compare with, so it is appended directly.
                                                event = EPGEvent(currentChannel!!,
                                                    start,
                                                    end,
                                                    title ?: "",
                                                    streamIcon ?: "",
                                                    description ?: "")
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel!!.addEvent(event)
                                                epgList.add(event)
                                            }
                                        }

                                        // Only real rows advance previousEpgEventEnd. Fillers
                                        // never change it.
                                        previousEpgEventEnd = end

                                        // if the last event has already ended, add a placeholder after it
                                        val now = System.currentTimeMillis()
                                        // After the last row, if that row has already ended, a
                                        // two-hour (7,200,000 ms) filler follows it. For example,
                                        // a last end of 18:00 with the time now 19:00 adds
                                        // 18:00–20:00.
                                        if (i1 == epgEventsList.size - 1) {
                                            if (end != null) {
                                                if (end < now) {
                                                    event = EPGEvent(currentChannel!!,
                                                        end,
                                                        end + 7200000L,
                                                        resources.getString(R.string.no_information),
                                                        streamIcon ?: "", "")
                                                    if (prevEvent != null) {
                                                        event.setPreviousEvent(prevEvent!!)
                                                        prevEvent!!.setNextEvent(event)
                                                    }
                                                    prevEvent = event
                                                    currentChannel!!.addEvent(event)
                                                    epgList.add(event)
                                                }
                                            }
                                        }
                                        // After the first row, if it starts in the future, a
                                        // filler from 24 hours ago (86,400,000 ms) up to its start
                                        // is appended. It comes after that first event in epgList
                                        // and in the event chain.
                                        if (i1 == 0) {
                                            if (start != null) {
                                                if (start > now) {
                                                    event = EPGEvent(currentChannel!!,
                                                        now - 86400000L,
                                                        start,
                                                        resources.getString(R.string.no_information),
                                                        streamIcon ?: "", "")
                                                    if (prevEvent != null) {
                                                        event.setPreviousEvent(prevEvent!!)
                                                        prevEvent!!.setNextEvent(event)
                                                    }
                                                    prevEvent = event
                                                    currentChannel?.addEvent(event)
                                                    epgList.add(event)
                                                }
                                            }
                                        }
                                    }

                                }
                            } else {

                                // No rows for this id: 50 consecutive two-hour slots starting 24
                                // hours ago, covering from 24 hours before now to 76 hours after.
                                val now = System.currentTimeMillis()
                                var start = now - 86400000L
                                var end = 7200000L + start
                                for (j in 0..49) {
                                    event = EPGEvent(currentChannel!!,
                                        start,
                                        end,
                                        resources.getString(R.string.no_information),
                                        streamIcon ?: "", "")
                                    if (prevEvent != null) {
                                        event.setPreviousEvent(prevEvent!!)
                                        prevEvent!!.setNextEvent(event)
                                    }
                                    prevEvent = event
                                    currentChannel?.addEvent(event)
                                    epgList.add(event)
                                    start = end
                                    end += 7200000L
                                }
                            }
                        } else {

                            // Empty query result: the same 50-slot placeholder grid.
                            val now = System.currentTimeMillis()
                            var start = now - 86400000L
                            var end = 7200000L + start
                            for (j in 0..49) {
                                event = EPGEvent(currentChannel!!,
                                    start,
                                    end,
                                    resources.getString(R.string.no_information),
                                    streamIcon ?: "", "")
                                if (prevEvent != null) {
                                    event.setPreviousEvent(prevEvent!!)
                                    prevEvent!!.setNextEvent(event)
                                }
                                prevEvent = event
                                currentChannel?.addEvent(event)
                                epgList.add(event)
                                start = end
                                end += 7200000L
                            }
                        }
                    } else {

                        // Channel without an EPG id: the same 50-slot placeholder grid.
                        val now = System.currentTimeMillis()
                        var start = now - 86400000L
                        var end = 7200000L + start
                        for (j in 0..49) {
                            event = EPGEvent(currentChannel!!,
                                start,
                                end,
                                resources.getString(R.string.no_information),
                                streamIcon ?: "", "")
                            if (prevEvent != null) {
                                event.setPreviousEvent(prevEvent!!)
                                prevEvent!!.setNextEvent(event)
                            }
                            prevEvent = event
                            currentChannel?.addEvent(event)
                            epgList.add(event)
                            start = end
                            end += 7200000L
                        }

                    }
                    // In this mode every channel gets a map entry, even one that holds only
                    // placeholders.
                    map[currentChannel!!] = epgList

                    // Counted per channel, so the next call resumes right after it.
                    offset++
                }

                // link the last channel back to the first one
                if (firstChannel != null && currentChannel != null) {
                    // Closes the ring, so moving to the next channel from the last one leads to
                    // the first.
                    currentChannel?.nextChannel = firstChannel
                    firstChannel?.previousChannel = currentChannel
                }

                // Set even when this chunk reached totalCount. The next call then finds offset ==
                // totalCount and clears it.
                isMoreEPGDataAvailable = true
            } else {
                isMoreEPGDataAvailable = false
            }
        } catch (e: Exception) {
            // Any exception stops further focus-triggered loads until resetOffset sets the flag
            // again.
            isMoreEPGDataAvailable = false
        }

        val deviceTimeInIntegerInSeconds = SystemClock.elapsedRealtime()
        SmartersLog.e(
            "EPG Fragment",
            "End Time:  fetchEPGFromDBInChunksAllChannels() = ${(deviceTimeInIntegerInSeconds - dbfetchStartTime) / 1000} seconds"
        )
    }

    /**
     * Walks the same slice as the all-channels fetch, but returns a new map that holds only
     * channels with at least one real row, with no placeholder grid. It stops early once map plus
     * tempMap reach Common.chunkSize. Row columns are unwrapped with !!, so a null column throws.
     * The catch then clears isMoreEPGDataAvailable, and the channels already collected are
     * returned.
     */
    private fun fetchEPGFromDBInChunksWithCondition(
        list: ArrayList<LiveStreamsDBModel>,
        finalSelectedLocalDate: LocalDate
    ): LinkedHashMap<EPGChannel, List<EPGEvent>> {
        // Local result map that shadows the field. The caller merges it into the field after the
        // field has been cleared below.
        val map: LinkedHashMap<EPGChannel, List<EPGEvent>> = LinkedHashMap()
        try {
            val dbfetchStartTime = SystemClock.elapsedRealtime()
            SmartersLog.e(
                "EPG Fragment",
                "start time: fetchEPGFromDBInChunksAllChannels() = $dbfetchStartTime"
            )

            val calenderDate1 = finalSelectedLocalDate.plusDays(1).atStartOfDay()
            val date =
                calenderDate1.format(Common.getDateTimeFormatterObjectIfAvailable(requireContext()))

            // The field map is emptied here so that, after putAll, it holds only this chunk.
            this.map.clear()

            var i: Int

            // Nothing is left to read: loading stops and an empty map is returned.
            if (list.isNotEmpty() && offset < totalCount) {

                // The same cap as the all-channels fetch, with the same lasting change to
                // Common.chunkSize.
                i = offset + Common.chunkSize

                if (i > totalCount) {
                    Common.chunkSize = totalCount - offset
                    i = totalCount
                }

                val epgchannelids = ArrayList<String>()

                for (m in offset until i) {
                    val epgchannelid = list[m]?.epgChannelId
                    if (epgchannelid?.isNotEmpty() == true) {
                        epgchannelids.add(epgchannelid)
                    }
                }

                val commaSeparatedIds = epgchannelids
                    .joinToString(",") {
                    quoteSqlLiteral(it)
                }

                // One query for all EPG ids of the slice. A null handler gives null, and then no
                // channel in the slice is kept.
                val epgGroup =
                    Common.liveStreamDBHandler?.getEPGForCurrentDateOnlyCommaSeparatedIds(
                        commaSeparatedIds,
                        date
                    )
                val deviceTimeInIntegerInSeconds = SystemClock.elapsedRealtime()


                SmartersLog.e(
                    "EPG Fragment",
                    "End Time DB Fetch = ${(deviceTimeInIntegerInSeconds - dbfetchStartTime) / 1000} seconds"
                )

                // offset counts the channels already processed

                for (k in offset until i) {
                    var event: EPGEvent
                    val epgList: ArrayList<EPGEvent> = ArrayList()
                    var previousEpgEventEnd: Long? = null

                    prevEvent = null
                    var channel: EPGChannel

                    val channelName = list[k]?.name
                    val streamIcon = list[k]?.streamIcon
                    val streamid = list[k]?.streamId
                    val tv_archive_duration = list[k]?.tvArchiveDuration
                    val num = list[k]?.num
                    val epgChannelId = list[k]?.epgChannelId
                    val url = list[k]?.url
                    val catId = list[k]?.categoryId
                    val tvArchive = list[k]?.tvArchive

                    // Unlike the all-channels fetch, a null column throws here and ends the whole
                    // chunk.
                    channel = EPGChannel(
                        streamIcon!!, channelName!!,
                        k,
                        streamid!!,
                        num!!,
                        epgChannelId!!,
                        catId!!,
                        url!!,
                        getActiveLiveStreamCategoryId,
                        tvArchive!!,
                        tv_archive_duration!!
                    )

                    currentChannel = channel

                    // Channels are linked even when they are later left out of the map, so the
                    // link chain can include channels without rows.
                    if (firstChannel == null) {
                        firstChannel = currentChannel
                    }
                    if (prevChannel != null) {
                        currentChannel!!.previousChannel = prevChannel!!
                        prevChannel!!.nextChannel = currentChannel!!
                    }
                    prevChannel = currentChannel


                    // channels without EPG are left out of the map
                    if (epgChannelId != "") {
                        // With no query result, or no rows for this id, epgList stays empty and
                        // the channel is dropped below.
                        if (!epgGroup.isNullOrEmpty()) {

                            val epgEventsList = epgGroup[epgChannelId]
                            if (!epgEventsList.isNullOrEmpty()) {
                                for (i1 in epgEventsList.indices) {

                                    val getStart = epgEventsList.get(i1).start
                                    val getStop = epgEventsList.get(i1).stop
                                    val title = epgEventsList.get(i1).title
                                    val description = epgEventsList.get(i1).desc
                                    val start = Common.epgTimeConverter(getStart, context)
                                    val end = Common.epgTimeConverter(getStop, context)

                                    if (start != null) {
                                        // The gap filling and edge fillers below follow the same
                                        // rules as the all-channels fetch.
                                        if (previousEpgEventEnd != null && start == previousEpgEventEnd) {
                                            event = EPGEvent(
                                                currentChannel!!,
                                                start,
                                                end,
                                                title ?: "",
                                                streamIcon, description ?: ""
                                            )
                                            if (prevEvent != null) {
                                                event.setPreviousEvent(prevEvent!!)
                                                prevEvent!!.setNextEvent(event)
                                            }

                                            prevEvent = event
                                            currentChannel?.addEvent(event)
                                            epgList.add(event)
                                        } else {
                                            if (previousEpgEventEnd != null) {
                                                // fill the gap since the previous event with a placeholder
                                                event = EPGEvent(
                                                    currentChannel!!,
                                                    previousEpgEventEnd,
                                                    start,
                                                    resources.getString(R.string.no_information),
                                                    streamIcon, ""
                                                )
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel?.addEvent(event)
                                                epgList.add(event)
                                                event = EPGEvent(
                                                    currentChannel!!,
                                                    start,
                                                    end,
                                                    title ?: "",
                                                    streamIcon, description ?: ""
                                                )
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel?.addEvent(event)
                                                epgList.add(event)
                                            } else {
                                                event = EPGEvent(
                                                    currentChannel!!,
                                                    start,
                                                    end,
                                                    title ?: "",
                                                    streamIcon,
                                                    description ?: ""
                                                )
                                                if (prevEvent != null) {
                                                    event.setPreviousEvent(prevEvent!!)
                                                    prevEvent!!.setNextEvent(event)
                                                }
                                                prevEvent = event
                                                currentChannel!!.addEvent(event)
                                                epgList.add(event)
                                            }
                                        }

                                        previousEpgEventEnd = end

                                        // if the last event has already ended, add a placeholder after it
                                        val now = System.currentTimeMillis()
                                        if (i1 == epgEventsList.size - 1) {
                                            if (end != null) {
                                                if (end < now) {
                                                    event = EPGEvent(
                                                        currentChannel!!,
                                                        end,
                                                        end + 7200000L,
                                                        resources.getString(R.string.no_information),
                                                        streamIcon, ""
                                                    )
                                                    if (prevEvent != null) {
                                                        event.setPreviousEvent(prevEvent!!)
                                                        prevEvent!!.setNextEvent(event)
                                                    }
                                                    prevEvent = event
                                                    currentChannel!!.addEvent(event)
                                                    epgList.add(event)
                                                }
                                            }
                                        }
                                        if (i1 == 0) {
                                            if (start != null) {
                                                if (start > now) {
                                                    event = EPGEvent(
                                                        currentChannel!!,
                                                        now - 86400000L,
                                                        start,
                                                        resources.getString(R.string.no_information),
                                                        streamIcon, ""
                                                    )
                                                    if (prevEvent != null) {
                                                        event.setPreviousEvent(prevEvent!!)
                                                        prevEvent!!.setNextEvent(event)
                                                    }
                                                    prevEvent = event
                                                    currentChannel?.addEvent(event)
                                                    epgList.add(event)
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }


                    // Only channels with at least one event get an entry. Fillers appear only next
                    // to real rows, so channels without rows never get one.
                    if (!epgList.isNullOrEmpty()) {
                        map[currentChannel!!] = epgList
                    }
                    // offset also advances for dropped channels, so they are not scanned again.
                    offset++

                    if (map.size + tempMap.size == Common.chunkSize) {
                        // Stops once the kept channels plus tempMap equal the chunk size. For
                        // example, with chunkSize 100 and tempMap holding 10, the loop stops after
                        // 90 kept channels, and offset points just past the last channel scanned.
                        SmartersLog.e("offset", "last offset: $offset")
                        break
                    }
                }

                // link the last channel back to the first one
                if (firstChannel != null && currentChannel != null) {
                    // Ring link, as in the all-channels fetch.
                    currentChannel?.nextChannel = firstChannel
                    firstChannel?.previousChannel = currentChannel
                }

                isMoreEPGDataAvailable = true

            } else {
                isMoreEPGDataAvailable = false
            }
        } catch (e: Exception) {
            isMoreEPGDataAvailable = false
        }

        // Empty when nothing was left, when no channel in the slice had rows, or when an exception
        // came before the first kept channel.
        return map

    }

    /**
     * Finds the database row of the channel behind a schedule. It prefers the stream id of the
     * schedule's program, and otherwise uses the current program of the focused channel. If the
     * repository is null or the lookup gives null, !! throws and an empty model is returned.
     * Callers treat an empty streamId as "nothing selected".
     */
    private fun getCurrentlySelectedLiveChannelInfo(programGuideSchedule: ProgramGuideSchedule<EPGEvent>): LiveStreamsDBModel {
        val liveStream = LiveStreamsDBModel()
        try {
            if (programGuideSchedule.program != null) {
                val info = Common.repo?.getSingleLiveMovieInfoFromDB(
                    programGuideSchedule.program!!.channel?.streamID,
                    "live"
                )
                return info!!
            }
            // Path for schedules without a program: it relies on currentlyFocusedChannelIndex,
            // which is -1 before any focus.
            if (programGuideManager != null && programGuideManager.getChannel(currentlyFocusedChannelIndex) != null) {
                val channel = programGuideManager.getChannel(currentlyFocusedChannelIndex)
                val currentProgram = programGuideManager.getCurrentProgram(channel?.id)
                val info = Common.repo?.getSingleLiveMovieInfoFromDB(
                    currentProgram?.program?.channel?.streamID,
                    "live"
                )
                return info!!
            }
        } catch (e: Exception) {

        }
        return liveStream
    }

    /**
     * Runs on the main dispatcher inside lifecycleScope, so it ends with the fragment's lifecycle.
     * The loading state is shown only when asked (first load for a date), while chunk appends load
     * quietly. Fetching runs on the IO dispatcher under epgLoadMutex, and setupResults runs on
     * main, still holding the lock.
     */
    private fun loadAndSetupEPGInAdapter(localDate: LocalDate, shouldShowLoadingIndicator: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (shouldShowLoadingIndicator) {
                setState(ProgramGuideFragment.State.Loading)
            }
            epgLoadMutex.withLock {
                withContext(Dispatchers.IO) {
                    // The channel list is loaded once per category. userChangedCategory clears it,
                    // so the next load reads the new category.
                    if (liveListDetailAvailable.isEmpty()) {
                        loadChannelsFromDB()
                    }
                    // The all-channels fetch fills map itself. The conditional fetch returns its
                    // chunk, which is merged into map after the fetch has cleared it.
                    if (loadChannelsWithCondition == AppConst.Default_EPG_TIMELINE_OPTION) {
                        loadEPGFromDBAllChannels(localDate)
                    } else {
                        map.putAll(loadEPGFromDBWithCondition(localDate))
                    }
                }
                // Still inside the lock, so a queued load cannot clear map while setupResults is
                // reading it.
                setupResults(localDate, shouldShowLoadingIndicator)
            }
        }
    }

    /**
     * Category "-1" reads the in-memory favourites of the current storage mode. Any other category
     * is read from the repository. totalCount changes only when the result is not empty. When the
     * repository is null, !! throws to the caller.
     */
    fun loadChannelsFromDB() {
        if (getActiveLiveStreamCategoryId == "-1") {

            val appStoragePrefMode = Common.getAppStoragePreferenceMode(context)

            if (appStoragePrefMode == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {

                // addAll appends to the list, so this relies on the list being empty, as the check
                // in loadAndSetupEPGInAdapter and the clear in userChangedCategory ensure.
                liveListDetailAvailable.addAll(AppConst.liveFavouritesList.values.toMutableList())

            } else if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_LOCAL) {

                liveListDetailAvailable.addAll(AppConst.liveFavoriteMapLocalDB.values.toMutableList())
            }
        } else {
            liveListDetailAvailable = Common.repo?.getAllLiveStreasWithCategoryId(
                getActiveLiveStreamCategoryId,
                "live",
                false
            )!!
        }

        if (liveListDetailAvailable.isNotEmpty())
            totalCount = liveListDetailAvailable.size
    }

    /**
     * Fetches the next chunk of all channels into map. Called on the IO dispatcher.
     */
    fun loadEPGFromDBAllChannels(localDate: LocalDate) {
        fetchEPGFromDBInChunksAllChannels(liveListDetailAvailable, localDate)
    }

    /**
     * Fetches the next chunk of channels that have EPG. The caller merges the result into map.
     */
    fun loadEPGFromDBWithCondition(localDate: LocalDate): LinkedHashMap<EPGChannel, List<EPGEvent>> {
        return fetchEPGFromDBInChunksWithCondition(liveListDetailAvailable, localDate)
    }

    /**
     * Appends the next page of epgList to the full EPG table. Example: 250 rows with 100 loaded
     * adds rows 100–199 and sets epgLoadedIntoList to 200. The next call adds 200–249 and sets
     * hasMoreEPG to false. The progress loader shown by the row key listener is closed whether or
     * not anything was added.
     */
    private fun loadMoreEPGIntoTableLayout() {
        if (hasMoreEPG) {
            val epgToLoad = ArrayList<XMLTVProgrammePojo>()
            // minOf keeps the page inside the list, so subList never goes past epgTotalCount.
            val nextChunkEnd = minOf(epgLoadedIntoList + epgChunkToLoad, epgTotalCount)

            epgToLoad.addAll(
                ArrayList(epgList.subList(epgLoadedIntoList, nextChunkEnd))
            )

            addMoreEPGIntoTableLayout(epgToLoad)

            epgLoadedIntoList = nextChunkEnd
            hasMoreEPG = epgLoadedIntoList < epgTotalCount
        }
        Common.dismissProgressLoader()
    }

    /**
     * Clears the detail panel when the category changes, so details from the old category are not
     * shown. It keeps the detail image and the temp view visible for the next selection.
     */
    private fun makeEmptyTitleAndDescriptionText() {
        try {
            view?.findViewById<TextView>(R.id.programguide_detail_title)?.text = ""
            view?.findViewById<TextView>(R.id.programguide_detail_metadata)?.text = ""
            view?.findViewById<TextView>(R.id.programguide_detail_duration)?.text = ""
            view?.findViewById<TextView>(R.id.programguide_detail_description)?.text = ""
            view?.findViewById<ImageView>(R.id.iv_add_to_fav)?.setImageResource(0)
            binding?.programguideDetailImage?.setImageResource(0)
            binding?.programguideDetailImage?.visibility = View.VISIBLE
            binding?.layoutSmartersPlayerLiveIjk?.tempView?.visibility = View.VISIBLE
        } catch (e: Exception) {

        }

    }

    /**
     * Turns map into one ProgramGuideChannelImpl per channel and, for each channel, a list of
     * schedules keyed by stream id, then passes both to setData. Only events that start on
     * localDate in the system time zone are kept. The guide state changes only when
     * shouldShowLoadingIndicator is true. Exceptions are swallowed, so a failure leaves the grid
     * as it was.
     */
    fun setupResults(localDate: LocalDate, shouldShowLoadingIndicator: Boolean) {
        try {

            val programGuideChannelImpls: MutableCollection<ProgramGuideChannelImpl> =
                ArrayList<ProgramGuideChannelImpl>()
            val programGuideSchedules: MutableMap<String, List<ProgramGuideSchedule<EPGEvent>>> =
                LinkedHashMap<String, List<ProgramGuideSchedule<EPGEvent>>>()

            // With an empty map no rows are added. On an indicator load this ends in the error
            // state below.
            if (map.isNotEmpty()) {
                channelListEmpty = false
                for ((epgChannel, value) in map) {
                    val streamId = epgChannel.streamID!!
                    val channelNumber = epgChannel.name
                    val spannableChannelNumber = SpannedString(channelNumber)

                    val imageUrl = epgChannel.imageURL
                    // Captured before the increment at the end of the loop. The channel and all
                    // its schedules share this index.
                    val channelIndx = channelIndex
                    val tvArchive = epgChannel.tvArchive
                    programGuideChannelImpls.add(
                        ProgramGuideChannelImpl(
                            streamId,
                            spannableChannelNumber,
                            imageUrl,
                            channelIndx,
                            tvArchive
                        )
                    )

                    val schedules: MutableList<ProgramGuideSchedule<EPGEvent>> = mutableListOf()
                    for (programEvent in value) {
                        // Schedule id is the hash of "streamId_startMillis" widened to Long. For
                        // example, stream 123 starting at 1000 ms hashes the string "123_1000".
                        val id = ("" + epgChannel.streamID + "_"
                                + programEvent.start).hashCode().toLong()

                        // Times are placed in the device's default zone, so the date filter
                        // follows the device's local day.
                        val startsAt =
                            ZonedDateTime.ofInstant(
                                Instant.ofEpochMilli(
                                    programEvent.start
                                ),
                                ZoneId.systemDefault()
                            )

                        val endsAt =
                            ZonedDateTime.ofInstant(
                                Instant.ofEpochMilli(programEvent.end),
                                ZoneId.systemDefault()
                            )

                        val programDate: LocalDate = startsAt.toLocalDate()
                        // An event starting at 23:30 on the day before is dropped, even though it
                        // runs into localDate.
                        if (programDate == localDate) {

                            schedules.add(
                                ProgramGuideSchedule.createScheduleWithProgram(
                                    id,
                                    startsAt.toInstant(),
                                    endsAt.toInstant(),
                                    true,
                                    programEvent.title,
                                    programEvent,
                                    channelIndx, programDate.toString()
                                )
                            )
                        }
                    }

                    // Under the default timeline option, a channel with no event on this day gets
                    // one placeholder from 00:00 to 23:59. Its id hashes "streamId_date", and it
                    // is flagged false where real events are flagged true.
                    if (loadChannelsWithCondition == AppConst.Default_EPG_TIMELINE_OPTION) {
                        if (schedules.isEmpty()) {

                            val startsAt = localDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                            val endsAt = localDate.atTime(23, 59)
                                .atZone(ZoneId.systemDefault()).toInstant()

                            val startTime =
                                localDate.atStartOfDay(ZoneId.systemDefault())
                                    .toInstant()
                                    .toEpochMilli()

                            val endTime = localDate.atTime(23, 59)
                                .atZone(ZoneId.systemDefault())
                                .toInstant()
                                .toEpochMilli()

                            val title = getString(R.string.no_program_found)

                            // placeholder row spanning the whole day for channels without programs
                            val programEvent = EPGEvent(
                                epgChannel,
                                startTime,
                                endTime,
                                title,
                                epgChannel.imageURL ?: "",
                                ""
                            )

                            val empty_id =
                                ("" + epgChannel.streamID + "_" + localDate).hashCode().toLong()

                            schedules.add(
                                ProgramGuideSchedule.createScheduleWithProgram(
                                    empty_id,
                                    startsAt,
                                    endsAt,
                                    false,
                                    getString(R.string.no_program_found),
                                    programEvent,
                                    channelIndx, localDate.toString()
                                )
                            )
                        }
                    }
                    // Channels without schedules get no entry here, but their
                    // ProgramGuideChannelImpl was still added above.
                    if (schedules.isNotEmpty()) {
                        programGuideSchedules[epgChannel.streamID!!] = schedules
                    }
                    // Increased for every channel, including channels that end up with no
                    // schedules.
                    channelIndex++
                }

                // setData is called only when at least one channel has schedules for the day.
                if (programGuideSchedules.isNotEmpty()) {
                    setData(programGuideChannelImpls, programGuideSchedules, localDate)
                }

                setHamburgerIconFocusable(true)
            }

            // Quiet chunk loads never switch the state. An indicator load shows an error when
            // there are no channels or no schedules, and also hides the jump-to-live control.
            if (shouldShowLoadingIndicator) {
                if (programGuideChannelImpls.isEmpty() || programGuideSchedules.isEmpty()) {
                    channelListEmpty = true
                    setHamburgerIconFocusable(false)
                    setState(
                        ProgramGuideFragment.State.Error(
                            getString(R.string.no_tv_guide_available)
                        )
                    )
                    binding?.programguideJumpToLive?.visibility = View.GONE
                } else {
                    setState(ProgramGuideFragment.State.Content)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Opens the add-reminder dialog for one program, with its title, channel name and start time
     * in milliseconds. On "submit", submitReminder runs in lifecycleScope with the user id,
     * reminder id, the chosen time text and the trigger time. A shadow is shown while the dialog
     * is open and hidden again when it is dismissed, and the options popup is closed.
     */
    private fun showAddReminderPopup(programEventt: ProgramGuideSchedule<EPGEvent>) {
        val streamName = programEventt.program?.channel?.name
        val programTitle = programEventt.program?.title
        val reminderTimeInTimestamp = programEventt.startsAtMillis
        var userID = -1
        // Nothing is shown when the fragment has no context.
        context?.let { context ->

            userID = Common.getUserID(context)
            val reminderDialog = CustomDialogAddEPGReminder(
                context, EPGReminderProgramModel(
                    programTitle = programTitle,
                    channelName = streamName,
                    startTime = reminderTimeInTimestamp
                ),
                "add"
            ) { event, reminderId, selectedHoursMinutesAsString, triggerAt ->
                if (event == "submit") {
                    lifecycleScope.launch {
                        submitReminder(
                            programEventt,
                            userID, reminderId,
                            selectedHoursMinutesAsString, triggerAt,
                            context, this@EpgFragment
                        )
                    }
                }
            }
            customDialogAddEPGReminder = reminderDialog
            reminderDialog.setCancelable(true)
            customDialogAddEPGReminder?.setCanceledOnTouchOutside(true)
            // Removes the shadow whichever way the dialog closes.
            customDialogAddEPGReminder?.setOnDismissListener { dialog: DialogInterface? ->
                hideShadowBehindDialog()
            }
            customDialogAddEPGReminder?.show()
            showShadowBehindDialog()

            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                }
            }
        }
    }
    /**
     * Builds a full-screen popup with actions for the long-pressed channel: play or full screen,
     * favourite toggle, full EPG and program reminder. The reminder action is hidden for
     * placeholder titles or zero times, blocked with a toast for on-air or past programs, and
     * allowed only for programs that start in the future.
     */
    private fun showAddToFavPopup(
        clickedMovie: LiveStreamsDBModel,
        programEventt: ProgramGuideSchedule<EPGEvent>?
    ) {

        val inflater = LayoutInflater.from(context)
        val mainView = inflater.inflate(
            R.layout.popup_tv_guide_options, null
        )
        popupWindow = PopupWindow(context)
        popupWindow!!.contentView = mainView
        popupWindow!!.animationStyle = R.style.Animation
        popupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow!!.height = WindowManager.LayoutParams.MATCH_PARENT
        // Not touchable but focusable, so the popup is driven by key focus on TV remotes.
        popupWindow!!.setTouchable(false)
        popupWindow!!.setFocusable(true)

        var addFav =
            mainView.findViewById<View?>(R.id.cl_add_to_fav) as ConstraintLayout
        var watchNow =
            mainView.findViewById<View?>(R.id.cl_watch_now) as ConstraintLayout
        var cl_view_epg =
            mainView.findViewById<View?>(R.id.cl_view_epg) as ConstraintLayout
        var cl_remove_continue_watching =
            mainView.findViewById<View?>(R.id.cl_remove_continue_watching) as ConstraintLayout
        var addProgramReminder =
            mainView.findViewById<View?>(R.id.cl_add_program_reminder) as ConstraintLayout
        val shadowTop =
            mainView.findViewById<View?>(R.id.shadow_top)


        tv_add_to_fav = mainView.findViewById(R.id.tv_add_to_fav)
        tv_view_epg = mainView.findViewById(R.id.tv_view_epg)
        tv_watch_now = mainView.findViewById(R.id.tv_watch_now)
        tv_add_to_program_reminder = mainView.findViewById(R.id.tv_add_program_reminder)

        iv_add_to_fav =
            mainView.findViewById<View?>(R.id.iv_add_to_fav) as ImageView
        iv_view_epg =
            mainView.findViewById<View?>(R.id.iv_view_epg) as ImageView
        iv_watch_now =
            mainView.findViewById<View?>(R.id.iv_watch_now) as ImageView
        iv_add_to_program_reminder =
            mainView.findViewById<View?>(R.id.iv_add_program_reminder) as ImageView


        var imagene =
            mainView.findViewById<View?>(R.id.iv_poster) as ImageView

        var channelName =
            mainView.findViewById<View?>(R.id.tv_channel_name) as TextView
        var channelnameSecondary =
            mainView.findViewById<TextView>(R.id.tv_channel_name_secondary)


        // One shared listener scales every item on focus. Only the favourite and EPG items also
        // change colour.
        val popupFocusListener = OnFocusChangeAccountListenerPopup()
        addFav.onFocusChangeListener = popupFocusListener
        watchNow.onFocusChangeListener = popupFocusListener
        cl_view_epg.onFocusChangeListener = popupFocusListener
        addProgramReminder.onFocusChangeListener = popupFocusListener
        cl_remove_continue_watching.onFocusChangeListener = popupFocusListener

        run {
            // Shows "full screen" instead of "play" when this channel is the one already playing.
            if (clickedMovie.streamId == currentlyPlayingChannelStreamID) {
                tv_watch_now?.text = getString(R.string.full_screen)
            } else {
                tv_watch_now?.text = getString(R.string.nav_play)
            }

            channelName.text = clickedMovie.name

            val imagelLink = clickedMovie.streamIcon!!
            shadowTop.visibility = View.GONE


            try {

                // Loads the channel logo with Coil. Placeholder, error and fallback use the same
                // drawable. The secondary channel name text is shown only when loading fails, so
                // the name stands in for a missing logo.
                val loader = Coil.imageLoader(imagene.context)
                val request = ImageRequest.Builder(imagene.context)
                    .data(imagelLink)
                    .target(imagene)
                    .placeholder(R.drawable.bg_poster_loading_failed)
                    .error(R.drawable.bg_poster_loading_failed)
                    .fallback(R.drawable.bg_poster_loading_failed)
                    .scale(Scale.FILL)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .allowRgb565(false)
                    .allowHardware(false)
                    .listener(
                        onSuccess = { _, _ -> channelnameSecondary.visibility = View.GONE },
                        onError = { _, _ -> channelnameSecondary.visibility = View.VISIBLE }
                    )
                    .build()
                loader.enqueue(request)
            } catch (e: Exception) {

            }
        }


        // if program not available, hide add program reminder option

        var calledForState =
            "" // state of the program: past, current or future

        var isReminderOperationBlocked =
            false // blocks the reminder dialog for past or current programs


        // Works out calledForState and isReminderOperationBlocked, which the reminder click
        // handler reads.
        if (programEventt != null) {
            // Guide placeholder titles are matched both against the resource string and the
            // literal used in onScheduleSelected.
            if (programEventt?.program?.title == getString(R.string.programguide_title_no_program)
                || programEventt.program?.title == "No Program Information"
            ) {
                addProgramReminder.visibility = View.GONE
                disableReminderButton(addProgramReminder)
                calledForState = ""
                isReminderOperationBlocked = true
            } else {

                val start =
                    programEventt?.program?.start ?: 0
                val end =
                    programEventt?.program?.end ?: 0

                if (start == 0L || end == 0L) {// in case start time is 0 and end time is 0 then consider it as no program is available then hide reminder button
                    addProgramReminder.visibility = View.GONE
                    disableReminderButton(addProgramReminder)
                    calledForState = ""
                    isReminderOperationBlocked = true
                } else { //if start time and end time is not 0, fetch the program and act accordingly

                    // isEventVisible is used as the on-air test. A running program cannot get a
                    // reminder.
                    if (Common.isEventVisible(
                            start,
                            end,
                            requireContext()
                        )
                    ) {
                        // program is running now, so no reminder can be set
                        calledForState = "current"
                        disableReminderButton(addProgramReminder)
                        isReminderOperationBlocked = true
                    } else {// check if time is in future or in past
                        // Compared in whole seconds. For example, a start of 1,000,500 ms is 1000
                        // s, which is later than a current 999 s, so the program counts as future.
                        val currentTimestamp = System.currentTimeMillis() / 1000

                        if (start / 1000 > currentTimestamp) { // time is in future
                            calledForState = "future"
                        } else {// time is in past
                            calledForState = "past"
                            disableReminderButton(addProgramReminder)
                            isReminderOperationBlocked = true
                        }
                    }
                }
            }
        } else {
            calledForState = ""
            addProgramReminder.visibility = View.GONE
            disableReminderButton(addProgramReminder)
            isReminderOperationBlocked = true
        }

        // Sets the favourite label, icon and addOrRemoveFavorite before the click handler below
        // reads them.
        checkFavoriteStatus(clickedMovie.streamId!!, "long_click")


        // Add or remove is chosen from addOrRemoveFavorite and sent to the store of the current
        // storage mode. The local store calls run in a main-dispatcher coroutine. The popup closes
        // at once, without waiting for the result.
        addFav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    deleteFavoriteFromFirebaseRealtimeDatabase(
                        clickedMovie.streamId.toString()
                    )
                } else {
                    lifecycleScope.launch(Dispatchers.Main){
                        removeFavoriteFromLocalDb(
                            liveStream = clickedMovie
                        )
                    }
                }
            } else {
                if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
                    addFavoriteIntoFirebaseRealtimeDatabase(
                        clickedMovie.streamId.toString()
                    )
                } else {
                    lifecycleScope.launch(Dispatchers.Main){
                        addFavoriteToLocalDb(
                            liveStream = clickedMovie
                        )
                    }
                }
            }
            popupWindow?.dismiss()
        }

        // Reuses the grid's click path with the last selected schedule. If none is selected, the
        // exception is swallowed and the popup stays open.
        watchNow.setOnClickListener {
            try {
                onScheduleClicked(currentlySelectedSchedule!!)
                popupWindow?.dismiss()
            } catch (e: Exception) {

            }
        }

        // Resets the paging counters and empties the table and epgList before the new channel's
        // EPG is loaded.
        cl_view_epg.setOnClickListener {
            clearEPGChunkParams()
            tableLayout?.removeAllViews()
            epgList.clear()
            showFullEPGDialog(clickedMovie.name, clickedMovie.epgChannelId)
            popupWindow?.dismiss()
        }

        addProgramReminder.setOnClickListener {
            if (!isReminderOperationBlocked) {

                if (context != null) {
                    showAddReminderPopup(programEventt!!)
                }
            } else {
                // A blocked reminder shows a toast only for past or on-air programs. For hidden or
                // missing programs it does nothing.
                context?.let { context ->// in case if reminder is set for current running or past program
                    if (calledForState == "past" || calledForState == "current") {
                        Common.showLongToast(
                            context,
                            getString(R.string.reminder_can_only_be_set_for_upcoming_programs)
                        )
                    }
                }
            }
        }
        // Shown centred over the whole screen, with no background drawable.
        popupWindow!!.setBackgroundDrawable(null)
        popupWindow!!.showAtLocation(
            mainView, Gravity.CENTER, 0, 0
        )
    }

    /**
     * Opens a full-screen popup with the whole EPG of one channel, then loads it in a coroutine.
     * loadFullEpgData runs on the IO dispatcher and reports "true" or "false". The first page, of
     * at most epgChunkToLoad rows, is added under a header row, and focus moves to the first data
     * row. The popup is shown before loading finishes, with its progress bar visible.
     */
    private fun showFullEPGDialog(channelName: String?, channelEpgId: String?) {
        val inflater = LayoutInflater.from(context)
        val mainview = inflater.inflate(
            R.layout.dialog_full_view_epg_tv, null
        )

        popupWindowEPG = PopupWindow(context)
        popupWindowEPG!!.contentView = mainview

        popupWindowEPG!!.animationStyle = R.style.Animation
        popupWindowEPG!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindowEPG!!.height = WindowManager.LayoutParams.MATCH_PARENT
        // Key focus only, like the options popup. The BACK key on a row closes it.
        popupWindowEPG!!.setTouchable(false)
        popupWindowEPG!!.setFocusable(true)

        empty_epg = mainview.findViewById(R.id.empty_epg)
        progressBar = mainview.findViewById(R.id.progress_bar)
        tableLayout = mainview.findViewById(R.id.table_layout)

        val channel_name_txt = mainview.findViewById<TextView>(R.id.channel_name)

        tvDownloadingSmartersEPG = mainview.findViewById(R.id.tv_downloading_smarters_epg)
        tvDownloadingSmartersEPG?.visibility = View.GONE

        channel_name_txt.text = channelName


        progressBar?.visibility = View.VISIBLE
        empty_epg?.visibility = View.GONE

        // Runs on the main thread, which is needed to build the table views. Only the data load
        // moves to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            var loaded = "false"

            progressBar?.visibility = View.VISIBLE

            withContext(Dispatchers.IO) {
                loaded = loadFullEpgData(channelEpgId, this@EpgFragment)
            }

            // epgList is filled during loadFullEpgData and read here after the IO step has
            // finished.
            val mlist: Collection<XMLTVProgrammePojo>? = epgList

            if (loaded == "true" && !mlist.isNullOrEmpty()) {
                val dataToLoad: ArrayList<XMLTVProgrammePojo> =
                    if (epgTotalCount > epgChunkToLoad) {
                        hasMoreEPG = true

                        val subList = ArrayList<XMLTVProgrammePojo>(epgList.take(epgChunkToLoad))
                        epgLoadedIntoList = subList.size
                        subList
                    } else {
                        hasMoreEPG = false

                        // When every row fits on one page, the table is fed epgList itself, not a
                        // copy.
                        val subList = epgList
                        epgLoadedIntoList = subList.size
                        subList
                    }

                if (dataToLoad.isEmpty()) {
                    tableLayout?.visibility = View.GONE
                    empty_epg?.visibility = View.VISIBLE
                } else {

                    // The header row cannot take focus, so D-pad navigation moves only between
                    // data rows.
                    val tr = TableRow(context)
                    tr.isFocusable = false
                    tr.isFocusableInTouchMode = false


                    var tv1 = TextView(context)
                    tv1.text = context?.getString(R.string.start_time)?.uppercase(Locale.ROOT)
                    tv1.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                    tv1.textSize = 17f
                    tv1.setTypeface(null, Typeface.BOLD)
                    tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tv1.setPadding(25, 20, 25, 20)
                    tv1.setTextColor(colorAccordingToTheme)
                    tr.addView(tv1)



                    tv1 = TextView(context)
                    tv1.text = context?.getString(R.string.end_time)?.uppercase(Locale.ROOT)
                    tv1.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                    tv1.textSize = 17f
                    tv1.setTypeface(null, Typeface.BOLD)
                    tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tv1.setPadding(25, 20, 25, 20)
                    tv1.setTextColor(colorAccordingToTheme)
                    tr.addView(tv1)


                    tv1 = TextView(context)
                    tv1.text = context?.getString(R.string.title)?.uppercase(Locale.ROOT)
                    tv1.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                    tv1.textSize = 17f
                    tv1.setTypeface(null, Typeface.BOLD)
                    tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tv1.setPadding(25, 20, 25, 20)
                    tv1.setTextColor(colorAccordingToTheme)
                    tr.addView(tv1)


                    tv1 = TextView(context)
                    tv1.text = context?.getString(R.string.description)?.uppercase(Locale.ROOT)
                    tv1.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                    tv1.textSize = 17f
                    tv1.setTypeface(null, Typeface.BOLD)
                    tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    tv1.setPadding(25, 20, 25, 20)
                    tv1.setTextColor(colorAccordingToTheme)
                    tr.addView(tv1)

                    tableLayout?.addView(tr)

                    addMoreEPGIntoTableLayout(dataToLoad)

                    tableLayout?.visibility = View.VISIBLE
                    empty_epg?.visibility = View.GONE

                    try {
                        if (tableLayout != null && tableLayout?.childCount != 0) {
                            // Child 0 is the header, so child 1 is the first data row.
                            if (tableLayout?.getChildAt(1) != null) {
                                tableLayout?.getChildAt(1)?.requestFocus()
                            }
                        }
                    } catch (th: Exception) {

                    }
                }
                progressBar?.visibility = View.GONE


            } else {
                // Load failure, or an empty list, shows the empty message.
                epgNotAvailable()
            }
        }

        popupWindowEPG!!.setBackgroundDrawable(null)
        popupWindowEPG!!.showAtLocation(
            mainview, Gravity.CENTER, 0, 0
        )
    }

    /**
     * Any failure, such as a detached fragment, is swallowed and no toast is shown.
     */
    private fun showNoProgramInformationToast() {
        try {
            Common.showToast(
                requireContext(),
                context!!.resources.getString(R.string.no_program_info)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" time into "yyyy-MM-dd:HH-mm". For example, a time of
     * 20:05:00 ends in ":20-05". Returns an empty string when parsing fails. The result is the
     * archive start passed to catch-up playback.
     */
    private fun startDateFormated(getStart: String?): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val now = System.currentTimeMillis()
        val date = Date(now)
        val simpleDateFormat01 = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US)
        var d1 = Date()
        var dateCurrent = Date()

        try {
            d1 = simpleDateFormat.parse(getStart ?: "")!!
            dateCurrent = d1
            return simpleDateFormat01.format(dateCurrent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Applies the same heart drawable to the detail panel icon and the popup icon, whichever of
     * them exists. Non-favourites use the night or day variant. Errors are swallowed.
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        try {
            if (isFavorite) {
                favIcon?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.add_to_fav_heart,
                        null
                    )
                )
                iv_add_to_fav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.add_to_fav_heart,
                        null
                    )
                )

            } else {
                if (Common.getNightMode(context)) {
                    favIcon?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_heart_livetv_favorite,
                            null
                        )
                    )
                    iv_add_to_fav?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_heart_livetv_favorite,
                            null
                        )
                    )

                } else {
                    favIcon?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_heart_livetv_favorite_black,
                            null
                        )
                    )
                    iv_add_to_fav?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.icon_heart_livetv_favorite_black,
                            null
                        )
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Called after a favourite is deleted. In the favourites category ("-1") it removes the row at
     * currentlyFocusedChannelIndex from the guide manager and the adapter. If no favourites
     * remain, it reloads the category through userChangedCategory with a forced refresh. In other
     * categories it only resets the heart icon. The "removed" toast is shown in both cases unless
     * something threw.
     */
    fun updateFavoriteStatusAfterAddRemoval(liveFavoritesList: LinkedHashMap<String, LiveStreamsDBModel>) {

        try {
            if (getActiveLiveStreamCategoryId == "-1") {

                if (programGuideGridView != null && programGuideGridView?.adapter != null && programGuideGridView?.adapter is ProgramGuideRowAdapter) {
                    // Removes the channel's entries first, then the channel and its adapter row at
                    // the same index, so the manager and the adapter stay aligned.
                    val id = (programGuideManager.channels[currentlyFocusedChannelIndex] as ProgramGuideChannel).id
                    programGuideManager.channelEntriesMap.remove(id)

                    programGuideManager.channels.removeAt(currentlyFocusedChannelIndex)

                    (programGuideGridView?.adapter as ProgramGuideRowAdapter).removeProgramAt(
                        currentlyFocusedChannelIndex
                    )

                    // The last favourite is gone: the forced reload finds no channels and shows
                    // the error state.
                    if (liveFavoritesList.isEmpty()) {
                        userChangedCategory(
                            "-1",
                            requireContext().getString(R.string.favourites),
                            true
                        )
                        setHamburgerIconFocusable(false)
                    } else {
                        setHamburgerIconFocusable(true)
                    }
                }
            } else {

                updateFavoriteIcon(false)
            }

            Common.showToast(context, getString(R.string.removed_from_favorites))

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Appends one focusable TableRow per programme to the full EPG table. Its four cells hold
     * start time, end time, title, and description with line breaks replaced by ". ". Each row
     * gets the next globalIndexEPGList value as its id, which the D-pad paging compares with
     * epgLoadedIntoList. The row background marks the programme that is on air.
     */
    fun addMoreEPGIntoTableLayout(chunkedEpgList: ArrayList<XMLTVProgrammePojo>) {
        for (r in chunkedEpgList.indices) {

            val start = chunkedEpgList.get(r).start
            val end = chunkedEpgList.get(r).stop

            globalIndexEPGList++

            val EpgDateTimeNew = Common

            // EndTime holds the formatted start and EndTime1 the formatted end. starttime and
            // starttime1 hold the matching epoch values.
            var starttime = 0L
            var EndTime = ""
            var starttime1 = 0L
            var EndTime1 = ""
            // each later value is only computed when the earlier ones succeeded
            try {
                starttime = EpgDateTimeNew.epgTimeConverter(start, context)
                try {
                    starttime1 = EpgDateTimeNew.epgTimeConverter(end, context)
                    EndTime = simpleDateFormat.format(starttime)
                    try {
                        EndTime1 = simpleDateFormat.format(starttime1)
                    } catch (th: java.lang.Exception) {

                    }
                } catch (th: java.lang.Exception) {
                    EndTime = ""
                }
            } catch (e: Exception) {

            }


            val title = chunkedEpgList.get(r).title
            val description = chunkedEpgList.get(r).desc

            // Null descriptions stay null, and the cell is left empty.
            val replaced = description?.replace("\n", ". ")

            val tr = TableRow(context)
            // The tag marks data rows, so the key listener ignores other focused views.
            tr.tag = "full_epg_table_row"
            tr.id = globalIndexEPGList
            tr.isFocusable = true
            tr.isFocusableInTouchMode = true
            tr.gravity = Gravity.CENTER
            // Handles key-down only. BACK closes the popup and consumes the key. Up and down are
            // not consumed, so normal focus movement still happens.
            tr.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {

                    when (keyCode) {

                        KeyEvent.KEYCODE_DPAD_UP -> {

                            val currentTable = popupWindowEPG?.contentView?.findFocus()
                            if (currentTable != null) {
                                if (currentTable.tag == "full_epg_table_row") {
                                    SmartersLog.e("LiveTvChannelsAdapter", "current focus on EPG table row = " + currentTable.id + " / " + epgTotalCount)
                                }
                            }

                        }

                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            val currentTable = popupWindowEPG?.contentView?.findFocus()
                            if (currentTable != null) {
                                if (currentTable.tag == "full_epg_table_row") {
                                    // load the next chunk when the last loaded row is reached
                                    if (currentTable.id == epgLoadedIntoList - 1 && hasMoreEPG) {
                                        // Example: with 100 rows loaded, ids run from 1 to 100, so
                                        // pressing down on id 99 loads the next page while focus
                                        // is still inside the loaded rows.
                                        SmartersLog.e("LiveTvChannelsAdapter", "load next epg chunk")
                                        context?.let {
                                            Common.showProgressLoader(it, "Loading More EPG...")
                                            loadMoreEPGIntoTableLayout()
                                        }
                                    }
                                    SmartersLog.e("LiveTvChannelsAdapter", "current focus on EPG table row = " + currentTable.id + " / " + epgTotalCount)
                                }
                            }

                        }

                        KeyEvent.KEYCODE_BACK -> {
                            popupWindowEPG?.dismiss()
                            return@setOnKeyListener true
                        }
                    }
                }
                false
            }
            // Rows of the programme that is on air get their own background selector.
            if (Common.isEventVisible(
                    starttime,
                    starttime1,
                    context
                )
            ) {
                tr.setBackgroundResource(R.drawable.selector_new_table_row_currently_ongoing_program)
            } else {
                tr.setBackgroundResource(R.drawable.selector_new_table_row)
            }
            // The focused row's white fill is tinted dark blue, so the theme's light texts stay readable on it.
            tr.backgroundTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#0D47A1"))
            tr.backgroundTintMode = PorterDuff.Mode.MULTIPLY

            // Each cell is wrapped in a LinearLayout with the unfocused shape, and the whole row
            // carries the focus selector.
            val ll = LinearLayout(context)
            ll.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ll.orientation = LinearLayout.HORIZONTAL
            ll.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            var tv1 = TextView(context)
            tv1.text = EndTime
            tv1.textSize = 16f
            tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            tv1.setPadding(25, 20, 25, 20)
            tv1.setTextColor(colorAccordingToTheme)
            ll.addView(tv1)
            tr.addView(ll)


            val ll1 = LinearLayout(context)
            ll1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ll1.orientation = LinearLayout.HORIZONTAL
            ll1.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            tv1 = TextView(context)
            tv1.text = EndTime1
            tv1.textSize = 16f
            tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            tv1.setPadding(25, 20, 25, 20)
            tv1.setTextColor(colorAccordingToTheme)
            ll1.addView(tv1)
            tr.addView(ll1)


            val ll2 = LinearLayout(context)
            ll2.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ll2.orientation = LinearLayout.HORIZONTAL
            ll2.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            tv1 = TextView(context)
            tv1.text = title
            tv1.textSize = 16f
            tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            tv1.setPadding(25, 20, 25, 20)
            tv1.setTextColor(colorAccordingToTheme)
            ll2.addView(tv1)
            tr.addView(ll2)


            val ll3 = LinearLayout(context)
            ll3.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ll3.orientation = LinearLayout.HORIZONTAL
            ll3.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            tv1 = TextView(context)
            tv1.text = replaced
            tv1.textSize = 16f
            tv1.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            tv1.setPadding(25, 20, 25, 20)
            tv1.setTextColor(colorAccordingToTheme)
            ll3.addView(tv1)
            tr.addView(ll3)

            tableLayout?.addView(tr)
        }
    }

    /**
     * Resets full EPG paging, so the next dialog starts from its first row with new row ids.
     */
    fun clearEPGChunkParams() {
        epgTotalCount = 0
        globalIndexEPGList = 0
        epgLoadedIntoList = 0
        hasMoreEPG = true
    }

    /**
     * Closes the catch-up progress dialog if it is showing. Errors are ignored.
     */
    fun dismissProgressLoader() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {

                progressDialog?.dismiss()

            }
        } catch (e: java.lang.Exception) {

        }
    }

    fun getColorAccordingToTheme(): Int {
        return colorAccordingToTheme
    }

    /**
     * Returns the live tempMap, not a copy.
     */
    fun getTempMap(): LinkedHashMap<EPGChannel, List<EPGEvent>> {
        return tempMap
    }

    override fun atStart() {

    }

    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {
    }

    /**
     * Stores the adapter's loaded item count. onScheduleSelected uses half of it as the position
     * that triggers the next chunk.
     */
    override fun getTotalLoadedItems(size: Int) {
        totalLoadedItemsInRecyclerview = size
    }

    /**
     * Returns an empty list when playerHelper is null or gives no list.
     */
    fun getTracksList(position: Int): ArrayList<ExoTrackModel> {
        var exoTrackModelList: ArrayList<ExoTrackModel> = arrayListOf()
        playerHelper?.getTracksList(position)?.let {
            exoTrackModelList = it
        }
        return exoTrackModelList
    }

    /**
     * True as soon as the guide adapter holds at least one item.
     */
    fun isProgramGridLoadedCompletely(): Boolean {
        val totalItems = if (
            programGuideGridView != null &&
            programGuideGridView?.adapter != null
        ) {
            programGuideGridView?.adapter!!.itemCount
        } else {
            0
        }

        return totalItems > 0
    }

    override fun isTopMenuVisible(): Boolean {
        return false
    }

    /**
     * Not used by this fragment. Catch-up results arrive in liveStreamsEpgNew.
     */
    override fun liveStreamsEpg(
        liveStreamsEpgCallback: LiveStreamsEpgCallback?,
        opened_channel_id: String?,
        opened_stream_id: String?,
        opened_num: String?,
        opened_channel_name: String?,
        opened_channel_icon: String?,
        opened_channel_duration: String?
    ) {

    }

    /**
     * Catch-up answer from TvArchivePresenter. It keeps only entries with hasArchive == 1 and
     * looks for the one whose converted start and stop both equal the selected schedule's times.
     * If one matches, the player is released and archive playback starts with the formatted start
     * and the length in minutes. If none matches, a "not available" toast is shown. The progress
     * loader is closed in every case.
     */
    override fun liveStreamsEpgNew(
        liveStreamsEpgCallback: LiveStreamsEpgCallback?,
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
        if (liveStreamsEpgCallback != null) {
            if (liveStreamsEpgCallback.epgListingPojos != null && liveStreamsEpgCallback.epgListingPojos!!
                    .isNotEmpty()
            ) {

                var epgListingPojo11: MutableList<XMLTVProgrammePojo>? = ArrayList()
                for (c in liveStreamsEpgCallback.epgListingPojos!!) {
                    // Entries without an archive flag of 1 are skipped, so they can never match.
                    if (c != null && c.hasArchive == 1) {
                        val epgListingPojo: XMLTVProgrammePojo = XMLTVProgrammePojo()
                        epgListingPojo.title = c.title
                        epgListingPojo.start = c.start
                        epgListingPojo.stop = c.end
                        epgListingPojo.desc = c.description
                        epgListingPojo.channel = c.channelId
                        epgListingPojo.startTimeStamp = c.startTimestamp
                        epgListingPojo.endTimeStamp = c.stopTimestamp
                        epgListingPojo11!!.add(epgListingPojo)
                    }
                }
                // These defaults are never used for playback, because playback only happens after
                // a match has replaced them.
                var curEventTime = 0L
                var curEvent = false
                var startdate = "1970-01-01 00:00:00"
                var enddate = "1970-01-01 00:00:00"

                //find current event for which adapter is asking for catchup url
                //if found:
                //break cause we need just one event
                if (!epgListingPojo11.isNullOrEmpty()) {
                    for (j in epgListingPojo11.indices) {
                        curEventTime =
                            Common.epgTimeConverterNew(epgListingPojo11[j].start ?: "", requireContext())
                        val curEventEndTime =
                            Common.epgTimeConverterNew(epgListingPojo11[j].stop ?: "", requireContext())
                        // Both ends must be equal. For example, a schedule of 20:00–21:00 does not
                        // match an archive entry of 20:00–21:05.
                        if (selectedEventStartTimeStamp == curEventTime && selectedEventEndTimeStamp == curEventEndTime) {
                            curEvent = true
                            startdate = epgListingPojo11[j].start ?: ""
                            enddate = epgListingPojo11[j].stop ?: ""
                            break
                        }
                    }
                }
                if (curEvent) {

                    // Stops the embedded player before the archive player starts.
                    release()

                    val archiveStart = startDateFormated(startdate)
                    // Length in whole minutes. For example, 20:00:00 to 21:30:00 gives "90".
                    val archiveDuration = datediffernce(startdate, enddate).toString()

                    // onResume replays selectedLiveChannelByUser when this flag is "true" and
                    // currentProgramStreamID is not empty.
                    shouldResumePlayback = "true"
                    Common.playWithPlayerArchive(
                        requireContext(),
                        "",
                        streamID.toString(),
                        num,
                        name,
                        epgChannelId,
                        channelLogo,
                        archiveStart,
                        tvArchiveDuration,
                        archiveDuration,
                        -1,
                        "catchup",
                        ProgramGuideRowAdapter.selectedChannelIndex
                    )

                } else {
                    try {
                        Common.showLongToast(
                            requireContext(),
                            getString(R.string.not_available_catchup)
                        )
                    } catch (e: java.lang.Exception) {

                    }
                }
            }
        }
        try {
            dismissProgressLoader()
        } catch (e: java.lang.Exception) {

        }

    }

    override fun onCancelButtonPressed() {
        //Nothing to do
    }

    /**
     * Reads the login preferences (timeline option, credentials), the Firebase root node in
     * Firebase mode, the theme colour and the selectable day range. It resets the static row
     * selection and the chunk size, takes the category from the arguments, and creates the
     * catch-up presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        sharedPrefs =
            context?.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)

        // Falls back to the default option when the key is missing, and to an empty string when
        // there are no preferences.
        loadChannelsWithCondition =
            sharedPrefs?.getString(
                AppConst.LOGIN_PREF_EPG_TIMELINE_OPTION,
                AppConst.Default_EPG_TIMELINE_OPTION
            ) ?: ""

        if (Common.getAppStoragePreferenceMode(context) == AppConst.APP_STORAGE_PREF_MODE_FIREBASE) {
            try {
                rootNode = Common.getFirebaseRootNodeAddress(
                    context,
                    AppConst.useMD5forFirebaseEncryption
                )
            } catch (e: Exception) {
            }
        }
        username = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "")
        password = sharedPrefs?.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        setHamburgerIconFocusable(false)
        setCategoriesBoxFocusable(true)
        try {

            if (context != null) {
                colorAccordingToTheme =
                    Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)

                // Day limits fall back to the AppConst defaults when the helpers return null.
                SELECTABLE_DAYS_IN_PAST = Common.getEPGPastDays(
                    context
                )
                    ?: AppConst.DEFAULT_EPG_PAST_DAYS

                SELECTABLE_DAYS_IN_FUTURE = Common.getEPGFutureDays(
                    context
                )
                    ?: AppConst.DEFAULT_EPG_FUTURE_DAYS

            }

        } catch (e: java.lang.Exception) {

        }
        // Static selection is cleared, so no row shows as playing until the user starts one.
        ProgramGuideRowAdapter.selectedChannelIndex = -1
        AppConst.TVGuideLoadedFirstTime = true
        try {

            // Chunk loading starts from the default size. The fetch methods may shrink it for the
            // last slice.
            Common.chunkSize = AppConst.CHUNK_SIZE_DEFAULT


            val arguments = arguments
            if (arguments != null) {
                // Only non-empty arguments replace the active category.
                if (!arguments.getString("SELECTED_CATEGORY_ID").isNullOrEmpty()) {
                    val categoryID = arguments.getString("SELECTED_CATEGORY_ID")
                    getActiveLiveStreamCategoryId = categoryID!!
                }
                if (!arguments.getString("SELECTED_CATEGORY_NAME").isNullOrEmpty()) {
                    val categoryName = arguments.getString("SELECTED_CATEGORY_NAME")
                    getActiveLiveStreamCategoryName = categoryName!!
                }
            }

        } catch (e: java.lang.Exception) {

        }

        tvArchivePresenter = TvArchivePresenter(requireContext(), this)
    }

    override fun onFailed(errorMessage: String?) {
        try {
            dismissProgressLoader()
        } catch (e: Exception) {

        }
    }

    override fun onFinish() {
        try {
            dismissProgressLoader()
        } catch (e: Exception) {

        }
    }

    //Android Lifecycle
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // After catch-up playback this replays the live channel the user had chosen, and clears
        // both markers so it happens only once.
        if (shouldResumePlayback == "true" && currentProgramStreamID.isNotEmpty()) {
            shouldResumePlayback = "false"
            currentProgramStreamID = ""
            handleLiveChannelClick(selectedLiveChannelByUser)
        }
        super.onResume()
    }

    /**
     * Plays the clicked program live when it is on air, after the adult check for favourite and
     * custom categories. A past program on a channel with tv_archive "1" starts a catch-up request
     * with its start and end times, but only for the API app type. Future programs and schedules
     * without a channel or time range do nothing.
     */
    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<EPGEvent>) {

        try {
            val liveStream = getCurrentlySelectedLiveChannelInfo(programGuideSchedule)

            // Nothing happens without a known channel or a program.
            if (liveStream.streamId.isNullOrEmpty() || programGuideSchedule.program == null) return

            val startTime = programGuideSchedule.program!!.start
            val endTime = programGuideSchedule.program!!.end

            // nothing to play when the program has no time range
            if (startTime == 0L || endTime == 0L) {
                return
            }

            if (Common.isEventVisible(startTime, endTime, requireContext())) {
                // Marks the focused row as playing, and refreshes the adapter so the highlight
                // moves.
                ProgramGuideRowAdapter.selectedChannelIndex = currentlyFocusedChannelIndex
                if (programGuideGridView != null && programGuideGridView?.adapter != null && programGuideGridView?.adapter is ProgramGuideRowAdapter) {
                    val adapter = programGuideGridView?.adapter as? ProgramGuideRowAdapter
                    adapter?.notifyDataSetChanged()
                }

                // Stored before the adult check, because onSubmitButtonPressed plays this channel
                // after the password is accepted.
                selectedLiveChannelByUser = liveStream

                // Custom categories use customSid for the adult check, other categories use
                // categoryId. An adult channel opens the password dialog with this fragment as the
                // keyboard callback.
                if (shouldCheckAdultContentStatus) {
                    val isAdult = if (liveStream.categoryId?.contains("custom") == true) {
                        Common.isAdultContent(liveStream.customSid)
                    } else {
                        Common.isAdultContent(liveStream.categoryId)
                    }
                    if (isAdult) {
                        Common.showPasswordDialog(context, this, lifecycleScope)
                    } else {
                        handleLiveChannelClick(liveStream)
                    }
                } else {
                    handleLiveChannelClick(liveStream)
                }
            } else {

                // In case, event is not visible for current time so check if archive option is available
                val currentTime =
                    System.currentTimeMillis() / 1000 // converting to seconds

                // Compared in seconds. A start at or before now counts as past.
                if (startTime / 1000 <= currentTime) {

                    if (!liveStream.tvArchive.isNullOrEmpty() && liveStream.tvArchive == "1") {

                        // The loader shown here is closed by liveStreamsEpgNew, onFinish or
                        // onFailed.
                        if (Common.getCurrentAPPType(requireContext()) == AppConst.TYPE_API) {
                            if (context != null && context is TVGuideActivity) {
                                val activity = context as TVGuideActivity
                                showProgressLoader(activity, getString(R.string.please_wait))
                            }

                            var currentStreamID = 0
                            currentStreamID = Common.parseIntZero(liveStream.streamId ?: "")

                            tvArchivePresenter?.getTvArchiveNew(
                                username,
                                password,
                                "",
                                currentStreamID,
                                liveStream.num,
                                liveStream.name,
                                liveStream.epgChannelId,
                                liveStream.streamIcon,
                                liveStream.categoryId,
                                liveStream.url,
                                liveStream.categoryId,
                                liveStream.tvArchive,
                                liveStream.tvArchiveDuration,
                                "",
                                "",
                                "",
                                startTime,
                                endTime
                            )
                        }

                    }
                }

            }
        } catch (e: Exception) {

        }
    }

    /**
     * Opens the options popup for the channel behind the pressed schedule, unless no channel row
     * is found.
     */
    override fun onScheduleLongHoldPressed(programGuideSchedule: ProgramGuideSchedule<EPGEvent>) {
        try {
            val selectedLiveMovieInfo: LiveStreamsDBModel = getCurrentlySelectedLiveChannelInfo(programGuideSchedule)

            if (selectedLiveMovieInfo.streamId.isNullOrEmpty()) return

            showAddToFavPopup(selectedLiveMovieInfo, programGuideSchedule)
        } catch (e: Exception) {

        }
    }

    /**
     * Updates the detail panel for the focused schedule: channel name, title, start–end time,
     * description and poster, plus the heart icon. The poster loads only while no channel is
     * playing. When focus moves to the row at half the loaded item count, it starts a quiet load
     * of the next chunk for the same date.
     */
    override fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<EPGEvent>?, position: Int) {

        try {
            setHamburgerIconFocusable(false)
        } catch (e: java.lang.Exception) {

        }
        var channel_title: TextView? = null
        var metadata: TextView? = null
        var duration: TextView? = null
        var description: TextView? = null
        try {
            // Kept for the popup's play action, which replays the click on this schedule.
            currentlySelectedSchedule = programGuideSchedule

            channel_title = view?.findViewById<TextView>(R.id.programguide_detail_title)
            metadata = view?.findViewById<TextView>(R.id.programguide_detail_metadata)
            duration =
                view?.findViewById<TextView>(R.id.programguide_detail_duration)
            description =
                view?.findViewById<TextView>(R.id.programguide_detail_description)

            favIcon = view?.findViewById(R.id.iv_add_to_fav)


        } catch (e: Exception) {
            // If the detail views cannot be looked up, the rest of the update is skipped.
            return
        }

        var poster = ""
        var streamID = ""

        try {

            try {
                if (programGuideSchedule?.program != null) {
                    streamID = programGuideSchedule.program!!.channel?.streamID ?: ""

                    val catID = programGuideSchedule.program!!.channel?.catID

                    if (channel_title != null) {
                        channel_title.text = programGuideSchedule.program!!.channel?.name
                    }

                    val scheduleStart = programGuideSchedule.program!!.start
                    val scheduleEnd = programGuideSchedule.program!!.end
                    // 12-hour times in the default locale. For example, 20:05 becomes "08:05 PM".
                    val formatter = DateTimeFormatter.ofPattern("hh:mm a")

                    val time =
                        Instant.ofEpochMilli(scheduleStart).atZone(ZoneId.systemDefault())
                    val timeEnd =
                        Instant.ofEpochMilli(scheduleEnd).atZone(ZoneId.systemDefault())

                    val start = formatter.format(time)
                    val end = formatter.format(timeEnd)
                    if (metadata != null) {
                        // A null display title falls back to the literal that the popup also
                        // treats as "no program".
                        metadata.text = programGuideSchedule.displayTitle ?: "No Program Information"
                    }
                    if (duration != null) {
                        duration.text = getString(
                            R.string.epg_program_starts_at_to, start, end
                        )
                    }
                    if (description != null) {
                        description.text = programGuideSchedule.program!!.desc
                    }

                    poster = programGuideSchedule.program!!.programUrl ?: ""
                } else if (programGuideManager != null && programGuideManager.getChannel(position) != null) {
                    if (channel_title != null) {
                        val title =
                            (programGuideManager.getChannel(position
                            ) as ProgramGuideChannel?)?.name
                        channel_title.text = title
                    }

                    streamID = (programGuideManager.getChannel(position) as ProgramGuideChannel?)?.id ?: ""
                    poster =
                        (programGuideManager.getChannel(position) as ProgramGuideChannel?)?.imageUrl ?: ""
                    if (metadata != null) {
                        metadata.text = "No Program Information"
                    }
                    if (duration != null) {
                        duration.text = ""
                    }
                    if (description != null) {
                        description.text = ""
                    }
                } else {
                    if (metadata != null) {
                        metadata.text = "No Program Information"
                    }
                    if (duration != null) {
                        duration.text = ""
                    }
                    if (description != null) {
                        description.text = ""
                    }
                }
            } catch (e: Exception) {
                // On any error the text fields are emptied and the poster is dropped.
                poster = ""
                if (channel_title != null) {
                    channel_title.text = ""
                }
                if (duration != null) {
                    duration.text = ""
                }
                if (metadata != null) {
                    metadata.text = ""
                }
                if (description != null) {
                    description.text = ""
                }
            }


            // An empty calledFrom updates only the detail panel heart, not the popup.
            checkFavoriteStatus(streamID, "")

            try {

                if (requireContext() is TVGuideActivity) {
                    val activity = requireContext() as TVGuideActivity

                    // While a channel is playing, the poster view is hidden so the player stays
                    // visible.
                    if (!activity.isChannelPlaying){

                        if (poster.isNotEmpty()){
                            binding?.programguideDetailImage?.run {
                                val imageLoader = Coil.imageLoader(context)
                                val imageRequest = ImageRequest.Builder(context)
                                    .data(poster)
                                    .target(this)
                                    .crossfade(100)
                                    .allowHardware(false)
                                    .build()
                                imageLoader.enqueue(imageRequest)
                            }
                        }

                    }else{
                        binding?.programguideDetailImage?.visibility = View.GONE
                    }
                }

            } catch (e: java.lang.Exception) {

            }
            // Runs only when focus moves to a different row, so repeated selections on one row
            // never start loads.
            if (position != currentlyFocusedChannelIndex) {
                currentlyFocusedChannelIndex = position

                // load the next chunk of EPG when the focus reaches the middle of the loaded list

                if (position == (totalLoadedItemsInRecyclerview / 2) && totalLoadedItemsInRecyclerview / 2 != 0) {
                    // Example: 100 loaded items start a load at position 50. With a single item,
                    // half is 0 and no load starts.
                    finalSelectedLocalDate?.let {
                        if (isMoreEPGDataAvailable) {
                            loadAndSetupEPGInAdapter(it, false)
                        }
                    }
                }
            }

        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Password accepted: plays the channel stored in onScheduleClicked.
     */
    override fun onSubmitButtonPressed() {
        handleLiveChannelClick(selectedLiveChannelByUser)
    }

    /**
     * Reloads the guide for the base class's currentDate.
     */
    override fun requestRefresh() {
        val finalSelectedLocalDate = currentDate
        this.requestingProgramGuideFor(finalSelectedLocalDate)
    }

    private fun disableReminderButton(addProgramReminder: ConstraintLayout) {
    }

    /**
     * Stores the date for later chunk loads and starts a load with the loading state shown.
     */
    override fun requestingProgramGuideFor(localDate: LocalDate) {

        setHamburgerIconFocusable(false)
        setCategoriesBoxFocusable(true)
        shouldListenToFocusChangeEvent = false


        this.finalSelectedLocalDate = localDate

        loadAndSetupEPGInAdapter(localDate, true)

    }

    /**
     * Scrolls the grid back to its first row.
     */
    fun resetFocusToTop() {
        programGuideGridView?.scrollToPosition(0)
    }

    /**
     * Restores the default chunk size, clears both maps, sets loading flags back to their
     * first-load values and starts again from the first channel. It does not touch
     * liveListDetailAvailable, totalCount or the channel link pointers.
     */
    override fun resetOffset() {
        Common.chunkSize = AppConst.CHUNK_SIZE_DEFAULT
        tempMap.clear()
        isMoreEPGDataAvailable = true
        AppConst.TVGuideLoadedFirstTime = true
        offset = 0
        channelIndex = 0
        map.clear()
    }

    fun setColorAccordingToTheme(colorAccordingToTheme: Int) {
        this.colorAccordingToTheme = colorAccordingToTheme
    }

    /**
     * True once focus is below row resetFocusToTopRangeStart.
     */
    fun shouldResetFocusToTop(): Boolean {
        return currentlyFocusedChannelIndex > resetFocusToTopRangeStart
    }

    /**
     * Shows a dialog that cannot be cancelled. Its key listener returns false, so keys are not
     * consumed by the dialog.
     */
    fun showProgressLoader(activity: Activity, message: String) {

        try {

            progressDialog = CustomDialogProgressLoader(activity, message)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.show()

            progressDialog!!.setOnKeyListener { dialog, keyCode, event ->
                false
            }
        } catch (e: java.lang.Exception) {

        }

    }



    /**
     * Switches the guide to another category. The same category without a forced refresh only
     * closes the category dialog. Otherwise it clears the grid, stops playback, resets the date to
     * today and the day filter to SELECTABLE_DAYS_IN_PAST, empties the channel list and detail
     * panel, resets chunk state and requests a new load. Clearing and resetOffset come before
     * requestRefresh, so the load re-reads channels from the first one.
     */
    fun userChangedCategory(
        liveStreamCategoryID: String?,
        liveStreamCategoryName: String?,
        shouldForceRefresh: Boolean = false
    ) {

        try {

            if (getActiveLiveStreamCategoryId == liveStreamCategoryID && !shouldForceRefresh) {
                dismissCategoriesDialog()
                setCategoriesBoxFocusable(true)
                return
            }

            // Favourites ("-1") and custom categories need the adult check before playback.
            shouldCheckAdultContentStatus =
                liveStreamCategoryID?.contains("custom") == true || liveStreamCategoryID == "-1"

            shouldListenToFocusChangeEvent = false
            channelListEmpty = false
            ProgramGuideRowAdapter.selectedChannelIndex = -1
            if (programGuideGridView != null && programGuideGridView?.adapter != null && programGuideGridView?.adapter is ProgramGuideRowAdapter) {
                (programGuideGridView?.adapter as ProgramGuideRowAdapter?)!!.clearDataSet()
            }
            // Stops the current player before the new category loads.
            release()
            dismissCategoriesDialog()
            currentDate = LocalDateTime.now().toLocalDate()
            currentlySelectedFilterIndex = SELECTABLE_DAYS_IN_PAST

            // Must be empty, or loadAndSetupEPGInAdapter would keep the old channels.
            liveListDetailAvailable.clear()

            getActiveLiveStreamCategoryId = liveStreamCategoryID ?: ""
            getActiveLiveStreamCategoryName = liveStreamCategoryName ?: ""

            makeEmptyTitleAndDescriptionText()
            updateFields()
            resetOffset()
            requestRefresh() // forces the EPG to load again for the new category
        } catch (e: Exception) {

        }
    }

    /**
     * Simple progress dialog. A non-empty message replaces the layout's text, and an empty one
     * leaves the layout's default.
     */
    class CustomDialogProgressLoader(c: Activity, val message: String) :
        Dialog(c) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_progress_loader)
            val tv = findViewById<TextView>(R.id.progress_message)
            if (message.isNotEmpty() || message != "") {
                tv.text = message
            }
        }
    }

    /**
     * Focus listener for the popup items. A focused item scales to 1.15 over 300 ms, and one that
     * loses focus scales back to 1. The favourite item re-applies the heart for
     * addOrRemoveFavorite and switches its text between white and the theme colour. The EPG item
     * tints its icon and text the same way.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {

            if (hasFocus) {

                if (view.id == R.id.cl_add_to_fav) {
                    //only keeping heart icon, discarding background change on focus/unfocus
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    if (tv_add_to_fav != null) {
                        tv_add_to_fav?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                } else if (view.id == R.id.cl_view_epg) {

                    if (iv_view_epg != null) {
                        iv_view_epg?.setColorFilter(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            ), PorterDuff.Mode.SRC_IN
                        )
                    }
                    if (tv_view_epg != null) {
                        tv_view_epg?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                    }
                }

                // Every popup item scales up on focus, including those without colour changes.
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)

            }else{
                // Losing focus brings text and icon tints back to the theme colour.
                if (view.id == R.id.cl_add_to_fav) {
                    //only keeping heart icon, discarding background change on focus/unfocus
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    if (tv_add_to_fav != null) {
                        tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                    }
                } else if (view.id == R.id.cl_view_epg) {

                    if (iv_view_epg != null) {
                        iv_view_epg?.setColorFilter(colorAccordingToTheme)
                    }
                    if (tv_view_epg != null) {
                        tv_view_epg?.setTextColor(colorAccordingToTheme)
                    }
                }

                performScaleXAnimation(1f, view)
                performScaleYAnimation(1f, view)

            }
        }

        /**
         * Method to perform scale animation along X
         * value:- passed scale value
         * v:- target view on which change will be triggered
         * */
        private fun performScaleXAnimation(value: Float, v: View) {
            val scaleX = ObjectAnimator.ofFloat(v, "scaleX", value)
            scaleX.duration = 300
            scaleX.start()
        }

        /**
         * Method to perform scale animation along Y
         * value:- passed scale value
         * v:- target view on which change will be triggered
         * */
        private fun performScaleYAnimation(value: Float, v: View) {
            val scaleY = ObjectAnimator.ofFloat(v, "scaleY", value)
            scaleY.duration = 300
            scaleY.start()
        }
    }
}
