/*
 * Supplies BaseURLInterceptorSBP objects for Dagger. On every get() it pulls a SharedPreferences
 * and a Context from the stored providers and passes them to newInstance(). Nothing is cached, so
 * each get() builds a new interceptor.
 */
package com.talvivex.infinitytvboxapp.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class BaseURLInterceptorSBP_Factory implements Factory<BaseURLInterceptorSBP> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Parameters come SharedPreferences first, then Context, the reverse of the field
     * declarations. create(), newInstance() and get() all keep that same order.
     */
    public BaseURLInterceptorSBP_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static BaseURLInterceptorSBP_Factory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider) {
        return new BaseURLInterceptorSBP_Factory(sharedPreferencesProvider, contextProvider);
    }

    public static BaseURLInterceptorSBP newInstance(SharedPreferences sharedPreferences, Context context) {
        return new BaseURLInterceptorSBP(sharedPreferences, context);
    }

    @Override
    public BaseURLInterceptorSBP get() {
        return newInstance(this.sharedPreferencesProvider.get(), this.contextProvider.get());
    }
}
