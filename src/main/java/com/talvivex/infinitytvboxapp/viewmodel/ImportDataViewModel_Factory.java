/*
 * Builds ImportDataViewModel objects from six dependency sources held as d_2 fields. The
 * constructor or create() stores the sources. Each get() call pulls one value from every source
 * and passes the values to newInstance(), which calls the ImportDataViewModel constructor.
 * newInstance() can also be called directly with values already in hand, skipping the sources
 * entirely.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import B5.d_2;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;
import com.talvivex.infinitytvboxapp.repository.ImportDataRepository;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;
import com.talvivex.infinitytvboxapp.repository.UserRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ImportDataViewModel_Factory implements d_2<ImportDataViewModel> {
    private final d_2<SharedPreferences> loginSharedPrefsProvider;

    // Both preference sources have the SharedPreferences type, so only argument position tells
    // them apart. Swapping them in create() or the constructor still compiles but would pass login
    // preferences where settings preferences are expected.
    private final d_2<SharedPreferences> settingsSharedPrefsProvider;

    private final d_2<AuthRepositoryInterface> authRepoProvider;

    private final d_2<UserRepository> userRepoProvider;

    private final d_2<ImportDataRepository> importRepoProvider;

    private final d_2<LoginValidationRepository> loginValidationRepositoryProvider;

    // Stores each source as given and resolves none of them yet, so constructing the factory is
    // cheap and does not touch any dependency.
    public ImportDataViewModel_Factory(d_2<SharedPreferences> loginSharedPrefsProvider,
                                       d_2<SharedPreferences> settingsSharedPrefsProvider, d_2<AuthRepositoryInterface> authRepoProvider,
                                       d_2<UserRepository> userRepoProvider, d_2<ImportDataRepository> importRepoProvider,
                                       d_2<LoginValidationRepository> loginValidationRepositoryProvider) {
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
    public static ImportDataViewModel_Factory create(d_2<SharedPreferences> loginSharedPrefsProvider,
                                                     d_2<SharedPreferences> settingsSharedPrefsProvider,
                                                     d_2<AuthRepositoryInterface> authRepoProvider,
                                                     d_2<UserRepository> userRepoProvider,
                                                     d_2<ImportDataRepository> importRepoProvider,
                                                     d_2<LoginValidationRepository> loginValidationRepositoryProvider) {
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
