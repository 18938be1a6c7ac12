/*
 * Shows how many live, movie and series entries the watching history holds, lets the user tick any
 * of the three rows, and clears the ticked kinds after a Yes/No confirmation dialog. In Firebase
 * storage mode the counts come from FirebaseRepository observers and AppConst.liveRecentList; in
 * local mode they come from Common.liveStreamDBHandler on an IO coroutine. The three tick flags
 * and three count fields are shared state. Click listeners set the flags, the dialog's Yes button
 * reads them to pick what to delete, and each delete step clears its own flag before the next step
 * reads the others. The delete paths end in a delayed refresh that rebinds the counts, dismisses
 * the dialog and passes the new total to the hosting SettingsActivity.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.activity.SettingsActivity
import com.talvivex.infinitytvboxapp.databinding.FragmentWatchingHistoryBinding
import com.talvivex.infinitytvboxapp.model.ContinueWatchingMoviesSeriesClass
import com.talvivex.infinitytvboxapp.repository.FirebaseRepository
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
/**
 * Takes its colours, Firebase ref, dialog shadow and settings update from the hosting
 * SettingsActivity. Some paths use a plain `as` cast and so need that host.
 */
class WatchingHistoryFragment : Fragment() {

    /**
     * Set in onCreateView. Every view access goes through ?., so calls made while it is null
     * change nothing.
     */
    private var binding: FragmentWatchingHistoryBinding? = null
    /**
     * Tick state for the three rows. The focus listener reads it to pick icons, Clear All reads it
     * to choose between the dialog and a direct update, and the delete chain reads it to choose
     * its next step.
     */
    var isLiveContainerSelected: Boolean = false
    var isVODContainerSelected: Boolean = false
    var isSeriesContainerSelected: Boolean = false
    /**
     * Latest counts. The local loader, the local delete path and the Firebase refresh write them;
     * the rebinding of the count texts reads them.
     */
    var liveCount = 0
    var vodCount = 0
    var seriesCount = 0
    /**
     * Text colour for unfocused rows; whiteColor is used for focused rows. Both are resolved once
     * in onViewCreated.
     */
    private var colorAccordingToTheme: Int = 0
    private var whiteColor: Int =0
    /**
     * Picks the white or black checkbox icons for unfocused rows. Stays true if reading the
     * night-mode setting throws.
     */
    private var isNightMode = true
    /**
     * Kept so that a new local count load cancels one that is still running.
     */
    private var LiveMoviesSeriesCountJobFromDB: Job? = null
    /**
     * Kept so the refresh methods can dismiss the dialog once the counts are rebound.
     */
    private var dialogConfirmation: CustomDialogConfirmation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWatchingHistoryBinding.inflate(inflater, container, false)
        return binding?.root

    }

    /**
     * Night mode must be read before resetCheckBox("all") so the matching icon variant is drawn.
     * The listeners are attached only after the count load has started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the colours SettingsActivity has already resolved. Under any other host, it
        // resolves the theme attribute and the white colour resource here.
        colorAccordingToTheme = (context as? SettingsActivity)?.colorAccordingToTheme ?: Common.getColorAccordingToTheme(context, R.attr.md_theme_primary_fixed_dim)
        whiteColor = (context as? SettingsActivity)?.whiteColor ?: ResourcesCompat.getColor(resources, R.color.white, null)

        // Fields outlive the view, so ticks left from an earlier view of this fragment instance
        // are cleared here.
        isLiveContainerSelected = false
        isVODContainerSelected = false
        isSeriesContainerSelected = false

        try {
            isNightMode = Common.getNightMode(context)
        } catch (ignored: Exception) {
        }
        resetCheckBox("all")

        initialize()
        setupclickListeners()
        setupFocusChangeListener()
    }

    /**
     * Fades the back arrow out over 300 ms. Only its alpha changes; the view keeps its place and
     * visibility.
     */
    fun hideBackNavigation() {
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        anim.duration = 300 // Adjust duration as per your requirement
        anim.start()
    }

    fun showBackNavigation() {
        val anim = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        anim.duration = 300 // Adjust duration as per your requirement
        anim.start()
    }

    /**
     * Shows the back arrow again and moves focus to the live channels row. A failing focus request
     * is ignored.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        try {
            binding?.containerLiveChannels?.requestFocus()
        }catch (ignored : Exception) {}
    }

    /**
     * Loads and binds the three counts according to the app storage mode; any other mode leaves
     * the count texts as they are.
     */
    private fun initialize() {
        when (Common.getAppStoragePreferenceMode(context)) {
            AppConst.APP_STORAGE_PREF_MODE_FIREBASE -> {
                // Reads the current observer values at once. A null value counts as 0.
                vodCount = FirebaseRepository.moviesContinueWatchingObserver.value?.size ?: 0
                seriesCount = FirebaseRepository.seriesContinueWatchingObserver.value?.size ?: 0
                bindLiveMoviesSeriesCount(
                    AppConst.liveRecentList.toList().size,  //liveCount
                    vodCount, seriesCount
                )
            }
            // Counts are loaded off the main thread and bound later by the coroutine.
            AppConst.APP_STORAGE_PREF_MODE_LOCAL -> {
                getLiveMovieSeriesCountFromLocalDB()
            }
        }

    }

    /**
     * All four views share one listener class that tells them apart by view tag, so the tags in
     * the layout must match the strings it checks.
     */
    private fun setupFocusChangeListener() {

        binding?.btnClearAll?.onFocusChangeListener =
            OnFocusChangeAccountListener()

        binding?.containerLiveChannels?.onFocusChangeListener =
            OnFocusChangeAccountListener()


        binding?.containerVod?.onFocusChangeListener =
            OnFocusChangeAccountListener()


        binding?.containerSeries?.onFocusChangeListener =
            OnFocusChangeAccountListener()
    }

    /**
     * A focused row gets white text and a white checkbox icon. An unfocused row gets the theme
     * colour and an icon whose colour follows night mode; in both cases the row's tick flag
     * chooses checked or unchecked.
     */
    @SuppressLint("ResourceType")
    inner class OnFocusChangeAccountListener : OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {

                // Tags are compared as strings. A view with any other tag, or a null view, changes
                // nothing.
                if (v?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(whiteColor)

                } else if (v?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(whiteColor)
                    binding?.tvCountLiveChannels?.setTextColor(whiteColor)

                    //Apply check box image for focused
                    if (isLiveContainerSelected) {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    } else {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                }  else if (v?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(whiteColor)
                    binding?.tvCountVod?.setTextColor(whiteColor)

                    //Apply check box image for focused
                    if (isVODContainerSelected) {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    } else {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                } else if (v?.tag == "container_series") {
                    binding?.tvSeries?.setTextColor(whiteColor)
                    binding?.tvCountSeries?.setTextColor(whiteColor)

                    //Apply check box image for focused
                    if (isSeriesContainerSelected) {
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_checked_white)
                    } else {
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                }
            } else {
                if (v?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(colorAccordingToTheme)

                } else if (v?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(colorAccordingToTheme)
                    binding?.tvCountLiveChannels?.setTextColor(colorAccordingToTheme)

                    try {

                        // Example: in day mode with the live row ticked, losing focus shows
                        // icon_checkbox_checked_black.
                        if (isNightMode) {
                            if (isLiveContainerSelected) {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            } else {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        } else {
                            if (isLiveContainerSelected) {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            } else {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }

                    } catch (ignored: Exception) {
                    }
                }  else if (v?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(colorAccordingToTheme)
                    binding?.tvCountVod?.setTextColor(colorAccordingToTheme)

                    try {

                        if (isNightMode) {
                            if (isVODContainerSelected) {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            } else {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        } else {
                            if (isVODContainerSelected) {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            } else {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }

                    } catch (ignored: Exception) {
                    }
                } else if (v?.tag == "container_series") {
                    binding?.tvSeries?.setTextColor(colorAccordingToTheme)
                    binding?.tvCountSeries?.setTextColor(colorAccordingToTheme)

                    try {

                        if (isNightMode) {
                            if (isSeriesContainerSelected) {
                                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            } else {
                                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        } else {
                            if (isSeriesContainerSelected) {
                                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            } else {
                                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }

                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Each row click toggles its flag and always sets the white icon, the same variant the focus
     * listener uses for a focused row.
     */
    fun setupclickListeners() {

        binding?.containerLiveChannels?.setOnClickListener {
            if (!isLiveContainerSelected) {
                isLiveContainerSelected = true
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white)
            } else {
                isLiveContainerSelected = false
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        }


        binding?.containerVod?.setOnClickListener {
            if (!isVODContainerSelected) {
                isVODContainerSelected = true
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white)
            } else {
                isVODContainerSelected = false
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        }

        binding?.containerSeries?.setOnClickListener {
            if (!isSeriesContainerSelected) {
                isSeriesContainerSelected = true
                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_checked_white)
            } else {
                isSeriesContainerSelected = false
                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            }
        }

        binding?.btnClearAll?.setOnClickListener {
            // With nothing ticked, no dialog opens: the flags stay false and the host receives an
            // empty string directly.
            if (!isLiveContainerSelected && !isVODContainerSelected && !isSeriesContainerSelected){
                isLiveContainerSelected = false
                isVODContainerSelected = false
                isSeriesContainerSelected = false
                (context as? SettingsActivity)?.updateContinueWatchingSettings("")

            }else {
                // Any tick opens the confirmation dialog. Deletion starts only from its Yes
                // button.
                showConfirmationDialog()
            }
        }
    }

    /**
     * Uses the singular for counts up to 1 and the plural above: 0 gives "0 item", 1 gives "1
     * item" and 2 gives "2 items".
     */
    private fun bindLiveMoviesSeriesCount(liveCount: Int, moviesCount: Int, seriesCount: Int) {
        try{
        if (liveCount>1) binding?.tvCountLiveChannels?.text = "$liveCount items" else  binding?.tvCountLiveChannels?.text = "$liveCount item"
        if (moviesCount>1) binding?.tvCountVod?.text = "$moviesCount items" else  binding?.tvCountVod?.text = "$moviesCount item"
        if (seriesCount >1) binding?.tvCountSeries?.text = "$seriesCount items" else  binding?.tvCountSeries?.text = "$seriesCount item"
        }catch (ignored : Exception) {}
    }


    /**
     * Cancels any earlier load, counts on an IO thread, then binds on Main once the IO block
     * returns.
     */
    private fun getLiveMovieSeriesCountFromLocalDB() {
        try {
            if (LiveMoviesSeriesCountJobFromDB != null) {
                LiveMoviesSeriesCountJobFromDB?.cancel()
            }
        } catch (ignored: Exception) {
        }

        // lifecycleScope cancels this job when the fragment's lifecycle is destroyed.
        LiveMoviesSeriesCountJobFromDB = lifecycleScope.launch(Dispatchers.Main) {

            withContext(Dispatchers.IO) {
                try {
                    // A null handler yields an empty list, which leaves both counts at 0.
                    val streamsList = Common.liveStreamDBHandler?.allStreamsFromRecentWatchForContinueWatchingAdapter ?: ArrayList<ContinueWatchingMoviesSeriesClass>()
                    vodCount = 0
                    seriesCount = 0
                    if (streamsList.isNotEmpty()) {
                        for (live in streamsList) {
                            // Only the exact type "series" counts as series; every other type
                            // counts as VOD. For example, types movie, series, series give
                            // vodCount 1 and seriesCount 2.
                            if (live.streamType == "series") {
                                seriesCount++
                            } else {
                                vodCount++
                            }
                        }
                    }
                    // If this throws, the catch keeps the VOD and series counts already made, and
                    // liveCount keeps its previous value.
                    liveCount = Common.liveStreamDBHandler!!.liveRecentlyWatchedCount()
                }catch (ignored: Exception) {}

            }

            // Runs on Main after the IO block and binds whatever counts that block left.
            bindLiveMoviesSeriesCount(liveCount, vodCount, seriesCount)

            }
    }

    /**
     * First link of the Firebase delete chain. It removes the live node under the root's
     * PARENT_PATH_RECENT child. When that completes, it moves on to movies, series or the refresh,
     * depending on which ticks remain.
     */
    private fun deleteLiveRecentlyWatchedFromFirebase() {
        var rootPath = ""

        try {
            rootPath =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }

        // Needs a SettingsActivity host; this cast is not inside a try.
        val ref = (context as SettingsActivity).ref
        val dataRef = ref?.child(rootPath)?.child(AppConst.PARENT_PATH_RECENT)
        dataRef?.child(AppConst.CHILD_PATH_LIVE)
            ?.removeValue()?.addOnCompleteListener { task ->

                if (task.isSuccessful) {
                    // The in-memory live list is cleared only when the removal succeeded. The
                    // chain continues either way.
                    AppConst.liveRecentList.clear()
                }

                // Clears the live tick. The VOD and series ticks read next still hold the user's
                // choice.
                liveStatusUpdatedInFirebase()

                // The order is live, then movies, then series. Each link checks only the kinds
                // after it.
                if (isVODContainerSelected) {
                    deleteMoviesRecentlyWatchedFromFirebase()
                } else if (isSeriesContainerSelected) {
                    deleteSeriesRecentlyWatchedFromFirebase()
                } else {
                    updateWatchingHistoryFromFirebase()
                }

            }
    }

    /**
     * Removes the movies node, then clears the VOD tick and continues to series or to the refresh.
     * The task result is not checked, so the chain goes on after a failure too.
     */
    private fun deleteMoviesRecentlyWatchedFromFirebase() {
        var rootPath = ""

        try {
            rootPath =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }

        try {

            val ref = (context as SettingsActivity).ref
            val dataRef = ref?.child(rootPath)?.child(AppConst.PARENT_PATH_RECENT)
            dataRef?.child(AppConst.CHILD_PATH_MOVIES)
                ?.removeValue()?.addOnCompleteListener { task ->
                    vodStatusUpdatedInFirebase()
                    if (isSeriesContainerSelected) {
                        deleteSeriesRecentlyWatchedFromFirebase()
                    } else {
                        updateWatchingHistoryFromFirebase()
                    }
                }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Series entries are not removed. Instead, each distinct seriesID from the observer gets
     * showInContinueWatchingList set to the string "false" under CHILD_PATH_SERIES.
     */
    private fun deleteSeriesRecentlyWatchedFromFirebase() {
        var rootPath = ""

        try {
            rootPath =
                Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (ignored: Exception) {
        }

        try {

            val ref = (context as SettingsActivity).ref
            val dataRef = ref?.child(rootPath)?.child(AppConst.PARENT_PATH_RECENT)
            // Duplicate IDs are skipped, so a series listed several times is updated once. For
            // example, IDs a, a, b lead to two updates.
            val seriesIdList = ArrayList<String>()

            FirebaseRepository.seriesContinueWatchingObserver.value?.forEach { seriesClass ->
                if (!seriesIdList.contains(seriesClass.seriesID)) {
                    seriesIdList.add(seriesClass.seriesID!!)
                }
            }

            // With no series IDs no update is sent, so the tick is reset and the refresh runs
            // directly.
            if (seriesIdList.isNotEmpty()) {
                seriesIdList.forEach {
                    val updates = HashMap<String, Any>()
                    val seriesRef = dataRef?.child(AppConst.CHILD_PATH_SERIES)?.child(it)
                    updates["showInContinueWatchingList"] = "false"
                    // Each completed update clears the series tick and posts its own refresh, so
                    // two IDs lead to two refreshes.
                    seriesRef?.updateChildren(updates)?.addOnCompleteListener {
                        seriesStatusUpdatedInFirebase()
                        updateWatchingHistoryFromFirebase()
                    }
                }
            } else {
                seriesStatusUpdatedInFirebase()
                updateWatchingHistoryFromFirebase()
            }

        } catch (ignored: Exception) {
        }
    }

    /**
     * Sum of the VOD and series counts. The Firebase refresh reads it right after updating both.
     */
    private fun getMoviesSeriesFromContiueWatchingList() : Int {
        return  vodCount + seriesCount
    }

    /**
     * End state for a cleared kind: the unchecked icon in the night-mode colour and the tick set
     * to false. The VOD and series versions below do the same for their rows.
     */
    private fun liveStatusUpdatedInFirebase() {
        try {
            if (isNightMode) {
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            } else {
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            }
        } catch (ignored: Exception) {
        }
        isLiveContainerSelected = false
    }

    private fun vodStatusUpdatedInFirebase() {
        try {
            if (isNightMode) {
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            } else {
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            }
        } catch (ignored: Exception) {
        }
        isVODContainerSelected = false
    }

    private fun seriesStatusUpdatedInFirebase() {
        try {
            if (isNightMode) {
                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            } else {
                binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            }
        } catch (ignored: Exception) {
        }
        isSeriesContainerSelected = false
    }

    /**
     * Resets the icon for "live", "movies", "series" or "all". The single kinds also clear their
     * own tick, and any other string changes nothing.
     */
    internal fun resetCheckBox(from: String) {
        try {
            when (from) {
                "live" -> {
                    if (isNightMode) {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                    isLiveContainerSelected = false

                }
                "movies" -> {
                    if (isNightMode) {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                    isVODContainerSelected = false
                }
                "series" -> {
                    if (isNightMode) {
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                    isSeriesContainerSelected = false
                }

                "all" -> {
                    if (isNightMode) {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                        binding?.ivSeries?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                }
            }

        } catch (ignored: Exception) {
        }
        // For "all" the VOD tick is cleared along with the icons.
        if (from == "all") isVODContainerSelected = false
    }


    /**
     * Creates a new dialog on every call and stores it in dialogConfirmation, replacing any
     * earlier reference.
     */
    fun showConfirmationDialog() {

        val activity: Activity = requireActivity()
        dialogConfirmation = CustomDialogConfirmation(activity)
        dialogConfirmation?.show()
        // The host draws a shadow behind the dialog; under any other host this step is skipped.
        try {
            (context as SettingsActivity).showDialogShadow()
        } catch (ignored: Exception){}
        // Returning true for BACK consumes the key, so Back does not close the dialog. Other keys
        // return false and keep their default handling.
        dialogConfirmation?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // Any dismissal, whether by No, by a refresh or by an exception path, hides the shadow
        // again.
        dialogConfirmation?.setOnDismissListener {
            try {
                (context as SettingsActivity).hideDialogShadow()
            } catch (ignored: Exception) {}
        }
    }

    /**
     * Local-mode refresh. 200 ms later on the main thread, it rebinds the stored counts, dismisses
     * the dialog if it is showing, and sends the total to the host as text.
     */
    internal fun updateWatchingHistoryFromLocalDB() {

        Handler(Looper.getMainLooper()).postDelayed({
            bindLiveMoviesSeriesCount(liveCount, vodCount, seriesCount)

            // Example: after clearing live, liveCount 0, vodCount 4 and seriesCount 2 give "6".
            val totalSavedRecentWatchingMediaItems = liveCount + vodCount + seriesCount

            if (dialogConfirmation?.isShowing == true)
                dialogConfirmation?.dismiss()
            (context as? SettingsActivity)?.updateContinueWatchingSettings(
                totalSavedRecentWatchingMediaItems.toString()
            )
        }, 200)
    }


    /**
     * Firebase-mode refresh. It reads the VOD and series sizes from the observers and the live
     * size from AppConst.liveRecentList, so it shows whatever those hold when it runs.
     */
    private fun updateWatchingHistoryFromFirebase() {

        Handler(Looper.getMainLooper()).postDelayed({
            // Stays 0 if reading the counts throws, and the host then receives "0".
            var totalSavedRecentWatchingMediaItems = 0
            try {

                vodCount = FirebaseRepository.moviesContinueWatchingObserver.value?.size ?: 0
                seriesCount = FirebaseRepository.seriesContinueWatchingObserver.value?.size ?: 0
                // Example: 3 live, 2 movie and 1 series entries give 6.
                totalSavedRecentWatchingMediaItems = AppConst.liveRecentList.toList().size + getMoviesSeriesFromContiueWatchingList()
                bindLiveMoviesSeriesCount(AppConst.liveRecentList.toList().size,vodCount, seriesCount)

            } catch (ignored: Exception) {
            }

            if (dialogConfirmation?.isShowing == true)
                dialogConfirmation?.dismiss()
            (context as? SettingsActivity)?.updateContinueWatchingSettings(
                totalSavedRecentWatchingMediaItems.toString()
            )
        }, 200)
    }

    /**
     * Yes/No dialog built on the exit layout with its texts replaced. As an inner class, it reads
     * and writes the fragment's tick flags, counts and colours directly.
     */
    inner class CustomDialogConfirmation(private val c: Activity) : Dialog(c) {
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var titleText: TextView? = null
        var messageText: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_exit_app)

            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            titleText = findViewById(R.id.container_top)
            messageText = findViewById(R.id.title_exit_app)

            titleText?.text = getString(R.string.clear)
            messageText?.text = getString(R.string.are_you_sure_you_want_to_clear)
            tvPositiveButton?.text = getString(R.string.yes)
            tvNegativeButton?.text = getString(R.string.no)

            // The dialog buttons use the dialog's own nested listener, not the fragment's class of
            // the same name.
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()

            // Yes gets the initial focus.
            btnExit?.requestFocus()

            // Yes starts the delete for the ticked kinds. The dialog stays open until a refresh
            // dismisses it, or closes here if starting the delete throws.
            btnExit?.setOnClickListener {
                try {
                    when (Common.getAppStoragePreferenceMode(context)) {
                        AppConst.APP_STORAGE_PREF_MODE_FIREBASE -> {
                            // Firebase mode starts the chain at the first ticked kind, and each
                            // link then reaches the later ticked ones.
                            if (isLiveContainerSelected) {
                                deleteLiveRecentlyWatchedFromFirebase()
                            } else if (isVODContainerSelected) {
                                deleteMoviesRecentlyWatchedFromFirebase()
                            } else if (isSeriesContainerSelected) {
                                deleteSeriesRecentlyWatchedFromFirebase()
                            }
                        }
                        AppConst.APP_STORAGE_PREF_MODE_LOCAL -> {
                            // Local mode deletes each ticked kind on an IO thread, reads its count
                            // again, and marks it cleared only if neither step threw.
                            lifecycleScope.launch(Dispatchers.Main) {
                                var isLiveCleared = false
                                var isMoviesCleared = false
                                var isSeriesCleared = false
                                withContext(Dispatchers.IO) {
                                    if (isLiveContainerSelected) {
                                        try {
                                            Common.liveStreamDBHandler?.deleteALLLiveRecentlyWatched()
                                            // Count read again from the handler after the delete;
                                            // 0 when the handler is null.
                                            liveCount = Common.liveStreamDBHandler?.allRecentlyWatchedLiveStreams?.size ?: 0
                                            // Flags that tell other screens to refresh their
                                            // lists. Each is set only when its delete did not
                                            // throw.
                                            AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
                                            isLiveCleared = true
                                        } catch (ignored: Exception) {

                                        }
                                    }
                                    if (isVODContainerSelected) {
                                        try {
                                            // Movies and series go through the same handler
                                            // methods and are told apart only by the type string.
                                            Common.liveStreamDBHandler?.deleteALLRecentWatchedStreams("movie")
                                            vodCount = Common.liveStreamDBHandler?.getAllMovieStreamsFromRecentWatchDB("movie")?.size ?: 0
                                            AppConst.shouldNotifyContinueWatchingMoviesAdapter = true
                                            isMoviesCleared = true
                                        }catch (ignored : Exception) {}
                                    }

                                    if (isSeriesContainerSelected) {
                                        try {
                                            Common.liveStreamDBHandler?.deleteALLRecentWatchedStreams("series")
                                            seriesCount = Common.liveStreamDBHandler?.getAllMovieStreamsFromRecentWatchDB("series")?.size ?: 0
                                            AppConst.shouldNotifyContinueWatchingSeriesAdapter = true
                                            isSeriesCleared = true
                                        }catch (ignored : Exception) {}
                                    }

                                }

                                // Icon and tick resets run on Main after the IO block. A kind
                                // whose delete threw keeps its tick.
                                if (isLiveCleared) {
                                    resetCheckBox("live")
                                }
                                if (isMoviesCleared) {
                                    resetCheckBox("movies")
                                }
                                if (isSeriesCleared) {
                                    resetCheckBox("series")
                                }

                                // Posts the delayed refresh that rebinds the counts and dismisses
                                // the dialog.
                                updateWatchingHistoryFromLocalDB()

                            }
                        }
                    }

                } catch (ignored: Exception) {
                    // An exception while starting the delete closes the dialog.
                    try {
                        dismiss()
                    } catch (ignored: Exception) {
                    }
                }

            }

            // No only closes the dialog; ticks and counts stay as they were.
            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * Works like the fragment's focus listener but only recolours the Yes and No texts, chosen
         * by tag.
         */
        inner class OnFocusChangeAccountListener : OnFocusChangeListener {
            override fun onFocusChange(v: View?, b: Boolean) {
                if (b) {
                    try {
                        if (v?.tag == "btn_exit")
                            tvPositiveButton?.setTextColor(whiteColor)
                        else if (v?.tag == "btn_cancel")
                            tvNegativeButton?.setTextColor(whiteColor)
                    } catch (ignored: Exception) {
                    }
                } else {
                    try {
                        if (v?.tag == "btn_exit")
                            tvPositiveButton?.setTextColor(colorAccordingToTheme)
                        else if (v?.tag == "btn_cancel")
                            tvNegativeButton?.setTextColor(colorAccordingToTheme)
                    } catch (ignored: Exception) {
                    }
                }
            }

        }
    }

}
