/*
 * Produces a Retrofit instance through AppModule.provideRetrofit_TMDB from an OkHttpClient given
 * by the injected provider, and fails fast with NullPointerException if the module returns null.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofit_TMDBFactory implements Provider {
  /**
   * Any OkHttpClient passes the cast here, so the choice of client rests entirely on the provider
   * handed to create().
   */
  private final Provider okHttpClientProvider;

  public AppModule_ProvideRetrofit_TMDBFactory(Provider provider) {
    this.okHttpClientProvider = provider;
  }

  public static AppModule_ProvideRetrofit_TMDBFactory create(Provider provider) {
    return new AppModule_ProvideRetrofit_TMDBFactory(provider);
  }

  public static Retrofit provideRetrofit_TMDB(OkHttpClient okHttpClient) {
    return (Retrofit) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit_TMDB(okHttpClient));
  }

  @Override
  public Retrofit get() {
    return provideRetrofit_TMDB((OkHttpClient) this.okHttpClientProvider.get());
  }
}
