package com.talvivex.infinitytvboxapp.host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * The test host: Robolectric plus what a device does for the app and Robolectric doesn't.
 * - the local servers (stubs/servers) run once per JVM on free ports; the app's `app.*` properties point at them
 *   before the app's classes read them;
 * - Retrofit answers on the main thread, as on a device (it picks its callback executor from `java.vm.name`);
 * - after the application is created: the manifest's providers, an ANDROID_ID and the leanback feature
 *   ([Device.deviceStart]).
 * Screen: TV qualifiers in robolectric.properties.
 */
class AppRunner(klass: Class<*>) : RobolectricTestRunner(klass) {
    init {
        LocalServers.start()
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        super.beforeTest(sandbox, method, bootstrappedMethod)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, sandbox.robolectricClassLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        sandbox.bootstrappedClass<Any>(Device::class.java).getMethod("deviceStart").invoke(null)
    }
}
