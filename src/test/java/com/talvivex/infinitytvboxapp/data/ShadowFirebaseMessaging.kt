package com.talvivex.infinitytvboxapp.data

import android.provider.Settings
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Google's push service as the tests' device has it: Google Play services don't run under Robolectric, so
 * the push token is made here from the device's ANDROID_ID (use with
 * `@Config(shadows = [ShadowFirebaseMessaging::class], instrumentedPackages = ["com.google.firebase.messaging"])`).
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        return Tasks.forResult("push-" + Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID))
    }
}
