/*
 * Builds a day-by-day catch-up screen for one channel. onCreate reads the channel extras and asks
 * TvArchivePresenter for the programme table, sending the saved login. The presenter answers
 * through the LiveStreamsEpgInterface callbacks: atStart, onFinish and onFailed drive the spinner
 * and the empty message, and liveStreamsEpg fills archivePrograms and days. currentlySelectedPage
 * keeps tabs and pages in step. A tab selection calls showDay, and a page that comes to the front
 * calls setCurrentlySelectedPage; each skips work when the position already matches.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.callback.LiveStreamsEpgCallback
import com.talvivex.infinitytvboxapp.fragment.TVArchiveFragment
import com.talvivex.infinitytvboxapp.interfaces.LiveStreamsEpgInterface
import com.talvivex.infinitytvboxapp.pojo.XMLTVProgrammePojo
import com.talvivex.infinitytvboxapp.presenter.TvArchivePresenter
import com.talvivex.infinitytvboxapp.utils.AppConst
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Catch-up of one channel, opened from CatchUpActivity with the channel in six OPENED_* string
 * extras. It asks the server for the channel's programme table, keeps the programmes that have an
 * archive, and shows one tab per day; each tab is a TVArchiveFragment page with that day's
 * programmes. The day key is the programme date written "dd MMM yyyy", as the page matches it.
 */
class TVArchiveActivity : BaseActivity(), LiveStreamsEpgInterface {

    /**
     * Channel details from the launching intent, each null when its extra is missing; they go
     * unchanged to the presenter request and to every day page.
     */
    private var openedStreamId: String? = null
    private var openedEpgChannelId: String? = null
    private var openedChannelNum: String? = null
    private var openedChannelName: String? = null
    private var openedStreamIcon: String? = null
    private var openedArchiveDuration: String? = null

    private var tvArchivePresenter: TvArchivePresenter? = null
    private var tabLayout: TabLayout? = null
    private var progressBar: ProgressBar? = null
    private var tvNoRecordFound: TextView? = null
    private var viewDialogShadow: View? = null

