package com.talvivex.infinitytvboxapp.callback

import com.talvivex.infinitytvboxapp.model.CommonDialogEventsModel

/**
 * Actions of the common notification dialogs (an action to perform, or a plain dismiss).
 */
interface CommonDialogEventListener {
    fun onSomeActionPerformed(action: CommonDialogEventsModel) {}
    fun onDismissButtonInvoked()
}
