package com.talvivex.infinitytvboxapp.activity

import android.app.Activity
import android.content.Context
import com.talvivex.infinitytvboxapp.utils.Common

/**
 * Only its getUK helper is used: HomeFragment creates an instance to get the values (uk, una,
 * ukd, unad, fmw, elv) of the app-name/package check, as its initVerificationParams does: uk is the
 * running app's name and una its package; the expected values (ukd, unad, fmw, elv) are hidden
 * fragments, which are not supplied here (""), so the check stays in force.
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
        return when {
            ukd || unad || fmw || elv -> ""
            una -> context.packageName ?: ""
            else -> Common.getApplicationName(context)
        }
    }
}
