/*
 * Builds LoginViewModel objects from four dependency sources held as Provider fields. Each get() call
 * resolves every source once and hands the values to newInstance(). newInstance() can also be
 * called directly with values already in hand.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
    private final Provider<SharedPreferences> loginSharedPrefsProvider;

    // Shares the SharedPreferences type with the login source above, so only argument position
    // tells the two apart. A swap in create() or the constructor still compiles but mixes up the
    // two preference sets.
    private final Provider<SharedPreferences> settingsSharedPrefsProvider;

    private final Provider<AuthRepositoryInterface> authRepoProvider;

    private final Provider<LoginValidationRepository> loginValidationRepositoryProvider;

    public LoginViewModel_Factory(Provider<SharedPreferences> loginSharedPrefsProvider,
                                  Provider<SharedPreferences> settingsSharedPrefsProvider,
                                  Provider<AuthRepositoryInterface> authRepoProvider,
                                  Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
        this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
        this.authRepoProvider = authRepoProvider;
        this.loginValidationRepositoryProvider = loginValidationRepositoryProvider;
    }

    @Override
    public LoginViewModel get() {
        // Resolves all four sources on every call and returns a new LoginViewModel each time, so
        // nothing is cached here; the order must match newInstance().
        return newInstance(loginSharedPrefsProvider.get(),
                settingsSharedPrefsProvider.get(),
                authRepoProvider.get(),
                loginValidationRepositoryProvider.get());
    }

    // Forwards to the constructor with the same argument order.
    public static LoginViewModel_Factory create(Provider<SharedPreferences> loginSharedPrefsProvider,
                                                Provider<SharedPreferences> settingsSharedPrefsProvider,
                                                Provider<AuthRepositoryInterface> authRepoProvider,
                                                Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        return new LoginViewModel_Factory(
                loginSharedPrefsProvider,
                settingsSharedPrefsProvider,
                authRepoProvider,
                loginValidationRepositoryProvider);
    }

    // Single place where the LoginViewModel constructor is called, used by get() and by callers
    // that already hold resolved values.
    public static LoginViewModel newInstance(SharedPreferences loginSharedPrefs, SharedPreferences settingsSharedPrefs, AuthRepositoryInterface authRepo, LoginValidationRepository loginValidationRepository) {
        return new LoginViewModel(loginSharedPrefs, settingsSharedPrefs, authRepo, loginValidationRepository);
    }
}
