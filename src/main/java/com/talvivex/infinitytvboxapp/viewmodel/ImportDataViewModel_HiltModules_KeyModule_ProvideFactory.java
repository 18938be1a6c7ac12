/*
 * Returns the Boolean true from KeyModule.provide() through one shared factory instance. create()
 * always hands back the same INSTANCE rather than building a new factory, and get() boxes the
 * boolean.
 */
package com.talvivex.infinitytvboxapp.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImportDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImportDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImportDataViewModel_HiltModules.KeyModule.provide();
  }

  // This holder class is not initialized until create() first reads INSTANCE, and JVM class
  // initialization makes that one-time construction thread-safe.
  public static final class InstanceHolder {
    static final ImportDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportDataViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
