/*
 * Runnable asking the fragment's player helper, when non-null, to recalculate its params.
 */
package com.talvivex.infinitytvboxapp.fragment

class PlayerParamsResizeRunnable(
   private val fragment : LiveFragment) : Runnable {

  override fun run() {
    fragment.playerHelper?.recalculateParams()
  }
}
