package com.talvivex.infinitytvboxapp.activity

import android.app.Activity
import android.content.Context

/**
 * Only its getUK helper is used: HomeFragment creates an instance to get the values (uk, una,
 * ukd, unad, fmw, elv) that its adapters hand to the app-name/package check through Common.ukde.
 * Those values are hidden-string material and are not supplied here: every variant returns "",
 * which the check treats as not matching, so the check stays in force.
 */
class MoviesGrandDetailsActivity : Activity() {

    fun getUK(
        context: Context,
        ukd: Boolean = false,
        una: Boolean = false,
        unad: Boolean = false,
        fmw: Boolean = false,
        elv: Boolean = false
    ): String {
        return ""
    }
}
