/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each changed value to that lambda.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ViewAllVODActivitySamObserver(private val
                                            function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal when both wrap the same function object, so they count as one
        // observer.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        // The hash comes from the delegate so that it stays consistent with equals.
        return getFunctionDelegate().hashCode()
    }


    override fun onChanged(o: Any?) {
        function.invoke(o)
    }


}
