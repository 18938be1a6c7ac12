/*
 * Key listener for a dialog that handles only the Back key.
 */
package com.talvivex.infinitytvboxapp.fragment

import android.content.DialogInterface
import android.view.KeyEvent

class EPGSourceFragmentCustomClassEditEPGSourceOnCreate42 : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keycode: Int, event: KeyEvent?): Boolean {
        // Back dismisses the dialog
        return if (keycode == KeyEvent.KEYCODE_BACK) {
            dialog?.dismiss()
            true
        } else
            false

    }
}
