package com.talvivex.infinitytvboxapp.activity

import android.content.DialogInterface
import android.view.KeyEvent

class ParentalCodeKeyListener : DialogInterface.OnKeyListener {
    // Consumes the back key so the dialog is not dismissed by it
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // 4 is KeyEvent.KEYCODE_BACK; every other key passes on to the dialog.
        return keyCode == 4
    }
}
