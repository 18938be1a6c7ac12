/*
 * Resolves the login SharedPreferences by taking a Context from the injected provider and handing
 * it to AppModule.provideLoginSharedPreferences. If the module returns null, Dagger's check throws
 * a NullPointerException instead of injecting it.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppModule_ProvideLoginSharedPreferencesFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideLoginSharedPreferencesFactory(Provider provider) {
    this.contextProvider = provider;
  }

  public static AppModule_ProvideLoginSharedPreferencesFactory create(Provider provider) {
    return new AppModule_ProvideLoginSharedPreferencesFactory(provider);
  }

  public static SharedPreferences provideLoginSharedPreferences(Context context) {
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // Nothing is read from the Context provider until this call, so building the factory does not
    // require a Context yet.
    return provideLoginSharedPreferences((Context) this.contextProvider.get());
  }
}
