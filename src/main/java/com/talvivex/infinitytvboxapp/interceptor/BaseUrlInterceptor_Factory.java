/*
 * Supplies BaseUrlInterceptor objects for Dagger. On each get() it takes a SharedPreferences and a
 * Context from the stored providers and passes them to newInstance(). No instance is kept, so
 * every call returns a new interceptor.
 */
package com.talvivex.infinitytvboxapp.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class BaseUrlInterceptor_Factory implements Factory<BaseUrlInterceptor> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * SharedPreferences comes before Context here, opposite to the field order. create(),
     * newInstance() and get() all follow this parameter order.
     */
    public BaseUrlInterceptor_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static BaseUrlInterceptor_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new BaseUrlInterceptor_Factory(sharedPreferencesProvider, contextProvider);
    }

    public static BaseUrlInterceptor newInstance(SharedPreferences sharedPreferences, Context context) {
        return new BaseUrlInterceptor(sharedPreferences, context);
    }

    @Override
    public BaseUrlInterceptor get() {
        return newInstance(this.sharedPreferencesProvider.get(), this.contextProvider.get());
    }
}
