/*
 * Forwards debug, error, info and verbose messages to android.util.Log under the given tag;
 * Kotlin's toString on a null message logs the text "null".
 */
package com.talvivex.infinitytvboxapp.utils

import android.util.Log

/** The app's log calls, handed on to android.util.Log. */
object SmartersLog {

    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    fun v(tag: String?, msg: String?) {
        Log.v(tag, msg.toString())
    }
}
