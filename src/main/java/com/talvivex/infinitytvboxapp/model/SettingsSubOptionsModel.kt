/*
 * Describes one settings sub-option, where only the extra info text can change later.
 */
package com.talvivex.infinitytvboxapp.model

data class SettingsSubOptionsModel(val settingsName : String,
                                   val settingsIcons : Int,
                                   val fragmentNames : String,
                                   var settingsExtraInfo : String,
                                   val fragmentTypeNonTranslated: String="")
