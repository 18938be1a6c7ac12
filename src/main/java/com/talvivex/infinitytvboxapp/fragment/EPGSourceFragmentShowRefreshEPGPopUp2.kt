/*
 * Dialog key listener that acts only on Back.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.DialogInterface
import android.view.KeyEvent

class EPGSourceFragmentShowRefreshEPGPopUp2 : DialogInterface.OnKeyListener{
    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        // Back dismisses the dialog
        return if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            // Consuming Back stops further handling; false passes other keys to the dialog.
            true
        } else
            false
    }
}
