package com.talvivex.infinitytvboxapp.database;

import B5.d_2;

import android.content.Context;

/**
 * Each get() builds a new LiveStreamDBHandler from contextProvider's value. Nothing is cached, and
 * a value that is not a Context fails the cast.
 */
public final class LiveStreamDBHandler_Factory implements d_2 {
    private final d_2 contextProvider;

    public LiveStreamDBHandler_Factory(d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LiveStreamDBHandler_Factory create(d_2 contextProvider) {
        return new LiveStreamDBHandler_Factory(contextProvider);
    }

    public static LiveStreamDBHandler newInstance(Context context) {
        return new LiveStreamDBHandler(context);
    }

    @Override // B5.d_2
    public LiveStreamDBHandler get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
