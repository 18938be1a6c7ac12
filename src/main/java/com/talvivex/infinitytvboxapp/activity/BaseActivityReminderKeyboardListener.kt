/*
 * Reacts to the custom keyboard callbacks: submit hands the stored channel to the activity's
 * reminder launch, and cancel does nothing.
 */
package com.talvivex.infinitytvboxapp.activity

import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel

/**
 * Holds the channel given when the listener was built.
 */
class BaseActivityReminderKeyboardListener(
        private val activity: BaseActivity,
        private val liveChannelObj: LiveStreamsDBModel
) : CustomKeyboardCallbackListener {
    override fun onCancelButtonPressed() {
    }

    override fun onSubmitButtonPressed() {
        activity.launchProgramReminderInPlayerScreen(liveChannelObj)
    }
}
