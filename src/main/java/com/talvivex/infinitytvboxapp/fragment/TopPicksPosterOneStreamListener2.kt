/*
 * Ties imageView2's visibility to the poster load result. It is visible when the drawable arrives
 * and INVISIBLE, still keeping its layout space, when the load fails. Both callbacks return false.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.graphics.drawable.Drawable
import android.view.View
import h2.e_2
import i2.h_2
import P1.a_2
import R1.q_2

class TopPicksPosterOneStreamListener2(private val fragment:HomeFragment) : e_2<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: h_2<Drawable>, dataSource: a_2, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility=View.VISIBLE
        }catch (ex:java.lang.Exception){

        }
        return false
    }

    override fun onLoadFailed(e: q_2?, model: Any, target: h_2<Drawable>, isFirstResource: Boolean): Boolean {
        try {
            fragment.binding?.imageView2?.visibility=View.INVISIBLE
        }catch (ex:java.lang.Exception){

        }
        return false
    }

}
