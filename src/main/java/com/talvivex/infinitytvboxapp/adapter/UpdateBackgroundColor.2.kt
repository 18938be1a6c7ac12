package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateBackgroundColor(
    listener: TopPicksAdapter.OnFocusChangeAccountListener,
    bitmap: Bitmap
) {
    // The dominant color is computed off the main thread
    val dominantColor: Int = withContext(Dispatchers.Default) {
        Common.getDominantColorFast(bitmap)
    }

    // After withContext returns, execution is back on the caller's dispatcher, so the listener is
    // invoked from the calling context.
    listener.updateBackgroundColorAnimation(dominantColor)
}
