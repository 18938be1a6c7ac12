/*
 * Produces a Retrofit instance through AppModule.provideRetrofit_LOGIN_URL from an OkHttpClient
 * taken from the injected provider. Every Retrofit factory here accepts a plain OkHttpClient, so
 * which client this one uses depends only on the provider passed to create().
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofit_LOGIN_URLFactory implements Provider {
    private final Provider okHttpClientProvider;

    public AppModule_ProvideRetrofit_LOGIN_URLFactory(Provider provider) {
        this.okHttpClientProvider = provider;
    }

    public static AppModule_ProvideRetrofit_LOGIN_URLFactory create(Provider provider) {
        return new AppModule_ProvideRetrofit_LOGIN_URLFactory(provider);
    }

    public static Retrofit provideRetrofit_LOGIN_URL(OkHttpClient okHttpClient) {
        return (Retrofit) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit_LOGIN_URL(okHttpClient));
    }

    @Override
    public Retrofit get() {
        // The client is fetched only when the Retrofit instance is requested.
        return provideRetrofit_LOGIN_URL((OkHttpClient) this.okHttpClientProvider.get());
    }
}
