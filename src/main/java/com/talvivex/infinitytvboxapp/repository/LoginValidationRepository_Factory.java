package com.talvivex.infinitytvboxapp.repository;

import B5.d_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

/**
 * Builds a new LoginValidationRepository on every get(). No dependency value is kept between
 * calls.
 */
public final class LoginValidationRepository_Factory implements d_2 {
    private final d_2<AuthRepositoryInterface> authRepoProvider;
    private final d_2<Context> contextProvider;
    private final d_2<FirebaseDomainRepository> firebaseDomainRepositoryProvider;
    private final d_2<SharedPreferences> loginSharedPrefsProvider;
    private final d_2<MyCustomRepositoryClass> repoProvider;
    private final d_2<SharedPreferences> settingsSharedPrefsProvider;

    /**
     * Two parameters share the SharedPreferences type: login prefs is fifth and settings prefs is
     * sixth. Swapping them still compiles, so create, newInstance and get must all keep this
     * order.
     */
    public LoginValidationRepository_Factory(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<FirebaseDomainRepository> firebaseDomainRepositoryProvider, d_2<Context> contextProvider, d_2<SharedPreferences> loginSharedPrefsProvider, d_2<SharedPreferences> settingsSharedPrefsProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.firebaseDomainRepositoryProvider = firebaseDomainRepositoryProvider;
        this.contextProvider = contextProvider;
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
        this.settingsSharedPrefsProvider = settingsSharedPrefsProvider;
    }

    public static LoginValidationRepository_Factory create(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<FirebaseDomainRepository> firebaseDomainRepositoryProvider, d_2<Context> contextProvider, d_2<SharedPreferences> loginSharedPrefsProvider, d_2<SharedPreferences> settingsSharedPrefsProvider) {
        return new LoginValidationRepository_Factory(repoProvider, authRepoProvider, firebaseDomainRepositoryProvider, contextProvider, loginSharedPrefsProvider, settingsSharedPrefsProvider);
    }

    public static LoginValidationRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, FirebaseDomainRepository firebaseDomainRepository, Context context, SharedPreferences loginSharedPrefs, SharedPreferences settingsSharedPrefs) {
        return new LoginValidationRepository(myCustomRepositoryClass, authRepositoryInterface, firebaseDomainRepository, context, loginSharedPrefs, settingsSharedPrefs);
    }

    @Override
    public LoginValidationRepository get() {
        // Calls get() on all six stored d_2 fields in constructor order before building.
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.firebaseDomainRepositoryProvider.get(), this.contextProvider.get(), this.loginSharedPrefsProvider.get(), this.settingsSharedPrefsProvider.get());
    }
}
