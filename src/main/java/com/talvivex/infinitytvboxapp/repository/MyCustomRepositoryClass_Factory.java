/*
 * Builds MyCustomRepositoryClass with no dependencies. create() returns the one factory stored in
 * InstanceHolder, created on first use, whereas get() goes through newInstance() and returns a new
 * repository per call.
 */
package com.talvivex.infinitytvboxapp.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyCustomRepositoryClass_Factory implements Factory {

    public static final class InstanceHolder {
        static final MyCustomRepositoryClass_Factory INSTANCE = new MyCustomRepositoryClass_Factory();

        private InstanceHolder() {
        }
    }

    public static MyCustomRepositoryClass_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MyCustomRepositoryClass newInstance() {
        return new MyCustomRepositoryClass();
    }

    @Override
    public MyCustomRepositoryClass get() {
        return newInstance();
    }
}
