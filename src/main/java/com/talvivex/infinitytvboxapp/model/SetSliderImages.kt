/*
 * A plain class, so instances compare by identity, not by field values.
 */
package com.talvivex.infinitytvboxapp.model

class SetSliderImages(val movieUrl: String, val platform: String, val movieName: String, val movieDesc: String)
