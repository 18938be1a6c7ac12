/*
 * Wraps a lambda as a lifecycle Observer and hands it each changed value unchanged.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.lifecycle.Observer

internal class HomeFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