    /**
     * Every archived programme across all days; each page receives this whole list together with
     * its own day key.
     */
    private val archivePrograms = ArrayList<XMLTVProgrammePojo>()
    /**
     * Day keys in the order they are first met in the server's list; tab positions and page
     * positions both index this list.
     */
    private val days = ArrayList<String>()
    /**
     * Position of the day page on screen, -1 before any page is shown; showDay uses it to avoid
     * replacing the page already showing.
     */
    private var currentlySelectedPage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tvarchive)

        tabLayout = findViewById(R.id.tab_layout)
        progressBar = findViewById(R.id.progress_bar)
        tvNoRecordFound = findViewById(R.id.tv_no_record_found)
        viewDialogShadow = findViewById(R.id.viewDialogShadow)

        intent?.let {
            openedStreamId = it.getStringExtra("OPENED_STREAM_ID")
            openedEpgChannelId = it.getStringExtra("OPENED_EPG_CHANNEL_ID")
            openedChannelNum = it.getStringExtra("OPENED_CHANNEL_NUM")
            openedChannelName = it.getStringExtra("OPENED_CHANNEL_NAME")
            openedStreamIcon = it.getStringExtra("OPENED_STREAM_ICON")
            openedArchiveDuration = it.getStringExtra("OPENED_ARCHIVE_DURATION")
        }
        findViewById<TextView?>(R.id.tv_channel_name)?.text = openedChannelName ?: ""

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showDay(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        val loginPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        tvArchivePresenter = TvArchivePresenter(this, this)
        tvArchivePresenter?.getTvArchive(
            loginPrefs.getString(AppConst.LOGIN_PREF_USERNAME, ""),
            loginPrefs.getString(AppConst.LOGIN_PREF_PASSWORD, ""),
            openedStreamId,
            openedEpgChannelId,
            openedChannelNum,
            openedChannelName,
            openedStreamIcon,
            openedArchiveDuration
        )
    }

    /**
     * Called by the page that comes to the front.
     */
    fun setCurrentlySelectedPage(position: Int) {
        // Set before the tab is selected so the listener's showDay sees the same position and
        // returns, leaving the calling page in place instead of replacing it with a new instance.
        currentlySelectedPage = position
        val tab = tabLayout?.getTabAt(position)
        if (tab != null && !tab.isSelected) tab.select()
    }

    private fun showDay(position: Int) {
        // Ignores positions outside days, such as a tab event after days was cleared, and the page
        // already on screen.
        if (position !in days.indices || position == currentlySelectedPage) return
        currentlySelectedPage = position
        val fragment = TVArchiveFragment.newInstance(
            days[position],
            archivePrograms,
            openedStreamId,
            openedChannelNum,
            openedChannelName,
            openedStreamIcon,
            openedEpgChannelId,
            openedArchiveDuration,
            "tv_archive_$position",
            position
        )
        // replace drops the previous day's page; the tag carries the position, matching the tag
        // handed to the page.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.fl_catchup_container, fragment, "tv_archive_$position")
            .commit()
    }

    fun showShadowBehindDialog() {
        viewDialogShadow?.visibility = View.VISIBLE
    }

    fun hideShadowBehindDialog() {
        viewDialogShadow?.visibility = View.GONE
    }

    override fun atStart() {
        progressBar?.visibility = View.VISIBLE
        tvNoRecordFound?.visibility = View.GONE
    }

    override fun onFinish() {
        progressBar?.visibility = View.GONE
    }

    /**
     * A failed request ends like an empty one: spinner hidden and no-record message shown;
     * errorMessage is not displayed.
     */
    override fun onFailed(errorMessage: String?) {
        progressBar?.visibility = View.GONE
        tvNoRecordFound?.visibility = View.VISIBLE
    }

    /**
     * Keeps the programmes with an archive, then opens the newest day.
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
        // Both lists are emptied first so a repeated answer does not pile onto earlier days.
        archivePrograms.clear()
        days.clear()
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        liveStreamsEpgCallback?.epgListingPojos?.forEach { c ->
            if (c != null && c.hasArchive == 1 && !c.startTimestamp.isNullOrEmpty() && !c.stopTimestamp.isNullOrEmpty()) {
                val pojo = XMLTVProgrammePojo()
                pojo.title = c.title
                pojo.start = c.start
                pojo.stop = c.end
                pojo.desc = c.description
                pojo.channel = c.channelId
                pojo.startTimeStamp = c.startTimestamp
                pojo.endTimeStamp = c.stopTimestamp
                archivePrograms.add(pojo)
                try {
                    // The day comes from the first whitespace-separated token of start, parsed as
                    // yyyy-MM-dd and rewritten as dd MMM yyyy in the default locale. If that
                    // fails, the programme stays in archivePrograms but adds no day, so no tab
                    // shows it unless another programme brings in its day.
                    val datePart = (c.start ?: "").split("\\s+".toRegex())[0]
                    val day = dayFormat.format(inputFormat.parse(datePart)!!)
                    if (!days.contains(day)) days.add(day)
                } catch (_: Exception) {
                }
            }
        }
        // With no day, the tabs are not rebuilt and no page opens.
        if (days.isEmpty()) {
            tvNoRecordFound?.visibility = View.VISIBLE
            return
        }
        tvNoRecordFound?.visibility = View.GONE
        tabLayout?.removeAllTabs()
        // Reset so showDay does not skip the new last position just because a page from the old
        // list sat at that index.
        currentlySelectedPage = -1
        for (day in days) {
            // Tabs are added unselected so the listener does not open a page for each one while
            // the list is built.
            tabLayout?.addTab(tabLayout!!.newTab().setText(day), false)
        }
        tabLayout?.getTabAt(days.size - 1)?.select()
        // Also called directly, in case select() raised no onTabSelected; when the listener
        // already ran, this call returns at the position check.
        showDay(days.size - 1)
    }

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
    }
}
