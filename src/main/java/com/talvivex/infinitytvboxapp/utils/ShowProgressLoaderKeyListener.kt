/*
 * Blocks the Back key on a dialog so Back cannot dismiss it; every other key returns false and is
 * handled normally.
 */
package com.talvivex.infinitytvboxapp.utils

import android.content.DialogInterface
import android.view.KeyEvent

class ShowProgressLoaderKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Down and up events alike match here, since the action is never checked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return false
    }
}
