/*
 * Shows the recent search words in rvRecentSearch, building the adapter on first use and reusing
 * it afterwards. An empty list, or any exception while showing it, clears the adapter and hides
 * the section.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.Context
import android.view.View
import com.talvivex.infinitytvboxapp.adapter.RecentMasterSearchWordsAdapter
import com.talvivex.infinitytvboxapp.utils.SmartersLog

internal fun MasterSearchFragment.updateRecentSearches(context: Context, splittedWords: ArrayList<String>) {
    if (splittedWords.isNotEmpty()) {
        // Update recent searches
        try {
            if (recentMasterSearchWordsAdapter == null) {
                // Clicking a word fills the search field and fires the search button.
                // Long-pressing opens a delete dialog, and that dialog reports back through
                // onEventTriggeredFromDialog.
                recentMasterSearchWordsAdapter = RecentMasterSearchWordsAdapter(
                    context,
                    splittedWords.toMutableList(),
                    onItemFocused = { position: Int ->
                        currentlyFocusedSearchHistoryItemIndex = position
                    },
                    onItemClicked = { word: String ->
                        if (word.trim().isNotEmpty()) {
                            screenNumber = 1
                            shouldListenTextChangeEvent = false // Ignore the text change caused by setText below
                            SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
                            binding?.etSearch?.setText(word) // Set item's text to the search field
                            binding?.btnSearch?.requestFocus()
                            binding?.btnSearch?.performClick() // Perform search
                        }
                    },
                    onItemLongClickEvent = { deletedItem: String, position: Int ->
                        this@updateRecentSearches.showDeleteRecentSearchHistoryItemDialog(deletedItem, position)
                    },
                    onEventTriggeredFromDialog = { words: String ->
                        if (words == "all_items_removed") {
                            // When the dialog reports "all_items_removed", the recent-search setup
                            // runs again and focus returns to the search field.
                            this@updateRecentSearches.setupRecentSearchAdapter() // Setup recent search adapter
                            this@updateRecentSearches.screenNumber = 1
                            binding?.etSearch?.requestFocus()
                        }
                    }
                )
            } else {
                // Each call passes a new copy made by toMutableList, so the adapter's list and the
                // caller's splittedWords can change independently.
                recentMasterSearchWordsAdapter?.updateDataSet(splittedWords.toMutableList())
            }

            // The adapter is attached again on every successful call, including updates, and then
            // the section is shown.
            binding?.rvRecentSearch?.adapter = recentMasterSearchWordsAdapter
            binding?.containerRecentSearches?.visibility = View.VISIBLE
            binding?.rvRecentSearch?.visibility = View.VISIBLE
        } catch (_: Exception) {
            // An exception from building or updating leaves the section hidden and the adapter
            // cleared, so the next call starts with a new adapter.
            recentMasterSearchWordsAdapter = null
            binding?.containerRecentSearches?.visibility = View.GONE
            binding?.rvRecentSearch?.visibility = View.GONE
        }
    } else {
        recentMasterSearchWordsAdapter = null
        binding?.containerRecentSearches?.visibility = View.GONE
        binding?.rvRecentSearch?.visibility = View.GONE
    }
}
