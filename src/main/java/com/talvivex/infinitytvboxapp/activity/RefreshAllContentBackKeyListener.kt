package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

// Consumes the back key so the dialog cannot be dismissed with it.
class RefreshAllContentBackKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back is consumed on both down and up events. All other keys return false and behave as
        // usual.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
