/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two adapters around the same lambda count as one observer.
 */
package com.talvivex.infinitytvboxapp.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
   private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

  override fun onChanged(obj : Any?) {
    function.invoke(obj)
  }

  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other : Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return getFunctionDelegate() == other.functionDelegate
    }
    return false
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }
}
