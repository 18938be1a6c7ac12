package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

// Consumes the back key so the dialog cannot be dismissed with it.
class RuntimePermissionBackKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Back is reported as handled on both its down and up events. Every other key returns
        // false, so the dialog still processes it.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
