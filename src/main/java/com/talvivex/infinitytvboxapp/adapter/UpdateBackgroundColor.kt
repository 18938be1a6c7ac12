/*
 * Computes a bitmap's dominant colour on the Default dispatcher and passes it to a focus
 * listener's background animation; the two overloads run the same steps for the AllMoviesAdapter
 * and TopPicksAdapter listener types.
 */
package com.talvivex.infinitytvboxapp.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import com.talvivex.infinitytvboxapp.utils.Common

internal suspend fun updateBackgroundColor(
    listener: AllMoviesAdapter.OnFocusChangeAccountListener,
    drawableToBitmap: Bitmap
) {
    val colorInt = withContext(Dispatchers.Default) {
        Common.getDominantColorFast(drawableToBitmap)
    }
    // Called after withContext returns, so the animation starts on the caller's dispatcher.
    listener.updateBackgroundColorAnimation(colorInt)
}

suspend fun updateBackgroundColor(
    listener: TopPicksAdapter.OnFocusChangeAccountListener,
    bitmap: Bitmap
) {
    // The dominant color is computed off the main thread
    val dominantColor: Int = withContext(Dispatchers.Default) {
        Common.getDominantColorFast(bitmap)
    }

    listener.updateBackgroundColorAnimation(dominantColor)
}
