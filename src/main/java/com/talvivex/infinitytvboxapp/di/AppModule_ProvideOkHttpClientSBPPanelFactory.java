/*
 * Builds the OkHttpClient for the SBP panel from a BaseURLInterceptorSBP taken from the injected
 * provider, through AppModule.provideOkHttpClientSBPPanel. Dagger's not-null check throws if the
 * module returns null.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorSBP;

public final class AppModule_ProvideOkHttpClientSBPPanelFactory implements Provider {
  /**
   * Must supply a BaseURLInterceptorSBP, which is a different type from the interceptors in the
   * other OkHttp factories. Any other object makes the cast in get() throw ClassCastException.
   */
  private final Provider baseUrlInterceptorProvider;

  public AppModule_ProvideOkHttpClientSBPPanelFactory(Provider provider) {
    this.baseUrlInterceptorProvider = provider;
  }

  public static AppModule_ProvideOkHttpClientSBPPanelFactory create(Provider provider) {
    return new AppModule_ProvideOkHttpClientSBPPanelFactory(provider);
  }

  public static OkHttpClient provideOkHttpClientSBPPanel(BaseURLInterceptorSBP baseURLInterceptorSBP) {
    return (OkHttpClient) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClientSBPPanel(baseURLInterceptorSBP));
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested anew on each call.
    return provideOkHttpClientSBPPanel((BaseURLInterceptorSBP) this.baseUrlInterceptorProvider.get());
  }
}
