/*
 * Builds an OkHttpClient by asking the injected provider for a BaseUrlInterceptor and passing it
 * to AppModule.provideOkHttpClient, which must not return null.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import com.talvivex.infinitytvboxapp.interceptor.BaseUrlInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Provider {
  /**
   * Holds the interceptor source. If it yields an object that is not a BaseUrlInterceptor, the
   * cast in get() throws ClassCastException.
   */
  private final Provider baseUrlInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider provider) {
    this.baseUrlInterceptorProvider = provider;
  }

  public static AppModule_ProvideOkHttpClientFactory create(Provider provider) {
    return new AppModule_ProvideOkHttpClientFactory(provider);
  }

  public static OkHttpClient provideOkHttpClient(BaseUrlInterceptor baseUrlInterceptor) {
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(baseUrlInterceptor));
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched and the module method runs again on every call.
    return provideOkHttpClient((BaseUrlInterceptor) this.baseUrlInterceptorProvider.get());
  }
}
