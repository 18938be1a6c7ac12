/*
 * Builds the OkHttpClient for the TMDB API from a BaseURLInterceptorTMDBAPI taken from the
 * injected provider, through AppModule.provideOkHttpClientTMDBAPI. Dagger's not-null check throws
 * if the module returns null.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorTMDBAPI;

public final class AppModule_ProvideOkHttpClientTMDBAPIFactory implements Provider {
  /**
   * Must yield a BaseURLInterceptorTMDBAPI; the cast in get() rejects the other interceptor types
   * with a ClassCastException.
   */
  private final Provider baseUrlInterceptorProvider;

  public AppModule_ProvideOkHttpClientTMDBAPIFactory(Provider provider) {
    this.baseUrlInterceptorProvider = provider;
  }

  public static AppModule_ProvideOkHttpClientTMDBAPIFactory create(Provider provider) {
    return new AppModule_ProvideOkHttpClientTMDBAPIFactory(provider);
  }

  public static OkHttpClient provideOkHttpClientTMDBAPI(BaseURLInterceptorTMDBAPI baseURLInterceptorTMDBAPI) {
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClientTMDBAPI(baseURLInterceptorTMDBAPI));
  }

  @Override
  public OkHttpClient get() {
    // Both the upstream provider and the module method run on every call.
    return provideOkHttpClientTMDBAPI((BaseURLInterceptorTMDBAPI) this.baseUrlInterceptorProvider.get());
  }
}
