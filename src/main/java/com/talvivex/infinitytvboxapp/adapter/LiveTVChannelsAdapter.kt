/*
 * Shows live TV channels in a RecyclerView for a remote-driven TV screen, using a grid, list or
 * player row layout. Each full bind loads the channel logo with Glide and marks favorites from
 * in-memory maps. It also shows the current programme from AppConst.EPGList, locks adult channels
 * behind a password dialog, and highlights the playing stream. A click goes to the host activity's
 * handleChannelClick. A long press on the dashboard opens a popup that adds or removes favorites
 * in Firebase or the local repository, removes continue-watching entries, or opens a full EPG
 * table that loads 100 more rows as the D-pad moves down. filteredData holds what is shown and
 * allLiveChannels is what the filter searches; the popup view fields always point at the popup
 * opened last.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.DashboardTVActivity
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityEPGReminder
import com.talvivex.infinitytvboxapp.activity.LiveTVChannelPlayerActivityIJK
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_FIREBASE
import com.talvivex.infinitytvboxapp.utils.AppConst.APP_STORAGE_PREF_MODE_LOCAL
import com.talvivex.infinitytvboxapp.utils.AppConst.CHILD_PATH_LIVE
import com.talvivex.infinitytvboxapp.utils.AppConst.PARENT_PATH_FAV
import com.talvivex.infinitytvboxapp.utils.AppConst.PARENT_PATH_RECENT
import com.talvivex.infinitytvboxapp.utils.AppConst.PAYLOAD_FAVORITE
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
/**
 * Behaviour depends on the host context: most features check for DashboardTVActivity,
 * LiveTVChannelPlayerActivityIJK or LiveTVChannelPlayerActivityEPGReminder, and other hosts get no
 * click routing. A listViewType of "player" selects the player row layout and turns off the
 * long-press popup. firebaseDBReference and rootNode are used only in Firebase storage mode. repo
 * is used in local mode and to read the full EPG.
 */
