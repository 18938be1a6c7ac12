package com.talvivex.infinitytvboxapp.interceptor;

import B5.d_2;

import android.content.Context;
import android.content.SharedPreferences;

public final class BaseURLInterceptorSBP_Factory implements d_2 {
    private final d_2<Context> contextProvider;
    private final d_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * SharedPreferences comes before Context here, and create, newInstance and get keep that
     * order.
     */
    public BaseURLInterceptorSBP_Factory(d_2<SharedPreferences> sharedPreferencesProvider, d_2<Context> contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static BaseURLInterceptorSBP_Factory create(d_2<SharedPreferences> sharedPreferencesProvider, d_2<Context> contextProvider) {
        return new BaseURLInterceptorSBP_Factory(sharedPreferencesProvider, contextProvider);
    }

    public static BaseURLInterceptorSBP newInstance(SharedPreferences sharedPreferences, Context context) {
        return new BaseURLInterceptorSBP(sharedPreferences, context);
    }

    @Override
    public BaseURLInterceptorSBP get() {
        // Constructs a new BaseURLInterceptorSBP on every call. Nothing is cached.
        return newInstance(this.sharedPreferencesProvider.get(), this.contextProvider.get());
    }
}
