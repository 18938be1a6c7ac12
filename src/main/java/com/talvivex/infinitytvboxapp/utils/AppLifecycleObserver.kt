package com.talvivex.infinitytvboxapp.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the whole process (ProcessLifecycleOwner): records on the application whether any
 * activity of the app is visible.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        MyCustomApplicationClass.instance.isAppInForeground = true
        MyCustomApplicationClass.instance.activityStatus = "ForeGround"
    }

    override fun onStop(owner: LifecycleOwner) {
        MyCustomApplicationClass.instance.isAppInForeground = false
        MyCustomApplicationClass.instance.activityStatus = "BackGround"
    }
}
