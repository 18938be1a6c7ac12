/*
 * Switches the screen between its live and movie category tabs. Each switch starts a coroutine on
 * the main thread and checks on the IO dispatcher whether that tab's category list has entries,
 * which decides whether the hint is shown. It then records the tab index, shows that tab's hidden
 * count, restyles and focuses the tabs, and shows either that tab's list or the no-record text.
 * The binding, index and counters are activity state shared by both switches.
 */
package com.talvivex.infinitytvboxapp.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.R.drawable
import com.talvivex.infinitytvboxapp.R.string
import com.talvivex.infinitytvboxapp.databinding.ActivityDragAndDropBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DragAndDropActivity: BaseActivity() {

    /**
     * Nullable, so every view access is a safe call; while it is null the tab switches change no
     * views.
     */
    private var binding: ActivityDragAndDropBinding? = null

    /**
     * Set to 0 by the live switch and 1 by the movies switch; stays 0 until a switch runs.
     */
    private var currentlyFocusedTabIndex = 0

    /**
     * Formatted into the hidden-count text when the live tab is selected; joined to an empty
     * string, so 3 becomes the argument "3".
     */
    private var totalHiddenCountInLive: Int = 0

    /**
     * Formatted into the hidden-count text the same way when the movies tab is selected.
     */
    private var totalHiddenCountInMovies: Int = 0

    // Selects the live tab and shows its category list or the empty-state text.
    private fun currentFocusLiveTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            var hint = false
            // The list is read off the main thread, and hint is only read after withContext
            // returns, so the branch below sees the result.
            withContext(Dispatchers.IO) {
                hint = getLiveCategoryList().isNotEmpty()
            }
            if(hint) {
                showHint()
            } else {
                hideHint()
            }
            currentlyFocusedTabIndex = 0
            binding?.tvHiddenItensCount?.text = getString(
                string.total_hidden_item_s,
                "" + totalHiddenCountInLive
            )
            // The selected tab gets the drag-drop selector and the other two get the multiscreen
            // selector, so only one tab looks active.
            binding?.tabbLive?.setBackgroundResource(
                drawable.selector_titles_drag_drop_show_hide_categories
            )
            binding?.tabbMovies?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbSeries?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbLive?.requestFocus()
            // The list is read again here on the main thread, and this second result alone decides
            // which views are visible.
            if (getLiveCategoryList().isNotEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.GONE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.VISIBLE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            } else {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            }
            // Runs last, after this tab's index, count text and visibility are set.
            setShowHideButtonText()
        }
    }

    // Selects the movies tab and shows its category list or the empty-state text.
    private fun currentFocusMoviesTab() {
        lifecycleScope.launch(Dispatchers.Main) {
            var hint = false
            withContext(Dispatchers.IO) {
                hint = getMovieCategoryList().isNotEmpty()
            }
            if(hint) {
                showHint()
            } else {
                hideHint()
            }
            // Index 1 marks the movies tab; the steps below match the live switch, using the
            // movies views and count.
            currentlyFocusedTabIndex = 1
            binding?.tvHiddenItensCount?.text = getString(
                string.total_hidden_item_s,
                "" + totalHiddenCountInMovies
            )
            binding?.tabbLive?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbMovies?.setBackgroundResource(
                drawable.selector_titles_drag_drop_show_hide_categories
            )
            binding?.tabbSeries?.setBackgroundResource(
                drawable.selector_live_categories_multiscreen
            )
            binding?.tabbMovies?.requestFocus()
            if (getMovieCategoryList().isNotEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.GONE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.VISIBLE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            } else {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                binding?.containerLoading?.visibility = View.GONE
                binding?.rvCategoriesLive?.visibility = View.GONE
                binding?.rvCategoriesMovies?.visibility = View.GONE
                binding?.rvCategoriesSeries?.visibility = View.GONE
            }
            setShowHideButtonText()
        }
    }

}
