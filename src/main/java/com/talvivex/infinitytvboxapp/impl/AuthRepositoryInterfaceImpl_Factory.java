package com.talvivex.infinitytvboxapp.impl;

import B5.d_2;

import android.content.SharedPreferences;

import com.talvivex.infinitytvboxapp.network.AuthAPI;

/**
 * Builds a new AuthRepositoryInterfaceImpl on every get() call. Nothing is cached here.
 */
public final class AuthRepositoryInterfaceImpl_Factory implements d_2 {
    private final d_2<AuthAPI> apiServiceLoginProvider;
    private final d_2<AuthAPI> apiServiceSBPProvider;
    private final d_2<AuthAPI> apiServiceTMDBProvider;
    private final d_2<SharedPreferences> loginSharedPrefsProvider;

    public AuthRepositoryInterfaceImpl_Factory(d_2<AuthAPI> apiServiceLoginProvider, d_2<AuthAPI> apiServiceSBPProvider, d_2<AuthAPI> apiServiceTMDBProvider, d_2<SharedPreferences> loginSharedPrefsProvider) {
        this.apiServiceLoginProvider = apiServiceLoginProvider;
        this.apiServiceSBPProvider = apiServiceSBPProvider;
        this.apiServiceTMDBProvider = apiServiceTMDBProvider;
        this.loginSharedPrefsProvider = loginSharedPrefsProvider;
    }

    public static AuthRepositoryInterfaceImpl_Factory create(d_2<AuthAPI> apiServiceLoginProvider, d_2<AuthAPI> apiServiceSBPProvider, d_2<AuthAPI> apiServiceTMDBProvider, d_2<SharedPreferences> loginSharedPrefsProvider) {
        return new AuthRepositoryInterfaceImpl_Factory(apiServiceLoginProvider, apiServiceSBPProvider, apiServiceTMDBProvider, loginSharedPrefsProvider);
    }

    /**
     * The three AuthAPI arguments share one type, so only position tells them apart: login, then
     * SBP, then TMDB. Swapping them still compiles but wires the wrong instance.
     */
    public static AuthRepositoryInterfaceImpl newInstance(AuthAPI apiServiceLogin, AuthAPI apiServiceSBP, AuthAPI apiServiceTMDB, SharedPreferences loginSharedPrefs) {
        return new AuthRepositoryInterfaceImpl(apiServiceLogin, apiServiceSBP, apiServiceTMDB, loginSharedPrefs);
    }

    @Override
    public AuthRepositoryInterfaceImpl get() {
        // get() is called on each stored d_2 in constructor order every time.
        return newInstance(this.apiServiceLoginProvider.get(), this.apiServiceSBPProvider.get(), this.apiServiceTMDBProvider.get(), this.loginSharedPrefsProvider.get());
    }
}
