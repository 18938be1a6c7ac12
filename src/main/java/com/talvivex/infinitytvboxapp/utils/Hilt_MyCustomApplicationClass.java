/*
 * Application base class that holds a component manager built around a factory. The factory
 * creates the singleton component through a builder that is given this application as its context.
 * On onCreate the application injects itself through that component exactly once. Both
 * generatedComponent() and componentManager() reach the same manager through componentManager_2().
 */
package com.talvivex.infinitytvboxapp.utils;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyCustomApplicationClass extends Application implements GeneratedComponentManagerHolder {

    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerMyCustomApplicationClass_HiltComponents_SingletonC.builder()
                            .applicationContextModule(new ApplicationContextModule(Hilt_MyCustomApplicationClass.this)).build();
                }
            });

    public final ApplicationComponentManager componentManager_2() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so any code reached from the base startup
        // already sees injected members.
        hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        // Because hiltInternalInject is public and can be called again, the flag turns every call
        // after the first into a no-op.
        if (!injected) {
            // The flag is set before injecting, so a call that re-enters during injection is
            // skipped.
            injected = true;
            ((MyCustomApplicationClass_GeneratedInjector) generatedComponent())
                    .injectMyCustomApplicationClass(UnsafeCasts.<MyCustomApplicationClass>unsafeCast(this));
        }
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager_2();
    }
}
