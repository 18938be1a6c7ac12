/*
 * Lets the user manage categories on three tabs (live, movies, series) with a D-pad: reorder them
 * by dragging, and mark them hidden one at a time or all at once. onCreate builds the views, runs
 * the one-time list setup and listeners, then loads categories and registers back handling. Each
 * tab has its own category list, drag helper, hide-all flag and user-edited flag, and
 * currentlyFocusedTabIndex picks which set a toggle touches. Pressing an item starts a drag
 * through that tab's helper. A single or bulk toggle builds PasswordStatusDBModel entries and
 * passes them to addRemoveItemIntoList. onKeyDown replaces default focus movement among the tabs
 * and buttons, matching views by their tag strings.
 */
package com.talvivex.infinitytvboxapp.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.utils.AppConst
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper
import com.talvivex.infinitytvboxapp.utils.SmartersLog
import theme.ThemeAttributes

class DragAndDropActivity : BaseActivity() {

    private var binding: ActivityDragAndDropBinding? = null

    /**
     * One list per tab. currentlyFocusedTabIndex selects which one is read: 0 for live, 1 for
     * movies, and any other value for series.
     */
    var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()
    /**
     * Every use goes through ?., so a press that arrives before a helper is assigned starts no
     * drag and throws nothing.
     */
    var dragHelperLive: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    var dragHelperMovies: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    var dragHelperSeries: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    /**
     * Read by traverseAndAddOrRemoveItemFromList. When true, every category of that tab is sent as
     * "remove"; when false, as "add".
     */
    var areAllCategoriesHiddenInLive: Boolean = false
    var areAllCategoriesHiddenInMovies: Boolean = false
    var areAllCategoriesHiddenInSeries: Boolean = false
    var isDragging = false

    val hiddenCategoriesListTemp: ArrayList<PasswordStatusDBModel> = ArrayList()

    var colorAccordingToTheme: Int = 0

    /**
     * Both traverseAndAddOrRemoveItemFromList and onItemSelectedListener send any value other than
     * 0 or 1 to the series branch.
     */
    private var currentlyFocusedTabIndex = 0 // Default selected tab

    /**
     * Set when the user drags or toggles on that tab. A drag sets only the live flag here; movies
     * and series drags set AppConst flags instead.
     */
    var isLiveContentUpdatedByUser = false
    var isMoviesContentUpdatedByUser = false
    var isSeriesContentUpdatedByUser = false
    var redownloadAllRecentMoviesSeries = false

    // Time of the last handled D-pad up/down press, used to throttle fast repeats
    private var DPADLastPressTime: Long = 0L
    /**
     * Minimum gap in milliseconds between handled up/down presses. A press that arrives sooner is
     * consumed without moving focus.
     */
    private val DpadPauseTime: Int




    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDragAndDropBinding.inflate(layoutInflater)
        // binding was assigned on the line above, so binding?.root is non-null here.
        setContentView(binding?.root)

        SmartersLog.e("crash","inside onCreate() ")


        colorAccordingToTheme = Common.getColorAccordingToTheme(this, ThemeAttributes.themeColorAttr)

        // Views and listeners are set up before loadCategoriesFromDB runs. Keep this order when
        // adding steps so the load sees prepared lists and listeners.
        hideHint()
        setupLiveRecyclerviewForOneTime()
        setupMoviesRecyclerviewForOneTime()
        setupSeriesRecyclerviewForOneTime()
        setFocusChangeListeners()
        setupCLickListeners()


