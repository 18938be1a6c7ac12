/*
 * Computes a bitmap's dominant color on the Default dispatcher, away from the calling thread.
 */
package com.talvivex.infinitytvboxapp.adapter

import android.graphics.Bitmap
import com.talvivex.infinitytvboxapp.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dominantColorOf(bitmap: Bitmap): Int =
    withContext(Dispatchers.Default) { Common.getDominantColorFast(bitmap) }
