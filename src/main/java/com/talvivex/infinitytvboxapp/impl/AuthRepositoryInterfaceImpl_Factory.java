/*
 * Builds AuthRepositoryInterfaceImpl objects for Dagger from four stored providers: three AuthAPI
 * clients and one SharedPreferences. create() wraps the providers in a factory. get() pulls a
 * fresh value from each provider and hands them to newInstance(), which calls the constructor
 * directly. Nothing is cached here, so each get() yields a new repository.
 */
package com.talvivex.infinitytvboxapp.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.network.AuthAPI;

public final class AuthRepositoryInterfaceImpl_Factory implements Factory<AuthRepositoryInterfaceImpl> {
    /**
     * The three AuthAPI providers share one type, so only argument position tells the login, SBP
     * and TMDB clients apart. Swapping two of them in create() or in the constructor still
     * compiles but wires the wrong client.
     */
    private final Provider<AuthAPI> apiServiceLoginProvider;
    private final Provider<AuthAPI> apiServiceSBPProvider;
    private final Provider<AuthAPI> apiServiceTMDBProvider;
    private final Provider<SharedPreferences> loginSharedPrefsProvider;

    public AuthRepositoryInterfaceImpl_Factory(Provider<AuthAPI> apiServiceLoginProvider, Provider<AuthAPI> apiServiceSBPProvider, Provider<AuthAPI> apiServiceTMDBProvider, Provider<SharedPreferences> loginSharedPrefsProvider) {
        this.apiServiceLoginProvider = apiServiceLoginProvider;
        this.apiServiceSBPProvider = apiServiceSBPProvider;
        this.apiServiceTMDBProvider = apiServiceTMDBProvider;
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
    }

    public static AuthRepositoryInterfaceImpl_Factory create(Provider<AuthAPI> apiServiceLoginProvider, Provider<AuthAPI> apiServiceSBPProvider, Provider<AuthAPI> apiServiceTMDBProvider, Provider<SharedPreferences> loginSharedPrefsProvider) {
        return new AuthRepositoryInterfaceImpl_Factory(apiServiceLoginProvider, apiServiceSBPProvider, apiServiceTMDBProvider, loginSharedPrefsProvider);
    }

    /**
     * Takes arguments in the same order as the constructor, so callers can build the repository
     * from plain values without providers.
     */
    public static AuthRepositoryInterfaceImpl newInstance(AuthAPI apiServiceLogin, AuthAPI apiServiceSBP, AuthAPI apiServiceTMDB, SharedPreferences loginSharedPrefs) {
        return new AuthRepositoryInterfaceImpl(apiServiceLogin, apiServiceSBP, apiServiceTMDB, loginSharedPrefs);
    }

    @Override
    public AuthRepositoryInterfaceImpl get() {
        // get() is called on each stored Provider in constructor order every time.
        return newInstance(this.apiServiceLoginProvider.get(), this.apiServiceSBPProvider.get(), this.apiServiceTMDBProvider.get(), this.loginSharedPrefsProvider.get());
    }
}
