/*
 * Lets the Back key close a dialog: Back dismisses it and consumes the key.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class MultiScreenVLCActivityMaxConnectionsKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            return true
        }
        // Returning false leaves every other key to the dialog's default handling.
        return false
    }

}
