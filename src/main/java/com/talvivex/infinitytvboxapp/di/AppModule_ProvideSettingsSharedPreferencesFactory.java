/*
 * Resolves the settings SharedPreferences by passing a Context from the injected provider to
 * AppModule.provideSettingsSharedPreferences. It mirrors the login preferences factory but goes
 * through a separate module method.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppModule_ProvideSettingsSharedPreferencesFactory implements Provider {
  /**
   * The Context is read lazily in get(); a non-Context value fails at the cast with
   * ClassCastException.
   */
  private final Provider contextProvider;

  public AppModule_ProvideSettingsSharedPreferencesFactory(Provider provider) {
    this.contextProvider = provider;
  }

  public static AppModule_ProvideSettingsSharedPreferencesFactory create(Provider provider) {
    return new AppModule_ProvideSettingsSharedPreferencesFactory(provider);
  }

  public static SharedPreferences provideSettingsSharedPreferences(Context context) {
    return (SharedPreferences) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettingsSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // A null from the module makes Dagger's check throw rather than inject null.
    return provideSettingsSharedPreferences((Context) this.contextProvider.get());
  }
}
