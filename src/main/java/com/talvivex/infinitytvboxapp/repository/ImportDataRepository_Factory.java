package com.talvivex.infinitytvboxapp.repository;

import B5.d_2;

import android.content.Context;

import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;

/**
 * Creates a new ImportDataRepository per get() and calls get() on all four stored d_2 fields each
 * time.
 */
public final class ImportDataRepository_Factory implements d_2 {
    private final d_2<AuthRepositoryInterface> authRepoProvider;
    private final d_2<Context> contextProvider;
    private final d_2<MyCustomRepositoryClass> repoProvider;
    private final d_2<UserRepository> userRepoProvider;

    /**
     * The parameter order is repo, authRepo, userRepo, context, which differs from the field
     * declaration order. create and newInstance follow this parameter order.
     */
    public ImportDataRepository_Factory(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<UserRepository> userRepoProvider, d_2<Context> contextProvider) {
        this.repoProvider = repoProvider;
        this.authRepoProvider = authRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.contextProvider = contextProvider;
    }

    public static ImportDataRepository_Factory create(d_2<MyCustomRepositoryClass> repoProvider, d_2<AuthRepositoryInterface> authRepoProvider, d_2<UserRepository> userRepoProvider, d_2<Context> contextProvider) {
        return new ImportDataRepository_Factory(repoProvider, authRepoProvider, userRepoProvider, contextProvider);
    }

    public static ImportDataRepository newInstance(MyCustomRepositoryClass myCustomRepositoryClass, AuthRepositoryInterface authRepositoryInterface, UserRepository userRepository, Context context) {
        return new ImportDataRepository(myCustomRepositoryClass, authRepositoryInterface, userRepository, context);
    }

    @Override
    public ImportDataRepository get() {
        // Arguments must stay in the ImportDataRepository constructor's order.
        return newInstance(this.repoProvider.get(), this.authRepoProvider.get(), this.userRepoProvider.get(), this.contextProvider.get());
    }
}
