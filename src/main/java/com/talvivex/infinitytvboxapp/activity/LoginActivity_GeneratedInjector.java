/*
 * Declares the single method through which Hilt_LoginActivity.inject hands over the activity to
 * the activity component.
 */
package com.talvivex.infinitytvboxapp.activity;

public interface LoginActivity_GeneratedInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
