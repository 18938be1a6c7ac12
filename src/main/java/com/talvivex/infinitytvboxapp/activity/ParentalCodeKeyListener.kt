package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class ParentalCodeKeyListener : DialogInterface.OnKeyListener {
    // Consumes the back key so the dialog is not dismissed by it
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Every other key passes on to the dialog.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
