/*
 * Shows a catch-up screen: a list of categories, and a full-screen dialog that lists the channels
 * of one category with their current programme, using the repository's archive queries. onCreate
 * sets up the binding, context and login preferences, then calls loadCategoriesFromDB. That method
 * reads the repository on the IO dispatcher and binds the categories on the main thread.
 * showChannelsPopup opens CustomDialogLiveChannels, whose onCreate points the activity's
 * channel-view fields at the dialog's views before loadChannelsFromDB runs getAllChannelsFromDB
 * off the main thread and binds the result. D-pad up and down presses are throttled through one
 * timestamp that the activity and the dialog share.
 */
package com.talvivex.infinitytvboxapp.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerChannelsAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityCatchUpBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import com.rubensousa.dpadrecyclerview.ChildAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import com.rubensousa.dpadrecyclerview.spacing.DpadGridSpacingDecoration

class CatchUpActivity : BaseActivity() {
    /**
     * Categories bound to the category list; after loading it holds only categories whose archive
     * query returned at least one channel, each with liveStreamCounter set to that count.
     */
    val liveListDetailAvailable = ArrayList<LiveStreamCategoryIdDBModel>()
    /**
     * Scratch list for loadCategoriesFromDB: first the repository's categories plus the synthetic
     * "0" entry, then the filtered result that is copied into liveListDetailAvailable.
     */
    var liveListDetail = ArrayList<LiveStreamCategoryIdDBModel>()
    /**
     * Set true when a channel list finishes loading and false when the channels dialog is
     * dismissed.
     */
    private var isChannelsPopupShowing = false
    private var loginSharedPreferences: SharedPreferences? = null
    /**
     * Channels of the category open in the dialog; getAllChannelsFromDB refills it and
     * loadChannelsFromDB passes it to MultiPlayerChannelsAdapter.
     */
    private val liveListDetailAvailableChannels = ArrayList<LiveStreamsDBModel>()
    /**
     * Time of the last D-pad up/down press that was let through; onKeyDown and the dialog's key
     * listener share it, so one throttle spans both.
     */
    private var DPADLastPressTime: Long = 0
    var context: Context? = null
    /**
     * Minimum gap in milliseconds between accepted D-pad up/down presses.
     */
    private val DpadPauseTime = 150
    private var multiPlayerCategoriesAdapter: MultiPlayerCategoriesAdapter? = null
    private var multiPlayerChannelsAdapter: MultiPlayerChannelsAdapter? = null
    /**
     * These channel views belong to the current dialog; CustomDialogLiveChannels.onCreate
     * reassigns them each time a dialog is created.
     */
    private var rvChannels: DpadRecyclerView? = null


    private var containerLoadingChannels: LinearLayout? = null
    private var tvNoLiveChannelAvailable: TextView? = null
    private var customDialogLiveChannels: CustomDialogLiveChannels? = null
    private var binding: ActivityCatchUpBinding? = null



    /**
     * Loads the channels for catID with the query that matches the app type and sorts them by num,
     * except for "0". It then replaces liveListDetailAvailableChannels with copies that carry the
     * current programme. It is called on the IO dispatcher from loadChannelsFromDB and needs
     * loginSharedPreferences from onCreate, since the !! on the time format throws otherwise.
     */
    fun getAllChannelsFromDB(catID: String?) {
                // Formats programme start and stop times with the user's saved time format,
                // falling back to AppConst.defaultTimeFormat.
                val sdf = SimpleDateFormat(
                    loginSharedPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)!!,
                    Locale.US
                )

                val allLiveStreams: ArrayList<LiveStreamsDBModel>?
                val channelForEPG = ArrayList<LiveStreamsDBModel>()
                // Clearing first means a null context or an unknown app type yields an empty list
                // rather than the previous category's channels.
                liveListDetailAvailableChannels.clear()

