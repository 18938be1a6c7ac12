package com.talvivex.infinitytvboxapp.callback

/**
 * TMDB TV details answer (its consumer reads nothing yet).
 */
class TMDBTVShowsInfoCallback
