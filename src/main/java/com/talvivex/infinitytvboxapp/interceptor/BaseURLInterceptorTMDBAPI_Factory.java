package com.talvivex.infinitytvboxapp.interceptor;

import B5.d_2;

import android.content.Context;

/**
 * Builds a new BaseURLInterceptorTMDBAPI per get(). Unlike the other interceptor factories, it
 * takes only a Context and no SharedPreferences.
 */
public final class BaseURLInterceptorTMDBAPI_Factory implements d_2 {
    private final d_2<Context> contextProvider;

    public BaseURLInterceptorTMDBAPI_Factory(d_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BaseURLInterceptorTMDBAPI_Factory create(d_2<Context> contextProvider) {
        return new BaseURLInterceptorTMDBAPI_Factory(contextProvider);
    }

    public static BaseURLInterceptorTMDBAPI newInstance(Context context) {
        return new BaseURLInterceptorTMDBAPI(context);
    }

    @Override
    public BaseURLInterceptorTMDBAPI get() {
        return newInstance(this.contextProvider.get());
    }
}
