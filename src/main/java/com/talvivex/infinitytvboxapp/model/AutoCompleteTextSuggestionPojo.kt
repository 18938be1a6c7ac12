/*
 * Read-only data class pairing a stream name with its type string; equality compares both fields.
 */
package com.talvivex.infinitytvboxapp.model

data class AutoCompleteTextSuggestionPojo(val streamName: String, val streamType: String) {

}
