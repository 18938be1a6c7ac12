/*
 * Lets the user reorder live, movie and series categories by drag and drop, with one tab per type.
 * Categories are loaded in an IO coroutine, and then each non-empty list gets its own
 * DragAndDropCategoriesAdapter and drag helper on the main thread. The shared isDragging flag and
 * selectedViewHolder connect back handling to the selection styling: back first cancels an active
 * drag, and only a back press with no drag closes the screen. Tab indexes 0, 1 and 2 map to live,
 * movies and series in both the reordered-list lookup and the refresh call.
 */
package com.talvivex.infinitytvboxapp.activity

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R
import com.talvivex.infinitytvboxapp.adapter.DragAndDropCategoriesAdapter
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import com.talvivex.infinitytvboxapp.model.LiveStreamCategoryIdDBModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DragAndDropActivity : BaseActivity() {

    internal var binding: ActivityDragAndDropBinding? = null
    /**
     * Text and icon tint applied when a held item is returned to its normal, unselected look.
     */
    private var colorAccordingToTheme = (0)
    private lateinit var movieCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
    private lateinit var seriesCategoryList: ArrayList<LiveStreamCategoryIdDBModel>
    private lateinit var liveCategoryList: ArrayList<LiveStreamCategoryIdDBModel>

    private var dragAndDropCategoriesAdapterMovies: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterLive: DragAndDropCategoriesAdapter? = null
    private var dragAndDropCategoriesAdapterSeries: DragAndDropCategoriesAdapter? = null
    /**
     * Index of the visible tab, where 0 is live, 1 is movies and 2 is series. It decides which
     * adapter notifyFullAdapterInCurrentPage refreshes.
     */
    private var currentlyFocusedTabIndex = 0

    // Returns null when the adapter of the requested tab has not been created yet
    internal fun getReOrderedListFromFragments(fragPosition: Int): List<LiveStreamCategoryIdDBModel>? {
        // Starts as an empty list, so a position outside 0 to 2 returns an empty list rather than
        // null. For example, 3 gives an empty list, while 0 gives null when the live adapter is
        // null.
        var list : List<LiveStreamCategoryIdDBModel>? = ArrayList<LiveStreamCategoryIdDBModel>()

        try {
            if (fragPosition == 0) {
                list = dragAndDropCategoriesAdapterLive?.getMutableItems()
            } else if (fragPosition == 1) {
                list = dragAndDropCategoriesAdapterMovies?.getMutableItems()
            } else if (fragPosition == 2) {
                list = dragAndDropCategoriesAdapterSeries?.getMutableItems()
            }
        } catch (e: Exception) {
        }

        return list
    }


    private fun handleBackPress() {
        // API 33 and later use the platform back-invoked dispatcher. Older versions use the
        // AndroidX dispatcher, where the callback is tied to this activity's lifecycle. Both paths
        // route to onBackKeyPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                onBackKeyPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackKeyPressed()
                }
            })
        }
    }

    private fun onBackKeyPressed() {
        // While an item is being dragged, back only ends the drag. A second back press, with no
        // drag active, closes the screen.
        if (isDragging) {
            try {
                stopDragging()
            } catch (e: Exception) {
            }
        } else {
            finish()
        }
    }

    private fun performScaleXAnimation(to: Float, view: View?) {
        if (view != null) {
            // Animates from the view's current scale to the absolute target, so calling with 1f
            // after 1.1f shrinks the view back. A null view makes this a no-op.
            val animator = ObjectAnimator.ofFloat(view, "scaleX", to)
            animator.duration = 150L
            animator.start()
        }
    }

    private fun performScaleYAnimation(to: Float, view: View?) {
        if (view != null) {
            val animator = ObjectAnimator.ofFloat(view, "scaleY", to)
            animator.duration = 150L
            animator.start()
        }
    }

    /**
     * View holder of the item currently picked up. makeCurrentViewSelectedFully styles it.
     */
    private var selectedViewHolder: DragAndDropCategoriesAdapter.DragAndDropViewHolder? = null

    private fun hideHint() {
        binding?.tvHint?.visibility = View.GONE
    }

    private var isDragging = false

    private fun loadCategoriesFromDB() {
        // Runs on the main thread so the loading view and adapters are touched on the UI thread.
        // Only the loading call itself is moved to Dispatchers.IO.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.containerLoading?.visibility = View.VISIBLE
            withContext(Dispatchers.IO) {
                loadCategoriesInBackground(this@DragAndDropActivity)
            }

            try {
                // An adapter is built only for a non-empty list. A tab with no categories keeps a
                // null adapter, and then getReOrderedListFromFragments returns null for that tab.
                if (getLiveCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterLive = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "live",
                        getLiveCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesLive?.adapter = dragAndDropCategoriesAdapterLive
                    // The drag helper is attached only after the adapter has been set on its
                    // RecyclerView.
                    setupLiveDragHelper()
                }

                if (getMovieCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterMovies = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "movies",
                        getMovieCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesMovies?.adapter = dragAndDropCategoriesAdapterMovies
                    setupMoviesDragHelper()
                }

                if (getSeriesCategoryList().size > 0) {
                    dragAndDropCategoriesAdapterSeries = DragAndDropCategoriesAdapter(
                        this@DragAndDropActivity,
                        "series",
                        getSeriesCategoryList(),
                        lifecycleScope
                    )
                    binding?.rvCategoriesSeries?.adapter = dragAndDropCategoriesAdapterSeries
                    setupSeriesDragHelper()
                }

                // The save button appears and the loading and no-record views are hidden whenever
                // this block completes, even if every list was empty.
                binding?.btnSave?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.tvNoRecordFound?.visibility = View.GONE

                // Focus starts on the live tab, and the show/hide button text is then refreshed
                // for it.
                currentFocusLiveTab()
                setShowHideButtonText()

            } catch (e: Exception) {
            }
        }
    }

    // The "uncategorized" entry uses id -2 for live, -3 for movies and -5 for series
    internal fun isUncatCategoryAlreadyExists(type: String): Boolean {
        // The lateinit lists must already be assigned before this is called, otherwise reading
        // them throws UninitializedPropertyAccessException. An unknown type falls through and
        // returns false.
        when (type) {
            "live" -> {
                liveCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-2")) {
                        return true
                    }
                }
            }

            "series" -> {
                seriesCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-5")) {
                        return true
                    }
                }
            }

            "movies" -> {
                movieCategoryList.forEach {
                    if (it.liveStreamCategoryID.contains("-3")) {
                        return true
                    }
                }
            }
        }

        return false
    }

    private fun makeCurrentViewSelectedFully(selectNow: Boolean) {
        // True gives the held item the focused drawable and a white text and icon tint. False
        // restores the selector and the theme tint.
        if (selectNow) {
            selectedViewHolder?.containerCategory?.setBackgroundResource(R.drawable.shape_live_category_item_focused_multiscreen)
            selectedViewHolder?.containerEye?.setBackgroundResource(R.drawable.shape_live_category_item_focused_multiscreen)
            selectedViewHolder?.tv_cat_name?.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.white,
                    null
                )
            )
            selectedViewHolder?.eyeIcon?.setColorFilter(
                ResourcesCompat.getColor(
                    resources, R.color.white,
                    null
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            selectedViewHolder?.containerCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            selectedViewHolder?.containerEye?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            selectedViewHolder?.tv_cat_name?.setTextColor(colorAccordingToTheme)
            selectedViewHolder?.eyeIcon?.setColorFilter(colorAccordingToTheme)
            // Moves focus back to the category container after a drag ends, so D-pad navigation
            // resumes from the item that was moved.
            selectedViewHolder?.containerCategory?.requestFocus()
        }
    }

    internal fun notifyFullAdapterInCurrentPage() {
        try {
            // Only the adapter of the visible tab is fully rebound. If that tab's adapter was
            // never created, nothing happens.
            if (currentlyFocusedTabIndex == 0) {
                dragAndDropCategoriesAdapterLive?.notifyDataSetChanged()
            } else if (currentlyFocusedTabIndex == 1) {
                dragAndDropCategoriesAdapterMovies?.notifyDataSetChanged()
            } else if (currentlyFocusedTabIndex == 2) {
                dragAndDropCategoriesAdapterSeries?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
        }
    }
}
