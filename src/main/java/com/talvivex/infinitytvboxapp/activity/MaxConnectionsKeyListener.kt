/*
 * Dialog key listener that dismisses the dialog on Back and consumes the key. Other keys return
 * false, so the dialog's normal key handling still runs for them.
 */
package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class MaxConnectionsKeyListener() : DialogInterface.OnKeyListener  {
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        when (keycode) {
            KeyEvent.KEYCODE_BACK -> {
                // onKey is called for both the down and the up event, so dismiss can run twice for
                // one press. A null dialog is skipped, but the key is still consumed.
                dialog?.dismiss()
                return true
            }

            else -> {}
        }
        return false
    }
}
