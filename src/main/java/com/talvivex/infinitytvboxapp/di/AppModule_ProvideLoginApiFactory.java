/*
 * Turns a Retrofit instance from the injected provider into an AuthAPI through
 * AppModule.provideLoginApi, and fails on a null result.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.network.AuthAPI;

import retrofit2.Retrofit;

public final class AppModule_ProvideLoginApiFactory implements Provider {
  /**
   * This is a raw Provider, so get() must cast what it returns. The Retrofit instance is read only
   * when get() runs, never at construction.
   */
  private final Provider retrofitProvider;

  public AppModule_ProvideLoginApiFactory(Provider provider) {
    this.retrofitProvider = provider;
  }

  public static AppModule_ProvideLoginApiFactory create(Provider provider) {
    return new AppModule_ProvideLoginApiFactory(provider);
  }

  public static AuthAPI provideLoginApi(Retrofit retrofit) {
    return (AuthAPI) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginApi(retrofit));
  }

  @Override
  public AuthAPI get() {
    return provideLoginApi((Retrofit) this.retrofitProvider.get());
  }
}
