/*
 * Mutable pair of an Int image value and a description, not a data class.
 */
package com.talvivex.infinitytvboxapp.model

class SliderItem(var imageUrl : Int,
                 var description : String)
