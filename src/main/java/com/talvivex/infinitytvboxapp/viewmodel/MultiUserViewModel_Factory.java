/*
 * Builds MultiUserViewModel objects from four dependency sources held as Provider fields. Each get()
 * call resolves every source once and hands the values to newInstance(). newInstance() can also be
 * called directly with values already in hand.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;
import com.talvivex.infinitytvboxapp.repository.UserRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MultiUserViewModel_Factory implements Factory<MultiUserViewModel> {
    private final Provider<SharedPreferences> loginSharedPrefsProvider;

    // Shares the SharedPreferences type with the login source above, so only argument position
    // tells the two apart. A swap in create() or the constructor still compiles but passes the
    // wrong preference set.
    private final Provider<SharedPreferences> settingsSharedPrefsProvider;

    private final Provider<UserRepository> userRepoProvider;

    private final Provider<LoginValidationRepository> loginValidationRepositoryProvider;

    public MultiUserViewModel_Factory(Provider<SharedPreferences> loginSharedPrefsProvider,
                                      Provider<SharedPreferences> settingsSharedPrefsProvider, Provider<UserRepository> userRepoProvider,
                                      Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
        this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
        this.userRepoProvider = userRepoProvider;
        this.loginValidationRepositoryProvider = loginValidationRepositoryProvider;
    }

    @Override
    public MultiUserViewModel get() {
        // Resolves all four sources on every call and returns a new MultiUserViewModel each time,
        // so this class caches nothing; the order must match newInstance().
        return newInstance(loginSharedPrefsProvider.get(), settingsSharedPrefsProvider.get(),
                userRepoProvider.get(), loginValidationRepositoryProvider.get());
    }

    // Forwards to the constructor with the same argument order.
    public static MultiUserViewModel_Factory create(Provider<SharedPreferences> loginSharedPrefsProvider,
                                                    Provider<SharedPreferences> settingsSharedPrefsProvider,
                                                    Provider<UserRepository> userRepoProvider,
                                                    Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        return new MultiUserViewModel_Factory(loginSharedPrefsProvider, settingsSharedPrefsProvider,
                userRepoProvider, loginValidationRepositoryProvider);
    }

    // Single place where the MultiUserViewModel constructor is called, used by get() and by
    // callers that already hold resolved values.
    public static MultiUserViewModel newInstance(SharedPreferences loginSharedPrefs,
                                                 SharedPreferences settingsSharedPrefs, UserRepository userRepository,
                                                 LoginValidationRepository loginValidationRepository) {
        return new MultiUserViewModel(loginSharedPrefs, settingsSharedPrefs, userRepository, loginValidationRepository);
    }
}
