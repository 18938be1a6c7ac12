/*
 * Lets Dagger build LoginValidationRepository from six dependencies: a MyCustomRepositoryClass, an
 * AuthRepositoryInterface, a FirebaseDomainRepository, a Context and two SharedPreferences stores.
 * Each is held as a Provider and resolved only when get() runs, then passed to newInstance(),
 * which calls the constructor directly. No result is cached, so repeated get() calls build
 * separate repositories.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

public final class LoginValidationRepository_Factory implements Factory {
    private final Provider<AuthRepositoryInterface> authRepoProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FirebaseDomainRepository> firebaseDomainRepositoryProvider;
    /**
     * Two providers share the SharedPreferences type, so only their position tells the login
     * preferences from the settings preferences. Swapping them in create() or newInstance() still
     * compiles but mixes up the two stores.
     */
    private final Provider<SharedPreferences> loginSharedPrefsProvider;
    private final Provider<MyCustomRepositoryClass> repoProvider;
    private final Provider<SharedPreferences> settingsSharedPrefsProvider;

    /**
     * Parameter order, which get() repeats, is repo, auth, Firebase domain, context, login prefs,
     * settings prefs. Field declaration order differs and has no effect on wiring.
     */
    public LoginValidationRepository_Factory(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<FirebaseDomainRepository> firebaseDomainRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> loginSharedPrefsProvider, Provider<SharedPreferences> settingsSharedPrefsProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.firebaseDomainRepositoryProvider = firebaseDomainRepositoryProvider;
        this.contextProvider = contextProvider;
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
        this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
    }

    public static LoginValidationRepository_Factory create(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<FirebaseDomainRepository> firebaseDomainRepositoryProvider, Provider<Context> contextProvider, Provider<SharedPreferences> loginSharedPrefsProvider, Provider<SharedPreferences> settingsSharedPrefsProvider) {
        return new LoginValidationRepository_Factory(repoProvider, authRepoProvider, firebaseDomainRepositoryProvider, contextProvider, loginSharedPrefsProvider, settingsSharedPrefsProvider);
    }

    /**
     * Direct construction path for callers that already hold all six values, skipping the
     * providers. Arguments go to the constructor unchecked and in the same order.
     */
    public static LoginValidationRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, FirebaseDomainRepository firebaseDomainRepository, Context context, SharedPreferences loginSharedPrefs, SharedPreferences settingsSharedPrefs) {
        return new LoginValidationRepository(myCustomRepositoryClass, authRepositoryInterface, firebaseDomainRepository, context, loginSharedPrefs, settingsSharedPrefs);
    }

    @Override
    public LoginValidationRepository get() {
        // Calls get() on all six stored Provider fields in constructor order before building.
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.firebaseDomainRepositoryProvider.get(), this.contextProvider.get(), this.loginSharedPrefsProvider.get(), this.settingsSharedPrefsProvider.get());
    }
}
