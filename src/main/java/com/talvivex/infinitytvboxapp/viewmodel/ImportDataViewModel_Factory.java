/*
 * Builds ImportDataViewModel objects from six dependency sources held as Provider fields. The
 * constructor or create() stores the sources. Each get() call pulls one value from every source
 * and passes the values to newInstance(), which calls the ImportDataViewModel constructor.
 * newInstance() can also be called directly with values already in hand, skipping the sources
 * entirely.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;
import com.talvivex.infinitytvboxapp.repository.ImportDataRepository;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;
import com.talvivex.infinitytvboxapp.repository.UserRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImportDataViewModel_Factory implements Factory<ImportDataViewModel> {
    private final Provider<SharedPreferences> loginSharedPrefsProvider;

    // Both preference sources have the SharedPreferences type, so only argument position tells
    // them apart. Swapping them in create() or the constructor still compiles but would pass login
    // preferences where settings preferences are expected.
    private final Provider<SharedPreferences> settingsSharedPrefsProvider;

    private final Provider<AuthRepositoryInterface> authRepoProvider;

    private final Provider<UserRepository> userRepoProvider;

    private final Provider<ImportDataRepository> importRepoProvider;

    private final Provider<LoginValidationRepository> loginValidationRepositoryProvider;

    // Stores each source as given and resolves none of them yet, so constructing the factory is
    // cheap and does not touch any dependency.
    public ImportDataViewModel_Factory(Provider<SharedPreferences> loginSharedPrefsProvider,
                                       Provider<SharedPreferences> settingsSharedPrefsProvider, Provider<AuthRepositoryInterface> authRepoProvider,
                                       Provider<UserRepository> userRepoProvider, Provider<ImportDataRepository> importRepoProvider,
                                       Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
        this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
        this.authRepoProvider = authRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.importRepoProvider = importRepoProvider;
        this.loginValidationRepositoryProvider = loginValidationRepositoryProvider;
    }

    @Override
    public ImportDataViewModel get() {
        // Each call asks every source again and builds a fresh ImportDataViewModel, so this class
        // caches nothing. The argument order here must match the parameter order of newInstance().
        return newInstance(loginSharedPrefsProvider.get(), settingsSharedPrefsProvider.get(),
                authRepoProvider.get(), userRepoProvider.get(),
                importRepoProvider.get(), loginValidationRepositoryProvider.get());
    }

    // Static creator that forwards to the constructor with the same argument order, keeping both
    // preference sources in login-then-settings position.
    public static ImportDataViewModel_Factory create(Provider<SharedPreferences> loginSharedPrefsProvider,
                                                     Provider<SharedPreferences> settingsSharedPrefsProvider,
                                                     Provider<AuthRepositoryInterface> authRepoProvider,
                                                     Provider<UserRepository> userRepoProvider,
                                                     Provider<ImportDataRepository> importRepoProvider,
                                                     Provider<LoginValidationRepository> loginValidationRepositoryProvider) {
        return new ImportDataViewModel_Factory(loginSharedPrefsProvider, settingsSharedPrefsProvider,
                authRepoProvider, userRepoProvider, importRepoProvider, loginValidationRepositoryProvider);
    }

    // Direct construction from already resolved values; get() goes through here, so the
    // constructor call lives in one place.
    public static ImportDataViewModel newInstance(SharedPreferences loginSharedPrefs,
                                                  SharedPreferences settingsSharedPrefs, AuthRepositoryInterface authRepo,
                                                  UserRepository userRepo, ImportDataRepository importRepo,
                                                  LoginValidationRepository loginValidationRepository) {
        return new ImportDataViewModel(loginSharedPrefs, settingsSharedPrefs, authRepo, userRepo,
                importRepo, loginValidationRepository);
    }
}
