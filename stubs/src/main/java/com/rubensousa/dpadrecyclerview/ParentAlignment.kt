// Stand-in for the DpadRecyclerView library, which no registry here serves: only the members this app calls.
package com.rubensousa.dpadrecyclerview

/**
 * Where the selected item rests inside the list: a keyline at [offset] px plus [fraction] of the list's size
 * (when [isFractionEnabled]), measured from the list's start padding. [edge] says at which ends of the content
 * the keyline gives way so that no empty space shows before the first or after the last item, unless
 * [preferKeylineOverEdge] is set.
 */
class ParentAlignment @JvmOverloads constructor(
    val edge: Edge = Edge.MIN_MAX,
    val offset: Int = 0,
    val fraction: Float = 0.5f,
    val isFractionEnabled: Boolean = true,
    val preferKeylineOverEdge: Boolean = false
) {
    enum class Edge {
        NONE,
        MIN,
        MAX,
        MIN_MAX
    }
}
