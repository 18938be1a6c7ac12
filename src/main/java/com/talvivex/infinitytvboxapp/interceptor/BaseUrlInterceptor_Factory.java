package com.talvivex.infinitytvboxapp.interceptor;

import B5.d_2;

import android.content.Context;
import android.content.SharedPreferences;

public final class BaseUrlInterceptor_Factory implements d_2 {
    private final d_2<Context> contextProvider;
    private final d_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * SharedPreferences comes before Context here, and create, newInstance and get keep that
     * order.
     */
    public BaseUrlInterceptor_Factory(d_2<SharedPreferences> sharedPreferencesProvider, d_2<Context> contextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.contextProvider = contextProvider;
    }

    public static BaseUrlInterceptor_Factory create(d_2<SharedPreferences> sharedPreferencesProvider, d_2<Context> contextProvider) {
        return new BaseUrlInterceptor_Factory(sharedPreferencesProvider, contextProvider);
    }

    public static BaseUrlInterceptor newInstance(SharedPreferences sharedPreferences, Context context) {
        return new BaseUrlInterceptor(sharedPreferences, context);
    }

    @Override
    public BaseUrlInterceptor get() {
        // Constructs a new BaseUrlInterceptor on every call. Nothing is cached.
        return newInstance(this.sharedPreferencesProvider.get(), this.contextProvider.get());
    }
}
