/*
 * Shows autocomplete suggestions in the rvSuggestions list. The adapter is built once with focus
 * and selection callbacks, and later calls only swap its data. A null or empty list hides the list
 * instead.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.view.View
import com.talvivex.infinitytvboxapp.adapter.AutoCompleteSuggestionsAdapter
import com.talvivex.infinitytvboxapp.utils.SmartersLog

/**
 * Displays the given autocomplete suggestions; creates or updates the suggestions adapter
 * and toggles visibility of the suggestions RecyclerView.
 */
internal fun MasterSearchFragment.showAutoCompleteSuggestions(suggestions: ArrayList<com.talvivex.infinitytvboxapp.model.AutoCompleteTextSuggestionPojo>?) {
    if (!suggestions.isNullOrEmpty()) {
        if (autoCompleteSuggestionsAdapter == null) {
            context?.let {
                autoCompleteSuggestionsAdapter = AutoCompleteSuggestionsAdapter(
                    context = it,
                    autoCompleteList = suggestions,
                    onItemFocused = { position ->
                        if (DpadPauseTime != 100)
                            DpadPauseTime = 100
                        currentlyFocusedAutoCompleteSuggestionIndex = position
                    },
                    onItemSelected = { word: String ->
                        if (word.trim().isNotEmpty()) {
                            screenNumber = 1
                            shouldListenTextChangeEvent = false // Ignore the text change caused by setText below
                            SmartersLog.e(TAG, "shouldListenTextChangeEvent - $shouldListenTextChangeEvent")
                            binding?.etSearch?.setText(word) // Set item's text to the search field
                            binding?.btnSearch?.requestFocus()
                            // Choosing a suggestion fills the search field and fires btnSearch's
                            // click handler, so the search runs as if the user had pressed the
                            // button.
                            binding?.btnSearch?.performClick() // Perform search
                        }
                    }
                )

                binding?.rvSuggestions?.adapter = autoCompleteSuggestionsAdapter
            }
        } else {
            // Later calls reuse the existing adapter, so the callbacks bound when it was first
            // created stay in place.
            autoCompleteSuggestionsAdapter?.updateDataSet(suggestions)
        }

        // The check avoids setting a visibility the list already has.
        if (binding?.rvSuggestions?.visibility != View.VISIBLE) {
            binding?.rvSuggestions?.visibility = View.VISIBLE
        }
    } else {
        // GONE rather than INVISIBLE, so the list takes no layout space while there is nothing to
        // suggest.
        if (binding?.rvSuggestions?.visibility == View.VISIBLE) binding?.rvSuggestions?.visibility = View.GONE
    }
}
