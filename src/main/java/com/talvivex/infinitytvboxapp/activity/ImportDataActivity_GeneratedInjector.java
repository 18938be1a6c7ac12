/*
 * Declares the single method through which Hilt_ImportDataActivity.inject hands over the activity to
 * the activity component.
 */
package com.talvivex.infinitytvboxapp.activity;

public interface ImportDataActivity_GeneratedInjector {
    void injectImportDataActivity(ImportDataActivity importDataActivity);
}
