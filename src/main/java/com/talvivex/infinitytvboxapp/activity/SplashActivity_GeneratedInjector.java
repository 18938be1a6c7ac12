/*
 * Declares the single method through which Hilt_SplashActivity.inject hands over the activity to
 * the activity component.
 */
package com.talvivex.infinitytvboxapp.activity;

public interface SplashActivity_GeneratedInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