                if (context != null) {
                    // TYPE_API and TYPE_ONESTREAM_API each have their own archive query; every
                    // other type gets no channels.
                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_API)) {
                        // A null Common.repo makes the result null, which is treated like an empty
                        // result.
                        allLiveStreams = Common.repo?.getAllLiveStreamsArchive(catID)

                    } else if (Common.getCurrentAPPType(
                            context!!
                        ).equals(AppConst.TYPE_ONESTREAM_API)
                    ) {
                        allLiveStreams = Common.repo?.getAllLiveStreamsArchiveOneStream(catID)

                    } else {
                        allLiveStreams = null
                    }

                    if (allLiveStreams!=null&&!allLiveStreams.isEmpty()) {
                        liveListDetailAvailableChannels.addAll(allLiveStreams!!)
                    }
                }

                try {
                    // Category "0" keeps the repository's order; the others sort ascending by num,
                    // with a null num counted as 0, so nums 12, null, 3 become null, 3, 12.
                    if (catID != "0") {
                        Collections.sort(
                            liveListDetailAvailableChannels, object : Comparator<LiveStreamsDBModel?> {
                                override fun compare(
                                    o1: LiveStreamsDBModel?,
                                    o2: LiveStreamsDBModel?
                                ): Int {
                                    // toInt throws on a non-numeric num; the exception leaves the
                                    // sort through the empty catch, and the list keeps whatever
                                    // order it had reached.
                                    val o1Num = o1?.num?.toInt() ?: 0
                                    val o2Num = o2?.num?.toInt() ?: 0
                                    return Integer.compare(o1Num, o2Num)
                                }
                            })
                    }
                } catch (e: Exception) {
                }

                // Builds the lookup key for getEPGTesting: the current time plus the configured
                // time shift, written as a 14-digit yyyyMMddHHmmss string in the app's time-zone
                // setting.
                val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
                formatter.timeZone =
                    TimeZone.getTimeZone(Common.getTimeZoneName(context))

        val date = LocalDateTime.now()
                    .toDateTime().millis + Common.getTimeShiftMilliSeconds(context)
                val timeZone = formatter.format(date)
                val showEPGInChannelsList = Common.getShowEPGInChannelsList(
                    context
                )
        // The EPG table is read only when the setting asks for programme info in the channel list;
        // otherwise the channels are copied without it.
        val epgTesting = if (showEPGInChannelsList)Common.repo?.getEPGTesting(null,timeZone)else null

                if (liveListDetailAvailableChannels.isNotEmpty()) {
                    for (i in liveListDetailAvailableChannels.indices) {
                        // Each channel is rebuilt as a new model from the fields listed below; any
                        // field not listed keeps its default in the copy.
                        val liveStreamsDBModel = LiveStreamsDBModel()
                        liveStreamsDBModel.num = liveListDetailAvailableChannels[i].num
                        liveStreamsDBModel.name = liveListDetailAvailableChannels[i].name
                        liveStreamsDBModel.streamType = liveListDetailAvailableChannels[i].streamType
                        liveStreamsDBModel.streamId = liveListDetailAvailableChannels[i].streamId
                        liveStreamsDBModel.streamIcon = liveListDetailAvailableChannels[i].streamIcon
                        liveStreamsDBModel.epgChannelId = liveListDetailAvailableChannels[i].epgChannelId
                        liveStreamsDBModel.added = liveListDetailAvailableChannels[i].added
                        liveStreamsDBModel.categoryId = liveListDetailAvailableChannels[i].categoryId
                        liveStreamsDBModel.customSid = liveListDetailAvailableChannels[i].customSid
                        liveStreamsDBModel.tvArchive = liveListDetailAvailableChannels[i].tvArchive
                        liveStreamsDBModel.directSource = liveListDetailAvailableChannels[i].directSource
                        liveStreamsDBModel.tvArchiveDuration = liveListDetailAvailableChannels[i].tvArchiveDuration
                        liveStreamsDBModel.typeName = liveListDetailAvailableChannels[i].typeName
                        liveStreamsDBModel.categoryName = liveListDetailAvailableChannels[i].categoryName
                        liveStreamsDBModel.seriesNo = liveListDetailAvailableChannels[i].seriesNo
                        liveStreamsDBModel.live = liveListDetailAvailableChannels[i].live
                        liveStreamsDBModel.contaiinerExtension = liveListDetailAvailableChannels[i].contaiinerExtension
                        liveStreamsDBModel.url = liveListDetailAvailableChannels[i].url
                        liveStreamsDBModel.tsLink = liveListDetailAvailableChannels[i].tsLink
                        liveStreamsDBModel.m3u8Link = liveListDetailAvailableChannels[i].m3u8Link
                        liveStreamsDBModel.links = liveListDetailAvailableChannels[i].links
                        liveStreamsDBModel.isAdult = liveListDetailAvailableChannels[i].isAdult
                        liveStreamsDBModel.genre = liveListDetailAvailableChannels[i].genre

                    if (showEPGInChannelsList  &&epgTesting != null && epgTesting.size>0 ){

                            for (j in 0 until epgTesting.size) {

                                // Linear scan for the first EPG entry whose channel equals this
                                // channel's epgChannelId; the break means a matching entry that is
                                // not visible still ends the search and leaves the programme
                                // fields unset.
                                if (liveListDetailAvailableChannels[i].epgChannelId.equals(epgTesting[j].channel))
                                {
                                    // epgTimeConverter turns the entry's start and stop into the
                                    // millisecond values that isEventVisible, getPercentageLeft
                                    // and sdf all take.
                                    val start: Long = Common.epgTimeConverter(epgTesting[j].start, context)
                                    val stop: Long = Common.epgTimeConverter(epgTesting[j].stop, context)
                                    if (Common.isEventVisible(start, stop, context))
                                    {
                                        var percentage = Common.getPercentageLeft(start, stop, context)
                                        // A nonzero value p is stored as 100 - p, so 30 becomes
                                        // 70; 0 stays 0 rather than becoming 100.
                                        if (percentage != 0) {
                                            percentage = 100 - percentage
                                        }
                                        liveStreamsDBModel.epgPercentage = percentage
                                        liveStreamsDBModel.programName = epgTesting[j].title
                                        // Shown as start and stop joined by " - " in the user's
                                        // time format.
                                        liveStreamsDBModel.programTime = sdf.format(start) + " - " + sdf.format(stop)

                                    }
                                    break
                                }

                        }

                    }
                    // Every channel is added, whether or not it found a programme.
                    channelForEPG.add(liveStreamsDBModel)
                }
                }

        // The sorted source list is swapped for the enriched copies, in the same order.
        liveListDetailAvailableChannels.clear()
        liveListDetailAvailableChannels.addAll(channelForEPG)
            }

    /**
     * Shows the category spinner, builds the category list on the IO dispatcher, then binds it on
     * the main thread. Only categories whose archive query returns channels survive, each with its
     * count. The synthetic "0" entry, named with the all string, is kept only if the query for "0"
     * returns channels.
     */
    private fun loadCategoriesFromDB()
            {
                lifecycleScope.launch(Dispatchers.Main) {
                    // visible container loading
                    binding?.containerLoadingCategories?.visibility = View.VISIBLE

                    withContext(Dispatchers.IO)
                    {
                        // An exception while reading categories is swallowed; the filtering step
                        // below then works on whatever liveListDetailAvailable holds.
                        try {
                            liveListDetailAvailable.clear()
                            // With a null Common.repo this starts as an empty list, and the loop
                            // below then drops the synthetic entry too, ending with no categories.
                            liveListDetail = Common.repo?.getAllLiveCategories() ?: ArrayList()
                            val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
                            liveStreamCategoryIdDBModel.liveStreamCategoryID = "0"
                            liveStreamCategoryIdDBModel.liveStreamCategoryName = resources.getString(R.string.all)
                            liveListDetail.add(0, liveStreamCategoryIdDBModel)
                            liveListDetailAvailable.addAll(liveListDetail)
                            // Emptied so the loop below can refill it with the filtered
                            // categories.
                            liveListDetail.clear()
                        } catch (ignored: Exception) {
                        }

                        if (!liveListDetailAvailable.isEmpty()) {
                            // One archive query per category, so N categories mean N repository
                            // reads; getAllChannelsFromDB repeats the same query for the chosen
                            // category.
                            for (i in liveListDetailAvailable.indices) {

                                if (context != null) {

                                    var liveStreams: ArrayList<LiveStreamsDBModel>? = null

                                    if (Common.getCurrentAPPType(context!!).equals(AppConst.TYPE_API)) {
                                        liveStreams = Common.repo?.getAllLiveStreamsArchive(
                                            liveListDetailAvailable[i].liveStreamCategoryID
                                        )

                                    } else if (Common.getCurrentAPPType(context!!)
                                            .equals(AppConst.TYPE_ONESTREAM_API)
                                    ) {
                                        liveStreams = Common.repo?.getAllLiveStreamsArchiveOneStream(
                                            liveListDetailAvailable[i].liveStreamCategoryID
                                        )
                                    } else {
                                        liveStreams = null
                                    }

                                    // A null result, an empty result or an app type with no
                                    // archive query drops the category.
                                    if (liveStreams!=null&&liveStreams.size != 0) {
                                        val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
                                        // A category whose query returns 40 channels appears with
                                        // liveStreamCounter 40.
                                        liveStreamCategoryIdDBModel.liveStreamCounter = liveStreams.size
                                        liveStreamCategoryIdDBModel.liveStreamCategoryName = liveListDetailAvailable[i].liveStreamCategoryName
                                        liveStreamCategoryIdDBModel.liveStreamCategoryID = liveListDetailAvailable[i].liveStreamCategoryID
                                        liveListDetail.add(liveStreamCategoryIdDBModel)
                                    }
                                }
                            }
                        }
                        liveListDetailAvailable.clear()
                        liveListDetailAvailable.addAll(liveListDetail)
                        }

                    // Back on the main thread. For TYPE_M3U nothing below runs, so the loading
                    // container stays visible and no adapter is attached.
                    if (Common.getCurrentAPPType(context!!)!= AppConst.TYPE_M3U) {
                        // hide container loading
                        binding?.containerLoadingCategories?.visibility = View.GONE

                        if (!liveListDetailAvailable.isEmpty()) {
                            multiPlayerCategoriesAdapter = MultiPlayerCategoriesAdapter(
                                context, liveListDetailAvailable, loginSharedPreferences, this@CatchUpActivity.lifecycleScope
                            )
                            // The adapter must exist before this call, since
                            // setupCategoriesRecyclerView attaches it.
                            setupCategoriesRecyclerView()
                            binding?.tvNoRecordFound?.visibility = View.GONE
                            // Focus goes to the category list so D-pad navigation starts there.
                            binding?.rvCategories?.requestFocus()
                        } else {
                            binding?.tvNoRecordFound?.visibility = View.VISIBLE
                        }
                    }
                }
            }

    /**
     * Shows the dialog's loading container and runs getAllChannelsFromDB on the IO dispatcher.
     * Back on the main thread it binds liveListDetailAvailableChannels to rvChannels, or shows the
     * empty-state text. It relies on CustomDialogLiveChannels.onCreate having assigned the channel
     * view fields first.
     */
    private fun loadChannelsFromDB(categoryID: String?) {


        // Load All Available Channels ID From DB

            lifecycleScope.launch (Dispatchers.Main) {
                // visible container loading
                containerLoadingChannels?.visibility = View.VISIBLE

                withContext(Dispatchers.IO)
                {
                    try {
                        // Any exception here, including the missing-preferences case, is
                        // swallowed, and the list holds whatever was built before it.
                        getAllChannelsFromDB(categoryID)


                    } catch (ignored: java.lang.Exception) {
                    }

                }
                // As with categories, TYPE_M3U skips the whole UI update, including setting
                // isChannelsPopupShowing.
                if (Common.getCurrentAPPType(context!!) != AppConst.TYPE_M3U) {

                    // hide container loading
                    containerLoadingChannels?.visibility = View.GONE

                    if (!liveListDetailAvailableChannels.isEmpty()) {
                        // The third argument is (categoryID contains "custom") or (categoryID ==
                        // "-1"): "custom_5" and "-1" give true, "12" and null give false.
                        multiPlayerChannelsAdapter = MultiPlayerChannelsAdapter(
                            this@CatchUpActivity, liveListDetailAvailableChannels, categoryID != null && (categoryID.contains("custom")) || categoryID == "-1", this@CatchUpActivity.lifecycleScope
                        )
                        setupChannelsRecyclerView()
                    } else {
                        tvNoLiveChannelAvailable?.visibility = View.VISIBLE
                    }

                    isChannelsPopupShowing = true
                }


            }

    }




    /**
     * Sets up the category list for D-pad use: item spacing from dimension resources, extra layout
     * space on the start side only, fixed size, a fixed-length linear smooth scroll and finally
     * the adapter. Each call adds another item decoration; loadCategoriesFromDB calls it once per
     * non-empty load.
     */
    private fun setupCategoriesRecyclerView() {

        binding?.rvCategories?.let { recyclerView ->
            recyclerView.addItemDecoration(
                DpadGridSpacingDecoration.create(
                    recyclerView.resources.getDimensionPixelOffset(
                        R.dimen.horizontal_item_spacing
                    ),
                    recyclerView.resources.getDimensionPixelOffset(
                        R.dimen.perpendicular_item_spacing_player_channel_list
                    ),
                    recyclerView.resources.getDimensionPixelOffset(
                        R.dimen.horizontal_edge_spacing_player_channel_list
                    )
                )
            )
        }
        binding?.rvCategories?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Calculate the space of an item out of the bounds of the recyclerview
                // so we can still see a part of it when its focused
                return binding?.rvCategories?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        binding?.rvCategories?.setParentAlignment(
            ParentAlignment(
                ParentAlignment.Edge.MIN, fraction = 0.5f
            ),
            true
        )
        binding?.rvCategories?.setChildAlignment(
            ChildAlignment(
                fraction = 0.5f
            ), true
        )
        val interpolator = LinearInterpolator()
        // Every smooth scroll lasts 150 ms at constant speed, whatever the distance or number of
        // items.
        binding?.rvCategories?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(distance: Int, numberOfItems: Int): Int {
                    return 150
                }

                override fun configSmoothScrollByInterpolator(distance: Int, numberOfItems: Int): Interpolator {
                    return interpolator
                }
            }
        )
        // Declares that adapter changes do not change the list's own size, so RecyclerView can
        // skip re-measuring.
        binding?.rvCategories?.setHasFixedSize(true)
        binding?.rvCategories?.setFocusOutAllowed(true, true)
        binding?.rvCategories?.setFocusOutSideAllowed(true, true)
        binding?.rvCategories?.setAdapter(multiPlayerCategoriesAdapter)
        binding?.rvCategories?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) = Unit
        })
    }

    /**
     * Gives the dialog's channel list the same kind of setup as the category list, with its own
     * spacing order and false flags. Each dialog inflates a new rv_channels, so the decoration is
     * added once per view.
     */
    private fun setupChannelsRecyclerView() {

           rvChannels?.let { recyclerView ->
             recyclerView.addItemDecoration(
                 DpadLinearSpacingDecoration.create(
                         recyclerView.resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                         recyclerView.resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                         recyclerView.resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list)
                 )
             )
           }
        rvChannels?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // Half the list's width is laid out beyond the start edge, as in the category
                // list.
                return rvChannels?.width!! / 2
            }

            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })

        rvChannels?.setParentAlignment(
            ParentAlignment(
                ParentAlignment.Edge.MIN, fraction = 0.5f
            ),
            true
        )

        val interpolator = LinearInterpolator()
        // Same 150 ms linear scroll as the category list.
        if (rvChannels != null)
            rvChannels!!.setSmoothScrollBehavior(
                object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(distance: Int, numberOfItems: Int): Int {
                        return 150
                    }

                    override fun configSmoothScrollByInterpolator(distance: Int, numberOfItems: Int): Interpolator {
                        return interpolator
                    }
                }
            )
        rvChannels?.setHasFixedSize(true)
        rvChannels?.setFocusOutAllowed(false, false)
        rvChannels?.setFocusOutSideAllowed(false, false)
        rvChannels?.setAdapter(multiPlayerChannelsAdapter)
        rvChannels?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
            override fun onLayoutCompleted(state: RecyclerView.State) = Unit
        })
    }

    // Channels list dialog
    fun showChannelsPopup(categoryID: String?, catName: String?) {
        // Creating the dialog loads nothing; show() runs its onCreate, which reassigns the channel
        // view fields and starts loadChannelsFromDB.
        customDialogLiveChannels = CustomDialogLiveChannels(this@CatchUpActivity, categoryID, catName)
        customDialogLiveChannels!!.show()
        // Dismissing the dialog by any route clears isChannelsPopupShowing.
        customDialogLiveChannels?.setOnDismissListener { dialog -> isChannelsPopupShowing = false }
        customDialogLiveChannels?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Throttles D-pad up and down key-down events inside the dialog the same way
                // onKeyDown does in the activity, using the shared DPADLastPressTime.
                if (((keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) || (keyCode == KeyEvent.KEYCODE_DPAD_UP && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    val actualTime = System.currentTimeMillis() - DPADLastPressTime
                    // Returning true consumes the press. A press accepted at 1000 ms blocks one at
                    // 1100 ms but lets one at 1160 ms through, since the gap is measured from the
                    // last accepted press.
                    if (actualTime < DpadPauseTime) return true
                    DPADLastPressTime = System.currentTimeMillis()
                    // false lets the dialog's default handling move focus.
                    return false
                }
                return false
            }
        })
    }
    /**
     * Full-screen dialog hosting the channel list; its onCreate writes its views into the outer
     * activity's fields, so only the latest dialog's views are referenced.
     */
    inner class CustomDialogLiveChannels(private val c: Activity, private val catID:String?, catName:String?) : Dialog(c) {
        private var clRoot: ConstraintLayout? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.live_channels_popup_multiscreen)
            // The window fills the screen both ways and loses its default background, so clRoot's
            // translucent colour shows through.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(null)

            clRoot = findViewById(R.id.cl_root)
            // These assignments must come before loadChannelsFromDB below, which shows, hides and
            // fills these views.
            containerLoadingChannels = findViewById(R.id.container_loading_channels)
            rvChannels = findViewById(R.id.rv_channels)
            tvNoLiveChannelAvailable = findViewById(R.id.tv_no_record_found)


            // set background transparent
            clRoot?.setBackgroundResource(R.color.transparent_light)


            try {
                val ivLogo = findViewById<ImageView>(R.id.iv_logo)
                // Night mode uses logo_pop_up_dialog, otherwise the dark variant; a failure leaves
                // the layout's image.
                if (Common.getNightMode(c))
                    ivLogo?.setImageResource(R.drawable.logo_pop_up_dialog)
                else
                    ivLogo?.setImageResource(R.drawable.logo_pop_up_dialog_dark)
            } catch (ignored: Exception) {
            }

            loadChannelsFromDB(catID)
        }

    }





    public override fun onResume() {
        super.onResume()
    }

    /**
     * Activity-level throttle for D-pad down and up: a press within DpadPauseTime of the last
     * accepted one is consumed; otherwise the time is recorded and false lets normal focus
     * handling go on. Other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val actualTime  = System.currentTimeMillis() - DPADLastPressTime
                if (actualTime  < DpadPauseTime) return true
                DPADLastPressTime=System.currentTimeMillis()
                return false
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                val actualTime  = System.currentTimeMillis() - DPADLastPressTime
                if (actualTime  < DpadPauseTime) return true
                DPADLastPressTime=System.currentTimeMillis()
                return false
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }
    /**
     * These two only toggle the visibility of the shadow view behind dialogs and keep no state.
     */
    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

     fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }



    /**
     * Opens TVArchiveActivity for one channel, passing all six values as string extras under the
     * OPENED_* keys; a null argument is stored as a null extra.
     */
    fun  showTVArchivePopup(epgChannelID :String?, streamID :String?, channelNum :String?, name :String?, streamIcon :String?, tvArchiveDuration :String?){

        val intent = Intent(this, TVArchiveActivity::class.java)
        intent.putExtra("OPENED_STREAM_ID", streamID) //Stream Id
        intent.putExtra("OPENED_EPG_CHANNEL_ID",  epgChannelID) //EPG Channel ID
        intent.putExtra("OPENED_CHANNEL_NUM", channelNum) // Channel Num
        intent.putExtra("OPENED_CHANNEL_NAME", name) //Channel Name
        intent.putExtra("OPENED_STREAM_ICON", streamIcon) //Icon
        intent.putExtra("OPENED_ARCHIVE_DURATION", tvArchiveDuration) //Archive Duration
        startActivity(intent)
    }


    /**
     * Order matters: context and loginSharedPreferences are set before loadCategoriesFromDB, which
     * dereferences context with !! and passes the preferences to the category adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchUpBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        try {
            if (Common.getNightMode(this)) binding?.ivLogo?.setImageResource(R.drawable.logo_pop_up_dialog) else binding?.ivLogo?.setImageResource(
                R.drawable.logo_pop_up_dialog_dark)
        } catch (ignored: Exception) {
        }
        // The custom background replaces the layout's only when AppConst.useCustomAppBackgrounds
        // is on.
        if (AppConst.useCustomAppBackgrounds) {
            binding?.clRoot?.setBackgroundResource(R.drawable.custom_bg)
        }

        loginSharedPreferences = this.getSharedPreferences(
            AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE
        )

        // Resets this shared AppConst flag each time this activity is created.
        AppConst.shouldAnimateFragmentOnResume = false


        loadCategoriesFromDB()

    }

}
