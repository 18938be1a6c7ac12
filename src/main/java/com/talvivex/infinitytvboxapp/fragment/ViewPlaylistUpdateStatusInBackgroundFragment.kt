/*
 * Lists the stored playlists that are not M3U logins in a D-pad list, lets the adapter's item
 * callback switch each one's background import on or off, and shows background import progress.
 * onCreateView hides the status containers, configures the list, then starts a coroutine that
 * reads every user from the multi-user database on IO and builds the adapter on Main. A toggle
 * writes the new flag to the database and reloads that one row. Progress pushed in through
 * updateViewPlaylistUpdateStatus patches the adapter's items in place, and the next-schedule text
 * appears only when no playlist is importing.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.adapter.PlaylistsAdapter
import com.talvivex.infinitytvboxapp.databinding.FragmentViewPlaylistUpdateStatusInBackgroundBinding
import com.talvivex.infinitytvboxapp.model.MultiUserDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment

class ViewPlaylistUpdateStatusInBackgroundFragment : Fragment() {
    /**
     * Stays null until the first non-empty load finishes, so toggles and progress updates before
     * then change nothing on screen.
     */
    var playlistsAdapter: PlaylistsAdapter? = null
    private var binding: FragmentViewPlaylistUpdateStatusInBackgroundBinding? =
        null
    /**
     * Kept so that a new load cancels the one still running.
     */
    private var fetchPlaylistsJob: Job? = null
    /**
     * Each progress update cancels the previous one while it waits in its 250 ms delay, so during
     * a burst of updates mostly the latest one is applied.
     */
    private var updatePlaylistsStatusJob: Job? = null

    /**
     * Gives null when the database handler is missing or has no user with this id.
     */
    private suspend fun getCurrentLoggedInUserDetail(userid: Int): MultiUserDBModel? {
        return withContext(Dispatchers.IO) {
            Common.getMultiUserDBHandler()?.getUserDetails(userid)
        }
    }

    private fun setupPlaylistsAdapter() {
        fetchPlaylistsJob?.cancel()
        // Runs on Main because the adapter and views are touched once the IO block returns.
        fetchPlaylistsJob = lifecycleScope.launch(Dispatchers.Main) {
            showProgressLoader(true)
            delay(500)
            // Set inside the IO block and read only after withContext has returned, so the read
            // sees the final value.
            var isAnyPlaylistOngoing = false
            val allPlaylists = ArrayList<MultiUserDBModel>()
            withContext(Dispatchers.IO) {
                // M3U logins are not listed here
                Common.getMultiUserDBHandler()?.getAllUsers()?.forEach { model ->
                    if (model != null && model.loggedInUsing != AppConst.TYPE_M3U) {
                        allPlaylists.add(model)
                    }
                }

                // A single playlist whose status is "ongoing" is enough to suppress the
                // next-update text.
                allPlaylists.forEach { multiUserDBModel ->
                    if (multiUserDBModel?.importPlaylistDownloadStatusInBackground == "ongoing") {
                        isAnyPlaylistOngoing = true
                    }
                }
            }

            // With no playlists only the loader is hidden, and the adapter keeps its previous
            // value, which is null on the first load.
            if (allPlaylists.isNotEmpty()) {
                context?.let { ctx ->
                    val nightMode = Common.getNightMode(ctx)
                    // The callback passes the clicked model and its adapter position to the
                    // database toggle.
                    playlistsAdapter = PlaylistsAdapter(
                        ctx,
                        allPlaylists,
                        nightMode
                    ) { multiUserDBModel, position ->
                        updatePlaylistEnableDisableStatusInDatabase(multiUserDBModel, position)
                    }
                    binding?.rvPlaylists?.adapter = playlistsAdapter
                    showProgressLoader(false)
                }
                updateNextUpdateStatusOfBackgroundPlaylistUpdateText(isAnyPlaylistOngoing)
            } else {
                showProgressLoader(false)
            }
        }
    }

    private fun setupRecyclerview() {
        try {
            // Lays out extra items for half the list's width before the start edge and none after
            // the end.
            binding?.rvPlaylists?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvPlaylists?.width!! / 2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })

            val offset = Common.convertPixeltoDp(0, requireContext())
            val centerLayoutStrategy =
                ParentAlignment(ParentAlignment.Edge.MIN, offset, 0.5f, true, false)
            binding?.rvPlaylists?.setParentAlignment(centerLayoutStrategy, true)

            val linearInterpolator = LinearInterpolator()
            // Every smooth scroll uses the same linear curve and lasts 200 ms, whatever its
            // distance.
            binding?.rvPlaylists?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return linearInterpolator
                }

                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return 200
                }
            })
            // Items are anchored to the end side for right-to-left locales and to the start side
            // otherwise.
            if (Common.isSelectedLocaleRTL(requireContext())) {
                binding?.rvPlaylists?.setGravity(Gravity.END)
            } else {
                binding?.rvPlaylists?.setGravity(Gravity.START)
            }
            binding?.rvPlaylists?.setHasFixedSize(true)

            // Focus cannot leave through either end of the scrolling axis, and can leave sideways
            // only through the front side.
            binding?.rvPlaylists?.setFocusOutAllowed(false, false)
            binding?.rvPlaylists?.setFocusOutSideAllowed(true, false)
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun showProgressLoader(show: Boolean) {
        binding?.progressLoader?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updatePlaylistEnableDisableStatusInDatabase(
        multiUserDBModel: MultiUserDBModel?,
        position: Int
    ) {
        // The database work runs on IO, and only the adapter update switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // The id falls back to -1 when the model is null or the handler finds nothing, and the
            // update below still runs with -1.
            val dbID = multiUserDBModel?.let {
                Common.getMultiUserDBHandler()?.getAutoIdLoggedInUser(
                    it.name,
                    it.username,
                    it.password,
                    it.magportal,
                    it.loggedInUsing,
                    it.magportal2
                )
            } ?: -1

            // Toggle the background import status of this playlist
            if (multiUserDBModel?.importPlaylistEnableDisableStatusForBackground == "enable") {
                // Only "enable" becomes "disable"; any other value, null included, becomes
                // "enable".
                Common.getMultiUserDBHandler()
                    ?.updatePlaylistEnableDisableStatusForBackgroundImport(dbID, "disable")
            } else {
                Common.getMultiUserDBHandler()
                    ?.updatePlaylistEnableDisableStatusForBackgroundImport(dbID, "enable")
            }

            // The row is reloaded from the database so that it shows the stored flag; if no row is
            // found, the list is left unchanged.
            val model: MultiUserDBModel? =
                Common.getMultiUserDBHandler()?.getUserDetails(dbID)
            withContext(Dispatchers.Main) {
                if (model != null) {
                    playlistsAdapter?.updateItemAtPosition(position, model)
                }
            }
        }
    }

    fun hideBackNavigation() {
        // Only the alpha changes; the icon keeps its place and its visibility.
        val objectAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    fun hideNextUpdateContainer() {
        binding?.containerNextUpdateTime?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentViewPlaylistUpdateStatusInBackgroundBinding.inflate(layoutInflater, container, false)
            // All three containers start hidden;
            // updateNextUpdateStatusOfBackgroundPlaylistUpdateText can later reveal two of them.
            binding?.containerPlaylistStatus?.visibility = View.GONE
            binding?.containerNextUpdateTime?.visibility = View.GONE
            binding?.containerLastUpdateTime?.visibility = View.GONE

            // The list is configured before the asynchronous load attaches its adapter.
            setupRecyclerview()
            setupPlaylistsAdapter()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchPlaylistsJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Fades the back icon in, then moves focus to the list.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.rvPlaylists?.requestFocus()
        } catch (ignored: Exception) {
        }
    }

    fun showBackNavigation() {
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        objectAnimator.duration = 300
        objectAnimator.start()
    }

    /**
     * Only ever shows the containers and never hides them, so passing true leaves them as they
     * were.
     */
    fun updateNextUpdateStatusOfBackgroundPlaylistUpdateText(isAnyPlaylistOngoing: Boolean) {
        if (!isAnyPlaylistOngoing) {
            context?.let { ctx ->
                if (Common.getPlaylistAutoUpdateInBackgroundStatus(ctx)) {
                    if (ctx is com.talvivex.infinitytvboxapp.activity.SettingsActivity) {
                        val nextScheduleTime: String? =
                            Common.getNextScheduleTimeOfPlaylistsBackgroundUpdate(ctx)
                        if (!nextScheduleTime.isNullOrEmpty()) {
                            binding?.containerPlaylistStatus?.visibility = View.VISIBLE
                            binding?.containerNextUpdateTime?.visibility = View.VISIBLE
                            // The text is built from the stored next run time and the auto-update
                            // interval in milliseconds.
                            binding?.tvNextUpdateSchedule?.text =
                                Common.getNextUpdateTimeLongText(
                                    nextScheduleTime.toLong(),
                                    Common.getPlaylistAutoUpdateIntervalTimeInMillis(ctx)
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * intentUserID is matched against each item's userID, and a non-empty progress string marks
     * the matched item "ongoing".
     */
    fun updateViewPlaylistUpdateStatus(intentUserID: Int, intentProgress: String?) {
        updatePlaylistsStatusJob?.cancel()
        updatePlaylistsStatusJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(250)
            var isDataFound = false
            var foundPosition = -1

            // toList gives a new list that holds the same item objects, so the field writes below
            // change those objects directly.
            val adapterItems = playlistsAdapter?.getAllAdaptersItems()?.toList()
            if (adapterItems != null) {
                // Every matching item is patched, but if more than one shares the id,
                // foundPosition ends up at the last of them.
                for ((index, playlist) in adapterItems.withIndex()) {
                    if (playlist.userID == intentUserID) {
                        isDataFound = true
                        foundPosition = index
                        if (!intentProgress.isNullOrEmpty()) {
                            playlist.importPlaylistDownloadProgressInBackground = intentProgress
                            playlist.importPlaylistDownloadStatusInBackground = "ongoing"
                        }
                    }
                }
            }

            if (isDataFound) {
                var playlistModel: MultiUserDBModel? = null
                // A finished import is reloaded from the database
                if (intentProgress == "100%" || intentProgress == "100") {
                    playlistModel = getCurrentLoggedInUserDetail(intentUserID)
                } else {
                    // The bounds check guards against the index falling outside the copied list.
                    if (adapterItems != null && foundPosition != -1 && foundPosition < adapterItems.size) {
                        playlistModel = adapterItems[foundPosition]
                    }
                }
                if (playlistModel != null) {
                    // When the database reload returns null, the row is not redrawn, although its
                    // in-memory fields were already patched.
                    if (foundPosition != -1 && foundPosition < (adapterItems?.size ?: 0)) {
                        playlistsAdapter?.updateItemAtPosition(foundPosition, playlistModel)
                    }
                }
            }
        }
    }
}
