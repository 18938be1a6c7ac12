/*
 * Finds a bitmap's dominant color off the main thread, then passes it to the listener's background
 * color animation.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap

internal suspend fun SeriesPosterAdapter.OnFocusChangeAccountListener.updateBackgroundColor(bitmap: Bitmap) {
    val dominantColor = dominantColorOf(bitmap)
    updateBackgroundColorAnimation(dominantColor)
}
