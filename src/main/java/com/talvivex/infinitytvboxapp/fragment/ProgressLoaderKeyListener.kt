package com.talvivex.infinitytvboxapp.fragment

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Returning true marks only the back key as handled. Other keys fall through to the dialog's
 * default handling.
 */
class ProgressLoaderKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes the back key so the loader cannot be dismissed
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
