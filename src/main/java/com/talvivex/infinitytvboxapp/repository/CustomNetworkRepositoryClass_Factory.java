/*
 * Dagger factory for CustomNetworkRepositoryClass, which takes no dependencies. create() returns a
 * single lazily built factory held by InstanceHolder, while each get() calls newInstance() and
 * constructs a new repository.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CustomNetworkRepositoryClass_Factory implements Factory {

    public static final class InstanceHolder {
        static final CustomNetworkRepositoryClass_Factory INSTANCE = new CustomNetworkRepositoryClass_Factory();

        private InstanceHolder() {
        }
    }

    public static CustomNetworkRepositoryClass_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomNetworkRepositoryClass newInstance() {
        return new CustomNetworkRepositoryClass();
    }

    @Override
    public CustomNetworkRepositoryClass get() {
        return newInstance();
    }
}
