/*
 * Builds the guide around a grid whose ProgramGuideRowAdapter shares the ProgramGuideManager's own
 * list and map, a time row of half-hour marks kept at the same horizontal offset, a preview player
 * run by SmartersLivePlayerHelper, and three picker dialogs. onViewCreated sets up the views and
 * asks the subclass for today. setData then fills the manager and notifies the adapter, and the
 * first chunk of a day scrolls the time line. Every horizontal move goes through setScrollOffset,
 * which clamps the offset and applies it to the visible rows and the time row. A new day empties
 * the data and requests that day again, while a part of day only moves the time line.
 */
package com.talvivex.infinitytvboxapp.tvGuideFiles

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.TVGuideActivity
import com.talvivex.infinitytvboxapp.adapter.EPGDayTimeAdapter
import com.talvivex.infinitytvboxapp.adapter.EPGDaysAdapter
import com.talvivex.infinitytvboxapp.adapter.MultiPlayerCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.CustomDialogLayoutEpgDaysBinding
import com.talvivex.infinitytvboxapp.databinding.SmartersPlayerIjkLiveTvBinding
import com.talvivex.infinitytvboxapp.entity.ProgramGuideChannel
import com.talvivex.infinitytvboxapp.entity.ProgramGuideSchedule
import com.talvivex.infinitytvboxapp.fragment.TVGuideOptionsFragment
import com.talvivex.infinitytvboxapp.interfaces.SmartersLivePlayerHelperCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.player.SmartersLivePlayerHelper
import com.talvivex.infinitytvboxapp.row.ProgramGuideRowAdapter
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.FileMediaDataSource
import com.talvivex.infinitytvboxapp.utils.FilterOption
import com.talvivex.infinitytvboxapp.utils.MeasureHelper
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Base of the TV guide screen (EpgFragment): a preview player with the focused programme's
 * details above, a filter bar (options sidebar, category, day, time of day, jump to now) and a grid
 * of channel rows whose programmes lie on a shared time line for one day. The subclass supplies
 * the data: it is asked for a day with requestingProgramGuideFor(date) and answers with
 * setData(channels, schedules, date) and setState(...); the grid reports focus, clicks and long
 * presses through onScheduleSelected/Clicked/LongHoldPressed.
 *
 * The day filter offers SELECTABLE_DAYS_IN_PAST days before today up to SELECTABLE_DAYS_IN_FUTURE
 * days after it; its index SELECTABLE_DAYS_IN_PAST is today.
 */
abstract class ProgramGuideFragment<T> : Fragment(), SmartersLivePlayerHelperCallbackListener {

    /**
     * The flag below is static, so it is shared by every instance of the guide.
     */
    companion object {
        const val TAG = "ProgramGuideFragment"

        /** Whether the guide reacts to focus changes in the grid (set off while it reloads). */
        @JvmStatic
        var shouldListenToFocusChangeEvent = false

        /**
         * Used to turn part-of-day hours and the half-hour lead before now into times, and to size
         * the half-hour marks of the time row.
         */
        private const val HOUR_MILLIS = 3_600_000L
    }

