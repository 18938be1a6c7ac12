package com.talvivex.infinitytvboxapp.activity

import android.graphics.Bitmap

import h2.e_2

import i2.h_2

import P1.a_2

import R1.q_2

class PlaylistIconRequestListener : e_2<Bitmap> {
    /**
     * Both callbacks return false, so neither outcome is reported as handled here.
     */
    override fun onLoadFailed(e: q_2?, model: Any?, target: h_2<Bitmap>?, isFirstResource: Boolean) =
        false

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: h_2<Bitmap>?,
        dataSource: a_2?,
        isFirstResource: Boolean
    ) = false

}
