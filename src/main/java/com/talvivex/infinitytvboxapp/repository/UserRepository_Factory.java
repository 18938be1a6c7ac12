/*
 * Lets Dagger build UserRepository from a MyCustomRepositoryClass, an AuthRepositoryInterface and
 * a Context. create() wraps their providers, and newInstance() calls the constructor directly,
 * which get() also uses after resolving each provider.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

/**
 * Creates a new UserRepository per get() and calls get() on all three stored Provider fields each time.
 */
public final class UserRepository_Factory implements Factory {
    private final Provider<AuthRepositoryInterface> authRepoProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MyCustomRepositoryClass> repoProvider;

    /**
     * Parameter order is repo, auth repository, context, and create(), newInstance() and get() all
     * follow it. The fields are declared in a different order.
     */
    public UserRepository_Factory(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<Context> contextProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.contextProvider = contextProvider;
    }

    public static UserRepository_Factory create(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<Context> contextProvider) {
        return new UserRepository_Factory(repoProvider, authRepoProvider, contextProvider);
    }

    /**
     * No argument is checked here; whatever the providers return, null included, reaches the
     * UserRepository constructor unchanged.
     */
    public static UserRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, Context context) {
        return new UserRepository(myCustomRepositoryClass, authRepositoryInterface, context);
    }

    @Override
    public UserRepository get() {
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.contextProvider.get());
    }
}
