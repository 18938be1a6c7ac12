/*
 * Mutable, all-nullable holder pairing an index and category name with SimplePoster items.
 */
package com.talvivex.infinitytvboxapp.model

data class ModalDemo(var index: Int?, var categoryName: String?, var postersMainArray: ArrayList<SimplePoster>?)
