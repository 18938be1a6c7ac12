/*
 * Bundles an optional series list with a label, a nullable index and a parent category ID.
 */
package com.talvivex.infinitytvboxapp.model

import java.util.ArrayList

data class SeriesPosterAdapterModel (var seriesList: ArrayList<SeriesDBModel>?,
                                     var seriesCategoryNameAndCounter: String,
                                     var indexPosition: Int?,
                                     var parentCategoryID: String?,
                                     val bindingAdapterPosition: Int)
