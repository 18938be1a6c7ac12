/*
 * Application base class that holds a component manager built around a factory. The factory
 * creates the singleton component through a builder that is given this application as its context.
 * On onCreate the application injects itself through that component exactly once. Both
 * generatedComponent() and componentManager() reach the same manager through componentManager_2().
 */
package com.talvivex.infinitytvboxapp.utils;

import android.app.Application;

import l5.e_2;

public abstract class Hilt_MyCustomApplicationClass extends Application implements r5.b_2 {

    private boolean injected = false;

    private final l5.d_2 componentManager =
            new l5.d_2(new e_2() {
                @Override
                public Object get() {
                    return DaggerMyCustomApplicationClass_HiltComponents_SingletonC.builder()
                            .applicationContextModule(new m5.a_2(Hilt_MyCustomApplicationClass.this)).build();
                }
            });

    public final l5.d_2 componentManager_2() {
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
                    .injectMyCustomApplicationClass(((MyCustomApplicationClass) r5.d_2.a(this)));
        }
    }

    public r5.b_2 componentManager() {
        return componentManager_2();
    }
}
