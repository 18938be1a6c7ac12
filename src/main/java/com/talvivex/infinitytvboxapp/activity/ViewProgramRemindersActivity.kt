/*
 * Shows the user's program reminders in two D-pad navigable lists, upcoming and completed, and
 * lets the user view, update, delete or clear them through dialogs. Both lists are read from
 * storage on the IO dispatcher. An adapter and its recycler view are set up only once that tab's
 * list has rows. Focus moving onto a tab sets selectedTab and calls toggleReminderRecyclerViews,
 * which shows that tab's list or the empty-state hint. Picking a row opens the info dialog, which
 * hands off to the update or delete dialog through fragment result listeners, with a shadow view
 * covering the screen while dialogs are open. Every onResume after the first re-reads both lists
 * and may close open dialogs first.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.AllProgramRemindersAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityViewProgramRemindersBinding
import com.talvivex.infinitytvboxapp.model.EPGReminderProgramModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.CustomDialogAddEPGReminder
import com.talvivex.infinitytvboxapp.utils.CustomDialogClearAllReminders
import com.talvivex.infinitytvboxapp.utils.CustomDialogDeleteReminder
import com.talvivex.infinitytvboxapp.utils.CustomDialogViewReminderInfo
import com.talvivex.infinitytvboxapp.utils.EPGProgramReminderScheduler
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.spacing.DpadLinearSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
/**
 * The fields below hold the screen state. selectedTab decides which list, which empty-state views
 * and which clear-button label are shown.
 */
class ViewProgramRemindersActivity : BaseActivity() {

    /**
     * Set to this in onCreate. The delete paths run their work inside context?.let, so they do
     * nothing while this is still null.
     */
    private var context: Context? = null
    private var loginSharedPreferences: SharedPreferences? = null

    /**
     * Both adapters stay null until their list first has rows. Callers reach them through safe
     * calls, and a null adapter counts as zero items.
     */
    var upcomingProgramRemindersAdapter: AllProgramRemindersAdapter? = null
    var completedProgramRemindersAdapter: AllProgramRemindersAdapter? = null
    /**
     * Text colour a tab gets back when it loses focus. It stays 0 if the theme lookup throws.
     */
    private var colorAccordingToTheme: Int = 0

    private var customDialogAddEPGReminder: CustomDialogAddEPGReminder? = null
    var customDialogClearAllReminders: CustomDialogClearAllReminders? = null
    private var customDialogDeleteReminder: CustomDialogDeleteReminder? = null
    private var customDialogViewReminderInfo: CustomDialogViewReminderInfo? = null

    /**
     * Stays true from onCreate until the first onResume, so that onResume skips a reload that
     * would repeat the one loadRemindersFromDB has already started.
     */
    private var isOnCreateCalledBeforeOnResume = true
    /**
     * The item whose info dialog was opened last. onResume and dismissAllDialogsIfOpened read it
     * to decide which dialogs to close. The cancel action and the resume paths clear it.
     */
    private var currentlySelectedProgramModel: EPGReminderProgramModel? = null
    /**
     * Written by each adapter's focus callback. onKeyDown reads it, and only a value of 0 lets
     * D-pad up move focus from a row back to its tab.
     */
    private var currentlyFocusedPosition: Int = 0

    // Tab types
    var TAB_TYPE_UPCOMING = "upcoming"
    /**
     * These strings identify a tab in the when branches and are passed to the adapters and to the
     * clear-all dialog, so the same values must be used everywhere.
     */
    private var TAB_TYPE_COMPLETED = "completed"

    /**
     * Starts on the upcoming tab and is changed only by OnFocusChangeAccountListener.
     */
    var selectedTab = TAB_TYPE_UPCOMING
    /**
     * Both start false, so the first toggle shows its list without a fade. Each toggle then sets
     * them true, so switching from one tab to the other fades the list in. Focus on a row sets
     * them false again, so going back up from a row to its tab does not fade.
     */
    private var shouldAnimateUpcomingRecyclerview: Boolean = false
    private var shouldAnimateCompletedRecyclerview: Boolean = false

    var allRemindersList = ArrayList<EPGReminderProgramModel>()

    /**
     * Null until onCreate inflates it. Most code reaches it through safe calls, but the
     * extra-layout-space callbacks use !! and expect it to be set.
     */
    private var binding: ActivityViewProgramRemindersBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set again here for every new creation of the activity, so the onResume that follows
        // skips its reload.
        isOnCreateCalledBeforeOnResume = true

        binding = ActivityViewProgramRemindersBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this

        // The logo depends on night mode. If the check throws, the layout's own image stays.
        try {
            if (Common.getNightMode(this)) {
                binding?.logo?.setImageResource(R.drawable.logo_pop_up_dialog)
            } else {
                binding?.logo?.setImageResource(R.drawable.logo_pop_up_dialog_dark)
            }
        } catch (e: Exception) {
        }

        if (AppConst.useCustomAppBackgrounds) {
            binding?.clRoot?.setBackgroundResource(R.drawable.custom_bg)
        }

        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)

        // Clears a shared AppConst flag each time this screen is created.
        AppConst.shouldAnimateFragmentOnResume = false

        try {
            colorAccordingToTheme = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
        } catch (e: Exception) {
        }

        // Both tabs share one listener, which tells them apart by view id.
        val onFocusChangeAccountListener = OnFocusChangeAccountListener()
        binding?.tabbUpcoming?.onFocusChangeListener = onFocusChangeAccountListener
        binding?.tabbCompleted?.onFocusChangeListener = onFocusChangeAccountListener

        // Listeners are wired first. The load runs as a coroutine, so onCreate returns before the
        // lists arrive.
        setupClickListeners()
        loadRemindersFromDB()
    }

    /**
     * Hides the empty-state views, shows the loading container, reads both lists, and then sets up
     * an adapter and recycler view only for each list that has rows. An empty upcoming list
     * switches to the empty state at once. An empty completed list is handled when its tab is
     * toggled.
     */
    private fun loadRemindersFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {

            binding?.tvNoRecordFound?.visibility = View.GONE
            binding?.tvHintt?.visibility = View.GONE
            binding?.ivHintt?.visibility = View.GONE
            binding?.containerLoading?.visibility = View.VISIBLE

            val upcomingList = ArrayList<EPGReminderProgramModel>()
            val completedList = ArrayList<EPGReminderProgramModel>()

            // The lists start empty and are read back on Main only after withContext returns, so
            // just one thread uses them at a time.
            withContext(Dispatchers.IO) {
                loadRemindersFromDb(completedList, upcomingList)
            }

            // With an empty list the adapter stays null and the recycler view is never configured.
            // reloadAdaptersOnReminderNotified sets it up later if rows appear.
            if (upcomingList.isNotEmpty()) {
                upcomingProgramRemindersAdapter = createRemindersAdapter(upcomingList, TAB_TYPE_UPCOMING)
                setupUpcomingRemindersRecyclerview()
            }

            if (completedList.isNotEmpty()) {
                completedProgramRemindersAdapter = createRemindersAdapter(completedList, TAB_TYPE_COMPLETED)
                setupCompletedRemindersRecyclerview()
            }

            binding?.containerLoading?.visibility = View.GONE

            // Only the upcoming tab is checked here because it is the tab focused below.
            if (upcomingList.isEmpty()) {
                noReminderAvailable(TAB_TYPE_UPCOMING, false)
            } else {
                binding?.btnClearReminders?.visibility = View.VISIBLE
            }

            // Focusing the tab runs OnFocusChangeAccountListener, which calls
            // toggleReminderRecyclerViews. This comes after the adapters are attached so their
            // item counts are in place; a tab that took the focus before the lists loaded is
            // toggled here.
            if (binding?.tabbUpcoming?.isFocused == true) toggleReminderRecyclerViews()
            binding?.tabbUpcoming?.requestFocus()
        }
    }

    /**
     * Hides the clear button and shows the no-record text and hint, then hides the list of the
     * given tab. Any other type hides both lists. Moving focus back to the tab matters after the
     * last row is deleted, so that focus does not stay on a row that no longer exists.
     */
    fun noReminderAvailable(type: String, shouldRequestFocusOnParentTab: Boolean) {
        binding?.btnClearReminders?.visibility = View.GONE
        binding?.tvNoRecordFound?.visibility = View.VISIBLE
        binding?.tvHintt?.visibility = View.VISIBLE
        binding?.ivHintt?.visibility = View.VISIBLE

        when (type) {
            TAB_TYPE_UPCOMING -> {
                binding?.rvUpcomingReminders?.visibility = View.INVISIBLE
                if (shouldRequestFocusOnParentTab) binding?.tabbUpcoming?.requestFocus()
            }
            TAB_TYPE_COMPLETED -> {
                binding?.rvCompletedReminders?.visibility = View.INVISIBLE
                if (shouldRequestFocusOnParentTab) binding?.tabbCompleted?.requestFocus()
            }
            else -> {
                binding?.rvUpcomingReminders?.visibility = View.INVISIBLE
                binding?.rvCompletedReminders?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Removes the row at indexPosition from the matching adapter. A null adapter counts as 0
     * items. For example, deleting the only upcoming reminder leaves 0 items, which shows the
     * empty state and moves focus to the upcoming tab.
     */
    private fun notifyItemRemoved(indexPosition: Int, adapterType: String) {
        when (adapterType) {
            TAB_TYPE_COMPLETED -> {
                completedProgramRemindersAdapter?.onItemDeletedFromAdapter(indexPosition)
                if ((completedProgramRemindersAdapter?.itemCount ?: 0) <= 0) {
                    noReminderAvailable(TAB_TYPE_COMPLETED, true)
                }
            }
            TAB_TYPE_UPCOMING -> {
                upcomingProgramRemindersAdapter?.onItemDeletedFromAdapter(indexPosition)
                if ((upcomingProgramRemindersAdapter?.itemCount ?: 0) <= 0) {
                    noReminderAvailable(TAB_TYPE_UPCOMING, true)
                }
            }
        }
    }

    /**
     * The first callback gets the focused row position, stores it and turns off the next fade. The
     * second gets a clicked row with its tab type and position and opens the info dialog for it.
     */
    private fun createRemindersAdapter(list: ArrayList<EPGReminderProgramModel>, tabType: String) =
        AllProgramRemindersAdapter(context,
            list,
            tabType,
            { pos ->
                currentlyFocusedPosition = pos
                pauseRecyclerviewAnimation(true)
            },
            { adapterType: String, selectedItem: EPGReminderProgramModel, indexPosition: Int ->
                showViewReminderInfoDialog(selectedItem, adapterType, indexPosition)
            }
        )

    /**
     * The tab click handlers are empty; tabs switch through focus changes in
     * OnFocusChangeAccountListener.
     */
    private fun setupClickListeners() {
        binding?.tabbUpcoming?.setOnClickListener { }
        binding?.tabbCompleted?.setOnClickListener { }

        binding?.btnClearReminders?.setOnClickListener {
            showClearAllReminderDialog()
        }
    }

    /**
     * Runs only when the completed adapter is first created, which happens once because both
     * callers check for a null adapter. This keeps the item decoration from being added twice.
     */
    private fun setupCompletedRemindersRecyclerview() {
        binding?.rvCompletedReminders?.apply {
            addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                )
            )
        }

        binding?.rvCompletedReminders?.setExtraLayoutSpaceStrategy(
            object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: androidx.recyclerview.widget.RecyclerView.State): Int {
                    // Lays out extra space equal to half the list width before the first visible
                    // item. For example, a list 1920 px wide gets 960 px, and nothing extra is
                    // laid out at the end.
                    return binding!!.rvCompletedReminders.width / 2
                }
                override fun calculateEndExtraLayoutSpace(state: androidx.recyclerview.widget.RecyclerView.State): Int {
                    return 0
                }
            }
        )

        // Keeps the focused row at the middle of the list (fraction 0.5 from the start edge) while
        // scrolling.
        val smoothScrollStrategy = ParentAlignment(
            edge = ParentAlignment.Edge.MIN,
            fraction = 0.5f
        )
        binding?.rvCompletedReminders?.setParentAlignment(smoothScrollStrategy, true)

        // A linear interpolator is used for every smooth scroll. UNDEFINED_DURATION leaves
        // RecyclerView to work out the duration from the scroll distance.
        val decelerateInterpolator = LinearInterpolator()
        binding?.rvCompletedReminders?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return decelerateInterpolator
                }
            }
        )

        binding?.rvCompletedReminders?.setHasFixedSize(true)
        // Focus may leave the list past its first and last rows but not sideways.
        binding?.rvCompletedReminders?.setFocusOutAllowed(true, true)
        binding?.rvCompletedReminders?.setFocusOutSideAllowed(false, false)
        // The adapter is attached after all configuration, so the first layout already uses it.
        binding?.rvCompletedReminders?.adapter = completedProgramRemindersAdapter
    }

    /**
     * Same setup as the completed list, except that the list is also made visible first.
     */
    private fun setupUpcomingRemindersRecyclerview() {
        binding?.rvUpcomingReminders?.visibility = View.VISIBLE
        binding?.rvUpcomingReminders?.apply {
            addItemDecoration(
                DpadLinearSpacingDecoration.create(
                    resources.getDimensionPixelOffset(R.dimen.horizontal_item_spacing),
                    resources.getDimensionPixelOffset(R.dimen.horizontal_edge_spacing_player_channel_list),
                    resources.getDimensionPixelOffset(R.dimen.perpendicular_item_spacing_player_channel_list),
                )
            )
        }

        binding?.rvUpcomingReminders?.setExtraLayoutSpaceStrategy(
            object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: androidx.recyclerview.widget.RecyclerView.State): Int {
                    return binding!!.rvUpcomingReminders.width / 2
                }

                override fun calculateEndExtraLayoutSpace(state: androidx.recyclerview.widget.RecyclerView.State): Int {
                    return 0
                }
            }
        )

        val smoothScrollStrategy = ParentAlignment(
            edge = ParentAlignment.Edge.MIN,
            fraction = 0.5f
        )
        binding?.rvUpcomingReminders?.setParentAlignment(smoothScrollStrategy, true)

        val decelerateInterpolator = LinearInterpolator()
        binding?.rvUpcomingReminders?.setSmoothScrollBehavior(
            object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return decelerateInterpolator
                }
            }
        )

        binding?.rvUpcomingReminders?.setHasFixedSize(true)
        binding?.rvUpcomingReminders?.setFocusOutAllowed(true, true)
        binding?.rvUpcomingReminders?.setFocusOutSideAllowed(false, false)
        binding?.rvUpcomingReminders?.adapter = upcomingProgramRemindersAdapter
    }

    /**
     * Passes the current tab and both tab strings to the dialog. Registering a listener for the
     * same result key replaces the one from an earlier call, and tying it to this activity removes
     * it when the activity is destroyed.
     */
    private fun showClearAllReminderDialog() {
        customDialogClearAllReminders = CustomDialogClearAllReminders().apply {
            initParams(selectedTab, TAB_TYPE_UPCOMING, TAB_TYPE_COMPLETED)
        }
        customDialogClearAllReminders?.isCancelable = true
        supportFragmentManager.setFragmentResultListener(
            "dialog_clear_all_reminder_action",
            this
        ) { _, bundle ->
            val action = bundle.getString("action")
            // Cancel closes the dialog and removes the shadow. Delete starts
            // clearAllRemindersCoroutine without closing the dialog here.
            if (action == "cancel") {
                if (customDialogClearAllReminders?.isVisible == true) {
                    customDialogClearAllReminders?.dismiss()
                }

                hideDialogShadow()
            } else if (action == "delete") {
                lifecycleScope.launch {
                    clearAllRemindersCoroutine(this@ViewProgramRemindersActivity)
                }
            }
        }
        customDialogClearAllReminders?.show(supportFragmentManager, "custom_dialog_delete_reminder")
        // The shadow is shown after the dialog is requested, and each close path must hide it
        // again.
        showDialogShadow()
    }

    /**
     * Shown from the info dialog, which has already shown the shadow, so this method does not show
     * it again.
     */
    private fun showDeleteReminderDialog(
        selectedItem: EPGReminderProgramModel,
        indexPosition: Int,
        adapterType: String
    ) {
        customDialogDeleteReminder =
            CustomDialogDeleteReminder().apply { initParams(selectedItem, adapterType, indexPosition) }
        customDialogDeleteReminder?.isCancelable = true
        supportFragmentManager.setFragmentResultListener(
            "dialog_delete_reminder_action",
            this
        ) { _, bundle ->
            val action = bundle.getString("action")
            if (action == "cancel") {
                if (customDialogDeleteReminder?.isVisible == true) {
                    customDialogDeleteReminder?.dismiss()
                }
                // Cancel brings back the info dialog for the same item and position instead of
                // going back to the list.
                showViewReminderInfoDialog(selectedItem, adapterType, indexPosition)
            } else if (action == "delete") {
                // The scheduled reminder is cancelled before the stored row is deleted.
                context?.let { EPGProgramReminderScheduler.cancel(it, selectedItem) }
                deleteProgramReminder(selectedItem, indexPosition, adapterType)
            }
        }
        customDialogDeleteReminder?.show(supportFragmentManager, "custom_dialog_delete_reminder")
    }

    /**
     * Closes the delete and info dialogs and then deletes the item on the IO dispatcher. Only
     * after that does it hide the shadow, remove the row by position and show the toast, so the
     * list changes only once the delete has finished.
     */
    private fun deleteProgramReminder(
        selectedItem: EPGReminderProgramModel,
        indexPosition: Int,
        adapterType: String
    ) {
        context?.let { ctx ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (customDialogDeleteReminder != null && customDialogDeleteReminder!!.isVisible) {
                    customDialogDeleteReminder?.dismiss()
                }
                if (customDialogViewReminderInfo != null && customDialogViewReminderInfo!!.isVisible) {
                    customDialogViewReminderInfo?.dismiss()
                }

                withContext(Dispatchers.IO) {
                    deleteProgramReminderInBackground(ctx, selectedItem)
                }

                hideDialogShadow()
                notifyItemRemoved(indexPosition, adapterType)
                Common.showToast(ctx, getString(R.string.reminder_deleted_successfully))
            }
        }
    }

    /**
     * Forwards to updateReminderDialogCoroutine, reordering the arguments so that the activity
     * comes first.
     */
    private suspend fun updateReminderInBackground(
        userID: Int, selectedItem: EPGReminderProgramModel, remindMeBefore: Int, selectedHoursMinutesAsString: String,
        triggerAt: String, activity: ViewProgramRemindersActivity, indexPosition: Int
    ) = updateReminderDialogCoroutine(activity, userID, selectedItem, remindMeBefore, selectedHoursMinutesAsString, triggerAt, indexPosition)

    /**
     * Makes the list visible first, so the 400 ms fade of alpha from 0 to 1 can be seen.
     */
    private fun showRecyclerviewWithAnimation(recyclerview: DpadRecyclerView?) {
        recyclerview?.visibility = View.VISIBLE
        val objectAnimator =
            ObjectAnimator.ofFloat(recyclerview, "alpha", 0.0f, 1.0f).setDuration(400)
        objectAnimator.start()
    }

    /**
     * The dialog callback gets an event type, the selected index, a text form of the chosen time
     * and a trigger time. On submit, the item's existing scheduled reminder is cancelled before
     * the update coroutine runs with the selected index as remindMeBefore. Any other event closes
     * the dialog.
     */
    private fun showUpdateReminderDialog(
        selectedItem: EPGReminderProgramModel,
        adapterType: String,
        indexPosition: Int
    ) {
        val userID = Common.getUserID(this)

        customDialogAddEPGReminder = CustomDialogAddEPGReminder(this,
            selectedItem,
            "update",
            { typeOfEvent, selectedIndex, selectedHoursAndMinutesAsString, selectedTimeAsTimestampInMillis ->
                if (typeOfEvent == "submit") {

                    EPGProgramReminderScheduler.cancel(this, selectedItem)

                    lifecycleScope.launch {
                        updateReminderInBackground(
                            userID,
                            selectedItem,
                            selectedIndex,
                            selectedHoursAndMinutesAsString,
                            selectedTimeAsTimestampInMillis,
                            this@ViewProgramRemindersActivity,
                            indexPosition
                        )
                    }
                } else {
                    dismissReminderDialog()
                }
            })
        customDialogAddEPGReminder?.setCancelable(true)
        customDialogAddEPGReminder?.setCanceledOnTouchOutside(true)
        // Back or a touch outside the dialog reopens the info dialog for the same item.
        customDialogAddEPGReminder?.setOnCancelListener {
            showViewReminderInfoDialog(selectedItem, adapterType, indexPosition)
        }
        customDialogAddEPGReminder?.show()
    }

    /**
     * Clears the field only if the dialog was showing, but hides the shadow in every case.
     * Exceptions are ignored.
     */
    fun dismissReminderDialog() {
        try {
            if (customDialogAddEPGReminder != null && customDialogAddEPGReminder!!.isShowing) {
                customDialogAddEPGReminder?.dismiss()
                customDialogAddEPGReminder = null
            }
            hideDialogShadow()
        } catch (e: Exception) {
        }
    }

    /**
     * Closes any info dialog already visible and records the item before opening a new one.
     * Registering under the same result key replaces the listener from the previous opening, so
     * each result refers to the current item.
     */
    private fun showViewReminderInfoDialog(
        selectedItem: EPGReminderProgramModel,
        adapterType: String,
        indexPosition: Int
    ) {
        if (customDialogViewReminderInfo != null && customDialogViewReminderInfo!!.isVisible) {
            customDialogViewReminderInfo?.dismiss()
            customDialogViewReminderInfo = null
        }
        currentlySelectedProgramModel = selectedItem
        customDialogViewReminderInfo =
            CustomDialogViewReminderInfo().apply { initParams(selectedItem, adapterType, indexPosition) }
        supportFragmentManager.setFragmentResultListener("reminder_action", this) { _, bundle ->
            when (bundle.getString("action")) {
                "update" -> {
                    if (customDialogViewReminderInfo?.isVisible == true) {
                        customDialogViewReminderInfo?.dismiss()
                    }
                    showUpdateReminderDialog(selectedItem, adapterType, indexPosition)
                }
                "delete" -> {
                    if (customDialogViewReminderInfo?.isVisible == true) {
                        customDialogViewReminderInfo?.dismiss()
                    }
                    showDeleteReminderDialog(selectedItem, indexPosition, adapterType)
                }
                "cancel" -> {
                    if (customDialogViewReminderInfo?.isVisible == true) {
                        customDialogViewReminderInfo?.dismiss()
                    }
                    currentlySelectedProgramModel = null
                    hideDialogShadow()
                }
                "dismiss" -> {
                    if (customDialogViewReminderInfo?.isVisible == true) {
                        customDialogViewReminderInfo?.dismiss()
                    }
                }
            }
        }
        customDialogViewReminderInfo?.show(
            supportFragmentManager,
            "custom_dialog_view_reminder_info"
        )
        showDialogShadow()
    }

    /**
     * Resets both tab backgrounds and hides the empty-state views and the clear button. Then, for
     * selectedTab, it sets the button label, highlights the tab, shows its list and hides the
     * other. A null adapter makes itemCount null, so the check fails and the empty state is shown
     * instead. For example, a completed tab with no adapter calls noReminderAvailable(completed,
     * false).
     */
    private fun toggleReminderRecyclerViews() {
        binding?.tabbUpcoming?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tabbCompleted?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
        binding?.tvNoRecordFound?.visibility = View.GONE
        binding?.tvHintt?.visibility = View.GONE
        binding?.ivHintt?.visibility = View.GONE
        binding?.btnClearReminders?.visibility = View.GONE

        if (selectedTab == TAB_TYPE_UPCOMING) {
            binding?.btnClearReminders?.text = getString(R.string.clear_upcoming_reminders)
            binding?.tabbUpcoming?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.rvUpcomingReminders?.visibility = View.VISIBLE
            binding?.rvCompletedReminders?.visibility = View.INVISIBLE

            if (binding?.rvUpcomingReminders?.adapter?.itemCount?.let { it > 0 } == true &&
                binding?.rvUpcomingReminders?.visibility == View.VISIBLE
            ) {
                if (shouldAnimateUpcomingRecyclerview) {
                    showRecyclerviewWithAnimation(binding?.rvUpcomingReminders)
                } else {
                    binding?.rvUpcomingReminders?.visibility = View.VISIBLE
                }
                binding?.btnClearReminders?.visibility = View.VISIBLE
            } else {
                noReminderAvailable(selectedTab, false)
            }

        } else {
            binding?.btnClearReminders?.text = getString(R.string.clear_completed_reminders)
            binding?.tabbCompleted?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.rvUpcomingReminders?.visibility = View.INVISIBLE
            binding?.rvCompletedReminders?.visibility = View.VISIBLE

            if (binding?.rvCompletedReminders?.adapter?.itemCount?.let { it > 0 } == true &&
                binding?.rvCompletedReminders?.visibility == View.VISIBLE
            ) {
                if (shouldAnimateCompletedRecyclerview) {
                    showRecyclerviewWithAnimation(binding?.rvCompletedReminders)
                } else {
                    binding?.rvCompletedReminders?.visibility = View.VISIBLE
                }
                binding?.btnClearReminders?.visibility = View.VISIBLE
            } else {
                noReminderAvailable(selectedTab, false)
            }
        }

        // Turns on the fade for the next toggle. A row gaining focus turns it off again.
        pauseRecyclerviewAnimation(false)
    }

    /**
     * D-pad down on a tab moves focus into that tab's list if it has rows and gives the tab its
     * selected background. Otherwise focus stays on the tab. The key is consumed either way. D-pad
     * up is consumed only on a row at position 0, which sends focus back to the current tab. Every
     * other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (currentFocus != null && currentFocus!!.id == R.id.tabb_upcoming) {
                if (binding?.rvUpcomingReminders?.adapter?.itemCount?.let { it > 0 } == true &&
                    binding?.rvUpcomingReminders?.visibility == View.VISIBLE
                ) {
                    // The focus listener does not change backgrounds when a tab loses focus, so
                    // this selected background stays while focus is in the list.
                    binding?.tabbUpcoming?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                    binding?.rvUpcomingReminders?.requestFocus()
                } else {
                    binding?.tabbUpcoming?.requestFocus()
                }
                return true
            } else if (currentFocus != null && currentFocus!!.id == R.id.tabb_completed) {
                if (binding?.rvCompletedReminders?.adapter?.itemCount?.let { it > 0 } == true &&
                    binding?.rvCompletedReminders?.visibility == View.VISIBLE
                ) {
                    binding?.tabbCompleted?.setBackgroundResource(R.drawable.shape_master_search_tab_selected)
                    binding?.rvCompletedReminders?.requestFocus()
                } else {
                    binding?.tabbCompleted?.requestFocus()
                }
                return true
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (currentFocus != null && currentFocus!!.id == R.id.cl_reminder && currentlyFocusedPosition == 0) {
                if (selectedTab == TAB_TYPE_UPCOMING) {
                    binding?.tabbUpcoming?.requestFocus()
                } else if (selectedTab == TAB_TYPE_COMPLETED) {
                    binding?.tabbCompleted?.requestFocus()
                }
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Gaining focus makes the tab the selected tab, runs the toggle and turns its text white.
     * Losing focus clears isSelected and restores the theme text colour, but leaves the background
     * as it is.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val id = view.id
            if (hasFocus) {
                if (id == R.id.tabb_upcoming) {
                    selectedTab = TAB_TYPE_UPCOMING
                    toggleReminderRecyclerViews()
                    binding?.tabbUpcoming?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                } else if (id == R.id.tabb_completed) {
                    selectedTab = TAB_TYPE_COMPLETED
                    toggleReminderRecyclerViews()
                    binding?.tabbCompleted?.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            null
                        )
                    )
                }
            } else {
                if (id == R.id.tabb_upcoming) {
                    binding?.tabbUpcoming?.isSelected = false
                    binding?.tabbUpcoming?.setTextColor(colorAccordingToTheme)
                } else if (id == R.id.tabb_completed) {
                    binding?.tabbCompleted?.isSelected = false
                    binding?.tabbCompleted?.setTextColor(colorAccordingToTheme)
                }
            }
        }
    }

    /**
     * The first resume after onCreate returns early because loadRemindersFromDB is already
     * loading. Later resumes close stale dialogs and then reload both lists.
     */
    override fun onResume() {
        super.onResume()
        if (isOnCreateCalledBeforeOnResume) {
            isOnCreateCalledBeforeOnResume = false
            return
        }

        // These values come from currentlySelectedProgramModel itself, so every field check in
        // dismissAllDialogsIfOpened matches. Dialogs are then closed whenever the current tab is
        // not the completed tab.
        currentlySelectedProgramModel?.let { model ->
            dismissAllDialogsIfOpened(
                model.channelID ?: "",
                model.channelName ?: "",
                model.programID ?: "",
                model.programTitle ?: "",
                model.startTime,
                model.remindBeforeMinutes
            )
        }

        // On the completed tab the reload below can reorder the list, so dialogs holding a row
        // position are closed as well.
        if (selectedTab == TAB_TYPE_COMPLETED && currentlySelectedProgramModel != null) {
            if (customDialogDeleteReminder?.isVisible == true) {
                customDialogDeleteReminder?.dismiss()
            }
            if (customDialogViewReminderInfo?.isVisible == true) {
                customDialogViewReminderInfo?.dismiss()
            }
            currentlySelectedProgramModel = null
            hideDialogShadow()
        }

        reloadAdaptersOnReminderNotified()
    }

    /**
     * Closes the clear-all, delete and info dialogs and clears the selection, but only when the
     * completed tab is not shown and all six values match the current selection. With no
     * selection, the startTime check compares null with a Long and fails, so nothing happens. The
     * update dialog is not closed here.
     */
    fun dismissAllDialogsIfOpened(
        channelID: String,
        channelName: String,
        programID: String,
        title: String,
        startTime: Long,
        remindBeforeMinutes: Int
    ) {
        if (selectedTab != TAB_TYPE_COMPLETED && currentlySelectedProgramModel?.channelID ?: "" == channelID && currentlySelectedProgramModel?.channelName ?: "" == channelName && currentlySelectedProgramModel?.programID ?: "" == programID && currentlySelectedProgramModel?.programTitle ?: "" == title && currentlySelectedProgramModel?.startTime == startTime && currentlySelectedProgramModel?.remindBeforeMinutes == remindBeforeMinutes) {
            if (customDialogClearAllReminders?.isVisible == true) {
                customDialogClearAllReminders?.dismiss()
            }
            if (customDialogDeleteReminder?.isVisible == true) {
                customDialogDeleteReminder?.dismiss()
            }
            if (customDialogViewReminderInfo?.isVisible == true) {
                customDialogViewReminderInfo?.dismiss()
            }
            currentlySelectedProgramModel = null
            hideDialogShadow()
        }
    }

    /**
     * true turns off the fade for both lists, and false turns it on for the next toggle.
     */
    fun pauseRecyclerviewAnimation(shouldPause: Boolean) {
        if (shouldPause) {
            shouldAnimateUpcomingRecyclerview = false
            shouldAnimateCompletedRecyclerview = false
        } else {
            shouldAnimateUpcomingRecyclerview = true
            shouldAnimateCompletedRecyclerview = true
        }
    }

    /**
     * Re-reads both lists on the IO thread and swaps them into the adapters. An adapter missing
     * because its list was empty at first load is created here.
     */
    fun reloadAdaptersOnReminderNotified() {
        lifecycleScope.launch(Dispatchers.Main) {
            val upcomingList = ArrayList<EPGReminderProgramModel>()
            val completedList = ArrayList<EPGReminderProgramModel>()

            // Both lists start empty and are read only after the IO work returns.
            withContext(Dispatchers.IO) {
                reloadAdaptersOnReminderNotified(completedList, upcomingList)
            }

            // An adapter that is still null is created once its list has items; otherwise the
            // existing adapter gets the new data.
            var isAdapterCreated = false
            if (upcomingProgramRemindersAdapter == null && upcomingList.isNotEmpty()) {
                upcomingProgramRemindersAdapter = createRemindersAdapter(upcomingList, TAB_TYPE_UPCOMING)
                setupUpcomingRemindersRecyclerview()
                isAdapterCreated = true
            } else {
                upcomingProgramRemindersAdapter?.updateDataSet(upcomingList)
            }
            if (completedProgramRemindersAdapter == null && completedList.isNotEmpty()) {
                completedProgramRemindersAdapter = createRemindersAdapter(completedList, TAB_TYPE_COMPLETED)
                setupCompletedRemindersRecyclerview()
                isAdapterCreated = true
            } else {
                completedProgramRemindersAdapter?.updateDataSet(completedList)
            }
            // A newly created list starts hidden until a toggle shows it on the current tab. For
            // example, the completed tab was empty at first load and a reminder has since
            // finished: the adapter is created and the toggle shows its row.
            if (isAdapterCreated) toggleReminderRecyclerViews()

            val isUpcomingTabSelected = selectedTab == TAB_TYPE_UPCOMING

            // Only the tab on screen switches to the empty state now, with focus moved to it. The
            // other tab is checked on its next toggle.
            if (isUpcomingTabSelected && upcomingList.isEmpty()) {
                noReminderAvailable(selectedTab, true)
            }
            if (!isUpcomingTabSelected && completedList.isEmpty()) {
                noReminderAvailable(selectedTab, true)
            }
        }
    }

    /**
     * Hides the shadow only if it is visible, so calling this when no dialog is open does nothing.
     */
    fun hideDialogShadow() {
        if (binding?.viewDialogShadow?.visibility == View.VISIBLE) {
            binding?.viewDialogShadow?.visibility = View.GONE
        }
    }

    /**
     * Called each time the clear-all or info dialog is shown.
     */
    fun showDialogShadow() {
        binding?.viewDialogShadow?.visibility = View.VISIBLE
    }
}
