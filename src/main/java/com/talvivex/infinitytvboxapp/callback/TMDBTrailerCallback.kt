package com.talvivex.infinitytvboxapp.callback

/**
 * TMDB videos answer (its consumer reads nothing yet).
 */
class TMDBTrailerCallback
