package com.talvivex.infinitytvboxapp.callback

/**
 * TMDB movie details answer asked for its genres (its consumer reads nothing yet).
 */
class TMDBGenreCallback
