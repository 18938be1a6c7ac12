/*
 * Back closes the dialog and consumes the key. Every other key returns false and falls through to
 * default handling.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class MaxConnectionsKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        return if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            true
        } else
            false
    }
}
