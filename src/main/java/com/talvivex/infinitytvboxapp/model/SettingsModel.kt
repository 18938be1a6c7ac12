/*
 * Pairs a settings label and an Int icon value with a fragment name.
 */
package com.talvivex.infinitytvboxapp.model

class SettingsModel(val settingsName : String, val settingsIcons : Int, val fragmentNames : String) {
}