    // ---- what the subclass answers and reacts to ---------------------------------------------

    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)
    abstract fun onScheduleLongHoldPressed(programGuideSchedule: ProgramGuideSchedule<T>)
    /**
     * position is the row's adapter position, or the row the cell was built for when the holder
     * has none; the schedule is null for an empty gap cell.
     */
    abstract fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<T>?, position: Int)
    /**
     * Called from onViewCreated and from reloadForCurrentDate, the second time only after the grid
     * has been emptied.
     */
    abstract fun requestingProgramGuideFor(localDate: LocalDate)
    abstract fun requestRefresh()
    /**
     * Called right before each request for a day's data.
     */
    abstract fun resetOffset()
    abstract fun isTopMenuVisible(): Boolean
    /**
     * Receives the channel count after every setData call.
     */
    abstract fun getTotalLoadedItems(size: Int)

    /** Loading shows the spinner, Content the grid, Error the message instead of the grid. */
    sealed class State {
        object Loading : State()
        object Content : State()
        // A null message shows the programguide_error_fetching_content string instead.
        data class Error(val errorMessage: String?) : State()
    }

    /** The channels and their schedules the grid shows, for selectedDate. */
    class ProgramGuideManager<T> {
        /**
         * The very list the row adapter reads, so rows appear by adding here and notifying the
         * adapter, and clearing it here or through the adapter's clearDataSet empties both.
         */
        val channels: MutableList<ProgramGuideChannel> = ArrayList()
        /**
         * LinkedHashMap keyed by channel id; a channel without a key shows only one empty cell,
         * and putAll in setData replaces the list of an id that comes again.
         */
        val channelEntriesMap: MutableMap<String, List<ProgramGuideSchedule<T>>> = LinkedHashMap()
        /**
         * null makes the next setData count as a new day.
         */
        var selectedDate: LocalDate? = null

        fun getChannel(index: Int): ProgramGuideChannel? = channels.getOrNull(index)

        /** The programme on air now on the channel, if the shown data has one. */
        fun getCurrentProgram(channelId: String?): ProgramGuideSchedule<T>? {
            val now = System.currentTimeMillis()
            // A null id returns null at once; the first programme in list order whose half-open
            // range holds now wins, so one that ends exactly now is skipped.
            return channelEntriesMap[channelId ?: return null]?.firstOrNull {
                it.startsAtMillis <= now && now < it.endsAtMillis
            }
        }

        /**
         * Empties both collections in place, so the adapter keeps the same instances.
         */
        fun clear() {
            channels.clear()
            channelEntriesMap.clear()
        }
    }

    /** The views of programguide_fragment the guide and its subclass use. */
    class ProgramGuideViews(val root: View) {
        /**
         * Each view comes from findViewById and may be null when the layout lacks it, so callers
         * use safe calls throughout.
         */
        val programguideDetailImage: ImageView? = root.findViewById(R.id.programguide_detail_image)
        /**
         * If the included player layout cannot be bound this is null, and setupPlayer then makes
         * no helper.
         */
        val layoutSmartersPlayerLiveIjk: SmartersPlayerIjkLiveTvBinding? =
            root.findViewById<View?>(R.id.layout_smarters_player_live_ijk)?.let {
                try {
                    SmartersPlayerIjkLiveTvBinding.bind(it)
                } catch (e: Exception) {
                    null
                }
            }
        val programguideJumpToLive: View? = root.findViewById(R.id.programguide_jump_to_live)
        val programguideTimeRow: RecyclerView? = root.findViewById(R.id.programguide_time_row)
        val programguideGrid: DpadRecyclerView? = root.findViewById(R.id.programguide_grid)
        val programguideErrorMessage: TextView? = root.findViewById(R.id.programguide_error_message)
        val progressBar: ProgressBar? = root.findViewById(R.id.progress_bar)
        val containerMenuOptions: View? = root.findViewById(R.id.container_menu_options)
        val containerCategoryFilter: View? = root.findViewById(R.id.programguide_category_filter)
        val programguideFilterTitle: TextView? = root.findViewById(R.id.programguide_filter_title)
        val containerDayFilter: View? = root.findViewById(R.id.programguide_day_filter)
        val programguideFilterTitleDay: TextView? = root.findViewById(R.id.programguide_filter_title_day)
        val programguideCurrentDate: TextView? = root.findViewById(R.id.programguide_current_date)
        val playerPlaceholder: View? = root.findViewById(R.id.programguide_player_placeholder)
        val playerContainer: FrameLayout? = root.findViewById(R.id.programguide_player_container)
        val optionsContainer: View? = root.findViewById(R.id.programguide_options_container)
        val viewDialogShadow: View? = root.findViewById(R.id.viewDialogShadow)
        val programguideContent: ViewGroup? = root.findViewById(R.id.programguide_content)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; methods that touch views return or do
     * nothing while it is null.
     */
    var binding: ProgramGuideViews? = null

    /**
     * Lives as long as the fragment, not the view, and each grid adapter built in setupGrid reads
     * its collections directly.
     */
    val programGuideManager = ProgramGuideManager<T>()

    /** The grid of channel rows; its adapter is a ProgramGuideRowAdapter. */
    @JvmField
    var programGuideGridView: DpadRecyclerView? = null

    fun getProgramGuideGridView(): DpadRecyclerView? = programGuideGridView

    /**
     * Created in setupGrid for each new view; the scroll methods return early while it is null.
     */
    private var rowAdapter: ProgramGuideRowAdapter? = null

    // ---- state shared with the subclass ------------------------------------------------------

    var getActiveLiveStreamCategoryId: String = ""
    var getActiveLiveStreamCategoryName: String = ""
    /**
     * The day that is requested and shown in the filter bar.
     */
    var currentDate: LocalDate = LocalDateTime.now().toLocalDate()
    /**
     * Index into dayOptions(), where SELECTABLE_DAYS_IN_PAST is today: with 7 past days, index 7
     * is today and index 8 tomorrow.
     */
    var currentlySelectedFilterIndex = 0
    /**
     * Read each time dayOptions is built, so a change shows the next time the day list is made.
     */
    var SELECTABLE_DAYS_IN_PAST = AppConst.DEFAULT_EPG_PAST_DAYS
    var SELECTABLE_DAYS_IN_FUTURE = AppConst.DEFAULT_EPG_FUTURE_DAYS
    var channelListEmpty = false
    var currentlySelectedSchedule: ProgramGuideSchedule<T>? = null

    /** "true" when the live channel should play again once the screen resumes. */
    var shouldResumePlayback = "false"
    /**
     * Set to the channel's stream id, or empty when it has none, each time a channel starts
     * playing.
     */
    var currentProgramStreamID = ""
    /**
     * Compared with a clicked channel's stream id to choose between starting playback and going
     * full screen; null after release.
     */
    var currentlyPlayingChannelStreamID: String? = null
    /**
     * Kept so switchPlayerEventTriggered can play the same channel again.
     */
    var selectedLiveChannelByUser: LiveStreamsDBModel? = null
    var playerHelper: SmartersLivePlayerHelper? = null

    /**
     * 0 means now; 1 to 3 pick the morning, afternoon and evening entries of timeOfDayOptions.
     */
    private var currentlySelectedTimeOfDayFilterIndex = 0
    /**
     * True while the player container fills the screen; the layout listener then leaves the
     * container where it is.
     */
    private var isFullScreen = false
    /**
     * Starts true and only checkPlayable turns it false; then setActivityForPlayerView does
     * nothing and handleLiveChannelClick shows an error instead of playing.
     */
    private var isPlayable = true
    /**
     * Remembered so onViewCreated can apply the focusable state again to a newly built view.
     */
    private var hamburgerFocusable = false
    private var categoriesBoxFocusable = true
    private var loginPreferences: SharedPreferences? = null
    /**
     * Narrowed in setupPlayer to one of three types, which picks the playback call in
     * handleLiveChannelClick.
     */
    private var currentAPPType = AppConst.TYPE_API
    /**
     * ".ts", ".m3u8" or empty, from the stream format setting.
     */
    private var allowedFormat = ""
    /**
     * Prefix from buildLiveFilePath, passed only on the default API path.
     */
    private var mFilePath = ""

    /**
     * Kept so a pick or onDestroyView can dismiss them; a new dialog is made on each open.
     */
    private var customDialogEPGDays: CustomDialogEPGDays? = null
    private var customDialogEPGTimeOfDay: CustomDialogEPGTimeOfDay? = null
    private var customDialogLiveCategories: CustomDialogLiveCategories? = null

    // ---- lifecycle ---------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val root = inflater.inflate(R.layout.programguide_fragment, container, false)
        binding = ProgramGuideViews(root)
        // A separate JvmField, so code outside can reach the grid without the view holder.
        programGuideGridView = binding?.programguideGrid
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        loginPreferences = ctx.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        // Each new view starts on today's entry of the day list and today's date, whatever day was
        // shown before.
        currentlySelectedFilterIndex = SELECTABLE_DAYS_IN_PAST
        currentDate = LocalDateTime.now().toLocalDate()

        // The order matters: setupGrid makes rowAdapter, whose hour width and window start the
        // time row's adapter reads, and setupPlayer needs the preferences loaded above.
        setupGrid(ctx)
        setupTimeRow(ctx)
        setupFilterBar()
        setupPlayer(ctx)
        setHamburgerIconFocusable(hamburgerFocusable)
        setCategoriesBoxFocusable(categoriesBoxFocusable)
        updateFields()

        // Runs on every layout pass; placePlayerOverPlaceholder writes params only when size or
        // position changed, so its own relayout does not keep firing it.
        binding?.playerPlaceholder?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (!isFullScreen) placePlayerOverPlaceholder()
        }
        // Focus starts on the category filter.
        binding?.containerCategoryFilter?.requestFocus()

        // resetOffset comes before the request, in the same order as in reloadForCurrentDate.
        resetOffset()
        requestingProgramGuideFor(currentDate)
    }

    /**
     * Stops playback first, then drops dialogs and view references; player exceptions are
     * swallowed so teardown always reaches super.onDestroyView.
     */
    override fun onDestroyView() {
        try {
            release()
            playerHelper?.clear()
        } catch (_: Exception) {
        }
        playerHelper = null
        dismissAllDialogs()
        programGuideGridView = null
        binding = null
        super.onDestroyView()
    }

    private fun setupGrid(ctx: Context) {
        // The adapter gets the manager's own collections, not copies, so setData works by changing
        // them and notifying.
        val adapter = ProgramGuideRowAdapter(
            ctx,
            programGuideManager.channels,
            programGuideManager.channelEntriesMap,
            object : ProgramGuideRowAdapter.RowListener {
                override fun onCellSelected(
                    schedule: ProgramGuideSchedule<*>?,
                    rowPosition: Int,
                    cellLeft: Int,
                    cellRight: Int
                ) {
                    // Cell edges are pixels on the time line, the same unit as scrollOffset, so
                    // they compare with it directly.
                    keepCellInView(cellLeft, cellRight)
                    // Unchecked cast: the adapter holds schedules of any type, and these came in
                    // through setData typed with T.
                    @Suppress("UNCHECKED_CAST")
                    onScheduleSelected(schedule as ProgramGuideSchedule<T>?, rowPosition)
                }

                override fun onCellClicked(schedule: ProgramGuideSchedule<*>) {
                    @Suppress("UNCHECKED_CAST")
                    onScheduleClicked(schedule as ProgramGuideSchedule<T>)
                }

                override fun onCellLongPressed(schedule: ProgramGuideSchedule<*>) {
                    @Suppress("UNCHECKED_CAST")
                    onScheduleLongHoldPressed(schedule as ProgramGuideSchedule<T>)
                }
            })
        // The window is set before the adapter is attached, since row binding and timeToPixels
        // depend on it.
        setWindow(adapter, currentDate)
        rowAdapter = adapter
        // Tells the grid that changes to its items do not change its own size.
        programGuideGridView?.setHasFixedSize(true)
        // Along the list, focus may leave only through the front; across it, neither side lets
        // focus out, so left and right keys stay within the grid.
        programGuideGridView?.setFocusOutAllowed(true, false)
        programGuideGridView?.setFocusOutSideAllowed(false, false)
        programGuideGridView?.adapter = adapter
    }

    /**
     * Takes the start of day in the device's zone, so a day with a daylight-saving change is 23 or
     * 25 hours long; a 24-hour day at 300 px per hour is 7200 px wide.
     */
    private fun setWindow(adapter: ProgramGuideRowAdapter?, date: LocalDate) {
        val zone = ZoneId.systemDefault()
        adapter?.windowStartMillis = date.atStartOfDay(zone).toInstant().toEpochMilli()
        adapter?.windowEndMillis = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
    }

    private fun setupTimeRow(ctx: Context) {
        val timeRow = binding?.programguideTimeRow ?: return
        timeRow.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        // The time row never takes focus, so D-pad moves stay in the grid, and only
        // setScrollOffset moves it.
        timeRow.isFocusable = false
        timeRow.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        timeRow.adapter = TimeRowAdapter()
    }

    /**
     * Jump to now also reloads today when another day is shown.
     */
    private fun setupFilterBar() {
        binding?.containerMenuOptions?.setOnClickListener { showOptionsSidebar() }
        binding?.containerCategoryFilter?.setOnClickListener { showLiveCategoriesDialog() }
        binding?.containerDayFilter?.setOnClickListener { showEPGDaysDialog() }
        binding?.programguideJumpToLive?.setOnClickListener { autoScrollToBestProgramme() }
    }

    // ---- data --------------------------------------------------------------------------------

    fun setState(state: State) {
        // Without views the state is ignored and not kept for later.
        val b = binding ?: return
        when (state) {
            is State.Loading -> {
                b.progressBar?.visibility = View.VISIBLE
                b.programguideErrorMessage?.visibility = View.GONE
                // INVISIBLE, not GONE, keeps the grid's width, which gridViewportWidth reads.
                b.programguideGrid?.visibility = View.INVISIBLE
            }

            is State.Content -> {
                b.progressBar?.visibility = View.GONE
                b.programguideErrorMessage?.visibility = View.GONE
                b.programguideGrid?.visibility = View.VISIBLE
                // Only Content touches this button; Loading and Error leave it as it was.
                b.programguideJumpToLive?.visibility = View.VISIBLE
            }

            is State.Error -> {
                b.progressBar?.visibility = View.GONE
                b.programguideGrid?.visibility = View.INVISIBLE
                b.programguideErrorMessage?.visibility = View.VISIBLE
                b.programguideErrorMessage?.text =
                    state.errorMessage ?: getString(R.string.programguide_error_fetching_content)
            }
        }
    }

    /**
     * Shows channels and their schedules for selectedDate. For another day than the one shown,
     * the grid starts over; for the same day the channels not yet shown are added below (the next
     * chunk of a long list).
     */
    fun setData(
        newChannels: Collection<ProgramGuideChannel>,
        newChannelEntries: Map<String, List<ProgramGuideSchedule<T>>>,
        selectedDate: LocalDate
    ) {
        // Before setupGrid, or after the view is gone, the data is dropped.
        val adapter = rowAdapter ?: return
        // reloadForCurrentDate sets selectedDate to null, so the first chunk after a reload always
        // counts as a new day.
        val isNewDay = programGuideManager.selectedDate != selectedDate
        if (isNewDay) {
            // Empties the shared collections in place, then notifies before anything is added.
            programGuideManager.clear()
            programGuideManager.selectedDate = selectedDate
            setWindow(adapter, selectedDate)
            adapter.notifyDataSetChanged()
        }
        // Taken after a possible clear, so a new day always goes the full-refresh way below.
        val wasEmpty = programGuideManager.channels.isEmpty()
        val start = programGuideManager.channels.size
        for (channel in newChannels) {
            // Channels already present by id are skipped, so a repeated chunk adds no rows; each
            // new channel is compared with the whole list.
            if (programGuideManager.channels.none { it.id == channel.id }) {
                programGuideManager.channels.add(channel)
            }
        }
        // Lists are stored for every key, even for channels skipped above, and replace earlier
        // lists of the same id; the row holder compares lists by identity, so a replaced list
        // rebuilds that row when it is next bound.
        programGuideManager.channelEntriesMap.putAll(newChannelEntries)
        if (wasEmpty) {
            adapter.notifyDataSetChanged()
        } else {
            // With 50 channels shown and a chunk of 50 new ones, start is 50 and 50 rows are
            // inserted from 50 on.
            adapter.notifyItemRangeInserted(start, programGuideManager.channels.size - start)
        }
        getTotalLoadedItems(programGuideManager.channels.size)
        // The time row binds its labels again for the new window start.
        binding?.programguideTimeRow?.adapter?.notifyDataSetChanged()
        if (wasEmpty) {
            // Only the first chunk of a day scrolls, so later chunks keep the viewer's place.
            scrollToInitialTime()
        }
    }

    /** Today: half an hour before now; another day: the chosen time of day (or its start). */
    private fun scrollToInitialTime() {
        val adapter = rowAdapter ?: return
        val today = LocalDateTime.now().toLocalDate()
        // A chosen part of day wins over now: index 2 gives the window start plus 12 hours.
        val target = if (currentlySelectedTimeOfDayFilterIndex > 0) {
            adapter.windowStartMillis + timeOfDayStartHour(currentlySelectedTimeOfDayFilterIndex) * HOUR_MILLIS
        } else if (programGuideManager.selectedDate == today) {
            // At 20:10 this aims at 19:40, before setScrollOffset clamps it.
            System.currentTimeMillis() - HOUR_MILLIS / 2
        } else {
            adapter.windowStartMillis
        }
        // timeToPixels clamps to the window, so a time before the day's start gives 0.
        setScrollOffset(adapter.timeToPixels(target))
    }

    private fun setScrollOffset(offset: Int) {
        val adapter = rowAdapter ?: return
        val viewportWidth = gridViewportWidth()
        // The largest offset puts the day's end at the viewport's right edge: a 7200 px line in a
        // 1600 px viewport allows 0 to 5600, and a viewport wider than the line allows only 0.
        val max = (adapter.totalWidth() - viewportWidth).coerceAtLeast(0)
        val clamped = offset.coerceIn(0, max)
        // Stored on the adapter, so rows bound later scroll there too, not only the visible ones.
        adapter.scrollOffset = clamped
        adapter.applyScrollOffset(programGuideGridView)
        val timeRow = binding?.programguideTimeRow ?: return
        // The time row is moved by the difference from its computed offset rather than to an
        // absolute position; with marks half an hour of the grid wide, both views then show the
        // same time.
        val current = timeRow.computeHorizontalScrollOffset()
        if (current != clamped) timeRow.scrollBy(clamped - current, 0)
    }

    /**
     * Grid width minus the channel column, never negative; 0 before the grid is laid out.
     */
    private fun gridViewportWidth(): Int {
        val grid = programGuideGridView ?: return 0
        val column = rowAdapter?.getChannelColumnWidth() ?: 0
        return (grid.width - column).coerceAtLeast(0)
    }

    /** Scrolls the time line when a focused cell lies outside the visible part. */
    private fun keepCellInView(cellLeft: Int, cellRight: Int) {
        val adapter = rowAdapter ?: return
        val offset = adapter.scrollOffset
        val width = gridViewportWidth()
        // Before layout the width is 0, and focus moves do not scroll.
        if (width <= 0) return
        // Scrolls when the cell lies wholly left or right of the view, or starts in its right
        // quarter: at offset 1000 and width 1600, a cell starting at 2300 (past 2200) scrolls.
        if (cellRight <= offset || cellLeft >= offset + width || (cellLeft > offset + width * 3 / 4)) {
            // The cell then starts a quarter hour of pixels in from the left edge: at 300 px per
            // hour, 75 px in.
            setScrollOffset(cellLeft - adapter.getWidthPerHour() / 4)
        }
    }

    /** Puts now at the start of the shown time line and focuses the programme on air. */
    fun autoScrollToBestProgramme() {
        val today = LocalDateTime.now().toLocalDate()
        // On another day this only reloads today; the scroll comes when the first chunk arrives,
        // where part of day 0 aims half an hour before now.
        if (programGuideManager.selectedDate != today) {
            currentlySelectedFilterIndex = SELECTABLE_DAYS_IN_PAST
            currentlySelectedTimeOfDayFilterIndex = 0
            currentDate = today
            reloadForCurrentDate()
            return
        }
        val adapter = rowAdapter ?: return
        setScrollOffset(adapter.timeToPixels(System.currentTimeMillis() - HOUR_MILLIS / 2))
        // Posted so the new offset is applied and rows laid out before the selected row's holder
        // is looked up; a row not attached gets no focus.
        programGuideGridView?.post {
            val grid = programGuideGridView ?: return@post
            // With no selection (-1) the first row is used.
            val position = grid.getSelectedPosition().coerceAtLeast(0)
            // A focus request on the row reaches RowLayout.onRequestFocusInDescendants with no
            // rectangle, which picks the first cell visible at the new offset.
            grid.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus()
        }
    }

    /**
     * Clearing through the adapter empties the manager's shared collections and refreshes the
     * rows; the null date makes the next setData treat its day as new.
     */
    private fun reloadForCurrentDate() {
        rowAdapter?.clearDataSet()
        programGuideManager.selectedDate = null
        updateFields()
        resetOffset()
        requestingProgramGuideFor(currentDate)
    }

    // ---- filter bar, sidebar and dialogs -----------------------------------------------------

    fun setHamburgerIconFocusable(isFocusable: Boolean) {
        // Both the flag and the view are set, so the value carries over to the next view.
        hamburgerFocusable = isFocusable
        binding?.containerMenuOptions?.isFocusable = isFocusable
    }

    fun setCategoriesBoxFocusable(isFocusable: Boolean) {
        categoriesBoxFocusable = isFocusable
        binding?.containerCategoryFilter?.isFocusable = isFocusable
    }

    /** Writes the category, day and date into the filter bar. */
    fun updateFields() {
        // The day title comes from the day list at the current index, so it reads Today, Yesterday
        // or Tomorrow where those apply.
        binding?.programguideFilterTitle?.text = getActiveLiveStreamCategoryName
        binding?.programguideFilterTitleDay?.text = getProgramGuideSelectedDate()
        binding?.programguideCurrentDate?.text =
            currentDate.format(DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.getDefault()))
    }

    private fun dayOptions(): List<FilterOption> {
        val today = LocalDateTime.now().toLocalDate()
        val options = ArrayList<FilterOption>()
        val formatter = DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.getDefault())
        // With 2 past and 3 future days the list has 6 entries, indices 0 to 5, and index 2 is
        // today.
        for (i in -SELECTABLE_DAYS_IN_PAST..SELECTABLE_DAYS_IN_FUTURE) {
            val day = today.plusDays(i.toLong())
            val title = when (i) {
                -1 -> getString(R.string.programguide_day_yesterday)
                0 -> getString(R.string.programguide_day_today)
                1 -> getString(R.string.programguide_day_tomorrow)
                else -> day.format(formatter)
            }
            // The value is the day as an ISO date string; the last argument is true only for
            // today.
            options.add(FilterOption(title, day.toString(), i == 0))
        }
        return options
    }

    /**
     * Values are start hours as text; "now" is no number, so timeOfDayStartHour gives 0 for it.
     */
    private fun timeOfDayOptions(): List<FilterOption> {
        return listOf(
            FilterOption(getString(R.string.now), "now", true),
            FilterOption(getString(R.string.programguide_part_of_day_morning), "6", false),
            FilterOption(getString(R.string.programguide_part_of_day_afternoon), "12", false),
            FilterOption(getString(R.string.programguide_part_of_day_evening), "18", false)
        )
    }

    private fun timeOfDayStartHour(index: Int): Long {
        // An index out of range or a value that is no number gives 0.
        return timeOfDayOptions().getOrNull(index)?.value?.toLongOrNull() ?: 0L
    }

    fun getProgramGuideSelectedDate(): String {
        // Builds the list on each call; an index out of range or any exception gives an empty
        // title.
        return try {
            dayOptions().getOrNull(currentlySelectedFilterIndex)?.displayTitle ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getProgramGuideSelectedTimeOfDay(): String {
        return try {
            timeOfDayOptions().getOrNull(currentlySelectedTimeOfDayFilterIndex)?.displayTitle ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The pickers read these back through TVGuideActivity to preselect the current entry.
     */
    fun getCurrentlySelectedEPGDaysFilterIndex(): Int = currentlySelectedFilterIndex

    fun getCurrentlySelectedEPGTimeOfDayFilterIndex(): Int = currentlySelectedTimeOfDayFilterIndex

    /** A day picked in the day dialog: the guide reloads for it. */
    fun setCurrentlySelectedEPGDaysFilterIndex(position: Int) {
        // The dialog closes even when the same day is picked, which then changes nothing.
        customDialogEPGDays?.dismiss()
        customDialogEPGDays = null
        if (position == currentlySelectedFilterIndex) return
        currentlySelectedFilterIndex = position
        // Index to date: with 7 past days, index 5 is two days ago and index 9 two days ahead.
        currentDate = LocalDateTime.now().toLocalDate().plusDays((position - SELECTABLE_DAYS_IN_PAST).toLong())
        // Focus events are switched off before the grid is emptied and reloaded.
        shouldListenToFocusChangeEvent = false
        reloadForCurrentDate()
    }

    /** A part of the day picked in its dialog: the time line moves there. */
    fun setCurrentlySelectedEPGTimeOfDayFilterIndex(position: Int) {
        customDialogEPGTimeOfDay?.dismiss()
        customDialogEPGTimeOfDay = null
        // Position 0 means now and goes back to today when another day is shown; the others only
        // move the time line within the shown day.
        currentlySelectedTimeOfDayFilterIndex = position
        if (position == 0) {
            autoScrollToBestProgramme()
        } else {
            scrollToInitialTime()
        }
    }

    fun showEPGDaysDialog() {
        val ctx = context ?: return
        // Closes the sidebar without moving focus to the menu button.
        hideOptionsSidebar(false)
        val dialog = CustomDialogEPGDays(ctx, dayOptions())
        // The shadow shows after show() and hides on every dismissal, a pick included.
        dialog.setOnDismissListener { hideShadowBehindDialog() }
        customDialogEPGDays = dialog
        dialog.show()
        showShadowBehindDialog()
    }

    fun showEPGTimeOfDayDialog() {
        val ctx = context ?: return
        hideOptionsSidebar(false)
        val dialog = CustomDialogEPGTimeOfDay(ctx, timeOfDayOptions())
        dialog.setOnDismissListener { hideShadowBehindDialog() }
        customDialogEPGTimeOfDay = dialog
        dialog.show()
        showShadowBehindDialog()
    }

    private fun showLiveCategoriesDialog() {
        val ctx = context ?: return
        // Nothing opens when the host is not a TVGuideActivity or its category list is null.
        val categories = (ctx as? TVGuideActivity)?.liveListDetailAvailable ?: return
        val dialog = CustomDialogLiveCategories(ctx, categories, loginPreferences, viewLifecycleOwner.lifecycleScope)
        dialog.setOnDismissListener { hideShadowBehindDialog() }
        customDialogLiveCategories = dialog
        dialog.show()
        showShadowBehindDialog()
    }

    /**
     * Errors from dismiss are swallowed and the reference is dropped either way.
     */
    fun dismissCategoriesDialog() {
        try {
            customDialogLiveCategories?.dismiss()
        } catch (_: Exception) {
        }
        customDialogLiveCategories = null
    }

    private fun dismissAllDialogs() {
        // One try covers both pickers, so an error from the first skips the second.
        try {
            customDialogEPGDays?.dismiss()
            customDialogEPGTimeOfDay?.dismiss()
        } catch (_: Exception) {
        }
        dismissCategoriesDialog()
    }

    private fun showOptionsSidebar() {
        // Each open puts a new TVGuideOptionsFragment in the container under the fixed tag that
        // hideOptionsSidebar looks up.
        val container = binding?.optionsContainer ?: return
        container.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.programguide_options_container, TVGuideOptionsFragment(), "tv_guide_options")
            .commit()
    }

    fun checkSidebarIsOpen(): Boolean = binding?.optionsContainer?.visibility == View.VISIBLE

    /** Closes the options sidebar; with shouldFocusHamburger the menu button takes the focus. */
    fun hideOptionsSidebar(shouldFocusHamburger: Boolean) {
        val container = binding?.optionsContainer ?: return
        // Does nothing while the sidebar is not shown, so it can be called freely.
        if (container.visibility != View.VISIBLE) return
        childFragmentManager.findFragmentByTag("tv_guide_options")?.let {
            // commitAllowingStateLoss lets the removal go through even after the state is saved.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        container.visibility = View.GONE
        if (shouldFocusHamburger) binding?.containerMenuOptions?.requestFocus()
    }

    fun showShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        binding?.viewDialogShadow?.visibility = View.GONE
    }

    // ---- player ------------------------------------------------------------------------------

    private fun setupPlayer(ctx: Context) {
        // Without the player layout no helper is made, and every player call then does nothing
        // through the null helper.
        val layout = binding?.layoutSmartersPlayerLiveIjk ?: return
        playerHelper = SmartersLivePlayerHelper(
            ctx,
            layout.videoView,
            layout.videoViewExoPlayer,
            layout.videoViewVlcPlayer,
            this,
            "tv_guide"
        )
        val type = Common.getCurrentAPPType(ctx) ?: ""
        // M3U is checked first, so a type holding both values counts as M3U.
        currentAPPType = when {
            type.contains(AppConst.TYPE_M3U) -> AppConst.TYPE_M3U
            type.contains(AppConst.TYPE_ONESTREAM_API) -> AppConst.TYPE_ONESTREAM_API
            else -> AppConst.TYPE_API
        }
        allowedFormat = when (Common.getStreamFormat(ctx)) {
            "ts" -> ".ts"
            "m3u8" -> ".m3u8"
            else -> ""
        }
        // Built after allowedFormat, which decides whether the path has the live segment.
        mFilePath = buildLiveFilePath()
        checkPlayable(ctx)
        setActivityForPlayerView()
        // The player view starts hidden until a channel is played.
        playerHelper?.setVisibilityOfPlayerView(false)
    }

    /** The "server:port/live/user/pass/" prefix of live stream addresses, as the live screens build it. */
    private fun buildLiveFilePath(): String {
        val prefs = loginPreferences ?: return ""
        val username = prefs.getString(AppConst.LOGIN_PREF_USERNAME, "")
        val password = prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "")
        var server = prefs.getString(AppConst.LOGIN_PREF_SERVER_URL, "") ?: ""
        val protocol = prefs.getString(AppConst.LOGIN_PREF_SERVER_PROTOCOL, "")
        // HTTPS and RMTP have their own port keys; any other protocol uses the plain port.
        val port = when (protocol) {
            AppConst.HTTPS -> prefs.getString(AppConst.LOGIN_PREF_SERVER_HTTPS_PORT, "")
            AppConst.RMTP -> prefs.getString(AppConst.LOGIN_PREF_SERVER_RTMP_PORT, "")
            else -> prefs.getString(AppConst.LOGIN_PREF_SERVER_PORT, "")
        }
        if (!server.startsWith("http://") && !server.startsWith("https://") && !server.startsWith("rtmp://")) {
            server = (if (protocol == AppConst.HTTPS) "https://" else "http://") + server
        }
        val path = if (allowedFormat == "") "$server:$port/$username/$password/"
        else "$server:$port/live/$username/$password/"
        // If getFormattedUrl returns null the unformatted path is used.
        return Common.getFormattedUrl(path) ?: path
    }

    /**
     * The same playback condition the live player screens apply: after the allowed period since
     * install, the app's name and package must be the expected ones.
     */
    private fun checkPlayable(ctx: Context) {
        // Any exception is logged and leaves isPlayable as it was.
        try {
            val expectedApplicationName = Common.ukde(FileMediaDataSource.apn())
            val unad = Common.ukde(MeasureHelper.pnm())
            val applicationName = Common.getApplicationName(ctx)
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
            // Both times go through format and parse, which drops their milliseconds before the
            // difference is taken.
            val installed = format.parse(format.format(Date(firstInstallTime(ctx))))
            val now = format.parse(format.format(Date()))
            val days = if (installed != null && now != null) {
                TimeUnit.DAYS.convert(now.time - installed.time, TimeUnit.MILLISECONDS)
            } else 0L
            // isPlayable turns false only when both expected values decode to non-null and the app
            // name or the package name differs from them.
            if (days >= 0 && expectedApplicationName != null && unad != null) {
                if (!(applicationName == expectedApplicationName && ctx.packageName == unad)) {
                    isPlayable = false
                }
            }
        } catch (e: Exception) {
            SmartersLog.e(TAG, "playback check: ${e.message}")
        }
    }

    private fun firstInstallTime(ctx: Context): Long {
        return try {
            val pm = ctx.packageManager
            // API 33 and above take the flags-object overload; any failure returns 0.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(ctx.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(ctx.packageName, 0)
            }
            info.firstInstallTime
        } catch (e: Exception) {
            0L
        }
    }

    private fun setActivityForPlayerView() {
        val activity = activity ?: return
        val layout = binding?.layoutSmartersPlayerLiveIjk ?: return
        // When not playable the helper gets no activity and no controls.
        if (!isPlayable) return
        val ctx = requireContext()
        // Hands the helper the host activity, the animations, the view lifecycle scope, the
        // preferences and the controls of the included player layout.
        playerHelper?.setActivity(
            activity,
            AnimationUtils.loadAnimation(ctx, R.anim.player_fade_in_animation),
            AnimationUtils.loadAnimation(ctx, R.anim.player_fade_out_animation),
            AnimationUtils.loadAnimation(ctx, R.anim.trans_bottom_in),
            AnimationUtils.loadAnimation(ctx, R.anim.zoom_in),
            AnimationUtils.loadAnimation(ctx, R.anim.subtitle_slide_in_right),
            AnimationUtils.loadAnimation(ctx, R.anim.trans_top_in),
            AnimationUtils.loadAnimation(ctx, R.anim.trans_top_out),
            AnimationUtils.loadAnimation(ctx, R.anim.subtitle_slide_out_right),
            viewLifecycleOwner.lifecycleScope,
            layout.sbBrightness,
            layout.sbVolume,
            layout.tvBrightness,
            layout.tvVolume,
            layout.ivPlay,
            layout.ivPause,
            layout.videoView,
            layout.videoViewExoPlayer,
            layout.llPausePlay,
            layout.appVideoLoading,
            layout.appVideoStatus,
            layout.appVideoStatusText,
            layout.llPlayerHeaderFooter,
            layout.rlSettingsBox,
            layout.rlEpisodesBox,
            layout.llBrightness,
            layout.llVolume,
            layout.llBottomFooterIcons,
            layout.llTopRightSetting,
            layout.llTopRightSwitchPlayer,
            layout.llTopLeftBack,
            layout.tempView,
            layout.tvEpisodeName,
            layout.viewDialogShadow,
            layout.llAspectRatio,
            layout.appAspectRatioText,
            loginPreferences,
            layout.ivBackSettings,
            layout.customSubtitleTextView,
            layout.subtitleContainer,
            layout.videoViewVlcPlayer
        )
    }

    /**
     * Plays the channel in the guide's player; the channel already playing goes full screen.
     */
    fun handleLiveChannelClick(liveStream: LiveStreamsDBModel?) {
        val channel = liveStream ?: return
        // When not playable, only the status text shows and nothing plays.
        if (!isPlayable) {
            val layout = binding?.layoutSmartersPlayerLiveIjk
            layout?.appVideoStatus?.visibility = View.VISIBLE
            layout?.appVideoStatusText?.text = getString(R.string.unable_to_play)
            return
        }
        // A click on the channel already playing in the preview goes full screen instead of
        // restarting it; in full screen the click plays it again.
        if (currentlyPlayingChannelStreamID != null && currentlyPlayingChannelStreamID == channel.streamId && !isFullScreen) {
            setFullScreen(true)
            return
        }
        selectedLiveChannelByUser = channel
        currentProgramStreamID = channel.streamId ?: ""
        currentlyPlayingChannelStreamID = channel.streamId
        (context as? TVGuideActivity)?.isChannelPlaying = true
        // The detail image hides while video shows; release shows it again.
        binding?.programguideDetailImage?.visibility = View.GONE
        playerHelper?.updateDefaultPlayerForTVGuide()
        setActivityForPlayerView()
        // No selected row (-1) is passed as row 0.
        val position = ProgramGuideRowAdapter.selectedChannelIndex.coerceAtLeast(0)
        // M3U and one-stream take the same call, M3U with no format; every other type takes the
        // Xtream path with mFilePath.
        when (currentAPPType) {
            AppConst.TYPE_ONESTREAM_API -> playerHelper?.liveChannelSelectedOneStream(
                position, true, channel, channel.epgChannelId, channel.streamIcon,
                allowedFormat.replace(".", ""), isFullScreen
            )

            AppConst.TYPE_M3U -> playerHelper?.liveChannelSelectedOneStream(
                position, true, channel, channel.epgChannelId, channel.streamIcon,
                "", isFullScreen
            )

            else -> playerHelper?.liveChannelSelectedXtreamCodesTriggered(
                position, true, channel, channel.epgChannelId, channel.streamIcon,
                mFilePath, allowedFormat, isFullScreen
            )
        }
        // The playing stream id is saved to the login preferences once playback has been started.
        loginPreferences?.edit()?.putString(AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, channel.streamId)?.apply()
    }

    /** Stops the guide's player. */
    fun release() {
        try {
            playerHelper?.release()
        } catch (_: Exception) {
        }
        // Cleared so the next click on the same channel plays it instead of going full screen.
        currentlyPlayingChannelStreamID = null
        (context as? TVGuideActivity)?.isChannelPlaying = false
        // Leaving full screen first puts the player back over its placeholder and moves focus to
        // the grid.
        if (isFullScreen) setFullScreen(false)
        playerHelper?.setVisibilityOfPlayerView(false)
        binding?.programguideDetailImage?.visibility = View.VISIBLE
    }

    fun isPlayerInFullScreen(): Boolean = isFullScreen

    private fun setFullScreen(fullScreen: Boolean) {
        val container = binding?.playerContainer ?: return
        isFullScreen = fullScreen
        // Full screen stretches the container to its parent and brings it to the front; leaving it
        // puts the container back over the placeholder.
        playerHelper?.setPlayerMode(fullScreen)
        // Behind the full-screen player nothing of the guide can take the focus.
        binding?.programguideContent?.descendantFocusability =
            if (fullScreen) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS
        if (fullScreen) {
            container.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.bringToFront()
            val layout = binding?.layoutSmartersPlayerLiveIjk
            playerHelper?.largeScreenEventTriggered(layout?.ivPause, layout?.ivPlay)
        } else {
            placePlayerOverPlaceholder()
            programGuideGridView?.requestFocus()
        }
    }

    /** Lays the player over its place in the top part of the screen. */
    private fun placePlayerOverPlaceholder() {
        val placeholder = binding?.playerPlaceholder ?: return
        val container = binding?.playerContainer ?: return
        val root = binding?.root ?: return
        // Before the placeholder is measured nothing moves.
        if (placeholder.width == 0 || placeholder.height == 0) return
        val location = IntArray(2)
        val rootLocation = IntArray(2)
        placeholder.getLocationInWindow(location)
        root.getLocationInWindow(rootLocation)
        // The placeholder's size, and its place relative to the root as margins, put the container
        // exactly over it inside the root's frame.
        val params = FrameLayout.LayoutParams(placeholder.width, placeholder.height, Gravity.TOP or Gravity.START)
        params.leftMargin = location[0] - rootLocation[0]
        params.topMargin = location[1] - rootLocation[1]
        val old = container.layoutParams as? FrameLayout.LayoutParams
        // Params change only when something differs, since setting them requests a layout and
        // fires the global layout listener again.
        if (old == null || old.width != params.width || old.height != params.height ||
            old.leftMargin != params.leftMargin || old.topMargin != params.topMargin
        ) {
            container.layoutParams = params
        }
    }

    /** Back from full screen returns to the guide. */
    fun onBackPress() {
        if (isFullScreen) {
            setFullScreen(false)
        }
    }

    /** The player settings box asked for another player: the channel plays again with it. */
    fun switchPlayerEventTriggered() {
        // Without a chosen channel there is nothing to play again.
        val channel = selectedLiveChannelByUser ?: return
        try {
            playerHelper?.release()
        } catch (_: Exception) {
        }
        // Cleared so handleLiveChannelClick plays the channel again rather than taking it as a
        // repeat click.
        currentlyPlayingChannelStreamID = null
        val wasFullScreen = isFullScreen
        handleLiveChannelClick(channel)
        if (wasFullScreen && !isFullScreen) setFullScreen(true)
    }

    fun checkLoaderisVisible(): Boolean = binding?.progressBar?.visibility == View.VISIBLE

    /** Keys while the player is full screen (TVGuideActivity hands them over). */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val layout = binding?.layoutSmartersPlayerLiveIjk
        // BACK and the media keys are consumed; centre and enter go to the helper but return
        // false, so the key is not marked handled.
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackPress()
                true
            }

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                playerHelper?.mediaPlayPauseButtonTriggeredFromRemote(event, layout?.ivPlay, layout?.ivPause)
                true
            }

            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                playerHelper?.inFullScreenDpadCenterPressed(
                    layout?.rlSettingsBox, layout?.rlEpisodesBox, layout?.ivPause, layout?.ivPlay
                )
                false
            }

            else -> false
        }
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only BACK is consumed on key up, as on key down.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun currentLinkToPlayUpdated(updatedOneStreamUrl: String) {
    }

    override fun hideHeaderFooter() {
    }

    /**
     * Now/next lines of a channel ("0": title, times and description of now and next; "3": the
     * share of the current programme already shown), like the live player screens.
     */
    fun showEPGAsync(epgChannelID: String?): HashMap<String, ArrayList<String>> {
        val list = ArrayList<String>()
        val list3 = ArrayList<String>()
        val map = HashMap<String, ArrayList<String>>()
        val ctx = context
        // Without an id or a context, all four lists stay empty.
        if (!epgChannelID.isNullOrEmpty() && ctx != null) {
            val timeFormat = SimpleDateFormat(
                loginPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)
                    ?: AppConst.defaultTimeFormat, Locale.US
            )
            // With no repo or no EPG for the id, the lists stay empty.
            val epg = Common.repo?.getEPG(epgChannelID)
            if (epg != null) {
                for (i in epg.indices) {
                    val startMillis = Common.epgTimeConverter(epg[i].start, ctx)
                    val stopMillis = Common.epgTimeConverter(epg[i].stop, ctx)
                    // Only the first programme visible now is used; break ends the loop there.
                    if (Common.isEventVisible(startMillis, stopMillis, ctx)) {
                        // getPercentageLeft gives what remains, so 100 minus it is the share
                        // shown: 30 left gives "70".
                        val shown = 100 - Common.getPercentageLeft(startMillis, stopMillis, ctx)
                        list3.add(shown.toString())
                        list.add(getString(R.string.now) + " " + (epg[i].title ?: ""))
                        list.add(timeFormat.format(startMillis) + " - " + timeFormat.format(stopMillis))
                        list.add(epg[i].desc ?: "")
                        // The next entry in list order counts as next; on the last entry only the
                        // now lines are added.
                        epg.getOrNull(i + 1)?.let { next ->
                            list.add(getString(R.string.next) + " " + (next.title ?: ""))
                            list.add(
                                timeFormat.format(Common.epgTimeConverter(next.start, ctx)) + " - " +
                                        timeFormat.format(Common.epgTimeConverter(next.stop, ctx))
                            )
                            list.add(next.desc ?: "")
                        }
                        break
                    }
                }
            }
        }
        map["0"] = list
        // Keys 1 and 2 are always empty lists.
        map["1"] = ArrayList()
        map["2"] = ArrayList()
        map["3"] = list3
        return map
    }

    // ---- time row ----------------------------------------------------------------------------

    /** Half-hour marks of the shown day, each as wide as half an hour of the grid. */
    private inner class TimeRowAdapter : RecyclerView.Adapter<TimeRowAdapter.Holder>() {
        /**
         * 48 half hours cover a 24-hour day.
         */
        override fun getItemCount(): Int = 48

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val tv = TextView(parent.context)
            tv.gravity = Gravity.CENTER_VERTICAL or Gravity.START
            tv.setTextColor(android.graphics.Color.WHITE)
            // Half an hour of the grid wide so the marks line up with the cells; 300 px when there
            // is no row adapter.
            val width = (rowAdapter?.getWidthPerHour() ?: 600) / 2
            tv.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            return Holder(tv)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val start = rowAdapter?.windowStartMillis ?: 0L
            // A formatter is built on each bind from the saved time format; each mark is the
            // window start plus position times half an hour, so position 3 is 1:30 after the
            // start.
            val format = SimpleDateFormat(
                loginPreferences?.getString(AppConst.LOGIN_PREF_TIME_FORMAT, AppConst.defaultTimeFormat)
                    ?: AppConst.defaultTimeFormat, Locale.US
            )
            (holder.itemView as TextView).text = format.format(Date(start + position * HOUR_MILLIS / 2))
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view)
    }

    // ---- dialogs -----------------------------------------------------------------------------

    /** The day picker; a pick reaches the guide through TVGuideActivity. */
    class CustomDialogEPGDays(private val hostContext: Context, private val options: List<FilterOption>) : Dialog(hostContext) {
        /**
         * Public so the layout, extra-space and scroll helpers, which receive this dialog, can
         * reach the list.
         */
        var rvEPGDays: DpadRecyclerView? = null
        var isLoadedFirstTime = "true"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val dialogBinding = CustomDialogLayoutEpgDaysBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.containerTop.text = context.getString(R.string.programguide_day_selector_title)
            dialogBinding.containerBtn.visibility = View.GONE
            rvEPGDays = dialogBinding.rvDevices
            // The extra-space, layout-completed and smooth-scroll helpers each receive this
            // dialog.
            rvEPGDays?.setExtraLayoutSpaceStrategy(EpgDaysExtraLayoutSpace(this))
            rvEPGDays?.addOnLayoutCompletedListener(EpgDaysLayoutCompletedListener(this))
            rvEPGDays?.setSmoothScrollBehavior(EpgDaysSmoothScroll(LinearInterpolator()))
            rvEPGDays?.adapter = EPGDaysAdapter(hostContext, options)
            // Preselects the host's current day index, or the first entry when the host is not a
            // TVGuideActivity.
            val selected = (hostContext as? TVGuideActivity)?.getCurrentlySelectedEPGDaysFilterIndex() ?: 0
            rvEPGDays?.setSelectedPosition(selected)
        }
    }

    /** The part-of-day picker. */
    class CustomDialogEPGTimeOfDay(private val hostContext: Context, private val options: List<FilterOption>) : Dialog(hostContext) {
        var rvEPGTimeOfDay: DpadRecyclerView? = null
        var isLoadedFirstTime = "true"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Uses the day picker's layout with its own title and adapter.
            val dialogBinding = CustomDialogLayoutEpgDaysBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            dialogBinding.containerTop.text = context.getString(R.string.programguide_day_time_selector_title)
            dialogBinding.containerBtn.visibility = View.GONE
            rvEPGTimeOfDay = dialogBinding.rvDevices
            rvEPGTimeOfDay?.setExtraLayoutSpaceStrategy(EpgTimeOfDayExtraLayoutSpace(this))
            rvEPGTimeOfDay?.addOnLayoutCompletedListener(EpgTimeOfDayLayoutCompletedListener(this))
            rvEPGTimeOfDay?.setSmoothScrollBehavior(EpgTimeOfDaySmoothScroll(LinearInterpolator()))
            rvEPGTimeOfDay?.adapter = EPGDayTimeAdapter(hostContext, options)
            // Preselects the host's part-of-day index, or 0 (now) when the host is not a
            // TVGuideActivity.
            val selected = (hostContext as? TVGuideActivity)?.getCurrentlySelectedEPGTimeOfDayFilterIndex() ?: 0
            rvEPGTimeOfDay?.setSelectedPosition(selected)
        }
    }

    /** The live category picker; a pick reaches the guide through TVGuideActivity.handleCategoryClick. */
    class CustomDialogLiveCategories(
        private val hostContext: Context,
        private val categories: ArrayList<LiveStreamCategoryIdDBModel>,
        private val loginPreferences: SharedPreferences?,
        private val lifecycleScope: LifecycleCoroutineScope
    ) : Dialog(hostContext) {
        var rvCategories: DpadRecyclerView? = null
        var isRecyclerviewLoadedFirstTime = true

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.categories_popup_tv_guide)
            rvCategories = findViewById(R.id.rv_categories)
            // The loading view hides at once because the categories are passed in already; the
            // no-record text shows only for an empty list.
            findViewById<View?>(R.id.container_loading_categories)?.visibility = View.GONE
            findViewById<View?>(R.id.tv_no_record_found)?.visibility =
                if (categories.isEmpty()) View.VISIBLE else View.GONE
            rvCategories?.setExtraLayoutSpaceStrategy(LiveCategoriesExtraLayoutSpace(this))
            rvCategories?.addOnLayoutCompletedListener(LiveCategoriesLayoutCompletedListener(this))
            rvCategories?.setSmoothScrollBehavior(LiveCategoriesSmoothScroll(LinearInterpolator()))
            // The adapter gets the preferences and scope the fragment passed in.
            rvCategories?.adapter = MultiPlayerCategoriesAdapter(hostContext, categories, loginPreferences, lifecycleScope)
        }
    }
}
