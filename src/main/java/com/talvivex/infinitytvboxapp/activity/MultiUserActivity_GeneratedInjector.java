/*
 * Declares the single method through which Hilt_MultiUserActivity.inject hands over the activity to
 * the activity component.
 */
package com.talvivex.infinitytvboxapp.activity;

public interface MultiUserActivity_GeneratedInjector {
    void injectMultiUserActivity(MultiUserActivity multiUserActivity);
}
