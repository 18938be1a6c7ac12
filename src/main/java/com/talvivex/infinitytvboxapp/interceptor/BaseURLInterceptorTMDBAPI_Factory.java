/*
 * Supplies BaseURLInterceptorTMDBAPI objects for Dagger. Each get() reads the stored Context
 * provider and passes its value to newInstance(), so a new interceptor is built per call.
 */
package com.talvivex.infinitytvboxapp.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

public final class BaseURLInterceptorTMDBAPI_Factory implements Factory<BaseURLInterceptorTMDBAPI> {
    private final Provider<Context> contextProvider;

    public BaseURLInterceptorTMDBAPI_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BaseURLInterceptorTMDBAPI_Factory create(Provider<Context> contextProvider) {
        return new BaseURLInterceptorTMDBAPI_Factory(contextProvider);
    }

    /**
     * Builds the interceptor straight from a Context, without going through a provider.
     */
    public static BaseURLInterceptorTMDBAPI newInstance(Context context) {
        return new BaseURLInterceptorTMDBAPI(context);
    }

    @Override
    public BaseURLInterceptorTMDBAPI get() {
        return newInstance(this.contextProvider.get());
    }
}
