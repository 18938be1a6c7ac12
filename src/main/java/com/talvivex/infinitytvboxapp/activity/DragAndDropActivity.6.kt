/*
 * Drives a screen where categories in three tabs can be reordered with the D-pad and shown or
 * hidden all at once. The focused tab index picks which hidden list, category list and flags a
 * click or label refresh works on. Show/hide-all runs as a coroutine in lifecycleScope, and its
 * Job is kept so a new click cancels the earlier run first. DpadDragHelper callbacks enlarge and
 * mark the dragged row, then restore it and return focus when the drag ends. The lateinit lists
 * must be assigned before any tab or label code runs, or an UninitializedPropertyAccessException
 * is thrown.
 */
package com.talvivex.infinitytvboxapp.activity

import D7.W_2
import D7.x0_2
import androidx.lifecycle.lifecycleScope
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.talvivex.infinitytvboxapp.AppResources
import com.talvivex.infinitytvboxapp.adapter.DragAndDropCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import com.talvivex.infinitytvboxapp.model.PasswordStatusDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.DpadDragHelper
import C4.e_2
import L4.b_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DragAndDropActivity : BaseActivity() {
    var binding: ActivityDragAndDropBinding? = null
    /**
     * Index 0 selects live and 1 movies; any other value counts as series in
     * setShowHideButtonText, but in the show/hide click it clears all three updated flags.
     */
    private var currentlyFocusedTabIndex: Int = 0
    private var dragAndDropCategoriesAdapterLive: DragAndDropCategoriesAdapter? = null
    /**
     * These are compared only by size against the matching category list, so equal sizes are read
     * as every category being hidden.
     */
    private lateinit var totalHiddenCategoriesLive: ArrayList<PasswordStatusDBModel>
    private lateinit var totalHiddenCategoriesMovies: ArrayList<PasswordStatusDBModel>
    private lateinit var totalHiddenCategoriesSeries: ArrayList<PasswordStatusDBModel>
    /**
     * Written only by setShowHideButtonText, so they reflect the lists as they were the last time
     * it ran.
     */
    private var areAllCategoriesHiddenInLive: Boolean = false
    private var areAllCategoriesHiddenInMovies: Boolean = false
    private var areAllCategoriesHiddenInSeries: Boolean = false

    private lateinit var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
    private lateinit var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
    private lateinit var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
    /**
     * Each is set when show/hide-all is clicked on its tab; in this code only an out-of-range tab
     * index clears them.
     */
    private var isLiveContentUpdatedByUser: Boolean = false
    private var isMoviesContentUpdatedByUser: Boolean = false
    private var isSeriesContentUpdatedByUser: Boolean = false
    private var dragHelperLive: DpadDragHelper<LiveStreamCategoryIdDBModel>? = null
    private var selectedViewHolder: DragAndDropCategoriesAdapter.DragAndDropViewHolder? = null
    /**
     * The latest show/hide-all run, kept so a repeated click can stop it before starting another.
     */
    private var showHideAllJob: Job? = null


    /**
     * Sets the button to hide-all unless every category in the focused tab is hidden. With 12 live
     * categories and 12 hidden, it shows show-all and sets areAllCategoriesHiddenInLive to true;
     * with 11 hidden, it shows hide-all. An empty tab with nothing hidden compares 0 to 0 and so
     * reads show-all.
     */
    internal fun setShowHideButtonText() {
        if (currentlyFocusedTabIndex == 0) {
            if (totalHiddenCategoriesLive.size != liveCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(AppResources.string.hide_all)
                areAllCategoriesHiddenInLive = false
            } else {
                binding?.tvShowHideAll?.text = getString(AppResources.string.show_all)
                areAllCategoriesHiddenInLive = true
            }
        } else if (currentlyFocusedTabIndex == 1) {
            if (totalHiddenCategoriesMovies.size != movieCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(AppResources.string.hide_all)
                areAllCategoriesHiddenInMovies = false
            } else {
                binding?.tvShowHideAll?.text = getString(AppResources.string.show_all)
                areAllCategoriesHiddenInMovies = true
            }
        } else {
            if (totalHiddenCategoriesSeries.size != seriesCategoryList.size) {
                binding?.tvShowHideAll?.text = getString(AppResources.string.hide_all)
                areAllCategoriesHiddenInSeries = false
            } else {
                binding?.tvShowHideAll?.text = getString(AppResources.string.show_all)
                areAllCategoriesHiddenInSeries = true
            }
        }
    }

    private fun setupCLickListeners() {

        binding?.btnResetOrder?.setOnClickListener { showConfirmationDialog("reset") }
        // Marks the focused tab as changed, then makes the button unclickable so repeat taps
        // cannot start overlapping runs before the old job is stopped and a new one launched.
        binding?.btnShowHideAll?.setOnClickListener {
            if (currentlyFocusedTabIndex == 0) {
                isLiveContentUpdatedByUser = true
            } else if (currentlyFocusedTabIndex == 1) {
                isMoviesContentUpdatedByUser = true
            } else if (currentlyFocusedTabIndex == 2) {
                isSeriesContentUpdatedByUser = true
            } else {
                isLiveContentUpdatedByUser = false
                isMoviesContentUpdatedByUser = false
                isSeriesContentUpdatedByUser = false
            }
            binding?.btnShowHideAll?.isClickable = false
            // Stop a show/hide run that may still be in progress
            try {
                if (showHideAllJob != null) {
                    x0_2.g(showHideAllJob, null)
                }
                showHideAllJob?.cancel()
            } catch (e: Exception) {
            }
            // The Job returned by launch is stored through also, so the next click can find and
            // cancel this run.
            try {
                lifecycleScope.launch(W_2.c()) {
                    showHideAllCoroutine(this@DragAndDropActivity)
                }.also {
                    showHideAllJob = it
                }
            } catch (e: Exception) {
            }
        }
        binding?.btnSave?.setOnClickListener { showConfirmationDialog("save") }
        // The label is recomputed after each tab switch from the current tab index and that tab's
        // lists.
        binding?.tabbLive?.setOnClickListener {
            currentFocusLiveTab()
            setShowHideButtonText()
        }
        binding?.tabbMovies?.setOnClickListener {
            currentFocusMoviesTab()
            setShowHideButtonText()
        }
        binding?.tabbSeries?.setOnClickListener {
            currentFocusSeriesTab()
            setShowHideButtonText()
        }
    }



    /**
     * Both the adapter and the live RecyclerView are force-unwrapped, so they must exist before
     * this runs or a NullPointerException is thrown.
     */
    private fun setupLiveDragHelper() {
        dragHelperLive = DpadDragHelper(dragAndDropCategoriesAdapterLive!!, object : DpadDragHelper.DragCallback {
            override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
                setDragging(true)
                try {
                    if (viewHolder is DragAndDropCategoriesAdapter.DragAndDropViewHolder) {
                        // Kept so onDragStopped can hide the arrow and undo the scaling on this
                        // same row.
                        selectedViewHolder = viewHolder
                        selectedViewHolder?.dragArrow?.visibility = View.VISIBLE
                        // The row grows more vertically (7%) than horizontally (3%) while it is
                        // being dragged.
                        performScaleXAnimation(1.03f, selectedViewHolder?.container)
                        performScaleYAnimation(1.07f, selectedViewHolder?.container)
                        makeCurrentViewSelectedFully(true)
                    }
                } catch (e: Exception) {}
            }

            override fun onDragStopped(fromUser: Boolean) {
                // This runs outside the try, so the dragging state always clears even if restoring
                // the row's look throws.
                setDragging(false)
                try {
                    selectedViewHolder?.dragArrow?.visibility = View.GONE
                    performScaleXAnimation(1.0f, selectedViewHolder?.container)
                    performScaleYAnimation(1.0f, selectedViewHolder?.container)
                    // Focus returns to the row's category container so D-pad navigation carries on
                    // from the moved item.
                    selectedViewHolder?.containerCategory?.requestFocus()
                    makeCurrentViewSelectedFully(false)
                } catch (e: Exception) {}
            }
        })
        dragHelperLive!!.attachToRecyclerView(binding?.rvCategoriesLive!!)
    }

    /**
     * addItemDecoration stacks decorations, so calling this a second time would add the spacing
     * again.
     */
    private fun setupLiveRecyclerviewForOneTime() {
        binding?.rvCategoriesLive?.run {
            addItemDecoration(b_2.a_2.b(
                resources.getDimensionPixelOffset(AppResources.dimen.horizontal_item_spacing),
                resources.getDimensionPixelOffset(AppResources.dimen.horizontal_edge_spacing_player_channel_list)
            ))
        }
        binding?.rvCategoriesLive?.setExtraLayoutSpaceStrategy(object : e_2 {
            // Extra space at the start is half of the list's width
            override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                // binding and the list are force-unwrapped; a width of 1080 px gives 540, and a
                // width of 0 before layout gives no extra space.
                return binding?.rvCategoriesLive?.width!! / 2
            }
            override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                return 0
            }
        })
        val rowAlignment = com.rubensousa.dpadrecyclerview.a_2(
            com.rubensousa.dpadrecyclerview.a_2.b_2.MIN,
            0,
            0.5f
        )
        val itemAlignment = C4.a_2(
            0,
            0.5f
        )

        binding?.rvCategoriesLive?.d0(rowAlignment, true)
        binding?.rvCategoriesLive?.a0(itemAlignment, true)
        val interpolator = LinearInterpolator()
        binding?.rvCategoriesLive?.apply {
            setSmoothScrollBehavior(LiveSmoothScrollBehavior(interpolator))
        }
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // a full relayout.
        binding?.rvCategoriesLive?.setHasFixedSize(true)
        binding?.rvCategoriesLive?.b0(
            false,
            false
        )
        // The two flags are passed in reverse order when the selected locale reads right to left.
        if (!Common.isSelectedLocaleRTL(this)) {
            binding?.rvCategoriesLive?.c0(true, false)
        } else {
            binding?.rvCategoriesLive?.c0(false, true)
        }
        binding?.rvCategoriesLive?.S(LiveScrollListener())
    }
}
