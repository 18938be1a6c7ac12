/*
 * Immutable data class pairing a category ID with its name; equality compares both strings.
 */
package com.talvivex.infinitytvboxapp.model

data class AdultBlockContentModel(

        val categoryID: String,
        val categoryName: String
)
