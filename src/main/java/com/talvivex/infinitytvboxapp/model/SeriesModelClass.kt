/*
 * Carries one series category with its counters, parent, position and series list.
 */
package com.talvivex.infinitytvboxapp.model

import java.util.ArrayList

data class SeriesModelClass (var id: Int?, var liveStreamCategoryID: String?, var liveStreamCategoryName: String?, var liveStreamCounter: Int?, var parentId: Int?, var currentIndexPosition: Int?, var seriesList: ArrayList<SeriesDBModel>) {
    /**
     * Defaults the numbers to 0, the strings to empty and the list to a new ArrayList.
     */
    constructor(): this(0, "", "", 0, 0, 0, ArrayList())
}
