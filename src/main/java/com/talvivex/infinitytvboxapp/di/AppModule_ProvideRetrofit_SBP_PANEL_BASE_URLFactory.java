/*
 * Produces a Retrofit instance through AppModule.provideRetrofit_SBP_PANEL_BASE_URL from an
 * OkHttpClient supplied by the injected provider.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory implements Provider {
  /**
   * This is typed only as a raw Provider of OkHttpClient, so nothing here ties it to the SBP panel
   * client. The binding passed to create() decides which client is used.
   */
  private final Provider okHttpClientProvider;

  public AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory(Provider provider) {
    this.okHttpClientProvider = provider;
  }

  public static AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory create(Provider provider) {
    return new AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory(provider);
  }

  public static Retrofit provideRetrofit_SBP_PANEL_BASE_URL(OkHttpClient okHttpClient) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit_SBP_PANEL_BASE_URL(okHttpClient));
  }

  @Override
  public Retrofit get() {
    // Reads the client and rebuilds through the module on each call; a null result throws.
    return provideRetrofit_SBP_PANEL_BASE_URL((OkHttpClient) this.okHttpClientProvider.get());
  }
}
