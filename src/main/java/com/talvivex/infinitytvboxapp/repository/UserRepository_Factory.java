package com.talvivex.infinitytvboxapp.repository;

import B5.d_2;

import android.content.Context;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

/**
 * Creates a new UserRepository per get() and calls get() on all three stored d_2 fields each time.
 */
public final class UserRepository_Factory implements d_2 {
    private final d_2<AuthRepositoryInterface> authRepoProvider;
    private final d_2<Context> contextProvider;
    private final d_2<MyCustomRepositoryClass> repoProvider;

    public UserRepository_Factory(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<Context> contextProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.contextProvider = contextProvider;
    }

    public static UserRepository_Factory create(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<Context> contextProvider) {
        return new UserRepository_Factory(repoProvider, authRepoProvider, contextProvider);
    }

    /**
     * The argument order repo, authRepo, context must match the UserRepository constructor.
     */
    public static UserRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, Context context) {
        return new UserRepository(myCustomRepositoryClass, authRepositoryInterface, context);
    }

    @Override
    public UserRepository get() {
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.contextProvider.get());
    }
}
