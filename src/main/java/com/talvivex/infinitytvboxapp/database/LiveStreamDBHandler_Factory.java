/*
 * Builds LiveStreamDBHandler instances for Dagger: get() takes a Context from the stored provider
 * and passes it to the handler's constructor, so each call yields a new handler.
 */
package com.talvivex.infinitytvboxapp.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class LiveStreamDBHandler_Factory implements Factory {
    private final Provider contextProvider;

    public LiveStreamDBHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LiveStreamDBHandler_Factory create(Provider contextProvider) {
        return new LiveStreamDBHandler_Factory(contextProvider);
    }

    /**
     * Static route that skips the provider, for generated code that already holds a Context.
     */
    public static LiveStreamDBHandler newInstance(Context context) {
        return new LiveStreamDBHandler(context);
    }

    @Override // dagger.internal.Provider
    public LiveStreamDBHandler get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
