/*
 * Supplies FirebaseDomainRepository objects with no inputs. The factory itself is a lazily created
 * singleton in InstanceHolder, returned by create(), yet get() calls newInstance() each time and
 * so never reuses a repository.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseDomainRepository_Factory implements Factory {

    public static final class InstanceHolder {
        static final FirebaseDomainRepository_Factory INSTANCE = new FirebaseDomainRepository_Factory();

        private InstanceHolder() {
        }
    }

    public static FirebaseDomainRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FirebaseDomainRepository newInstance() {
        return new FirebaseDomainRepository();
    }

    @Override
    public FirebaseDomainRepository get() {
        return newInstance();
    }
}
