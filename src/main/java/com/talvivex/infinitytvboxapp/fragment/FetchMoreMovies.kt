/*
 * Appends the next batch from traverseDataAndReturnList to tempMoviesList and returns true only if
 * the batch was non-empty.
 */
package com.talvivex.infinitytvboxapp.fragment

import com.talvivex.infinitytvboxapp.model.MoviesModelClass

internal suspend fun MoviesFragment.fetchMoreMovies(tempMoviesList: ArrayList<MoviesModelClass>):Boolean{
    return tempMoviesList.addAll(traverseDataAndReturnList())
}
