package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

// Consumes the back key so the loader cannot be dismissed with it.
class ProgressLoaderBackKeyListener : DialogInterface.OnKeyListener {

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {

        // Back is reported as handled on both down and up events. Other keys return false and
        // reach the loader normally.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
