package com.talvivex.infinitytvboxapp.interfaces

/**
 * The splash helper's request to check the user and go on.
 */
interface SplashEventListener {
    fun onCheckUserAndProceed()
}
