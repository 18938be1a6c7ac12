/*
 * Builds SplashViewModel instances from five injected providers. The constructor only stores the
 * providers. get pulls one value from each provider, casts it to the argument type it expects and
 * passes them in order to newInstance, which calls the ViewModel constructor. Both preferences
 * arguments are SharedPreferences, so only their position tells the login one from the settings
 * one.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;
import com.talvivex.infinitytvboxapp.repository.UserRepository;

public final class SplashViewModel_Factory implements Provider {
  /**
   * The providers are untyped, so a provider that yields the wrong kind of value fails only as a
   * ClassCastException inside get, never at construction.
   */
  private final Provider loginSharedPrefsProvider;

  private final Provider settingsSharedPrefsProvider;

  private final Provider authRepoProvider;

  private final Provider userRepoProvider;

  private final Provider loginValidationRepositoryProvider;

  public SplashViewModel_Factory(Provider loginSharedPrefsProvider,
      Provider settingsSharedPrefsProvider,
      Provider authRepoProvider,
      Provider userRepoProvider,
      Provider loginValidationRepositoryProvider) {
    this.loginSharedPrefsProvider = loginSharedPrefsProvider;
    this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
    this.authRepoProvider = authRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.loginValidationRepositoryProvider = loginValidationRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // The providers are queried in argument order on every call; whether a value is reused or
    // built anew depends on each provider.
    return newInstance((SharedPreferences) loginSharedPrefsProvider.get(),
        (SharedPreferences) settingsSharedPrefsProvider.get(),
        (AuthRepositoryInterface) authRepoProvider.get(),
        (UserRepository) userRepoProvider.get(),
        (LoginValidationRepository) loginValidationRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider loginSharedPrefsProvider,
      Provider settingsSharedPrefsProvider,
      Provider authRepoProvider,
      Provider userRepoProvider,
      Provider loginValidationRepositoryProvider) {
    return new SplashViewModel_Factory(loginSharedPrefsProvider, settingsSharedPrefsProvider, authRepoProvider, userRepoProvider, loginValidationRepositoryProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the five dependencies can build the
   * ViewModel directly.
   */
  public static SplashViewModel newInstance(SharedPreferences loginSharedPrefs,
      SharedPreferences settingsSharedPrefs, AuthRepositoryInterface authRepo,
      UserRepository userRepo, LoginValidationRepository loginValidationRepository) {
    return new SplashViewModel(loginSharedPrefs, settingsSharedPrefs, authRepo, userRepo, loginValidationRepository);
  }
}
