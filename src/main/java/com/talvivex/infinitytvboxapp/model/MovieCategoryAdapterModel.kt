/*
 * Groups MoviesModelClass entries with a child index; both default to an empty list and zero.
 */
package com.talvivex.infinitytvboxapp.model

data class MovieCategoryAdapterModel(
    val categoriesList: ArrayList<MoviesModelClass> = arrayListOf(),
    var childIndexPosition: Int = 0
)
