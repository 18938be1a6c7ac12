/*
 * Produces an AuthAPI through AppModule.provideSBPPanelApi from whatever Retrofit instance the
 * injected provider returns. The result carries the same interface type as the login API factory.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.network.AuthAPI;

import retrofit2.Retrofit;

public final class AppModule_ProvideSBPPanelApiFactory implements Provider {
  /**
   * Because the raw Provider is cast to Retrofit in get(), the factory cannot tell one Retrofit
   * binding from another.
   */
  private final Provider retrofitProvider;

  public AppModule_ProvideSBPPanelApiFactory(Provider provider) {
    this.retrofitProvider = provider;
  }

  public static AppModule_ProvideSBPPanelApiFactory create(Provider provider) {
    return new AppModule_ProvideSBPPanelApiFactory(provider);
  }

  public static AuthAPI provideSBPPanelApi(Retrofit retrofit) {
    return (AuthAPI) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSBPPanelApi(retrofit));
  }

  @Override
  public AuthAPI get() {
    return provideSBPPanelApi((Retrofit) this.retrofitProvider.get());
  }
}
