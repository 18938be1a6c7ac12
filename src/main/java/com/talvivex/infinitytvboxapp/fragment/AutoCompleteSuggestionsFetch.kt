package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Fetches autocomplete suggestions for the given word from the live-stream database.
 */
internal fun fetchAutoCompleteSuggestions(word: String): ArrayList<com.talvivex.infinitytvboxapp.model.AutoCompleteTextSuggestionPojo>? {
    // Returns null when the database handler is not set.
    return Common.liveStreamDBHandler?.getAutoCompleteTextSuggestions(word, 1000)
}
