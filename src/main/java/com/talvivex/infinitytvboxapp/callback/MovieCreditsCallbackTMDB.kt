package com.talvivex.infinitytvboxapp.callback

/**
 * TMDB credits of a person's movies (answer read by nobody yet).
 */
class MovieCreditsCallbackTMDB