        loadCategoriesFromDB()
        handleBackPress()

    }



    /**
     * Bulk show/hide for the focused tab. It builds one PasswordStatusDBModel per category, with
     * status "1" and the current user ID. Each entry goes to addRemoveItemIntoList as "remove" if
     * the tab's hide-all flag is true, otherwise as "add". For example, three live categories with
     * areAllCategoriesHiddenInLive false give three "add" calls. An exception ends that tab's loop
     * at the failing category; entries already passed stay passed. Because the function is
     * suspend, callers must run it from a coroutine.
     */
    internal suspend fun traverseAndAddOrRemoveItemFromList() {
        when (currentlyFocusedTabIndex) {
            0 -> // Live tab
            {

                try {      // Iterate through the list
                    for (category in liveCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInLive)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }

            // Same construction as the live branch, driven by movieCategoryList and
            // areAllCategoriesHiddenInMovies.
            1 -> // Movies tab
            {

                try {      // Iterate through the list
                    for (category in movieCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInMovies)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }

            else -> // TV Shows tab
            {
                // Any index other than 0 or 1 reaches this branch, which uses seriesCategoryList
                // and areAllCategoriesHiddenInSeries.
                try {      // Iterate through the list
                    for (category in seriesCategoryList) {

                        val passwordStatusDBModel = PasswordStatusDBModel()
                        passwordStatusDBModel.setPasswordStatusCategoryId(category.getLiveStreamCategoryID())
                        passwordStatusDBModel.setPasswordStatusUserDetail("")
                        passwordStatusDBModel.setPasswordStatus("1")
                        passwordStatusDBModel.setUserID(Common.getUserID(this))

                        if(areAllCategoriesHiddenInSeries)
                        {
                            //remove
                            addRemoveItemIntoList(passwordStatusDBModel,"remove")

                        }
                        else
                        {
                            //add
                            addRemoveItemIntoList(passwordStatusDBModel,"add")
                        }

                    }
                }
                catch (ex:java.lang.Exception)
                {

                }

            }
        }
    }






    /**
     * Starts a D-pad drag at position on the helper that matches adapterType. A null or
     * unrecognised type does nothing. Live marks this screen's isLiveContentUpdatedByUser, while
     * movies and series set shared AppConst flags rather than this screen's fields.
     */
    fun onItemPressedForDragging(position: Int, adapterType: String?) {
        when (adapterType) {
            "live" -> {

                isLiveContentUpdatedByUser = true

                dragHelperLive?.startDrag(position)
            }

            "movies" -> {

                AppConst.shouldNotifyMoviesIfDragged = true

                dragHelperMovies?.startDrag(position)
            }

            "series" -> {

                AppConst.shouldNotifySeriesIfDragged = true

                dragHelperSeries?.startDrag(position)
            }
        }


    }

    /**
     * Single-item toggle. It forwards the item with an empty action string, refreshes the
     * show/hide button text, then marks the focused tab as edited (index 0 live, 1 movies,
     * otherwise series).
     */
    fun onItemSelectedListener(item: PasswordStatusDBModel) {
        addRemoveItemIntoList(item, "")
        setShowHideButtonText()

        if(currentlyFocusedTabIndex==0)
        {
            isLiveContentUpdatedByUser = true
        }
        else if(currentlyFocusedTabIndex==1)
        {
            isMoviesContentUpdatedByUser = true
        }
        else
        {
            isSeriesContentUpdatedByUser = true
        }
    }


    /**
     * Routes focus by the tag of the focused view. Returning true consumes the key, so the default
     * focus search does not run; returning false lets the system move focus. Every D-pad branch
     * returns on its own, so only other keys reach super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left and right are routed only in left-to-right locales. In an RTL locale the
                // key returns false and the system moves focus.
                if(!Common.isSelectedLocaleRTL(this))
                {
                    if(currentFocus!=null)
                    {
                        // Left is swallowed on the three tabs, on bt_proceed and on
                        // btn_show_hide_all, so focus stays put. Only btn_reset_order moves left,
                        // to btnShowHideAll.
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                        {
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order")
                        {
                            binding?.btnShowHideAll?.requestFocus()
                            return true
                        }
                        // Any other focused view, such as a list row, gets default handling.
                        return false
                    }

                }
                return false

            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {

                if(!Common.isSelectedLocaleRTL(this))
                {
                    if(currentFocus!=null)
                    {

                        // Right from any tab, from bt_proceed or from btn_reset_order jumps into
                        // the list via setFocusOnRecyclerview. From btn_show_hide_all it moves to
                        // btnResetOrder instead.
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                        {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed") {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order") {
                            setFocusOnRecyclerview()
                            return true
                        }
                        if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all") {
                            binding?.btnResetOrder?.requestFocus()
                            return true
                        }

                        return false

                    }
                    else
                    return false
                }
                return false


            }

            KeyEvent.KEYCODE_DPAD_UP -> {

                // Throttle check. With a pause of 300, presses at 0 and 200 ms handle only the
                // first. The timestamp updates only on handled presses, so a press at 310 ms goes
                // through.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()

                if(currentFocus!=null)
                {

                    // Vertical order is tabb_live, tabb_movies, tabb_series, btn_show_hide_all,
                    // bt_proceed. Up steps back one place and stops at tabb_live. btn_reset_order
                    // is not matched, so up from it gets default handling.
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                    {
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                    {
                        binding?.tabbLive?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                    {
                        binding?.tabbMovies?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                    {
                        binding?.tabbSeries?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                    {
                        binding?.btnShowHideAll?.requestFocus()
                        return true
                    }
                    return false

                }
                else
                return false
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {

                // Shares DPADLastPressTime with the up key, so alternating up and down presses are
                // throttled together.
                if (System.currentTimeMillis() - DPADLastPressTime < DpadPauseTime) {
                    return true
                }
                DPADLastPressTime = System.currentTimeMillis()


                if(currentFocus!=null)
                {
                    // Down walks the same chain forward and stops at bt_proceed. Both
                    // btn_show_hide_all and btn_reset_order lead to btnSave.
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_live")
                    {
                        binding?.tabbMovies?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_movies")
                    {
                        binding?.tabbSeries?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="tabb_series")
                    {
                        binding?.btnShowHideAll?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_show_hide_all")
                    {
                        binding?.btnSave?.requestFocus()
                        return true
                    }
                    if(currentFocus?.tag!=null && currentFocus?.tag=="btn_reset_order")
                    {
                        binding?.btnSave?.requestFocus()
                        return true
                    }

                    if(currentFocus?.tag!=null && currentFocus?.tag=="bt_proceed")
                    {
                        return true
                    }
                    return false

                }
                else
                return false
            }
            else -> {
            }
        }
        // Reached only for keys other than the four D-pad directions.
        return super.onKeyDown(keyCode, event)
    }



    override fun onDestroy() {
        super.onDestroy()
    }




    fun hideDialogShadow()
    {
        // viewDialogShadow is read through ?., so nothing happens when the binding or that view is
        // absent.
        binding?.let { it.viewDialogShadow?.visibility = View.GONE }

    }




    override fun onPause() {
        super.onPause()
        try
        {
            // Any loader still showing is dismissed when the activity pauses, and exceptions from
            // the call are ignored.
            Common.dismissProgressLoader()

        }
        catch (ex:java.lang.Exception)
        {

        }
    }


}
