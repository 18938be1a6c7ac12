package com.talvivex.infinitytvboxapp.helper

import android.content.DialogInterface
import android.view.KeyEvent

class ProgressLoaderKeyListener : DialogInterface.OnKeyListener {
    /**
     * Every other key returns false, so the dialog handles it as usual.
     */
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so it does not dismiss the loader
        return keycode == KeyEvent.KEYCODE_BACK
    }
}
