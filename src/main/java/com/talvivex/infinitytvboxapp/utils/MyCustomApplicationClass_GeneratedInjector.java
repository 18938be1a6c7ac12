/*
 * Declares a single method through which Hilt_MyCustomApplicationClass.hiltInternalInject hands
 * over the application instance.
 */
package com.talvivex.infinitytvboxapp.utils;

public interface MyCustomApplicationClass_GeneratedInjector {
    void injectMyCustomApplicationClass(MyCustomApplicationClass myCustomApplicationClass);

}
