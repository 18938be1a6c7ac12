/*
 * Computes a bitmap's dominant colour on the Default dispatcher, away from the caller's thread,
 * then resumes in the caller's context to start the focus listener's background colour animation.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContinueWatchingMoviesSeriesAdapter.OnFocusChangeAccountListener.updateBackgroundColorFor(bitmap: Bitmap) {
    val colorTarget = withContext(Dispatchers.Default) {
        Common.getDominantColorFast(bitmap)
    }

    updateBackgroundColorAnimation(colorTarget)
}
