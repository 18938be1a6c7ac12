/*
 * Wraps a plain Kotlin function as a LiveData Observer that passes each value to it; equality and
 * hash code follow the wrapped function, so two wrappers of one function compare as the same
 * observer.
 */
package com.talvivex.infinitytvboxapp.player

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
