/*
 * Finds the dominant color of a poster bitmap on the Default dispatcher, away from the caller's
 * thread, then passes it to the focus listener to animate the background.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadBackgroundColor(
    listener: MoviePosterAdapter.OnFocusChangeAccountListener,
    bitmap: Bitmap
) {
        val dominantColor = withContext(Dispatchers.Default) {
            Common.getDominantColorFast(bitmap)
        }
                listener.updateBackgroundColorAnimation(dominantColor)
}