class LiveTVChannelsAdapter(
    val context: Context?,
    private var allLiveChannels: ArrayList<LiveStreamsDBModel>,
    private val listViewType: String?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    val repo: MyCustomRepositoryClass?,
    private var viewMode: AppConst.ViewMode = AppConst.ViewMode.GRID
) : RecyclerView.Adapter<LiveTVChannelsAdapter.ViewHolder>(),
    Filterable, CustomKeyboardCallbackListener {

    /**
     * The row clicked last. It is kept with selectedContainer and selectedPosition so that
     * onSubmitButtonPressed can unlock and play that row after the password dialog returns.
     */
    private var selectedHolder: LiveTVChannelsAdapter.ViewHolder? = null
    private var selectedContainer: ConstraintLayout? = null
    private var selectedPosition: Int = -1
    /**
     * The long-press popup opened last. tv_add_to_fav, tv_view_epg, iv_view_epg and iv_add_to_fav
     * are its views, and checkFavoriteStatus and the popup focus listener write to whichever popup
     * is newest.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * The full EPG popup opened last. empty_epg, progressBar, tvDownloadingSmartersEPG and
     * tableLayout are looked up in it and are replaced on each showFullEPGDialog call.
     */
    private var popupWindowEPG: PopupWindow? = null
    private var tv_add_to_fav: TextView? = null
    private var tv_view_epg: TextView? = null
    private var iv_view_epg: ImageView? = null
    private var iv_add_to_fav: ImageView? = null
    private var empty_epg: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tvDownloadingSmartersEPG: TextView? = null
    private var tableLayout: TableLayout? = null
    /**
     * Supplies the view id of each EPG table row. It is pre-incremented, so the first row of a
     * fresh table gets id 1. clearEPGChunkParams sets it back to 0.
     */
    private var globalIndexEPGList: Int = 0
    private var epgChunkToLoad = 100      // initial 100, scroll 100
    /**
     * The number of epgList entries already drawn in the table; loadMoreEPGIntoTableLayout starts
     * its next slice at this index.
     */
    private var epgLoadedIntoList = 0
    /**
     * The size of epgList for the open EPG popup, set once the repository read returns.
     */
    var epgTotalCount: Int = 0
    /**
     * True while epgList still has entries past epgLoadedIntoList; the D-pad handler loads more
     * only while it is true.
     */
    private var hasMoreEPG = true

    /**
     * Layout resource ids also serve as RecyclerView view types, so onCreateViewHolder can compare
     * viewType with them directly.
     */
    val VIEW_TYPE_GRID = R.layout.live_tv_channels_adapter
    val VIEW_TYPE_LIST = R.layout.live_tv_channels_adapter_listview

    /**
     * The rows actually shown. getItemCount and every bind read this list, while allLiveChannels
     * remains the source that the text filter searches.
     */
    var filteredData = ArrayList<LiveStreamsDBModel>()
    private val mFilter = ItemFilter()
    /**
     * Stream id of the row drawn with the selected background. playLiveChannel sets it and
     * resetAdapterFocus clears it.
     */
    var selectedChannelStreamID: String = ""
    /**
     * Holds "add" or "remove" after checkFavoriteStatus runs for a long press. The popup's
     * favorite button and its icon tint branch on this value.
     */
    private var addOrRemoveFavorite: String = ""

    /**
     * Stream ids that have passed the adult lock. onSubmitButtonPressed keeps at most one id here,
     * and a plain click on an unlocked row empties the list.
     */
    var skippedChannelList: ArrayList<String> = ArrayList()
    /**
     * Full programme list for the channel shown in the EPG popup. showFullEPGDialog appends to it,
     * so the view-EPG click clears it first.
     */
    var epgList: ArrayList<XMLTVProgrammePojo> = ArrayList()
    /**
     * Formats EPG start and stop times as a date plus a 12-hour clock with an AM/PM marker. The US
     * locale keeps the marker text from following the device language.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
    /**
     * Position of the row that gained focus last. The focus listener posts EPG updates only when
     * focus moves to a different position. Each full data replacement resets it to -1, so the next
     * focus always posts.
     */
    var tempPosition = -1
    /**
     * Theme text colour resolved once in init and used for the EPG table header and cells. It
     * stays 0 if resolving throws.
     */
    var colorAccordingToTheme = 0

    /**
     * Both handlers run on the main looper and are shared by all rows. Clearing their callbacks
     * when any row gains or loses focus cancels work still queued for the previously focused row.
     */
    private var handlerCategoryNameScroller: Handler? = null
    private var handlerUpdateInfoOnChannelFocus: Handler? = null

    init {

        try {
            colorAccordingToTheme = Common.getColorAccordingToTheme(
                context, R.attr.blackAndWhiteText
            )
        } catch (e: Exception) {

        }
        // filteredData is a separate list filled from allLiveChannels, so filtering can replace or
        // clear it without touching the source list.
        filteredData.addAll(allLiveChannels)
        handlerCategoryNameScroller = Handler(Looper.getMainLooper())
        handlerUpdateInfoOnChannelFocus = Handler(Looper.getMainLooper())
        // Takes the stream id to highlight from whichever of the three host activities created the
        // adapter. A null or empty id leaves selectedChannelStreamID empty, so no row starts
        // highlighted.
        if ((context) is DashboardTVActivity) {
            if ((context as DashboardTVActivity).selectedChannelStreamID != null && (context as DashboardTVActivity).selectedChannelStreamID!!.length != 0) {
                selectedChannelStreamID = (context as DashboardTVActivity).selectedChannelStreamID!!
            }

        } else if ((context) is LiveTVChannelPlayerActivityIJK) {
            if ((context as LiveTVChannelPlayerActivityIJK).selectedChannelStreamID != null && (context as LiveTVChannelPlayerActivityIJK).selectedChannelStreamID!!.length != 0) {
                selectedChannelStreamID = (context as LiveTVChannelPlayerActivityIJK).selectedChannelStreamID!!
            }
        } else if ((context) is LiveTVChannelPlayerActivityEPGReminder) {
            if ((context as LiveTVChannelPlayerActivityEPGReminder).selectedChannelStreamID != null && (context as LiveTVChannelPlayerActivityEPGReminder).selectedChannelStreamID!!.length != 0) {
                selectedChannelStreamID = (context as LiveTVChannelPlayerActivityEPGReminder).selectedChannelStreamID!!
            }

        }
        skippedChannelList.clear()
    }

    /**
     * In player mode this returns the default type from super. onCreateViewHolder never inspects
     * that value, because it checks listViewType first. In other modes it returns the grid or list
     * layout id according to viewMode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (listViewType == "player") {
            super.getItemViewType(position)
        } else {
            if (viewMode == AppConst.ViewMode.GRID) {
                VIEW_TYPE_GRID
            } else {
                VIEW_TYPE_LIST
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // listViewType is tested before viewType, so player mode always uses the player row
        // layout. An unrecognised type falls back to the grid layout.
        val itemView = when {
            listViewType == "player" -> {
                LayoutInflater.from(parent.context).inflate(R.layout.live_tv_channels_adapter_player, parent, false)
            }
            viewType == VIEW_TYPE_GRID -> {
                LayoutInflater.from(parent.context).inflate(R.layout.live_tv_channels_adapter, parent, false)
            }
            viewType == VIEW_TYPE_LIST -> {
                LayoutInflater.from(parent.context).inflate(R.layout.live_tv_channels_adapter_listview, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.live_tv_channels_adapter, parent, false)
            }
        }
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Forwards the no-payload call to the payload overload with an empty list, which performs
        // a full bind.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position == RecyclerView.NO_POSITION) return
        // A favorite payload only redraws the heart icon and leaves the logo, EPG text, lock state
        // and focus listener as they are. Any other call fully binds the item at this position.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_FAVORITE)) {
            holder.updateFavoriteStatus()
        } else {
            val currentItem = filteredData[position]
            holder.bind(currentItem)
        }
    }

    /**
     * Each view is looked up by id and may be null, because the grid, list and player layouts do
     * not have to contain the same ids. That is why every use goes through ?.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivChannelLogo: ImageView? = null
        var tvChannelName: TextView? = null
        var tvProgramInfo: TextView? = null
        var ivAddToFav: ImageView? = null
        var containerLiveChannel: ConstraintLayout? = null
        /**
         * The channel last passed to bind. The long-press popup and updateFavoriteStatus read it.
         */
        private var liveChannel: LiveStreamsDBModel? = null
        var seekbarCurrentProgram: SeekBar? = null
        var containerLock: ConstraintLayout? = null
        /**
         * Set by checkStreamBlockStatus during bind. When it is true, a click opens the password
         * dialog instead of playing the channel.
         */
        var shouldBlockChannel: Boolean = false
        var shadowTop: CardView? = null
        var selectedCategoryID: String = ""
        init {

            ivChannelLogo = itemView.findViewById(R.id.iv_channel_logo)
            tvChannelName = itemView.findViewById(R.id.tv_channel_name)
            tvProgramInfo = itemView.findViewById(R.id.tv_program_info)
            ivAddToFav = itemView.findViewById(R.id.iv_add_to_fav)
            containerLiveChannel = itemView.findViewById(R.id.cl_live_channel)
            seekbarCurrentProgram = itemView.findViewById(R.id.pb_seekbar)
            containerLock = itemView.findViewById(R.id.container_lock)
            shadowTop = itemView.findViewById(R.id.shadow_top)
            try {
                // The click stores the position, container and holder in adapter fields before
                // branching, because the password path resumes later in onSubmitButtonPressed and
                // needs them. A holder without an adapter position is ignored.
                containerLiveChannel?.setOnClickListener {
                    try {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            selectedPosition = bindingAdapterPosition
                            selectedContainer = containerLiveChannel
                            selectedHolder = this
                            if (shouldBlockChannel) {
                                showPasswordDialog()
                            } else {
                                // A plain play empties the unlocked list, so any adult channel
                                // unlocked earlier shows the lock again on its next bind.
                                skippedChannelList.clear()
                                playLiveChannel(selectedContainer, selectedPosition)
                            }
                        }

                    } catch (e: Exception) {

                    }
                }
                // The long press exists only outside player mode, and it acts only in
                // DashboardTVActivity while that activity's player is not full screen. Returning
                // true consumes the press, so no click follows it.
                if (listViewType != "player") {
                    containerLiveChannel?.setOnLongClickListener {
                        try {
                            if (context is DashboardTVActivity) {
                                if (!context.isPlayerInFullScreen) {
                                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                                        showAddToFavPopup(
                                            liveChannel?.streamId,
                                            liveChannel?.categoryId,
                                            bindingAdapterPosition,
                                            liveChannel?.streamIcon,
                                            liveChannel?.name,
                                            this,
                                            liveChannel?.streamType,
                                            liveChannel?.num ?: ""
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {

                        }

                        true
                    }
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Performs a full bind: null fields become empty strings, the lock state comes from the
         * host's selected category, the logo loads, the heart is set, the current programme and
         * selection highlight are drawn, and a focus listener for this position is installed.
         * Everything after the null checks runs inside one try, so an exception stops the rest of
         * this bind without crashing the adapter.
         */
        fun bind(item: LiveStreamsDBModel?) {

            this.liveChannel = item

            var categoryId = liveChannel?.categoryId
            if (categoryId == null) {
                categoryId = ""
            }

            var customSID = liveChannel?.customSid
            if (customSID == null) {
                customSID = ""
            }

            var streamIcon = liveChannel?.streamIcon
            if (streamIcon == null) {
                streamIcon = ""
            }

            var streamID = liveChannel?.streamId
            if (streamID == null) {
                streamID = ""
            }

            var name = liveChannel?.name
            if (name == null) {
                name = ""
            }

            var epgChannelId = liveChannel?.epgChannelId
            if (epgChannelId == null) {
                epgChannelId = ""
            }

            try {
                var selectedCategoryIDTemp = ""
                // Each host activity exposes its selected category id through a different
                // property. Any other host unlocks the row and passes an empty category, which
                // checkStreamBlockStatus treats as unlocked.
                when (context) {
                    is DashboardTVActivity -> {
                        selectedCategoryIDTemp =
                            (context as DashboardTVActivity).selectedLiveCategoryID
                    }

                    is LiveTVChannelPlayerActivityIJK -> {
                        selectedCategoryIDTemp =
                            (context as LiveTVChannelPlayerActivityIJK).selectedCategoryID
                    }

                    is LiveTVChannelPlayerActivityEPGReminder -> {
                        selectedCategoryIDTemp =
                            (context as LiveTVChannelPlayerActivityEPGReminder).selectedCategoryID
                    }

                    else -> {
                        selectedCategoryIDTemp = ""
                        unBlockChannel(this)
                    }
                }
                shouldBlockChannel = checkStreamBlockStatus(
                    this,
                    categoryId,
                    selectedCategoryIDTemp,
                    streamID,
                    customSID
                )

                // An empty name leaves the text view showing whatever it held before.
                if (name.length > 0) tvChannelName?.text = name

                try {
                    if (context != null) {
                        if (ivChannelLogo != null) {
                            // Both listener methods return false, so Glide still applies the
                            // loaded or failed result to ivChannelLogo itself.
                            Glide.with(context!!).asBitmap().load(streamIcon)
                                .listener(object : RequestListener<Bitmap> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Bitmap>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        model: Any,
                                        target: Target<Bitmap>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        return false
                                    }
                                }).into(ivChannelLogo!!)
                        }
                    }
                } catch (ex: Exception) {

                }

                // With an empty calledFrom, this call updates this row's heart and returns whether
                // the stream is a favorite.
                val isInFavorite = checkFavoriteStatus(this, streamID, "")
                // The programme text and progress are reset and set on every bind, so a recycled
                // holder never keeps the previous channel's programme.
                loadChannelEPG(this, epgChannelId)

                try {
                    // The row whose stream id equals selectedChannelStreamID gets the selected
                    // background and white text; every other row gets the normal box and the theme
                    // text colour. In both cases the heart is replaced only when the channel is
                    // not a favorite, so the icon set by checkFavoriteStatus stays.
                    if (selectedChannelStreamID.isNotEmpty() && selectedChannelStreamID == streamID) {

                        // Writes the id back to the dashboard so the activity and the adapter
                        // agree on which channel is playing.
                        if ((context) is DashboardTVActivity) {
                            (context as DashboardTVActivity).selectedChannelStreamID =
                                selectedChannelStreamID
                        }
                        containerLiveChannel?.setBackgroundResource(R.drawable.selector_live_selected_item)
                        tvChannelName?.setTextColor(
                            ResourcesCompat.getColor(
                                context!!.resources,
                                R.color.white,
                                null
                            )
                        )
                        tvProgramInfo?.setTextColor(
                            ResourcesCompat.getColor(
                                context!!.resources,
                                R.color.white,
                                null
                            )
                        )
                        if (!isInFavorite) {
                            if (Common.getNightMode(context)) {
                                ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite,
                                        null
                                    )
                                )
                            } else {
                                ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite_black,
                                        null
                                    )
                                )
                            }
                        }
                    } else {
                        containerLiveChannel?.setBackgroundResource(R.drawable.selector_live_channels_box)
                        val colorAccordingToTheme = Common.getColorAccordingToTheme(
                            context, R.attr.blackAndWhiteText
                        )
                        tvChannelName?.setTextColor(colorAccordingToTheme)
                        tvProgramInfo?.setTextColor(colorAccordingToTheme)
                        if (!isInFavorite) {
                            if (Common.getNightMode(context)) {
                                ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite,
                                        null
                                    )
                                )
                            } else {
                                ivAddToFav?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context!!.resources,
                                        R.drawable.icon_heart_livetv_favorite_black,
                                        null
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {

                }

                // The listener captures the position at bind time and is rebuilt on every bind.
                // After inserts or removals, shifted positions take effect only once the affected
                // rows are rebound.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    containerLiveChannel?.onFocusChangeListener =
                        OnFocusChangeAccountListener(this, bindingAdapterPosition, liveChannel)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Payload path: re-checks whether the bound channel is a favorite and redraws only its
         * heart.
         */
        fun updateFavoriteStatus() {
            liveChannel?.let {
                checkFavoriteStatus(this, it.streamId ?: "", "")
            }
        }
    }

    /**
     * The stream id at position must be non-null. The old highlighted row and the new one are
     * rebound, so the old one reverts and the new one takes the selected background; the other
     * rows stay, so the focused row keeps the remote's focus.
     */
    private fun playLiveChannel(
        containerLiveChannel: ConstraintLayout?,
        position: Int
    ) {

        containerLiveChannel?.setBackgroundResource(R.drawable.selector_live_selected_item)
        // The previous index must be found before selectedChannelStreamID is overwritten on the
        // next line. Searching afterwards would find the new row instead.
        val previous = filteredData.indexOfFirst { it.streamId == selectedChannelStreamID }
        // Throws if the stream id is null. On the click path, the surrounding try catches it.
        selectedChannelStreamID = filteredData[position].streamId!!
        // Only the three known hosts receive handleChannelClick. For any other context the row is
        // highlighted but nothing plays.
        if (context is DashboardTVActivity) {
            context.handleChannelClick(position, filteredData[position])
        } else if (context is LiveTVChannelPlayerActivityIJK) {
            context.handleChannelClick(
                position,
                filteredData[position]
            )
        } else if (context is LiveTVChannelPlayerActivityEPGReminder) {
            context.handleChannelClick(
                position,
                filteredData[position]
            )
        }
        // If the previous selection is no longer in filteredData, for example after a search, only
        // the new row is rebound.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    /**
     * Decides the lock overlay and applies it. In the combined categories the channel's own
     * category id is tested. In categories whose id starts with "custom", customSid is tested
     * instead. In every other category the row is unlocked and false is returned. A stream in
     * skippedChannelList is drawn unlocked, but the return value still reports adult content, so
     * shouldBlockChannel stays true and a click on that row goes through the password dialog
     * again.
     */
    private fun checkStreamBlockStatus(
        holder: ViewHolder?,
        categoryID: String,
        selectedCategoryID: String,
        streamID: String,
        customID: String
    ): Boolean {
        // "0", "-1" and "-6" are the combined categories; there the channel's own category decides
        if (selectedCategoryID == "0" || selectedCategoryID == "-1" || selectedCategoryID == "-6") {
            val isAdultContent = Common.isAdultContent(categoryID)
            if (isAdultContent && !skippedChannelList.contains(streamID)) {
                blockChannel(holder)
            } else {
                unBlockChannel(holder)
            }
            return isAdultContent
        }
        // Example: with selected category "custom_3", an adult customSid and a stream id not in
        // skippedChannelList, the lock is shown and true is returned.
        if (selectedCategoryID.startsWith("custom")) {
            val isAdultContent = Common.isAdultContent(customID)
            if (isAdultContent && !skippedChannelList.contains(streamID)) {
                blockChannel(holder)
            } else {
                unBlockChannel(holder)
            }
            return isAdultContent
        }
        unBlockChannel(holder)
        return false
    }

    /**
     * Locked look: the lock container is shown, and the logo, programme text and progress bar are
     * hidden with INVISIBLE so the row keeps its size. Only the name stays visible.
     */
    private fun blockChannel(holder: ViewHolder?) {
        holder?.containerLock?.visibility = View.VISIBLE
        holder?.shadowTop?.visibility = View.GONE
        holder?.tvChannelName?.visibility = View.VISIBLE
        holder?.ivChannelLogo?.visibility = View.INVISIBLE
        holder?.tvProgramInfo?.visibility = View.INVISIBLE
        holder?.seekbarCurrentProgram?.visibility = View.INVISIBLE
    }

    /**
     * Restores every view that blockChannel hid. shadowTop is gone in both states.
     */
    private fun unBlockChannel(holder: ViewHolder?) {
        holder?.containerLock?.visibility = View.GONE
        holder?.shadowTop?.visibility = View.GONE
        holder?.tvChannelName?.visibility = View.VISIBLE
        holder?.ivChannelLogo?.visibility = View.VISIBLE
        holder?.tvProgramInfo?.visibility = View.VISIBLE
        holder?.seekbarCurrentProgram?.visibility = View.VISIBLE
    }

    /**
     * Reads the current programme for epgChannelId from AppConst.EPGList, a map keyed by EPG
     * channel id. The local val shadows the adapter's own epgList field. The row is first reset to
     * "no program found" with zero progress, so a channel without an entry, or an exception,
     * leaves that state.
     */
    private fun loadChannelEPG(holder: ViewHolder, epgChannelId: String?) {

        try {
            val epgList = AppConst.EPGList
            var percentageLeft: Int
            holder.seekbarCurrentProgram?.progress = 0
            holder.tvProgramInfo?.text =
                context?.resources?.getString(R.string.no_program_found)

            if (epgList.size > 0 && epgList.containsKey(epgChannelId)) {
                epgList[epgChannelId]?.let {
                    val start = epgList[epgChannelId]?.start
                    val stop = epgList[epgChannelId]?.stop
                    val startTime = Common.epgTimeConverter(start, context)
                    val endTime = Common.epgTimeConverter(stop, context)
                    // Progress is 100 minus the value returned by Common.getPercentageLeft, so 30
                    // gives 70. A result of 0 stays 0 instead of becoming 100.
                    percentageLeft = Common.getPercentageLeft(startTime, endTime, context)
                    if (percentageLeft != 0) {
                        percentageLeft = 100 - percentageLeft
                    }

                    if (percentageLeft != 0) holder.seekbarCurrentProgram?.progress =
                        percentageLeft
                    else holder.seekbarCurrentProgram?.progress = 0

                    // An entry with an empty title still updates the progress bar but shows the
                    // no-program text.
                    if (!epgList[epgChannelId]?.title.isNullOrEmpty()) {
                        holder.tvProgramInfo?.text = epgList[epgChannelId]?.title

                    } else {
                        holder.tvProgramInfo?.text =
                            context?.resources?.getString(R.string.no_program_found)
                    }
                }
            } else {
                holder.seekbarCurrentProgram?.progress = 0
                holder.tvProgramInfo?.text =
                    context?.resources?.getString(R.string.no_program_found)
            }
        } catch (e: Exception) {

        }
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }
    /**
     * Returns the same filteredData object, not a copy, so a caller that changes it changes what
     * the adapter shows.
     */
    val dataSet: ArrayList<LiveStreamsDBModel>?
        get() = filteredData

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults on the main thread. Only publishResults touches filteredData or notifies the
     * adapter.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Keeps channels whose lowercased name contains the constraint, both lowercased with
            // Locale.ROOT; a second test checks the unchanged name. Example: "news" matches
            // "Morning News" because "morning news" contains it. A null name is treated as empty.
            val filterString = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            // Always searches allLiveChannels, so each query starts from the full list rather than
            // narrowing the previous result.
            val list = allLiveChannels
            val count = list.size
            val nlist = ArrayList<LiveStreamsDBModel>(count)

            for (i in 0 until count) {
                val filterableString = list[i]
                if (filterableString.name.orEmpty().lowercase(Locale.ROOT)
                        .contains(filterString) || filterableString.name.orEmpty().contains(
                        filterString
                    )
                ) {
                    nlist.add(filterableString)
                }
            }

            results.values = nlist
            results.count = nlist.size
            return results
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            try {
                // Replaces filteredData with the new list and resets tempPosition so the next
                // focus posts EPG updates. The dashboard shows or hides its no-channel message
                // depending on whether the result is empty.
                filteredData = results.values as ArrayList<LiveStreamsDBModel>
                tempPosition = -1
                notifyDataSetChanged()
                if (filteredData.isEmpty()) {
                    if (context is DashboardTVActivity) context.noChannelFound()
                } else {
                    if (context is DashboardTVActivity) context.hideNoChannelFound()
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Focus handler for one row. On gaining focus it cancels both shared handlers. If the position
     * differs from tempPosition, it records the position, reports the focused index to the
     * dashboard, and after 350 ms asks the dashboard to show this channel's status and fetch its
     * EPG. Moving quickly across rows therefore fetches only for the row where focus stops. The
     * name is set selected after 1.5 s, and losing focus unselects it and cancels both delays.
     */
    inner class OnFocusChangeAccountListener(
        private val holder: ViewHolder?,
        private val position: Int,
        private val liveChannel: LiveStreamsDBModel?
    ) :
        View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // Set on every focus gain, before the same-position check.
                AppConst.shouldReleaseLiveFragmentPlayer = true

                handlerUpdateInfoOnChannelFocus?.removeCallbacksAndMessages(
                    null
                )
                handlerCategoryNameScroller?.removeCallbacksAndMessages(null)

                // Focusing the same row again, for example after the popup closes, posts no new
                // EPG fetch. The name selection below is still queued.
                if (position != tempPosition) {
                    tempPosition = position
                    try {
                        if (context is DashboardTVActivity) {
                            context.setCurrentlyFocusedChannelIndex(
                                position
                            )
                        }
                    } catch (e: Exception) {

                    }

                    handlerUpdateInfoOnChannelFocus?.postDelayed({
                        try {
                            if (listViewType != "player") {
                                // Only the dashboard receives these calls. A null EPG channel id
                                // throws at the fetch call, after the status update has already
                                // run, and the catch below swallows it.
                                if (context is DashboardTVActivity) {

                                        (context as DashboardTVActivity)
                                            .updateCurrentChannelStatusInLiveFragmentSmallEPGWindow(
                                                this.liveChannel
                                            )


                                    (context as DashboardTVActivity).fetchSingleChannelEPGFromDB(
                                        this.liveChannel?.epgChannelId!!
                                    )
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }, 350L)
                }

                try {
                    handlerCategoryNameScroller?.postDelayed(
                        {
                            holder?.tvChannelName?.isSelected = true
                        }, 1500
                    )
                } catch (ex: Exception) {

                }
            } else {
                holder?.tvChannelName?.isSelected = false
                handlerCategoryNameScroller?.removeCallbacksAndMessages(null)
                handlerUpdateInfoOnChannelFocus?.removeCallbacksAndMessages(
                    null
                )
            }
        }
    }

    /**
     * Builds a full-screen, focusable popup for one channel. It shows the poster, name, favorite
     * toggle and EPG button, plus a remove-continue-watching button only when the dashboard
     * category is "-6". It overwrites popupWindow and the tv_/iv_ fields. checkFavoriteStatus in
     * long_click mode then sets the button label, icon tint and addOrRemoveFavorite before any
     * click can read them.
     */
    private fun showAddToFavPopup(
        streamID: String?,
        categoryID: String?,
        position: Int,
        streamIcon: String?,
        name: String?,
        holder: ViewHolder,
        streamType: String?,
        channelNum: String?
    ) {

        val layout = LayoutInflater.from(context).inflate(R.layout.show_popup_live_channel, null)
        popupWindow = PopupWindow(context).also {
            it.contentView = layout
        }
        popupWindow?.animationStyle = R.style.Animation
        popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow?.height = WindowManager.LayoutParams.MATCH_PARENT
        // With isTouchable false and isFocusable true, the popup takes D-pad focus and key events
        // but does not receive touch events.
        popupWindow?.isTouchable = false
        popupWindow?.isFocusable = true

        val clAddToFav = layout.findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
        val clViewEPG = layout.findViewById<ConstraintLayout>(R.id.cl_view_epg)
        val clRemoveContinueWatching =
            layout.findViewById<ConstraintLayout>(R.id.cl_remove_continue_watching)
        val shadowTop = layout.findViewById<View>(R.id.shadow_top)
        tv_add_to_fav = layout.findViewById(R.id.tv_add_to_fav)
        tv_view_epg = layout.findViewById(R.id.tv_view_epg)
        iv_add_to_fav = layout.findViewById(R.id.iv_add_to_fav)
        iv_view_epg = layout.findViewById(R.id.iv_view_epg)
        val iv_poster = layout.findViewById<ImageView>(R.id.iv_poster)!!
        val tv_channel_name = layout.findViewById<TextView>(R.id.tv_channel_name)!!
        val tv_channel_name_secondary =
            layout.findViewById<TextView>(R.id.tv_channel_name_secondary)!!

        // One listener is shared by all three buttons and branches on the view id.
        val onFocusChangeAccountListenerPopup = OnFocusChangeAccountListenerPopup()
        clAddToFav.onFocusChangeListener = onFocusChangeAccountListenerPopup
        clViewEPG.onFocusChangeListener = onFocusChangeAccountListenerPopup
        clRemoveContinueWatching.onFocusChangeListener = onFocusChangeAccountListenerPopup

        try {
            if (context is DashboardTVActivity)
                if ((context as DashboardTVActivity).selectedLiveCategoryID == "-6") clRemoveContinueWatching.visibility =
                    View.VISIBLE
        } catch (e: Exception) {

        }
        tv_channel_name.text = name
        shadowTop.visibility = View.GONE

        try {
            Glide.with(context!!)
                .asBitmap().load(streamIcon)
                .error(R.drawable.bg_poster_loading_failed)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The secondary name appears only when the poster fails to load, so the
                        // channel is still named over the error image.
                        tv_channel_name_secondary.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        tv_channel_name_secondary.visibility = View.GONE
                        return false
                    }
                })
                .into(iv_poster)
        } catch (ignored: Exception) {

        }

        checkFavoriteStatus(holder, streamID ?: "", "long_click")

        // Branches on the addOrRemoveFavorite value set when the popup opened. Firebase mode only
        // writes to the database and does not notify the adapter here; notifyItemWithPayload is
        // the hook that refreshes a row by stream id. Local mode runs the repository call on the
        // IO dispatcher, then rebinds the row with PAYLOAD_FAVORITE on Main. Any other storage
        // mode does nothing. The popup is dismissed straight away, before the launched coroutine
        // finishes.
        clAddToFav.setOnClickListener {
            if (addOrRemoveFavorite == "remove") {
                val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(
                    context
                )
                when (appStoragePreferenceMode) {
                    APP_STORAGE_PREF_MODE_FIREBASE -> {
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID.toString(), position)
                    }
                    APP_STORAGE_PREF_MODE_LOCAL -> {
                        if (Common.getAppStoragePreferenceMode(
                                context
                            ) == APP_STORAGE_PREF_MODE_LOCAL
                        ) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) {
                                    repo?.deleteLiveFavorite(streamID.toString())
                                }
                                notifyItemChanged(position, PAYLOAD_FAVORITE)
                            }
                        }
                    }
                }
            } else {
                val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(
                    context
                )
                when (appStoragePreferenceMode) {
                    APP_STORAGE_PREF_MODE_FIREBASE -> {
                        addFavoriteIntoFirebaseRealtimeDatabase(
                            streamID.toString(),
                            holder,
                            position
                        )
                    }
                    APP_STORAGE_PREF_MODE_LOCAL -> {
                        if (Common.getAppStoragePreferenceMode(
                                context
                            ) == APP_STORAGE_PREF_MODE_LOCAL
                        ) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                withContext(Dispatchers.IO) {
                                    repo?.addLiveFavorite(
                                        categoryID,
                                        streamID,
                                        channelNum,
                                        name,
                                        streamType
                                    )
                                }
                                notifyItemChanged(position, PAYLOAD_FAVORITE)
                            }
                        }
                    }
                }
            }
            popupWindow?.dismiss()
        }

        // The chunk counters, old table rows and epgList are reset before showFullEPGDialog runs.
        // That method appends to epgList and numbers rows from globalIndexEPGList, so without the
        // reset the previous channel's programmes would mix into the new table. The long-press
        // popup stays open underneath.
        clViewEPG.setOnClickListener {
            clearEPGChunkParams()
            tableLayout?.removeAllViews()
            epgList.clear()
            // The EPG channel id is read by the long-pressed position in filteredData.
            val ePGChannelID = filteredData[position].epgChannelId
            showFullEPGDialog(name, ePGChannelID)
        }

        // Firebase mode removes the stream's node under the recent path. Local mode deletes
        // through the repository on the click thread, not on an IO dispatcher. While the dashboard
        // shows category "-6", local mode also drops the row from filteredData. If rows remain,
        // notifyItemRangeChanged rebinds the shifted rows so their focus listeners capture new
        // positions; if none remain, the dashboard is told instead.
        clRemoveContinueWatching.setOnClickListener {
            val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(
                context
            )

            when (appStoragePreferenceMode) {
                APP_STORAGE_PREF_MODE_FIREBASE -> {
                    deleteContinueWatchingFromFirebaseRealtimeDatabase(streamID.toString())
                }
                APP_STORAGE_PREF_MODE_LOCAL -> {
                    if (Common.getAppStoragePreferenceMode(
                            context
                        ) == APP_STORAGE_PREF_MODE_LOCAL
                    ) {
                        repo?.deleteLiveRecentlyWatched(streamID.toString())
                        if (context is DashboardTVActivity) {
                            if (context.selectedLiveCategoryID == "-6") {
                                try {
                                    filteredData.removeAt(position)
                                    if (filteredData.isNotEmpty()) {
                                        notifyItemRemoved(position)
                                        notifyItemRangeChanged(position, itemCount)
                                    } else {
                                        (context as DashboardTVActivity).notifyLiveTVChannelsAdapterForAllChannelsRemoved()
                                    }
                                    (context as DashboardTVActivity).notifyLeftSideCategoriesAdapter(
                                        dataSetType = 2
                                    )
                                } catch (e: Exception) {

                                }
                            }
                        }
                    }
                }
            }
            popupWindow?.dismiss()
        }
        // With no background drawable, the inflated layout draws the entire full-screen popup.
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)
    }

    /**
     * On focus, the favorite or EPG button turns white and scales to 1.15 over 300 ms. On losing
     * focus, its colours return to the theme's primary fixed dim colour and it scales back to 1.0.
     * The favorite icon tint comes from addOrRemoveFavorite in both states, so it keeps the
     * favorite colour while the channel is a favorite. The remove-continue-watching button gets
     * only the scale animation.
     */
    inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
        private fun performScaleXAnimation(scaleTo: Float, view: View) {
            var objectAnimator: ObjectAnimator
            // Given a single value, ObjectAnimator starts from the view's current scale.
            objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleTo)
            objectAnimator.duration = 300
            objectAnimator.start()
        }

        private fun performScaleYAnimation(scaleTo: Float, view: View) {
            var objectAnimator: ObjectAnimator
            objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleTo)
            objectAnimator.duration = 300
            objectAnimator.start()
        }

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view.id == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(
                        ResourcesCompat.getColor(
                            context!!.resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (view.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(
                        ResourcesCompat.getColor(
                            context!!.resources,
                            R.color.white,
                            null
                        ), PorterDuff.Mode.SRC_IN
                    )
                    tv_view_epg?.setTextColor(
                        ResourcesCompat.getColor(
                            context!!.resources,
                            R.color.white,
                            null
                        )
                    )
                }
                performScaleXAnimation(1.15f, view)
                performScaleYAnimation(1.15f, view)
            } else {
                val colorAccordingToTheme = Common.getColorAccordingToTheme(
                    context, R.attr.md_theme_primary_fixed_dim
                )
                if (view.id == R.id.cl_add_to_fav) {
                    if (addOrRemoveFavorite == "remove") {
                        updateFavoriteIcon(true)
                    } else {
                        updateFavoriteIcon(false)
                    }
                    tv_add_to_fav?.setTextColor(colorAccordingToTheme)
                } else if (view.id == R.id.cl_view_epg) {
                    iv_view_epg?.setColorFilter(colorAccordingToTheme)
                    tv_view_epg?.setTextColor(colorAccordingToTheme)
                }
                performScaleXAnimation(1.0f, view)
                performScaleYAnimation(1.0f, view)
            }
        }
    }

    /**
     * Looks up the stream id in one of two in-memory maps chosen by storage mode:
     * AppConst.liveFavouritesList in Firebase mode, AppConst.liveFavoriteMapLocalDB otherwise. A
     * calledFrom of "long_click" updates the popup label, tint and addOrRemoveFavorite; any other
     * value updates the row's heart. An exception before the lookup leaves the result false.
     */
    private fun checkFavoriteStatus(
        holder: ViewHolder?,
        streamID: String,
        calledFrom: String
    ): Boolean {
        var isInFavorite = false
        try {
            val appStoragePreferenceMode = Common.getAppStoragePreferenceMode(
                context
            )
            if (appStoragePreferenceMode == APP_STORAGE_PREF_MODE_FIREBASE) {
                isInFavorite = AppConst.liveFavouritesList.containsKey(streamID)
            } else {
                isInFavorite = AppConst.liveFavoriteMapLocalDB.containsKey(streamID)
            }

            if (calledFrom == "long_click") {
                if (isInFavorite) {
                    tv_add_to_fav?.text =
                        context?.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                    updateFavoriteIcon(true)
                } else {
                    tv_add_to_fav?.text =
                        context?.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                    updateFavoriteIcon(false)
                }
            } else {
                updateFavoriteHeart(isInFavorite, holder)
            }
        } catch (ignored: Exception) {

        }
        return isInFavorite
    }

    /**
     * Tints the popup's favorite icon with the favorite colour when the channel is a favorite and
     * white otherwise.
     */
    private fun updateFavoriteIcon(setAdded: Boolean) {
        if (setAdded) {
            iv_add_to_fav?.setColorFilter(
                ResourcesCompat.getColor(
                    context!!.resources,
                    R.color.favorite_color,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            iv_add_to_fav?.setColorFilter(
                ResourcesCompat.getColor(
                    context!!.resources,
                    R.color.white,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Adds the stream under rootNode/PARENT_PATH_FAV/CHILD_PATH_LIVE with the current Unix time in
     * seconds as its value. updateChildren merges this one key without replacing the other
     * favorites. A null database reference throws at !! and the exception is swallowed.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(
        streamID: String,
        holder: ViewHolder,
        position: Int
    ) {
        try {
            val child_live = firebaseDBReference?.child(rootNode)?.child(PARENT_PATH_FAV)
                ?.child(CHILD_PATH_LIVE)
            val hashMap = HashMap<String, Any>()
            // Integer division drops the milliseconds: 12345 ms becomes 12 s.
            hashMap[streamID] = System.currentTimeMillis() / 1000
            child_live!!.updateChildren(hashMap)
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the stream's node from the same favorites path. The returned task is not awaited, so
     * its completion or failure is not observed here.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String, position: Int) {
        try {
            val child_live = firebaseDBReference?.child(rootNode)?.child(PARENT_PATH_FAV)
                ?.child(CHILD_PATH_LIVE)
                ?.child(streamID)
            val task = child_live!!.removeValue()
        } catch (e: Exception) {

        }
    }

    /**
     * Works like the favorite removal, but under PARENT_PATH_RECENT.
     */
    private fun deleteContinueWatchingFromFirebaseRealtimeDatabase(streamID: String) {
        try {
            val child_live =
                firebaseDBReference?.child(rootNode)?.child(PARENT_PATH_RECENT)
                    ?.child(CHILD_PATH_LIVE)
                    ?.child(streamID)
            val task = child_live!!.removeValue()
        } catch (e: Exception) {

        }
    }

    /**
     * Row heart: the filled add_to_fav_heart for a favorite, otherwise an outline icon chosen by
     * night mode.
     */
    private fun updateFavoriteHeart(containsAnyData: Boolean, holder: ViewHolder?) {
        if (containsAnyData) {
            holder?.ivAddToFav?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context!!.resources,
                    R.drawable.add_to_fav_heart, null
                )
            )
        } else {
            if (Common.getNightMode(context)) {
                holder?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context!!.resources,
                        R.drawable.icon_heart_livetv_favorite, null
                    )
                )
            } else {
                holder?.ivAddToFav?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context!!.resources,
                        R.drawable.icon_heart_livetv_favorite_black, null
                    )
                )
            }
        }
    }

    /**
     * Runs after the password is accepted. Only one channel stays unlocked at a time. The stream
     * id must be added before playLiveChannel, because it rebinds the played row and
     * checkStreamBlockStatus reads skippedChannelList.
     */
    override fun onSubmitButtonPressed() {
        skippedChannelList.clear()
        // The overlay disappears immediately. The rebind in playLiveChannel then draws the same
        // unlocked state from skippedChannelList.
        unBlockChannel(selectedHolder)
        skippedChannelList.add(filteredData[selectedPosition].streamId!!)
        playLiveChannel(selectedContainer, selectedPosition)
    }

    override fun onCancelButtonPressed() {

    }

    /**
     * This adapter is passed as the dialog's callback, so an accepted password arrives in
     * onSubmitButtonPressed.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    /**
     * Opens a full-screen EPG popup, shows the progress bar, and reads the channel's programmes
     * from the repository on IO. A non-empty result is appended to epgList. The first chunk of at
     * most epgChunkToLoad rows is drawn under a header row, and the D-pad handler adds later
     * chunks. Callers must reset the chunk counters and clear epgList first, as the view-EPG
     * button does. A null repository or an empty result shows the empty message.
     */
    fun showFullEPGDialog(channelName: String?, currentEpgChannelID: String?) {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.dialog_full_view_epg_tv, null)
        popupWindowEPG = PopupWindow(context).also { it.contentView = layout }
        popupWindowEPG?.animationStyle = R.style.Animation
        popupWindowEPG?.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindowEPG?.height = WindowManager.LayoutParams.MATCH_PARENT
        popupWindowEPG?.isTouchable = false
        popupWindowEPG?.isFocusable = true
        empty_epg = layout.findViewById(R.id.empty_epg)
        progressBar = layout.findViewById(R.id.progress_bar)
        tableLayout = layout.findViewById(R.id.table_layout)
        val tvCname = layout.findViewById<TextView>(R.id.channel_name)
        tvDownloadingSmartersEPG = layout.findViewById(R.id.tv_downloading_smarters_epg)
        tvDownloadingSmartersEPG?.visibility = View.GONE
        tvCname.text = channelName

        progressBar?.visibility = View.VISIBLE
        empty_epg?.visibility = View.GONE
        val requestPopup = popupWindowEPG
        // Launched on lifecycleScope, so the read is cancelled when the host's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // This is set on Main once the IO read returns.
            var isEpgDataAccessible = "false"
            progressBar?.visibility = View.VISIBLE
            val fullEpg = withContext(Dispatchers.IO) {
                repo?.getEPGForChannel(currentEpgChannelID)
            }
            // A newer EPG popup has replaced this one; its result is not drawn.
            if (requestPopup !== popupWindowEPG) return@launch
            if (!fullEpg.isNullOrEmpty()) {
                epgList.addAll(fullEpg)
                epgTotalCount = epgList.size
                isEpgDataAccessible = "true"
            }

            // Data fetched from repository
            if (isEpgDataAccessible == "true") {
                epgList.let {
                    if (it.isNotEmpty()) {
                        val epgSubListToLoad: ArrayList<XMLTVProgrammePojo>
                        // Example: 250 programmes draw entries 0 to 99 and leave hasMoreEPG true,
                        // while 80 programmes draw all 80 and set it false. The short case uses
                        // epgList itself rather than a copy.
                        if (epgTotalCount > epgChunkToLoad) {
                            hasMoreEPG = true
                            epgSubListToLoad = ArrayList(it.take(epgChunkToLoad))
                            epgLoadedIntoList = epgSubListToLoad.size
                        } else {
                            hasMoreEPG = false
                            epgSubListToLoad = it
                            epgLoadedIntoList = epgSubListToLoad.size
                        }
                        if (epgSubListToLoad.isEmpty()) {
                            tableLayout?.visibility = View.GONE
                            empty_epg?.visibility = View.VISIBLE
                        } else {

                            // Adding static views for starttime, endtime, title and desc
                            val tr_head = TableRow(context)
                            tr_head.isFocusable = false
                            tr_head.isFocusableInTouchMode = false

                            // No more focusable
                            // add start_time
                            val startTime = TextView(context)
                            startTime.text =
                                context?.getString(R.string.start_time)?.uppercase(Locale.ROOT)
                            startTime.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            startTime.textSize = 17f
                            startTime.setTypeface(null, Typeface.BOLD)
                            startTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            startTime.setPadding(25, 20, 25, 20)
                            startTime.setTextColor(colorAccordingToTheme)
                            tr_head.addView(startTime)

                            // add end_time
                            val endTime = TextView(context)
                            endTime.text =
                                context?.getString(R.string.end_time)?.uppercase(Locale.ROOT)
                            endTime.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            endTime.textSize = 17f
                            endTime.setTypeface(null, Typeface.BOLD)
                            endTime.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            endTime.setPadding(25, 20, 25, 20)
                            endTime.setTextColor(colorAccordingToTheme)
                            tr_head.addView(endTime)

                            // add title
                            val title = TextView(context)
                            title.text =
                                context?.getString(R.string.title)?.uppercase(Locale.ROOT)
                            title.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            title.textSize = 17f
                            title.setTypeface(null, Typeface.BOLD)
                            title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            title.setPadding(25, 20, 25, 20)
                            title.setTextColor(colorAccordingToTheme)
                            tr_head.addView(title)

                            // add desc
                            val desc = TextView(context)
                            desc.text =
                                context?.getString(R.string.description)?.uppercase(Locale.ROOT)
                            desc.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
                            desc.textSize = 17f
                            desc.setTypeface(null, Typeface.BOLD)
                            desc.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            desc.setPadding(25, 20, 25, 20)
                            desc.setTextColor(colorAccordingToTheme)
                            tr_head.addView(desc)

                            tableLayout?.addView(tr_head)
                            // Static views added

                            addMoreEPGIntoTableLayout(epgSubListToLoad)

                            tableLayout?.visibility = View.VISIBLE
                            empty_epg?.visibility = View.GONE
                            // Child 0 is the header, so child 1 is the first programme row and
                            // receives the initial focus.
                            try {
                                if (tableLayout != null && tableLayout!!.childCount != 0) {
                                    val row = tableLayout!!.getChildAt(1)
                                    row?.requestFocus()
                                }
                            } catch (e: Exception) {

                            }
                        }
                        progressBar?.visibility = View.GONE
                    } else epgNotAvailable()
                }
            } else epgNotAvailable()
        }
        // The popup appears straight away, before the coroutine's read returns, so the progress
        // bar is visible while loading.
        popupWindowEPG?.setBackgroundDrawable(null)
        popupWindowEPG?.showAtLocation(layout, Gravity.CENTER, 0, 0)
    }

    /**
     * Appends the next slice of epgList and advances the counters. Example with 250 entries:
     * starting from 100, end = min(200, 250) = 200 and entries 100 to 199 are drawn; the next call
     * gives end = min(300, 250) = 250 and hasMoreEPG becomes false. The progress loader shown by
     * the key handler is dismissed even when nothing loads.
     */
    private fun loadMoreEPGIntoTableLayout() {
        if (hasMoreEPG) {
            val end = minOf(epgLoadedIntoList + epgChunkToLoad, epgTotalCount)

            val newChunk = ArrayList(epgList.subList(epgLoadedIntoList, end))

            addMoreEPGIntoTableLayout(newChunk)

            epgLoadedIntoList = end
            hasMoreEPG = epgLoadedIntoList < epgTotalCount
        }
        Common.dismissProgressLoader()
    }

    /**
     * Appends one focusable TableRow per programme, with start, stop, title and description cells.
     * Rows are tagged "full_epg_table_row" and get ids from globalIndexEPGList, which the key
     * handler compares with epgLoadedIntoList. A programme that Common.isEventVisible reports for
     * its times gets the ongoing-programme background.
     */
    fun addMoreEPGIntoTableLayout(
        chunkedEpgList: ArrayList<XMLTVProgrammePojo>
    ) {
        val epgListSize = chunkedEpgList.size
        for (i in 0 until epgListSize) {
            val start = chunkedEpgList[i].start
            val stop = chunkedEpgList[i].stop
            // Adding views (start time, end time, title and desc)
            ++globalIndexEPGList
            var startTime = 0L
            var stopTime = 0L
            var startDate = ""
            var stopDate = ""
            // If time conversion or formatting throws, the times stay 0 and the date cells stay
            // empty, but the row is still added.
            try {
                startTime = Common.epgTimeConverter(start, context)
                stopTime = Common.epgTimeConverter(stop, context)
                startDate = simpleDateFormat.format(startTime)
                stopDate = simpleDateFormat.format(stopTime)
            } catch (e: Exception) {

            }
            val titleTemp = chunkedEpgList[i].title
            val descTemp = chunkedEpgList[i].desc
            // Line breaks in a description are replaced with ". ", so the cell text has no hard
            // breaks.
            val desc = descTemp?.replace("\n", ". ")
            val row = TableRow(context)
            row.tag = "full_epg_table_row"
            // Ids continue 1, 2, 3 and so on across chunks, because only clearEPGChunkParams
            // resets the counter.
            row.id = globalIndexEPGList
            row.isFocusable = true
            row.isFocusableInTouchMode = true
            row.gravity = Gravity.CENTER
            // Back dismisses the EPG popup. Up and down return false so focus moves as usual, but
            // down on the row whose id is epgLoadedIntoList - 1 loads the next chunk first.
            // Example: after the first 100 rows (ids 1 to 100), pressing down on row 99 adds rows
            // 101 to 200.
            row.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindowEPG?.dismiss()
                        return@setOnKeyListener true
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        var focusedView = popupWindowEPG?.contentView?.findFocus()
                        if (focusedView != null && focusedView.tag == "full_epg_table_row") {
                            if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && focusedView.id == epgLoadedIntoList - 1) {
                                if (hasMoreEPG) {
                                    SmartersLog.e(
                                        "LiveTvChannelsAdapter", "load next epg chunk"
                                    )
                                    // load more records here
                                    if (context != null) {
                                        Common.showProgressLoader(
                                            context!!,
                                            "Loading More EPG..."
                                        )
                                        loadMoreEPGIntoTableLayout()
                                    }
                                }
                            }
                            SmartersLog.e(
                                "LiveTvChannelsAdapter",
                                "current focus on EPG table row = ${focusedView.id} / $epgTotalCount"
                            )
                        }
                    }
                }
                return@setOnKeyListener false
            }

            if (Common.isEventVisible(startTime, stopTime, context)) {
                row.setBackgroundResource(R.drawable.selector_new_table_row_currently_ongoing_program)
            } else {
                row.setBackgroundResource(R.drawable.selector_new_table_row)
            }

            val startTimeLinearLayout = LinearLayout(context)
            startTimeLinearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            startTimeLinearLayout.orientation = LinearLayout.HORIZONTAL
            startTimeLinearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            val startTimeTextView = TextView(context)
            startTimeTextView.text = startDate
            startTimeTextView.textSize = 16f
            startTimeTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            startTimeTextView.setPadding(25, 20, 25, 20)
            startTimeTextView.setTextColor(colorAccordingToTheme)
            startTimeLinearLayout.addView(startTimeTextView)
            row.addView(startTimeLinearLayout)
            val endTimeLinearLayout = LinearLayout(context)
            endTimeLinearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            endTimeLinearLayout.orientation = LinearLayout.HORIZONTAL
            endTimeLinearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            val endTimeTextView = TextView(context)
            endTimeTextView.text = stopDate
            endTimeTextView.textSize = 16f
            endTimeTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            endTimeTextView.setPadding(25, 20, 25, 20)
            endTimeTextView.setTextColor(colorAccordingToTheme)
            endTimeLinearLayout.addView(endTimeTextView)
            row.addView(endTimeLinearLayout)
            val titleLinearLayout = LinearLayout(context)
            titleLinearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            titleLinearLayout.orientation = LinearLayout.HORIZONTAL
            titleLinearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            val titleTextView = TextView(context)
            titleTextView.text = titleTemp
            titleTextView.textSize = 16f
            titleTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            titleTextView.setPadding(25, 20, 25, 20)
            titleTextView.setTextColor(colorAccordingToTheme)
            titleLinearLayout.addView(titleTextView)
            row.addView(titleLinearLayout)
            val descLinearLayout = LinearLayout(context)
            descLinearLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            descLinearLayout.orientation = LinearLayout.HORIZONTAL
            descLinearLayout.setBackgroundResource(R.drawable.shape_table_row_unfocused)
            val descTextView = TextView(context)
            descTextView.text = desc
            descTextView.textSize = 16f
            descTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            descTextView.setPadding(25, 20, 25, 20)
            descTextView.setTextColor(colorAccordingToTheme)
            descLinearLayout.addView(descTextView)
            row.addView(descLinearLayout)
            // tableLayout is the table of whichever EPG popup was opened last, so rows always go
            // there.
            tableLayout?.addView(row)
            // Views added (start time, end time, title and desc)
        }
    }

    /**
     * Refreshes only the heart of the row showing this stream, found in filteredData. An id that
     * is not shown is ignored.
     */
    fun notifyItemWithPayload(streamIDToNotify: String) {
        try {
            if (filteredData.isNotEmpty()) {
                val positionToNotify = filteredData.indexOfFirst {
                    it.streamId == streamIDToNotify
                }
                if (positionToNotify != -1) {
                    notifyItemChanged(
                        positionToNotify, PAYLOAD_FAVORITE
                    )
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Acts only while the EPG popup is on screen, and then switches it to the empty-EPG state.
     */
    fun onFailedSmartersEpg() {
        if (popupWindowEPG?.isShowing == true) {
            epgNotAvailable()
        }
    }

    /**
     * Hides the loading text, progress bar and table, and shows the empty message. Any of these
     * views is null if no EPG popup has been opened.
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

    fun getAdapterSize(): Int {
        return try {
            filteredData.size
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Shows search results in place of the current rows; an empty result list leaves the current
     * rows shown. Afterwards, filteredData is the caller's list object.
     */
    fun loadSearchRecords(
        searchResultsLiveChannels: ArrayList<LiveStreamsDBModel>
    ) {
        if (searchResultsLiveChannels.isNotEmpty()) {
            filteredData = searchResultsLiveChannels
            tempPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * Afterwards, filteredData and allLiveChannels are the same list object, so later in-place
     * changes such as addMoreChannels affect both.
     */
    fun loadAllChannels() {
        try {
            filteredData = allLiveChannels
            tempPosition = -1
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Resets the chunk counters for a new EPG table. The caller clears epgList and the table's
     * rows separately.
     */
    fun clearEPGChunkParams() {
        epgTotalCount = 0
        globalIndexEPGList = 0
        epgLoadedIntoList = 0
        hasMoreEPG = true
    }

    /**
     * Drops the highlight and any unlocked stream. Nothing is notified, so rows change only on
     * their next bind.
     */
    fun resetAdapterFocus() {
        selectedChannelStreamID = ""
        skippedChannelList.clear()
    }

    /**
     * Appends to filteredData only; allLiveChannels grows too only when it is the same object.
     * Example: 50 rows plus 20 new ones notifies an insert of 20 at position 50.
     */
    fun addMoreChannels(list: ArrayList<LiveStreamsDBModel>) {
        if (list.isNotEmpty()) {
            val start = filteredData.size
            filteredData.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    /**
     * Replaces the shown rows with allStreams minus repeated stream ids, keeping the first
     * occurrence of each in order: ids A, B, A, C give A, B, C. Each item is checked by scanning
     * the kept list. allLiveChannels is unchanged, so a later filter still searches the old
     * source. Empty input leaves the adapter as it was.
     */
    fun updateList(allStreams: ArrayList<LiveStreamsDBModel>) {
        try {
            if (allStreams.isNotEmpty()) {
                val finalData = ArrayList(allStreams)

                val list = ArrayList<LiveStreamsDBModel>()
                outer@ for (newItem in finalData) {
                    for (existingItem in list) {
                        if (existingItem != null && existingItem.streamId == newItem.streamId) {
                            // item exists
                            continue@outer
                        }
                    }
                    list.add(newItem)
                }

                filteredData = list
                notifyDataSetChanged()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces both the shown rows and the filter source with allStreams, or empties both when it
     * is empty. The flag matters only in the empty case, because the non-empty path resets
     * tempPosition anyway. Clearing both before refilling keeps them consistent even when
     * loadAllChannels made them one object; afterwards they are separate lists again.
     */
    fun updateDataSet(allStreams: ArrayList<LiveStreamsDBModel>, shouldResetPostionIndex: Boolean) {
        try {
            if (shouldResetPostionIndex) tempPosition =
                -1
            if (allStreams.isNotEmpty()) {
                val finalData = ArrayList(allStreams)

                tempPosition = -1
                filteredData.clear()
                allLiveChannels.clear()
                filteredData.addAll(finalData)
                allLiveChannels = finalData
            } else {
                filteredData.clear()
                allLiveChannels.clear()
            }
            notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    /**
     * Uses the same deduplication as updateList and also skips null items, but refills the
     * existing filteredData object instead of replacing it. Empty input leaves the rows as they
     * are.
     */
    fun updateFavoriteList(allStreams: ArrayList<LiveStreamsDBModel>) {
        try {
            val finalData = ArrayList(allStreams)
            if (finalData.isNotEmpty()) {
                val list = ArrayList<LiveStreamsDBModel>()
                outer@ for (newItem in finalData) {
                    if (newItem != null) {
                        for (existingItem in list) {
                            if (existingItem.streamId == newItem.streamId) {
                                // item exists
                                continue@outer
                            }
                        }
                        list.add(newItem)
                    }
                }
                filteredData.clear()
                filteredData.addAll(list)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Switching modes changes getItemViewType, so the range change makes RecyclerView bind the
     * rows with holders inflated from the other layout. Passing the current mode returns early
     * without a redraw.
     */
    fun setViewMode(viewModeTemp: AppConst.ViewMode) {
        if (viewModeTemp == viewMode) return
        viewMode = viewModeTemp
        notifyItemRangeChanged(0, filteredData.size)
    }
}
