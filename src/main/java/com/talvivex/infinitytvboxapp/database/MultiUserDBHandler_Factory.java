/*
 * Builds MultiUserDBHandler instances for Dagger: get() takes a Context from the stored provider
 * and passes it to newInstance, so each call constructs a separate handler over the same database
 * file.
 */
package com.talvivex.infinitytvboxapp.database;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class MultiUserDBHandler_Factory implements Factory {
    private final Provider contextProvider;

    public MultiUserDBHandler_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MultiUserDBHandler_Factory create(Provider contextProvider) {
        return new MultiUserDBHandler_Factory(contextProvider);
    }

    /**
     * Lets generated code build a handler directly when it already has a Context.
     */
    public static MultiUserDBHandler newInstance(Context context) {
        return new MultiUserDBHandler(context);
    }

    @Override // dagger.internal.Provider
    public MultiUserDBHandler get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
