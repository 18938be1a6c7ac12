// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview

/**
 * The point of the selected item that is put on the list's keyline: [offset] px plus [fraction] of the item's
 * size (when [isFractionEnabled]), measured from the item's start.
 */
class ChildAlignment @JvmOverloads constructor(
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true
)
