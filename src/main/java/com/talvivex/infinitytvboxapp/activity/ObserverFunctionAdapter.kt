/*
 * Lets a plain Kotlin function act as an androidx Observer: onChanged forwards each value to it.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData observer; equality follows the wrapped function
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return function == other.functionDelegate
        else return false
    }

    /**
     * The hash matches equals, so two adapters around one function instance behave alike as map or
     * set keys.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(t: Any?) {
        function(t)
    }
}
