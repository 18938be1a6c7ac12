/*
 * Supplies a FirebaseDomainRepository through AppModule.provideFirebaseDomainRepoObj, which takes
 * no inputs, so the factory holds no state and a single factory object serves every caller.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.repository.FirebaseDomainRepository;

public final class AppModule_ProvideFirebaseDomainRepoObjFactory implements Provider {

    /**
     * The JVM creates INSTANCE only once, on the first call to create() that touches this holder,
     * and needs no explicit locking.
     */
    public static final class InstanceHolder {
        static final AppModule_ProvideFirebaseDomainRepoObjFactory INSTANCE = new AppModule_ProvideFirebaseDomainRepoObjFactory();

        private InstanceHolder() {
        }
    }

    public static AppModule_ProvideFirebaseDomainRepoObjFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FirebaseDomainRepository provideFirebaseDomainRepoObj() {
        return (FirebaseDomainRepository) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseDomainRepoObj());
    }

    @Override
    public FirebaseDomainRepository get() {
        // Runs the module method on every call; the factory keeps no returned object.
        return provideFirebaseDomainRepoObj();
    }
}
