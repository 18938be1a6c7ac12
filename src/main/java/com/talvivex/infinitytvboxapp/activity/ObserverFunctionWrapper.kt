/*
 * Turns a Kotlin lambda into a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers built around the same lambda count as the same observer.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * This matches any Observer that is also a FunctionAdapter, not only this class, by comparing
     * the two wrapped functions.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
