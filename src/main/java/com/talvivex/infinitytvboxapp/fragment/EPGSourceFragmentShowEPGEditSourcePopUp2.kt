/*
 * Dialog key listener: Back dismisses the dialog and consumes the event, and any other key returns
 * false so the dialog handles it normally.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.DialogInterface
import android.view.KeyEvent

class EPGSourceFragmentShowEPGEditSourcePopUp2 : DialogInterface.OnKeyListener{
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            return true
        } else
            return false
    }
}
