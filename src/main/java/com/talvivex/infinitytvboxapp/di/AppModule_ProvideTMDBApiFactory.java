/*
 * Produces an AuthAPI through AppModule.provideTMDBApi from the Retrofit instance the injected
 * provider returns, and throws if the module yields null.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.network.AuthAPI;

import retrofit2.Retrofit;

public final class AppModule_ProvideTMDBApiFactory implements Provider {
  /**
   * The Retrofit instance is taken from here on each get(). Which Retrofit that is depends only on
   * the provider given to create().
   */
  private final Provider retrofitProvider;

  public AppModule_ProvideTMDBApiFactory(Provider provider) {
    this.retrofitProvider = provider;
  }

  public static AppModule_ProvideTMDBApiFactory create(Provider provider) {
    return new AppModule_ProvideTMDBApiFactory(provider);
  }

  public static AuthAPI provideTMDBApi(Retrofit retrofit) {
    return (AuthAPI) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTMDBApi(retrofit));
  }

  @Override
  public AuthAPI get() {
    return provideTMDBApi((Retrofit) this.retrofitProvider.get());
  }
}
