package com.talvivex.infinitytvboxapp.callback

/**
 * TMDB movie search answer (its consumer reads nothing yet).
 */
class SearchTMDBMoviesCallback
