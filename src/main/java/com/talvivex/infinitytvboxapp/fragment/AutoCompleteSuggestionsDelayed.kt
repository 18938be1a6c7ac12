package com.talvivex.infinitytvboxapp.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits 500 ms, then fetches suggestions for the given word in the background and shows them on the main thread.
 */
internal suspend fun MasterSearchFragment.showAutoCompleteSuggestionsDelayed(word: String) {
    // delay is cancellable, so a job cancelled within these 500 ms never runs the query.
    delay(500)

    // The database lookup runs off the main thread.
    val suggestions = withContext(Dispatchers.IO) {
        fetchAutoCompleteSuggestions(word)
    }

    // The adapter and views are only touched on the main thread.
    withContext(Dispatchers.Main) {
        showAutoCompleteSuggestions(suggestions)
    }
}
