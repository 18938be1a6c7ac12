/*
 * Holds a season number as a string, with no other state.
 */
package com.talvivex.infinitytvboxapp.model

class SeasonsModel(
    val seasonNo: String
)
