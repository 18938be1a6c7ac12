/*
 * Consumes every Back key event, down and up alike, so Back cannot close the dialog; other keys
 * pass through.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class DragAndDropConfirmationKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
