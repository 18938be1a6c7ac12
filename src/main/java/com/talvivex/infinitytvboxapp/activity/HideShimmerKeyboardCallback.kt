/*
 * Handles a custom keyboard's two buttons for a dashboard activity and one live stream. Cancel
 * hides the progress loader, clears the pending EPG reminder payload, then rechecks missed
 * reminders. Submit goes on with the stream.
 */
package com.talvivex.infinitytvboxapp.activity

import androidx.lifecycle.lifecycleScope
import com.talvivex.infinitytvboxapp.callback.CustomKeyboardCallbackListener
import com.talvivex.infinitytvboxapp.model.LiveStreamsDBModel
import com.talvivex.infinitytvboxapp.utils.Common
import com.talvivex.infinitytvboxapp.utils.EPGReminderPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HideShimmerKeyboardCallback(
    private val activity: DashboardTVActivity,
    private val liveStream: LiveStreamsDBModel
) :
    CustomKeyboardCallbackListener {
    override fun onCancelButtonPressed() {
        Common.dismissProgressLoader()
        EPGReminderPayload.clear()
        // Launching on the activity's lifecycleScope cancels the recheck if the activity is
        // destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.checkMissedRemindersWhileDashboardLoading()
        }
    }

    override fun onSubmitButtonPressed() {
        activity.proceedAhead(liveStream)
    }
}
