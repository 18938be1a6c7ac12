/*
 * Lets Dagger build ImportDataRepository from four dependencies: a MyCustomRepositoryClass, an
 * AuthRepositoryInterface, a UserRepository and a Context. create() wraps their providers, and
 * newInstance() is the direct construction path that get() also uses once it has resolved each
 * provider.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

/**
 * Creates a new ImportDataRepository per get() and calls get() on all four stored Provider fields each
 * time.
 */
public final class ImportDataRepository_Factory implements Factory {
    private final Provider<AuthRepositoryInterface> authRepoProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MyCustomRepositoryClass> repoProvider;
    private final Provider<UserRepository> userRepoProvider;

    /**
     * Argument order is repo, auth repository, user repository, context. The fields are declared
     * alphabetically instead, so match them by name, not position, when editing.
     */
    public ImportDataRepository_Factory(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<UserRepository> userRepoProvider, Provider<Context> contextProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.contextProvider = contextProvider;
    }

    public static ImportDataRepository_Factory create(Provider<MyCustomRepositoryClass> repoProvider, Provider<AuthRepositoryInterface> authRepoProvider, Provider<UserRepository> userRepoProvider, Provider<Context> contextProvider) {
        return new ImportDataRepository_Factory(repoProvider, authRepoProvider, userRepoProvider, contextProvider);
    }

    /**
     * UserRepository is itself built from a MyCustomRepositoryClass, an AuthRepositoryInterface
     * and a Context. This repository may therefore receive those types both directly and through
     * the user repository.
     */
    public static ImportDataRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, UserRepository userRepository, Context context) {
        return new ImportDataRepository(myCustomRepositoryClass, authRepositoryInterface, userRepository, context);
    }

    @Override
    public ImportDataRepository get() {
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.userRepoProvider.get(), this.contextProvider.get());
    }
}
