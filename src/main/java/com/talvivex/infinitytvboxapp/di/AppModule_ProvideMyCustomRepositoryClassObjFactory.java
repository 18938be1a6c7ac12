/*
 * Supplies a MyCustomRepositoryClass through AppModule.provideMyCustomRepositoryClassObj, which
 * takes no arguments. For that reason the factory carries no fields and create() always returns
 * the same factory object.
 */
package com.talvivex.infinitytvboxapp.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass;

public final class AppModule_ProvideMyCustomRepositoryClassObjFactory implements Provider {

    /**
     * The class initialization rules of the JVM build INSTANCE lazily and exactly once, on the
     * first access through create().
     */
    public static final class InstanceHolder {
        static final AppModule_ProvideMyCustomRepositoryClassObjFactory INSTANCE = new AppModule_ProvideMyCustomRepositoryClassObjFactory();

        private InstanceHolder() {
        }
    }

    public static AppModule_ProvideMyCustomRepositoryClassObjFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MyCustomRepositoryClass provideMyCustomRepositoryClassObj() {
        return (MyCustomRepositoryClass) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMyCustomRepositoryClassObj());
    }

    @Override
    public MyCustomRepositoryClass get() {
        // Calls the module method each time; the factory does not cache the repository itself.
        return provideMyCustomRepositoryClassObj();
    }
}
