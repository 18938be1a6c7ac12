/*
 * Immutable pair of a theme name and its colour, both kept as nullable strings.
 */
package com.talvivex.infinitytvboxapp.model

data class ThemeModel
    (val themeName: String?,
    val themeColor:String?)
