package com.talvivex.infinitytvboxapp.database;

import B5.d_2;

import android.content.Context;

/**
 * Each get() builds a new MultiUserDBHandler from contextProvider's value. Nothing is cached, and
 * a value that is not a Context fails the cast.
 */
public final class MultiUserDBHandler_Factory implements d_2 {
    private final d_2 contextProvider;

    public MultiUserDBHandler_Factory(d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MultiUserDBHandler_Factory create(d_2 contextProvider) {
        return new MultiUserDBHandler_Factory(contextProvider);
    }

    public static MultiUserDBHandler newInstance(Context context) {
        return new MultiUserDBHandler(context);
    }

    @Override // B5.d_2
    public MultiUserDBHandler get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
